/*
 * ButterKnife binding for SmallVideoDetailActivity: the constructor looks up the player, loading
 * view and list by id and assigns them to the activity's fields, and unbind clears them.
 */
package com.bralera.yyn.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.video.TravelMediaPlayer;

public class SmallVideoDetailActivity_ViewBinding implements Unbinder {
    private SmallVideoDetailActivity target;

    public SmallVideoDetailActivity_ViewBinding(SmallVideoDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted field name when a view is missing or has
        // the wrong type.
        target.mTravelMediaPlayer = Utils.findRequiredViewAsType(source, R.id.activity_small_video_detail_media_player, "field 'mTravelMediaPlayer'", TravelMediaPlayer.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_small_video_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_small_video_detail_recycler_view, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        SmallVideoDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTravelMediaPlayer = null;
        target.mLoadingView = null;
        target.mRecyclerView = null;
    }
}
