/*
 * Fills AdActivity's three view fields from the layout and forwards clicks on the image and skip
 * views to onViewClicked through debouncing listeners. unbind clears the fields and the two
 * listeners and throws if called a second time. The ad hint view is only assigned and gets no
 * listener.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class AdActivity_ViewBinding implements Unbinder {
    private AdActivity target;

    private View viewAdImg;
    private View viewAdSkip;

    @UiThread
    public AdActivity_ViewBinding(final AdActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_ad_img, "field 'mActivityAdImg' and method 'onViewClicked'");
        // castView checks that the found view is an AsyncImageView. The same view object is kept
        // in viewAdImg so unbind can detach its listener.
        target.mActivityAdImg = Utils.castView(view, R.id.activity_ad_img, "field 'mActivityAdImg'", AsyncImageView.class);
        viewAdImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_ad_skip, "field 'mActivityAdSkip' and method 'onViewClicked'");
        target.mActivityAdSkip = Utils.castView(view, R.id.activity_ad_skip, "field 'mActivityAdSkip'", AppCompatTextView.class);
        viewAdSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mAdTv has no listener, so unbind only nulls the field and keeps no view reference for
        // it.
        target.mAdTv = Utils.findRequiredViewAsType(source, R.id.activity_ad_ad_hint, "field 'mAdTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityAdImg = null;
        target.mActivityAdSkip = null;
        target.mAdTv = null;

        viewAdImg.setOnClickListener(null);
        viewAdImg = null;
        viewAdSkip.setOnClickListener(null);
        viewAdSkip = null;
    }
}
