package com.bralera.yyn.model

/**
 * A page of the government feeds.
 */
data class FeedList(val feeds: Feeds? = null) {
    /**
     * The feeds of a page; context is the cursor of the next page, empty on the last one.
     */
    data class Feeds(
        val context: String? = null,
        val list: List<Feed>? = null
    )
}
