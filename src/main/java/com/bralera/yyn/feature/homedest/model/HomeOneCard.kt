package com.bralera.yyn.feature.homedest.model

import androidx.annotation.Keep

/**
 * The card of the home page that leads to the QR code.
 */
@Keep
data class HomeOneCard(
    val image: String? = null,
    val titile: String? = null,
    val brief: String? = null
)
