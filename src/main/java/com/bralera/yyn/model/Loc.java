/*
 * Holds a location that arrives either as separate lat/lng fields or as a coordinates array, and
 * can be passed through a Parcel. The getters prefer the plain fields and fall back to the array,
 * which is read longitude first and latitude second. Writing to and reading from a Parcel must
 * keep one shared field order.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Loc implements Parcelable {

    double lat;
    double lng;
    String type;
    double[] coordinates;

    public Loc() {
    }

    /**
     * Gets lat.
     *
     * @return the lat
     */
    public double getLat() {
        // A latitude of exactly 0 counts as unset here: with lat 0 and coordinates {120.1, 30.2}
        // this returns 30.2, so a real 0 latitude is replaced whenever a two-entry array is
        // present.
        if ((lat == 0) && (coordinates != null) && (coordinates.length >= 2)) {
            return coordinates[1];
        }
        return lat;
    }

    /**
     * Gets lng.
     *
     * @return the lng
     */
    public double getLng() {
        // The same fallback for longitude, taken from index 0, so {120.1, 30.2} gives 120.1.
        if ((lng == 0) && (coordinates != null) && (coordinates.length >= 2)) {
            return coordinates[0];
        }
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order type, coordinates, lng, lat must match the Parcel constructor exactly, or
        // values are read into the wrong fields.
        dest.writeString(this.type);
        dest.writeDoubleArray(this.coordinates);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
    }

    /**
     * Instantiates a new Loc.
     *
     * @param lat the lat
     * @param lng the lng
     */
    public Loc(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    protected Loc(Parcel in) {
        this.type = in.readString();
        this.coordinates = in.createDoubleArray();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
    }

    /**
     * The constant CREATOR.
     */
    public static final Parcelable.Creator<Loc> CREATOR = new Parcelable.Creator<Loc>() {
        @Override
        public Loc createFromParcel(Parcel source) {
            return new Loc(source);
        }

        @Override
        public Loc[] newArray(int size) {
            return new Loc[size];
        }
    };
}
