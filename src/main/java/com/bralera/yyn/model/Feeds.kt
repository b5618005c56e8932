package com.bralera.yyn.model

import androidx.annotation.Keep

/**
 * One page of the government services feed; context is the next page's token, empty on the last
 * page.
 */
@Keep
data class Feeds(
    val context: String? = null,
    val list: List<Feed>? = null
)
