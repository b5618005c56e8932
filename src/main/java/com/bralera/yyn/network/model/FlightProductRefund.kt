package com.bralera.yyn.network.model

/**
 * The refund notes of a flight product.
 */
data class FlightProductRefund(val refund_notes: String?)
