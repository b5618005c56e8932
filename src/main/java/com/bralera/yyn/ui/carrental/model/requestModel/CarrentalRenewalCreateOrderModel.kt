package com.bralera.yyn.ui.carrental.model.requestModel

import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse

/**
 * Renews the rental: the return place with its new time and the price that was quoted for it.
 */
data class CarrentalRenewalCreateOrderModel(
    val bookingEndRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo,
    val orderId: String?,
    val companyId: String?,
    val orderFeeInfo: CarRentalOrderResponse.FeeInfo?
)
