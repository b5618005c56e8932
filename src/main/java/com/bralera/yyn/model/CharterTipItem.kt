package com.bralera.yyn.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A day of a charter trip: its start (epoch milliseconds) and its stops in order. isWirteDate
 * marks the day whose start the user wrote.
 */
data class CharterTipItem(
    var startDate: Long? = null,
    var routerPoints: ArrayList<CharterTripAddress>? = null,
    var isWirteDate: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.createTypedArrayList(CharterTripAddress.CREATOR),
        parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(startDate)
        parcel.writeTypedList(routerPoints)
        parcel.writeInt(if (isWirteDate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharterTipItem> {
        override fun createFromParcel(parcel: Parcel): CharterTipItem {
            return CharterTipItem(parcel)
        }

        override fun newArray(size: Int): Array<CharterTipItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Every stop of every day, in trip order.
         */
        fun listToChildList(list: List<CharterTipItem>): ArrayList<CharterTripAddress> {
            val result = ArrayList<CharterTripAddress>()
            list.forEach { item -> item.routerPoints?.let { result.addAll(it) } }
            return result
        }

        /**
         * True when the trip has days and every stop of every day has its place.
         */
        fun isComplete(list: List<CharterTipItem>): Boolean =
            list.isNotEmpty() && list.all { item ->
                !item.routerPoints.isNullOrEmpty() && item.routerPoints!!.all { !it.poiName.isNullOrEmpty() }
            }
    }
}
