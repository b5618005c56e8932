/*
 * Wraps a NetResponse carrying a required, non-null MapGuideData payload.
 */
package com.bralera.yyn.feature.guide.model

import androidx.annotation.Keep

import com.bralera.yyn.network.NetResponse

@Keep
data class MapGuideResp(
    val data: MapGuideData
) : NetResponse()
