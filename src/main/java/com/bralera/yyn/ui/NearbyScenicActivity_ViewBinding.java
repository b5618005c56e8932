/*
 * Looks up the title bar, the loading view and the pull-to-refresh list by id in the source view
 * and assigns them to NearbyScenicActivity's package-visible fields. unbind nulls those fields
 * again and can run only once.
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

public class NearbyScenicActivity_ViewBinding implements Unbinder {
  private NearbyScenicActivity target;

  @UiThread
  public NearbyScenicActivity_ViewBinding(NearbyScenicActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the expected
    // type. So a layout without these ids fails as soon as the views are bound.
    target.mNearbyScenicTitleBar = Utils.findRequiredViewAsType(source, R.id.nearby_scenic_list_title_bar, "field 'mNearbyScenicTitleBar'", TitleBar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.nearby_scenic_list_loading_lv, "field 'mLoadingView'", LoadingView.class);
    target.mNearbyScenicRecyclerview = Utils.findRequiredViewAsType(source, R.id.nearby_scenic_list_recyclerview, "field 'mNearbyScenicRecyclerview'", PullRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyScenicActivity target = this.target;
    // A second unbind call throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNearbyScenicTitleBar = null;
    target.mLoadingView = null;
    target.mNearbyScenicRecyclerview = null;
  }
}
