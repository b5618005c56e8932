/*
 * Connects FoodCommentListActivity's title bar, list and loading view to the views with matching
 * ids in the inflated layout, assigning them directly to the activity's fields. unbind clears
 * those fields and can run only once.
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

public class FoodCommentListActivity_ViewBinding
        implements Unbinder
{
    private FoodCommentListActivity target;

    @UiThread
    public FoodCommentListActivity_ViewBinding(FoodCommentListActivity target, View source)
    {
        this.target = target;
        // Each lookup throws when its id is absent, so a missing view surfaces as soon as
        // ButterKnife.bind runs in onCreate.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.common_list_title_tb, "field 'mTitleBar'",
                TitleBar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.common_list_view_lv, "field 'mListView'",
                PullToRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.common_list_loading_lv, "field 'mLoadingView'",
                LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // target is cleared right after this check, so a repeat call finds null and throws
        // IllegalStateException.
        FoodCommentListActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mListView = null;
        target.mLoadingView = null;
    }
}
