/*
 * Finds HotelListFilterView's mask view and its three filter panels by id in the inflated layout
 * and assigns them to its fields; unbind nulls them again. HotelListFilterView's initView relies
 * on these fields being set before it builds the mask animators and hides the panels.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HotelListFilterView_ViewBinding implements Unbinder {
    private HotelListFilterView target;

    @UiThread
    public HotelListFilterView_ViewBinding(HotelListFilterView target, View source) {
        this.target = target;

        // The mask is kept as a plain View, so the untyped required lookup is enough; each panel
        // lookup also checks the view's class.
        target.mMaskView = Utils.findRequiredView(source, R.id.view_hotel_list_filter_mask_v, "field 'mMaskView'");
        target.mHotelOrderView = Utils.findRequiredViewAsType(source, R.id.view_hotel_list_filter_order, "field 'mHotelOrderView'", HotelOrderView.class);
        target.mHotelPriceRankView = Utils.findRequiredViewAsType(source, R.id.view_hotel_list_filter_price, "field 'mHotelPriceRankView'", HotelPriceRankView.class);
        target.mHotelRegionScenicView = Utils.findRequiredViewAsType(source, R.id.view_hotel_list_filter_region, "field 'mHotelRegionScenicView'", HotelRegionScenicView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HotelListFilterView target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMaskView = null;
        target.mHotelOrderView = null;
        target.mHotelPriceRankView = null;
        target.mHotelRegionScenicView = null;
    }
}
