/*
 * Binds VerifyActivity's code input and tip text, and sends clicks on the confirm and exit buttons
 * to the same onViewClicked. That method tells the two apart by view id. unbind clears the fields
 * and both listeners.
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
import com.bralera.yyn.ui.view.ClearEditText;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  private View confirmView;

  private View exitView;

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    target.mActivityVerifyInput = Utils.findRequiredViewAsType(source, R.id.activity_verify_input, "field 'mActivityVerifyInput'", ClearEditText.class);
    target.mActivityVerifyGetTip = Utils.findRequiredViewAsType(source, R.id.activity_verify_get_tip, "field 'mActivityVerifyGetTip'", TextView.class);
    // The clicked view is passed through so the shared handler can switch on its id.
    view = Utils.findRequiredView(source, R.id.activity_verify_confirm, "method 'onViewClicked'");
    confirmView = view;
    // The debouncing listener drops rapid repeat taps, so one tap sends one verify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_verify_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    // A second unbind throws, because the first clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityVerifyInput = null;
    target.mActivityVerifyGetTip = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
