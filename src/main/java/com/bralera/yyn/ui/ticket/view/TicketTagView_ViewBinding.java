/*
 * Connects TicketTagView's three TextView fields to the views with matching ids under a source
 * view, and clears them again on unbind. Each id must resolve to a TextView when the binding is
 * constructed. Unbind may run only once, because the target reference is dropped after the first
 * call.
 */
package com.bralera.yyn.ui.ticket.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TicketTagView_ViewBinding implements Unbinder {
    private TicketTagView target;

    @UiThread
    public TicketTagView_ViewBinding(TicketTagView target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the id is missing or points to a
        // view of another type.
        target.mTagOneTv = Utils.findRequiredViewAsType(source, R.id.ticket_tag_one_tv, "field 'mTagOneTv'", TextView.class);
        target.mTagTwoTv = Utils.findRequiredViewAsType(source, R.id.ticket_tag_two_tv, "field 'mTagTwoTv'", TextView.class);
        target.mTagThreeTv = Utils.findRequiredViewAsType(source, R.id.ticket_tag_three_tv, "field 'mTagThreeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketTagView target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call fails the null check
        // above.
        this.target = null;

        target.mTagOneTv = null;
        target.mTagTwoTv = null;
        target.mTagThreeTv = null;
    }
}
