/*
 * Holds one record pairing a date string and weekday with an airline, airline name, flight number,
 * int price, double discount and an int flag.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.utils.FormatUtils;

/**
 * Plain holder with no Parcelable support. String getters go through FormatUtils.nullToEmpty, and
 * discount, flag and price are returned raw, 0 when never set.
 */
public class FlightCalendar {

    private String airline;
    private String airname;
    /**
     * d_date and dweek are kept as the given strings; nothing here parses them or checks that they
     * agree.
     */
    private String d_date;
    /**
     * Kept as a double while price is an int; no arithmetic between the two happens in this class.
     */
    private double discount;
    private String dweek;
    /**
     * Stored and returned unchanged; no values are checked here.
     */
    private int flag;
    private String flight_no;
    private int price;

    public String getAirline() {
        return FormatUtils.nullToEmpty(airline);
    }

    public String getAirname() {
        return FormatUtils.nullToEmpty(airname);
    }

    public String getD_date() {
        return FormatUtils.nullToEmpty(d_date);
    }

    public double getDiscount() {
        return discount;
    }

    public String getDweek() {
        return FormatUtils.nullToEmpty(dweek);
    }

    public int getFlag() {
        return flag;
    }

    public String getFlight_no() {
        return FormatUtils.nullToEmpty(flight_no);
    }

    public int getPrice() {
        return price;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setAirname(String airname) {
        this.airname = airname;
    }

    public void setD_date(String d_date) {
        this.d_date = d_date;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDweek(String dweek) {
        this.dweek = dweek;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFlight_no(String flight_no) {
        this.flight_no = flight_no;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
