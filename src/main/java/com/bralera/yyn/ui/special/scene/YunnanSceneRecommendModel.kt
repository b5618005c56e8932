package com.bralera.yyn.ui.special.scene

/**
 * A scene page: its header (title, brief, picture, views, tags) and what it recommends.
 */
data class YunnanSceneRecommendModel(
    val title: String? = null,
    val brief: String? = null,
    val image: String? = null,
    val viewNum: String? = null,
    val tags: List<String>? = null,
    val list: List<YunnanSceneRecommendItemModel> = emptyList()
)
