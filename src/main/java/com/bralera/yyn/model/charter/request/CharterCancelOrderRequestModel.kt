package com.bralera.yyn.model.charter.request

/**
 * The body of a charter or rental order cancellation.
 */
data class CharterCancelOrderRequestModel(
    val reason: String? = null,
    val orderId: String? = null,
    val cancelType: Int = 0,
    val companyId: String? = null,
    val remark: String? = null
)
