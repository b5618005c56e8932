package com.bralera.yyn.model.charter

/**
 * The state and the amounts (fen) of a charter order.
 */
data class OrderBasicInfo(
    val orderState: Int = 0,
    val orderStateDesc: String? = null,
    val orderStateTips: String? = null,
    val orderStateEvent: String? = null,
    val paymentMainOrderId: String? = null,
    val isPayment: Int = 0,
    val rentDays: Int = 0,
    val headAmount: Int = 0,
    val refundAmount: Int = 0,
    val preRefundAmount: Int = 0,
    val payableAmount: Int = 0,
    val balanceAmount: Int = 0,
    val prepayTotalAmount: Int = 0,
    val actualTotalAmount: Int = 0,
    val actualPayedAmount: Int = 0,
    val contractUrl: String? = null,
    val userRemark: String? = null,
    val customerServiceTelephone: String? = null
)
