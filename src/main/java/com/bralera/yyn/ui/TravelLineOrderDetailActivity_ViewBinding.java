/*
 * Looks up the seven views of the order detail layout by id inside a root view and assigns each to
 * the matching field of the activity; unbind clears them again. findRequiredViewAsType throws,
 * naming the field in its message, if an id is absent or the view has another type, so the layout
 * and the field types must match.
 */
package com.bralera.yyn.ui;

import androidx.core.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailFooterView;
import com.bralera.yyn.ui.view.OrderDetailHeaderView;
import com.bralera.yyn.ui.view.OrderDetailTravelLineView;
import com.bralera.yyn.ui.view.OrderDetailTravellerInfoView;
import com.bralera.yyn.ui.view.TitleBar;

public class TravelLineOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private TravelLineOrderDetailActivity target;

    /**
     * When bound from an activity, source is its window's decor view, so setContentView must
     * already have run.
     */
    public TravelLineOrderDetailActivity_ViewBinding(TravelLineOrderDetailActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mActivityTravelLineTravellerInfoCl = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_traveller_info_cl, "field 'mActivityTravelLineTravellerInfoCl'", OrderDetailTravellerInfoView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_content_nsv, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mActivityTravelLineOrderBottomCl = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_bottom_cl, "field 'mActivityTravelLineOrderBottomCl'", OrderDetailFooterView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mActivityTravelLineOrderHeaderCl = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_header_cl, "field 'mActivityTravelLineOrderHeaderCl'", OrderDetailHeaderView.class);
        target.mActivityTravelLineOrderDetailCl = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_detail_cl, "field 'mActivityTravelLineOrderDetailCl'", OrderDetailTravelLineView.class);
    }

    @Override
    public void unbind() {
        TravelLineOrderDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the view tree.
        target.mTitleBar = null;
        target.mActivityTravelLineTravellerInfoCl = null;
        target.mNestedScrollView = null;
        target.mActivityTravelLineOrderBottomCl = null;
        target.mLoadingView = null;
        target.mActivityTravelLineOrderHeaderCl = null;
        target.mActivityTravelLineOrderDetailCl = null;
    }
}
