package com.bralera.yyn.ui.special.scenery

/**
 * The scenic ranking of a city: its header and the ranked spots.
 */
data class SceneryTopResponseModel(
    val title: String? = null,
    val brief: String? = null,
    val image: String? = null,
    val tags: List<String>? = null,
    val list: List<SceneryTopItemModel> = emptyList()
)
