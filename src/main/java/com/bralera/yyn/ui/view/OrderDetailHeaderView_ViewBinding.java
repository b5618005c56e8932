/*
 * Wires the header view's fields to its inflated children by id and clears them again on unbind.
 * Each lookup goes through ButterKnife's required-view helpers, which fail with the quoted field
 * name when a view is missing or of the wrong type.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class OrderDetailHeaderView_ViewBinding implements Unbinder {
    private OrderDetailHeaderView target;

    @UiThread
    public OrderDetailHeaderView_ViewBinding(OrderDetailHeaderView target) {
        // The view is its own source, so the ids are looked up among its own children.
        this(target, target);
    }

    @UiThread
    public OrderDetailHeaderView_ViewBinding(OrderDetailHeaderView target, View source) {
        this.target = target;
        target.mOrderDetailHeaderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_detail_header_status_tv, "field 'mOrderDetailHeaderStatusTv'", TextView.class);
        target.mOrderDetailHeaderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_header_price_tv, "field 'mOrderDetailHeaderPriceTv'", TextView.class);
        target.mOrderDetailHeaderIdTv = Utils.findRequiredViewAsType(source, R.id.order_detail_id_tv, "field 'mOrderDetailHeaderIdTv'", TextView.class);
        target.mOrderDetailHeaderCouponDetailTv = Utils.findRequiredViewAsType(source, R.id.order_detail_header_coupon_detail_tv, "field 'mOrderDetailHeaderCouponDetailTv'", TextView.class);
        // The divider is kept as a plain View, so it is only looked up, without a type check.
        target.mOrderDetailHeaderDividerV = Utils.findRequiredView(source, R.id.order_detail_header_divider_v, "field 'mOrderDetailHeaderDividerV'");
        target.mOrderDetailHeaderMoreTv = Utils.findRequiredViewAsType(source, R.id.order_detail_more_tv, "field 'mOrderDetailHeaderMoreTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailHeaderView target = this.target;
        // A second unbind fails, since the target is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Fields are nulled so the header no longer holds the child views.
        target.mOrderDetailHeaderStatusTv = null;
        target.mOrderDetailHeaderPriceTv = null;
        target.mOrderDetailHeaderIdTv = null;
        target.mOrderDetailHeaderCouponDetailTv = null;
        target.mOrderDetailHeaderDividerV = null;
        target.mOrderDetailHeaderMoreTv = null;
    }
}
