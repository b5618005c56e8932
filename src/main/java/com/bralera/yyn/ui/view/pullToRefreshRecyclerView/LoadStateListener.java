/*
 * Callbacks for entering the loading state and for requesting a retry.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

public interface LoadStateListener {
    void onLoading();

    void onRetry();
}
