/*
 * Connects LiveSearchResultActivity's list, loading view and title bar fields to their views by id
 * within the given root, and nulls them on unbind.
 */
package com.bralera.yyn.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class LiveSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; it is null afterwards, which makes a second unbind
   * throw.
   */
  private LiveSearchResultActivity activity;

  public LiveSearchResultActivity_ViewBinding(LiveSearchResultActivity target, View source) {
    this.activity = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.mPullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_search_result_rv, "field 'mPullRefreshRecyclerView'", PullRefreshRecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.live_search_result_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.live_search_result_title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    LiveSearchResultActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.mPullRefreshRecyclerView = null;
    target.mLoadingView = null;
    target.mTitleBar = null;
  }
}
