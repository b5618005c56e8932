/*
 * Connects GuideActivity's view fields to views found under the given root view, and clears those
 * fields again on unbind.
 */
package com.bralera.yyn.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.BounceBackViewPager;
import com.bralera.yyn.ui.view.GuideBottomImageView;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;
        // Required lookups throw if the id is missing or, for typed lookups, if the view has
        // another type; skipButton is not set here because the adapter assigns it.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", BounceBackViewPager.class);
        target.mIndicatorLL = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicatorLL'", LinearLayout.class);
        target.closeButton = Utils.findRequiredView(source, R.id.close, "field 'closeButton'");
        target.activityGuideBottomBg = Utils.findRequiredViewAsType(source, R.id.activity_guide_bottom_bg,
                "field 'activityGuideBottomBg'", GuideBottomImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewPager = null;
            target.mIndicatorLL = null;
            target.closeButton = null;
            target.activityGuideBottomBg = null;
        }
    }
}
