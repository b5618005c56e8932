/*
 * Connects seven views of the event live fragment's layout to its fields: the media player, the
 * recycler list, the tab strip, the pager, the anchor group, the comment popup and the comment
 * post footer. The constructor fills every field at once, and unbind nulls them again. unbind
 * works only once, because target is cleared on the first call and checked on the next.
 */
package com.bralera.yyn.ui.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LiveCommentDetailPopupView;
import com.bralera.yyn.ui.view.LiveCommentListPostFooter;
import com.bralera.yyn.ui.view.SlidingTabLayout;
import com.bralera.yyn.ui.view.ViewPagerEx;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.video.manager.MediaPlayerView;

public class LiveEventFragment_ViewBinding implements Unbinder {
  private LiveEventFragment target;

  @UiThread
  public LiveEventFragment_ViewBinding(LiveEventFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids, or holding a view of another
    // class, fails here during binding. It does not fail later with a null field.
    target.mMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.fragment_event_media_player, "field 'mMediaPlayerView'", MediaPlayerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_event_no_anchor_recycler_view, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_event_anchor_stl, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_event_anchor_viewpager, "field 'mViewPager'", ViewPagerEx.class);
    target.mAnchorGroup = Utils.findRequiredViewAsType(source, R.id.fragment_event_anchor_group, "field 'mAnchorGroup'", LinearLayout.class);
    target.mCommentDetailPopView = Utils.findRequiredViewAsType(source, R.id.fragment_event_comment_holder, "field 'mCommentDetailPopView'", LiveCommentDetailPopupView.class);
    target.mCommentFooterView = Utils.findRequiredViewAsType(source, R.id.fragment_event_comment_list_post_footer, "field 'mCommentFooterView'", LiveCommentListPostFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEventFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of silently running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views, so they can be freed while
    // the fragment object itself lives on.
    target.mMediaPlayerView = null;
    target.mRecyclerView = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mAnchorGroup = null;
    target.mCommentDetailPopView = null;
    target.mCommentFooterView = null;
  }
}
