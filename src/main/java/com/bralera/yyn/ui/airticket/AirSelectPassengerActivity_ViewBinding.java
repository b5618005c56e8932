/*
 * Fills AirSelectPassengerActivity's title bar, list, loading view and add button with views found
 * by id in the given source view, and routes debounced add-button clicks to onViewClicked. unbind
 * clears these fields and the listener, and can run only once.
 */
package com.bralera.yyn.ui.airticket;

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

public class AirSelectPassengerActivity_ViewBinding implements Unbinder {
  private AirSelectPassengerActivity target;

  private View addButtonView;

  @UiThread
  public AirSelectPassengerActivity_ViewBinding(final AirSelectPassengerActivity target,
                                                View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_select_air_passenger_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_select_air_passenger_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_select_air_passenger_loading_view, "field 'mLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.activity_select_air_passenger_add, "field 'mAddButton' and method 'onViewClicked'");
    target.mAddButton = Utils.castView(view, R.id.activity_select_air_passenger_add, "field 'mAddButton'", Button.class);
    // The add button is kept so that unbind can remove its click listener.
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirSelectPassengerActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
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
