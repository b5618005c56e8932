/*
 * Flight order details layered on the shared departure and arrival dates and times. They cover the
 * airline code, name and icon, and for each end the city code and name, airport code and name, and
 * terminal name. Every getter passes its field through FormatUtils.nullToEmpty, and every setter
 * stores the value unchanged with no check of codes. OrderData.getFlight_info creates an empty
 * instance when the order has none, so callers reaching it that way always get an object, possibly
 * with every field unset.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class OrderFlightInfo extends OrderBusinessBaseInfo {

    /**
     * The dept_ fields here pair with the inherited dept_date, dept_time and dept_weekday, and the
     * arrv_ fields with the inherited arrival ones; the base class owns all timing.
     */
    private String airline_icon;
    private String airline_name;
    private String airline_code;
    private String dept_city_code;
    private String dept_city_name;
    /**
     * Airport codes and names are independent fields, so setting one does not update the other.
     */
    private String dept_airport_code;
    private String dept_airport_name;
    private String dept_terminal_name;
    private String arrv_airport_code;
    private String arrv_airport_name;
    private String arrv_terminal_name;
    private String arrv_city_code;
    private String arrv_city_name;

    public String getAirline_code() {
        return FormatUtils.nullToEmpty(airline_code);
    }

    public String getAirline_icon() {
        return FormatUtils.nullToEmpty(airline_icon);
    }

    public String getAirline_name() {
        return FormatUtils.nullToEmpty(airline_name);
    }

    public String getArrv_airport_code() {
        return FormatUtils.nullToEmpty(arrv_airport_code);
    }

    public String getArrv_airport_name() {
        return FormatUtils.nullToEmpty(arrv_airport_name);
    }

    public String getArrv_city_code() {
        return FormatUtils.nullToEmpty(arrv_city_code);
    }

    public String getArrv_city_name() {
        return FormatUtils.nullToEmpty(arrv_city_name);
    }

    public String getArrv_terminal_name() {
        return FormatUtils.nullToEmpty(arrv_terminal_name);
    }

    public String getDept_airport_code() {
        return FormatUtils.nullToEmpty(dept_airport_code);
    }

    public String getDept_airport_name() {
        return FormatUtils.nullToEmpty(dept_airport_name);
    }

    public String getDept_city_code() {
        return FormatUtils.nullToEmpty(dept_city_code);
    }

    public String getDept_city_name() {
        return FormatUtils.nullToEmpty(dept_city_name);
    }

    public String getDept_terminal_name() {
        return FormatUtils.nullToEmpty(dept_terminal_name);
    }

    /**
     * Setters accept null as given; null is handled only when the value is read.
     */
    public void setAirline_code(String airline_code) {
        this.airline_code = airline_code;
    }

    public void setAirline_icon(String airline_icon) {
        this.airline_icon = airline_icon;
    }

    public void setAirline_name(String airline_name) {
        this.airline_name = airline_name;
    }

    public void setArrv_airport_code(String arrv_airport_code) {
        this.arrv_airport_code = arrv_airport_code;
    }

    public void setArrv_airport_name(String arrv_airport_name) {
        this.arrv_airport_name = arrv_airport_name;
    }

    public void setArrv_city_code(String arrv_city_code) {
        this.arrv_city_code = arrv_city_code;
    }

    public void setArrv_city_name(String arrv_city_name) {
        this.arrv_city_name = arrv_city_name;
    }

    public void setArrv_terminal_name(String arrv_terminal_name) {
        this.arrv_terminal_name = arrv_terminal_name;
    }

    public void setDept_airport_code(String dept_airport_code) {
        this.dept_airport_code = dept_airport_code;
    }

    public void setDept_airport_name(String dept_airport_name) {
        this.dept_airport_name = dept_airport_name;
    }

    public void setDept_city_code(String dept_city_code) {
        this.dept_city_code = dept_city_code;
    }

    public void setDept_city_name(String dept_city_name) {
        this.dept_city_name = dept_city_name;
    }

    public void setDept_terminal_name(String dept_terminal_name) {
        this.dept_terminal_name = dept_terminal_name;
    }

}
