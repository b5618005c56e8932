/*
 * Describes one flight of an order: airline, aircraft, departure and arrival city and airport,
 * times, notes, a shared-flight flag, a day offset and an optional list of stops, and moves it
 * across an Android Parcel. Getters hide nulls: Strings go through FormatUtils.nullToEmpty, and
 * the stop list is replaced by a stored empty list. getCraft_info builds a display fragment from
 * two aircraft fields. writeToParcel and the Parcel constructor share one field order that differs
 * from declaration order, so both must change together.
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
public class AirOrderFlight implements Parcelable {
    private String airline_code;
    private String airline_name;
    private String flight_number;
    private String craft_type;
    private String craft_type_name;
    private String craft_kind_name;

    private String airline_icon;

    private String d_city_code;
    private String d_city_name;
    private String a_city_code;
    private String a_city_name;

    private String d_port_name;
    private String d_port_full_name;
    private String d_port_terminal; // 始发航站楼

    private String a_port_name;
    private String a_port_full_name;
    private String a_port_terminal;

    /**
     * Times are kept as long, passed through untouched by the getters and parcelled with
     * writeLong/readLong.
     */
    private long takeoff_time;
    private long arrival_time;

    private String cabin_class_name;

    private String refund_notes;
    private String endorse_notes;
    private boolean is_share_flight; // 共享类型，判断是否是共享航班

    private int next_days;

    /**
     * Left null when nothing supplies stops; getFlight_stop_info turns that null into an empty
     * list.
     */
    private List<FlightStopInfo> flight_stop_info; // 经停，可为空

    public AirOrderFlight() {
    }

    public String getA_city_code() {
        return FormatUtils.nullToEmpty(a_city_code);
    }

    public String getA_city_name() {
        return FormatUtils.nullToEmpty(a_city_name);
    }

    public String getA_port_full_name() {
        return FormatUtils.nullToEmpty(a_port_full_name);
    }

    public String getA_port_name() {
        return FormatUtils.nullToEmpty(a_port_name);
    }

    public String getA_port_terminal() {
        return FormatUtils.nullToEmpty(a_port_terminal);
    }

    public String getAirline_code() {
        return FormatUtils.nullToEmpty(airline_code);
    }

    public String getAirline_icon() {
        return FormatUtils.nullToEmpty(airline_icon);
    }

    public String getAirline_name() {
        return FormatUtils.nullToEmpty(airline_name);
    }

    public long getArrival_time() {
        return arrival_time;
    }

    public String getCabin_class_name() {
        return FormatUtils.nullToEmpty(cabin_class_name);
    }

    /**
     * Uses the raw fields, where TextUtils.isEmpty counts null and "" as empty. An empty
     * craft_type_name gives "", whatever craft_kind_name holds.
     */
    public String getCraft_info() {
        // With type "T" and kind "K" this gives "| T(K)". With type "T" and an empty kind it gives
        // "| T". The leading "| " is part of every non-empty result.
        return !TextUtils.isEmpty(craft_type_name) ? !TextUtils.isEmpty(craft_kind_name) ?
                ("| " + craft_type_name + "(" + craft_kind_name + ")") : "| " + craft_type_name : "";
    }

    public String getCraft_type() {
        return FormatUtils.nullToEmpty(craft_type);
    }

    public String getCraft_type_name() {
        return FormatUtils.nullToEmpty(craft_type_name);
    }

    public String getD_city_code() {
        return FormatUtils.nullToEmpty(d_city_code);
    }

    public String getD_city_name() {
        return FormatUtils.nullToEmpty(d_city_name);
    }

    public String getD_port_full_name() {
        return FormatUtils.nullToEmpty(d_port_full_name);
    }

    public String getD_port_name() {
        return FormatUtils.nullToEmpty(d_port_name);
    }

    public String getD_port_terminal() {
        return FormatUtils.nullToEmpty(d_port_terminal);
    }

    public String getEndorse_notes() {
        return FormatUtils.nullToEmpty(endorse_notes);
    }

    public String getFlight_number() {
        return FormatUtils.nullToEmpty(flight_number);
    }

    /**
     * Stores the new empty list in the field, so later calls return the same list and additions to
     * it persist. From then on writeToParcel writes an empty list instead of null.
     */
    public List<FlightStopInfo> getFlight_stop_info() {
        if (flight_stop_info == null) {
            flight_stop_info = new ArrayList<>();
        }
        return flight_stop_info;
    }

    public int getNext_days() {
        return next_days;
    }

    public String getRefund_notes() {
        return FormatUtils.nullToEmpty(refund_notes);
    }

    public long getTakeoff_time() {
        return takeoff_time;
    }

    public boolean isIs_share_flight() {
        return is_share_flight;
    }

    /**
     * Setters store values unchecked. craft_kind_name, airline_icon, refund_notes, endorse_notes,
     * is_share_flight, next_days and flight_stop_info have no setter, and craft_kind_name has no
     * getter; it is read only by getCraft_info and the parcel code.
     */
    public void setA_city_code(String a_city_code) {
        this.a_city_code = a_city_code;
    }

    public void setA_city_name(String a_city_name) {
        this.a_city_name = a_city_name;
    }

    public void setA_port_full_name(String a_port_full_name) {
        this.a_port_full_name = a_port_full_name;
    }

    public void setA_port_name(String a_port_name) {
        this.a_port_name = a_port_name;
    }

    public void setA_port_terminal(String a_port_terminal) {
        this.a_port_terminal = a_port_terminal;
    }

    public void setAirline_code(String airline_code) {
        this.airline_code = airline_code;
    }

    public void setAirline_name(String airline_name) {
        this.airline_name = airline_name;
    }

    public void setArrival_time(long arrival_time) {
        this.arrival_time = arrival_time;
    }

    public void setCabin_class_name(String cabin_class_name) {
        this.cabin_class_name = cabin_class_name;
    }

    public void setCraft_type(String craft_type) {
        this.craft_type = craft_type;
    }

    public void setCraft_type_name(String craft_type_name) {
        this.craft_type_name = craft_type_name;
    }

    public void setD_city_code(String d_city_code) {
        this.d_city_code = d_city_code;
    }

    public void setD_city_name(String d_city_name) {
        this.d_city_name = d_city_name;
    }

    public void setD_port_full_name(String d_port_full_name) {
        this.d_port_full_name = d_port_full_name;
    }

    public void setD_port_name(String d_port_name) {
        this.d_port_name = d_port_name;
    }

    public void setD_port_terminal(String d_port_terminal) {
        this.d_port_terminal = d_port_terminal;
    }

    public void setFlight_number(String flight_number) {
        this.flight_number = flight_number;
    }

    public void setTakeoff_time(long takeoff_time) {
        this.takeoff_time = takeoff_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flight_number);
        dest.writeString(this.airline_code);
        dest.writeString(this.airline_name);
        dest.writeString(this.d_city_code);
        dest.writeString(this.d_city_name);
        dest.writeString(this.a_city_code);
        dest.writeString(this.a_city_name);
        dest.writeString(this.d_port_name);
        dest.writeString(this.d_port_full_name);
        dest.writeString(this.d_port_terminal);
        dest.writeString(this.a_port_name);
        dest.writeString(this.a_port_full_name);
        dest.writeString(this.a_port_terminal);
        dest.writeLong(this.takeoff_time);
        dest.writeLong(this.arrival_time);
        dest.writeString(this.cabin_class_name);
        dest.writeString(this.craft_type);
        dest.writeString(this.craft_type_name);
        dest.writeString(this.craft_kind_name);
        dest.writeString(this.refund_notes);
        dest.writeString(this.endorse_notes);
        // The shared-flight flag travels as one byte, 1 or 0, and is read back as true for any
        // nonzero byte.
        dest.writeByte(this.is_share_flight ? (byte) 1 : (byte) 0);
        dest.writeString(this.airline_icon);
        dest.writeInt(this.next_days);
        // writeTypedList writes a null list as a null marker, so the reader recreates null rather
        // than an empty list unless the getter already replaced it.
        dest.writeTypedList(this.flight_stop_info);
    }

    /**
     * Must read in the writeToParcel order: strings, then the two longs, then more strings, a
     * byte, a string, an int and the typed list.
     */
    protected AirOrderFlight(Parcel in) {
        this.flight_number = in.readString();
        this.airline_code = in.readString();
        this.airline_name = in.readString();
        this.d_city_code = in.readString();
        this.d_city_name = in.readString();
        this.a_city_code = in.readString();
        this.a_city_name = in.readString();
        this.d_port_name = in.readString();
        this.d_port_full_name = in.readString();
        this.d_port_terminal = in.readString();
        this.a_port_name = in.readString();
        this.a_port_full_name = in.readString();
        this.a_port_terminal = in.readString();
        this.takeoff_time = in.readLong();
        this.arrival_time = in.readLong();
        this.cabin_class_name = in.readString();
        this.craft_type = in.readString();
        this.craft_type_name = in.readString();
        this.craft_kind_name = in.readString();
        this.refund_notes = in.readString();
        this.endorse_notes = in.readString();
        this.is_share_flight = in.readByte() != 0;
        this.airline_icon = in.readString();
        this.next_days = in.readInt();
        // Each element is rebuilt through FlightStopInfo.CREATOR, so the stop list must hold
        // FlightStopInfo elements that were written with writeTypedList.
        this.flight_stop_info = in.createTypedArrayList(FlightStopInfo.CREATOR);
    }

    /**
     * Parcel calls this static CREATOR, for instance when DataBean rebuilds order_flights.
     */
    public static final Creator<AirOrderFlight> CREATOR = new Creator<AirOrderFlight>() {
        @Override
        public AirOrderFlight createFromParcel(Parcel source) {
            return new AirOrderFlight(source);
        }

        @Override
        public AirOrderFlight[] newArray(int size) {
            return new AirOrderFlight[size];
        }
    };
}
