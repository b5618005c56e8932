/*
 * Wires a HomeSecretaryTripAdapter.ViewHolder to its name, image and date views and to the dotted
 * divider, then releases them in unbind(). The three typed views are checked against their
 * classes. The divider is fetched with findRequiredView as a plain View, so it accepts any view
 * type. A second unbind() throws because the target is already null.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bralera.yyn.R;

public class HomeSecretaryTripAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; null once unbind() has run.
     */
    private HomeSecretaryTripAdapter.ViewHolder target;

    public HomeSecretaryTripAdapter$ViewHolder_ViewBinding(HomeSecretaryTripAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTripItemName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_secretary_trip_item_name, "field 'mTripItemName'", TextView.class);
        target.mTripItemImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_secretary_trip_item_image, "field 'mTripItemImage'", ImageView.class);
        target.mTripItemDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_secretary_trip_item_date, "field 'mTripItemDate'", TextView.class);
        target.mLine = butterknife.internal.Utils.findRequiredView(source, R.id.home_secretary_trip_item_dotted_line, "field 'mLine'");
    }

    @Override
    public void unbind() {
        HomeSecretaryTripAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTripItemName = null;
        target.mTripItemImage = null;
        target.mTripItemDate = null;
        target.mLine = null;
    }
}
