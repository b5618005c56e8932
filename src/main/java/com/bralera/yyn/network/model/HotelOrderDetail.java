/*
 * Holds the result of a hotel order detail request as a tree of plain value objects.
 * HotelOrderDetail extends NetResponse and adds one DataBean, which carries the order's
 * identifiers, hotel and room, stay dates, price, payment, cancellation, refund, invoice and
 * face-check values. DataBean also holds a nested TradeInfoBean, a SmartHotelInfo, and lists of
 * contact persons and nightly rates, and SmartHotelInfo in turn holds a list of CustomInfo. No
 * method computes anything: each getter returns its field, passes a String field through
 * FormatUtils.nullToEmpty, or, for two list fields, creates and stores an empty ArrayList on first
 * read.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The body adds only the data field and its accessors on top of NetResponse, so any status or
 * message a response carries comes from the parent type.
 */
public class HotelOrderDetail extends NetResponse {

    /**
     * Stays null until setData is called, and getData returns it unchanged, so callers must check
     * for null before reaching into the order.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One order record. Its String getters come in two kinds: most pass the field through
     * FormatUtils.nullToEmpty, while the penalty, prepay and refund getters return the field as
     * stored and so yield null when it was never set. Int fields read as 0 and boolean fields as
     * false when never set, so an absent value cannot be told apart from a real zero or false.
     */
    public static class DataBean {

        /**
         * The numeric id is an int, while order_id and ota_order_id are Strings; the setters take
         * exactly these types, so changing one means changing its getter and setter as well.
         */
        private int id;
        private String order_id;
        private String ota_order_id;
        private String ota_status;
        private String supplier;
        private String city_id;
        private String district_id;
        private String hotel_id;
        private String hotel_name;
        private String hotel_phone;
        private String hotel_address;
        private String room_type_id;
        private String room_name;
        private String rate_plan_id;
        private String rate_plan_name;
        private String room_id;
        private String red_packet_id;
        /**
         * The red packet amount is an int, while total_price and refund_price are Strings, so any
         * arithmetic across them must parse the Strings first; for example, a total of "300" and a
         * packet of 20 cannot be subtracted until the total is parsed.
         */
        private int red_packet_money;
        private String poi;
        private String change_rule;
        private String penalty_to_customer;
        private String prepay_rule;
        private String prepay_rule_tag;
        private String confirmation_type;
        private String uid;
        private String customer_type;
        private String arrival_date;
        private String departure_date;
        /**
         * Room and night counts are ints here but Strings in TradeInfoBean, so copying between the
         * two needs a conversion, e.g. the int 2 here against the String "2" there.
         */
        private int number_of_rooms;
        private int number_of_night;
        private String arrival_time;
        private String latest_arrival_time;
        private String service_phone;
        /**
         * departure_time is a String here but an int in TradeInfoBean; the two fields share a name
         * but cannot be assigned to each other directly.
         */
        private String departure_time;
        private String memo;
        private String cancel_reason;
        private int cancel_reason_id;
        private String currency_code;
        private String total_price;
        /**
         * Held as an int and returned without change, so it reads 0 whenever the field was never
         * set.
         */
        private int total_price_percent;
        private String payment_no;
        private int payment_type;
        private String create_time;
        private String update_time;
        private String pay_way;
        private String pay_time;
        private String creator;
        private String updater;
        private String status;
        /**
         * has_pay is an int flag rather than a boolean, unlike the is_show_* fields below, so
         * checks against it compare numbers.
         */
        private int has_pay;
        private String status_tag;
        private String status_memo;
        private String face_notice;
        private String refund_price;
        private int has_refund;
        /**
         * refund_status is an int code, with refund_status_tag kept beside it as a separate
         * String; nothing in this class keeps the two in step.
         */
        private int refund_status;
        private String refund_status_tag;
        private String refund_reason;
        private String refund_apply_time;
        /**
         * can_cancel is an int, independent of the boolean is_show_cancel_btn; each is set on its
         * own, and no code here derives one from the other.
         */
        private int can_cancel;
        private int is_need_invoice;
        /**
         * The invoice and smart hotel objects are returned exactly as stored, so both are null
         * until their setters run.
         */
        private InvoiceInfoByBusiness invoice_info;
        private SmartHotelInfo smart_hotel_info;
        private String guid;
        // 是否是智能酒店订单
        private int is_smart_hotel;

