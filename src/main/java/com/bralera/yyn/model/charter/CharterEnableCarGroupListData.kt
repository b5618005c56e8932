/*
 * Describes a car group for charter and moves its six fields through a Parcel. Three strings are
 * written first and then three ints, and the Parcel constructor reads them back in the same order.
 */
package com.bralera.yyn.model.charter

import android.os.Parcel
import android.os.Parcelable

/**
 * A car group that can be chartered, with its seats and the pieces of luggage its boot holds.
 */
data class CharterEnableCarGroupListData(
    val id: String? = null,
    val groupName: String? = null,
    val image: String? = null,
    val seatDriver: Int = 0,
    val seatPassenger: Int = 0,
    val luggageNumber: Int = 0
) : Parcelable {

    /**
     * Reads id, groupName and image, then the seat and luggage counts. Swapping two reads of the
     * same type would mix values without any error, for example seatDriver and seatPassenger.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Must keep the same order as the constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(groupName)
        parcel.writeString(image)
        parcel.writeInt(seatDriver)
        parcel.writeInt(seatPassenger)
        parcel.writeInt(luggageNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharterEnableCarGroupListData> {
        override fun createFromParcel(parcel: Parcel): CharterEnableCarGroupListData {
            return CharterEnableCarGroupListData(parcel)
        }

        override fun newArray(size: Int): Array<CharterEnableCarGroupListData?> {
            return arrayOfNulls(size)
        }
    }
}
