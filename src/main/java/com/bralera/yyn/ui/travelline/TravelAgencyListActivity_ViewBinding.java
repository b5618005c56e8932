/*
 * Links TravelAgencyListActivity's title bar, pull-to-refresh list and loading view fields to the
 * views with the common list layout's ids, and clears them on unbind. Each lookup requires a view
 * of the given type, so a layout lacking one of these ids fails when binding. After unbind the
 * target is dropped, so a second unbind throws.
 */
package com.bralera.yyn.ui.travelline;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class TravelAgencyListActivity_ViewBinding implements Unbinder {
    private TravelAgencyListActivity target;

    @UiThread
    public TravelAgencyListActivity_ViewBinding(TravelAgencyListActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.common_list_title_tb, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_list_view_lv, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.common_list_loading_lv, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelAgencyListActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated call fails the null check above.
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;
    }
}
