/*
 * Carries an order created for payment: identifiers, status, goods name, an amount stored as an
 * int in hundredths, a countdown in seconds, a pay-permission flag and a nested FlightPayment.
 * isValid combines these fields with FlightPayment.isValid to decide whether the order may go on
 * to payment, and getPay_amount_yuan turns the amount into display text. The object crosses
 * Android Parcels. writeToParcel and the protected constructor share one fixed field order, which
 * differs from the declaration order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class FlightCreateOrder implements Parcelable {
    private String uid;
    private String order_id;
    private String order_status;
    private String order_status_name;
    private String goods_name;
    private int pay_amount;
    private String type;
    /**
     * isValid accepts only the value 1. The class has no setter for this field, and the default 0
     * fails that check.
     */
    private int is_can_pay;
    private FlightPayment payment_info;
    private int pay_left_second;

    public FlightCreateOrder() {
    }

    public String getGoods_name() {
        return FormatUtils.nullToEmpty(goods_name);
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

    public int getPay_amount() {
        return pay_amount;
    }

    /**
     * Divides by 100F before formatting, so a pay_amount of 1999 becomes 19.99F; the int field
     * itself is left unchanged.
     */
    public String getPay_amount_yuan() {
        return FormatUtils.formatDoubleDefault(pay_amount / 100F);
    }

    public int getPay_left_second() {
        return pay_left_second;
    }

    public FlightPayment getPayment_info() {
        return payment_info;
    }

    public String getType() {
        return FormatUtils.nullToEmpty(type);
    }

    public String getUid() {
        return FormatUtils.nullToEmpty(uid);
    }

    /**
     * Returns true only when every check passes: a non-empty order_id, pay_left_second and
     * pay_amount both above zero, is_can_pay equal to 1, and a non-null payment_info whose own
     * isValid is true. For example, an order with amount 1999 and 0 seconds left is invalid.
     */
    public boolean isValid() {
        return !(TextUtils.isEmpty(order_id) || pay_left_second <= 0 || pay_amount <= 0 ||
                is_can_pay != 1 || payment_info == null || !payment_info.isValid());
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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

    public void setPay_amount(int pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setPay_left_second(int pay_left_second) {
        this.pay_left_second = pay_left_second;
    }

    public void setPayment_info(FlightPayment payment_info) {
        this.payment_info = payment_info;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uid);
        parcel.writeString(this.order_id);
        parcel.writeString(this.order_status);
        parcel.writeString(this.goods_name);
        parcel.writeInt(this.pay_amount);
        parcel.writeString(this.type);
        parcel.writeInt(this.pay_left_second);
        parcel.writeString(this.order_status_name);
        parcel.writeParcelable(this.payment_info, i);
        parcel.writeInt(this.is_can_pay);
    }

    public static final Creator<FlightCreateOrder> CREATOR = new Creator<FlightCreateOrder>() {
        @Override
        public FlightCreateOrder createFromParcel(Parcel in) {
            return new FlightCreateOrder(in);
        }

        @Override
        public FlightCreateOrder[] newArray(int size) {
            return new FlightCreateOrder[size];
        }
    };

    protected FlightCreateOrder(Parcel in) {
        this.uid = in.readString();
        this.order_id = in.readString();
        this.order_status = in.readString();
        this.goods_name = in.readString();
        this.pay_amount = in.readInt();
        this.type = in.readString();
        this.pay_left_second = in.readInt();
        this.order_status_name = in.readString();
        // Uses FlightPayment's class loader so the nested Parcelable can be rebuilt as the right
        // class.
        this.payment_info = in.readParcelable(FlightPayment.class.getClassLoader());
        this.is_can_pay = in.readInt();
    }
}
