/*
 * Adds at most one header row before the wrapped adapter's rows and one footer row after them,
 * shifting wrapped positions by one when a header exists. Its two view types come from the shared
 * negative counter at construction, and getItemViewType, onCreateViewHolder and onBindViewHolder
 * all branch on them. The caller supplies the header and footer views, which are reused as the
 * holder views. Adding one updates the head or foot count in the innermost adapter and, if forced,
 * notifies the wrapped adapter. With span lookup enabled, a GridLayoutManager gives these rows a
 * full line.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A wrapper to use another <code>Adapter</code> as backing data in an <code>Adapter</code> itself, but with only single header and/or footer view to be displayed.
 */

public class HeaderFooterWrapper extends AdapterWrapper<CommonViewHolder> {

    private View headerView;
    private View footerView;
    /**
     * Field initializers run after the AdapterWrapper constructor has copied the counter, so on a
     * fresh chain these are -1 and -2.
     */
    private int headerViewType = nextViewType();
    private int footerViewType = nextViewType();

    public HeaderFooterWrapper(@NonNull PullToRefreshAdapter<CommonViewHolder> adapter) {
        super(adapter);
    }

    public void addHeaderView(View view) {
        this.addHeaderView(view, false);
    }

    public void addFooterView(View view) {
        this.addFooterView(view, false);
    }

    protected final boolean hasHeaderView() {
        return headerView != null;
    }

    protected final boolean hasFooterView() {
        return footerView != null;
    }

    @Override
    public int getItemCount() {
        // Example: 5 wrapped rows plus a header and a footer give 7.
        return super.getItemCount() + (hasHeaderView() ? 1 : 0) + (hasFooterView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderView() && position == 0) {
            return headerViewType;
        }
        // In that example, position 6 is the footer, and positions 1 to 5 map to wrapped positions
        // 0 to 4.
        if (hasFooterView() && (position == (getItemCount() - 1))) {
            return footerViewType;
        }
        return super.getItemViewType(hasHeaderView() ? (position - 1) : position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (isSpanLookupEnabled()) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Negative types are the wrappers' own rows, so they span the full line;
                        // wrapped rows take one span.
                        if (getItemViewType(position) < 0) {
                            // header or footer view
                            return ((GridLayoutManager) layoutManager).getSpanCount();
                        } else {
                            return 1;
                        }
                    }
                });
            }
        }
    }

    void addFooterView(View view, boolean force) {
        if (view != null) {
            footerView = view;
            // RecyclerView.LayoutParams is set here because onBindViewHolder casts the row's
            // params to that type.
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addFootCount();
            if (force) {
                getWrappedAdapter().notifyDataSetChanged();
            }
        }
    }

    void addHeaderView(View view, boolean force) {
        if (view != null) {
            // Replacing a header swaps the view but raises the head count only once.
            boolean hadHeader = hasHeaderView();
            headerView = view;
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!hadHeader) {
                addHeadCount();
            }
            if (force) {
                // observers are registered on the wrapped adapter
                getWrappedAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // Header and footer rows carry no data, so they are only resized.
        if (getItemViewType(position) != headerViewType && getItemViewType(position) != footerViewType) {
            super.onBindViewHolder(holder, (hasHeaderView() ? (position - 1) : position));
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (holder.itemView.getVisibility() == View.VISIBLE) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // A hidden header or footer collapses to zero size and leaves no gap; a visible
                // one is reset to full width and wrapped height.
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerViewType) {
            // The single header view instance becomes the holder's item view.
            return new CommonViewHolder(headerView);
        }
        if (viewType == footerViewType) {
            return new CommonViewHolder(footerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
