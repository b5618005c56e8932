/*
 * ButterKnife binding that assigns the footer's three button fields from the source layout and
 * clears them again in unbind.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

/**
 * Description: 订单详情底部按钮
 */


public class OrderDetailFooterView_ViewBinding implements Unbinder {
    private OrderDetailFooterView target;

    @UiThread
    public OrderDetailFooterView_ViewBinding(OrderDetailFooterView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming its field if the ID is missing or the view is
        // not a TextView, so the layout must contain all three.
        target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_footer_left_btn, "field 'mLeftBtn'", TextView.class);
        target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_footer_right_btn, "field 'mRightBtn'", TextView.class);
        target.mOneBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_footer_one_btn, "field 'mOneBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailFooterView target = this.target;
        // Unbinding twice throws, because the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftBtn = null;
        target.mRightBtn = null;
        target.mOneBtn = null;
    }
}
