package com.bralera.yyn.feature.homedest.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.bralera.yyn.feature.home.model.FeedInfo
import com.bralera.yyn.network.NetResponse

/**
 * 首页简单列表数据
 */
@Keep
data class HomeFeedRespV3(
    @SerializedName("data")
    val data: FeedInfo? = null): NetResponse()
