/*
 * ButterKnife view binding for DailyCommentListPopupView. The constructor finds the mask view and
 * the comment list by id in the source view and stores them in the target's fields, throwing if
 * either is missing. unbind nulls those fields and the target reference.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class DailyCommentListPopupView_ViewBinding implements Unbinder {
    private DailyCommentListPopupView target;

    @UiThread
    public DailyCommentListPopupView_ViewBinding(DailyCommentListPopupView target, View source) {
        this.target = target;

        target.mMaskView = Utils.findRequiredView(source, R.id.view_daily_comment_holder_mask_v, "field 'mMaskView'");
        // Besides finding the view, this checks that it is a DailyCommentListView before assigning
        // it.
        target.mDailyCommentListView = Utils.findRequiredViewAsType(source, R.id.view_live_comment_list, "field 'mDailyCommentListView'", DailyCommentListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyCommentListPopupView target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMaskView = null;
        target.mDailyCommentListView = null;
    }
}
