/*
 * Holds an airline's icon, code and name plus a list of id strings, and moves through Android
 * Parcels inside a flight. Getters return empty strings for missing text, while isValid checks the
 * raw fields to tell whether both code and name arrived. Only the three strings are parceled, in
 * the order icon, code, name, matching the Parcel constructor.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FlightCarrier implements Parcelable {

    private String airline_icon;
    private String airline_code;
    private String airline_name;
    /**
     * Not parceled; a copy rebuilt from a Parcel has ids null until getIds creates an empty list.
     */
    private List<String> ids;

    public String getAirline_code() {
        return FormatUtils.nullToEmpty(airline_code);
    }

    public String getAirline_icon() {
        return FormatUtils.nullToEmpty(airline_icon);
    }

    public String getAirline_name() {
        return FormatUtils.nullToEmpty(airline_name);
    }

    /**
     * Creates and stores the list on the first call, so callers never get null and additions stay
     * on this object.
     */
    public List<String> getIds() {
        if (ids == null) {
            ids = new ArrayList<>();
        }
        return ids;
    }

    /**
     * Checks the raw fields, not the nullToEmpty getters. TextUtils.isEmpty is true for both null
     * and an empty string, so code and name must both be present. airline_icon is not required.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(airline_code) && !TextUtils.isEmpty(airline_name);
    }

    public void setAirline_code(String airline_code) {
        this.airline_code = airline_code;
    }

    public void setAirline_icon(String airline_icon) {
        this.airline_icon = airline_icon;
    }

    public void setAirline_name(String airline_name) {
        this.airline_name = airline_name;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.airline_icon);
        dest.writeString(this.airline_code);
        dest.writeString(this.airline_name);
    }


    public static final Creator<FlightCarrier> CREATOR = new Creator<FlightCarrier>() {
        @Override
        public FlightCarrier createFromParcel(Parcel source) {
            return new FlightCarrier(source);
        }

        @Override
        public FlightCarrier[] newArray(int size) {
            return new FlightCarrier[size];
        }
    };

    public FlightCarrier() {
    }

    /**
     * Reads in the same order that writeToParcel writes; changing one without the other shifts
     * values between fields.
     */
    protected FlightCarrier(Parcel in) {
        this.airline_icon = in.readString();
        this.airline_code = in.readString();
        this.airline_name = in.readString();
    }

}
