package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * {@link BaseRecyclerViewAdapter} for adapters written with its other member names: rows come
 * from getLayoutId, are bound in bindItem with their view type, and setItems replaces the list.
 */
public abstract class BaseItemAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public BaseItemAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Replaces the items; the caller notifies observers.
     */
    public void setItems(List<T> items) {
        addDataList(items);
    }

    @LayoutRes
    protected abstract int getLayoutId(int viewType);

    protected abstract void bindItem(BaseViewHolder holder, T item, int position, int viewType);

    @Override
    protected final int getLayoutResId(int viewType) {
        return getLayoutId(viewType);
    }

    @Override
    protected final void onBindViewHolderImp(BaseViewHolder holder, T item, int position, int scrollState) {
        bindItem(holder, item, position, getItemViewType(position));
    }
}
