package com.bralera.yyn.model.charter.request

import com.bralera.yyn.model.CharterTripAddress
import com.bralera.yyn.model.charter.CharterEnableCarGroupListData
import com.bralera.yyn.model.charter.CharterService

/**
 * The body of a charter price request: the car group, the package and every stop of the trip.
 */
data class CharterHomePriceRequestModel(
    val carGroup: CharterEnableCarGroupListData,
    val charterService: CharterService,
    val routerPoints: List<CharterTripAddress>
)
