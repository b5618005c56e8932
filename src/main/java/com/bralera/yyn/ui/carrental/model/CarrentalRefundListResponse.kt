package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

/**
 * The refunds of an order (order/settleRefundList): the total, how many and each refund.
 */
class CarrentalRefundListResponse(val data: RefundList? = null) : NetResponse() {
    data class RefundList(
        val totalAmount: Int = 0,
        val totalRows: Int = 0,
        val refundList: List<RefundItem> = emptyList()
    )

    data class RefundItem(
        val remark: String? = null,
        val paymentAmount: Int = 0,
        val paymentOrderId: String? = null
    )
}
