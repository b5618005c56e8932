package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep

/**
 * A travel note about a destination.
 */
@Keep
data class TravelNote(
    val title: String? = null,
    val image: String? = null,
    val tag: String? = null,
    val location: String? = null,
    val authorAvatar: String? = null,
    val authorName: String? = null,
    val viewNum: String? = null,
    val url: String? = null
)
