package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

/**
 * The payment order made for a rental or charter order; the checkout opens with its id.
 */
class CarrentalPayInfoResponse(val data: PayInfo? = null) : NetResponse() {
    data class PayInfo(val paymentOrderId: String? = null)
}
