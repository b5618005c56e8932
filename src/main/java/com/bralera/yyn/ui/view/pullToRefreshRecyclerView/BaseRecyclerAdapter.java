package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * {@link BaseRecyclerViewAdapter} for adapters written with its other member names: the view
 * type of a row comes from getViewType, its layout from getLayoutId, it is bound in convert, and
 * the rows are the list items (the same list as getData()).
 */
public abstract class BaseRecyclerAdapter<T> extends BaseRecyclerViewAdapter<T> {

    protected final List<T> items = mData;

    public BaseRecyclerAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Replaces the rows; the caller notifies observers.
     */
    public void setDataList(List<T> list) {
        addDataList(list);
    }

    public List<T> getDataList() {
        return items;
    }

    @LayoutRes
    protected abstract int getLayoutId(int viewType);

    /**
     * Zero or more; the wrappers use negative types for their header and footer rows. Adapters
     * with a single row type keep the default 0.
     */
    protected int getViewType(int position) {
        return 0;
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position, int viewType);

    @Override
    protected final int getItemViewTypeImp(int position) {
        return getViewType(position);
    }

    @Override
    protected final int getLayoutResId(int viewType) {
        return getLayoutId(viewType);
    }

    @Override
    protected final void onBindViewHolderImp(BaseViewHolder holder, T item, int position, int scrollState) {
        convert(holder, item, position, getItemViewType(position));
    }
}
