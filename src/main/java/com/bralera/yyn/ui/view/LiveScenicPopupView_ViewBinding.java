/*
 * Connects a LiveScenicPopupView to its layout. The constructor looks up ten child views by id in
 * the source hierarchy and stores them in the target's fields. unbind later sets every one of
 * those fields back to null. The constructor must finish before the target uses these fields, and
 * unbind works only once per binding.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class LiveScenicPopupView_ViewBinding implements Unbinder {
    /**
     * Popup whose fields are filled in. It becomes null after unbind, and that is how a second
     * unbind is detected.
     */
    private LiveScenicPopupView target;

    @UiThread
    public LiveScenicPopupView_ViewBinding(LiveScenicPopupView target, View source) {
        this.target = target;
        // A missing id makes these lookups throw, with the quoted field description in the
        // message, so a layout lacking any of these views fails at bind time rather than later.
        target.mMaskView = Utils.findRequiredView(source, R.id.view_live_popup_scenic_mask_v, "field 'mMaskView'");
        target.mContentView = Utils.findRequiredView(source, R.id.view_live_popup_scenic_content_cl,"field 'mContentView'");
        // The typed lookup also checks the view's class, so a view of another class under this id
        // fails here instead of at a later cast.
        target.mCollapseIv = Utils.findRequiredViewAsType(source, R.id.view_live_popup_scenic_collapse_iv, "field 'mCollapseIv'", AppCompatImageView.class);
        target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.view_live_popup_scenic_recylerview, "field 'mRecylerView'", PullToRefreshRecyclerView.class);
        target.ivRankBackground = Utils.findRequiredViewAsType(source, R.id.ivRankBackground, "field 'ivRankBackground'", AppCompatImageView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);
        target.lavVote = Utils.findRequiredViewAsType(source, R.id.lavVote, "field 'lavVote'", LottieAnimView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveScenicPopupView target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } this.target = null;

         // Dropping these references means the popup no longer holds its child views.
         target.mMaskView = null;
         target.mContentView = null;
         target.mCollapseIv = null;
         target.mRecylerView = null;
         target.ivRankBackground = null;
         target.tvRank = null;
         target.tvTitle = null;
         target.tvSubTitle = null;
         target.clContent = null;
         target.lavVote = null;
    }
}
