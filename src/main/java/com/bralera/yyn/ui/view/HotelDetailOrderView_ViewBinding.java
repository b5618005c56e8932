/*
 * Binds the order name and type text views of a HotelDetailOrderView from its layout, then clears
 * them on unbind. The constructor finds both views by id as required TextViews, and unbind nulls
 * the two references.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HotelDetailOrderView_ViewBinding implements Unbinder {
    private HotelDetailOrderView target;

    @UiThread
    public HotelDetailOrderView_ViewBinding(HotelDetailOrderView target, View source) {
        this.target = target;

        target.mOrderNameTv = Utils.findRequiredViewAsType(source, R.id.order_name_tv, "field 'mOrderNameTv'", TextView.class);
        target.mOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.order_type_tv, "field 'mOrderTypeTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HotelDetailOrderView target = this.target;
        // A second unbind finds target already nulled and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mOrderNameTv = null;
        target.mOrderTypeTv = null;
    }
}
