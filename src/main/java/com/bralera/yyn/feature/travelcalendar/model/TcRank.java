/*
 * One ranking list of a month, with its own title, image and url and its entries in list; with
 * only getters, it is filled by parsing alone.
 */
package com.bralera.yyn.feature.travelcalendar.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A ranking of a month.
 */
@Keep
public class TcRank {
    private String item_type;
    private String title;
    private String image;
    private String url;
    private List<TcRankItem> list;

    public String getItem_type() {
        return item_type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public List<TcRankItem> getList() {
        return list;
    }
}
