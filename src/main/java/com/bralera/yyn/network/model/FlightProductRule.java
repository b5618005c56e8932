package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
/**
 * Flight product's rule class
 */

public class FlightProductRule implements Parcelable {
    /**
     * ADU holds the adult rules and CHI the child rules. Both may be null, and the getters return
     * them as is.
     */
    private FlightProductRefundEndorse ADU;
    private FlightProductRefundEndorse CHI;

    /**
     * Get adult rule
     * @return adult refund/endorse rule
     */
    public FlightProductRefundEndorse getADU() {
        return ADU;
    }

    /**
     * Get child rule
     * @return child refund/endorse rule
     */
    public FlightProductRefundEndorse getCHI() {
        return CHI;
    }

    /**
     * Is product's refund/endorse rule valid
     * @return true if valid, otherwise false
     */
    public boolean isRefundEndorseValid() {
        // Only the adult refund list decides validity; CHI is not consulted. Calling
        // getRefund_fee_list also stores an empty list into ADU when its list was null.
        return ADU != null && ADU.getRefund_fee_list().size() > 0;
    }

    /**
     * Set adult rule
     * @param adultRefundEndorse the rule
     */
    public void setADU(FlightProductRefundEndorse adultRefundEndorse) {
        this.ADU = adultRefundEndorse;
    }

    /**
     * Set child rule
     * @param childRefundEndorse the rule
     */
    public void setCHI(FlightProductRefundEndorse childRefundEndorse) {
        this.CHI = childRefundEndorse;
    }

    public FlightProductRule() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ADU is written before CHI, the order the Parcel constructor reads them in. A null rule
        // is read back as null.
        dest.writeParcelable(this.ADU, flags);
        dest.writeParcelable(this.CHI, flags);
    }

    protected FlightProductRule(Parcel in) {
        this.ADU = in.readParcelable(FlightProductRefundEndorse.class.getClassLoader());
        this.CHI = in.readParcelable(FlightProductRefundEndorse.class.getClassLoader());
    }

    public static final Creator<FlightProductRule> CREATOR = new Creator<FlightProductRule>() {
        @Override
        public FlightProductRule createFromParcel(Parcel source) {
            return new FlightProductRule(source);
        }

        @Override
        public FlightProductRule[] newArray(int size) {
            return new FlightProductRule[size];
        }
    };
}
