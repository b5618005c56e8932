package com.bralera.yyn.ui.carrental.model.requestModel

/**
 * A remote command to the rented car (find, unlock, lock) with where the user is.
 */
data class CmdModel(
    val cmd: String,
    val orderId: String?,
    val lat: Double,
    val lng: Double
)
