/*
 * Lets a xiaoyun card be passed between Android components as a Parcelable. The secondary
 * constructor reads the five fields back in the order writeToParcel writes them, and CREATOR
 * rebuilds the card through that constructor.
 */
package com.bralera.yyn.feature.home.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "xiaoyun" card of the home page; version tells whether this card was already shown.
 */
@Keep
data class Xiaoyun(
    val title: String? = null,
    val content: String? = null,
    @SerializedName("item_type")
    val itemType: String? = null,
    @SerializedName("h5_url")
    val h5Url: String? = null,
    val version: Int? = null
) : Parcelable {

    /**
     * Reads the fields in writeToParcel's order. version goes through readValue and writeValue, so
     * a null version comes back as null, and the safe cast turns a value that is not an Int into
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(itemType)
        parcel.writeString(h5Url)
        parcel.writeValue(version)
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Xiaoyun> {
        override fun createFromParcel(parcel: Parcel): Xiaoyun {
            return Xiaoyun(parcel)
        }

        override fun newArray(size: Int): Array<Xiaoyun?> {
            return arrayOfNulls(size)
        }
    }
}
