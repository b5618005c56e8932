/*
 * Pairs an order image id with a URL string, both required.
 */
package com.bralera.yyn.event

data class TicketFaceInputEvent(
    val orderImageId: String,
    val url: String
)
