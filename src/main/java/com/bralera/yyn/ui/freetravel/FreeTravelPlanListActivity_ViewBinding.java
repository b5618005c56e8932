/*
 * Binds the three views of the free-travel plan list screen into fields of
 * FreeTravelPlanListActivity, and unbind clears them again. The constructor looks up each view by
 * id in source and casts it to the field's type, so a missing or mistyped view fails at bind time.
 * unbind nulls the same fields and may run only once per binding.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class FreeTravelPlanListActivity_ViewBinding implements Unbinder {
    /**
     * Set only until unbind runs; null afterwards marks the binding as cleared.
     */
    private FreeTravelPlanListActivity target;

    @UiThread
    public FreeTravelPlanListActivity_ViewBinding(FreeTravelPlanListActivity target, View source) {
        this.target = target;

        target.mActivityFreeTravelPlanListTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_plan_list_title_bar, "field 'mActivityFreeTravelPlanListTitleBar'", TitleBar.class);
        target.mActivityFreeTravelPlanListRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_plan_list_recycler_view, "field 'mActivityFreeTravelPlanListRecyclerView'", PullToRefreshRecyclerView.class);
        target.mActivityFreeTravelPlanListLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_plan_list_loading_view, "field 'mActivityFreeTravelPlanListLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTravelPlanListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind call fails at the check above instead of
        // nulling the fields again.
        this.target = null;

        target.mActivityFreeTravelPlanListTitleBar = null;
        target.mActivityFreeTravelPlanListRecyclerView = null;
        target.mActivityFreeTravelPlanListLoadingView = null;
    }
}
