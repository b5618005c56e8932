/*
 * Looks up each required view in source and assigns it to the activity's fields; a missing view or
 * wrong type throws. It wires the Go button and the location view to onViewClicked with debounced
 * listeners. unbind clears those fields and listeners, and a second call throws because target is
 * already null.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class FindWCNaviActivity_ViewBinding implements Unbinder {
    private FindWCNaviActivity target;

    /**
     * These are kept so unbind can remove the click listeners it set.
     */
    private View goClickView;
    private View locationClickView;

    @UiThread
    public FindWCNaviActivity_ViewBinding(FindWCNaviActivity target, View source) {
        this.target = target;

        target.mActivityFindWcNaviTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_navi_title_bar, "field 'mActivityFindWcNaviTitleBar'", TitleBar.class);
        target.mActivityFindWcNaviLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_navi_loading_view, "field 'mActivityFindWcNaviLoadingView'", LoadingView.class);
        target.mActivityFindWcNaviName = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_navi_name, "field 'mActivityFindWcNaviName'", TextView.class);
        target.mLocationTipsTv = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_navi_location_tips_tv, "field 'mLocationTipsTv'", TextView.class);
        target.mActivityFindWcNaviDistance = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_navi_distance, "field 'mActivityFindWcNaviDistance'", TextView.class);
        target.mActivityFindWcNaviRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_navi_recycler_view, "field 'mActivityFindWcNaviRecyclerView'", RecyclerView.class);
        View view;
        // The Go button is both a field and a click target, so it is found once, then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.activity_find_wc_navi_go, "field 'mActivityFindWcNaviGo' and method 'onViewClicked'");
        target.mActivityFindWcNaviGo = Utils.castView(view, R.id.activity_find_wc_navi_go, "field 'mActivityFindWcNaviGo'", Button.class);
        goClickView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The location view has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.view_find_wc_navi_location, "method 'onViewClicked'");
        locationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FindWCNaviActivity target = this.target;
        // target is nulled on the first call, which is how a repeated unbind is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityFindWcNaviTitleBar = null;
        target.mActivityFindWcNaviLoadingView = null;
        target.mActivityFindWcNaviName = null;
        target.mLocationTipsTv = null;
        target.mActivityFindWcNaviDistance = null;
        target.mActivityFindWcNaviRecyclerView = null;
        target.mActivityFindWcNaviGo = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the anonymous classes.
        goClickView.setOnClickListener(null);
        goClickView = null;
        locationClickView.setOnClickListener(null);
        locationClickView = null;
    }
}
