/*
 * Connects DestListActivity to its layout. The constructor, reached through ButterKnife.bind in
 * the activity, looks up four views by id in the given root and stores them in the activity's
 * package-visible fields, and unbind clears those fields again.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.DestViewPager;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class DestListActivity_ViewBinding implements Unbinder {
  private DestListActivity activity;

  /**
   * findRequiredViewAsType throws, naming the field, if an id is missing or has another view type,
   * so a finished constructor leaves all four fields set.
   */
  @UiThread
  public DestListActivity_ViewBinding(DestListActivity activity, View source) {
    this.activity = activity;

    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dest_list_toolbar, "field 'mTitleBar'", TitleBar.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dest_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.dest_list_view_pager, "field 'mViewPager'", DestViewPager.class);
    activity.mLoadingView = Utils.findRequiredViewAsType(source, R.id.dest_list_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  /**
   * Single use: the activity reference is dropped first, so a second call throws instead of
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DestListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTitleBar = null;
    activity.mRecyclerView = null;
    activity.mViewPager = null;
    activity.mLoadingView = null;
  }
}
