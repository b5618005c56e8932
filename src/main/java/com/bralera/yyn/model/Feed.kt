package com.bralera.yyn.model

/**
 * An entry of the government services page: a feed article or a service, with its title (name for
 * services), a short text, a picture and the link opened on tap.
 */
data class Feed(
    val title: String? = null,
    val name: String? = null,
    val brief: String? = null,
    val image: String? = null,
    val url: String? = null
)
