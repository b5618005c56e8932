/*
 * Assigns the four sort-label TextViews of a HotelOrderView from its inflated layout and nulls
 * them again on unbind. ButterKnife.bind in HotelOrderView creates this binding, and unbind may be
 * called only once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HotelOrderView_ViewBinding implements Unbinder {
    private HotelOrderView target;

    @UiThread
    public HotelOrderView_ViewBinding(HotelOrderView target, View source) {
        this.target = target;
        // A missing id, or a view that is not a TextView, makes ButterKnife throw
        // IllegalStateException here, during the view's construction.
        target.mZeroTextView = Utils.findRequiredViewAsType(source, R.id.view_hotel_order_zero, "field 'mZeroTextView'", TextView.class);
        target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.view_hotel_order_first, "field 'mFirstTextView'", TextView.class);
        target.mSecondTextView = Utils.findRequiredViewAsType(source, R.id.view_hotel_order_second, "field 'mSecondTextView'", TextView.class);
        target.mThirdTextView = Utils.findRequiredViewAsType(source, R.id.view_hotel_order_third, "field 'mThirdTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelOrderView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any second unbind fail at the guard above.
        this.target = null;
        target.mZeroTextView = null;
        target.mFirstTextView = null;
        target.mSecondTextView = null;
        target.mThirdTextView = null;
    }
}
