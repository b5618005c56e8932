package com.bralera.yyn.network.model

import com.google.gson.annotations.SerializedName
import com.bralera.yyn.network.NetResponse

/**
 * 包车下单前
 */
data class CarCharteredOrderBeforeResponse(@SerializedName("data") val data: CarCharteredOrderBefore? = null) : NetResponse()
