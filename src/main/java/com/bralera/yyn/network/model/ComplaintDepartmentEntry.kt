/*
 * Carries one department row of the complaint pages in a Parcelable data class. Every property is
 * nullable and has a default, so an entry can be built empty and filled in later.
 */
package com.bralera.yyn.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A department that handled a complaint, as listed on the complaint pages: its status, the
 * result with its images, whether the row is expanded or checked, and the grade given to it.
 */
data class ComplaintDepartmentEntry(
    var id: String? = null,
    var name: String? = null,
    var status: String? = null,
    var statusStr: String? = null,
    var isExpand: Boolean? = false,
    var isChecked: Boolean? = false,
    var images: List<String>? = null,
    var processResult: String? = null,
    var grade: Int? = null
) : Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel writes them. The two Booleans and grade go
     * through readValue with a safe cast, so a null written by writeValue comes back as null.
     * images uses createStringArrayList to match writeStringList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeString(statusStr)
        // writeValue, not writeInt, keeps null apart from false for the nullable Booleans.
        parcel.writeValue(isExpand)
        parcel.writeValue(isChecked)
        parcel.writeStringList(images)
        parcel.writeString(processResult)
        parcel.writeValue(grade)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComplaintDepartmentEntry> {
        override fun createFromParcel(parcel: Parcel): ComplaintDepartmentEntry {
            return ComplaintDepartmentEntry(parcel)
        }

        override fun newArray(size: Int): Array<ComplaintDepartmentEntry?> {
            return arrayOfNulls(size)
        }
    }
}
