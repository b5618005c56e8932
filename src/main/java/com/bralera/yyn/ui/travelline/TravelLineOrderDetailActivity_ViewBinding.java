/*
 * Looks up the eight child views of a TravelLineOrderDetailActivity layout by resource id and
 * stores them in the activity's fields, then clears those fields again on unbind. The constructor
 * must run on the UI thread once the layout is in place. unbind may be called only once, and a
 * second call throws.
 */
package com.bralera.yyn.ui.travelline;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailHeaderView;
import com.bralera.yyn.ui.view.OrderDetailTravelLineView;
import com.bralera.yyn.ui.view.OrderDetailTravellerPeopleInfoView;
import com.bralera.yyn.ui.view.OrderDetailTravellerPriceInfoView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.TravelLineOrderDetailFooterView;

public class TravelLineOrderDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null only from construction until unbind; a null value here marks the bindings as
     * already cleared.
     */
    private TravelLineOrderDetailActivity target;

    @UiThread
    public TravelLineOrderDetailActivity_ViewBinding(TravelLineOrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing under the source view or the view found
        // is not of the given class; the quoted field name goes into that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mActivityTravelLineTravellerInfoCl = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_traveller_info_cl, "field 'mActivityTravelLineTravellerInfoCl'", OrderDetailTravellerPeopleInfoView.class);
        target.mActivityTravelLinePriceInfoCl = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_price_info_cl, "field 'mActivityTravelLinePriceInfoCl'", OrderDetailTravellerPriceInfoView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_content_nsv, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mActivityTravelLineOrderBottomCl = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_bottom_cl, "field 'mActivityTravelLineOrderBottomCl'", TravelLineOrderDetailFooterView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mActivityTravelLineOrderHeaderCl = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_header_cl, "field 'mActivityTravelLineOrderHeaderCl'", OrderDetailHeaderView.class);
        target.mActivityTravelLineOrderDetailCl = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_detail_cl, "field 'mActivityTravelLineOrderDetailCl'", OrderDetailTravelLineView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local and nulls the field before clearing the views, so a
        // repeated call hits the null check and throws instead of clearing twice.
        TravelLineOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be collected even if the activity object itself
        // is still reachable.
        target.mTitleBar = null;
        target.mActivityTravelLineTravellerInfoCl = null;
        target.mActivityTravelLinePriceInfoCl = null;
        target.mNestedScrollView = null;
        target.mActivityTravelLineOrderBottomCl = null;
        target.mLoadingView = null;
        target.mActivityTravelLineOrderHeaderCl = null;
        target.mActivityTravelLineOrderDetailCl = null;
    }
}
