package com.bralera.yyn.feature.home.model

import androidx.annotation.Keep
import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * A feed of the home page: its tab (id, title) and one page of cards; context is the next page's
 * token, empty on the last page.
 */
@Keep
data class FeedInfo(
    val id: String? = null,
    val title: String? = null,
    val context: String? = null,
    val list: List<ArticleEntityV3?>? = null
)
