package com.bralera.yyn.network.model

import com.bralera.yyn.model.PassengerInfo

/**
 * The fields of a chartered car order, sent as the form of chartere/api/order/create and
 * create_contract; price is the sum of the charges in fen.
 */
data class CarCharteredOrderCreateParams(
    val type: String,
    val price: Int,
    val carId: Int,
    val cityId: String,
    val seatCount: Int,
    val companyId: String?,
    val aimFrom: String,
    val aimTo: String,
    val days: Int,
    val hours: Int,
    val trip: Int,
    val aimTime: String,
    val uid: String?,
    val contact: String,
    val mobile: String,
    val aimFromCityid: String,
    val aimToCityid: String,
    val passengerInfo: List<PassengerInfo>,
    val chargesDetail: List<CarCharteredOrderBefore.Charge>,
    val contractId: String? = null
)
