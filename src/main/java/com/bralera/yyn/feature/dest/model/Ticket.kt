package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep

/**
 * A ticket of a scenic spot: prices in yuan, label and tags.
 */
@Keep
data class Ticket(
    val resourceId: String? = null,
    val spotId: String? = null,
    val name: String? = null,
    val label: String? = null,
    val price: String? = null,
    val originPrice: String? = null,
    val tags: List<String>? = null
)
