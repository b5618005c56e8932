/*
 * Fills the fragment's six bound view fields from the inflated layout and later sets them back to
 * null. The constructor looks up each id in the source view. unbind clears the target first and
 * then each field, so a second call fails.
 */
package com.bralera.yyn.fragment;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LiveListFilterView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.horizontaltagbar.HorizontalTagBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class SlowLiveFragment_ViewBinding implements Unbinder {
  private SlowLiveFragment target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing or, for the typed
   * lookups, has the wrong view type.
   */
  public SlowLiveFragment_ViewBinding(SlowLiveFragment target, View source) {
    this.target = target;

    target.mHorizontalTagBar = Utils.findRequiredViewAsType(source, R.id.fragment_slow_live_horizontal_tag_bar, "field 'mHorizontalTagBar'", HorizontalTagBar.class);
    target.mSelectBg = Utils.findRequiredView(source, R.id.fragment_slow_live_select_bg, "field 'mSelectBg'");
    target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.fragment_slow_live_select_iv, "field 'mSelectIv'", AppCompatImageView.class);
    target.mPullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_live_recycler_view, "field 'mPullRefreshRecyclerView'", PullRefreshRecyclerView.class);
    target.mLiveListFilterView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_live_filter_view, "field 'mLiveListFilterView'", LiveListFilterView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_live_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    SlowLiveFragment target = this.target;
    // A second unbind throws; the fragment unbinds once in each onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's handler treats a null mLoadingView as "views gone" and drops messages that
    // arrive after this.
    target.mHorizontalTagBar = null;
    target.mSelectBg = null;
    target.mSelectIv = null;
    target.mPullRefreshRecyclerView = null;
    target.mLiveListFilterView = null;
    target.mLoadingView = null;
  }
}
