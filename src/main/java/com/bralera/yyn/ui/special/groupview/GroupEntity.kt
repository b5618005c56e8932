package com.bralera.yyn.ui.special.groupview

/**
 * A group of a grouped list: its header and its children.
 */
data class GroupEntity<H, C>(
    val header: H,
    val children: List<C>
)
