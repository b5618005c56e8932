package com.bralera.yyn.feature.guide.model

import androidx.annotation.Keep

import com.bralera.yyn.network.NetResponse

/**
 * description : Punch的数据对象
 */
@Keep
data class MapPunchResp(
    val data: MapPunchData
) : NetResponse()
