/*
 * Connects PassengerListActivity's annotated fields and click handler to the views of its inflated
 * layout. The constructor looks up the three required views and wires the back and add buttons to
 * onViewClicked through debouncing listeners. It keeps the two button views so that unbind can
 * detach them. unbind clears every field the constructor set and may run only once.
 */
package com.bralera.yyn.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class PassengerListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as already cleared.
   */
  private PassengerListActivity target;

  private View backBtnView;

  private View addBtnView;

  @UiThread
  public PassengerListActivity_ViewBinding(final PassengerListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or has
    // another type.
    target.mActivityPassengerListRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_passenger_list_recycler_view, "field 'mActivityPassengerListRecyclerView'", PullToRefreshRecyclerView.class);
    target.mActivityPassengerListEmpty = Utils.findRequiredViewAsType(source, R.id.activity_passenger_list_empty, "field 'mActivityPassengerListEmpty'", ConstraintLayout.class);
    target.mActivityPassengerListLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_passenger_list_loading_view, "field 'mActivityPassengerListLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.activity_passenger_list_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // Both buttons share onViewClicked, and the debouncing listener drops rapid repeat clicks
    // before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_passenger_list_add, "method 'onViewClicked'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerListActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityPassengerListRecyclerView = null;
    target.mActivityPassengerListEmpty = null;
    target.mActivityPassengerListLoadingView = null;

    // Listeners are removed so these views no longer reference the activity through the click
    // handlers.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
