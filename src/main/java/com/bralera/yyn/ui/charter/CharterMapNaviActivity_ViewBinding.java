/*
 * Connects the navigation activity's title, address and navigation row to their layout views.
 * Clicks on the navigation row and the back button both go to the activity's onViewClicked, which
 * tells them apart by view id. unbind clears the fields and the click listeners, and fails if
 * called twice.
 */
package com.bralera.yyn.ui.charter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class CharterMapNaviActivity_ViewBinding implements Unbinder {
    private CharterMapNaviActivity activity;

    /**
     * The clicked views are kept so that unbind can detach their listeners after the activity
     * fields are cleared.
     */
    private View naviView;
    private View backView;

    @UiThread
    public CharterMapNaviActivity_ViewBinding(final CharterMapNaviActivity target, View source) {
        activity = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        // Found once as a plain View and then cast, because the same view both fills mLLNavi and
        // carries the click listener.
        naviView = Utils.findRequiredView(source, R.id.ll_navi, "field 'mLLNavi' and method 'onViewClicked'");
        target.mLLNavi = Utils.castView(naviView, R.id.ll_navi, "field 'mLLNavi'", LinearLayout.class);

        // The debouncing listener drops repeat taps that arrive before the previous click has been
        // handled.
        naviView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        backView = Utils.findRequiredView(source, R.id.activity_map_detail_carrental_iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CharterMapNaviActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mTvTitle = null;
        target.mTvAddress = null;
        target.mLLNavi = null;

        naviView.setOnClickListener(null);
        naviView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
