/*
 * Binder that wires the five child views of OrderTravellerInfoView to its package-private fields
 * by resource id, and clears them again on unbind.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class OrderTravellerInfoView_ViewBinding implements Unbinder {
  private OrderTravellerInfoView target;

  @UiThread
  public OrderTravellerInfoView_ViewBinding(OrderTravellerInfoView target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the inflated layout or the
    // view is not of the given class; the quoted field text is used in that exception's message.
    target.mViewPassengerTitleTv = Utils.findRequiredViewAsType(source, R.id.view_passenger_title_tv, "field 'mViewPassengerTitleTv'", TextView.class);
    target.mViewPassengerNameTv = Utils.findRequiredViewAsType(source, R.id.view_passenger_name_tv, "field 'mViewPassengerNameTv'", TextView.class);
    target.mActivityPassengerNameInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_name_input, "field 'mActivityPassengerNameInput'", ClearEditText.class);
    target.mViewPassengerTelTv = Utils.findRequiredViewAsType(source, R.id.view_passenger_tel_tv, "field 'mViewPassengerTelTv'", TextView.class);
    target.mActivityPassengerTelInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_tel_input, "field 'mActivityPassengerTelInput'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTravellerInfoView target = this.target;
    // Unbind works only once: target is nulled first, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPassengerTitleTv = null;
    target.mViewPassengerNameTv = null;
    target.mActivityPassengerNameInput = null;
    target.mViewPassengerTelTv = null;
    target.mActivityPassengerTelInput = null;
  }
}
