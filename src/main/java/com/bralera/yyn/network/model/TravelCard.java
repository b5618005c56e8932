/*
 * Holds one travel card as a type, a name and a number, and supports both Android Parcel transport
 * and Java serialization. Getters route each field through FormatUtils.nullToEmpty, while isValid
 * checks the raw fields.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralera.yyn.utils.FormatUtils;

import java.io.Serializable;

public class TravelCard implements Parcelable, Serializable {

    private String card_type;
    private String card_name;
    private String card_no;

    /**
     * Fixed so that serialized instances stay readable after the class is recompiled; change it
     * only when the serialized form becomes incompatible.
     */
    private static final long serialVersionUID = 5954310543073845506L;

    public TravelCard() {
    }

    public String getCard_name() {
        return FormatUtils.nullToEmpty(card_name);
    }

    public String getCard_no() {
        return FormatUtils.nullToEmpty(card_no);
    }

    public String getCard_type() {
        return FormatUtils.nullToEmpty(card_type);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so all three fields must be non-empty.
     * Type "A", name "B" and number "" is invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(card_type) && !TextUtils.isEmpty(card_name) && !TextUtils.isEmpty(card_no);
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type, name and number in that order; the Parcel constructor reads in the same order,
     * so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.card_type);
        dest.writeString(this.card_name);
        dest.writeString(this.card_no);
    }

    protected TravelCard(Parcel in) {
        this.card_type = in.readString();
        this.card_name = in.readString();
        this.card_no = in.readString();
    }

    public static final Parcelable.Creator<TravelCard> CREATOR = new Parcelable.Creator<TravelCard>() {
        @Override
        public TravelCard createFromParcel(Parcel source) {
            return new TravelCard(source);
        }

        @Override
        public TravelCard[] newArray(int size) {
            return new TravelCard[size];
        }
    };
}
