package com.bralera.yyn.ui.carrental.model.requestModel

/**
 * A face photo (its uploaded url) to compare with the driver of the order before unlocking.
 */
data class CarRentalFaceCompareRequestModel(
    val orderId: String?,
    val url: String?
)
