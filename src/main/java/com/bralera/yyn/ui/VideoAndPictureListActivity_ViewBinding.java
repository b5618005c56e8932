/*
 * Links the activity's title bar, pull-refresh list and loading view fields to the matching views
 * in the given source view by id, and clears those fields again on unbind.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class VideoAndPictureListActivity_ViewBinding implements Unbinder{
    private VideoAndPictureListActivity target;

    @UiThread
    public VideoAndPictureListActivity_ViewBinding(VideoAndPictureListActivity target, View source) {

        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, so a
        // layout without these views fails at bind time.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_video_and_picture_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mPullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_video_and_picture_recycler_view, "field 'mPullRefreshRecyclerView'",
                PullRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_video_and_picture_loading_view, "field 'mLoadingView'",
                LoadingView.class);


    }



    @Override
    @CallSuper
    public void unbind() {
        VideoAndPictureListActivity activity = target;
        // target is cleared on the first unbind, so a second call throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        activity.mTitleBar = null;
        activity.mPullRefreshRecyclerView = null;
        activity.mLoadingView = null;

    }

}
