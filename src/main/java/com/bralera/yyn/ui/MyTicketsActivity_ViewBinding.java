/*
 * Assigns MyTicketsActivity's five view fields by id from the source view and sets them back to
 * null in unbind. It registers no click listeners, so unbind only clears the fields and target.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TitleBar;

public class MyTicketsActivity_ViewBinding implements Unbinder {
    /**
     * A null target means unbind has already run.
     */
    private MyTicketsActivity target;

    @UiThread
    public MyTicketsActivity_ViewBinding(MyTicketsActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.my_tickets_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_tickets_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTicketNoTv = Utils.findRequiredViewAsType(source, R.id.my_tickets_no_tv, "field 'mTicketNoTv'", TextView.class);
        target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.my_tickets_qr_code_iv, "field 'mQrCodeIv'", AsyncImageView.class);
        target.mNumTv = Utils.findRequiredViewAsType(source, R.id.my_tickets_num_tv, "field 'mNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTicketsActivity target = this.target;
        // Calling unbind a second time throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mTicketNoTv = null;
        target.mQrCodeIv = null;
        target.mNumTv = null;
    }
}
