/*
 * Fills the ticket view's title bar and recycler fields by resource id when constructed, and
 * clears them in unbind. findRequiredViewAsType throws if an id is absent from the layout or the
 * view has another type, so the layout and the field types must agree.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class ScenicDetailTicketsView_ViewBinding implements Unbinder {
    private ScenicDetailTicketsView target;

    @UiThread
    public ScenicDetailTicketsView_ViewBinding(ScenicDetailTicketsView target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.scenic_detail_tickets_top_bar, "field 'mTitleBar'", FunctionModuleTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_tickets_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScenicDetailTicketsView target = this.target;
        // A second unbind throws, because the first call clears target before clearing the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
    }
}
