package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep
import com.bralera.yyn.network.NetResponse

/**
 * 目的地（城市、景区）详情
 */
@Keep
class DestCityResp(var data: DestCityData? = null) : NetResponse()
