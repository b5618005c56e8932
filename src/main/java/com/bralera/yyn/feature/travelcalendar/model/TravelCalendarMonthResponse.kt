package com.bralera.yyn.feature.travelcalendar.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bralera.yyn.network.NetResponse

/**
 * The recommendations of one month of the travel calendar.
 */
@Keep
data class TravelCalendarMonthResponse(val data: TravelCalendarMonthData? = null) : NetResponse()

/**
 * The places one must go to in the month and its ranking lists.
 */
@Keep
data class TravelCalendarMonthData(
    @SerializedName("must_go")
    val mustGo: List<TcMonthMustGo>? = null,
    val rank: List<TcRank>? = null
)
