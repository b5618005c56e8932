/*
 * Finds ten views of a LiveUserRankWeekPopupView inside a source view by resource id and assigns
 * them to the target's fields, then sets those fields back to null in unbind. The constructor
 * fills every field in one pass, and unbind may run only once: it clears the stored target, so a
 * second call throws IllegalStateException.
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

public class LiveUserRankWeekPopupView_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null means the bindings are already cleared.
     */
    private LiveUserRankWeekPopupView target;

    @UiThread
    public LiveUserRankWeekPopupView_ViewBinding(LiveUserRankWeekPopupView target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field description when the id is absent from
        // source; the AsType calls below also cast the found view to the given class.
        target.mMaskView = Utils.findRequiredView(source, R.id.view_live_popup_user_week_mask_v, "field 'mMaskView'");
        target.mContentView = Utils.findRequiredView(source, R.id.view_live_popup_user_week_content_cl, "field 'mContentView'");
        target.mCollapseIv = Utils.findRequiredViewAsType(source, R.id.view_live_popup_user_week_collapse_iv, "field 'mCollapseIv'", AppCompatImageView.class);
        target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.view_live_popup_user_week_recylerview, "field 'mRecylerView'", PullToRefreshRecyclerView.class);
        target.ivRankBackground = Utils.findRequiredViewAsType(source, R.id.ivRankBackground, "field 'ivRankBackground'", AppCompatImageView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", AsyncImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvHotNum = Utils.findRequiredViewAsType(source, R.id.tvHotNum, "field 'tvHotNum'", TextView.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveUserRankWeekPopupView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are cleared, so a repeated unbind reaches the
        // exception above instead of clearing twice.
        this.target = null;

        target.mMaskView = null;
        target.mContentView = null;
        target.mCollapseIv = null;
        target.mRecylerView = null;
        target.ivRankBackground = null;
        target.tvRank = null;
        target.ivHead = null;
        target.tvTitle = null;
        target.tvHotNum = null;
        target.clContent = null;
    }
}
