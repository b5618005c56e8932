package com.bralera.yyn.network.model

import com.google.gson.annotations.SerializedName
import com.bralera.yyn.network.NetResponse

/**
 * 包车生成订单返回
 */
data class CarCharteredOrderCreateResponse(@SerializedName("data") val data: CarCharteredOrderCreate? = null) : NetResponse()
