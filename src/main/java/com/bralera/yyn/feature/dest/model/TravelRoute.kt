package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep
import com.bralera.yyn.model.Tag

/**
 * A travel line through a destination.
 */
@Keep
data class TravelRoute(
    val title: String? = null,
    val image: String? = null,
    val subject: String? = null,
    val price: String? = null,
    val population: String? = null,
    val url: String? = null,
    val tags: List<Tag>? = null
)
