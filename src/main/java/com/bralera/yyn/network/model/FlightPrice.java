/*
 * Holds a fare and two standard fares as ints in hundredths, plus a sub_class string, and gives
 * each amount a _yuan getter; the object moves across Android Parcels. Only the protected Parcel
 * constructor is declared, so the class has no public no-argument constructor.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class FlightPrice implements Parcelable {
    private int price;
    private int child_standard_price;
    private int baby_standard_price;
    private String sub_class;

    public int getBaby_standard_price() {
        return baby_standard_price;
    }

    /**
     * Divides by 100F, so 12345 becomes 123.45F before FormatUtils.formatDoubleDefault builds the
     * text. getChild_standard_price_yuan and getPrice_yuan use the same conversion.
     */
    public String getBaby_standard_price_yuan() {
        return FormatUtils.formatDoubleDefault(baby_standard_price / 100F);
    }

    public int getChild_standard_price() {
        return child_standard_price;
    }

    public String getChild_standard_price_yuan() {
        return FormatUtils.formatDoubleDefault(child_standard_price / 100F);
    }

    public int getPrice() {
        return price;
    }

    public String getPrice_yuan() {
        return FormatUtils.formatDoubleDefault(price / 100F);
    }

    public String getSub_class() {
        return FormatUtils.nullToEmpty(sub_class);
    }

    public void setBaby_standard_price(int baby_standard_price) {
        this.baby_standard_price = baby_standard_price;
    }

    public void setChild_standard_price(int child_standard_price) {
        this.child_standard_price = child_standard_price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSub_class(String sub_class) {
        this.sub_class = sub_class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.price);
        parcel.writeInt(this.child_standard_price);
        parcel.writeInt(this.baby_standard_price);
        parcel.writeString(this.sub_class);
    }

    public static final Creator<FlightPrice> CREATOR = new Creator<FlightPrice>() {
        @Override
        public FlightPrice createFromParcel(Parcel in) {
            return new FlightPrice(in);
        }

        @Override
        public FlightPrice[] newArray(int size) {
            return new FlightPrice[size];
        }
    };

    protected FlightPrice(Parcel in) {
        price = in.readInt();
        child_standard_price = in.readInt();
        baby_standard_price = in.readInt();
        sub_class = in.readString();
    }
}
