/*
 * Holds four float ratings for a restaurant (decoration, dianpingAll, service and taste), filled
 * by Gson and carried inside Restaurant as a nested Parcelable. Ratings that are never set stay at
 * 0f, which is also what Restaurant.getScore yields when it creates an empty score.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class RestaurantScore implements Parcelable {

    private float decoration;
    private float dianpingAll;
    private float service;
    private float taste;

    public float getDecoration() {
        return decoration;
    }

    public float getDianpingAll() {
        return dianpingAll;
    }

    public float getService() {
        return service;
    }

    public float getTaste() {
        return taste;
    }

    public void setDecoration(float decoration) {
        this.decoration = decoration;
    }

    public void setDianpingAll(float dianpingAll) {
        this.dianpingAll = dianpingAll;
    }

    public void setService(float service) {
        this.service = service;
    }

    public void setTaste(float taste) {
        this.taste = taste;
    }

    public RestaurantScore() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four floats in a fixed order, and the Parcel constructor reads them back one for
     * one. A new field must be added at the same step in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.decoration);
        dest.writeFloat(this.dianpingAll);
        dest.writeFloat(this.service);
        dest.writeFloat(this.taste);
    }

    protected RestaurantScore(Parcel in) {
        this.decoration = in.readFloat();
        this.dianpingAll = in.readFloat();
        this.service = in.readFloat();
        this.taste = in.readFloat();
    }

    /**
     * readParcelable in Restaurant locates this CREATOR by reflection, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<RestaurantScore> CREATOR = new Parcelable.Creator<RestaurantScore>() {
        @Override
        public RestaurantScore createFromParcel(Parcel source) {
            return new RestaurantScore(source);
        }

        @Override
        public RestaurantScore[] newArray(int size) {
            return new RestaurantScore[size];
        }
    };
}
