package com.bralera.yyn.ui.carrental.model

/**
 * Asks the budget of a rental (order/budget): the car model of a company, where and when the car
 * is taken and returned, and the extra services chosen.
 */
data class CarRentalOrderInfoRequest(
    val carModelId: String? = null,
    val companyId: String? = null,
    val bookingStartRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo? = null,
    val bookingEndRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo? = null,
    val serviceIds: List<String>? = null,
    val couponId: String? = null
)
