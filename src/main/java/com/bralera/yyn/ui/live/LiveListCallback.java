/*
 * List-screen events: refresh, share by article and video id, load more, retry and error.
 */
package com.bralera.yyn.ui.live;

public interface LiveListCallback {
    void onRefresh();

    void onShare(String articleId, String videoId);

    void onLoadMore();

    void onRetry();

    void onError();
}
