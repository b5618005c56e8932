package com.bralera.yyn.model

import androidx.annotation.Keep

/**
 * The data of app/page/gov/feeds: the next page of the government services feed.
 */
@Keep
data class FeedList(
    val feeds: Feeds? = null
)
