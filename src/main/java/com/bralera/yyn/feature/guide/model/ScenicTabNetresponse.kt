/*
 * Wraps a NetResponse whose GuideHomeDataBean payload is nullable and defaults to null.
 */
package com.bralera.yyn.feature.guide.model

import androidx.annotation.Keep

import com.bralera.yyn.network.NetResponse

@Keep
data class ScenicTabNetresponse(
        val data: GuideHomeDataBean? = null
) : NetResponse()
