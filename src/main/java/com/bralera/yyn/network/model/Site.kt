/*
 * Holds a site record that the Android Parcelable interface can pass between components. It
 * rebuilds the record from a Parcel in the same field order that writeToParcel uses. Identity
 * depends on id, name and city_id only. A separate overload matches two sites as the same place by
 * name and map distance.
 */
package com.bralera.yyn.network.model

import android.os.Parcel
import android.os.Parcelable
import app.map.MapUtils
import com.google.gson.annotations.Expose
import com.bralera.yyn.model.Loc

data class Site(var id: String?, val name: String?, val city_id: String?) : Parcelable {
    var ota_code: String? = ""
    var address: String? = ""
    var tel: String? = ""
    var category: Int? = 0
    var advanced_booking_time: Int? = 0  // 提前预约时间
    var from_time: String? = ""
    var to_time: String? = ""
    var credit: Credit? = null
    var loc: Loc? = null
    var city_adcode: String? = ""
    var is_default_loc: Int? = 0
    var marks: List<List<Double>>? = null
    var open_time: String? = ""

    var city_name: String? = ""

    @Expose(serialize = false, deserialize = false)
    var isSite: Boolean = false

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering one side shifts
     * every later value. marks and city_name are not carried and come back as null and "".
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString()) {
        ota_code = parcel.readString()
        address = parcel.readString()
        tel = parcel.readString()
        category = parcel.readInt()
        advanced_booking_time = parcel.readInt()
        from_time = parcel.readString()
        to_time = parcel.readString()
        credit = parcel.readParcelable(Credit::class.java.classLoader)
        loc = parcel.readParcelable(Loc::class.java.classLoader)
        city_adcode = parcel.readString()
        is_default_loc = parcel.readInt()
        isSite = parcel.readInt() == 1
        open_time = parcel.readString()
    }

    /** Same place: same name and locations less than 5 apart. */
    fun equals(site: Site?): Boolean {
        val locA = loc
        val locB = site?.loc
        if (null != site && null != locA && null != locB) {
            val distance: Float = MapUtils.calculateDistance(locA.lat, locA.lng, locB.lat, locB.lng)
            if (name == site.name && distance < 5) {
                return true
            }
        }
        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(city_id)
        parcel.writeString(ota_code)
        parcel.writeString(address)
        parcel.writeString(tel)
        // Writes a null as 0, so a null category reads back as 0.
        parcel.writeInt(category ?: 0)
        parcel.writeInt(advanced_booking_time ?: 0)
        parcel.writeString(from_time)
        parcel.writeString(to_time)
        parcel.writeParcelable(credit, flags)
        parcel.writeParcelable(loc, flags)
        parcel.writeString(city_adcode)
        parcel.writeInt(is_default_loc ?: 0)
        // Stored as 1 or 0 and decoded with == 1 in the Parcel constructor.
        parcel.writeInt(if (isSite) 1 else 0)
        parcel.writeString(open_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Site> {
        override fun createFromParcel(parcel: Parcel): Site {
            return Site(parcel)
        }

        override fun newArray(size: Int): Array<Site?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Matches hashCode, so two sites that differ only in loc or address count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Site) return false

        return id == other.id && name == other.name && city_id == other.city_id
    }

    /**
     * Kotlin's hashCode on a null String? returns 0, so null fields hash without throwing.
     */
    override fun hashCode(): Int = (id.hashCode() * 31 + name.hashCode()) * 31 + city_id.hashCode()

    override fun toString(): String {
        return "Site(id=$id, name=$name, city_id=$city_id)"
    }

}
