/*
 * Gson-mapped network response whose "data" field holds an optional FeedInfo; @Keep keeps the
 * class from being shrunk.
 */
package com.bralera.yyn.feature.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bralera.yyn.network.NetResponse

@Keep
data class HomeFeedRespV4(
        @SerializedName("data")
        val data: FeedInfo? = null
) : NetResponse()
