/*
 * Looks up each required child of a SceniLiveFilter by id in the given source view, casts it to
 * the field's type and assigns it, and unbind sets those fields back to null.
 */
package com.bralera.yyn.ui.live.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.MaxHeightView;
import com.bralera.yyn.ui.view.MyMultipleChoiceView;

public class SceniLiveFilter_ViewBinding implements Unbinder {
  private SceniLiveFilter target;

  @UiThread
  public SceniLiveFilter_ViewBinding(SceniLiveFilter target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, so a layout without these ids fails at construction.
    target.multiChoice = Utils.findRequiredViewAsType(source, R.id.view_scenic_live_multi_choice, "field 'multiChoice'", MyMultipleChoiceView.class);
    target.viewScenicLiveContent = Utils.findRequiredViewAsType(source, R.id.view_scenic_live_content, "field 'viewScenicLiveContent'", NestedScrollView.class);
    target.viewMaxHeigthContainer = Utils.findRequiredViewAsType(source, R.id.view_max_heigth_container, "field 'viewMaxHeigthContainer'", MaxHeightView.class);
    target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.view_live_condition_reset, "field 'mResetBtn'", Button.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.view_live_condition_confirm, "field 'mConfirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceniLiveFilter target = this.target;
    // A second unbind call throws, because target is nulled the first time through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiChoice = null;
    target.viewScenicLiveContent = null;
    target.viewMaxHeigthContainer = null;
    target.mResetBtn = null;
    target.mConfirmBtn = null;
  }
}
