/*
 * Connects TravelOrderPriceDetailView to its inflated layout. The constructor looks up each
 * required view in source, stores it in the target's fields, and routes clicks on the mask through
 * a debouncing listener to onClickView. unbind reverses this by clearing the fields and the
 * listener; a second call throws because target is already null.
 */
package com.bralera.yyn.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelOrderPriceDetailView_ViewBinding implements Unbinder {
    private TravelOrderPriceDetailView target;
    private View maskClickView;

    @UiThread
    public TravelOrderPriceDetailView_ViewBinding(final TravelOrderPriceDetailView target, View source) {
        this.target = target;

        // The description string goes into the error ButterKnife raises when this id is missing
        // from source.
        View maskView = Utils.findRequiredView(source, R.id.view_travel_price_detail_mask_v, "field 'mMaskView' and method 'onClickView'");
        target.mMaskView = maskView;
        // Kept here so unbind can still remove the click listener after the target's field has
        // been cleared.
        maskClickView = maskView;
        maskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        target.mContentView = Utils.findRequiredView(source, R.id.view_travel_price_detail_root_ll, "field 'mContentView'");
        target.mPostFeeLayout = Utils.findRequiredView(source, R.id.view_travel_post_cl, "field 'mPostFeeLayout'");
        target.mPostPriceTv = Utils.findRequiredViewAsType(source, R.id.view_travel_post_price_tv, "field 'mPostPriceTv'", TextView.class);
        target.frvViewTravelProductPriceContainer = Utils.findRequiredViewAsType(source, R.id.frv_view_travel_product_price_container, "field 'frvViewTravelProductPriceContainer'", FakeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelOrderPriceDetailView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails at the null check instead of
        // clearing them again.
        this.target = null;

        target.mMaskView = null;
        target.mContentView = null;
        target.mPostFeeLayout = null;
        target.mPostPriceTv = null;
        target.frvViewTravelProductPriceContainer = null;

        maskClickView.setOnClickListener(null);
        maskClickView = null;
    }
}
