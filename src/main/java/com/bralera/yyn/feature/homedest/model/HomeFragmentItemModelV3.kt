package com.bralera.yyn.feature.homedest.model

import com.bralera.yyn.feature.dest.model.DestCityData
import com.bralera.yyn.feature.home.model.HomeDataBeanV4
import com.bralera.yyn.feature.home.model.HomeItem
import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * One row of the home and destination lists. type picks the provider; the row carries the page
 * data, a section of it (item), its banners or the destination's data. isHome is false for the
 * rows of a scenic spot's page (no provider reads it). isForceRefesh tells the provider to
 * rebuild the row; every row starts with it set and providers clear it.
 */
class HomeFragmentItemModelV3(
    val isHome: Boolean = true,
    val type: String? = null,
    val data: HomeDataBeanV4? = null,
    val item: HomeItem? = null,
    val banner: List<ArticleEntityV3>? = null,
    val destCity: DestCityData? = null
) {
    var isForceRefesh: Boolean = true
}
