package com.bralera.yyn.feature.homedest.model

import com.bralera.yyn.feature.dest.model.DestCityData
import com.bralera.yyn.feature.home.model.HomeDataBeanV4
import com.bralera.yyn.feature.home.model.HomeItem
import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * One row of the home and destination lists. type picks the provider; the row carries the page
 * data, a section of it (item), its banners or the destination's data. isForceRefesh tells the
 * provider to rebuild the row; providers clear it.
 */
class HomeFragmentItemModelV3(
    var isForceRefesh: Boolean = true,
    val type: String? = null,
    val data: HomeDataBeanV4? = null,
    val item: HomeItem? = null,
    val banner: List<ArticleEntityV3>? = null,
    val destCity: DestCityData? = null
)
