/*
 * Assigns LiveSearchResultActivity's list, loading view and title bar from the layout by id,
 * failing with an error that names the field if any of them is missing. unbind nulls these fields
 * again.
 */
package com.bralera.yyn.ui.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class LiveSearchResultActivity_ViewBinding implements Unbinder {
  private LiveSearchResultActivity target;

  @UiThread
  public LiveSearchResultActivity_ViewBinding(LiveSearchResultActivity target, View source) {
    this.target = target;

    target.mPullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_search_result_rv, "field 'mPullRefreshRecyclerView'", PullRefreshRecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.live_search_result_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.live_search_result_title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSearchResultActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the three views.
    target.mPullRefreshRecyclerView = null;
    target.mLoadingView = null;
    target.mTitleBar = null;
  }
}
