package com.bralera.yyn.network.model

import com.bralera.yyn.network.NetResponse

/**
 * 包车可选城市
 */
data class CarCharteredCityListResponse(val data: Data? = null) : NetResponse() {

    data class Data(val city: List<CityItem>? = null)

    /**
     * value is the city id, content its name.
     */
    data class CityItem(val value: String? = null, val content: String? = null)
}
