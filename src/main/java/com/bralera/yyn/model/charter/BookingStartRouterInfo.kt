package com.bralera.yyn.model.charter

import java.io.Serializable

/**
 * Where and when a charter starts or ends (time in epoch milliseconds).
 */
data class BookingStartRouterInfo(
    val poiName: String? = null,
    val stationName: String? = null,
    val cityName: String? = null,
    val address: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val time: Long? = null
) : Serializable
