/*
 * Binds the order fragment's RecyclerView and loading view by id, and clears both fields on
 * unbind. A missing id makes the constructor throw, naming the field.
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

public class OrderAllFragment_ViewBinding implements Unbinder {
  private OrderAllFragment target;

  @UiThread
  public OrderAllFragment_ViewBinding(OrderAllFragment target, View source) {
    this.target = target;

    target.mFragmentOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_order_recycler_view, "field 'mFragmentOrderRecyclerView'", PullToRefreshRecyclerView.class);
    target.mFragmentOrderLoadingView = Utils.findRequiredViewAsType(source, R.id.fragment_order_loading_view, "field 'mFragmentOrderLoadingView'", LoadingView.class);
  }

  /**
   * Callable only once. target is nulled first, so any repeat call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentOrderRecyclerView = null;
    target.mFragmentOrderLoadingView = null;
  }
}
