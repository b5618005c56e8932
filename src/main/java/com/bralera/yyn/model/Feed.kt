package com.bralera.yyn.model

import androidx.annotation.Keep

/**
 * An entry of the government services page: a section of the service config (title, type and its
 * entries in list), one of its entries (name or title, image, url), a feed card, or the guarantee
 * row (brief, image). type "service" marks the service sections and cards; any other value the
 * government ones.
 */
@Keep
data class Feed(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val name: String? = null,
    val brief: String? = null,
    val image: String? = null,
    val url: String? = null,
    val list: List<Feed>? = null
)
