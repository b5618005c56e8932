/*
 * Connects CarrentalOrderDetailHeaderView's two text fields to views in the inflated layout, after
 * the parent binding has filled the inherited fields. Unbinding clears the fields in the opposite
 * order, then hands off to the parent.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class CarrentalOrderDetailHeaderView_ViewBinding extends OrderDetailHeaderView_ViewBinding {
    /**
     * Holds the bound view until unbind; null afterwards, which is how a second unbind is
     * detected.
     */
    private CarrentalOrderDetailHeaderView target2;

    @UiThread
    public CarrentalOrderDetailHeaderView_ViewBinding(CarrentalOrderDetailHeaderView target2, View source) {
        // The parent constructor runs first, so the inherited fields are bound before these two.
        super(target2, source);
        this.target2 = target2;
        // Throws if the id is missing from the source view or the view is not a TextView; the
        // quoted field name goes into that error.
        target2.tvCarrentalOverTimeTint = Utils.findRequiredViewAsType(source, R.id.tv_carrental_over_time_hint, "field 'tvCarrentalOverTimeTint'", TextView.class);
        target2.mOrderDetailHeaderInvoiceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice_tv, "field 'mOrderDetailHeaderInvoiceTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clears this class's fields before calling super.unbind, so the parent's check still sees
        // its own target.
        CarrentalOrderDetailHeaderView target2 = this.target2;
        if (target2 != null) {
            this.target2 = null;
            target2.tvCarrentalOverTimeTint = null;
            target2.mOrderDetailHeaderInvoiceTv = null;
            super.unbind();
            return;
        }
        // Reached on a second unbind, because target2 was already set to null by the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
