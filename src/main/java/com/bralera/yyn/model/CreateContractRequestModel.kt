package com.bralera.yyn.model

/**
 * The body of a chartered car contract request (smartTrip/chartered/order/v1/createContract):
 * who signs it and what is booked. The reply carries the contract page url and its id.
 */
data class CreateContractRequestModel(
    val userName: String? = null,
    val mobile: String? = null,
    val idNumber: String? = null,
    val carGroupId: String? = null,
    val packageId: String? = null,
    val amount: String? = null
)
