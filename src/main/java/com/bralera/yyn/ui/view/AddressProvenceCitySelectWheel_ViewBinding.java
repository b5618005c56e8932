/*
 * ButterKnife binding for AddressProvenceCitySelectWheel. The constructor assigns the province and
 * city wheels from the inflated layout. It sends clicks on the confirm and cancel buttons to the
 * dialog's onClick, which tells them apart by view id. unbind clears the wheel fields and detaches
 * both listeners, and it may be called only once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.wheelview.WheelView;

public class AddressProvenceCitySelectWheel_ViewBinding implements Unbinder {
  private AddressProvenceCitySelectWheel target;

  private View confirmView;

  private View cancelView;

  /**
   * All four ids are required, so a layout without any of them fails at bind time with a message
   * naming the field or method.
   */
  @UiThread
  public AddressProvenceCitySelectWheel_ViewBinding(final AddressProvenceCitySelectWheel target,
      View source) {
    this.target = target;

    View view;
    target.mProvinceWheelView = Utils.findRequiredViewAsType(source, R.id.view_address_provence_city_select_wheel_province_wv, "field 'mProvinceWheelView'", WheelView.class);
    target.mCityWheelView = Utils.findRequiredViewAsType(source, R.id.view_address_provence_city_select_wheel_city_wv, "field 'mCityWheelView'", WheelView.class);
    // The buttons are not stored on the target; they are kept here only so that unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.view_address_provence_city_select_wheel_confirm, "method 'onClick'");
    confirmView = view;
    // Debouncing keeps a quick double tap from reporting the selection twice before the dialog
    // closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_address_provence_city_select_wheel_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clearing the wheel fields means any later scroll callback or onClick that touches the wheels
   * would hit null, so unbind belongs after the view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddressProvenceCitySelectWheel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvinceWheelView = null;
    target.mCityWheelView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
