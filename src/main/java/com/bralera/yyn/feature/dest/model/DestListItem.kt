package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep
import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * A card of a destination section, with its own items.
 */
@Keep
data class DestListItem(
    val title: String? = null,
    val image: String? = null,
    val tips: String? = null,
    val moreUrl: String? = null,
    val list: List<ArticleEntityV3?>? = null
)
