/*
 * Connects CarListFilterMoreLayout's view fields to the views in its inflated layout. The
 * constructor looks up the RecyclerView and the confirm and reset TextViews by id with
 * Utils.findRequiredViewAsType, and unbind sets them back to null.
 */
package com.bralera.yyn.ui.carrental.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class CarListFilterMoreLayout_ViewBinding implements Unbinder {
  private CarListFilterMoreLayout target;

  @UiThread
  public CarListFilterMoreLayout_ViewBinding(CarListFilterMoreLayout target) {
    // Searches the layout itself as the root view.
    this(target, target);
  }

  @UiThread
  public CarListFilterMoreLayout_ViewBinding(CarListFilterMoreLayout target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_car_select_filter_more_rv, "field 'recyclerView'", RecyclerView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.view_scenic_more_filter_confirm, "field 'mConfirmBtn'", TextView.class);
    target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.view_scenic_more_filter_reset, "field 'mResetBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListFilterMoreLayout target = this.target;
    // Calling unbind a second time throws instead of running again, because the first call dropped
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mConfirmBtn = null;
    target.mResetBtn = null;
  }
}
