package com.bralera.yyn.network.model

/**
 * The chartered car home page: banners, the user's located place and the help link.
 */
data class CarCharteredHome(
    val banner: List<Banner>? = null,
    val userLoc: Site? = null,
    val helpUrl: String? = null
) {
    data class Banner(val image: String? = null, val url: String? = null)
}
