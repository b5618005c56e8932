package com.bralera.yyn.ui.special.scene

/**
 * A recommendation of a scene: a picture, a video or a live stream (itemType), its text and a
 * "more" link.
 */
data class YunnanSceneRecommendItemModel(
    val id: String? = null,
    val itemType: String? = null,
    val title: String? = null,
    val brief: String? = null,
    val image: String? = null,
    val video: String? = null,
    val moreTitle: String? = null,
    val moreUrl: String? = null
)
