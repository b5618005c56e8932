/*
 * Plain data holder for one fee rule: a fee amount, a start and end hour, a rate, a minimum fee, a
 * base price and a charge_stand string, each with a getter and setter. It is Parcelable field by
 * field, and writeToParcel and the Parcel constructor must move the same seven values in the same
 * order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class FlightRefundEndorseRule implements Parcelable {
    private int amount; // 退票费
    private int window_begin_hour; // 起飞前/后固定退改规则起始时间，单位：小时
    private int window_end_hour; // 同上,
    private double rate; // 手续费率
    private int li_min_expense; // 手续费最低金额
    private int base_price; // 退改手续费基准价格
    /**
     * The only String field; getCharge_stand returns it as stored, so it may be null, unlike the
     * string getters in FlightStopInfo.
     */
    private String charge_stand;

    /**
     * Reads int, int, int, double, int, int, String, the order writeToParcel writes them in. A new
     * field must go at the same position in both methods, or every later value shifts.
     */
    protected FlightRefundEndorseRule(Parcel in) {
        this.amount = in.readInt();
        this.window_begin_hour = in.readInt();
        this.window_end_hour = in.readInt();
        // Rate is the one double, so it needs readDouble here and writeDouble on the write side;
        // reading it as an int would misalign every field after it.
        this.rate = in.readDouble();
        this.li_min_expense = in.readInt();
        this.base_price = in.readInt();
        this.charge_stand = in.readString();
    }

    public int getAmount() {
        return amount;
    }

    public int getBase_price() {
        return base_price;
    }

    public String getCharge_stand() {
        return charge_stand;
    }

    public int getLi_min_expense() {
        return li_min_expense;
    }

    public double getRate() {
        return rate;
    }

    public int getWindow_begin_hour() {
        return window_begin_hour;
    }

    public int getWindow_end_hour() {
        return window_end_hour;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBase_price(int base_price) {
        this.base_price = base_price;
    }

    public void setCharge_stand(String charge_stand) {
        this.charge_stand = charge_stand;
    }

    public void setLi_min_expense(int li_min_expense) {
        this.li_min_expense = li_min_expense;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setWindow_begin_hour(int window_begin_hour) {
        this.window_begin_hour = window_begin_hour;
    }

    public void setWindow_end_hour(int window_end_hour) {
        this.window_end_hour = window_end_hour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * FlightProductRefundEndorse passes this CREATOR to createTypedArrayList to rebuild each
     * element of its lists.
     */
    public static final Creator<FlightRefundEndorseRule> CREATOR = new Creator<FlightRefundEndorseRule>() {
        @Override
        public FlightRefundEndorseRule createFromParcel(Parcel source) {
            return new FlightRefundEndorseRule(source);
        }

        @Override
        public FlightRefundEndorseRule[] newArray(int size) {
            return new FlightRefundEndorseRule[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw field values with no checks, so negative amounts or an end hour before
        // the start hour pass through unchanged.
        dest.writeInt(this.amount);
        dest.writeInt(this.window_begin_hour);
        dest.writeInt(this.window_end_hour);
        dest.writeDouble(this.rate);
        dest.writeInt(this.li_min_expense);
        dest.writeInt(this.base_price);
        dest.writeString(this.charge_stand);
    }
}
