/*
 * Connects TravelLineOrderActivity to its layout: the constructor looks up each required view by
 * id and stores it in the activity's fields, casting where a specific type is needed. The submit
 * button and the price detail area both forward clicks to the activity's onClick through
 * debouncing listeners. unbind clears the fields and those two listeners and can run only once.
 */
package com.bralera.yyn.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.TravelCalendarView;
import com.bralera.yyn.ui.view.TravelOrderPriceDetailView;
import com.bralera.yyn.ui.view.TravelPassengerSelectView;

public class TravelLineOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private TravelLineOrderActivity target;

  /**
   * Kept so unbind can detach the submit click listener.
   */
  private View submitView;

  /**
   * Kept so unbind can detach the price detail click listener.
   */
  private View totalPriceDetailView;

  /**
   * Each lookup fails when its id is missing from source, so the layout must contain every view
   * listed here.
   */
  public TravelLineOrderActivity_ViewBinding(final TravelLineOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.travel_order_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.travel_order_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.travel_order_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.travel_order_name_tv, "field 'mNameTv'", TextView.class);
    target.mConfirmLayout = Utils.findRequiredView(source, R.id.travel_order_confirm_layout, "field 'mConfirmLayout'");
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.travel_order_notice_tv, "field 'mConfirmTv'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.travel_order_calendar_layout, "field 'mCalendarView'", TravelCalendarView.class);
    target.mPassengerView = Utils.findRequiredViewAsType(source, R.id.travel_order_select_user_layout, "field 'mPassengerView'", TravelPassengerSelectView.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.view_travel_user_name_cet, "field 'mUserNameEt'", ClearEditText.class);
    target.mUserTelPhoneEt = Utils.findRequiredViewAsType(source, R.id.view_travel_tel_cet, "field 'mUserTelPhoneEt'", ClearEditText.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.travel_order_bottom_view, "field 'mBottomView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.travel_order_submit_tv, "field 'mSubmitTv' and method 'onClick'");
    target.mSubmitTv = Utils.castView(view, R.id.travel_order_submit_tv, "field 'mSubmitTv'", TextView.class);
    submitView = view;
    // Debounced so quick repeated taps reach onClick once, which keeps one tap from starting
    // several submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.travel_order_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.travel_order_total_price_detail_ll, "field 'mTotalPriceDetailView' and method 'onClick'");
    target.mTotalPriceDetailView = view;
    totalPriceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTotalPriceDetailTv = Utils.findRequiredViewAsType(source, R.id.travel_order_total_price_detail_tv, "field 'mTotalPriceDetailTv'", TextView.class);
    target.mPriceDetailView = Utils.findRequiredViewAsType(source, R.id.travel_price_detail_topdv, "field 'mPriceDetailView'", TravelOrderPriceDetailView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views, then removes the two click
   * listeners set in the constructor.
   */
  @Override
  public void unbind() {
    TravelLineOrderActivity target = this.target;
    // A second call fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mScrollView = null;
    target.mLoadingView = null;
    target.mNameTv = null;
    target.mConfirmLayout = null;
    target.mConfirmTv = null;
    target.mCalendarView = null;
    target.mPassengerView = null;
    target.mUserNameEt = null;
    target.mUserTelPhoneEt = null;
    target.mBottomView = null;
    target.mSubmitTv = null;
    target.mTotalPriceTv = null;
    target.mTotalPriceDetailView = null;
    target.mTotalPriceDetailTv = null;
    target.mPriceDetailView = null;

    submitView.setOnClickListener(null);
    submitView = null;
    totalPriceDetailView.setOnClickListener(null);
    totalPriceDetailView = null;
  }
}
