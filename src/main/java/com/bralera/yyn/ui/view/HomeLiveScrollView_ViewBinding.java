/*
 * Fills HomeLiveScrollView's title and RecyclerView fields from its inflated layout and clears
 * them on unbind; no listeners are attached here.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HomeLiveScrollView_ViewBinding implements Unbinder {
    private HomeLiveScrollView target;

    @UiThread
    public HomeLiveScrollView_ViewBinding(HomeLiveScrollView target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view type differs, so a broken layout
        // fails at bind time.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.view_home_live_scroll_title_tv, "field 'mTitleTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_home_live_scroll_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws.
        HomeLiveScrollView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mRecyclerView = null;
    }
}
