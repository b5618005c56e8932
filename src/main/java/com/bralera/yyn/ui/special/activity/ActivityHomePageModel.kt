package com.bralera.yyn.ui.special.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A tab of the activities page (recommend, this week ...) and its activities by day. Parcelled
 * as JSON.
 */
data class ActivityHomePageModel(
    val id: String? = null,
    val title: String? = null,
    val list: List<ActivityHomeModel> = emptyList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActivityHomePageModel> {
        override fun createFromParcel(parcel: Parcel): ActivityHomePageModel =
            Gson().fromJson(parcel.readString(), ActivityHomePageModel::class.java)

        override fun newArray(size: Int): Array<ActivityHomePageModel?> = arrayOfNulls(size)
    }
}
