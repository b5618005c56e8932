/*
 * Binds LiveSameCityPopupView's mask, content panel, collapse icon and list fields to children of
 * the source view by id, and clears them on unbind. Every lookup is required, so a missing id or a
 * view of the wrong type makes the constructor throw with the quoted field name in the message.
 * The target is kept only until unbind, which nulls it so that a second call throws.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class LiveSameCityPopupView_ViewBinding implements Unbinder {
    private LiveSameCityPopupView target;

    @UiThread
    public LiveSameCityPopupView_ViewBinding(LiveSameCityPopupView target, View source) {
        this.target = target;

        target.mMaskView = Utils.findRequiredView(source, R.id.view_live_popup_samecity_mask_v, "field 'mMaskView'");
        target.mContentView = Utils.findRequiredView(source, R.id.view_live_popup_samecity_content_cl, "field 'mContentView'");
        target.mCollapseIv = Utils.findRequiredViewAsType(source, R.id.view_live_popup_samecity_collapse_iv, "field 'mCollapseIv'", AppCompatImageView.class);
        target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.view_live_popup_samecity_recylerview, "field 'mRecylerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveSameCityPopupView target = this.target;
        // Guards against running unbind twice, since the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMaskView = null;
        target.mContentView = null;
        target.mCollapseIv = null;
        target.mRecylerView = null;
    }
}
