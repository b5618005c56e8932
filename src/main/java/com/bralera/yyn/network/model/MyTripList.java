/*
 * Maps the user's trips grouped by day. Each ListBean has a date, a weekday and the OrderData
 * entries of that day. DataBean adds an is_has_history flag beside the list of days.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The user's trips by day.
 */
@Keep
public class MyTripList extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int rather than a boolean, so a value missing from the response stays at the default
         * 0.
         */
        private int is_has_history;
        private List<ListBean> list;

        public int getIs_has_history() {
            return is_has_history;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        private String date;
        private String weekday;
        private List<OrderData> content;

        public String getDate() {
            return date;
        }

        public String getWeekday() {
            return weekday;
        }

        public List<OrderData> getContent() {
            return content;
        }
    }
}
