/*
 * Looks up the three views of RecommendListActivity in a source view by resource id and assigns
 * them to its fields, then clears them again on unbind. findRequiredViewAsType casts each view to
 * its expected type and names the field in its error when a view is missing or has the wrong type.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class RecommendListActivity_ViewBinding implements Unbinder {
    private RecommendListActivity target;

    @UiThread
    public RecommendListActivity_ViewBinding(RecommendListActivity target,
                                             View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(
                source,
                R.id.activity_recomment_list_title_bar,
                "field 'mTitleBar'",
                TitleBar.class);
        target.mPullRefreshRecyclerView = Utils.findRequiredViewAsType(
                source,
                R.id.activity_recomment_list_recycler_view,
                "field 'mPullRefreshRecyclerView'",
                PullRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(
                source,
                R.id.activity_recomment_list_loading_view,
                "field 'mLoadingView'",
                LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // running again.
        RecommendListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mPullRefreshRecyclerView = null;
        target.mLoadingView = null;
    }
}
