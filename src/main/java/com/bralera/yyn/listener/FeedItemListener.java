/*
 * Callback for a click on a feed item, giving the item's position.
 */
package com.bralera.yyn.listener;

import com.bralera.yyn.network.model.FeedCommonObject;

public interface FeedItemListener {
    void onFeedItemClick(FeedCommonObject feed, int itemPosition);
}
