/*
 * Fills FreeTravelPlaningActivity's title bar and tip text fields from views found by id in a
 * source view tree. No click listeners are attached here. unbind clears both fields and may run
 * only once; calling it again throws IllegalStateException.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelPlaningActivity_ViewBinding implements Unbinder {
    private FreeTravelPlaningActivity target;

    public FreeTravelPlaningActivity_ViewBinding(FreeTravelPlaningActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in the error if the id is absent or the
        // view has another type.
        target.mActivityFreeTravelPlaningTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_planing_title_bar, "field 'mActivityFreeTravelPlaningTitleBar'", TitleBar.class);
        target.mActivityFreeTravelPlaningTipTv = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_planing_tip_tv, "field 'mActivityFreeTravelPlaningTipTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local first because this.target is nulled before the fields are cleared.
        FreeTravelPlaningActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mActivityFreeTravelPlaningTitleBar = null;
        target.mActivityFreeTravelPlaningTipTv = null;
    }
}
