package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

/**
 * How many more days the car can be kept; 0 when the order cannot be renewed.
 */
class CarrentalLastFreeDateResponse(val data: LastFreeDate? = null) : NetResponse() {
    data class LastFreeDate(val maxDays: Int = 0)
}
