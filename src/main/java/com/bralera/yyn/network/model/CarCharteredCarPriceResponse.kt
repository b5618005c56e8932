package com.bralera.yyn.network.model

import com.bralera.yyn.network.NetResponse

/**
 * 包车车型价格
 */
data class CarCharteredCarPriceResponse(val data: List<CarCharteredCarPrice>? = null) : NetResponse()
