package com.bralera.yyn.model

/**
 * A place near the destination: picture, name, distance text, score (scenic spots) and price
 * (food per person, hotels per night), and the link opened on tap.
 */
data class DestNearbyItem(
    val title: String? = null,
    val image: String? = null,
    val distance: String? = null,
    val credit: String? = null,
    val price: String? = null,
    val url: String? = null
)
