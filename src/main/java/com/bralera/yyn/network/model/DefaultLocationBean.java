package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * The default place of a car rental fence: where the map opens.
 */
@Keep
public class DefaultLocationBean {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
