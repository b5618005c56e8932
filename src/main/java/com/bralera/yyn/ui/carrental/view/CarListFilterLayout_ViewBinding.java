/*
 * Butter Knife binding that fills the filter layout's mask and four panel fields from its inflated
 * hierarchy, and clears them on unbind. The one-argument constructor searches the layout's own
 * hierarchy.
 */
package com.bralera.yyn.ui.carrental.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class CarListFilterLayout_ViewBinding implements Unbinder {
  private CarListFilterLayout target;

  @UiThread
  public CarListFilterLayout_ViewBinding(CarListFilterLayout target) {
    this(target, target);
  }

  @UiThread
  public CarListFilterLayout_ViewBinding(CarListFilterLayout target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing, and the typed lookups also throw when the view is
    // of another class, so a layout without these ids cannot be bound.
    target.mMaskView = Utils.findRequiredView(source, R.id.ticket_filter_mask_v, "field 'mMaskView'");
    target.mSortFilterView = Utils.findRequiredViewAsType(source, R.id.carlist_layout_filter_sort, "field 'mSortFilterView'", CarListFilterView.class);
    target.mPriceFilterView = Utils.findRequiredViewAsType(source, R.id.carlist_layout_filter_price, "field 'mPriceFilterView'", CarListFilterMoreLayout.class);
    target.mTypeFilterView = Utils.findRequiredViewAsType(source, R.id.carlist_layout_filter_type, "field 'mTypeFilterView'", CarListFilterMoreLayout.class);
    target.mServiceFilterView = Utils.findRequiredViewAsType(source, R.id.carlist_layout_filter_service, "field 'mServiceFilterView'", CarListFilterMoreLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListFilterLayout target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskView = null;
    target.mSortFilterView = null;
    target.mPriceFilterView = null;
    target.mTypeFilterView = null;
    target.mServiceFilterView = null;
  }
}
