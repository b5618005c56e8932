/*
 * Pairs a tab title with its recommended entries; there are only getters, so both values come from
 * parsing alone.
 */
package com.bralera.yyn.feature.travelcalendar.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A tab of the month's recommendations.
 */
@Keep
public class TcMonthRecommend {
    private String title;
    private List<TcMonthRecommendContent> list;

    public String getTitle() {
        return title;
    }

    public List<TcMonthRecommendContent> getList() {
        return list;
    }
}
