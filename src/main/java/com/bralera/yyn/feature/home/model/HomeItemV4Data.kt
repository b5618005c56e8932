package com.bralera.yyn.feature.home.model

import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * One row of the home list. type picks the provider ("header", "button", "scene_assemble",
 * "banner", "yn_all_city", "yunnan_impression", "type_ad", "type_feed_tab", "type_feed_article",
 * "type_feed_footer", "current_scenic"); the other fields carry what that row shows.
 * isForceRefesh starts true so that a new row is bound once; providers clear it.
 */
class HomeItemV4(
    val type: String? = null,
    val data: HomeDataBeanV4? = null,
    val banner: List<ArticleEntityV3>? = null,
    val item: HomeItem? = null,
    val article: ArticleEntityV3? = null,
    val scenicLocation: HomeScenicLocationData? = null
) {
    var isForceRefesh: Boolean = true
}
