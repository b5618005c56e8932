/*
 * Row holder that caches child views by id, so each found view is looked up with findViewById only
 * once per holder.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews;

    public CommonViewHolder(View itemView) {
        super(itemView);
        this.mViews = new SparseArray<>();

    }

    public <T extends View> T getView(@IdRes int viewId) {
        // A missing id caches null, so the lookup runs again on later calls.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: a wrong type fails where the caller assigns the result.
        return (T) view;
    }

    public <T extends View> T getView(@IdRes int viewId, Class<T> cls) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Throws ClassCastException at once on a wrong type; null passes through.
        return cls.cast(view);
    }


}
