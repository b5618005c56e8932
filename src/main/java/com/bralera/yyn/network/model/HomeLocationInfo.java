/*
 * Gives the user's current city and scenic area in DataBean, each as an id and a display name. All
 * four are strings and may be null when absent, as may data itself.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The city and scenic area the user is in.
 */
@Keep
public class HomeLocationInfo extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String city_id;
        private String city_name;
        private String scenic_id;
        private String scenic_name;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getScenic_id() {
            return scenic_id;
        }

        public String getScenic_name() {
            return scenic_name;
        }
    }
}
