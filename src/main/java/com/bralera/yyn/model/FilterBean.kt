package com.bralera.yyn.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An option of a filter list: its id, the text shown, whether it is checked, and a type telling
 * how the option is sent.
 */
data class FilterBean(
    var id: String? = null,
    var title: String? = null,
    var isCheck: Boolean = false,
    var type: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeByte(if (isCheck) 1 else 0)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterBean> {
        override fun createFromParcel(parcel: Parcel): FilterBean = FilterBean(parcel)

        override fun newArray(size: Int): Array<FilterBean?> = arrayOfNulls(size)
    }
}
