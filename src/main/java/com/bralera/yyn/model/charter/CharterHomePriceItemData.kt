/*
 * Carries one company's quote and moves its five fields through a Parcel, three strings followed
 * by two ints.
 */
package com.bralera.yyn.model.charter

import android.os.Parcel
import android.os.Parcelable

/**
 * A company's price for a charter (fen): the total and the price of a day.
 */
data class CharterHomePriceItemData(
    val companyId: String? = null,
    val companyLogo: String? = null,
    val shortName: String? = null,
    val totalAmount: Int = 0,
    val dayPrice: Int = 0
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes. totalAmount comes before dayPrice, and swapping
     * those two reads would silently exchange the prices.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Any field added here must be read at the same place in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyId)
        parcel.writeString(companyLogo)
        parcel.writeString(shortName)
        parcel.writeInt(totalAmount)
        parcel.writeInt(dayPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharterHomePriceItemData> {
        override fun createFromParcel(parcel: Parcel): CharterHomePriceItemData {
            return CharterHomePriceItemData(parcel)
        }

        override fun newArray(size: Int): Array<CharterHomePriceItemData?> {
            return arrayOfNulls(size)
        }
    }
}
