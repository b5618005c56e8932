package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A hot travel line of a month; price in fen.
 */
@Keep
public class LineHot {
    private String image;
    private String name;
    private Integer price;
    private String url;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}
