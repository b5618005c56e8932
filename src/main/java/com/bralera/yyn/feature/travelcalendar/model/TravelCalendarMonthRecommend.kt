/*
 * Holds a recommend list, but unlike the must-go and rank wrappers, data may later be null.
 */
package com.bralera.yyn.feature.travelcalendar.model

import androidx.annotation.Keep

@Keep
class TravelCalendarMonthRecommend(recommendList: List<TcMonthRecommend>) {
    var data: List<TcMonthRecommend>? = recommendList
}
