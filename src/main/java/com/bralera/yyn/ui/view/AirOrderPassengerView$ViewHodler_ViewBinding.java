/*
 * Binds the views of one order-passenger row to the holder's fields by resource id, and clears
 * those fields again on unbind. The constructor looks up each view inside the given source view,
 * and ButterKnife's Utils fails if a view is missing or has the wrong type. unbind nulls the same
 * five fields and may run only once for each binding.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class AirOrderPassengerView$ViewHodler_ViewBinding implements Unbinder {
  private AirOrderPassengerView.ViewHodler target;

  @UiThread
  public AirOrderPassengerView$ViewHodler_ViewBinding(AirOrderPassengerView.ViewHodler target,
      View source) {
    this.target = target;

    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.list_order_psg_item_check_aciv, "field 'checkIcon'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.list_order_psg_item_name_tv, "field 'userName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.list_order_psg_item_status_tv, "field 'status'", TextView.class);
    target.identify = Utils.findRequiredViewAsType(source, R.id.list_order_psg_item_identify_tv, "field 'identify'", TextView.class);
    // The separator is looked up as a plain View, so no type check is made for it.
    target.line = Utils.findRequiredView(source, R.id.list_order_psg_item_line_v, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AirOrderPassengerView.ViewHodler target = this.target;
    // target is nulled below, so a second unbind on the same binding always throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkIcon = null;
    target.userName = null;
    target.status = null;
    target.identify = null;
    target.line = null;
  }
}
