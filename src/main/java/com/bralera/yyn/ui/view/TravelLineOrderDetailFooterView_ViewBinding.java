/*
 * Binds the footer's three button fields to TextViews in a source view, by resource id, failing
 * when an id is missing or is not a TextView. unbind() nulls the fields and the target, and throws
 * if it is called again.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelLineOrderDetailFooterView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind is detected.
     */
    private TravelLineOrderDetailFooterView target;

    @UiThread
    public TravelLineOrderDetailFooterView_ViewBinding(TravelLineOrderDetailFooterView target, View source) {
        this.target = target;

        // The id names follow the one, two and three order of the buttons set by the footer's
        // methods.
        target.oneBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_footer_one_btn, "field 'oneBtn'", TextView.class);
        target.twoBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_footer_two_btn, "field 'twoBtn'", TextView.class);
        target.threeBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_footer_three_btn, "field 'threeBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelLineOrderDetailFooterView target = this.target;
        // The target is cleared before its fields are, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oneBtn = null;
        target.twoBtn = null;
        target.threeBtn = null;
    }
}
