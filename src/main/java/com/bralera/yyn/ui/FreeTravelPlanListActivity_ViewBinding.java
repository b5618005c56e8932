/*
 * Binds FreeTravelPlanListActivity's title bar, pull-to-refresh list and loading view by id from
 * the source view, casting each one to its field's type, and nulls them again in unbind.
 * Construction fails with the quoted field description if any of the three views is missing or has
 * another type. unbind may run once per instance.
 */
package com.bralera.yyn.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class FreeTravelPlanListActivity_ViewBinding implements Unbinder {
  private FreeTravelPlanListActivity target;

  public FreeTravelPlanListActivity_ViewBinding(FreeTravelPlanListActivity target, View source) {
    this.target = target;

    target.mActivityFreeTravelPlanListTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_plan_list_title_bar, "field 'mActivityFreeTravelPlanListTitleBar'", TitleBar.class);
    target.mActivityFreeTravelPlanListRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_plan_list_recycler_view, "field 'mActivityFreeTravelPlanListRecyclerView'", PullToRefreshRecyclerView.class);
    target.mActivityFreeTravelPlanListLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_plan_list_loading_view, "field 'mActivityFreeTravelPlanListLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    FreeTravelPlanListActivity target = this.target;
    // this.target is cleared before the fields are, so a repeated unbind finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityFreeTravelPlanListTitleBar = null;
    target.mActivityFreeTravelPlanListRecyclerView = null;
    target.mActivityFreeTravelPlanListLoadingView = null;
  }
}
