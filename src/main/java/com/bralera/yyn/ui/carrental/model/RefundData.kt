package com.bralera.yyn.ui.carrental.model

/**
 * The rental a refund belongs to: how long it was and where the car was taken and returned.
 */
data class RefundData(
    val timeBetween: String? = null,
    val bookingStartRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo = CarrentalOrderDetailResponse.BookingStartRouterInfo(),
    val onTheSpotStartRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo? = null,
    val bookingEndRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo = CarrentalOrderDetailResponse.BookingStartRouterInfo(),
    val onTheSpotEndRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo? = null
)
