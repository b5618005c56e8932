/*
 * Connects a LiveScrollItemView to its layout. It finds the title, the more view and the
 * RecyclerView by id, and routes clicks on the more view to the target's onClickView. unbind
 * clears the fields and removes that click listener, and may run only once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class LiveScrollItemView_ViewBinding implements Unbinder {
    private LiveScrollItemView target;

    /**
     * Kept separately so unbind can detach the listener after the target's own field is already
     * null.
     */
    private View moreClickView;

    @UiThread
    public LiveScrollItemView_ViewBinding(final LiveScrollItemView target, View source) {
        this.target = target;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.view_live_scroll_title_tv, "field 'mTitleTv'", TextView.class);

        View moreView = Utils.findRequiredView(source, R.id.view_live_scroll_more_tv, "field 'mMoreView' and method 'onClickView'");
        target.mMoreView = moreView;
        moreClickView = moreView;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself,
        // so a quick double tap calls onClickView once.
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView();
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_live_scroll_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveScrollItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTv = null;
        target.mMoreView = null;
        target.mRecyclerView = null;

        // Removing the listener stops a later click from calling into the unbound view.
        moreClickView.setOnClickListener(null);
        moreClickView = null;
    }
}
