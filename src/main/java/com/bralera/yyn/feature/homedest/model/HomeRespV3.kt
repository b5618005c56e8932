/*
 * Gson response envelope for the V3 home screen, carrying the optional HomeDataBeanV3 payload.
 */
package com.bralera.yyn.feature.homedest.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.bralera.yyn.network.NetResponse

@Keep
data class HomeRespV3(
    @SerializedName("data")
    val data: HomeDataBeanV3? = null): NetResponse()
