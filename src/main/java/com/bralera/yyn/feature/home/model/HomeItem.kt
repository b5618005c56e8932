package com.bralera.yyn.feature.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * A section of the home page; key names it ("play", "yn_all_city", "yunnan_impression", "route",
 * "food", …). The "play" section carries the feeds.
 */
@Keep
data class HomeItem(
    val key: String? = null,
    val type: String? = null,
    val title: String? = null,
    @SerializedName("more_title")
    val moreTitle: String? = null,
    @SerializedName("more_url")
    val moreUrl: String? = null,
    @SerializedName("all_population")
    val allPopulation: String? = null,
    val list: List<ArticleEntityV3>? = null,
    @SerializedName("feed_list")
    val feedList: List<FeedInfo?>? = null
)
