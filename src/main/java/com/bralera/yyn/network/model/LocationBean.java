/*
 * Holds one geographic point as two doubles, latitude and longitude, and is Parcelable so it can
 * go into Intents and Bundles. Its setters make it mutable, and the no-argument constructor leaves
 * both values at 0.0.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * A point by latitude and longitude.
 */
@Keep
public class LocationBean implements Parcelable {
    private double latitude;
    private double longitude;

    public LocationBean() {
    }

    public LocationBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Latitude is written before longitude, and LocationBean(Parcel) reads them in that order. If
     * only one side were swapped, a point of (30.5, 114.3) would come back as (114.3, 30.5).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected LocationBean(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel source) {
            return new LocationBean(source);
        }

        @Override
        public LocationBean[] newArray(int size) {
            return new LocationBean[size];
        }
    };
}
