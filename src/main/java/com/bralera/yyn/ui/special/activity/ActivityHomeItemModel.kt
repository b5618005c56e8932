package com.bralera.yyn.ui.special.activity

/**
 * An activity: a picture, video or live stream (itemType), its kind (type), title, city, when it
 * runs (epoch seconds as text), how many are interested (view), its tags and page, and whether
 * the user collected it (isCollect 1).
 */
data class ActivityHomeItemModel(
    val id: String? = null,
    val itemType: String? = null,
    val type: String? = null,
    val title: String? = null,
    val city: String? = null,
    val image: String? = null,
    val video: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val view: Int? = null,
    val tags: List<String>? = null,
    val url: String? = null,
    var isCollect: Int? = null
)
