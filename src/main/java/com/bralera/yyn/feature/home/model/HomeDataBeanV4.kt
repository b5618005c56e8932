package com.bralera.yyn.feature.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bralera.yyn.feature.homedest.model.HomeOneCard
import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * The home page of a city: the header, buttons, banners, the sections of fwpt_config_list, the
 * feeds, the festival theme and what pops up.
 */
@Keep
data class HomeDataBeanV4(
    @SerializedName("top_info")
    val topInfo: TopInfo? = null,
    @SerializedName("button")
    val button: List<HomeButton>? = null,
    @SerializedName("aggretion_button")
    val aggretionButton: List<AggretionButton>? = null,
    @SerializedName("banner")
    val banner: List<ArticleEntityV3>? = null,
    @SerializedName("dymic_banner")
    val dymicBanner: ArticleEntityV3? = null,
    @SerializedName("fwpt_config_list")
    val itemList: List<HomeItem?>? = null,
    @SerializedName("drop_down_two_floor")
    val dropDownTwoFloor: TwoFloor? = null,
    @SerializedName("center_pop")
    val center_pop: Pop? = null,
    @SerializedName("xiaoyun")
    val xiaoyun: Xiaoyun? = null,
    @SerializedName("festival")
    val festival: Festival? = null,
    @SerializedName("one_card")
    val oneCard: HomeOneCard? = null
) {
    /**
     * The page behind the pull-down "second floor".
     */
    @Keep
    data class TwoFloor(val url: String? = null, val brief: String? = null)
}
