/*
 * Binds the three views of the hotel detail screen into fields of a HotelDetailActivity and clears
 * them again. The constructor looks each view up in the given source view, and unbind may run only
 * once, since a second call throws.
 */
package com.bralera.yyn.ui.hotel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.PictureTitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class HotelDetailActivity_ViewBinding implements Unbinder {
  private HotelDetailActivity target;

  @UiThread
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has another type, naming
    // the field in the message, so a layout change fails early instead of at first use.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_detail_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mPictureTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_hotel_detail_title_bar, "field 'mPictureTitleBar'", PictureTitleBar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mPictureTitleBar = null;
    target.mLoadingView = null;
  }
}
