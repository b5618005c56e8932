package com.bralera.yyn.ui.carrental.model

/**
 * A refund of a rental order: the amount, what it is made of and the refund payment.
 */
data class Refund(
    val refundAmount: Int = 0,
    val refundFeeInfo: CarRentalOrderResponse.FeeInfo = CarRentalOrderResponse.FeeInfo(),
    val refundInfo: RefundInfo = RefundInfo()
) {
    data class RefundInfo(
        val paymentOrderId: String? = null,
        val paymentStateDesc: String? = null,
        val createTime: String? = null,
        val finishTime: String? = null
    )
}
