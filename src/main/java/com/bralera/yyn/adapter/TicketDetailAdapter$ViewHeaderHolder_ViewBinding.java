/*
 * Connects the header holder's title field to its TextView in the inflated row, and clears it
 * again on unbind. ButterKnife.bind finds this class by the holder's binary class name plus the
 * _ViewBinding suffix, then calls the constructor with the holder and its root view.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TicketDetailAdapter$ViewHeaderHolder_ViewBinding implements Unbinder {
    private TicketDetailAdapter.ViewHeaderHolder target;

    @UiThread
    public TicketDetailAdapter$ViewHeaderHolder_ViewBinding(TicketDetailAdapter.ViewHeaderHolder target, View source) {
        this.target = target;
        this.target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.list_ticket_detail_header_title,
                "field 'mTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketDetailAdapter.ViewHeaderHolder target = this.target;
        // The first unbind sets target to null, so any later call reaches this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleTv = null;
    }
}
