package com.bralera.yyn.model

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A day of a charter trip: its start (epoch milliseconds) and its stops in order. isWirteDate
 * marks the day whose start the user wrote.
 */
data class CharterTipItem(
    var startDate: Long? = null,
    var routerPoints: ArrayList<CharterTripAddress>? = null,
    var isWirteDate: Boolean = false,
    /** The driver's trip day as the server sends it: package, its limits, time, mileage, stops. */
    var packageName: String? = null,
    var limitMile: Int = 0,
    var limitHour: Int = 0,
    var totalTime: Long? = null,
    var totalMileage: Double? = null,
    var routerPointList: List<CharterTripAddress>? = null,
    /** The day's trip state for orders at state 700 or above: 1 not yet run, 2 under way, 3 ended; 0 unknown. */
    var state: Int = 0
) : Parcelable {

    /** The row's selection in the trip list (UI state only, not parcelled). */
    var isSelect: Boolean = false

    /** The day's date, e.g. "06月24日"; null without a start. */
    val timeDateStr: String?
        get() = startDate?.let { SimpleDateFormat("MM月dd日", Locale.CHINA).format(Date(it)) }

    /** The day's weekday, e.g. "周一"; null without a start. */
    val timeWeek: String?
        get() = startDate?.let {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it
            WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        }

    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.createTypedArrayList(CharterTripAddress.CREATOR),
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.createTypedArrayList(CharterTripAddress.CREATOR),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(startDate)
        parcel.writeTypedList(routerPoints)
        parcel.writeInt(if (isWirteDate) 1 else 0)
        parcel.writeString(packageName)
        parcel.writeInt(limitMile)
        parcel.writeInt(limitHour)
        parcel.writeValue(totalTime)
        parcel.writeValue(totalMileage)
        parcel.writeTypedList(routerPointList)
        parcel.writeInt(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharterTipItem> {
        private val WEEK_DAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

        override fun createFromParcel(parcel: Parcel): CharterTipItem {
            return CharterTipItem(parcel)
        }

        override fun newArray(size: Int): Array<CharterTipItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Every stop of every day, in trip order.
         */
        fun listToChildList(list: List<CharterTipItem>): ArrayList<CharterTripAddress> {
            val result = ArrayList<CharterTripAddress>()
            list.forEach { item -> item.routerPoints?.let { result.addAll(it) } }
            return result
        }

        /**
         * True when the trip has days and every stop of every day has its place.
         */
        fun isComplete(list: List<CharterTipItem>): Boolean =
            list.isNotEmpty() && list.all { item ->
                !item.routerPoints.isNullOrEmpty() && item.routerPoints!!.all { !it.poiName.isNullOrEmpty() }
            }
    }
}
