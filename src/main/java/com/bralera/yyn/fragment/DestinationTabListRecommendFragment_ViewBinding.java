/*
 * Looks up four views in the recommend fragment's inflated root by id: two recycler views, the
 * loading view and the month title text. unbind sets all four fields back to null and refuses a
 * second call.
 */
package com.bralera.yyn.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;

public class DestinationTabListRecommendFragment_ViewBinding implements Unbinder {
    private DestinationTabListRecommendFragment target;

    @UiThread
    public DestinationTabListRecommendFragment_ViewBinding(DestinationTabListRecommendFragment target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing from the layout or the view has a different
        // type. The quoted field name is used to describe that failure.
        target.mActivityActivityDestinationTablistHostRv = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_host_rv, "field 'mActivityActivityDestinationTablistHostRv'", RecyclerView.class);
        target.mActivityActivityDestinationTablistMonthRv = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_month_rv, "field 'mActivityActivityDestinationTablistMonthRv'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_month_title_tv, "field 'mTitleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DestinationTabListRecommendFragment target = this.target;
        // Clearing target first turns any later unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment fields are nulled so it holds no destroyed views once unbind returns.
        target.mActivityActivityDestinationTablistHostRv = null;
        target.mActivityActivityDestinationTablistMonthRv = null;
        target.mLoadingView = null;
        target.mTitleView = null;
    }
}
