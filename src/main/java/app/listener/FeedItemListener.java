/*
 * Callback for a clicked FeedCommonObject together with its list position.
 */
package app.listener;

import com.bralera.yyn.network.model.FeedCommonObject;

public interface FeedItemListener {
    void onFeedItemClick(FeedCommonObject object, int position);
}
