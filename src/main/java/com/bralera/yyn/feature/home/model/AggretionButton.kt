package com.bralera.yyn.feature.home.model

import androidx.annotation.Keep

/**
 * An entry of the home page's scene assembly.
 */
@Keep
data class AggretionButton(
    val name: String? = null,
    val brief: String? = null,
    val tag: String? = null,
    val url: String? = null
)
