/*
 * Connects CarRentalCarListFilterLayout's mask view and FilterView panel to views found by id
 * under the given source view, and sets both fields back to null in unbind.
 */
package com.bralera.yyn.ui.carrental.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FilterView;

public class CarRentalCarListFilterLayout_ViewBinding implements Unbinder {
  private CarRentalCarListFilterLayout target;

  @UiThread
  public CarRentalCarListFilterLayout_ViewBinding(CarRentalCarListFilterLayout target) {
    this(target, target);
  }

  @UiThread
  public CarRentalCarListFilterLayout_ViewBinding(CarRentalCarListFilterLayout target,
      View source) {
    this.target = target;

    // The mask needs no cast, so it is fetched as a plain View, while the panel is checked against
    // the FilterView type.
    target.mMaskView = Utils.findRequiredView(source, R.id.car_rental_mask_v, "field 'mMaskView'");
    target.mSortFilterView = Utils.findRequiredViewAsType(source, R.id.car_rental_sort_fv, "field 'mSortFilterView'", FilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalCarListFilterLayout target = this.target;
    // A repeated unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskView = null;
    target.mSortFilterView = null;
  }
}
