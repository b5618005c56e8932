package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep
import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * What to play, where to stay and what to eat at a destination, each with its tabs.
 */
@Keep
data class DestOtaGuide(
    val play: Group? = null,
    val hotel: Group? = null,
    val food: Group? = null
) {
    @Keep
    data class Group(
        val title: String? = null,
        val list: List<Tab?>? = null
    )

    /**
     * A tab of a group; its items are shown in columns columns.
     */
    @Keep
    data class Tab(
        val title: String? = null,
        val columns: Int = 2,
        val moreTitle: String? = null,
        val moreUrl: String? = null,
        val list: List<ArticleEntityV3>? = null
    )
}
