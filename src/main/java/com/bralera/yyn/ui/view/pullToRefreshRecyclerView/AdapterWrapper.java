/*
 * Decorates another PullToRefreshAdapter by forwarding each adapter call to it, so a subclass
 * overrides only the calls it changes and wrappers can be stacked. Queries for the RecyclerView,
 * the base adapter and the head and foot counts pass down the chain of wrapped adapters until they
 * reach the innermost one, which owns that state. Observer registration is forwarded as well, so
 * change notifications have to be raised through the wrapped adapter. Wrappers share a
 * downward-counting view type counter, which keeps their extra view types negative and distinct.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An abstract wrapper to use another <code>Adapter</code> as backing data in an <code>Adapter</code> itself
 *
 */

abstract class AdapterWrapper<VH extends RecyclerView.ViewHolder> extends PullToRefreshAdapter<VH> {

    /**
     * Adapter that receives every forwarded call; it may itself be another wrapper.
     */
    protected final PullToRefreshAdapter<VH> wrappedAdapter;
    /**
     * Last view type handed out. It counts down from zero, so view types created by wrappers are
     * negative.
     */
    protected int viewTypeCounter;
    private boolean spanLookupEnabled = false;

    public AdapterWrapper(@NonNull PullToRefreshAdapter<VH> wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        if (wrappedAdapter instanceof AdapterWrapper) {
            // Continues from the inner wrapper's counter so stacked wrappers never reuse a type:
            // if the inner wrapper took -1 and -2, this one hands out -3 next.
            this.viewTypeCounter = ((AdapterWrapper) wrappedAdapter).viewTypeCounter;
        } else {
            this.viewTypeCounter = 0;
        }
        // Span lookup stays off until a subclass enables it.
        setSpanLookupEnabled(false);
    }

    /**
     * Use to obtain different view type between the concrete wrapper classes.
     *
     * @return viewType
     */
    protected int nextViewType() {
        // Pre-decrement, so the first call on a fresh counter returns -1.
        return --viewTypeCounter;
    }

    @Override
    protected final void addHeadCount() {
        // Head and foot counts are stored only in the innermost adapter, which uses them to map
        // adapter positions to data positions.
        getWrappedAdapter().addHeadCount();
    }

    @Override
    protected final void addFootCount() {
        getWrappedAdapter().addFootCount();
    }

    @Override
    protected final void subHeadCount() {
        getWrappedAdapter().subHeadCount();
    }

    @Override
    protected final void subFootCount() {
        getWrappedAdapter().subFootCount();
    }

    protected final PullToRefreshAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    protected final RecyclerView getRecyclerView() {
        // Walks the wrapper chain down to the innermost adapter's RecyclerView.
        return getWrappedAdapter().getRecyclerView();
    }

    @Override
    protected final PullToRefreshAdapter getBaseAdapter() {
        return getWrappedAdapter().getBaseAdapter();
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @CallSuper
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Positions reach the wrapped adapter unchanged; a subclass that inserts rows must shift
        // them before delegating.
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @CallSuper
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(VH holder) {
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(VH holder) {
        wrappedAdapter.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers are registered on the wrapped adapter, and further down if that is a wrapper
        // too, so notify calls made on this wrapper's own observable reach none of them.
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        wrappedAdapter.setHasStableIds(hasStableIds);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    /**
     * @param enabled enable span lookup operations of the wrapped <code>GridLayoutManager</code> attached
     */
    protected final void setSpanLookupEnabled(boolean enabled) {
        // HeaderFooterWrapper reads this when attached to decide whether to install a
        // GridLayoutManager span lookup.
        this.spanLookupEnabled = enabled;
    }

    protected final boolean isSpanLookupEnabled() {
        return this.spanLookupEnabled;
    }
}
