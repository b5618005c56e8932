package com.bralera.yyn.fragment

/**
 * The kind of page the home tab shows, for the "type" property of its click events: "scenic" while
 * a scenic spot is shown, else "city".
 */
object PageTypeHelper {

    var showScenicId: String = ""

    @JvmStatic
    fun getPageType(): String = if (showScenicId.isEmpty()) "city" else "scenic"
}
