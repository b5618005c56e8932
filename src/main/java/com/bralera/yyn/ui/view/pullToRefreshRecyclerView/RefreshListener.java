/*
 * A single callback invoked to request a refresh.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

public interface RefreshListener {
    void onRefresh();
}
