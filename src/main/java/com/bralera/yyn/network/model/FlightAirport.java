/*
 * Holds one airport's code, name, terminal id and terminal name, plus a list of id strings, and
 * moves through Android Parcels as part of a flight. Only the four strings are parceled, in the
 * order airport_code, terminal_i_d, airport_name, terminal_name, and the Parcel constructor must
 * read them in that same order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FlightAirport implements Parcelable {


    private String airport_code;
    private String terminal_i_d;
    private String airport_name;
    private String terminal_name;
    /**
     * Not written to the parcel, so a copy rebuilt from one starts with ids null, and getIds then
     * returns a new empty list.
     */
    private List<String> ids;

    public String getAirport_code() {
        return FormatUtils.nullToEmpty(airport_code);
    }

    public String getAirport_name() {
        return FormatUtils.nullToEmpty(airport_name);
    }

    /**
     * Creates and stores an empty list when none is set, so additions made through the returned
     * list stay on this object.
     */
    public List<String> getIds() {
        if (ids == null) {
            ids = new ArrayList<>();
        }

        return ids;
    }

    public String getTerminal_i_d() {
        return FormatUtils.nullToEmpty(terminal_i_d);
    }

    public String getTerminal_name() {
        return FormatUtils.nullToEmpty(terminal_name);
    }

    public void setAirport_code(String airport_code) {
        this.airport_code = airport_code;
    }

    public void setAirport_name(String airport_name) {
        this.airport_name = airport_name;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setTerminal_i_d(String terminal_i_d) {
        this.terminal_i_d = terminal_i_d;
    }

    public void setTerminal_name(String terminal_name) {
        this.terminal_name = terminal_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.airport_code);
        dest.writeString(this.terminal_i_d);
        dest.writeString(this.airport_name);
        dest.writeString(this.terminal_name);
    }


    public static final Creator<FlightAirport> CREATOR = new Creator<FlightAirport>() {
        @Override
        public FlightAirport createFromParcel(Parcel source) {
            return new FlightAirport(source);
        }

        @Override
        public FlightAirport[] newArray(int size) {
            return new FlightAirport[size];
        }
    };

    public FlightAirport() {
    }

    protected FlightAirport(Parcel in) {
        this.airport_code = in.readString();
        this.terminal_i_d = in.readString();
        this.airport_name = in.readString();
        this.terminal_name = in.readString();
    }

}
