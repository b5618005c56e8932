package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * Row holder of {@link BaseRecyclerViewAdapter}: a {@link CommonViewHolder} whose cached lookups
 * can also be called as findView.
 */
public class BaseViewHolder extends CommonViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findView(@IdRes int viewId) {
        return getView(viewId);
    }

    public <T extends View> T findView(@IdRes int viewId, Class<T> cls) {
        return getView(viewId, cls);
    }
}
