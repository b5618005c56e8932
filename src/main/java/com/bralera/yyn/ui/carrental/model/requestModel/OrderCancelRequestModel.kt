package com.bralera.yyn.ui.carrental.model.requestModel

/**
 * Cancels a rental order for a user.
 */
data class OrderCancelRequestModel(
    val info: OrderCancelInfo,
    val orderId: String?,
    val userId: String?
)
