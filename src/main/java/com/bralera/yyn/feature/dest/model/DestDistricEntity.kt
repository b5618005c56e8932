package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep

/**
 * A district to pick as destination, with its visitor count ("0" when unknown).
 */
@Keep
data class DestDistricEntity(
    val id: String? = null,
    val abbr: String? = null,
    val image: String? = null,
    val slogan: String? = null,
    val visitor_count: String? = null
)
