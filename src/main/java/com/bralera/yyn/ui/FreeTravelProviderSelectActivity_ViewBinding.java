/*
 * Binds the activity's views in ButterKnife's form: the constructor finds each bound id in source,
 * casts it and stores it in the matching field, and throws if a required view is missing. The Next
 * button's clicks go to onViewClicked through a debouncing listener. unbind clears every bound
 * field and the click listener.
 */
package com.bralera.yyn.ui;

import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
   * Kept so unbind can remove the click listener after the activity's field is nulled.
   */
  private View viewNextBtn;

  public FreeTravelProviderSelectActivity_ViewBinding(final FreeTravelProviderSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mFreeTravelProviderSelectTitleBar = Utils.findRequiredViewAsType(source, R.id.free_travel_provider_select_title_bar, "field 'mFreeTravelProviderSelectTitleBar'", TitleBar.class);
    target.mFreeTravelProviderSelectTipTv = Utils.findRequiredViewAsType(source, R.id.free_travel_provider_select_tip_tv, "field 'mFreeTravelProviderSelectTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.free_travel_provider_next_btn, "field 'mFreeTravelProviderNextBtn' and method 'onViewClicked'");
    target.mFreeTravelProviderNextBtn = Utils.castView(view, R.id.free_travel_provider_next_btn, "field 'mFreeTravelProviderNextBtn'", Button.class);
    viewNextBtn = view;
    // DebouncingOnClickListener passes on the click to onViewClicked but drops rapid repeat taps.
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
  public void unbind() {
    FreeTravelProviderSelectActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFreeTravelProviderSelectTitleBar = null;
    target.mFreeTravelProviderSelectTipTv = null;
    target.mFreeTravelProviderNextBtn = null;
    target.mPullRefreshRecyclerView = null;
    target.mLoadingView = null;
    target.mGroup = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
