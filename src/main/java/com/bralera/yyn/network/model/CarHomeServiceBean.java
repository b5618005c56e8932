/*
 * Holds a name and a description as strings and parcels them in that order. The protected parcel
 * constructor and CREATOR rebuild instances, or whole arrays of them, on the receiving side, while
 * the public no-argument constructor leaves both fields null.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * A service of the car rental home page. Parcelable so the service list can travel in a Bundle.
 */
@Keep
public class CarHomeServiceBean implements Parcelable {
    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public CarHomeServiceBean() {
    }

    protected CarHomeServiceBean(Parcel in) {
        name = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name then desc matches the reads in the Parcel constructor; both are strings,
        // so a swapped order would still load but exchange the two texts.
        dest.writeString(name);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarHomeServiceBean> CREATOR = new Creator<CarHomeServiceBean>() {
        @Override
        public CarHomeServiceBean createFromParcel(Parcel in) {
            return new CarHomeServiceBean(in);
        }

        @Override
        public CarHomeServiceBean[] newArray(int size) {
            return new CarHomeServiceBean[size];
        }
    };
}
