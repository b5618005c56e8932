/*
 * Finds each view the order detail screen needs inside a given root view and stores it into the
 * activity's fields. It also routes clicks on the see-plan view to the activity's onViewClicked.
 * The constructor needs a root that already holds every listed id. unbind reverses the work: it
 * clears the fields and the click listener, and it may be called only once.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailFooterView;
import com.bralera.yyn.ui.view.OrderDetailHeaderView;
import com.bralera.yyn.ui.view.OrderDetailTravellerInfoView;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the same activity; it is set to null during unbind, and that null
     * marks the bindings as cleared.
     */
    private FreeTravelOrderDetailActivity target;

    /**
     * Kept apart from the activity field because unbind still needs this view, to detach its
     * listener, after that field has been set to null.
     */
    private View seePlanView;

    @UiThread
    public FreeTravelOrderDetailActivity_ViewBinding(FreeTravelOrderDetailActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is absent or the view has
        // another type; the quoted text names the field in that message.
        target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_detail_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_nsv, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mActivityFreeTravelOrderDetailHeaderCl = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_detail_header_cl, "field 'mActivityFreeTravelOrderDetailHeaderCl'", OrderDetailHeaderView.class);
        target.mActivityFreeTravelOrderDetailName = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_detail_name, "field 'mActivityFreeTravelOrderDetailName'", TextView.class);
        target.mActivityFreeTravelOrderDetailCustomWayTxt = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_detail_custom_way_txt, "field 'mActivityFreeTravelOrderDetailCustomWayTxt'", TextView.class);
        target.mActivityFreeTravelOrderDetailStartTimeTxt = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_detail_start_time_txt, "field 'mActivityFreeTravelOrderDetailStartTimeTxt'", TextView.class);
        target.mActivityFreeTravelOrderDetailDestCityTxt = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_detail_dest_city_txt, "field 'mActivityFreeTravelOrderDetailDestCityTxt'", TextView.class);
        // Looked up as a plain View first, so the same lookup serves both the typed field below
        // and the click listener; the description mentions both uses for the error message.
        View seePlan = Utils.findRequiredView(view, R.id.activity_free_travel_order_detail_see_plan, "field 'mActivityFreeTravelOrderDetailSeePlan' and method 'onViewClicked'");
        target.mActivityFreeTravelOrderDetailSeePlan = Utils.castView(seePlan, R.id.activity_free_travel_order_detail_see_plan, "field 'mActivityFreeTravelOrderDetailSeePlan'", TextView.class);
        seePlanView = seePlan;
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a quick double tap calls onViewClicked once.
        seePlan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mActivityFreeTravelOrderDetailOrderRecyclerView = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_detail_order_recycler_view, "field 'mActivityFreeTravelOrderDetailOrderRecyclerView'", RecyclerView.class);
        target.mActivityFreeTravelOrderDetailTravellerCl = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_detail_traveller_cl, "field 'mActivityFreeTravelOrderDetailTravellerCl'", OrderDetailTravellerInfoView.class);
        target.mActivityFreeTravelOrderBottomCl = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_detail_bottom_cl, "field 'mActivityFreeTravelOrderBottomCl'", OrderDetailFooterView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTravelOrderDetailActivity target = this.target;
        // A second unbind throws here rather than silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the guard above.
        this.target = null;

        target.mTitleBar = null;
        target.mNestedScrollView = null;
        target.mActivityFreeTravelOrderDetailHeaderCl = null;
        target.mActivityFreeTravelOrderDetailName = null;
        target.mActivityFreeTravelOrderDetailCustomWayTxt = null;
        target.mActivityFreeTravelOrderDetailStartTimeTxt = null;
        target.mActivityFreeTravelOrderDetailDestCityTxt = null;
        target.mActivityFreeTravelOrderDetailSeePlan = null;
        target.mActivityFreeTravelOrderDetailOrderRecyclerView = null;
        target.mActivityFreeTravelOrderDetailTravellerCl = null;
        target.mActivityFreeTravelOrderBottomCl = null;
        target.mLoadingView = null;

        // Detaching the listener drops the view's reference to the activity, which the anonymous
        // listener captured.
        seePlanView.setOnClickListener(null);
        seePlanView = null;
    }
}
