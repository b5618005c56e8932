/*
 * A NetResponse carrying day calendar data, which defaults to an empty TravelCalendarDayData.
 */
package com.bralera.yyn.feature.travelcalendar.model

import androidx.annotation.Keep
import com.bralera.yyn.network.NetResponse

@Keep
data class TravelCalendarDayResponse(val data: TravelCalendarDayData? = TravelCalendarDayData()) : NetResponse()
