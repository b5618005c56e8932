package com.bralera.yyn.ui.etc.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An ETC card of the user: its number and the plate of its car.
 */
data class EtcUserCardData(
    val cardId: String? = null,
    val plateNum: String? = null
) : Parcelable {

    /**
     * The plate with a dot after the region, such as "云A·12345".
     */
    fun formatPlateNum(): String {
        val plate = plateNum ?: return ""
        return if (plate.length > 2) plate.substring(0, 2) + "·" + plate.substring(2) else plate
    }

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeString(plateNum)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EtcUserCardData> {
        override fun createFromParcel(parcel: Parcel): EtcUserCardData = EtcUserCardData(parcel)

        override fun newArray(size: Int): Array<EtcUserCardData?> = arrayOfNulls(size)
    }
}
