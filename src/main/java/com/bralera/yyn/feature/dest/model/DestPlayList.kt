package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep
import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * A destination's "more to play" page.
 */
@Keep
data class DestPlayList(val title: String? = null, val list: List<ArticleEntityV3>? = null)
