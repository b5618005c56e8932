package com.bralera.yyn.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The data of app/page/gov/index: the guarantee and notice rows of the header, the service config
 * sections and the first page of the feed.
 */
@Keep
data class GovernmentServices(
    val guarantee: Feed? = null,
    val notice: Notice? = null,
    @SerializedName("fwpt_config_list")
    val fwptConfigList: List<Feed>? = null,
    val feeds: Feeds? = null
)
