/*
 * Connects CarRentalMapDetailActivity's views and clicks to its fields. The two-argument
 * constructor finds the required views by id, assigns them to the activity's fields and attaches
 * debouncing click listeners that forward to onViewClicked. unbind reverses this. It throws if
 * called twice, because target is cleared on the first call.
 */
package com.bralera.yyn.ui.carrental;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class CarRentalMapDetailActivity_ViewBinding implements Unbinder {
    private CarRentalMapDetailActivity target;

    private View mNaviView;
    private View mBackView;

    @UiThread
    public CarRentalMapDetailActivity_ViewBinding(CarRentalMapDetailActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarRentalMapDetailActivity_ViewBinding(final CarRentalMapDetailActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_carrental_map_detail_title_tv, "field 'mTvTitle'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.activity_carrental_map_detail_tv_type, "field 'mTvType'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.activity_carrental_map_detail_tv_address, "field 'mTvAddress'", TextView.class);
        // The navigation row is both a field and a click source, so it is found once, cast for the
        // field and kept for unbind.
        View viewNavi = Utils.findRequiredView(source, R.id.activity_carrental_map_detail_ll_navi, "field 'mLLNavi' and method 'onViewClicked'");
        target.mLLNavi = Utils.castView(viewNavi, R.id.activity_carrental_map_detail_ll_navi, "field 'mLLNavi'", LinearLayout.class);
        mNaviView = viewNavi;
        // ButterKnife's debouncing listener drops repeated taps within a single frame.
        viewNavi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon has no field and is kept only so its listener can be removed.
        View viewBack = Utils.findRequiredView(source, R.id.activity_map_detail_carrental_iv_back, "method 'onViewClicked'");
        this.mBackView = viewBack;
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarRentalMapDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvType = null;
        target.mTvAddress = null;
        target.mLLNavi = null;

        // Removing the listeners drops their references to the activity.
        mNaviView.setOnClickListener(null);
        mNaviView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
