/*
 * Holds one end of a rental car search, pickup or return, as mutable fields the caller fills
 * through setters; unlike the response classes it does not extend NetResponse.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * Pickup or return of a car search: city, place, station and time.
 */
@Keep
public class CarrentalSearchInfoBean {
    private String cityCode;
    /**
     * Primitive doubles start at 0.0, so an unset position cannot be told apart from the point 0,
     * 0.
     */
    private double latitude;
    private double longitude;
    private String time;
    private String stationId;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
