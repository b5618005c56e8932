/*
 * Binds the eight views of a LiveCommentDetailView by id from a source view into the target's
 * fields, and clears them again on unbind. The constructor performs every lookup at once with
 * required lookups that throw when an id is missing or has the wrong type, so the layout must
 * contain all eight ids. unbind may run only once: it drops the target reference first, and a
 * second call throws IllegalStateException.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class LiveCommentDetailView_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private LiveCommentDetailView target;

    @UiThread
    public LiveCommentDetailView_ViewBinding(LiveCommentDetailView target, View source) {
        this.target = target;

        target.mCollapseTxt = Utils.findRequiredViewAsType(source, R.id.view_live_detail_comment_collapse_txt, "field 'mCollapseTxt'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_live_detail_comment_recycler_view, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.view_live_detail_comment_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mLiveCommentDetailPostFooter = Utils.findRequiredViewAsType(source, R.id.view_live_detail_comment_footer, "field 'mLiveCommentDetailPostFooter'", LiveCommentDetailPostFooter.class);

        // The good container is bound as a plain View with no type check, unlike the views around
        // it.
        target.mGoodLlt = Utils.findRequiredView(source, R.id.view_live_detail_comment_good_llt, "field 'mGoodLlt'");
        target.mGoodIv = Utils.findRequiredViewAsType(source, R.id.view_live_detail_comment_good_iv, "field 'mGoodIv'", ImageView.class);
        target.mGoodAnimationView = Utils.findRequiredViewAsType(source, R.id.view_live_detail_comment_good_animation, "field 'mGoodAnimationView'", LottieAnimationView.class);
        target.mGoodCountTxt = Utils.findRequiredViewAsType(source, R.id.view_live_detail_comment_good_count_txt, "field 'mGoodCountTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveCommentDetailView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call sees null and throws instead of clearing
        // twice.
        this.target = null;

        target.mCollapseTxt = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;
        target.mLiveCommentDetailPostFooter = null;

        target.mGoodLlt = null;
        target.mGoodIv = null;
        target.mGoodAnimationView = null;
        target.mGoodCountTxt = null;
    }
}
