/*
 * Models a response carrying a distance, a duration and a route, nested in a data object on a
 * NetResponse subclass. The nested getters pass strings through a helper and build an empty route
 * on first read.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.CommonUtils2;

@Keep
public class WCNavi extends NetResponse {

    private DataBean data;

    /**
     * Unlike the nested getters, this returns data unguarded, so it stays null until set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        private String distance;
        private String duration;
        private WCRoute routes;

        public String getDistance() {
            return CommonUtils2.nullToEmpty(distance);
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDuration() {
            return CommonUtils2.nullToEmpty(duration);
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public WCRoute getRoutes() {
            // Creates and keeps an empty WCRoute on first read, so this getter never returns null,
            // even after setRoutes(null).
            if (routes == null) {
                routes = new WCRoute();
            }
            return routes;
        }

        public void setRoutes(WCRoute routes) {
            this.routes = routes;
        }
    }
}
