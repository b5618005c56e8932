package com.bralera.yyn.network.model

import com.bralera.yyn.network.NetResponse

/**
 * 租车车型列表: one page of cars (context is the next page's token), whether the list is a
 * recommendation and the filters the list offers.
 */
data class CarListResponse(val data: Data? = null) : NetResponse() {

    data class Data(
        val is_recommend: Boolean? = null,
        val complete: Boolean? = null,
        val context: String? = null,
        val list: List<CarItem>? = null,
        val filter: CarFilters? = null
    )
}
