/*
 * Holds one route between two points as a model kept through @Keep: its endpoints, the coordinates
 * the path passes through, the per-segment steps, a zoom level and display strings for distance
 * and duration. The string getters pass their field through FormatUtils.nullToEmpty. The endpoint
 * and list getters build an empty AppLatLng or ArrayList the first time they meet a null field and
 * store it, so they never return null. Items a caller adds to a returned list therefore stay on
 * the route.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WCRoute {
    /**
     * from 出发点
     * to 目的地
     * duration 总时长
     * distance 距离
     * polyline 路径通过的坐标点
     * steps 分段路线的简略描述和对应的地图上的icon
     */
    private AppLatLng from;
    /**
     * Stored by reference from setPolyline, so later edits to the caller's list show through
     * getPolyline.
     */
    private List<AppLatLng> polyline;
    private List<StepsBean> steps;
    private AppLatLng to;
    /**
     * Unlike the other fields it gets no lazy default and reads 0 when the data never set it.
     */
    private int zoom;
    private String distance;
    private String duration;

    public String getDistance() {
        return FormatUtils.nullToEmpty(distance);
    }

    public String getDuration() {
        return FormatUtils.nullToEmpty(duration);
    }

    /**
     * The placeholder is written back to the field, so repeated calls return the same instance and
     * changes made to it persist.
     */
    public AppLatLng getFrom() {
        if (from == null) {
            from = new AppLatLng();
        }
        return from;
    }

    /**
     * After setPolyline(null) the next call builds and keeps a fresh empty list.
     */
    public List<AppLatLng> getPolyline() {
        if (polyline == null) {
            polyline = new ArrayList<>();
        }
        return polyline;
    }

    public List<StepsBean> getSteps() {
        if (steps == null) {
            steps = new ArrayList<>();
        }
        return steps;
    }

    public AppLatLng getTo() {
        if (to == null) {
            to = new AppLatLng();
        }
        return to;
    }

    public int getZoom() {
        return zoom;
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

    public void setPolyline(List<AppLatLng> polyline) {
        this.polyline = polyline;
    }

    public void setSteps(List<StepsBean> steps) {
        this.steps = steps;
    }

    public void setTo(AppLatLng to) {
        this.to = to;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /**
     * Describes one segment of the route. Its four string getters go through nullToEmpty, while
     * its setters store values unchanged, null included.
     */
    @Keep
    public static class StepsBean {

        /**
         * act_desc 路段简略描述
         * icon_path 对应的地图上的icon
         * icon_type 对应的地图上的icon类型
         * instruction 路段文字描述
         */
        private String act_desc;
        private String icon_path;
        private String icon_type;
        private String instruction;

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

        public void setIcon_path(String icon_path) {
            this.icon_path = icon_path;
        }

        public void setIcon_type(String icon_type) {
            this.icon_type = icon_type;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }
    }
}
