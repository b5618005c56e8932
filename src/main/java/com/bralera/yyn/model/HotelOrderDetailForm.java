/*
 * Collects the inputs of a hotel booking and parcels them so the form can move between Android
 * components. It holds hotel, room and rate-plan ids, arrival and departure dates, payment type,
 * room and night counts, total price, latest arrival time, guid, poi, guest contacts and an
 * invoice JSON string. Unlike most other models here, the getters return the raw fields, so unset
 * strings and the contact array come back null and unset ints come back 0. writeToParcel and the
 * Parcel constructor share a sequence that differs from declaration order, so the two must be
 * edited together.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.network.model.HotelProductOrderDetail;

@Keep
public class HotelOrderDetailForm implements Parcelable {
    private String hotel_id;
    private String room_id;
    private String room_type_id;
    private int rate_plan_id;
    private String arrival_date;
    private String departure_date;
    private int payment_type;
    private int number_of_rooms;
    private String total_price;
    /**
     * Contact entries are restored by their own CREATOR and are parcelled as a typed array near
     * the end of the stream.
     */
    private HotelProductOrderDetail.OrderContactPerson[] customer_info;
    /**
     * Kept as one JSON string and written last in the stream, after the contacts.
     */
    private String mInvoiceInfoJson;

    /**
     * Declared after customer_info but written between number_of_rooms and total_price.
     */
    private int number_of_night;
    private String lastest_arrival_time;
    private String guid;
    private String poi;

    /**
     * Leaves every string and the array null and every int 0 until the setters fill them.
     */
    public HotelOrderDetailForm() {
    }

    public String getArrival_date() {
        return arrival_date;
    }

    /**
     * Returns the array reference itself, so element changes made by the caller are seen by this
     * form and by later parcels.
     */
    public HotelProductOrderDetail.OrderContactPerson[] getCustomer_info() {
        return customer_info;
    }

    public String getDeparture_date() {
        return departure_date;
    }

    public String getGuid() {
        return guid;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getInvoiceInfoJson() {
        return mInvoiceInfoJson;
    }

    public String getLastest_arrival_time() {
        return lastest_arrival_time;
    }

    public int getNumber_of_night() {
        return number_of_night;
    }

    public int getNumber_of_rooms() {
        return number_of_rooms;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public String getPoi() {
        return poi;
    }

    public int getRate_plan_id() {
        return rate_plan_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_type_id() {
        return room_type_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setArrival_date(String arrival_date) {
        this.arrival_date = arrival_date;
    }

    public void setCustomer_info(HotelProductOrderDetail.OrderContactPerson[] customer_info) {
        this.customer_info = customer_info;
    }

    public void setDeparture_date(String departure_date) {
        this.departure_date = departure_date;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public void setInvoiceInfoJson(String invoiceInfoJson) {
        mInvoiceInfoJson = invoiceInfoJson;
    }

    public void setLastest_arrival_time(String lastest_arrival_time) {
        this.lastest_arrival_time = lastest_arrival_time;
    }

    public void setNumber_of_night(int number_of_night) {
        this.number_of_night = number_of_night;
    }

    public void setNumber_of_rooms(int number_of_rooms) {
        this.number_of_rooms = number_of_rooms;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setRate_plan_id(int rate_plan_id) {
        this.rate_plan_id = rate_plan_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoom_type_id(String room_type_id) {
        this.room_type_id = room_type_id;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is three id strings, rate_plan_id, two dates, then three ints (payment_type,
     * number_of_rooms, number_of_night), five strings, the contact array and the invoice JSON.
     * Swapping two entries of the same type would not fail; it would silently exchange their
     * values on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hotel_id);
        dest.writeString(this.room_id);
        dest.writeString(this.room_type_id);
        dest.writeInt(this.rate_plan_id);
        dest.writeString(this.arrival_date);
        dest.writeString(this.departure_date);
        dest.writeInt(this.payment_type);
        dest.writeInt(this.number_of_rooms);
        dest.writeInt(this.number_of_night);
        dest.writeString(this.total_price);
        dest.writeString(this.lastest_arrival_time);
        dest.writeString(this.guid);
        dest.writeString(this.poi);
        // writeTypedArray records a length, or a null marker, and then writes each element with
        // the same flags. createTypedArray on the read side mirrors this.
        dest.writeTypedArray(this.customer_info, flags);
        dest.writeString(this.mInvoiceInfoJson);
    }

    protected HotelOrderDetailForm(Parcel in) {
        this.hotel_id = in.readString();
        this.room_id = in.readString();
        this.room_type_id = in.readString();
        this.rate_plan_id = in.readInt();
        this.arrival_date = in.readString();
        this.departure_date = in.readString();
        this.payment_type = in.readInt();
        this.number_of_rooms = in.readInt();
        this.number_of_night = in.readInt();
        this.total_price = in.readString();
        this.lastest_arrival_time = in.readString();
        this.guid = in.readString();
        this.poi = in.readString();
        // Uses OrderContactPerson.CREATOR to rebuild each entry; a null array written above comes
        // back null.
        this.customer_info = in.createTypedArray(HotelProductOrderDetail.OrderContactPerson.CREATOR);
        this.mInvoiceInfoJson = in.readString();
    }

    public static final Creator<HotelOrderDetailForm> CREATOR = new Creator<HotelOrderDetailForm>() {
        @Override
        public HotelOrderDetailForm createFromParcel(Parcel source) {
            return new HotelOrderDetailForm(source);
        }

        @Override
        public HotelOrderDetailForm[] newArray(int size) {
            return new HotelOrderDetailForm[size];
        }
    };
}
