/*
 * Holds a latitude and longitude as doubles and parcels them as two doubles, lat first. A bean
 * made with the no-argument constructor reads as 0.0, 0.0, which cannot be told apart from a real
 * point at that position.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

@Keep
public class AppLatLng implements Parcelable {
    private double lat;
    private double lng;

    public AppLatLng() {
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // lat is written first and read first in the Parcel constructor; both are doubles, so a
        // swapped order would still load but exchange the coordinates.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    protected AppLatLng(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Creator<AppLatLng> CREATOR = new Creator<AppLatLng>() {
        @Override
        public AppLatLng createFromParcel(Parcel source) {
            return new AppLatLng(source);
        }

        @Override
        public AppLatLng[] newArray(int size) {
            return new AppLatLng[size];
        }
    };
}
