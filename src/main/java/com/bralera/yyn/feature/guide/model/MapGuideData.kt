package com.bralera.yyn.feature.guide.model

import androidx.annotation.Keep

/**
 * A scenic area on the guide map: its card (grade, opening hours, visit days, the announcer of a
 * special guide) and its points of one kind.
 */
@Keep
data class MapGuideData(
    val title: String? = null,
    val grade: String? = null,
    val busiTime: String? = null,
    val visitDays: String? = null,
    val isSpecial: Boolean? = null,
    val specialName: String? = null,
    val special_head: String? = null,
    val special_brief: String? = null,
    val special_head_list: List<String>? = null,
    val list: List<MapGuidePoi?>? = null
)
