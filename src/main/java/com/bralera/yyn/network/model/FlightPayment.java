/*
 * Holds three strings (order id, payment info and transaction id), reports whether all of them are
 * non-empty, and moves them across Android Parcels in a fixed order. FlightCreateOrder.isValid
 * depends on this class's isValid result.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class FlightPayment implements Parcelable {
    private String order_id;
    private String pay_info;
    private String transaction_id;

    public String getOrder_id() {
        return FormatUtils.nullToEmpty(order_id);
    }

    public String getPay_info() {
        return FormatUtils.nullToEmpty(pay_info);
    }

    public String getTransaction_id() {
        return FormatUtils.nullToEmpty(transaction_id);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an object with only two of the three fields
     * filled is invalid. A Parcel round trip keeps the result, because every field is written and
     * read back.
     */
    public boolean isValid() {
        return !(TextUtils.isEmpty(order_id) || TextUtils.isEmpty(pay_info) ||
                TextUtils.isEmpty(transaction_id));
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.order_id);
        parcel.writeString(this.pay_info);
        parcel.writeString(this.transaction_id);
    }

    public static final Creator<FlightPayment> CREATOR = new Creator<FlightPayment>() {
        @Override
        public FlightPayment createFromParcel(Parcel in) {
            return new FlightPayment(in);
        }

        @Override
        public FlightPayment[] newArray(int size) {
            return new FlightPayment[size];
        }
    };

    /**
     * Reads order_id, pay_info and transaction_id in the same order writeToParcel wrote them.
     */
    protected FlightPayment(Parcel in) {
        order_id = in.readString();
        pay_info = in.readString();
        transaction_id = in.readString();
    }
}
