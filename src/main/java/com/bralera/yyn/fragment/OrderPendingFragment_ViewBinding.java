/*
 * Binds the fragment's @BindView fields and its @OnClick handler to the inflated layout, and
 * releases them on unbind. The constructor looks up each view by id and casts it to the field's
 * type, failing if one is missing. It then routes taps on the select-all container and the pay
 * button to onViewClicked. unbind may run only once; it clears every bound field and detaches both
 * listeners.
 */
package com.bralera.yyn.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class OrderPendingFragment_ViewBinding implements Unbinder {
  private OrderPendingFragment target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View totalSelectedContainerView;

  private View totalPayView;

  @UiThread
  public OrderPendingFragment_ViewBinding(final OrderPendingFragment target, View source) {
    this.target = target;

    View view;
    target.mFragmentOrderPendingHeader = Utils.findRequiredViewAsType(source, R.id.fragment_order_pending_header, "field 'mFragmentOrderPendingHeader'", TextView.class);
    target.mFragmentOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_order_recycler_view, "field 'mFragmentOrderRecyclerView'", PullToRefreshRecyclerView.class);
    target.mFragmentOrderTotalSelectedImg = Utils.findRequiredViewAsType(source, R.id.fragment_order_total_selected_img, "field 'mFragmentOrderTotalSelectedImg'", AppCompatImageView.class);
    target.mFragmentOrderTotalNumber = Utils.findRequiredViewAsType(source, R.id.fragment_order_total_number, "field 'mFragmentOrderTotalNumber'", TextView.class);
    target.mFragmentOrderTotalContainer = Utils.findRequiredViewAsType(source, R.id.fragment_order_total_container, "field 'mFragmentOrderTotalContainer'", RelativeLayout.class);
    target.mFragmentOrderLoadingView = Utils.findRequiredViewAsType(source, R.id.fragment_order_loading_view, "field 'mFragmentOrderLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.fragment_order_total_selected_container, "method 'onViewClicked'");
    totalSelectedContainerView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // dispatched, which filters out rapid double taps on these controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_order_total_pay, "method 'onViewClicked'");
    totalPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPendingFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to the destroyed view tree.
    target.mFragmentOrderPendingHeader = null;
    target.mFragmentOrderRecyclerView = null;
    target.mFragmentOrderTotalSelectedImg = null;
    target.mFragmentOrderTotalNumber = null;
    target.mFragmentOrderTotalContainer = null;
    target.mFragmentOrderLoadingView = null;

    totalSelectedContainerView.setOnClickListener(null);
    totalSelectedContainerView = null;
    totalPayView.setOnClickListener(null);
    totalPayView = null;
  }
}
