/*
 * Carries a required id string with a nullable type and city name.
 */
package com.bralera.yyn.event

data class DestRecommendChangeDestEvent(
    val cityOrScenicId: String,
    val type: String?,
    val cityName: String?
)
