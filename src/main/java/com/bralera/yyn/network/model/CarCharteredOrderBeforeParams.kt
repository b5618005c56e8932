/*
 * Mutable holder of a chosen car and trip that one screen fills and passes on as a Parcelable.
 * writeToParcel and the secondary constructor must list the thirteen fields in the same order and
 * with the same types. The constructor turns a null read into an empty string for each non-null
 * String property, and isBus travels as an int flag.
 */
package com.bralera.yyn.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The chosen chartered car and trip that the order page sends to chartere/api/order/detail_before
 * and then to order creation. aimTime is the pickup time as "yyyy-MM-dd HH:mm:ss"; seatCount is
 * the passenger number of a bus and 0 for a car.
 */
data class CarCharteredOrderBeforeParams(
    var type: Int = 0,
    var carId: Int = 0,
    var companyId: String? = null,
    var pickupAddress: String = "",
    var returnAddress: String = "",
    var days: Int = 1,
    var hours: Int = 0,
    var trip: Int = 1,
    var aimTime: String = "",
    var seatCount: Int = 0,
    var aimFromCityid: String = "",
    var aimToCityid: String = "",
    var isBus: Boolean = false
) : Parcelable {

    /**
     * Reads follow the write order exactly; companyId stays nullable, while the other strings fall
     * back to "" because readString is typed nullable and these properties are not.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(carId)
        parcel.writeString(companyId)
        parcel.writeString(pickupAddress)
        parcel.writeString(returnAddress)
        parcel.writeInt(days)
        parcel.writeInt(hours)
        parcel.writeInt(trip)
        parcel.writeString(aimTime)
        parcel.writeInt(seatCount)
        parcel.writeString(aimFromCityid)
        parcel.writeString(aimToCityid)
        // Written as 1 or 0 and read back as readInt() == 1, so true survives the round trip and
        // any other int reads as false.
        parcel.writeInt(if (isBus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<CarCharteredOrderBeforeParams> {
        override fun createFromParcel(parcel: Parcel): CarCharteredOrderBeforeParams {
            return CarCharteredOrderBeforeParams(parcel)
        }

        override fun newArray(size: Int): Array<CarCharteredOrderBeforeParams?> {
            return arrayOfNulls(size)
        }
    }
}
