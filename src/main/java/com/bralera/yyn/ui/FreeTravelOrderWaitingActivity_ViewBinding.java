/*
 * Looks up the waiting screen's title bar and success button by id in the source view and assigns
 * them to the activity's fields, failing with the quoted description if either is missing or of
 * another type. unbind nulls both fields, and a second call throws because target is already null.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelOrderWaitingActivity_ViewBinding implements Unbinder {
  private FreeTravelOrderWaitingActivity target;

  public FreeTravelOrderWaitingActivity_ViewBinding(FreeTravelOrderWaitingActivity target,
      View source) {
    this.target = target;

    target.mActivityFreeTravelOrderWatingTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_wating_title_bar, "field 'mActivityFreeTravelOrderWatingTitleBar'", TitleBar.class);
    target.mSuccessBtn = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_success_btn, "field 'mSuccessBtn'", Button.class);
  }

  @Override
  public void unbind() {
    FreeTravelOrderWaitingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityFreeTravelOrderWatingTitleBar = null;
    target.mSuccessBtn = null;
  }
}
