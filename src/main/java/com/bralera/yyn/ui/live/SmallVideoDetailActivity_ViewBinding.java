/*
 * Binds the activity's four view fields to views found by id in the given root view and clears
 * them again on unbind. The constructor fails at once if any required view is missing or has the
 * wrong type, and unbind may run only once.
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
import com.bralera.yyn.video.manager.MediaPlayerView;

public class SmallVideoDetailActivity_ViewBinding implements Unbinder {
    private SmallVideoDetailActivity target;

    @UiThread
    public SmallVideoDetailActivity_ViewBinding(SmallVideoDetailActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it; the field description names
        // the field in the error raised when it is missing.
        target.mMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.activity_small_video_detail_media_player,
                "field 'mMediaPlayerView'", MediaPlayerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_small_video_detail_loading_view,
                "field 'mLoadingView'", LoadingView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_small_video_detail_recycler_view,
                "field 'mRecyclerView'", PullRefreshRecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_small_video_detail_title_bar,
                "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallVideoDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mMediaPlayerView = null;
        target.mLoadingView = null;
        target.mRecyclerView = null;
        target.mTitleBar = null;
    }
}
