/*
 * ButterKnife binding for TravelAgencyDetailActivity: the constructor assigns the title bar, list
 * and loading view found by id to the activity's fields, and unbind clears them again.
 */
package com.bralera.yyn.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class TravelAgencyDetailActivity_ViewBinding implements Unbinder {
    private TravelAgencyDetailActivity target;

    public TravelAgencyDetailActivity_ViewBinding(TravelAgencyDetailActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.common_list_title_tb, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_list_view_lv, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.common_list_loading_lv, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        TravelAgencyDetailActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;
    }
}
