/*
 * Groups activities two ways: today is a flat list, and feture is a list of months, each holding
 * its own list of Today rows, so one Today type serves both sections.
 */
package com.bralera.yyn.feature.travelcalendar.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The activities of today and of the coming months.
 */
@Keep
public class TravelCalendarDayData {
    private List<Today> today;
    private List<MonthBean> feture;

    public List<Today> getToday() {
        return today;
    }

    public List<MonthBean> getFeture() {
        return feture;
    }

    public static class MonthBean {
        private String month;
        private List<Today> dayList;

        public String getMonth() {
            return month;
        }

        public List<Today> getDayList() {
            return dayList;
        }
    }
}
