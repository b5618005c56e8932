/*
 * Flattens a network response's nested DataBean into getters for zoom, capacities, population,
 * time, hot value, center and a list of points. Each getter first checks that data was sent. When
 * it was not, callers get empty strings, 0 for hot, 16 for zoom or an empty list instead of a null
 * pointer.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

@Keep
public class ScenicHeatTrend extends NetResponse {

    DataBean data;

    /**
     * The fields are package-private and have no accessors of their own. Gson fills them by name,
     * and the outer getters read them directly.
     */
    @Keep
    public static class DataBean {
        int zoom;
        String fit_capacity;
        String population;
        String time;
        int hot;
        String center;
        String max_capacity;
        ArrayList<String> points;
    }

    public String getCenter() {
        if (data != null) {
            return FormatUtils.nullToEmpty(data.center);
        } else {
            return "";
        }
    }

    public String getFitCapacity() {
        if (data != null) {
            return FormatUtils.nullToEmpty(data.fit_capacity);
        } else {
            return "";
        }
    }

    public int getHot() {
        if (data != null) {
            return data.hot;
        } else {
            return 0;
        }
    }

    public String getMaxCapacity() {
        if (data != null) {
            return FormatUtils.nullToEmpty(data.max_capacity);
        } else {
            return "";
        }
    }

    public ArrayList<String> getPoints() {
        // When points is missing, a fresh list is returned on each call and is not stored, so
        // items added to it are lost.
        if (data != null && data.points != null) {
            return data.points;
        } else {
            return new ArrayList<>();
        }
    }

    public String getPopulation() {
        if (data != null) {
            return FormatUtils.nullToEmpty(data.population);
        } else {
            return "";
        }
    }

    public String getTime() {
        if (data != null) {
            return FormatUtils.nullToEmpty(data.time);
        } else {
            return "";
        }
    }

    public int getZoom() {
        if (data != null) {
            return data.zoom;
        } else {
            return 16;
        }
    }
}
