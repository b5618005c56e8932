/*
 * Connects the six view fields of CityCardDetailTravelStrategyView to children of the inflated
 * layout by id, and clears them again on unbind. Every lookup is required, so a layout without one
 * of these ids, or with a view of the wrong type, fails while binding rather than later.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class CityCardDetailTravelStrategyView_ViewBinding implements Unbinder {
    /**
     * The bound view; set to null on unbind, which marks the binding as used up.
     */
    private CityCardDetailTravelStrategyView target;

    @UiThread
    public CityCardDetailTravelStrategyView_ViewBinding(CityCardDetailTravelStrategyView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not the expected type, and the
        // error names the quoted field.
        target.mFunctionModuleTitleBar = Utils.findRequiredViewAsType(source, R.id.view_city_card_travel_strategy_title, "field 'mFunctionModuleTitleBar'",
                FunctionModuleTitleBar.class);
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.view_city_card_travel_strategy_cover_iv, "field 'mCoverIv'", AsyncImageView.class);
        target.mTravelStrategyContentTxt = Utils.findRequiredViewAsType(source, R.id.view_city_card_travel_strategy_content_txt,
                "field 'mTravelStrategyContentTxt'", TextView.class);
        target.mLocationTxt = Utils.findRequiredViewAsType(source, R.id.view_city_card_travel_strategy_location_txt, "field 'mLocationTxt'",
                TextView.class);
        target.mCityNameTxt = Utils.findRequiredViewAsType(source, R.id.view_city_card_travel_strategy_city_name_txt, "field 'mCityNameTxt'",
                TextView.class);
        // This container is the one whose left margin onMeasure adjusts, so it must be a
        // RelativeLayout carrying MarginLayoutParams.
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.view_city_card_travel_strategy_cover_rl, "field 'mRelativeLayout'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityCardDetailTravelStrategyView target = this.target;
        // Only the first unbind clears the fields; any later call finds target null and throws.
        if (target != null) {
            this.target = null;

            target.mFunctionModuleTitleBar = null;
            target.mCoverIv = null;
            target.mTravelStrategyContentTxt = null;
            target.mLocationTxt = null;
            target.mCityNameTxt = null;
            target.mRelativeLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
