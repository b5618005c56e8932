package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

/**
 * The lowest price of each car model class (product/getModelClassMinPrice), by class id.
 */
class CarListPriceModel(val data: Map<String, String>? = null) : NetResponse() {
    val map: Map<String, String>
        get() = data ?: emptyMap()
}
