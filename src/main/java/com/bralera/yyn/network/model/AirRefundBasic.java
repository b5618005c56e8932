/*
 * Holds the details of one air-ticket refund: ids, reason, fees, status, manager handling,
 * timestamps and the names of refunded people. It implements Parcelable so it can be passed
 * between Android components. writeToParcel and the Parcel constructor handle the same twenty
 * fields in one fixed order, and CREATOR rebuilds instances from that stream. String getters pass
 * through FormatUtils.nullToEmpty, while the int getters and getRefund_person_name return raw
 * values. getManager_refund_fee_yuan is the only derived value, formatting manager_refund_fee
 * divided by 100.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class AirRefundBasic implements Parcelable {
    private String order_id;
    private String refund_reason;
    private String refund_id;
    /**
     * refund_fee, manager_refund_fee and refund_amount are independent ints. Only
     * manager_refund_fee has a divided-by-100 view in this class.
     */
    private int refund_fee;
    private int refund_status;
    private String manager_reject_reason;
    /**
     * Times are kept as strings exactly as set; nothing in this class parses, orders or compares
     * them.
     */
    private String refund_apply_time;
    private String takeoff_time;
    private int manager_refund_fee;
    private String manager_operate_time;
    private String manager_operator_user;
    private String create_time;
    private String update_time;
    private String flight_number;
    private String contact_mobile;
    private int refund_amount;
    private String show_status_name;
    private int refund_type;
    private String refund_type_name;
    /**
     * Has a getter and is parceled, but there is no setter among these accessors, so a freshly
     * constructed instance keeps it null.
     */
    private String[] refund_person_name;

    public AirRefundBasic() {
    }

    public String getContact_mobile() {
        return FormatUtils.nullToEmpty(contact_mobile);
    }

    public String getCreate_time() {
        return FormatUtils.nullToEmpty(create_time);
    }

    public String getFlight_number() {
        return FormatUtils.nullToEmpty(flight_number);
    }

    public String getManager_operate_time() {
        return FormatUtils.nullToEmpty(manager_operate_time);
    }

    public String getManager_operator_user() {
        return FormatUtils.nullToEmpty(manager_operator_user);
    }

    public int getManager_refund_fee() {
        return manager_refund_fee;
    }


    /**
     * The cast to float makes the division fractional, so 12345 becomes 123.45 rather than the
     * integer 123, and 0 gives 0.0. FormatUtils.formatDoubleDefault then turns that number into
     * text, and decimal places and rounding come from that helper.
     */
    public String getManager_refund_fee_yuan() {
        return FormatUtils.formatDoubleDefault(((float)manager_refund_fee)/100);
    }

    public String getManager_reject_reason() {
        return FormatUtils.nullToEmpty(manager_reject_reason);
    }

    public String getOrder_id() {
        return FormatUtils.nullToEmpty(order_id);
    }

    public int getRefund_amount() {
        return refund_amount;
    }

    public String getRefund_apply_time() {
        return FormatUtils.nullToEmpty(refund_apply_time);
    }

    public int getRefund_fee() {
        return refund_fee;
    }

    public String getRefund_id() {
        return FormatUtils.nullToEmpty(refund_id);
    }

    /**
     * Returns the stored array itself, so a null field comes back as null and edits by the caller
     * change this object.
     */
    public String[] getRefund_person_name() {
        return refund_person_name;
    }

    public String getRefund_reason() {
        return  FormatUtils.nullToEmpty(refund_reason);
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getRefund_type() {
        return refund_type;
    }

    public String getRefund_type_name() {
        return FormatUtils.nullToEmpty(refund_type_name);
    }

    public String getShow_status_name() {
        return FormatUtils.nullToEmpty(show_status_name);
    }

    public String getTakeoff_time() {
        return FormatUtils.nullToEmpty(takeoff_time);
    }

    public String getUpdate_time() {
        return FormatUtils.nullToEmpty(update_time);
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFlight_number(String flight_number) {
        this.flight_number = flight_number;
    }

    public void setManager_operate_time(String manager_operate_time) {
        this.manager_operate_time = manager_operate_time;
    }

    public void setManager_operator_user(String manager_operator_user) {
        this.manager_operator_user = manager_operator_user;
    }

    public void setManager_refund_fee(int manager_refund_fee) {
        this.manager_refund_fee = manager_refund_fee;
    }

    public void setManager_reject_reason(String manager_reject_reason) {
        this.manager_reject_reason = manager_reject_reason;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setRefund_amount(int refund_amount) {
        this.refund_amount = refund_amount;
    }

    public void setRefund_apply_time(String refund_apply_time) {
        this.refund_apply_time = refund_apply_time;
    }

    public void setRefund_fee(int refund_fee) {
        this.refund_fee = refund_fee;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
    }

    public void setRefund_type_name(String refund_type_name) {
        this.refund_type_name = refund_type_name;
    }

    public void setShow_status_name(String show_status_name) {
        this.show_status_name = show_status_name;
    }

    public void setTakeoff_time(String takeoff_time) {
        this.takeoff_time = takeoff_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order is the wire format and must match the Parcel constructor exactly. Slots are
     * positional, so swapping two ints, for example refund_fee and refund_status, would silently
     * exchange their values instead of failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.refund_reason);
        dest.writeString(this.refund_id);
        dest.writeInt(this.refund_fee);
        dest.writeInt(this.refund_status);
        dest.writeString(this.manager_reject_reason);
        dest.writeString(this.refund_apply_time);
        dest.writeString(this.takeoff_time);
        dest.writeInt(this.manager_refund_fee);
        dest.writeString(this.manager_operate_time);
        dest.writeString(this.manager_operator_user);
        dest.writeString(this.create_time);
        dest.writeString(this.update_time);
        dest.writeString(this.flight_number);
        dest.writeString(this.contact_mobile);
        dest.writeInt(this.refund_amount);
        dest.writeString(this.show_status_name);
        dest.writeInt(this.refund_type);
        dest.writeString(this.refund_type_name);
        // writeStringArray records null differently from an empty array, and createStringArray in
        // the constructor turns it back into null.
        dest.writeStringArray(this.refund_person_name);
    }

    protected AirRefundBasic(Parcel in) {
        this.order_id = in.readString();
        this.refund_reason = in.readString();
        this.refund_id = in.readString();
        this.refund_fee = in.readInt();
        this.refund_status = in.readInt();
        this.manager_reject_reason = in.readString();
        this.refund_apply_time = in.readString();
        this.takeoff_time = in.readString();
        this.manager_refund_fee = in.readInt();
        this.manager_operate_time = in.readString();
        this.manager_operator_user = in.readString();
        this.create_time = in.readString();
        this.update_time = in.readString();
        this.flight_number = in.readString();
        this.contact_mobile = in.readString();
        this.refund_amount = in.readInt();
        this.show_status_name = in.readString();
        this.refund_type = in.readInt();
        this.refund_type_name = in.readString();
        this.refund_person_name = in.createStringArray();
    }

    /**
     * The Parcelable mechanism uses this public static field by name. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<AirRefundBasic> CREATOR = new Parcelable
            .Creator<AirRefundBasic>() {
        @Override
        public AirRefundBasic createFromParcel(Parcel source) {
            return new AirRefundBasic(source);
        }

        @Override
        public AirRefundBasic[] newArray(int size) {
            return new AirRefundBasic[size];
        }
    };
}
