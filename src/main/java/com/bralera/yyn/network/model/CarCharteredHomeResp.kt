package com.bralera.yyn.network.model

import com.bralera.yyn.network.NetResponse

/**
 * @Desc ：包车
 */
data class CarCharteredHomeResp(val data: CarCharteredHome? = null) : NetResponse()
