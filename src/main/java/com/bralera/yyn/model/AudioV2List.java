/*
 * Wraps a network response whose data block holds a map zoom level, an in-scenic flag, a center
 * location, a list of audio points and a list of routes. Each getter guards against a null data
 * block (and a null center_loc) and returns 0, false or a new empty list in that case. When data
 * exists but its list or routes is null, the list getters return that null.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;

@Keep
public class AudioV2List extends NetResponse {
    DataBean data;

    public int getZoom() {
        if (data != null) {
            return data.zoom;
        }

        return 0;
    }

    public boolean isInScenic() {
        if (data != null) {
            // is_in_scenic is an int flag, and only the value 1 counts as true.
            return 1 == data.is_in_scenic;
        }

        return false;
    }

    public double getCenterLat() {
        if (data != null && data.center_loc != null) {
            return data.center_loc.lat;
        }

        return 0d;
    }

    public double getCenterLng() {
        if (data != null && data.center_loc != null) {
            return data.center_loc.lng;
        }

        return 0d;
    }

    public ArrayList<AudioV2> getAudioList() {
        if (data != null) {
            return data.list;
        }

        // A new empty list is built on each call, so changes to it are not kept in this response.
        return new ArrayList<>();
    }

    public ArrayList<AudioLine> getAudioLine() {
        if (data != null) {
            return data.routes;
        }

        return new ArrayList<>();
    }

    @Keep
    private static class DataBean {
        Loc center_loc;
        int zoom;
        int is_in_scenic;
        ArrayList<AudioV2> list;
        String gender;
        String season;
        int count;
        ArrayList<AudioLine> routes;
    }
}
