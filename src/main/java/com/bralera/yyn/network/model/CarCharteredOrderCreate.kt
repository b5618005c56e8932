package com.bralera.yyn.network.model

/**
 * The created chartered car order.
 */
data class CarCharteredOrderCreate(val orderId: String? = null)
