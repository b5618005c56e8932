/*
 * Connects TicketFilterMoreView's four view fields to views in its inflated layout by id, and
 * detaches them again on unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType, which requires each id to be present with the given type. unbind
 * nulls the fields and can run only once, since it clears the target on the first call.
 */
package com.bralera.yyn.ui.ticket.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FakeRecyclerView;

public class TicketFilterMoreView_ViewBinding implements Unbinder {
    private TicketFilterMoreView target;

    @UiThread
    public TicketFilterMoreView_ViewBinding(TicketFilterMoreView target, View source) {
        this.target = target;

        target.mStarLevelRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_scenic_more_filter_star_level_content, "field 'mStarLevelRecyclerView'", FakeRecyclerView.class);
        target.mMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_scenic_more_filter_more_content, "field 'mMoreRecyclerView'", FakeRecyclerView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.view_scenic_more_filter_confirm, "field 'mConfirmBtn'", TextView.class);
        target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.view_scenic_more_filter_reset, "field 'mResetBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketFilterMoreView target = this.target;
        // A second call finds the target already cleared and throws instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStarLevelRecyclerView = null;
        target.mMoreRecyclerView = null;
        target.mConfirmBtn = null;
        target.mResetBtn = null;
    }
}
