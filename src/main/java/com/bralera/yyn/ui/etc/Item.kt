package com.bralera.yyn.ui.etc

/**
 * A row of an ETC order detail: a label, its value and whether a divider follows it.
 */
data class Item(
    val key: String?,
    val value: String?,
    val isShowLine: Boolean = false
)
