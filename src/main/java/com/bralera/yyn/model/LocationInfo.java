package com.bralera.yyn.model;

import androidx.annotation.Keep;

/**
 * The location handed to a web page, latitude and longitude as text (empty when unknown).
 */
@Keep
public class LocationInfo {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
