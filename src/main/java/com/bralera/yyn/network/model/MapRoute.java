/*
 * Holds a route response whose data field carries a DataBean with the route's type, distance and
 * duration strings, from and to points, a zoom level, a list of StepsBean steps and a polyline of
 * AppLatLng points. Each class is marked @Keep so the shrinker leaves its fields in place.
 * DataBean getters hand back fields exactly as stored, so absent values arrive as null or zero.
 * StepsBean getters instead route every string through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.List;

@Keep
public class MapRoute extends NetResponse {

    /**
     * Null until a parser or setData fills it, and getData returns it unchanged, so callers must
     * check for null before reading route details.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {

        private String type;
        private String distance;
        private String duration;
        private AppLatLng from;
        private AppLatLng to;
        /**
         * Reads 0 when the response carries no zoom, because an int field cannot be null.
         */
        private int zoom;
        private List<StepsBean> steps;
        /**
         * Ordered AppLatLng points for the route line, separate from the from and to endpoints;
         * null when absent, since this class creates no default list.
         */
        private List<AppLatLng> polyline;

        public String getType() {
            return type;
        }

        public String getDistance() {
            return distance;
        }

        public String getDuration() {
            return duration;
        }

        public AppLatLng getFrom() {
            return from;
        }

        public AppLatLng getTo() {
            return to;
        }

        public int getZoom() {
            return zoom;
        }

        public List<AppLatLng> getPolyline() {
            return polyline;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFrom(AppLatLng from) {
            this.from = from;
        }

        public void setTo(AppLatLng to) {
            this.to = to;
        }

        public void setSteps(List<StepsBean> steps) {
            this.steps = steps;
        }

        public void setPolyline(List<AppLatLng> polyline) {
            this.polyline = polyline;
        }

        public List<StepsBean> getSteps() {
            return steps;
        }

        public void setZoom(int zoom) {
            this.zoom = zoom;
        }
    }

    @Keep
    public static class StepsBean {
        private String act_desc;
        private String instruction;
        private String icon_path;
        private String icon_type;

        /**
         * Each StepsBean getter wraps its field in FormatUtils.nullToEmpty instead of returning it
         * directly, which differs from how DataBean exposes its fields.
         */
        public String getAct_desc() {
            return FormatUtils.nullToEmpty(act_desc);
        }

        public String getIcon_path() {
            return FormatUtils.nullToEmpty(icon_path);
        }

        public String getIcon_type() {
            return FormatUtils.nullToEmpty(icon_type);
        }

        public String getInstruction() {
            return FormatUtils.nullToEmpty(instruction);
        }

        public void setAct_desc(String act_desc) {
            this.act_desc = act_desc;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

        public void setIcon_path(String icon_path) {
            this.icon_path = icon_path;
        }

        public void setIcon_type(String icon_type) {
            this.icon_type = icon_type;
        }
    }

}
