package com.bralera.yyn.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A city by id and name, as the car rental and chartered car pickers pass it around.
 */
data class City(var city_id: String?, var city_name: String?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city_id)
        parcel.writeString(city_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            return City(parcel)
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
