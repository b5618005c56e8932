/*
 * Creates the pull-to-refresh header and footer views on request and gives each one to this
 * wrapper as a row and to the PullToRefreshRecyclerView, which drives it.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A HeaderFooterWrapper that creates pull-to-refresh header and footer views as requested and attaches them to a <code>PullToRefreshRecyclerView</code>.
 */

public final class PullToRefreshHeaderFooterWrapper extends HeaderFooterWrapper {

    public PullToRefreshHeaderFooterWrapper(@NonNull PullToRefreshAdapter<CommonViewHolder> adapter, boolean hasHeader, boolean hasFooter) {
        super(adapter);
        // The RecyclerView comes from the innermost adapter, so that adapter must already hold one
        // when this constructor runs.
        PullToRefreshHeader headerView = hasHeader ? new PullToRefreshHeader(getRecyclerView().getContext()) : null;
        PullToRefreshFooterView footerView = hasFooter ? new PullToRefreshFooterView(getRecyclerView().getContext()) : null;
        attachHeaderAndFooter(getRecyclerView(), headerView, footerView);
    }

    private void attachHeaderAndFooter(RecyclerView recyclerView, AbsPullToRefreshHeaderView headerView, PullToRefreshFooterView footerView) {
        // With any other RecyclerView type, the views are still created but no rows are added.
        if (recyclerView instanceof PullToRefreshRecyclerView) {
            if (headerView != null) {
                // Uses the non-forced add, so no change notification is sent here.
                addHeaderView(headerView);
                ((PullToRefreshRecyclerView) recyclerView).setHeadView(headerView);
            }
            if (footerView != null) {
                addFooterView(footerView);
                ((PullToRefreshRecyclerView) recyclerView).setPullToRefreshFooterView(footerView);
            }
        }
    }


    @Override
    public final void addHeaderView(View view) {
        super.addHeaderView(view);
    }

    @Override
    public final void addFooterView(View view) {
        super.addFooterView(view);
    }
}
