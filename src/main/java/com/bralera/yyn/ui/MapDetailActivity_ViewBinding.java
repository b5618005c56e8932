/*
 * Connects MapDetailActivity's view fields and click handling to its layout. The constructor looks
 * up each required view by id, casts it to the field's type, and sends clicks on the location and
 * navigation views to onViewClicked through debouncing listeners. unbind undoes this once by
 * clearing the fields and detaching the listeners.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class MapDetailActivity_ViewBinding implements Unbinder {
  private MapDetailActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View locationView;

  private View navigationView;

  @UiThread
  public MapDetailActivity_ViewBinding(final MapDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is absent from the layout or has the wrong type; the quoted
    // text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_map_detail_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_map_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_map_detail_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_map_detail_time_tv, "field 'mTimeTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_map_detail_address_tv, "field 'mAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_map_detail_location_fl, "method 'onViewClicked'");
    locationView = view;
    // Both views share onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_map_detail_navigation_tv, "method 'onViewClicked'");
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDetailActivity target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLoadingView = null;
    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mAddressTv = null;

    locationView.setOnClickListener(null);
    locationView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
  }
}