        private String ota_cancel_time;
        private int ota_is_instant_confirm;
        private String ota_payment_deadline;
        private String ota_payment_message;
        private int order_channel;
        private int ota_account_id;
        // 刷脸入住
        private int is_face_recog;
        private int is_face_checked;

        /**
         * These four display flags are booleans, read through isIs_ getters because the field
         * names already begin with is_; each defaults to false when unset.
         */
        private boolean is_show_refund_detail_btn;
        private boolean is_show_hotel_phone_btn;
        private boolean is_show_cancel_btn;
        private boolean is_show_pay_btn;

        /**
         * Contact persons reuse the type nested in HotelProductOrderDetail, and nightly rates
         * reuse the type nested in HotelDetail, so changes to those types change what this order
         * carries.
         */
        private List<HotelProductOrderDetail.OrderContactPerson> customer_info;
        private List<HotelDetail.NightlyRatesBean> price_detail;
        /**
         * The nested trade summary is returned as stored and is null until setTrade_info runs.
         */
        private TradeInfoBean trade_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Only the returned value is substituted; the field itself keeps whatever was set,
         * including null, and the same holds for every getter built on FormatUtils.nullToEmpty.
         */
        public String getOrder_id() {
            return FormatUtils.nullToEmpty(order_id);
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOta_order_id() {
            return FormatUtils.nullToEmpty(ota_order_id);
        }

        public void setOta_order_id(String ota_order_id) {
            this.ota_order_id = ota_order_id;
        }

        public String getOta_status() {
            return FormatUtils.nullToEmpty(ota_status);
        }

        public void setOta_status(String ota_status) {
            this.ota_status = ota_status;
        }

        public String getSupplier() {
            return FormatUtils.nullToEmpty(supplier);
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getCity_id() {
            return FormatUtils.nullToEmpty(city_id);
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getDistrict_id() {
            return FormatUtils.nullToEmpty(district_id);
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        public String getHotel_id() {
            return FormatUtils.nullToEmpty(hotel_id);
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public String getHotel_name() {
            return FormatUtils.nullToEmpty(hotel_name);
        }

        public void setHotel_name(String hotel_name) {
            this.hotel_name = hotel_name;
        }

        public String getHotel_phone() {
            return FormatUtils.nullToEmpty(hotel_phone);
        }

        public void setHotel_phone(String hotel_phone) {
            this.hotel_phone = hotel_phone;
        }

        public String getHotel_address() {
            return FormatUtils.nullToEmpty(hotel_address);
        }

        public void setHotel_address(String hotel_address) {
            this.hotel_address = hotel_address;
        }

        public String getRoom_type_id() {
            return FormatUtils.nullToEmpty(room_type_id);
        }

        public void setRoom_type_id(String room_type_id) {
            this.room_type_id = room_type_id;
        }

        public String getRoom_name() {
            return FormatUtils.nullToEmpty(room_name);
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getRate_plan_id() {
            return FormatUtils.nullToEmpty(rate_plan_id);
        }

        public void setRate_plan_id(String rate_plan_id) {
            this.rate_plan_id = rate_plan_id;
        }

        public String getRate_plan_name() {
            return FormatUtils.nullToEmpty(rate_plan_name);
        }

        public void setRate_plan_name(String rate_plan_name) {
            this.rate_plan_name = rate_plan_name;
        }

        public String getRoom_id() {
            return FormatUtils.nullToEmpty(room_id);
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRed_packet_id() {
            return FormatUtils.nullToEmpty(red_packet_id);
        }

        public void setRed_packet_id(String red_packet_id) {
            this.red_packet_id = red_packet_id;
        }

        /**
         * Returns the stored int directly, so an unset packet amount reads as 0.
         */
        public int getRed_packet_money() {
            return red_packet_money;
        }

        public void setRed_packet_money(int red_packet_money) {
            this.red_packet_money = red_packet_money;
        }

        public String getPoi() {
            return FormatUtils.nullToEmpty(poi);
        }

        public void setPoi(String poi) {
            this.poi = poi;
        }

        public String getChange_rule() {
            return FormatUtils.nullToEmpty(change_rule);
        }

        public void setChange_rule(String change_rule) {
            this.change_rule = change_rule;
        }

        /**
         * Unlike the getters around it, this returns the raw field, so it yields null when the
         * value was never set; callers need their own null check here.
         */
        public String getPenalty_to_customer() {
            return penalty_to_customer;
        }

        public void setPenalty_to_customer(String penalty_to_customer) {
            this.penalty_to_customer = penalty_to_customer;
        }

        /**
         * Returns the raw field with no FormatUtils.nullToEmpty call, so a missing prepay rule
         * comes back as null.
         */
        public String getPrepay_rule() {
            return prepay_rule;
        }

        public void setPrepay_rule(String prepay_rule) {
            this.prepay_rule = prepay_rule;
        }

        /**
         * Also returned raw, so a missing prepay tag comes back as null rather than going through
         * FormatUtils.nullToEmpty.
         */
        public String getPrepay_rule_tag() {
            return prepay_rule_tag;
        }

        public void setPrepay_rule_tag(String prepay_rule_tag) {
            this.prepay_rule_tag = prepay_rule_tag;
        }

        public String getConfirmation_type() {
            return FormatUtils.nullToEmpty(confirmation_type);
        }

        public void setConfirmation_type(String confirmation_type) {
            this.confirmation_type = confirmation_type;
        }

        public String getUid() {
            return FormatUtils.nullToEmpty(uid);
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCustomer_type() {
            return FormatUtils.nullToEmpty(customer_type);
        }

        public void setCustomer_type(String customer_type) {
            this.customer_type = customer_type;
        }

        public String getArrival_date() {
            return FormatUtils.nullToEmpty(arrival_date);
        }

        public void setArrival_date(String arrival_date) {
            this.arrival_date = arrival_date;
        }

        public String getDeparture_date() {
            return FormatUtils.nullToEmpty(departure_date);
        }

        public void setDeparture_date(String departure_date) {
            this.departure_date = departure_date;
        }

        /**
         * Returns the int count directly; an unset count reads as 0, and this int differs from the
         * String count held by TradeInfoBean.
         */
        public int getNumber_of_rooms() {
            return number_of_rooms;
        }

        public void setNumber_of_rooms(int number_of_rooms) {
            this.number_of_rooms = number_of_rooms;
        }

        /**
         * Returns the int directly, so an order with no night count set reads as 0 nights.
         */
        public int getNumber_of_night() {
            return number_of_night;
        }

        public void setNumber_of_night(int number_of_night) {
            this.number_of_night = number_of_night;
        }

        public String getArrival_time() {
            return FormatUtils.nullToEmpty(arrival_time);
        }

        public void setArrival_time(String arrival_time) {
            this.arrival_time = arrival_time;
        }

        public String getLatest_arrival_time() {
            return FormatUtils.nullToEmpty(latest_arrival_time);
        }

        public void setLatest_arrival_time(String latest_arrival_time) {
            this.latest_arrival_time = latest_arrival_time;
        }

        public String getService_phone() {
            return FormatUtils.nullToEmpty(service_phone);
        }

        public void setService_phone(String service_phone) {
            this.service_phone = service_phone;
        }

        public String getDeparture_time() {
            return FormatUtils.nullToEmpty(departure_time);
        }

        public void setDeparture_time(String departure_time) {
            this.departure_time = departure_time;
        }

        public String getMemo() {
            return FormatUtils.nullToEmpty(memo);
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getCancel_reason() {
            return FormatUtils.nullToEmpty(cancel_reason);
        }

        public void setCancel_reason(String cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        public int getCancel_reason_id() {
            return cancel_reason_id;
        }

        public void setCancel_reason_id(int cancel_reason_id) {
            this.cancel_reason_id = cancel_reason_id;
        }

        public String getCurrency_code() {
            return FormatUtils.nullToEmpty(currency_code);
        }

        public void setCurrency_code(String currency_code) {
            this.currency_code = currency_code;
        }

        /**
         * The price is returned as a String, so numeric use needs parsing; Integer.parseInt, for
         * instance, throws NumberFormatException on an empty or non-numeric string.
         */
        public String getTotal_price() {
            return FormatUtils.nullToEmpty(total_price);
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public int getTotal_price_percent() {
            return total_price_percent;
        }

        public void setTotal_price_percent(int total_price_percent) {
            this.total_price_percent = total_price_percent;
        }

        public String getPayment_no() {
            return FormatUtils.nullToEmpty(payment_no);
        }

        public void setPayment_no(String payment_no) {
            this.payment_no = payment_no;
        }

        public int getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(int payment_type) {
            this.payment_type = payment_type;
        }

        public String getCreate_time() {
            return FormatUtils.nullToEmpty(create_time);
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return FormatUtils.nullToEmpty(update_time);
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getPay_way() {
            return FormatUtils.nullToEmpty(pay_way);
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public String getPay_time() {
            return FormatUtils.nullToEmpty(pay_time);
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getCreator() {
            return FormatUtils.nullToEmpty(creator);
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getUpdater() {
            return FormatUtils.nullToEmpty(updater);
        }

        public void setUpdater(String updater) {
            this.updater = updater;
        }

        public String getStatus() {
            return FormatUtils.nullToEmpty(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the int flag unchanged; an unset value reads as 0.
         */
        public int getHas_pay() {
            return has_pay;
        }

        public void setHas_pay(int has_pay) {
            this.has_pay = has_pay;
        }

        public String getStatus_tag() {
            return FormatUtils.nullToEmpty(status_tag);
        }

        public void setStatus_tag(String status_tag) {
            this.status_tag = status_tag;
        }

        public String getStatus_memo() {
            return FormatUtils.nullToEmpty(status_memo);
        }

        public void setStatus_memo(String status_memo) {
            this.status_memo = status_memo;
        }

        public String getFace_notice() {
            return FormatUtils.nullToEmpty(face_notice);
        }

        public void setFace_notice(String face_notice) {
            this.face_notice = face_notice;
        }

        /**
         * Returned raw, so an order with no refund price set gives null here, not a string.
         */
        public String getRefund_price() {
            return refund_price;
        }

        public void setRefund_price(String refund_price) {
            this.refund_price = refund_price;
        }

        public int getHas_refund() {
            return has_refund;
        }

        public void setHas_refund(int has_refund) {
            this.has_refund = has_refund;
        }

        /**
         * Returns the int refund code unchanged; an unset code reads as 0.
         */
        public int getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }

        /**
         * Returned raw; null when no refund status tag was set.
         */
        public String getRefund_status_tag() {
            return refund_status_tag;
        }

        public void setRefund_status_tag(String refund_status_tag) {
            this.refund_status_tag = refund_status_tag;
        }

        /**
         * Returned raw; null when no refund reason was set.
         */
        public String getRefund_reason() {
            return refund_reason;
        }

        public void setRefund_reason(String refund_reason) {
            this.refund_reason = refund_reason;
        }

        /**
         * Returned raw; null when no refund apply time was set.
         */
        public String getRefund_apply_time() {
            return refund_apply_time;
        }

        public void setRefund_apply_time(String refund_apply_time) {
            this.refund_apply_time = refund_apply_time;
        }

        /**
         * Returns the int as stored; it is not combined with is_show_cancel_btn anywhere in this
         * class.
         */
        public int getCan_cancel() {
            return can_cancel;
        }

        public void setCan_cancel(int can_cancel) {
            this.can_cancel = can_cancel;
        }

        public int getIs_need_invoice() {
            return is_need_invoice;
        }

        public void setIs_need_invoice(int is_need_invoice) {
            this.is_need_invoice = is_need_invoice;
        }

        /**
         * May return null; the invoice object is only present after setInvoice_info has stored
         * one.
         */
        public InvoiceInfoByBusiness getInvoice_info() {
            return invoice_info;
        }

        public void setInvoice_info(InvoiceInfoByBusiness invoice_info) {
            this.invoice_info = invoice_info;
        }

        /**
         * May return null, so callers must check it before calling getCus_info on the result, even
         * though that list getter itself never returns null.
         */
        public SmartHotelInfo getSmart_hotel_info() {
            return smart_hotel_info;
        }

        public void setSmart_hotel_info(SmartHotelInfo smart_hotel_info) {
            this.smart_hotel_info = smart_hotel_info;
        }

        public String getGuid() {
            return FormatUtils.nullToEmpty(guid);
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        /**
         * This int flag is kept apart from smart_hotel_info; setting one does not set the other,
         * so a caller reading the flag still has to check the object for null.
         */
        public int getIs_smart_hotel() {
            return is_smart_hotel;
        }

        public void setIs_smart_hotel(int is_smart_hotel) {
            this.is_smart_hotel = is_smart_hotel;
        }

        public String getOta_cancel_time() {
            return FormatUtils.nullToEmpty(ota_cancel_time);
        }

        public void setOta_cancel_time(String ota_cancel_time) {
            this.ota_cancel_time = ota_cancel_time;
        }

        public int getOta_is_instant_confirm() {
            return ota_is_instant_confirm;
        }

        public void setOta_is_instant_confirm(int ota_is_instant_confirm) {
            this.ota_is_instant_confirm = ota_is_instant_confirm;
        }

        public String getOta_payment_deadline() {
            return FormatUtils.nullToEmpty(ota_payment_deadline);
        }

        public void setOta_payment_deadline(String ota_payment_deadline) {
            this.ota_payment_deadline = ota_payment_deadline;
        }

        public String getOta_payment_message() {
            return FormatUtils.nullToEmpty(ota_payment_message);
        }

        public void setOta_payment_message(String ota_payment_message) {
            this.ota_payment_message = ota_payment_message;
        }

        /**
         * Returns the int channel code as stored; an unset value reads as 0.
         */
        public int getOrder_channel() {
            return order_channel;
        }

        public void setOrder_channel(int order_channel) {
            this.order_channel = order_channel;
        }

        public int getOta_account_id() {
            return ota_account_id;
        }

        public void setOta_account_id(int ota_account_id) {
            this.ota_account_id = ota_account_id;
        }

        /**
         * Returns the int face recognition flag unchanged; 0 when never set.
         */
        public int getIs_face_recog() {
            return is_face_recog;
        }

        public void setIs_face_recog(int is_face_recog) {
            this.is_face_recog = is_face_recog;
        }

        /**
         * Returns the int face-checked flag as stored, independent of is_face_recog; 0 when never
         * set.
         */
        public int getIs_face_checked() {
            return is_face_checked;
        }

        public void setIs_face_checked(int is_face_checked) {
            this.is_face_checked = is_face_checked;
        }

        /**
         * The doubled isIs_ prefix comes from the field name is_show_refund_detail_btn; renaming
         * the field without the getter, or the reverse, splits the two apart.
         */
        public boolean isIs_show_refund_detail_btn() {
            return is_show_refund_detail_btn;
        }

        public void setIs_show_refund_detail_btn(boolean is_show_refund_detail_btn) {
            this.is_show_refund_detail_btn = is_show_refund_detail_btn;
        }

        public boolean isIs_show_hotel_phone_btn() {
            return is_show_hotel_phone_btn;
        }

        public void setIs_show_hotel_phone_btn(boolean is_show_hotel_phone_btn) {
            this.is_show_hotel_phone_btn = is_show_hotel_phone_btn;
        }

        public boolean isIs_show_cancel_btn() {
            return is_show_cancel_btn;
        }

        public void setIs_show_cancel_btn(boolean is_show_cancel_btn) {
            this.is_show_cancel_btn = is_show_cancel_btn;
        }

        public boolean isIs_show_pay_btn() {
            return is_show_pay_btn;
        }

        public void setIs_show_pay_btn(boolean is_show_pay_btn) {
            this.is_show_pay_btn = is_show_pay_btn;
        }

        /**
         * Never returns null: on the first read with a null field it stores a new ArrayList and
         * returns that same list, so items a caller adds to the returned list stay in this object.
         * After setCustomer_info(null), the next read creates a fresh empty list.
         */
        public List<HotelProductOrderDetail.OrderContactPerson> getCustomer_info() {
            if (customer_info == null) {
                customer_info = new ArrayList<>();
            }
            return customer_info;
        }

        /**
         * Stores the caller's list reference itself, so later changes made through either
         * reference are seen by both.
         */
        public void setCustomer_info(List<HotelProductOrderDetail.OrderContactPerson> customer_info) {
            this.customer_info = customer_info;
        }

        /**
         * Unlike getCustomer_info, this does not create a list, so it returns null when no price
         * detail was set and callers must check before iterating.
         */
        public List<HotelDetail.NightlyRatesBean> getPrice_detail() {
            return price_detail;
        }

        public void setPrice_detail(List<HotelDetail.NightlyRatesBean> price_detail) {
            this.price_detail = price_detail;
        }

        /**
         * Returns the nested trade summary as stored; null until set.
         */
        public TradeInfoBean getTrade_info() {
            return trade_info;
        }

        public void setTrade_info(TradeInfoBean trade_info) {
            this.trade_info = trade_info;
        }
    }

    /**
     * Stay summary values. Every String getter here goes through FormatUtils.nullToEmpty, while
     * departure_time alone is an int. Night and room counts are Strings here, unlike the int
     * counts in DataBean.
     */
    public static class TradeInfoBean {

        private String city_name;
        private String city_id;
        private String departure_date;
        private String departure_date_weekday;
        private String arrival_date;
        private String arrival_date_weekday;
        private String arrival_time;
        /**
         * departure_time is an int here, so an unset value reads as 0, while the same name in
         * DataBean is a String.
         */
        private int departure_time;
        /**
         * Night and room counts are Strings, so comparing one with DataBean's int count needs a
         * parse first; for example, "3" must become 3 before it can equal getNumber_of_night.
         */
        private String number_of_night;
        private String number_of_rooms;
        private String change_rule;
        private String rate_plan_name;

        public String getCity_name() {
            return FormatUtils.nullToEmpty(city_name);
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCity_id() {
            return FormatUtils.nullToEmpty(city_id);
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getDeparture_date() {
            return FormatUtils.nullToEmpty(departure_date);
        }

        public void setDeparture_date(String departure_date) {
            this.departure_date = departure_date;
        }

        public String getDeparture_date_weekday() {
            return FormatUtils.nullToEmpty(departure_date_weekday);
        }

        public void setDeparture_date_weekday(String departure_date_weekday) {
            this.departure_date_weekday = departure_date_weekday;
        }

        public String getArrival_date() {
            return FormatUtils.nullToEmpty(arrival_date);
        }

        public void setArrival_date(String arrival_date) {
            this.arrival_date = arrival_date;
        }

        public String getArrival_date_weekday() {
            return FormatUtils.nullToEmpty(arrival_date_weekday);
        }

        public void setArrival_date_weekday(String arrival_date_weekday) {
            this.arrival_date_weekday = arrival_date_weekday;
        }

        public String getArrival_time() {
            return FormatUtils.nullToEmpty(arrival_time);
        }

        public void setArrival_time(String arrival_time) {
            this.arrival_time = arrival_time;
        }

        /**
         * Returns the int directly; an unset value reads as 0.
         */
        public int getDeparture_time() {
            return departure_time;
        }

        public void setDeparture_time(int departure_time) {
            this.departure_time = departure_time;
        }

        /**
         * Returned as a String, so numeric use needs parsing, and Integer.parseInt throws
         * NumberFormatException on an empty or non-numeric string.
         */
        public String getNumber_of_night() {
            return FormatUtils.nullToEmpty(number_of_night);
        }

        public void setNumber_of_night(String number_of_night) {
            this.number_of_night = number_of_night;
        }

        public String getNumber_of_rooms() {
            return FormatUtils.nullToEmpty(number_of_rooms);
        }

        public void setNumber_of_rooms(String number_of_rooms) {
            this.number_of_rooms = number_of_rooms;
        }

        public String getChange_rule() {
            return FormatUtils.nullToEmpty(change_rule);
        }

        public void setChange_rule(String change_rule) {
            this.change_rule = change_rule;
        }

        public String getRate_plan_name() {
            return FormatUtils.nullToEmpty(rate_plan_name);
        }

        public void setRate_plan_name(String rate_plan_name) {
            this.rate_plan_name = rate_plan_name;
        }
    }

    /**
     * Smart hotel values for one order: a button title and status, three URL strings, a long date,
     * a room-number flag and a list of CustomInfo entries. Its String getters go through
     * FormatUtils.nullToEmpty, and the list getter never returns null.
     */
    public static class SmartHotelInfo {

        private String btn_title;
        private String url;
        private String room_url;
        private String desc_url;
        /**
         * btn_status is an int code returned unchanged; it reads as 0 when never set.
         */
        private int btn_status;
        /**
         * The date is kept as a long and returned with no conversion; an unset value reads as 0.
         */
        private long date;
        /**
         * has_room_number is an int flag, returned as stored and 0 when unset.
         */
        private int has_room_number;
        private List<CustomInfo> cus_info;

        public String getBtn_title() {
            return FormatUtils.nullToEmpty(btn_title);
        }

        public void setBtn_title(String btn_title) {
            this.btn_title = btn_title;
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRoom_url() {
            return FormatUtils.nullToEmpty(room_url);
        }

        public void setRoom_url(String room_url) {
            this.room_url = room_url;
        }

        public String getDesc_url() {
            return FormatUtils.nullToEmpty(desc_url);
        }

        public void setDesc_url(String desc_url) {
            this.desc_url = desc_url;
        }

        public int getBtn_status() {
            return btn_status;
        }

        public void setBtn_status(int btn_status) {
            this.btn_status = btn_status;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public int getHas_room_number() {
            return has_room_number;
        }

        public void setHas_room_number(int has_room_number) {
            this.has_room_number = has_room_number;
        }

        /**
         * Same lazy pattern as getCustomer_info: a null field is replaced by a stored new
         * ArrayList on first read, so the returned list is the one this object holds and additions
         * to it persist.
         */
        public List<CustomInfo> getCus_info() {
            if (cus_info == null) {
                cus_info = new ArrayList<>();
            }
            return cus_info;
        }

        /**
         * Keeps the caller's list reference, so the caller and this object share one list; passing
         * null makes the next getCus_info call create a fresh empty list.
         */
        public void setCus_info(List<CustomInfo> cus_info) {
            this.cus_info = cus_info;
        }
    }

    /**
     * One person entry inside SmartHotelInfo, holding phone, ID card, name, uid and face URL
     * strings. Each of the five getters routes its field through FormatUtils.nullToEmpty, and each
     * setter stores its argument unchanged.
     */
    public static class CustomInfo {
        private String customer_phone;
        private String customer_idcard;
        private String customer_name;
        private String customer_uid;
        private String face_url;

        /**
         * Only the returned value goes through FormatUtils.nullToEmpty; the stored phone field
         * keeps whatever was set, including null.
         */
        public String getCustomer_phone() {
            return FormatUtils.nullToEmpty(customer_phone);
        }

        public void setCustomer_phone(String customer_phone) {
            this.customer_phone = customer_phone;
        }

        public String getCustomer_idcard() {
            return FormatUtils.nullToEmpty(customer_idcard);
        }

        public void setCustomer_idcard(String customer_idcard) {
            this.customer_idcard = customer_idcard;
        }

        public String getCustomer_name() {
            return FormatUtils.nullToEmpty(customer_name);
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getCustomer_uid() {
            return FormatUtils.nullToEmpty(customer_uid);
        }

        public void setCustomer_uid(String customer_uid) {
            this.customer_uid = customer_uid;
        }

        /**
         * Goes through FormatUtils.nullToEmpty like the other getters here, while setFace_url
         * stores its argument, null included, unchanged.
         */
        public String getFace_url() {
            return FormatUtils.nullToEmpty(face_url);
        }

        public void setFace_url(String face_url) {
            this.face_url = face_url;
        }
    }
}
