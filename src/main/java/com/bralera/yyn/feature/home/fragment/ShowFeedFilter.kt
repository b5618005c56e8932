package com.bralera.yyn.feature.home.fragment

import com.bralera.yyn.feature.home.model.HomeItemV4

/**
 * Matches the feed cards and the feed footer, the items that belong to the feed shown below the
 * feed tab.
 */
object ShowFeedFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is HomeItemV4 && (item.type == "type_feed_article" || item.type == "type_feed_footer")
    }
}
