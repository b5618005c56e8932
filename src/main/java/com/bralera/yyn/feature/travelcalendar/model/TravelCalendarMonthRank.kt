/*
 * Holds the rank list passed at construction in a reassignable, non-null data property.
 */
package com.bralera.yyn.feature.travelcalendar.model

import androidx.annotation.Keep

@Keep
class TravelCalendarMonthRank(rankList: List<TcRank>) {
    var data: List<TcRank> = rankList
}
