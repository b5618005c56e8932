/*
 * Connects the activity's view fields to the views in its content layout and later clears them.
 * The constructor looks up each id under source, checks its class and assigns it to the matching
 * package-visible field on target, and unbind reverses this once. Binding must run after
 * setContentView so that the ids exist, which the activity's onCreate does.
 */
package com.bralera.yyn.ui.hotel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class HotelOrderAddFreeTravelActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  private HotelOrderAddFreeTravelActivity target;

  @UiThread
  public HotelOrderAddFreeTravelActivity_ViewBinding(HotelOrderAddFreeTravelActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another class makes the call throw,
    // naming the field from the description string, instead of leaving a null.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mHotelNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_hotel_name, "field 'mHotelNameTxt'", TextView.class);
    target.mCheckInDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_check_in_date, "field 'mCheckInDateTxt'", TextView.class);
    target.mCheckOutDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_check_out_date, "field 'mCheckOutDateTxt'", TextView.class);
    target.mTotalDayTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_totle_day, "field 'mTotalDayTxt'", TextView.class);
    target.mRoomTypeTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_room_type, "field 'mRoomTypeTxt'", TextView.class);
    target.mCancelTagTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_cancel_tag, "field 'mCancelTagTxt'", TextView.class);
    target.mCancelRuleTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_cancel_rule, "field 'mCancelRuleTxt'", TextView.class);
    target.mRoomCountTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_room_count, "field 'mRoomCountTxt'", TextView.class);
    target.mArrivalTimeTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_arrival_time, "field 'mArrivalTimeTxt'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mArrivalTimeSelectedItemRlt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_arrival_time_rlt, "field 'mArrivalTimeSelectedItemRlt'", RelativeLayout.class);
    target.mActivityHotelAddOrderRoomCountSubtraction = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_room_count_subtraction, "field 'mActivityHotelAddOrderRoomCountSubtraction'", AppCompatImageButton.class);
    target.mActivityHotelAddOrderRoomCountPlus = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_room_count_plus, "field 'mActivityHotelAddOrderRoomCountPlus'", AppCompatImageButton.class);
    target.mActivityHotelAddOrderSelect = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_select, "field 'mActivityHotelAddOrderSelect'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this method, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelOrderAddFreeTravelActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the activity.
    this.target = null;

    // After each field is nulled the views can be released with the layout, and any use of these
    // fields after unbind meets null.
    target.mTitleBar = null;
    target.mHotelNameTxt = null;
    target.mCheckInDateTxt = null;
    target.mCheckOutDateTxt = null;
    target.mTotalDayTxt = null;
    target.mRoomTypeTxt = null;
    target.mCancelTagTxt = null;
    target.mCancelRuleTxt = null;
    target.mRoomCountTxt = null;
    target.mArrivalTimeTxt = null;
    target.mLoadingView = null;
    target.mScrollView = null;
    target.mArrivalTimeSelectedItemRlt = null;
    target.mActivityHotelAddOrderRoomCountSubtraction = null;
    target.mActivityHotelAddOrderRoomCountPlus = null;
    target.mActivityHotelAddOrderSelect = null;
  }
}
