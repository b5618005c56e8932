package com.bralera.yyn.feature.home.model

import androidx.annotation.Keep
import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * The top of the home page: title, subtitle and the videos the header plays.
 */
@Keep
data class TopInfo(
    val title: String? = null,
    val brief: String? = null,
    val list: List<ArticleEntityV3?>? = null
)
