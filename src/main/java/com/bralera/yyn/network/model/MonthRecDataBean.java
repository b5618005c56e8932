/*
 * Maps the monthly recommendation: a header image, the month, a title, a brief, keyword strings
 * and the MonthRecItem places under it. All members are plain getters over parsed fields.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The destination of the month: its picture, text, keywords and places.
 */
@Keep
public class MonthRecDataBean {
    private String image;
    private String month;
    private String title;
    private String brief;
    private List<String> keywords;
    private List<MonthRecItem> list;

    public String getImage() {
        return image;
    }

    /**
     * Kept as the string the response carries; it is not parsed as a number here.
     */
    public String getMonth() {
        return month;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<MonthRecItem> getList() {
        return list;
    }
}
