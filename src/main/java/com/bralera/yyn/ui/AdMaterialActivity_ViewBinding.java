/*
 * Connects AdMaterialActivity's three view fields to the layout views found by id. Clicks on the
 * image and skip views are forwarded to onViewClicked through debouncing listeners, while the
 * location label gets only its field. unbind undoes this by clearing the fields and detaching the
 * listeners, and it may run only once.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class AdMaterialActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private AdMaterialActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View adImgView;
    private View adSkipView;

    @UiThread
    public AdMaterialActivity_ViewBinding(final AdMaterialActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id. The description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.activity_ad_img, "field 'mActivityAdImg' and method 'onViewClicked'");
        target.mActivityAdImg = Utils.castView(view, R.id.activity_ad_img, "field 'mActivityAdImg'", ImageView.class);
        adImgView = view;
        // ButterKnife's debouncing listener ignores repeated clicks delivered in quick succession,
        // so a double tap does not route or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_ad_skip, "field 'mActivityAdSkip' and method 'onViewClicked'");
        target.mActivityAdSkip = Utils.castView(view, R.id.activity_ad_skip, "field 'mActivityAdSkip'", AppCompatTextView.class);
        adSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The location label has no click handler, so only its typed field is bound.
        target.mActivityAdLocation = Utils.findRequiredViewAsType(source, R.id.activity_ad_location, "field 'mActivityAdLocation'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AdMaterialActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mActivityAdImg = null;
        target.mActivityAdSkip = null;
        target.mActivityAdLocation = null;

        adImgView.setOnClickListener(null);
        adImgView = null;
        adSkipView.setOnClickListener(null);
        adSkipView = null;
    }
}
