/*
 * Groups a list of TravelLine entries under a main title and a sub title; each string getter
 * passes its field through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TravelRank {

    private String main_title;
    private String sub_title;
    private List<TravelLine> list;

    /**
     * Creates and keeps an empty list when none was set, so callers can iterate or add without a
     * null check, and their additions stay in this object.
     */
    public List<TravelLine> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public String getMain_title() {
        return FormatUtils.nullToEmpty(main_title);
    }

    public String getSub_title() {
        return FormatUtils.nullToEmpty(sub_title);
    }

    public void setList(List<TravelLine> list) {
        this.list = list;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

}
