package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep

/**
 * A scenic spot to pick as destination: visitors now, the comfortable and the maximum capacity,
 * and how crowded it is (hot "0" shows no tag).
 */
@Keep
data class DestSecnicBean(
    val id: String? = null,
    val title: String? = null,
    val pic: String? = null,
    val population: String? = null,
    val fit_capacity: String? = null,
    val max_capacity: String? = null,
    val hot: String? = null
)
