package com.bralera.yyn.ui.carrental.model

import android.os.Parcel
import android.os.Parcelable
import com.bralera.yyn.network.model.StationInfoBean

/**
 * What the rental map page shows: a place (title, address, lat/lng) and its station. type 1 is a
 * delivery address, 2 a pick-up station, 3 a return station; isCreatedOrder when it comes from
 * an order (rather than while choosing a site).
 */
class CarrentalMapDetailParamsModel(
    val title: String?,
    val address: String?,
    val isCreatedOrder: Boolean,
    val type: Int,
    val lat: Double,
    val lng: Double,
    val station: StationInfoBean?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readParcelable(StationInfoBean::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(address)
        parcel.writeByte(if (isCreatedOrder) 1 else 0)
        parcel.writeInt(type)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeParcelable(station, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CarrentalMapDetailParamsModel> {
        override fun createFromParcel(parcel: Parcel): CarrentalMapDetailParamsModel = CarrentalMapDetailParamsModel(parcel)

        override fun newArray(size: Int): Array<CarrentalMapDetailParamsModel?> = arrayOfNulls(size)
    }
}
