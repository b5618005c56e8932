package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep
import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * One page of a destination's feed; context is the next page's token.
 */
@Keep
data class DestCityFeedData(
    val context: String? = null,
    val list: List<ArticleEntityV3>? = null
)
