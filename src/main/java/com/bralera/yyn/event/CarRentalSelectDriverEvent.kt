/*
 * Wraps the single Passenger chosen as driver, with data-class equality.
 */
package com.bralera.yyn.event

import com.bralera.yyn.network.model.Passenger

data class CarRentalSelectDriverEvent(
    val person: Passenger
)
