package com.bralera.yyn.model

/**
 * A tab of a travel shop page: its id, title and the type of goods it lists. isSelected is not
 * sent; the page sets it on the tab shown.
 */
data class MainTravelSecondaryTagBean(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    var isSelected: Boolean = false
)
