/*
 * Connects OrderRefundFragment's two view fields to views found in an inflated layout, and clears
 * them again. The constructor looks each view up by id and type, and unbind drops the fragment
 * reference before it nulls the fields.
 */
package com.bralera.yyn.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class OrderRefundFragment_ViewBinding implements Unbinder {
  private OrderRefundFragment target;

  @UiThread
  public OrderRefundFragment_ViewBinding(OrderRefundFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // string names the field in that failure.
    target.mFragmentOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_order_recycler_view, "field 'mFragmentOrderRecyclerView'", PullToRefreshRecyclerView.class);
    target.mFragmentOrderLoadingView = Utils.findRequiredViewAsType(source, R.id.fragment_order_loading_view, "field 'mFragmentOrderLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundFragment target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentOrderRecyclerView = null;
    // From here on only loadData in the fragment tolerates these fields being null.
    target.mFragmentOrderLoadingView = null;
  }
}
