/*
 * Holds the summary of one order: ids, contact, status, times, permission flags, ticket counts and
 * price parts, and moves them across an Android Parcel. Money is stored as int, and the *_yuan
 * getters divide it by 100 before handing it to FormatUtils.formatDoubleDefault. Most String
 * getters pass their field through FormatUtils.nullToEmpty instead of returning it raw.
 * writeToParcel and the Parcel constructor must visit the fields in the same order with the same
 * types, and CREATOR is what Parcel calls to rebuild an instance from that stream.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class AirOrderBasic implements Parcelable {
    private String  uid;
    private String  contact_mobile;
    private String  order_id;
    private String  flight_number;
    private int     status_display;
    private String  status_display_name;
    private String  pay_way;
    private boolean need_delivery;
    private String  create_time;
    private String  pay_time;
    private String  pay_expire_time;
    private String  refund_finish_time;
    private String  cancel_reason;
    /**
     * Payment price as an int; getActual_amount_yuan divides it by 100, so a stored 12345 is
     * formatted from 123.45.
     */
    private int     actual_amount; // 支付价格

    private String order_desc;
    private boolean refund_able;  // 是否可以退票，是否可以申请退票
    private boolean cancel_able;  // 是否可以取消，是否可以申请取消
    private String  ticket_out_time;
    private String  cancel_time;

    private String  nick_name;
    private String  flight_class_name;
    private String  supplier_name;
    private String  supplier_phone;

    private String ota_order_id;   // OTA 订单号
    private String ota_external_no; // OTA 订单流水号
    private String ota_pay_time;

    private boolean pay_able;

    private int adult_nums;  //成人票数量
    private int child_nums;  //儿童票数量

    /**
     * Adult and child price parts share the int scale of actual_amount wherever a _yuan getter
     * exists; child_tax and child_oil have no such getter and come back only as raw ints.
     */
    private int adult_price;
    private int adult_tax;  // 机建费
    private int adult_oil;  // 燃油费
    private int child_price;
    private int child_tax;
    private int child_oil;

    /**
     * Leaves every field at its Java default (null, 0, false) until setters or another writer fill
     * it.
     */
    public AirOrderBasic() {
    }

    public int getActual_amount() {
        return actual_amount;
    }

    /**
     * Divides by 100f rather than 100 so the fraction survives: 1999 / 100f is 19.99, while int
     * division 1999 / 100 would give 19.
     */
    public String getActual_amount_yuan() {
        return FormatUtils.formatDoubleDefault(actual_amount / 100f);
    }

    public int getAdult_nums() {
        return adult_nums;
    }

    public int getAdult_oil() {
        return adult_oil;
    }

    /**
     * Same conversion as getActual_amount_yuan: 3500 is passed on as 35.0.
     */
    public String getAdult_oil_yuan() {
        return FormatUtils.formatDoubleDefault(adult_oil / 100f);
    }

    public int getAdult_price() {
        return adult_price;
    }

    public String getAdult_price_yuan() {
        return FormatUtils.formatDoubleDefault(adult_price / 100f);
    }

    public int getAdult_tax() {
        return adult_tax;
    }

    public String getAdult_tax_yuan() {
        return FormatUtils.formatDoubleDefault(adult_tax / 100f);
    }

    /**
     * String getters return the FormatUtils.nullToEmpty result instead of the field itself, which
     * stays null when nothing set it.
     */
    public String getCancel_reason() {
        return FormatUtils.nullToEmpty(cancel_reason);
    }

    public String getCancel_time() {
        return FormatUtils.nullToEmpty(cancel_time);
    }

    public int getChild_nums() {
        return child_nums;
    }

    public int getChild_oil() {
        return child_oil;
    }

    public int getChild_price() {
        return child_price;
    }

    public String getChild_price_yuan() {
        return FormatUtils.formatDoubleDefault(child_price / 100f);
    }

    public int getChild_tax() {
        return child_tax;
    }

    public String getContact_mobile() {
        return FormatUtils.nullToEmpty(contact_mobile);
    }

    public String getCreate_time() {
        return FormatUtils.nullToEmpty(create_time);
    }

    public String getFlight_class_name() {
        return FormatUtils.nullToEmpty(flight_class_name);
    }

    public String getFlight_number() {
        return FormatUtils.nullToEmpty(flight_number);
    }

    public String getNick_name() {
        return FormatUtils.nullToEmpty(nick_name);
    }

    public String getOrder_desc() {
        return FormatUtils.nullToEmpty(order_desc);
    }

    public String getOrder_id() {
        return FormatUtils.nullToEmpty(order_id);
    }

    public String getOta_external_no() {
        return FormatUtils.nullToEmpty(ota_external_no);
    }

    public String getOta_order_id() {
        return FormatUtils.nullToEmpty(ota_order_id);
    }

    public String getOta_pay_time() {
        return FormatUtils.nullToEmpty(ota_pay_time);
    }

    public String getPay_expire_time() {
        return FormatUtils.nullToEmpty(pay_expire_time);
    }

    public String getPay_time() {
        return FormatUtils.nullToEmpty(pay_time);
    }

    public String getPay_way() {
        return FormatUtils.nullToEmpty(pay_way);
    }

    public String getRefund_finish_time() {
        return FormatUtils.nullToEmpty(refund_finish_time);
    }

    /**
     * Returned raw as an int, next to the separate status_display_name string; the meaning of each
     * value is not defined in this class.
     */
    public int getStatus_display() {
        return status_display;
    }

    public String getStatus_display_name() {
        return FormatUtils.nullToEmpty(status_display_name);
    }

    public String getSupplier_name() {
        return FormatUtils.nullToEmpty(supplier_name);
    }

    public String getSupplier_phone() {
        return FormatUtils.nullToEmpty(supplier_phone);
    }

    public String getTicket_out_time() {
        return FormatUtils.nullToEmpty(ticket_out_time);
    }

    public String getUid() {
        return FormatUtils.nullToEmpty(uid);
    }

    /**
     * The boolean getters return the stored flag directly, and it is false unless a setter or the
     * Parcel constructor sets it.
     */
    public boolean isCancel_able() {
        return cancel_able;
    }

    public boolean isNeed_delivery() {
        return need_delivery;
    }

    public boolean isPay_able() {
        return pay_able;
    }

    public boolean isRefund_able() {
        return refund_able;
    }

    /**
     * Setters store the value as given, with no check. supplier_name, supplier_phone, adult_price,
     * adult_tax, adult_oil, child_tax and child_oil have no setter, so in the shown code only the
     * Parcel constructor fills them.
     */
    public void setActual_amount(int actual_amount) {
        this.actual_amount = actual_amount;
    }

    public void setAdult_nums(int adult_nums) {
        this.adult_nums = adult_nums;
    }

    public void setCancel_able(boolean cancel_able) {
        this.cancel_able = cancel_able;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public void setChild_nums(int child_nums) {
        this.child_nums = child_nums;
    }

    public void setChild_price(int child_price) {
        this.child_price = child_price;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFlight_class_name(String flight_class_name) {
        this.flight_class_name = flight_class_name;
    }

    public void setFlight_number(String flight_number) {
        this.flight_number = flight_number;
    }

    public void setNeed_delivery(boolean need_delivery) {
        this.need_delivery = need_delivery;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOta_external_no(String ota_external_no) {
        this.ota_external_no = ota_external_no;
    }

    public void setOta_order_id(String ota_order_id) {
        this.ota_order_id = ota_order_id;
    }

    public void setOta_pay_time(String ota_pay_time) {
        this.ota_pay_time = ota_pay_time;
    }

    public void setPay_able(boolean pay_able) {
        this.pay_able = pay_able;
    }

    public void setPay_expire_time(String pay_expire_time) {
        this.pay_expire_time = pay_expire_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public void setRefund_able(boolean refund_able) {
        this.refund_able = refund_able;
    }

    public void setRefund_finish_time(String refund_finish_time) {
        this.refund_finish_time = refund_finish_time;
    }

    public void setStatus_display(int status_display) {
        this.status_display = status_display;
    }

    public void setStatus_display_name(String status_display_name) {
        this.status_display_name = status_display_name;
    }

    public void setTicket_out_time(String ticket_out_time) {
        this.ticket_out_time = ticket_out_time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 0 means the parcelled form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.contact_mobile);
        dest.writeString(this.order_id);
        dest.writeString(this.flight_number);
        dest.writeInt(this.status_display);
        dest.writeString(this.status_display_name);
        dest.writeString(this.pay_way);
        // Booleans travel as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.need_delivery ? (byte) 1 : (byte) 0);
        dest.writeString(this.create_time);
        dest.writeString(this.pay_time);
        dest.writeString(this.pay_expire_time);
        dest.writeString(this.refund_finish_time);
        dest.writeString(this.cancel_reason);
        // actual_amount is written between cancel_reason and order_desc, not in declaration order,
        // and the constructor reads it at this same position.
        dest.writeInt(this.actual_amount);
        dest.writeString(this.order_desc);
        dest.writeByte(this.refund_able ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cancel_able ? (byte) 1 : (byte) 0);
        dest.writeString(this.ticket_out_time);
        dest.writeString(this.cancel_time);
        dest.writeString(this.nick_name);
        dest.writeString(this.flight_class_name);
        dest.writeString(this.supplier_name);
        dest.writeString(this.supplier_phone);
        dest.writeString(this.ota_order_id);
        dest.writeString(this.ota_external_no);
        dest.writeString(this.ota_pay_time);
        dest.writeByte(this.pay_able ? (byte) 1 : (byte) 0);
        // The ticket counts and all six price parts end the stream, so fields added later are
        // safest appended after child_oil on both sides.
        dest.writeInt(this.adult_nums);
        dest.writeInt(this.child_nums);
        dest.writeInt(this.adult_price);
        dest.writeInt(this.adult_tax);
        dest.writeInt(this.adult_oil);
        dest.writeInt(this.child_price);
        dest.writeInt(this.child_tax);
        dest.writeInt(this.child_oil);
    }

    /**
     * Reads in exactly the writeToParcel order. If one read is moved or dropped, every later field
     * is read from the wrong offset, and strings and ints end up in each other's slots.
     */
    protected AirOrderBasic(Parcel in) {
        this.uid = in.readString();
        this.contact_mobile = in.readString();
        this.order_id = in.readString();
        this.flight_number = in.readString();
        this.status_display = in.readInt();
        this.status_display_name = in.readString();
        this.pay_way = in.readString();
        this.need_delivery = in.readByte() != 0;
        this.create_time = in.readString();
        this.pay_time = in.readString();
        this.pay_expire_time = in.readString();
        this.refund_finish_time = in.readString();
        this.cancel_reason = in.readString();
        this.actual_amount = in.readInt();
        this.order_desc = in.readString();
        this.refund_able = in.readByte() != 0;
        this.cancel_able = in.readByte() != 0;
        this.ticket_out_time = in.readString();
        this.cancel_time = in.readString();
        this.nick_name = in.readString();
        this.flight_class_name = in.readString();
        this.supplier_name = in.readString();
        this.supplier_phone = in.readString();
        this.ota_order_id = in.readString();
        this.ota_external_no = in.readString();
        this.ota_pay_time = in.readString();
        this.pay_able = in.readByte() != 0;
        this.adult_nums = in.readInt();
        this.child_nums = in.readInt();
        this.adult_price = in.readInt();
        this.adult_tax = in.readInt();
        this.adult_oil = in.readInt();
        this.child_price = in.readInt();
        this.child_tax = in.readInt();
        this.child_oil = in.readInt();
    }

    /**
     * Parcel finds this static CREATOR field to rebuild instances, for example when an
     * AirOrderInfo.DataBean reads its order_basic.
     */
    public static final Creator<AirOrderBasic> CREATOR = new Creator<AirOrderBasic>() {
        @Override
        public AirOrderBasic createFromParcel(Parcel source) {
            return new AirOrderBasic(source);
        }

        @Override
        public AirOrderBasic[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new AirOrderBasic[size];
        }
    };
}
