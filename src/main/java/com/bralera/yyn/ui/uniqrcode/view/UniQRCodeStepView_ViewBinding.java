/*
 * ButterKnife binding for UniQRCodeStepView. The constructor finds the three markers, two lines
 * and three captions in the inflated layout and assigns each to its protected field. Nothing here
 * attaches a listener. unbind nulls the fields once, and a second call throws.
 */
package com.bralera.yyn.ui.uniqrcode.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class UniQRCodeStepView_ViewBinding implements Unbinder {
  private UniQRCodeStepView target;

  /**
   * Every lookup is required and type-checked, so a missing id or a mismatched class in the layout
   * fails here rather than later in setStep.
   */
  @UiThread
  public UniQRCodeStepView_ViewBinding(UniQRCodeStepView target, View source) {
    this.target = target;

    target.mStepOne = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_step_one, "field 'mStepOne'", TextView.class);
    // The first line is bound as a plain View because setStep only changes its background color.
    target.mStepLineOne = Utils.findRequiredView(source, R.id.uni_qrcode_step_line_one, "field 'mStepLineOne'");
    target.mStepTwo = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_step_two, "field 'mStepTwo'", TextView.class);
    target.mStepLineTwo = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_step_line_two, "field 'mStepLineTwo'", AppCompatImageView.class);
    target.mStepThree = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_step_three, "field 'mStepThree'", AppCompatImageView.class);
    target.mStepOneDes = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_step_one_des, "field 'mStepOneDes'", TextView.class);
    target.mStepTwoDes = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_step_two_des, "field 'mStepTwoDes'", TextView.class);
    target.mStepThreeDes = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_step_three_des, "field 'mStepThreeDes'", TextView.class);
  }

  /**
   * Clearing the target first is what makes a repeated unbind throw IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    UniQRCodeStepView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepOne = null;
    target.mStepLineOne = null;
    target.mStepTwo = null;
    target.mStepLineTwo = null;
    target.mStepThree = null;
    target.mStepOneDes = null;
    target.mStepTwoDes = null;
    target.mStepThreeDes = null;
  }
}
