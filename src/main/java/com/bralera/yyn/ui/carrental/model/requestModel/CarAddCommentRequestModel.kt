package com.bralera.yyn.ui.carrental.model.requestModel

/**
 * A review of a rental, charter or chartered car trip (evaluation/api/trip/evaluate/add): what
 * was used, the text, the car and service scores (whole stars), the pictures and the order.
 * type is 1 rental, 2 charter, 3 chartered car; source 2 is the app.
 */
data class CarAddCommentRequestModel(
    val carModelName: String?,
    val companyId: String?,
    val companyName: String?,
    val content: String?,
    val carScore: Int,
    val images: List<String?>?,
    val orderId: String?,
    val type: Int,
    val source: Int,
    val serviceScore: Int,
    val anonymous: Int,
    val stationName: String?
)
