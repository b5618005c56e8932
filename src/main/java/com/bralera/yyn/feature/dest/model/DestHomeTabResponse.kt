package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bralera.yyn.network.NetResponse

/**
 * The answer of app/page/destination/tab: the destination tab's city and its tabs. Data may be
 * null, so callers must handle a response without it.
 */
@Keep
data class DestHomeTabResponse(val data: DestHomeTab?) : NetResponse()

/**
 * The city the destination tab shows, and its tabs in display order.
 */
@Keep
data class DestHomeTab(
    @SerializedName("city_id")
    val cityId: String? = null,
    @SerializedName("city_name")
    val cityName: String? = null,
    val tabs: List<DestTab>? = null
)

/**
 * One tab of the destination tab. type picks the page: "recommend" (id is the recommend config
 * id), "city", "scenic", "nearby" (id is the city or scenic id), any other type opens url as a web
 * page.
 */
@Keep
data class DestTab(
    val title: String? = null,
    val type: String? = null,
    val id: String? = null,
    val url: String? = null
)
