package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep

/**
 * A stop of a scenic route.
 */
@Keep
data class Spot(val title: String? = null)
