package com.bralera.yyn.model

import androidx.annotation.Keep

/**
 * The notice row of the government services header: its title, where it comes from and the link
 * it opens.
 */
@Keep
data class Notice(
    val title: String? = null,
    val source: String? = null,
    val link: String? = null
)
