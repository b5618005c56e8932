package com.bralera.yyn.feature.travelcalendar.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The days of the travel calendar, with holidays and activity marks.
 */
@Keep
public class TravelCalendarData {
    private List<Dialy> dialy;

    public List<Dialy> getDialy() {
        return dialy;
    }
}
