package com.bralera.yyn.ui.view.recyclerView;

/**
 * Called when a {@link PullRefreshRecyclerView} wants its next page: at the end of the list, or
 * when the load-more footer is clicked.
 */
public interface FootViewClickListener {
    void onClickFootView();
}
