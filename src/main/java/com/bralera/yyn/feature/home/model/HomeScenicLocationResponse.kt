package com.bralera.yyn.feature.home.model

import androidx.annotation.Keep
import com.bralera.yyn.network.NetResponse

/**
 * 首页当前景区
 */
@Keep
data class HomeScenicLocationResponse(val data: HomeScenicLocationData? = null) : NetResponse()
