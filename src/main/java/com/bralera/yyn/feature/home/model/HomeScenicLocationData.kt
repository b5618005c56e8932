package com.bralera.yyn.feature.home.model

import androidx.annotation.Keep

/**
 * The scenic area the user is in.
 */
@Keep
data class HomeScenicLocationData(
    val id: String? = null,
    val title: String? = null
)
