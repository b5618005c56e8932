/*
 * Binds the seven view fields of a HotelDetaiFooter to views in the inflated layout, looking each
 * one up by id. It clears them again on unbind. The constructor must run on the UI thread and does
 * all lookups at once. unbind may run only once per binding.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HotelDetaiFooter_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here means unbind has already run.
   */
  private HotelDetaiFooter target;

  @UiThread
  public HotelDetaiFooter_ViewBinding(HotelDetaiFooter target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException, naming the field in the given description, when the
    // id is absent or the view is not of the requested class.
    target.mFacilityRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_footer_facility, "field 'mFacilityRecyclerView'", FakeRecyclerView.class);
    target.mTipContentTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_footer_tip_content, "field 'mTipContentTxt'", TextView.class);
    target.mMoreIv = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_footer_facility_detail, "field 'mMoreIv'", RelativeLayout.class);
    target.mHotelOpenTimeTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_footer_open_time, "field 'mHotelOpenTimeTxt'", TextView.class);
    target.mTopDivider = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_footer_first_divider, "field 'mTopDivider'", ImageView.class);
    target.viewHotelDetailFooterFacilityContainer = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_footer_facility_container, "field 'viewHotelDetailFooterFacilityContainer'", ConstraintLayout.class);
    target.viewHotelDetailFooterTipsContainer = Utils.findRequiredViewAsType(source, R.id.view_hotel_detail_footer_tips_container, "field 'viewHotelDetailFooterTipsContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetaiFooter target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the footer's own null checks, such as the one in
    // setTopDividerVisibility, skip work once the views are gone.
    target.mFacilityRecyclerView = null;
    target.mTipContentTxt = null;
    target.mMoreIv = null;
    target.mHotelOpenTimeTxt = null;
    target.mTopDivider = null;
    target.viewHotelDetailFooterFacilityContainer = null;
    target.viewHotelDetailFooterTipsContainer = null;
  }
}
