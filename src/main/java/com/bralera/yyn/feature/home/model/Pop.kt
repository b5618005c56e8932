package com.bralera.yyn.feature.home.model

import androidx.annotation.Keep

/**
 * The picture that pops up over the home page; timestamp identifies it, so it shows once.
 */
@Keep
data class Pop(
    val img: String? = null,
    val url: String? = null,
    val timestamp: String? = null,
    val show: String? = null
)
