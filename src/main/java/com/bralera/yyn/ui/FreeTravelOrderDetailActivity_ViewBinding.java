/*
 * Wires the order detail screen's views into the fields of FreeTravelOrderDetailActivity and
 * clears them again. The constructor looks up each view by id in the source view and casts it to
 * the field's declared type. The see-plan text view also gets a debouncing click listener that
 * forwards to the activity's onViewClicked. unbind may run once per instance: it nulls every field
 * the constructor set, removes that listener and drops the kept view, and a second call throws.
 */
package com.bralera.yyn.ui;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private FreeTravelOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view instance it was set on.
   */
  private View seePlanView;

  public FreeTravelOrderDetailActivity_ViewBinding(FreeTravelOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent from source or the
    // view is not of the given class, so the layout and these fields must stay in step.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_detail_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_nsv, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mActivityFreeTravelOrderDetailHeaderCl = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_detail_header_cl, "field 'mActivityFreeTravelOrderDetailHeaderCl'", OrderDetailHeaderView.class);
    target.mActivityFreeTravelOrderDetailName = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_detail_name, "field 'mActivityFreeTravelOrderDetailName'", TextView.class);
    target.mActivityFreeTravelOrderDetailCustomWayTxt = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_detail_custom_way_txt, "field 'mActivityFreeTravelOrderDetailCustomWayTxt'", TextView.class);
    target.mActivityFreeTravelOrderDetailStartTimeTxt = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_detail_start_time_txt, "field 'mActivityFreeTravelOrderDetailStartTimeTxt'", TextView.class);
    target.mActivityFreeTravelOrderDetailDestCityTxt = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_detail_dest_city_txt, "field 'mActivityFreeTravelOrderDetailDestCityTxt'", TextView.class);
    // Found as a plain View first because one instance serves both the field cast and the click
    // listener; the description names both uses so a lookup failure points at either.
    View view = Utils.findRequiredView(source, R.id.activity_free_travel_order_detail_see_plan, "field 'mActivityFreeTravelOrderDetailSeePlan' and method 'onViewClicked'");
    target.mActivityFreeTravelOrderDetailSeePlan = Utils.castView(view, R.id.activity_free_travel_order_detail_see_plan, "field 'mActivityFreeTravelOrderDetailSeePlan'", TextView.class);
    seePlanView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mActivityFreeTravelOrderDetailOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_detail_order_recycler_view, "field 'mActivityFreeTravelOrderDetailOrderRecyclerView'", RecyclerView.class);
    target.mActivityFreeTravelOrderDetailTravellerCl = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_detail_traveller_cl, "field 'mActivityFreeTravelOrderDetailTravellerCl'", OrderDetailTravellerInfoView.class);
    target.mActivityFreeTravelOrderBottomCl = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_detail_bottom_cl, "field 'mActivityFreeTravelOrderBottomCl'", OrderDetailFooterView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_order_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is reset to mark the
    // bindings as gone.
    FreeTravelOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The anonymous listener captures the activity, so removing it stops the view from holding the
    // activity after unbinding.
    seePlanView.setOnClickListener(null);
    seePlanView = null;
  }
}
