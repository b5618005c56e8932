package com.bralera.yyn.model

/**
 * A notice on the government services page: its title, where it comes from and its link.
 */
data class Notice(
    val title: String? = null,
    val source: String? = null,
    val link: String? = null
)
