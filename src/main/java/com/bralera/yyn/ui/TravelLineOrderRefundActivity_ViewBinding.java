/*
 * Links the fields of TravelLineOrderRefundActivity to the views under a given root and sends
 * clicks on the reason selector and the apply button to its onViewClicked. Required lookups throw
 * if a view id is absent or has the wrong type, so the layout must contain all six views. unbind
 * reverses the binding and may run only once.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailTravelLineView;
import com.bralera.yyn.ui.view.TitleBar;

public class TravelLineOrderRefundActivity_ViewBinding implements Unbinder {
  private TravelLineOrderRefundActivity target;

  /**
   * The two clickable views are kept here only so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View reasonSelectView;

  private View applyButtonView;

  public TravelLineOrderRefundActivity_ViewBinding(final TravelLineOrderRefundActivity target,
      View source) {
    this.target = target;

    // A single local is reused for both clickable lookups, because each one needs the raw View and
    // a typed field.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_refund_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mActivityTravelLineOrderRefundDetailCl = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_refund_detail_cl, "field 'mActivityTravelLineOrderRefundDetailCl'", OrderDetailTravelLineView.class);
    view = Utils.findRequiredView(source, R.id.activity_travel_line_order_refund_reason_select_tv, "field 'mActivityTravelLineOrderRefundReasonSelectTv' and method 'onViewClicked'");
    target.mActivityTravelLineOrderRefundReasonSelectTv = Utils.castView(view, R.id.activity_travel_line_order_refund_reason_select_tv, "field 'mActivityTravelLineOrderRefundReasonSelectTv'", TextView.class);
    reasonSelectView = view;
    // The debouncing listener drops a rapid repeat click, so one quick double tap on apply does
    // not trigger submitRefund twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mActivityTravelLineOrderRefundTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_refund_total_price_tv, "field 'mActivityTravelLineOrderRefundTotalPriceTv'", CurrencyTextView.class);
    view = Utils.findRequiredView(source, R.id.activity_travel_line_order_refund_apply_btn, "field 'mActivityTravelLineOrderRefundApplyBtn' and method 'onViewClicked'");
    target.mActivityTravelLineOrderRefundApplyBtn = Utils.castView(view, R.id.activity_travel_line_order_refund_apply_btn, "field 'mActivityTravelLineOrderRefundApplyBtn'", TextView.class);
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_refund_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    TravelLineOrderRefundActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mActivityTravelLineOrderRefundDetailCl = null;
    target.mActivityTravelLineOrderRefundReasonSelectTv = null;
    target.mActivityTravelLineOrderRefundTotalPriceTv = null;
    target.mActivityTravelLineOrderRefundApplyBtn = null;
    target.mLoadingView = null;

    // Listeners are removed so that the views no longer reference the activity through the
    // anonymous click callbacks.
    reasonSelectView.setOnClickListener(null);
    reasonSelectView = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
  }
}
