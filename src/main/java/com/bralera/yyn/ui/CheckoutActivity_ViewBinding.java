/*
 * Binds CheckoutActivity's views by id into its fields, and wires the pay and pay-later buttons to
 * the activity's onViewClicked. Those two views are also kept in this binding's own fields, so
 * unbind can detach their listeners after the activity's fields are nulled. The constructor runs
 * once, and unbind may be called once; a second call throws.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class CheckoutActivity_ViewBinding implements Unbinder {
  private CheckoutActivity target;

  /**
   * Kept apart from target.mPayTv because unbind nulls that field before it removes the listener.
   */
  private View payView;

  private View payLaterView;

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
    this.target = target;

    // Reused for both clickable views, which need the raw View for the listener as well as the
    // typed field.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.checkout_titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTimeRemainingTv = Utils.findRequiredViewAsType(source, R.id.checkout_time_remaining_content, "field 'mTimeRemainingTv'", TextView.class);
    target.mTimeTipsTv = Utils.findRequiredViewAsType(source, R.id.checkout_time_remaining, "field 'mTimeTipsTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.checkout_name_tv, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.checkout_price_tv, "field 'mPriceTv'", TextView.class);
    target.mDiscountTipsTv = Utils.findRequiredViewAsType(source, R.id.checkout_discount_tips_tv, "field 'mDiscountTipsTv'", TextView.class);
    // Looked up and cast in two steps so the same view can hold both the field and the click
    // listener; the text names both for the error message.
    view = Utils.findRequiredView(source, R.id.checkout_pay_tv, "field 'mPayTv' and method 'onViewClicked'");
    target.mPayTv = Utils.castView(view, R.id.checkout_pay_tv, "field 'mPayTv'", TextView.class);
    payView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both buttons reach the same handler, which must tell them apart by the clicked view.
        target.onViewClicked(clickedView);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.checkout_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.checkout_pay_content_ll, "field 'mPayLayout'", ConstraintLayout.class);
    target.mPaySucLayout = Utils.findRequiredViewAsType(source, R.id.checkout_pay_succeed_ll, "field 'mPaySucLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.checkout_pay_later_tv, "field 'mPayLaterTv' and method 'onViewClicked'");
    target.mPayLaterTv = Utils.castView(view, R.id.checkout_pay_later_tv, "field 'mPayLaterTv'", TextView.class);
    payLaterView = view;
    // Same debounced wiring as the pay button, sharing one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPaySucceedTv = Utils.findRequiredViewAsType(source, R.id.checkout_pay_succeed_tv, "field 'mPaySucceedTv'", TextView.class);
    target.mPaySucceedTipTv = Utils.findRequiredViewAsType(source, R.id.checkout_pay_succeed_tip_tv, "field 'mPaySucceedTipTv'", TextView.class);
    target.mViewDetailTv = Utils.findRequiredViewAsType(source, R.id.checkout_pay_succeed_view_order_detail_tv, "field 'mViewDetailTv'", TextView.class);
    target.mPayTipsTv = Utils.findRequiredViewAsType(source, R.id.checkout_pay_succeed_view_order_tips_tv, "field 'mPayTipsTv'", TextView.class);
    target.mPaySucceedIv = Utils.findRequiredViewAsType(source, R.id.checkout_pay_succeed_iv, "field 'mPaySucceedIv'", LottieAnimationView.class);
    target.rvPayChannel = Utils.findRequiredViewAsType(source, R.id.rv_pay_channel, "field 'rvPayChannel'", RecyclerView.class);
    // A ConstraintLayout Group, so one field can show or hide several views together.
    target.hiddenTimeGroupInfo = Utils.findRequiredViewAsType(source, R.id.checkout_group_hidden_time_info, "field 'hiddenTimeGroupInfo'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-null
    // payView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTimeRemainingTv = null;
    target.mTimeTipsTv = null;
    target.mNameTv = null;
    target.mPriceTv = null;
    target.mDiscountTipsTv = null;
    target.mPayTv = null;
    target.mLoadingView = null;
    target.mPayLayout = null;
    target.mPaySucLayout = null;
    target.mPayLaterTv = null;
    target.mPaySucceedTv = null;
    target.mPaySucceedTipTv = null;
    target.mViewDetailTv = null;
    target.mPayTipsTv = null;
    target.mPaySucceedIv = null;
    target.rvPayChannel = null;
    target.hiddenTimeGroupInfo = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // holding the activity.
    payView.setOnClickListener(null);
    payView = null;
    payLaterView.setOnClickListener(null);
    payLaterView = null;
  }
}
