/*
 * Wraps a list of Passenger values; the data class compares list contents.
 */
package com.bralera.yyn.event

import com.bralera.yyn.network.model.Passenger

data class PassengerEvent (val passenger: List<Passenger>)
