/*
 * Binds the three views of the shared common-list layout to FoodRecommendListActivity's title bar,
 * list and loading fields, with no click listeners; unbind clears those fields once and throws if
 * it is called again.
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

public class FoodRecommendListActivity_ViewBinding implements Unbinder {
    private FoodRecommendListActivity target;

    @UiThread
    public FoodRecommendListActivity_ViewBinding(FoodRecommendListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so the activity
        // can use these fields right after binding.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.common_list_title_tb, "field 'mTitleBar'", TitleBar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.common_list_view_lv, "field 'mListView'", PullToRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.common_list_loading_lv, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the activity's fields be cleared after the target field is nulled.
        FoodRecommendListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mListView = null;
        target.mLoadingView = null;
    }
}
