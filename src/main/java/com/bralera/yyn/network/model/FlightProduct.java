/*
 * Holds one product record: identifiers, cabin data, sale type, luggage allowance, a discount
 * rate, several prices in hundredths, a ticketing time limit, remaining seats, per-passenger-type
 * flags and a refund cost with its tag. Amount fields have raw int getters and _yuan getters that
 * divide by 100 before formatting, and string getters pass their fields through
 * FormatUtils.nullToEmpty. A nested FlightPolicy and FlightProductRule travel with the object
 * through Android Parcels. writeToParcel and the protected constructor share one 22-value order,
 * and refund_endorse_price is left out of it.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class FlightProduct implements Parcelable {
    private String p_id;
    private String product_id;
    private String traveler_category;
    private String sale_type; // 销售类型

    private String cabin_class;
    private String cabin_class_name;
    private int free_luggage_amount; // 免费行李份数

    /**
     * Stored as a double and parcelled with writeDouble, so fractional values keep full double
     * precision across a Parcel.
     */
    private double rate; // 折扣
    private String price_class;
    private int price; // 价格，单位：分
    private int adult_price;
    private int child_price;
    private int promise_ticket_minutes; // 出票时限
    /**
     * Kept as a raw int with no bounds check, so getSeat_count returns whatever was set or
     * parcelled, including 0.
     */
    private int seat_count; // 余座数

    private FlightPolicy policy;

    private FlightProductRule product_refund_endorse; // 退改规则
    /**
     * This field is transient and absent from writeToParcel. A copy rebuilt from a Parcel starts
     * at 0, and the value must be set again through setRefund_endorse_price.
     */
    private transient int refund_endorse_price; // 产品的退改费用

    /**
     * Carried through Parcels like the other ints and shown through getDelivery_fee_yuan; for
     * example, 1000 gives 10.0F before formatting.
     */
    private int delivery_fee; //配送费
    private boolean suit_adult;
    private boolean suit_child;
    private boolean suit_baby;
    private int refund_cost; // 退票费
    private String refund_cost_tag; // 退票费标签

    public FlightProduct() {
    }

    public int getAdult_price() {
        return adult_price;
    }

    /**
     * Every _yuan getter here uses float division by 100F. An adult_price of 88050 yields 880.5F,
     * while the int getter still returns 88050.
     */
    public String getAdult_price_yuan() {
        return FormatUtils.formatDoubleDefault(adult_price / 100F);
    }

    public String getCabin_class() {
        return FormatUtils.nullToEmpty(cabin_class);
    }

    public String getCabin_class_name() {
        return FormatUtils.nullToEmpty(cabin_class_name);
    }

    public int getChild_price() {
        return child_price;
    }

    public String getChild_price_yuan() {
        return FormatUtils.formatDoubleDefault(child_price / 100F);
    }

    public int getDelivery_fee() {
        return delivery_fee;
    }

    public String getDelivery_fee_yuan() {
        return FormatUtils.formatDoubleDefault(delivery_fee / 100F);
    }

    public int getFree_luggage_amount() {
        return free_luggage_amount;
    }

    public String getP_id() {
        return FormatUtils.nullToEmpty(p_id);
    }

    /**
     * Returns the nested policy directly, which may be null when none was set or parcelled; its
     * own getters give the adult tax and fuel figures.
     */
    public FlightPolicy getPolicy() {
        return policy;
    }

    public int getPrice() {
        return price;
    }

    public String getPrice_class() {
        return FormatUtils.nullToEmpty(price_class);
    }

    public String getPrice_yuan() {
        return FormatUtils.formatDoubleDefault(price / 100F);
    }

    public String getProduct_id() {
        return FormatUtils.nullToEmpty(product_id);
    }

    public FlightProductRule getProduct_refund_endorse() {
        return product_refund_endorse;
    }

    public int getPromise_ticket_minutes() {
        return promise_ticket_minutes;
    }

    public double getRate() {
        return rate;
    }

    public int getRefund_cost() {
        return refund_cost;
    }

    public String getRefund_cost_tag() {
        return FormatUtils.nullToEmpty(refund_cost_tag);
    }

    public int getRefund_endorse_price() {
        return refund_endorse_price;
    }

    /**
     * Reads the transient field, so on an unparcelled object it gives the conversion of 0 unless
     * setRefund_endorse_price has been called on it.
     */
    public String getRefund_endorse_price_yuan() {
        return FormatUtils.formatDoubleDefault(refund_endorse_price / 100F);
    }

    public String getSale_type() {
        return FormatUtils.nullToEmpty(sale_type);
    }

    public int getSeat_count() {
        return seat_count;
    }

    public String getTraveler_category() {
        return FormatUtils.nullToEmpty(traveler_category);
    }

    /**
     * The three suit flags default to false when never set, and each one is parcelled separately
     * in the order adult, child, baby.
     */
    public boolean isSuit_adult() {
        return suit_adult;
    }

    public boolean isSuit_baby() {
        return suit_baby;
    }

    public boolean isSuit_child() {
        return suit_child;
    }

    public void setCabin_class(String cabin_class) {
        this.cabin_class = cabin_class;
    }

    public void setCabin_class_name(String cabin_class_name) {
        this.cabin_class_name = cabin_class_name;
    }

    public void setFree_luggage_amount(int free_luggage_amount) {
        this.free_luggage_amount = free_luggage_amount;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public void setPolicy(FlightPolicy policy) {
        this.policy = policy;
    }

    public void setPrice_class(String price_class) {
        this.price_class = price_class;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_refund_endorse(FlightProductRule product_refund_endorse) {
        this.product_refund_endorse = product_refund_endorse;
    }

    public void setPromise_ticket_minutes(int promise_ticket_minutes) {
        this.promise_ticket_minutes = promise_ticket_minutes;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRefund_cost(int refund_cost) {
        this.refund_cost = refund_cost;
    }

    public void setRefund_cost_tag(String refund_cost_tag) {
        this.refund_cost_tag = refund_cost_tag;
    }

    public void setRefund_endorse_price(int refund_endorse_price) {
        this.refund_endorse_price = refund_endorse_price;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public void setSeat_count(int seat_count) {
        this.seat_count = seat_count;
    }

    public void setSuit_adult(boolean suit_adult) {
        this.suit_adult = suit_adult;
    }

    public void setSuit_baby(boolean suit_baby) {
        this.suit_baby = suit_baby;
    }

    public void setSuit_child(boolean suit_child) {
        this.suit_child = suit_child;
    }

    public void setTraveler_category(String traveler_category) {
        this.traveler_category = traveler_category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.p_id);
        parcel.writeString(this.product_id);
        parcel.writeString(this.traveler_category);
        parcel.writeString(this.sale_type);
        parcel.writeString(this.cabin_class);
        parcel.writeString(this.cabin_class_name);
        parcel.writeInt(this.free_luggage_amount);
        parcel.writeDouble(this.rate);
        parcel.writeString(this.price_class);
        parcel.writeInt(this.price);
        parcel.writeInt(this.adult_price);
        parcel.writeInt(this.child_price);
        parcel.writeInt(this.promise_ticket_minutes);
        parcel.writeInt(this.seat_count);
        // Nested objects go through their own writeToParcel with the same flags. The constructor
        // reads them back with each class's loader, as the fifteenth and sixteenth values of the
        // sequence.
        parcel.writeParcelable(this.policy, i);
        parcel.writeParcelable(this.product_refund_endorse, i);
        parcel.writeInt(this.delivery_fee);
        // Booleans travel as single bytes, 1 for true and 0 for false, and the constructor treats
        // any non-zero byte as true.
        parcel.writeByte(this.suit_adult ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.suit_child ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.suit_baby ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.refund_cost);
        parcel.writeString(this.refund_cost_tag);
    }

    public static final Creator<FlightProduct> CREATOR = new Creator<FlightProduct>() {
        @Override
        public FlightProduct createFromParcel(Parcel in) {
            return new FlightProduct(in);
        }

        @Override
        public FlightProduct[] newArray(int size) {
            return new FlightProduct[size];
        }
    };

    /**
     * Reads the 22 values in writeToParcel's order. Adding, removing or reordering a field on one
     * side but not the other shifts every later read.
     */
    protected FlightProduct(Parcel in) {
        this.p_id = in.readString();
        this.product_id = in.readString();
        this.traveler_category = in.readString();
        this.sale_type = in.readString();
        this.cabin_class = in.readString();
        this.cabin_class_name = in.readString();
        this.free_luggage_amount = in.readInt();
        this.rate = in.readDouble();
        this.price_class = in.readString();
        this.price = in.readInt();
        this.adult_price = in.readInt();
        this.child_price = in.readInt();
        this.promise_ticket_minutes = in.readInt();
        this.seat_count = in.readInt();
        this.policy = in.readParcelable(FlightPolicy.class.getClassLoader());
        this.product_refund_endorse = in.readParcelable(FlightProductRule.class.getClassLoader());
        this.delivery_fee = in.readInt();
        this.suit_adult = in.readByte() != 0;
        this.suit_child = in.readByte() != 0;
        this.suit_baby = in.readByte() != 0;
        this.refund_cost = in.readInt();
        this.refund_cost_tag = in.readString();
    }
}
