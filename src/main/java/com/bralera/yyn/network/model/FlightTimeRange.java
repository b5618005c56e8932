/*
 * Named range entry with a range string and a list of string ids, parceled as two strings followed
 * by a string list. getIds creates and stores an empty list when the field is null, and the string
 * getters go through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FlightTimeRange implements Parcelable {
    private String name;
    private List<String> ids;
    private String range;

    /**
     * Reads name, range then ids, the order writeToParcel writes them in.
     */
    protected FlightTimeRange(Parcel in) {
        this.name = in.readString();
        this.range = in.readString();
        this.ids = in.createStringArrayList();
    }

    /**
     * The created list is stored in the field, so later calls return the same instance and
     * anything a caller adds to it changes this object.
     */
    public List<String> getIds() {
        if (ids == null) {
            ids = new ArrayList<>();
        }
        return ids;
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getRange() {
        return FormatUtils.nullToEmpty(range);
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRange(String range) {
        this.range = range;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.range);
        // A null ids list is written as a null marker and createStringArrayList reads it back as
        // null; getIds then replaces it with an empty list.
        dest.writeStringList(this.ids);
    }

    public static final Parcelable.Creator<com.bralera.yyn.network.model.FlightTimeRange> CREATOR = new Parcelable.Creator<com.bralera.yyn.network.model.FlightTimeRange>() {
        @Override
        public com.bralera.yyn.network.model.FlightTimeRange createFromParcel(Parcel source) {
            return new com.bralera.yyn.network.model.FlightTimeRange(source);
        }

        @Override
        public com.bralera.yyn.network.model.FlightTimeRange[] newArray(int size) {
            return new com.bralera.yyn.network.model.FlightTimeRange[size];
        }
    };
}
