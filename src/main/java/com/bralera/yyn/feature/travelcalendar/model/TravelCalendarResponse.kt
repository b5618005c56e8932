/*
 * A NetResponse carrying calendar data, which defaults to an empty TravelCalendarData instance.
 */
package com.bralera.yyn.feature.travelcalendar.model

import androidx.annotation.Keep
import com.bralera.yyn.network.NetResponse

@Keep
data class TravelCalendarResponse(val data: TravelCalendarData? = TravelCalendarData()) : NetResponse()
