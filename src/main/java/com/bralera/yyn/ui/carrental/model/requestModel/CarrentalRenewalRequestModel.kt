package com.bralera.yyn.ui.carrental.model.requestModel

import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse

/**
 * Asks the price of keeping the car longer: the return place with its new time.
 */
data class CarrentalRenewalRequestModel(
    val bookingEndRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo,
    val orderId: String?,
    val companyId: String?
)
