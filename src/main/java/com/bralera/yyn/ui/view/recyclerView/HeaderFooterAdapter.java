/*
 * Wraps another RecyclerView adapter so that header views come before its items and footer views
 * come after them in one list. Headers and footers get view-type keys from their own ranges,
 * 100000 and up and 200000 and up, in the order they were added. getItemViewType returns these
 * keys, and onCreateViewHolder uses them to look up the stored view. All other positions and types
 * go to the inner adapter, with positions shifted back by the header count. An observer on the
 * inner adapter re-sends its change events with the same shift. Under a GridLayoutManager, or with
 * staggered-grid layout params, headers and footers span the full width.
 */
package com.bralera.yyn.ui.view.recyclerView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 实现头部尾部统一包装
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives positions with the header count already subtracted, so it never sees header or
     * footer slots.
     */
    private final RecyclerView.Adapter innerAdapter;

    /**
     * Keyed by view type; a view's key is its base plus its index when it was added.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderFooterAdapter(final RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Registered once, at construction. Each inner range event is shifted by the current
        // header count, so an insert at inner position 0 with 2 headers becomes
        // notifyItemRangeInserted(2, n).
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);

            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full data change rather than a shifted move.
                notifyDataSetChanged();

            }
        });
    }

    public void addHeaderView(View view) {
        // Keys increase with each add and SparseArrayCompat keeps keys sorted, so keyAt(i) is the
        // i-th header added: the first header is 100000, the second 100001.
        headerViews.put(headerViews.size() + 100000, view);
    }

    public void addFooterView(View view) {
        // Footer keys start at 200000 and follow the same ordering, so keyAt(i) is the i-th footer
        // added.
        footerViews.put(footerViews.size() + 200000, view);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    public boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    public boolean isFooterPosition(int position) {
        // With 2 headers and 5 inner items, positions 0 and 1 are headers, 2 to 6 are inner items,
        // and 7 onward are footers.
        return position >= (getHeaderCount() + getInnerItemCount());
    }

    @Override
    public int getItemCount() {
        return getInnerItemCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // A header position maps straight to a key: position 1 gives key 100001. For a footer, the
        // header and inner counts are subtracted first, so position 7 in the example above becomes
        // footer index 0 and key 200000.
        if (isHeaderPosition(position)) return headerViews.keyAt(position);
        if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer keys are checked before anything is delegated, so inner view types
        // must avoid these keys or their rows will be built as headers or footers.
        if (headerViews.get(viewType) != null) {
            return new HeaderViewHolder(headerViews.get(viewType));
        }
        if (footerViews.get(viewType) != null) {
            return new FooterViewHolder(footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap fixed views, so they have nothing to bind.
        if (isHeaderPosition(position)
                || isFooterPosition(position)) {
            return;
        } else {
            innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The attach event goes to the inner adapter for every holder, including header and footer
        // holders.
        innerAdapter.onViewAttachedToWindow(holder);

        int position = holder.getAdapterPosition();

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so full width is set per item through its layout
        // params.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (isHeaderPosition(position)
                    || isFooterPosition(position)) {
                ((StaggeredGridLayoutManager.LayoutParams) lp)
                        .setFullSpan(true);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The grid's current lookup is captured before being replaced, so inner items keep
            // their own span sizes, looked up by inner position.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The type is resolved first, so headers and footers are recognised by key
                    // rather than by position.
                    int viewType = getItemViewType(position);
                    if (headerViews.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    } else if (footerViews.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position - getHeaderCount());
                    }
                    // Falls back to one span per inner item when there is no earlier lookup.
                    return 1;
                }
            });
        }
    }

    /**
     * Holds the stored header view with no extra state; FooterViewHolder below does the same for
     * footers.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
