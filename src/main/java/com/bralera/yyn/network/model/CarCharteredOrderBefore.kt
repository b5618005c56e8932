package com.bralera.yyn.network.model

/**
 * What the order page shows before a chartered car order is placed: the car, its company, the
 * trip and the charges (integer fen).
 */
data class CarCharteredOrderBefore(
    val carName: String? = null,
    val image: String? = null,
    val carDesc: String? = null,
    val passengerNumber: Int? = null,
    val luggageNumber: Int? = null,
    val passengerMin: Int? = null,
    val relationship: List<Relationship>? = null,
    val chargesDetail: List<Charge>? = null,
    val costExplain: String? = null,
    val aimFrom: String? = null,
    val aimTo: String? = null,
    val aimFromCityid: String? = null,
    val aimToCityid: String? = null,
    val chartereType: String? = null,
    val viewAimFromTimes: String? = null,
    val viewAimFromTimesStart: String? = null,
    val viewAimToTimes: String? = null,
    val viewWeekday: String? = null,
    val viewDesc: String? = null,
    val remark: String? = null
) {
    data class Relationship(
        val companyName: String? = null,
        val tags: List<CarCharteredOrderBeforeTag?>? = null
    )

    data class Charge(val desc: String? = null, val price: Int? = null)
}
