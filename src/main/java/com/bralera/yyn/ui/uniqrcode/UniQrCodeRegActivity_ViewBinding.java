/*
 * Looks up each of the activity's sub-views by id in the given source view and stores them in the
 * activity's fields. It also attaches debounced click listeners to three button views, and all
 * three forward to the activity's single onViewClicked handler. The constructor runs on the UI
 * thread against a view that already holds the layout. unbind reverses everything by clearing the
 * fields and listeners, and it can run only once.
 */
package com.bralera.yyn.ui.uniqrcode;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.uniqrcode.view.UniQRCodeIdCardView;
import com.bralera.yyn.ui.uniqrcode.view.UniQRCodePhotoView;
import com.bralera.yyn.ui.uniqrcode.view.UniQRCodeStepView;
import com.bralera.yyn.ui.view.TitleBar;

public class UniQrCodeRegActivity_ViewBinding implements Unbinder {
  private UniQrCodeRegActivity target;

  /**
   * Kept so unbind can detach the listener; the activity holds the same view in mOneBtnLl.
   */
  private View oneBtnLlView;

  private View twoBtnView;

  /**
   * Unlike the other two, this view has no matching activity field and is held here only for its
   * click listener.
   */
  private View threeBtnView;

  @UiThread
  public UniQrCodeRegActivity_ViewBinding(final UniQrCodeRegActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is absent or the
    // view has another type, so layout changes must keep every id used here.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_reg_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_reg_stepview, "field 'mStepView'", UniQRCodeStepView.class);
    target.mStepOneView = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_reg_step_one_view, "field 'mStepOneView'", NestedScrollView.class);
    target.mStepTwoView = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_reg_step_two_view, "field 'mStepTwoView'", NestedScrollView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_reg_photo_view, "field 'mPhotoView'", UniQRCodePhotoView.class);
    target.mStepThreeView = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_reg_step_three_view, "field 'mStepThreeView'", RelativeLayout.class);
    target.mIdCardView = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_reg_identify_card_view, "field 'mIdCardView'", UniQRCodeIdCardView.class);
    target.mOneBtn = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_reg_one_btn, "field 'mOneBtn'", TextView.class);
    // The listener sits on this container, not on mOneBtn. Splitting the lookup into
    // findRequiredView and castView lets the same view be stored in a field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.uni_qrcode_reg_one_btn_ll, "field 'mOneBtnLl' and method 'onViewClicked'");
    target.mOneBtnLl = Utils.castView(view, R.id.uni_qrcode_reg_one_btn_ll, "field 'mOneBtnLl'", ConstraintLayout.class);
    oneBtnLlView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
    // handled, then calls doClick. The activity tells the three buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uni_qrcode_reg_two_btn, "field 'mTwoBtn' and method 'onViewClicked'");
    target.mTwoBtn = Utils.castView(view, R.id.uni_qrcode_reg_two_btn, "field 'mTwoBtn'", TextView.class);
    twoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uni_qrcode_reg_three_btn, "method 'onViewClicked'");
    threeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UniQrCodeRegActivity target = this.target;
    // A second unbind throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mStepView = null;
    target.mStepOneView = null;
    target.mStepTwoView = null;
    target.mPhotoView = null;
    target.mStepThreeView = null;
    target.mIdCardView = null;
    target.mOneBtn = null;
    target.mOneBtnLl = null;
    target.mTwoBtn = null;

    // Listeners are removed so these views no longer hold the anonymous classes that reference the
    // activity.
    oneBtnLlView.setOnClickListener(null);
    oneBtnLlView = null;
    twoBtnView.setOnClickListener(null);
    twoBtnView = null;
    threeBtnView.setOnClickListener(null);
    threeBtnView = null;
  }
}
