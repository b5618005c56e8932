/*
 * Binds TravelSelectPassengerActivity's title bar, list, loading view and add button to their
 * layout views. It also routes add-button clicks to onViewClicked, and unbind clears those fields
 * and the listener again.
 */
package com.bralera.yyn.ui;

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

public class TravelSelectPassengerActivity_ViewBinding implements Unbinder {
  private TravelSelectPassengerActivity target;

  private View addButtonView;

  @UiThread
  public TravelSelectPassengerActivity_ViewBinding(final TravelSelectPassengerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_select_passenger_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_select_passenger_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_select_passenger_loading_view, "field 'mLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.activity_select_passenger_add, "field 'mAddButton' and method 'onViewClicked'");
    target.mAddButton = Utils.castView(view, R.id.activity_select_passenger_add, "field 'mAddButton'", Button.class);
    // Kept so unbind can detach the click listener.
    addButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so the add form isn't opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelSelectPassengerActivity target = this.target;
    // A second unbind throws, because the first clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mAddButton = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
