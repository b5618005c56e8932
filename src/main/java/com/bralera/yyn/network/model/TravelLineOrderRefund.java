/*
 * Models a refund for a travel line order and also serves as its own response wrapper. The
 * NetResponse subclass keeps the actual refund in its data field, which is another
 * TravelLineOrderRefund. That payload links the line and the order (line_info, order_info), lists
 * the passengers, and carries the refund amount, the reasons, a service phone and a numeric status
 * matched against REFUND_STATUS. isValid on the outer object reports whether data and both of its
 * nested infos are present. String getters go through FormatUtils.nullToEmpty, and the passenger
 * list is created empty on demand.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TravelLineOrderRefund extends NetResponse {

    /**
     * Payload of the same type as this class; getData returns it as it is, so it is null when no
     * payload was set.
     */
    private TravelLineOrderRefund data;
    private String contact_name;
    private String contact_phone;
    private String date;
    private String line_id;
    private TravelLineInfo line_info;
    private String order_id;
    private TravelLineOrderInfo order_info;
    private int passenger_num;
    private List<TravelLinePassenger> passengers;
    private String refund_id;
    /**
     * Whole-number amount, in the same style as the int prices in TravelLineOrderInfo.
     */
    private int refund_price;
    private String refund_reason;
    private String refuse_resaon;
    private String service_phone;
    /**
     * Compared against the REFUND_STATUS constants; status_name is a separate string and is not
     * derived from this value.
     */
    private int status;
    private String status_name;

    public String getContact_name() {
        return FormatUtils.nullToEmpty(contact_name);
    }

    public String getContact_phone() {
        return FormatUtils.nullToEmpty(contact_phone);
    }

    public TravelLineOrderRefund getData() {
        return data;
    }

    public String getDate() {
        return FormatUtils.nullToEmpty(date);
    }

    public String getLine_id() {
        return FormatUtils.nullToEmpty(line_id);
    }

    public TravelLineInfo getLine_info() {
        return line_info;
    }

    public String getOrder_id() {
        return FormatUtils.nullToEmpty(order_id);
    }

    public TravelLineOrderInfo getOrder_info() {
        return order_info;
    }

    public int getPassenger_num() {
        return passenger_num;
    }

    public List<TravelLinePassenger> getPassengers() {
        // Stores an empty list on first access, so a refund without passengers reads as size 0 and
        // later additions stay on this object.
        if(passengers == null) {
            passengers = new ArrayList<>();
        }
        return passengers;
    }

    public String getRefund_id() {
        return FormatUtils.nullToEmpty(refund_id);
    }

    public int getRefund_price() {
        return refund_price;
    }

    public String getRefund_reason() {
        return FormatUtils.nullToEmpty(refund_reason);
    }

    public String getRefuse_resaon() {
        return FormatUtils.nullToEmpty(refuse_resaon);
    }

    public String getService_phone() {
        return FormatUtils.nullToEmpty(service_phone);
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

    public void setData(TravelLineOrderRefund data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public void setLine_info(TravelLineInfo line_info) {
        this.line_info = line_info;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_info(TravelLineOrderInfo order_info) {
        this.order_info = order_info;
    }

    public void setPassenger_num(int passenger_num) {
        this.passenger_num = passenger_num;
    }

    public void setPassengers(List<TravelLinePassenger> passengers) {
        this.passengers = passengers;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public void setRefund_price(int refund_price) {
        this.refund_price = refund_price;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public void setRefuse_resaon(String refuse_resaon) {
        this.refuse_resaon = refuse_resaon;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public boolean isValid() {
        // Checks the nested payload rather than this object's own fields: data, data.order_info
        // and data.line_info must all be non-null. A response whose data has line_info but no
        // order_info therefore fails.
        return data != null && data.order_info != null && data.line_info != null;
    }


    /**
     * Declared as an annotation type only to group int constants, and nothing here applies it. The
     * values are 1 auditing, 2 refunding, 3 audit failure, 4 refund success and 5 refund failure,
     * so the declarations are not in numeric order.
     */
    public @interface REFUND_STATUS {
        int REFUNDING = 2;
        int AUDITING = 1;
        int AUDIT_FAILURE = 3;
        int REFUND_SUCCESS = 4;
        int REFUND_FAILURE = 5;
    }
}
