package com.bralera.yyn.ui.special.scene

/**
 * The Yunnan scenes page: its header and its scenes.
 */
data class YunnanSceneHomeModel(
    val title: String? = null,
    val brief: String? = null,
    val image: String? = null,
    val list: List<YunnanSceneHomeItemModel> = emptyList()
)
