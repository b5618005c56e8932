package com.bralera.yyn.ui.carrental.model

/**
 * Places a rental order (order/createOrder): what was priced, the driver and the price agreed.
 */
data class CarRentalCreateOrderSubmitRequest(
    val carModelId: String? = null,
    val companyId: String? = null,
    val bookingStartRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo? = null,
    val bookingEndRouterInfo: CarrentalOrderDetailResponse.BookingStartRouterInfo? = null,
    val serviceIds: List<String>? = null,
    val couponId: String? = null,
    val driverId: String? = null,
    val contactName: String? = null,
    val contactPhone: String? = null,
    val oilCompanyId: String? = null,
    val orderFeeInfo: CarRentalOrderResponse.FeeInfo? = null
)
