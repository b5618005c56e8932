/*
 * Top-level order record: strings for type, status, goods name, id, amounts, refund and coupon
 * type, plus one nested block per business kind (line, traffic, hotel, flight, online ticket,
 * ticket, charter, free). Getters for the line, hotel, flight, online ticket, ticket and free
 * blocks create and store an empty instance on first access, so they never return null. Traffic,
 * charter, batch description, type_cn and the merge-pay flag come back as stored. The other string
 * getters go through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class OrderData {

    private String type;
    private String type_cn;
    private String description;
    private String order_status_name;
    private String order_status;
    private String goods_name;
    private String order_id;
    /**
     * The two amount fields are kept side by side as strings; nothing here converts one into the
     * other.
     */
    private String pay_amount;
    private String pay_amount_yuan;
    private String is_refund;
    private String coupon_type;
    private OrderLineInfo line_info;
    private TrafficInfo traffic_info;
    private OrderHotelInfo hotel_info;
    private OrderFlightInfo flight_info;
    private OnlineTicketInfo online_ticket;
    private OrderTicketInfo ticket_info;
    private OrderChartereInfo chartere_info;
    /**
     * Gson skips transient fields, so this is never filled from or written to JSON; it is public
     * so callers can set it directly.
     */
    public transient String app_my_trip_list_date;
    private String batch_desc;

    private OrderFreeInfo free_info;

    /**
     * Gson's SerializedName binds the JSON key is_can_merge_pay to a differently named field. The
     * boxed Boolean stays null when the key is absent, so unboxing getCanMergePay in a caller
     * throws NullPointerException.
     */
    @SerializedName("is_can_merge_pay")
    private Boolean isCanMergePay;


    public String getBatch_desc() {
        return batch_desc;
    }

    public Boolean getCanMergePay() {
        return isCanMergePay;
    }

    public OrderChartereInfo getChartere_info() {
        return chartere_info;
    }

    public String getCoupon_type() {
        return FormatUtils.nullToEmpty(coupon_type);
    }

    public String getDescription() {
        return FormatUtils.nullToEmpty(description);
    }

    public OrderFlightInfo getFlight_info() {
        // The getter creates and stores an empty instance, so it changes the object: after this
        // call flight_info is non-null, and later null checks or serialization see an empty block
        // rather than none. The same pattern holds for the other lazy getters below.
        if (flight_info == null) {
            flight_info = new OrderFlightInfo();
        }
        return flight_info;
    }

    public OrderFreeInfo getFree_info() {
        if (free_info == null) {
            free_info = new OrderFreeInfo();
        }
        return free_info;
    }

    public String getGoods_name() {
        return FormatUtils.nullToEmpty(goods_name);
    }

    public OrderHotelInfo getHotel_info() {
        if (hotel_info == null) {
            hotel_info = new OrderHotelInfo();
        }
        return hotel_info;
    }

    public String getIs_refund() {
        return FormatUtils.nullToEmpty(is_refund);
    }

    public OrderLineInfo getLine_info() {
        if (line_info == null) {
            line_info = new OrderLineInfo();
        }
        return line_info;
    }

    public OnlineTicketInfo getOnline_ticket() {
        if (online_ticket == null) {
            online_ticket = new OnlineTicketInfo();
        }
        return online_ticket;
    }

    public String getOrder_id() {
        return FormatUtils.nullToEmpty(order_id);
    }

    public String getOrder_status() {
        return FormatUtils.nullToEmpty(order_status);
    }

    public String getOrder_status_name() {
        return FormatUtils.nullToEmpty(order_status_name);
    }

    public String getPay_amount() {
        return FormatUtils.nullToEmpty(pay_amount);
    }

    public String getPay_amount_yuan() {
        return FormatUtils.nullToEmpty(pay_amount_yuan);
    }

    public OrderTicketInfo getTicket_info() {
        if (ticket_info == null) {
            ticket_info = new OrderTicketInfo();
        }
        return ticket_info;
    }

    /**
     * No default is created here, so callers must handle null.
     */
    public TrafficInfo getTraffic_info() {
        return traffic_info;
    }

    public String getType() {
        return FormatUtils.nullToEmpty(type);
    }

    /**
     * Returned as stored and may be null, whereas getType passes its value through
     * FormatUtils.nullToEmpty.
     */
    public String getType_cn() {
        return type_cn;
    }

    public void setBatch_desc(String batch_desc) {
        this.batch_desc = batch_desc;
    }

    public void setCanMergePay(Boolean canMergePay) {
        isCanMergePay = canMergePay;
    }

    public void setChartere_info(OrderChartereInfo chartere_info) {
        this.chartere_info = chartere_info;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlight_info(OrderFlightInfo flight_info) {
        this.flight_info = flight_info;
    }

    public void setFree_info(OrderFreeInfo free_info) {
        this.free_info = free_info;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setHotel_info(OrderHotelInfo hotel_info) {
        this.hotel_info = hotel_info;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public void setLine_info(OrderLineInfo line_info) {
        this.line_info = line_info;
    }

    public void setOnline_ticket(OnlineTicketInfo online_ticket) {
        this.online_ticket = online_ticket;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setPay_amount_yuan(String pay_amount_yuan) {
        this.pay_amount_yuan = pay_amount_yuan;
    }

    public void setTicket_info(OrderTicketInfo ticket_info) {
        this.ticket_info = ticket_info;
    }

    public void setTraffic_info(TrafficInfo traffic_info) {
        this.traffic_info = traffic_info;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_cn(String type_cn) {
        this.type_cn = type_cn;
    }

}
