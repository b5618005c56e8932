package com.bralera.yyn.ui.special.scene

/**
 * A scene: its card and how often it was viewed; a scene without url opens its own page.
 */
data class YunnanSceneHomeItemModel(
    val id: String? = null,
    val itemType: String? = null,
    val title: String? = null,
    val brief: String? = null,
    val image: String? = null,
    val viewNum: String? = null,
    val url: String? = null
)
