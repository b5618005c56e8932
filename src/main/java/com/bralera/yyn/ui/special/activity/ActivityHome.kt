package com.bralera.yyn.ui.special.activity

/**
 * The activities page: its header, banners and tabs.
 */
data class ActivityHome(
    val title: String? = null,
    val subtile: String? = null,
    val activityHomeBanner: ArrayList<ActivityHomeBanner>? = null,
    val activityConfigList: List<ActivityHomePageModel>? = null
)
