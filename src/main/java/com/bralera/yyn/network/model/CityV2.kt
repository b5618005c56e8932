/*
 * Parcels a city as code, name and hot flag; hotFlag defaults to 0 when the constructor is not
 * given one.
 */
package com.bralera.yyn.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A city of car rental and charter, by its city code; hotFlag 1 marks a hot city.
 */
data class CityV2(var cityCode: String?, var cityName: String?, var hotFlag: Int = 0) : Parcelable {

    /**
     * Reads code, name and flag in the same order writeToParcel writes them; changing one side
     * alone shifts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityCode)
        parcel.writeString(cityName)
        parcel.writeInt(hotFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityV2> {
        override fun createFromParcel(parcel: Parcel): CityV2 {
            return CityV2(parcel)
        }

        override fun newArray(size: Int): Array<CityV2?> {
            return arrayOfNulls(size)
        }
    }
}
