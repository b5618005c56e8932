/*
 * Holds two lists of FlightRefundEndorseRule, one for refund fees and one for endorse fees, and
 * carries them across Android Parcels. The list getters create and store an empty list when the
 * field is null, while the setters store whatever reference they get, null included.
 * getMinRefundPrice scans only the refund list, and both lists are parceled in one fixed order,
 * refund first.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
/**
 * Flight product's refund rule class
 */

public class FlightProductRefundEndorse implements Parcelable {
    private List<FlightRefundEndorseRule> endorse_fee_list;

    private List<FlightRefundEndorseRule> refund_fee_list;

    public List<FlightRefundEndorseRule> getEndorse_fee_list() {
        if (endorse_fee_list == null) {
            endorse_fee_list = new ArrayList<>();
        }

        return endorse_fee_list;
    }

    /**
     * Get min refund price by refund_fee_list's amount
     *
     * @return int 0: if refund_fee_list is empty;
     *             min refund price: if refund_fee_list is valid
     */
    public int getMinRefundPrice() {
        // Integer.MAX_VALUE marks "nothing found yet": amounts 300, 150 and 200 bring it down to
        // 150.
        int minRefundPrice = Integer.MAX_VALUE;
        if (refund_fee_list != null && refund_fee_list.size() > 0) {
            for (FlightRefundEndorseRule rulePointItem : refund_fee_list) {
                // Null entries are skipped, so a list holding nulls does not throw here.
                if (rulePointItem == null) {
                    continue;
                }

                // cal min refund price
                if (rulePointItem.getAmount() < minRefundPrice) {
                    minRefundPrice = rulePointItem.getAmount();
                }

            }

        }

        // Still at the marker means the list was null, empty or held only null entries, so 0 is
        // returned instead.
        if (minRefundPrice == Integer.MAX_VALUE) {
            minRefundPrice = 0;
        }

        return minRefundPrice;
    }

    /**
     * Get refund rules, never null.
     *
     * @return List<FlightRefundEndorseRule> refund rule point item list
     */
    public List<FlightRefundEndorseRule> getRefund_fee_list() {
        if (refund_fee_list == null) {
            refund_fee_list = new ArrayList<>();
        }

        return refund_fee_list;
    }

    public void setEndorse_fee_list(List<FlightRefundEndorseRule> endorse_fee_list) {
        this.endorse_fee_list = endorse_fee_list;
    }

    public void setRefund_fee_list(List<FlightRefundEndorseRule> refund_fee_list) {
        this.refund_fee_list = refund_fee_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order, so swapping these lines alone would
        // put endorse rules into the refund list. A null list is written as a marker and read back
        // as null, not as an empty list.
        dest.writeTypedList(this.refund_fee_list);
        dest.writeTypedList(this.endorse_fee_list);
    }

    /**
     * Explicit no-argument constructor, needed because declaring the Parcel constructor removes
     * the one Java would otherwise add.
     */
    public FlightProductRefundEndorse() {
    }

    protected FlightProductRefundEndorse(Parcel in) {
        this.refund_fee_list = in.createTypedArrayList(FlightRefundEndorseRule.CREATOR);
        this.endorse_fee_list = in.createTypedArrayList(FlightRefundEndorseRule.CREATOR);
    }

    public static final Creator<FlightProductRefundEndorse> CREATOR = new Creator<FlightProductRefundEndorse>() {
        @Override
        public FlightProductRefundEndorse createFromParcel(Parcel source) {
            return new FlightProductRefundEndorse(source);
        }

        @Override
        public FlightProductRefundEndorse[] newArray(int size) {
            return new FlightProductRefundEndorse[size];
        }
    };
}
