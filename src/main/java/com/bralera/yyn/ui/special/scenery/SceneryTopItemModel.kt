package com.bralera.yyn.ui.special.scenery

/**
 * A ranked scenic spot: score, level (such as 5A), visitors, tags and its page.
 */
data class SceneryTopItemModel(
    val id: String? = null,
    val itemType: String? = null,
    val title: String? = null,
    val brief: String? = null,
    val image: String? = null,
    val score: String? = null,
    val level: String? = null,
    val peoples: String? = null,
    val tags: List<String>? = null,
    val url: String? = null
)
