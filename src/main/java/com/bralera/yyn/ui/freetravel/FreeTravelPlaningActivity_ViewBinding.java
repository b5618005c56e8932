/*
 * Binds the title bar and the tip text of FreeTravelPlaningActivity to their fields by id, and
 * fails at bind time if either view is missing or of another type. unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelPlaningActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is what makes a repeated unbind throw.
     */
    private FreeTravelPlaningActivity target;

    @UiThread
    public FreeTravelPlaningActivity_ViewBinding(FreeTravelPlaningActivity target, View source) {
        this.target = target;

        target.mActivityFreeTravelPlaningTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_planing_title_bar, "field 'mActivityFreeTravelPlaningTitleBar'", TitleBar.class);
        target.mActivityFreeTravelPlaningTipTv = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_planing_tip_tv, "field 'mActivityFreeTravelPlaningTipTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTravelPlaningActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The constructor attaches no click listeners, so only the fields need clearing.
        target.mActivityFreeTravelPlaningTitleBar = null;
        target.mActivityFreeTravelPlaningTipTv = null;
    }
}
