package com.bralera.yyn.ui.carrental.model

/**
 * A rental station near a place outside the delivery area, shown as a map marker with its name,
 * opening hours and phone.
 */
data class NearStation(
    val id: String? = null,
    val chnName: String? = null,
    val address: String? = null,
    val openTime: String? = null,
    val closeTime: String? = null,
    val phone: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
