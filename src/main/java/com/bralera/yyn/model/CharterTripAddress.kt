/*
 * Lets a charter trip stop travel between Android components as a Parcelable. The parcel
 * constructor rebuilds an instance by reading the fields in the order writeToParcel writes them,
 * and CREATOR calls that constructor. Strings and primitives use typed reads and writes, while the
 * nullable time and cityId go through writeValue/readValue.
 */
package com.bralera.yyn.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A stop of a charter trip day: the place, its city and when. order 0 is the day's start and
 * 99999 its end; the stops in between are numbered from 1. time is in epoch milliseconds.
 */
data class CharterTripAddress(
    var address: String? = null,
    var cityCode: String? = null,
    var cityName: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var order: Int = 0,
    var time: Long? = null,
    var poiName: String? = null,
    var poi: String? = null,
    var cityId: Int? = null,
    var district: String? = null
) : Parcelable {

    /**
     * Reads all eleven fields in exactly the order writeToParcel writes them; swapping two reads
     * would silently shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(cityCode)
        parcel.writeString(cityName)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(order)
        // writeValue records the value's type along with it, so a null time (or cityId below)
        // reads back as null rather than 0.
        parcel.writeValue(time)
        parcel.writeString(poiName)
        parcel.writeString(poi)
        parcel.writeValue(cityId)
        parcel.writeString(district)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharterTripAddress> {
        override fun createFromParcel(parcel: Parcel): CharterTripAddress {
            return CharterTripAddress(parcel)
        }

        override fun newArray(size: Int): Array<CharterTripAddress?> {
            return arrayOfNulls(size)
        }
    }
}
