package com.bralera.yyn.ui.special.activity

/**
 * A banner of the activities page.
 */
data class ActivityHomeBanner(
    val title: String? = null,
    val image: String? = null,
    val url: String? = null
)
