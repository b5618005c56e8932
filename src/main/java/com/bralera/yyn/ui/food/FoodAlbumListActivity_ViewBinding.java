/*
 * Binds FoodAlbumListActivity's three view fields to views found by id in the given root view, and
 * clears them again in unbind.
 */
package com.bralera.yyn.ui.food;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class FoodAlbumListActivity_ViewBinding implements Unbinder {
    private FoodAlbumListActivity target;

    @UiThread
    public FoodAlbumListActivity_ViewBinding(FoodAlbumListActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or a view of the wrong type throws, with the
        // field named in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.common_list_title_tb, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_list_view_lv, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.common_list_loading_lv, "field 'mLoadingView'", LoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FoodAlbumListActivity target = this.target;
        // A second call to unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;
    }
}
