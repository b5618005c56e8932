package com.bralera.yyn.model

import androidx.annotation.Keep

/**
 * An entry of the government services page: a feed article or a service, with its title (name for
 * services), a short text, a picture and the link opened on tap. A service section of the page is
 * a Feed too, with its title and its entries in list. type "service" marks the service sections
 * and cards; any other value the government ones.
 */
@Keep
data class Feed(
    val type: String? = null,
    val title: String? = null,
    val name: String? = null,
    val brief: String? = null,
    val image: String? = null,
    val url: String? = null,
    val list: List<Feed>? = null
)
