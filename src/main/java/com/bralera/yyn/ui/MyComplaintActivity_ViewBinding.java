/*
 * Fills MyComplaintActivity's title bar, recycler view and loading view fields from the views with
 * matching ids when ButterKnife.bind(activity) constructs it, and sets them back to null on
 * unbind.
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
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class MyComplaintActivity_ViewBinding implements Unbinder {
  private MyComplaintActivity target;

  @UiThread
  public MyComplaintActivity_ViewBinding(MyComplaintActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the layout must keep these ids and types.
    target.mActivityMyComplaintTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_my_complaint_title_bar, "field 'mActivityMyComplaintTitleBar'", TitleBar.class);
    target.mActivityMyComplaintRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_complaint_recycler_view, "field 'mActivityMyComplaintRecyclerView'", PullToRefreshRecyclerView.class);
    target.mActivityMyComplaintLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_my_complaint_loading_view, "field 'mActivityMyComplaintLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyComplaintActivity target = this.target;
    // unbind works once; a second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityMyComplaintTitleBar = null;
    target.mActivityMyComplaintRecyclerView = null;
    target.mActivityMyComplaintLoadingView = null;
  }
}
