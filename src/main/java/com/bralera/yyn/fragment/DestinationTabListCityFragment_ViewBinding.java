/*
 * Looks up the city fragment's recycler view and loading view by id in the inflated root and
 * stores them in the fragment. unbind clears both fields again and can run only once.
 */
package com.bralera.yyn.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class DestinationTabListCityFragment_ViewBinding implements Unbinder {
    private DestinationTabListCityFragment target;

    @UiThread
    public DestinationTabListCityFragment_ViewBinding(DestinationTabListCityFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type. The quoted field name is
        // used to describe the failure when it does not.
        target.mPullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_city_scenic_rv, "field 'mPullRefreshRecyclerView'", PullRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DestinationTabListCityFragment target = this.target;
        // A second unbind throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields is what makes the fragment's handler drop messages that arrive
        // after the view is destroyed.
        target.mPullRefreshRecyclerView = null;
        target.mLoadingView = null;
    }
}
