package com.bralera.yyn.feature.home.model

import androidx.annotation.Keep

/**
 * A navigation button of the home page.
 */
@Keep
data class HomeButton(
    val name: String? = null,
    val url: String? = null
)
