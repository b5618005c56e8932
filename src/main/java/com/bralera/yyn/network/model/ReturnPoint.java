/*
 * Holds one drop-off place's details and its position as a nested Coordinates, all read through
 * getters.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A place that accepts returned goods, with its photo.
 */
@Keep
public class ReturnPoint {
    private String name;
    private String address;
    private String work_time;
    private String phone;
    private String image;
    /**
     * distance and minDistance are strings as received, so parse them before comparing, since
     * string order puts "10" before "9".
     */
    private String distance;
    private String minDistance;
    private List<String> tags;
    private Coordinates coordinates;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getWork_time() {
        return work_time;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }

    public String getDistance() {
        return distance;
    }

    public String getMinDistance() {
        return minDistance;
    }

    public List<String> getTags() {
        return tags;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    /**
     * Coordinates keeps loc and log as strings; convert them to numbers before any numeric use.
     */
    public static class Coordinates {
        private String loc;
        private String log;

        public String getLoc() {
            return loc;
        }

        public String getLog() {
            return log;
        }
    }
}
