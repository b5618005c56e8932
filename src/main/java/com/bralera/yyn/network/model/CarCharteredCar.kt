package com.bralera.yyn.network.model

/**
 * A chartered car model of the car list, with its group (type, carType); isBus is set by the
 * list page when the bus tab shows it.
 */
data class CarCharteredCar(
    val id: Int? = null,
    val passengerNumber: Int = 0,
    var isBus: Boolean = false,
    /** The car group's type code and the group's name shown on its tag. */
    val type: Int = 0,
    val carType: String? = null
)
