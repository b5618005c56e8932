/*
 * Connects TicketSelectPassengerActivity's view fields to the views in its layout, and the add
 * button to onViewClicked. The constructor looks up each view by id, failing if one is missing or
 * of the wrong type, and keeps the add button so that unbind can detach its listener. unbind
 * clears every field and that listener, and may run only once.
 */
package com.bralera.yyn.ui.ticket;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class TicketSelectPassengerActivity_ViewBinding implements Unbinder {
  private TicketSelectPassengerActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed on it.
   */
  private View addButtonView;

  @UiThread
  public TicketSelectPassengerActivity_ViewBinding(final TicketSelectPassengerActivity target,
      View source) {
    this.target = target;

    View view;
    target.mActivitySelectPassengerTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_select_passenger_title_bar, "field 'mActivitySelectPassengerTitleBar'", TitleBar.class);
    target.mActivitySelectPassengerRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_select_passenger_recycler_view, "field 'mActivitySelectPassengerRecyclerView'", RecyclerView.class);
    target.mActivitySelectPassengerLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_select_passenger_loading_view, "field 'mActivitySelectPassengerLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.activity_select_passenger_add, "field 'mActivitySelectPassengerAdd' and method 'onViewClicked'");
    target.mActivitySelectPassengerAdd = Utils.castView(view, R.id.activity_select_passenger_add, "field 'mActivitySelectPassengerAdd'", Button.class);
    addButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketSelectPassengerActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivitySelectPassengerTitleBar = null;
    target.mActivitySelectPassengerRecyclerView = null;
    target.mActivitySelectPassengerLoadingView = null;
    target.mActivitySelectPassengerAdd = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
