package com.bralera.yyn.model

import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.network.model.CityV2

/**
 * The cities of Yunnan a charter can start from; hotFlag 1 marks the hot ones.
 */
class YunNanCityResponse(val data: List<CityV2>? = null) : NetResponse()
