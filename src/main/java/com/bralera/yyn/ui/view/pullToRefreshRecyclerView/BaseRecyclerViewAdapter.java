/*
 * Keeps the rows' items in mData and builds every row as a BaseViewHolder from the layout a
 * subclass gives for its view type. Each bind hands the subclass the item, its position and the
 * RecyclerView's last scroll state, then hooks up the click and long-click listeners. Changing the
 * data never notifies observers, so callers do. The head and foot counts, kept up by wrappers,
 * shift positions between adapter and data set.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter of the pull-to-refresh lists: {@link BaseListAdapter} whose rows are
 * {@link BaseViewHolder}s, so it can be wrapped like any other {@link PullToRefreshAdapter}.
 * Holds the item list and binds it through subclass hooks. Header and footer rows live in
 * wrappers, which only report their count here.
 */
public abstract class BaseRecyclerViewAdapter<T> extends PullToRefreshAdapter<CommonViewHolder> {

    /**
     * The RecyclerView's latest scroll state, updated by the listener added in the constructor and
     * passed to every onBindViewHolderImp call; it starts at 0.
     */
    private int mScrollState;
    /**
     * Changed only through the add and sub methods below; read only by getPositionInDataSet and
     * getPositionInAdapter.
     */
    private int headCount = 0;
    private int footCount = 0;
    private RecyclerView mRecyclerView;
    private OnItemClickListener<T> mItemOnClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    protected List<T> mData = new ArrayList<>();

    /**
     * The view must not be null, since a scroll listener is added to it at once.
     */
    public BaseRecyclerViewAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollState = newState;
                scrollStateChangeCallBack(newState);
            }
        });
    }


    /**
     * Runs after mScrollState already holds newState; does nothing unless a subclass overrides it.
     */
    protected void scrollStateChangeCallBack(int newState) {
    }

    @IntRange(from = 0)
    protected int getItemViewTypeImp(int position) {
        return 0;
    }


    public final void setItemOnClickListener(@Nullable OnItemClickListener<T> listener) {
        mItemOnClickListener = listener;
    }

    public final void setOnItemLongClickListener(@Nullable OnItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }

    public final void clearData() {
        mData.clear();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Clears and refills the same list object rather than swapping in a new one, so references to
     * mData taken earlier stay valid. A null list leaves it empty.
     */
    public final void addDataList(List<T> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
    }

    /**
     * Appends to the end without notifying.
     */
    public final void addMoreDataList(List<T> list) {
        mData.addAll(list);
    }

    @Override
    public final int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public final CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder is created as a BaseViewHolder, which the cast in onBindViewHolder relies
        // on.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull CommonViewHolder viewHolder, int i) {
        onBindViewHolderImp((BaseViewHolder) viewHolder, getData(i), i, mScrollState);
        // Runs on every bind, so a recycled row's listeners are replaced with ones for its new
        // item.
        initItemViewClickListener(viewHolder, i);
    }

    private void initItemViewClickListener(final CommonViewHolder holder, int position) {
        final int viewType = holder.getItemViewType();
        // The item is captured at bind time, while the position is read at click time, so a row
        // that moved reports its current adapter position.
        final T item = mData.get(position);
        if (mItemOnClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemOnClickListener.onItemClick(v, item, adapterPosition, viewType);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    return mOnItemLongClickListener.onItemLongClick(v, item, adapterPosition, viewType);
                }
            });
        }
    }

    /**
     * Returns null outside 0 to size minus one; with 3 items, both -1 and 3 give null.
     */
    protected final T getData(int positon) {
        if (positon < 0 || positon > getItemCount() - 1) {
            return null;
        }
        return mData.get(positon);
    }

    @LayoutRes
    protected abstract int getLayoutResId(@IntRange(from = 0) int viewType);

    protected abstract void onBindViewHolderImp(BaseViewHolder holder, T item, int position, int scrollState);

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position, int viewType);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View view, T data, int position, int viewType);
    }

    protected final void addHeadCount() {
        this.headCount = this.headCount + 1;
    }

    protected final void subHeadCount() {
        this.headCount = this.headCount - 1;
    }

    protected final void addFootCount() {
        this.footCount = this.footCount + 1;
    }

    protected final void subFootCount() {
        this.footCount = this.footCount - 1;
    }

    protected final PullToRefreshAdapter getBaseAdapter() {
        return this;
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemViewTypeImp(position);
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public final boolean isEmpty() {
        return mData.isEmpty();
    }

    /**
     * With headCount 2, adapter position 5 is data index 3; getPositionInAdapter maps 3 back to 5.
     */
    public final int getPositionInDataSet(int position) {
        return position - this.headCount;
    }

    public final int getPositionInAdapter(int position) {
        return position + this.headCount;
    }
}
