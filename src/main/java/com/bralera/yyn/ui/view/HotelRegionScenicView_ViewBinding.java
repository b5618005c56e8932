/*
 * Binds and releases the region view's single list field. The constructor looks the field up by id
 * and requires a PullToRefreshRecyclerView, and unbind nulls it again.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class HotelRegionScenicView_ViewBinding implements Unbinder {
  private HotelRegionScenicView target;

  @UiThread
  public HotelRegionScenicView_ViewBinding(HotelRegionScenicView target, View source) {
    this.target = target;

    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_hotel_region_scenic_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelRegionScenicView target = this.target;
    // Clearing target before the field makes a repeated unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
  }
}
