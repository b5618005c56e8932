package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep

/**
 * A destination's "more to play" page.
 */
@Keep
data class DestPlayList(val title: String? = null)
