/*
 * Binds FoodListFilterLayout's mask view and four FilterView panels by id, with no click
 * listeners. unbind nulls those five fields and may run only once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FoodListFilterLayout_ViewBinding implements Unbinder {
    private FoodListFilterLayout target;

    @UiThread
    public FoodListFilterLayout_ViewBinding(FoodListFilterLayout target, View source) {
        this.target = target;

        // The mask is looked up untyped because it is used only as a View. Each panel must be a
        // FilterView, or the lookup throws naming the field.
        target.mMaskView = Utils.findRequiredView(source, R.id.food_filter_mask_v, "field 'mMaskView'");
        target.mDistrictFilterView = Utils.findRequiredViewAsType(source, R.id.food_filter_district_dfv, "field 'mDistrictFilterView'", FilterView.class);
        target.mPriceFilterView = Utils.findRequiredViewAsType(source, R.id.food_filter_price_fv, "field 'mPriceFilterView'", FilterView.class);
        target.mSortFilterView = Utils.findRequiredViewAsType(source, R.id.food_filter_sort_fv, "field 'mSortFilterView'", FilterView.class);
        target.mOptionFilterView = Utils.findRequiredViewAsType(source, R.id.food_filter_option_fv, "field 'mOptionFilterView'", FilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FoodListFilterLayout target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMaskView = null;
        target.mDistrictFilterView = null;
        target.mPriceFilterView = null;
        target.mSortFilterView = null;
        target.mOptionFilterView = null;
    }
}
