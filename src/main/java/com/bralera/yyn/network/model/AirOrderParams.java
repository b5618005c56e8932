/*
 * Holds the parameters of an air-ticket order as a mutable bean: flight, route, timing, price,
 * contact, delivery and passenger data, each set and read through plain accessors. Most String
 * getters pass their field through FormatUtils.nullToEmpty. Object, list and numeric getters, and
 * getSid, hand back the stored value unchanged. Two nested beans, AirContactInfo and AirPassenger,
 * carry the contact and per-passenger parts, and the outer bean holds them by reference. No method
 * here checks one field against another, so keeping price, total_price, rate and the passenger
 * list consistent is left to the caller.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.List;

@Keep
public class AirOrderParams {

    /**
     * Kept as a raw long with no unit or epoch applied here, so callers must use the same
     * convention for date, dept_date_time and arrv_date_time.
     */
    private long arrv_date_time;
    private AirContactInfo contact_info;
    private long date;
    private AirDeliver deliver_info;
    private long dept_date_time;
    private String dest;
    private String flight_no;
    private String orig;
    private String p_id;
    /**
     * Stored exactly as passed to setPassengers, with no copy. Changes made through the caller's
     * list show up here, and a list that was never set stays null.
     */
    private List<AirPassenger> passengers;
    /**
     * price and total_price are independent ints; nothing in this class computes either one from
     * the other, from rate or from the passenger count.
     */
    private int price;
    private String price_class;
    private double rate;
    private String sid;
    private int stop_times;
    private int total_price;

    public long getArrv_date_time() {
        return arrv_date_time;
    }

    public AirContactInfo getContact_info() {
        return contact_info;
    }

    public long getDate() {
        return date;
    }

    public AirDeliver getDeliver_info() {
        return deliver_info;
    }

    public long getDept_date_time() {
        return dept_date_time;
    }

    public String getDest() {
        return FormatUtils.nullToEmpty(dest);
    }

    public String getFlight_no() {
        return FormatUtils.nullToEmpty(flight_no);
    }

    public String getOrig() {
        return FormatUtils.nullToEmpty(orig);
    }

    public String getP_id() {
        return FormatUtils.nullToEmpty(p_id);
    }

    public List<AirPassenger> getPassengers() {
        return passengers;
    }

    public int getPrice() {
        return price;
    }

    public String getPrice_class() {
        return FormatUtils.nullToEmpty(price_class);
    }

    public double getRate() {
        return rate;
    }

    /**
     * Unlike the other String getters, this returns sid as stored, so it is null when sid was
     * never set.
     */
    public String getSid() {
        return sid;
    }

    public int getStop_times() {
        return stop_times;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setArrv_date_time(long arrv_date_time) {
        this.arrv_date_time = arrv_date_time;
    }

    public void setContact_info(AirContactInfo contact_info) {
        this.contact_info = contact_info;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDeliver_info(AirDeliver deliver_info) {
        this.deliver_info = deliver_info;
    }

    public void setDept_date_time(long dept_date_time) {
        this.dept_date_time = dept_date_time;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setFlight_no(String flight_no) {
        this.flight_no = flight_no;
    }

    public void setOrig(String orig) {
        this.orig = orig;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public void setPassengers(List<AirPassenger> passengers) {
        this.passengers = passengers;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrice_class(String price_class) {
        this.price_class = price_class;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStop_times(int stop_times) {
        this.stop_times = stop_times;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    /**
     * Can only be created through its one-argument constructor, since it declares no no-argument
     * constructor; setMobile can replace the number afterwards.
     */
    @Keep
    public static class AirContactInfo {
        private String mobile;

        public AirContactInfo(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return FormatUtils.nullToEmpty(mobile);
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * One entry of the passengers list. It relies on the implicit no-argument constructor, so
     * every field starts null until its setter runs, and each getter routes the field through
     * FormatUtils.nullToEmpty.
     */
    @Keep
    public static class AirPassenger {

        private String card_type;
        private String travel_card_carrier;
        private String travel_card_no;
        private String uid;

        public String getCard_type() {
            return FormatUtils.nullToEmpty(card_type);
        }

        public String getTravel_card_carrier() {
            return FormatUtils.nullToEmpty(travel_card_carrier);
        }

        public String getTravel_card_no() {
            return FormatUtils.nullToEmpty(travel_card_no);
        }

        public String getUid() {
            return FormatUtils.nullToEmpty(uid);
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public void setTravel_card_carrier(String travel_card_carrier) {
            this.travel_card_carrier = travel_card_carrier;
        }

        public void setTravel_card_no(String travel_card_no) {
            this.travel_card_no = travel_card_no;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

    }
}
