/*
 * Holds three rule texts and two adult fees, with the fees stored as ints in hundredths, and moves
 * them across Android Parcels. String getters pass their fields through FormatUtils.nullToEmpty.
 * Each fee has a raw int getter plus a _yuan getter that divides by 100 before formatting.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class FlightPolicy implements Parcelable {
    private String refund_rule;
    private String chang_rule;
    private String endorse_rule;
    private int adult_tax_fee;
    private int adult_fuelsur;

    public FlightPolicy() {
    }

    public int getAdult_fuelsur() {
        return adult_fuelsur;
    }

    /**
     * Float division keeps the fractional part: 5000 becomes 50.0F and 4550 becomes 45.5F, whereas
     * integer division by 100 would drop it.
     */
    public String getAdult_fuelsur_yuan() {
        return FormatUtils.formatDoubleDefault(adult_fuelsur / 100F);
    }

    public int getAdult_tax_fee() {
        return adult_tax_fee;
    }

    public String getAdult_tax_fee_yuan() {
        return FormatUtils.formatDoubleDefault(adult_tax_fee / 100F);
    }

    public String getChang_rule() {
        return FormatUtils.nullToEmpty(chang_rule);
    }

    public String getEndorse_rule() {
        return FormatUtils.nullToEmpty(endorse_rule);
    }

    public String getRefund_rule() {
        return FormatUtils.nullToEmpty(refund_rule);
    }

    public void setAdult_fuelsur(int adult_fuelsur) {
        this.adult_fuelsur = adult_fuelsur;
    }

    public void setAdult_tax_fee(int adult_tax_fee) {
        this.adult_tax_fee = adult_tax_fee;
    }

    public void setChang_rule(String chang_rule) {
        this.chang_rule = chang_rule;
    }

    public void setEndorse_rule(String endorse_rule) {
        this.endorse_rule = endorse_rule;
    }

    public void setRefund_rule(String refund_rule) {
        this.refund_rule = refund_rule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.refund_rule);
        parcel.writeString(this.chang_rule);
        parcel.writeString(this.endorse_rule);
        parcel.writeInt(this.adult_tax_fee);
        parcel.writeInt(this.adult_fuelsur);
    }

    public static final Creator<FlightPolicy> CREATOR = new Creator<FlightPolicy>() {
        @Override
        public FlightPolicy createFromParcel(Parcel in) {
            return new FlightPolicy(in);
        }

        @Override
        public FlightPolicy[] newArray(int size) {
            return new FlightPolicy[size];
        }
    };

    /**
     * Mirrors writeToParcel's sequence exactly.
     */
    protected FlightPolicy(Parcel in) {
        refund_rule = in.readString();
        chang_rule = in.readString();
        endorse_rule = in.readString();
        adult_tax_fee = in.readInt();
        adult_fuelsur = in.readInt();
    }
}
