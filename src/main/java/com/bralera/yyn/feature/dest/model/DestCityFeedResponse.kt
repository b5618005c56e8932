package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep
import com.bralera.yyn.network.NetResponse

/**
 * 目的地信息流
 */
@Keep
class DestCityFeedResponse(var data: DestCityFeedData? = null) : NetResponse()
