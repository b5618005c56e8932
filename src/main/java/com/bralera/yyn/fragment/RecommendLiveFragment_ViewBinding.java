/*
 * Binds the fragment's recycler view and loading view from the inflated layout in its constructor,
 * and unbind sets both fields back to null.
 */
package com.bralera.yyn.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;
import com.bralera.yyn.ui.view.LoadingView;

public class RecommendLiveFragment_ViewBinding implements Unbinder {
  private RecommendLiveFragment target;

  @UiThread
  public RecommendLiveFragment_ViewBinding(RecommendLiveFragment target, View source) {
    this.target = target;

    target.mPullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_live_recycler_view, "field 'mPullRefreshRecyclerView'", QMUIContinuousNestedBottomRecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_live_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  /**
   * A second call throws, because the first one clears target. Nulling the fields is what lets the
   * fragment's handler detect a destroyed view.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommendLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshRecyclerView = null;
    target.mLoadingView = null;
  }
}
