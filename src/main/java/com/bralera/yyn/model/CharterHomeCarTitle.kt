package com.bralera.yyn.model

/**
 * A seat-count tab of the charter home page (min to max seats).
 */
data class CharterHomeCarTitle(
    val title: String? = null,
    var isSelect: Boolean = false,
    val min: Int = 0,
    val max: Int = 0
)
