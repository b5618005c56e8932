package com.bralera.yyn.network.model

/**
 * A chartered car model of the car list; isBus is set by the list page when the bus tab shows it.
 */
data class CarCharteredCar(
    val id: Int? = null,
    val passengerNumber: Int = 0,
    var isBus: Boolean = false
)
