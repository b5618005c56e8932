/*
 * Connects the activity's view fields and the Next button click to the inflated layout. The
 * constructor looks up each view by id and fails if one is missing or of the wrong type. unbind
 * releases every reference and the click listener.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class FreeTravelProviderSelectActivity_ViewBinding implements Unbinder {
  private FreeTravelProviderSelectActivity target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View nextBtnView;

  @UiThread
  public FreeTravelProviderSelectActivity_ViewBinding(final FreeTravelProviderSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mFreeTravelProviderSelectTitleBar = Utils.findRequiredViewAsType(source, R.id.free_travel_provider_select_title_bar, "field 'mFreeTravelProviderSelectTitleBar'", TitleBar.class);
    target.mFreeTravelProviderSelectTipTv = Utils.findRequiredViewAsType(source, R.id.free_travel_provider_select_tip_tv, "field 'mFreeTravelProviderSelectTipTv'", TextView.class);
    // The description string names the field and method, and is used only in the message raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.free_travel_provider_next_btn, "field 'mFreeTravelProviderNextBtn' and method 'onViewClicked'");
    target.mFreeTravelProviderNextBtn = Utils.castView(view, R.id.free_travel_provider_next_btn, "field 'mFreeTravelProviderNextBtn'", Button.class);
    nextBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_travel_provider_select_rv, "field 'mPullRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.free_travel_provider_select_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.free_travel_provider_select_content_group, "field 'mGroup'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTravelProviderSelectActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call, before any fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFreeTravelProviderSelectTitleBar = null;
    target.mFreeTravelProviderSelectTipTv = null;
    target.mFreeTravelProviderNextBtn = null;
    target.mPullRefreshRecyclerView = null;
    target.mLoadingView = null;
    target.mGroup = null;

    // Removing the listener stops the button from calling back into the released activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
