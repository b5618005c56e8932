package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

/**
 * A refund (order/settleRefundDetail) with the order it belongs to.
 */
class CarrentalOrderRefundResponseV2(val data: RefundDetail? = null) : NetResponse() {
    data class RefundDetail(
        val orderDetail: CarrentalOrderDetailResponse.DataBean = CarrentalOrderDetailResponse.DataBean(),
        val refund: Refund = Refund()
    )
}
