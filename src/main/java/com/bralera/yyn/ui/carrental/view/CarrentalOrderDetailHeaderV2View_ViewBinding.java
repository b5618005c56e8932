/*
 * Looks up eight child views of a CarrentalOrderDetailHeaderV2View by resource id and stores them
 * in the view's fields, then sets those fields back to null on unbind. The constructor must run on
 * the UI thread after the view's layout is inflated, because each lookup is required and fails
 * when an id is missing. unbind can be called only once.
 */
package com.bralera.yyn.ui.carrental.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.CurrencyTextView;

public class CarrentalOrderDetailHeaderV2View_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the fields; unbind sets it to null, which also marks this binding
     * as cleared.
     */
    private CarrentalOrderDetailHeaderV2View target;

    @UiThread
    public CarrentalOrderDetailHeaderV2View_ViewBinding(CarrentalOrderDetailHeaderV2View target) {
        // The view serves as its own root, so ids are searched among its own descendants.
        this(target, target);
    }

    @UiThread
    public CarrentalOrderDetailHeaderV2View_ViewBinding(CarrentalOrderDetailHeaderV2View target, View source) {
        this.target = target;

        // The quoted text names the field in the exception thrown when the id is absent or the
        // view is not of the requested type.
        target.mOrderDetailHeaderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_detail_header_status_tv, "field 'mOrderDetailHeaderStatusTv'", TextView.class);
        target.mOrderDetailHeaderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_header_price_tv, "field 'mOrderDetailHeaderPriceTv'", CurrencyTextView.class);
        target.mOrderDetailHeaderIdTv = Utils.findRequiredViewAsType(source, R.id.order_detail_id_tv, "field 'mOrderDetailHeaderIdTv'", TextView.class);
        target.mOrderDetailHeaderMoreTv = Utils.findRequiredViewAsType(source, R.id.order_detail_more_tv, "field 'mOrderDetailHeaderMoreTv'", TextView.class);
        target.mOrderDetailHeaderCouponDetailTv = Utils.findRequiredViewAsType(source, R.id.order_detail_header_coupon_detail_tv, "field 'mOrderDetailHeaderCouponDetailTv'", TextView.class);
        // The divider is bound as a plain View, so no type cast is checked for it.
        target.mOrderDetailHeaderDividerV = Utils.findRequiredView(source, R.id.order_detail_header_divider_v, "field 'mOrderDetailHeaderDividerV'");
        target.mOrderDetailHeaderClStatusDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_cl_status_desc, "field 'mOrderDetailHeaderClStatusDesc'", ConstraintLayout.class);
        target.mOrderDetailHeaderTvRefund = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_refund, "field 'mOrderDetailHeaderTvRefund'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarrentalOrderDetailHeaderV2View target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderDetailHeaderStatusTv = null;
        target.mOrderDetailHeaderPriceTv = null;
        target.mOrderDetailHeaderIdTv = null;
        target.mOrderDetailHeaderMoreTv = null;
        target.mOrderDetailHeaderCouponDetailTv = null;
        target.mOrderDetailHeaderDividerV = null;
        target.mOrderDetailHeaderClStatusDesc = null;
        target.mOrderDetailHeaderTvRefund = null;
    }
}
