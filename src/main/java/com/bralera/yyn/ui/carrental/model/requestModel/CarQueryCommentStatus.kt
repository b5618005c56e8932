package com.bralera.yyn.ui.carrental.model.requestModel

/**
 * Asks whether an order was reviewed; type 1 rental, 2 charter, 3 chartered car.
 */
data class CarQueryCommentStatus(
    val orderId: String,
    val type: Int = 1
)
