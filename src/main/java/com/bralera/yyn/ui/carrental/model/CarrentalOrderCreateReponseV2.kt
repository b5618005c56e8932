package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

/**
 * The order made (a rental or its renewal) and the payment order to pay it with.
 */
class CarrentalOrderCreateReponseV2(val data: OrderCreate? = null) : NetResponse() {
    data class OrderCreate(
        val orderId: String? = null,
        val paymentInfo: PaymentInfo? = null
    )

    data class PaymentInfo(val paymentOrderId: String? = null)
}
