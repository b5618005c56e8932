/*
 * Links TicketOrderPriceDetailView's fields to its layout by id and throws when a required view is
 * missing or of the wrong type. Debounced taps on the mask go to onClickView, which closes the
 * panel. unbind clears every field and the mask listener, and throws if called a second time.
 */
package com.bralera.yyn.ui.ticket.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FakeRecyclerView;

public class TicketOrderPriceDetailView_ViewBinding implements Unbinder {
    private TicketOrderPriceDetailView target;

    /**
     * Held apart from the target so unbind can detach the listener after the target's fields are
     * nulled.
     */
    private View maskView;

    @UiThread
    public TicketOrderPriceDetailView_ViewBinding(final TicketOrderPriceDetailView target, View source) {
        this.target = target;

        View view;
        // The mask view serves both as a field and as the click source; mContentView, bound next,
        // is the part the panel's animations slide.
        view = Utils.findRequiredView(source, R.id.view_travel_price_detail_mask_v, "field 'mMaskView' and method 'onClickView'");
        target.mMaskView = view;
        maskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mContentView = Utils.findRequiredView(source, R.id.view_travel_price_detail_root_ll, "field 'mContentView'");
        target.frvViewTravelProductPriceContainer = Utils.findRequiredViewAsType(source, R.id.frv_view_travel_product_price_container, "field 'frvViewTravelProductPriceContainer'", FakeRecyclerView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.view_travel_price_detail_root_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.view_travel_price_detail_root, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.view_travel_post_cl = Utils.findRequiredViewAsType(source, R.id.view_travel_post_cl, "field 'view_travel_post_cl'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketOrderPriceDetailView target = this.target;
        // target is cleared on the first call, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMaskView = null;
        target.mContentView = null;
        target.frvViewTravelProductPriceContainer = null;
        target.mNestedScrollView = null;
        target.mConstraintLayout = null;
        target.view_travel_post_cl = null;

        maskView.setOnClickListener(null);
        maskView = null;
    }
}
