package com.bralera.yyn.model

/**
 * An option of a filter list: its id, the text shown, whether it is checked, and a type telling
 * how the option is sent.
 */
data class FilterBean(
    var id: String? = null,
    var title: String? = null,
    var isCheck: Boolean = false,
    var type: String? = null
)
