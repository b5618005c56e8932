/*
 * Carries one day's price through a Parcel.
 */
package com.bralera.yyn.model.charter

import android.os.Parcel
import android.os.Parcelable

/**
 * The price of one day of a charter (date in epoch milliseconds, amount in fen).
 */
data class DailyPriceDetails(val date: Long? = null, val totalAmount: Int = 0) : Parcelable {

    /**
     * readValue pairs with writeValue, which writes a type tag before the value, so a null date
     * comes back as null. A plain readLong could not carry null.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(Long::class.java.classLoader) as? Long, parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(date)
        parcel.writeInt(totalAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyPriceDetails> {
        override fun createFromParcel(parcel: Parcel): DailyPriceDetails {
            return DailyPriceDetails(parcel)
        }

        override fun newArray(size: Int): Array<DailyPriceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
