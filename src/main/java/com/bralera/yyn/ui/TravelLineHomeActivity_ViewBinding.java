/*
 * Connects TravelLineHomeActivity to its layout: the constructor finds the title bar, list and
 * loading view by id in the source view and assigns them to the activity's fields. unbind clears
 * those fields and the stored target, and a second call throws IllegalStateException.
 */
package com.bralera.yyn.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class TravelLineHomeActivity_ViewBinding implements Unbinder {
  private TravelLineHomeActivity target;

  public TravelLineHomeActivity_ViewBinding(TravelLineHomeActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.common_list_title_tb, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_list_view_lv, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.common_list_loading_lv, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    TravelLineHomeActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
  }
}
