/*
 * Has the same fields as DestRecommendChangeDestEvent: a required id, a nullable type and a name.
 */
package com.bralera.yyn.event

data class HomePageChangeDestEvent(
    val cityOrScenicId: String,
    val type: String?,
    val cityName: String?
)
