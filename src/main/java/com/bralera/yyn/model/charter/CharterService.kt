/*
 * Carries a charter package through a Parcel. The Desc list is written as a count followed by a
 * title and a content for each entry, because Desc is not Parcelable itself.
 */
package com.bralera.yyn.model.charter

import android.os.Parcel
import android.os.Parcelable

/**
 * A charter package: hours and kilometres a day, and what it includes.
 */
data class CharterService(
    val id: String? = null,
    val packageName: String? = null,
    val limitHour: Int = 0,
    val limitMile: Int = 0,
    val desc: List<Desc>? = null
) : Parcelable {

    data class Desc(val title: String? = null, val content: String? = null)

    /**
     * Reads the count, then that many title and content pairs. A desc that was null was written
     * with count 0, so it comes back as an empty list rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        ArrayList<Desc>().also { list ->
            repeat(parcel.readInt()) { list.add(Desc(parcel.readString(), parcel.readString())) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(packageName)
        parcel.writeInt(limitHour)
        parcel.writeInt(limitMile)
        // Treats null as empty: a null desc writes count 0 and nothing else, while two entries
        // write 2 and then four strings.
        val list = desc.orEmpty()
        parcel.writeInt(list.size)
        list.forEach {
            parcel.writeString(it.title)
            parcel.writeString(it.content)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharterService> {
        override fun createFromParcel(parcel: Parcel): CharterService {
            return CharterService(parcel)
        }

        override fun newArray(size: Int): Array<CharterService?> {
            return arrayOfNulls(size)
        }
    }
}
