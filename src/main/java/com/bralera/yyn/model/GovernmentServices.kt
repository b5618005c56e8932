package com.bralera.yyn.model

import com.google.gson.annotations.SerializedName
import com.bralera.yyn.feature.home.model.HomeItem

/**
 * The government services page: the guarantee line (its title is also the page title), the
 * notice, the service sections and the first page of feeds.
 */
data class GovernmentServices(
    val guarantee: Feed? = null,
    val notice: Notice? = null,
    @SerializedName("fwpt_config_list")
    val fwptConfigList: List<HomeItem>? = null,
    val feeds: FeedList.Feeds? = null
)
