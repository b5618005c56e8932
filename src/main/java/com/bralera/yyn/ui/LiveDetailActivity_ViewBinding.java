/*
 * Binds the five views of LiveDetailActivity (player, loading view, list, comment holder and post
 * footer) in ButterKnife style. Each lookup throws if its id is missing from the source view or
 * has another type. No click handlers are wired, so unbind only nulls the fields.
 */
package com.bralera.yyn.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LiveCommentListPostFooter;
import com.bralera.yyn.ui.view.LiveCommentViewHolder;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.video.TravelMediaPlayer;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  private LiveDetailActivity target;

  /**
   * Construction fails on the first missing view, leaving the fields after it unset.
   */
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target, View source) {
    this.target = target;

    target.mTravelMediaPlayer = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_media_player, "field 'mTravelMediaPlayer'", TravelMediaPlayer.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_recycler_view, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    target.mLiveCommentViewHolder = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_comment_holder, "field 'mLiveCommentViewHolder'", LiveCommentViewHolder.class);
    target.mLiveCommentListPostFooter = Utils.findRequiredViewAsType(source, R.id.activity_live_detail_comment_list_post_footer, "field 'mLiveCommentListPostFooter'", LiveCommentListPostFooter.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind throw instead of running twice.
    LiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTravelMediaPlayer = null;
    target.mLoadingView = null;
    target.mRecyclerView = null;
    target.mLiveCommentViewHolder = null;
    target.mLiveCommentListPostFooter = null;
  }
}
