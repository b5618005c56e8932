package com.bralera.yyn.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The government services page: the guarantee line (its title is also the page title), the
 * notice, the service sections and the first page of feeds.
 */
@Keep
data class GovernmentServices(
    val guarantee: Feed? = null,
    val notice: Notice? = null,
    @SerializedName("fwpt_config_list")
    val fwptConfigList: List<Feed>? = null,
    val feeds: FeedList.Feeds? = null
)
