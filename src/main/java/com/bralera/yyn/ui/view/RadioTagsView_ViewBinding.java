/*
 * Binder that finds the required LinearLayout holding the tag chips, assigns it to RadioTagsView,
 * and clears it again on unbind.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class RadioTagsView_ViewBinding implements Unbinder {
  private RadioTagsView target;

  @UiThread
  public RadioTagsView_ViewBinding(RadioTagsView target, View source) {
    this.target = target;

    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.view_tags_radio_layout, "field 'mTagLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioTagsView target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagLayout = null;
  }
}
