/*
 * Holds one travel line order: contact details, identifiers, order and payment times, status,
 * per-line and per-order amounts, the passenger list and a nested price breakdown. String getters
 * pass each field through FormatUtils.nullToEmpty. The passenger and price getters work
 * differently: when the field is absent, the first call creates an empty instance and stores it,
 * so callers can chain on them without a null check. Two accessor pairs read and write the same
 * price reference.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TravelLineOrderInfo {

    private String contact_name;
    private String contact_phone;
    private String contract_id;
    private String date;
    private String fail_reason;
    /**
     * Declared as Object, so nothing here fixes its shape; getInvoice returns it uncast and
     * possibly null.
     */
    private Object invoice;
    private String line_id;
    /**
     * Whole-number amount, while TravelLineOrderInfoPrice holds its amounts as doubles, so code
     * that combines the two must convert between int and double.
     */
    private int line_price;
    private String order_id;
    private int order_price;
    private String order_time;
    private int passenger_num;
    private List<TravelLinePassenger> passengers;
    private String pay_time;
    private TravelLineOrderInfoPrice price;
    private int status;
    private String status_name;

    public String getContact_name() {
        return FormatUtils.nullToEmpty(contact_name);
    }

    public String getContact_phone() {
        return FormatUtils.nullToEmpty(contact_phone);
    }

    public String getContract_id() {
        return FormatUtils.nullToEmpty(contract_id);
    }

    public String getDate() {
        return FormatUtils.nullToEmpty(date);
    }

    public String getFail_reason() {
        return FormatUtils.nullToEmpty(fail_reason);
    }

    public Object getInvoice() {
        return invoice;
    }

    public String getLine_id() {
        return FormatUtils.nullToEmpty(line_id);
    }

    public int getLine_price() {
        return line_price;
    }

    public String getOrder_id() {
        return FormatUtils.nullToEmpty(order_id);
    }

    public int getOrder_price() {
        return order_price;
    }

    public String getOrder_time() {
        return FormatUtils.nullToEmpty(order_time);
    }

    public int getPassenger_num() {
        return passenger_num;
    }

    public List<TravelLinePassenger> getPassengers() {
        // Creates and keeps an empty list the first time the field is missing. An order with no
        // passengers reads as size 0, and items added through the returned list stay attached to
        // this order.
        if (passengers == null) {
            passengers = new ArrayList<>();
        }
        return passengers;
    }

    public String getPay_time() {
        return FormatUtils.nullToEmpty(pay_time);
    }

    public TravelLineOrderInfoPrice getPrice() {
        // A missing breakdown is replaced by a default TravelLineOrderInfoPrice whose counts and
        // amounts are all zero. That instance is stored, so repeated calls return the same object
        // and changes made through it persist.
        if (price == null) {
            price = new TravelLineOrderInfoPrice();
        }
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return FormatUtils.nullToEmpty(status_name);
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public void setInvoice(Object invoice) {
        this.invoice = invoice;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public void setLine_price(int line_price) {
        this.line_price = line_price;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_price(int order_price) {
        this.order_price = order_price;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPassenger_num(int passenger_num) {
        this.passenger_num = passenger_num;
    }

    public void setPassengers(List<TravelLinePassenger> passengers) {
        this.passengers = passengers;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPrice(TravelLineOrderInfoPrice price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    /**
     * Reads the same field as getPrice but without the fallback, so it returns null when no
     * breakdown was ever set.
     */
    public TravelLineOrderInfoPrice getTravelLineOrderInfoPrice() {
        return price;
    }

    /**
     * Writes the same field as setPrice, so whichever of the two setters runs last decides the
     * value.
     */
    public void setTravelLineOrderInfoPrice(TravelLineOrderInfoPrice price) {
        this.price = price;
    }
}
