/*
 * Holds the must-go list passed at construction in a reassignable, non-null data property.
 */
package com.bralera.yyn.feature.travelcalendar.model

import androidx.annotation.Keep

@Keep
class TravelCalendarMonthMustGo(mustGoList: List<TcMonthMustGo>) {
    var data: List<TcMonthMustGo> = mustGoList
}
