/*
 * Binds the header's four view fields (search text, navigation, empty text and banner) to children
 * of a source view, by resource id, failing when a required id is missing or has the wrong type.
 * unbind() nulls the fields and the target, and throws if called twice.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelLineHeaderView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value means the bindings are already cleared.
     */
    private TravelLineHeaderView target;

    @UiThread
    public TravelLineHeaderView_ViewBinding(TravelLineHeaderView target, View source) {
        this.target = target;

        // The navigation and banner fields are type-checked against this package's custom view
        // classes, so the layout must use those classes for these ids.
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.view_travel_header_search, "field 'mSearch'", TextView.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.view_travel_header_navigation, "field 'mNavigationView'", TravelNavigationView.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.view_travel_header_empty_tv, "field 'mEmptyTv'", TextView.class);
        target.mTravelLineHomeBannerView = Utils.findRequiredViewAsType(source, R.id.view_travel_header_banner, "field 'mTravelLineHomeBannerView'", TravelLineHomeBannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelLineHeaderView target = this.target;
        // The target is cleared before its fields are, so a repeated unbind throws rather than
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearch = null;
        target.mNavigationView = null;
        target.mEmptyTv = null;
        target.mTravelLineHomeBannerView = null;
    }
}
