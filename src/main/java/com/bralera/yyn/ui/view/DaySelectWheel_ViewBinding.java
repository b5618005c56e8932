/*
 * Binds the wheel of a DaySelectWheel to its field and sends clicks on the confirm and cancel
 * buttons to its onClick, which tells them apart by id. The two buttons are kept here only so
 * unbind can remove their listeners. unbind may run once; a second call throws.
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

public class DaySelectWheel_ViewBinding implements Unbinder {
  private DaySelectWheel target;

  /**
   * No field holds the confirm button; this reference exists only so unbind can detach its
   * listener.
   */
  private View confirmView;

  private View cancelView;

  @UiThread
  public DaySelectWheel_ViewBinding(DaySelectWheel target, View source) {
    this.target = target;

    target.mDayWheelView = Utils.findRequiredViewAsType(source, R.id.view_day_select_wheel_num, "field 'mDayWheelView'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_day_select_wheel_confirm, "method 'onClick'");
    confirmView = view;
    // Debounced so rapid repeated taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view2;
    view2 = Utils.findRequiredView(source, R.id.view_day_select_wheel_cancel, "method 'onClick'");
    cancelView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DaySelectWheel target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mDayWheelView = null;

    // Detaching the listeners drops their reference to the dialog fragment after unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
