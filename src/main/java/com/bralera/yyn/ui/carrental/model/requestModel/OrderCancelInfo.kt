package com.bralera.yyn.ui.carrental.model.requestModel

/**
 * Why an order is cancelled.
 */
data class OrderCancelInfo(
    val reason: String? = null,
    val remark: String? = null
)
