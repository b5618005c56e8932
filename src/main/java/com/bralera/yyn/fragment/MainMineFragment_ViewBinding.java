/*
 * Binds the views of the "mine" fragment's layout to the fragment's fields and sends clicks on 21
 * of those views to the fragment's single onViewClicked(View) method. The constructor looks each
 * view up by id under the given root. It stores the 12 view fields on the target and keeps its own
 * reference to every clickable view. unbind() must be called once and afterwards clears both sets
 * of references. Between those two calls the fragment's view fields are set and the click
 * listeners stay attached.
 */
package com.bralera.yyn.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

/**
 * Implements ButterKnife's Unbinder so the owner can release everything this constructor wired up
 * with a single unbind() call.
 */
public class MainMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings. It is nulled on unbind, so a second unbind() can be
   * detected and rejected.
   */
  private MainMineFragment target;

  /**
   * The clickable views below are kept only so unbind() can detach their listeners. Each listener
   * captures the fragment, so a listener left on a view would keep the fragment reachable from the
   * view.
   */
  private View nameClickView;
  private View picClickView;
  private View unifiedQrcodeNotOpenedView;
  private View unifiedQrcodeOpenedView;
  private View tripLayoutView;
  private View invoiceItemView;
  private View oilItemView;
  private View collectLayoutView;
  private View orderLayoutView;
  private View complainItemView;
  private View couponItemView;
  private View settingItemView;
  private View secretaryView;
  private View messageLayoutView;
  private View wallPaperView;
  private View tucaoItemView;
  private View passengerView;
  private View myReturnItemView;
  private View orderPayLayoutView;
  private View orderPayedLayoutView;
  private View orderPayCancelLayoutView;

  /**
   * Must run on the main thread. Utils.findRequiredView throws an exception naming the described
   * field or method when an id is absent from the source layout, so every id used here must exist
   * in the inflated layout.
   */
  @UiThread
  public MainMineFragment_ViewBinding(final MainMineFragment target, View source) {
    this.target = target;

    View view;
    // These four views are both fields and click targets. They are looked up once untyped, then
    // cast with castView to the field's type, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.fragment_mine_name, "field 'mFragmentMineName' and method 'onViewClicked'");
    target.mFragmentMineName = Utils.castView(view, R.id.fragment_mine_name, "field 'mFragmentMineName'", TextView.class);
    nameClickView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession. The view itself is passed on, so one handler can serve every clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_pic, "field 'mFragmentMinePic' and method 'onViewClicked'");
    target.mFragmentMinePic = Utils.castView(view, R.id.fragment_mine_pic, "field 'mFragmentMinePic'", AsyncImageView.class);
    picClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_unified_qrcode_not_opened, "field 'mFragmentMineUnifiedQrcodeNotOpened' and method 'onViewClicked'");
    target.mFragmentMineUnifiedQrcodeNotOpened = Utils.castView(view, R.id.fragment_mine_unified_qrcode_not_opened, "field 'mFragmentMineUnifiedQrcodeNotOpened'", ConstraintLayout.class);
    unifiedQrcodeNotOpenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_unified_qrcode_opened, "field 'mFragmentMineUnifiedQrcodeOpened' and method 'onViewClicked'");
    target.mFragmentMineUnifiedQrcodeOpened = Utils.castView(view, R.id.fragment_mine_unified_qrcode_opened, "field 'mFragmentMineUnifiedQrcodeOpened'", ConstraintLayout.class);
    unifiedQrcodeOpenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These eight views are only fields with no click handling, so findRequiredViewAsType finds
    // and casts each one in a single step and nothing is stored in this binding.
    target.mFragmentMineOperate = Utils.findRequiredViewAsType(source, R.id.fragment_mine_operate, "field 'mFragmentMineOperate'", AsyncImageView.class);
    target.mFragmentMineOperateFl = Utils.findRequiredViewAsType(source, R.id.fragment_mine_operate_fl, "field 'mFragmentMineOperateFl'", FrameLayout.class);
    target.mFragmentMineThirdFl = Utils.findRequiredViewAsType(source, R.id.fragment_mine_third_fl, "field 'mFragmentMineThirdFl'", FrameLayout.class);
    target.mCollectCountTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_collect_count_tv, "field 'mCollectCountTv'", TextView.class);
    target.mCouponCountTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_coupon_count_tv, "field 'mCouponCountTv'", TextView.class);
    target.mPassengerCountTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_passenger_count_tv, "field 'mPassengerCountTv'", TextView.class);
    target.mTitleBarLl = Utils.findRequiredViewAsType(source, R.id.fragment_mine_title_ll, "field 'mTitleBarLl'", LinearLayout.class);
    target.mMessageCountTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_message_tag, "field 'mMessageCountTv'", TextView.class);
    // From here on the views are only click targets. No field on the fragment is set for them; the
    // view is kept locally so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.fragment_mine_trip_layout, "method 'onViewClicked'");
    tripLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_invoice_item, "method 'onViewClicked'");
    invoiceItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_oil_item, "method 'onViewClicked'");
    oilItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_collect_layout, "method 'onViewClicked'");
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_order_layout, "method 'onViewClicked'");
    orderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_complain_item, "method 'onViewClicked'");
    complainItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_coupon_item, "method 'onViewClicked'");
    couponItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_setting_item, "method 'onViewClicked'");
    settingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_secretary, "method 'onViewClicked'");
    secretaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_message_layout, "method 'onViewClicked'");
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_wall_paper, "method 'onViewClicked'");
    wallPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_tucao_item, "method 'onViewClicked'");
    tucaoItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_passenger, "method 'onViewClicked'");
    passengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_my_return_item, "method 'onViewClicked'");
    myReturnItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_order_pay_layout, "method 'onViewClicked'");
    orderPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_order_payed_layout, "method 'onViewClicked'");
    orderPayedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_order_pay_cancel_layout, "method 'onViewClicked'");
    orderPayCancelLayoutView = view;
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
    MainMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so if this call fails part way, a later
    // call still reports the bindings as already cleared instead of running again.
    this.target = null;

    // Nulls every field set in the constructor so the fragment no longer holds views from the
    // torn-down layout.
    target.mFragmentMineName = null;
    target.mFragmentMinePic = null;
    target.mFragmentMineUnifiedQrcodeNotOpened = null;
    target.mFragmentMineUnifiedQrcodeOpened = null;
    target.mFragmentMineOperate = null;
    target.mFragmentMineOperateFl = null;
    target.mFragmentMineThirdFl = null;
    target.mCollectCountTv = null;
    target.mCouponCountTv = null;
    target.mPassengerCountTv = null;
    target.mTitleBarLl = null;
    target.mMessageCountTv = null;

    // Removes each listener and then drops the binding's own reference to the view. The
    // constructor sets all 21 of these fields, so none is null here after one successful bind.
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    picClickView.setOnClickListener(null);
    picClickView = null;
    unifiedQrcodeNotOpenedView.setOnClickListener(null);
    unifiedQrcodeNotOpenedView = null;
    unifiedQrcodeOpenedView.setOnClickListener(null);
    unifiedQrcodeOpenedView = null;
    tripLayoutView.setOnClickListener(null);
    tripLayoutView = null;
    invoiceItemView.setOnClickListener(null);
    invoiceItemView = null;
    oilItemView.setOnClickListener(null);
    oilItemView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
    complainItemView.setOnClickListener(null);
    complainItemView = null;
    couponItemView.setOnClickListener(null);
    couponItemView = null;
    settingItemView.setOnClickListener(null);
    settingItemView = null;
    secretaryView.setOnClickListener(null);
    secretaryView = null;
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
    wallPaperView.setOnClickListener(null);
    wallPaperView = null;
    tucaoItemView.setOnClickListener(null);
    tucaoItemView = null;
    passengerView.setOnClickListener(null);
    passengerView = null;
    myReturnItemView.setOnClickListener(null);
    myReturnItemView = null;
    orderPayLayoutView.setOnClickListener(null);
    orderPayLayoutView = null;
    orderPayedLayoutView.setOnClickListener(null);
    orderPayedLayoutView = null;
    orderPayCancelLayoutView.setOnClickListener(null);
    orderPayCancelLayoutView = null;
  }
}
