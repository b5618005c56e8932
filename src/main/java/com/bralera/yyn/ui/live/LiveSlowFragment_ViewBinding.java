/*
 * Fills eleven view fields of LiveSlowFragment by looking each id up in the given root view. No
 * click listeners are installed. unbind clears the same eleven fields and can run only once.
 */
package com.bralera.yyn.ui.live;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LiveCommentDetailPopupView;
import com.bralera.yyn.ui.view.LiveCommentListPostFooter;
import com.bralera.yyn.ui.view.LiveIntroductionPopupView;
import com.bralera.yyn.ui.view.LiveSameCityPopupView;
import com.bralera.yyn.ui.view.LiveScenicPopupView;
import com.bralera.yyn.ui.view.LiveUserRankWeekPopupView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.video.manager.MediaPlayerView;

public class LiveSlowFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and that null marks the binding as used up.
     */
    private LiveSlowFragment target;

    @UiThread
    public LiveSlowFragment_ViewBinding(LiveSlowFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the
        // requested class. The quoted string names the field in that error.
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_root_view, "field 'mContentView'", RelativeLayout.class);
        target.mMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_media_player, "field 'mMediaPlayerView'", MediaPlayerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.fragment_slow_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_recycler_view, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
        // The five holder ids and the footer id are all required, so a layout lacking any of them
        // fails at binding time rather than later.
        target.mCommentDetailPopView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_comment_holder, "field 'mCommentDetailPopView'", LiveCommentDetailPopupView.class);
        target.mIntroductionPopView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_introduction_holder, "field 'mIntroductionPopView'", LiveIntroductionPopupView.class);
        target.mLiveSameCityPopView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_same_city_holder, "field 'mLiveSameCityPopView'", LiveSameCityPopupView.class);
        target.mCommentFooterView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_comment_list_post_footer, "field 'mCommentFooterView'", LiveCommentListPostFooter.class);
        target.mLiveUserRankWeekPopupView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_user_rank_holder, "field 'mLiveUserRankWeekPopupView'", LiveUserRankWeekPopupView.class);
        target.mLiveScenicPopupView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_scenic_holder, "field 'mLiveScenicPopupView'", LiveScenicPopupView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveSlowFragment target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Exactly the fields assigned in the constructor are nulled.
        target.mContentView = null;
        target.mMediaPlayerView = null;
        target.mLoadingView = null;
        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mCommentDetailPopView = null;
        target.mIntroductionPopView = null;
        target.mLiveSameCityPopView = null;
        target.mCommentFooterView = null;
        target.mLiveUserRankWeekPopupView = null;
        target.mLiveScenicPopupView = null;
    }
}
