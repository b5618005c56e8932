package com.bralera.yyn.ui.view.recyclerView;

/**
 * Called when the user pulls a {@link PullRefreshRecyclerView} far enough to refresh it.
 */
public interface OnRefreshListener {
    void onRefresh();
}
