/*
 * Binds the hotel order form's layout to the activity's fields and routes a single tap target into
 * the activity. The constructor fetches each required id under `source`, mostly with a type cast,
 * and only the invoice container gets a listener, which calls `onViewClicked()` with no arguments.
 * That container is kept here so `unbind` can remove its listener after nulling the activity's
 * fields; `unbind` may be called once only.
 */
package com.bralera.yyn.ui.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FakeRecyclerView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

/**
 * Holds the activity until `unbind`, plus the one tappable view whose listener must later be
 * removed.
 */
public class HotelOrderAddActivity_ViewBinding implements Unbinder {
  private HotelOrderAddActivity target;

  /**
   * Kept only for `unbind`; the invoice container has no field in the activity.
   */
  private View viewInvoiceContainer;

  @UiThread
  public HotelOrderAddActivity_ViewBinding(final HotelOrderAddActivity target, View source) {
    // All ids below must exist under `source`; the first missing or mistyped one throws and the
    // rest stay unbound.
    this.target = target;

    View view;
    // Each call throws if the id is absent or not of the requested class, with the quoted field
    // name in the message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_root, "field 'mRootView'", RelativeLayout.class);
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_content, "field 'mContentRoot'", ConstraintLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mHotelNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_hotel_name, "field 'mHotelNameTxt'", TextView.class);
    target.mCheckInDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_check_in_date, "field 'mCheckInDateTxt'", TextView.class);
    target.mCheckOutDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_check_out_date, "field 'mCheckOutDateTxt'", TextView.class);
    target.mTotalDayTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_totle_day, "field 'mTotalDayTxt'", TextView.class);
    target.mRoomTypeTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_room_type, "field 'mRoomTypeTxt'", TextView.class);
    target.mCancelTagTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_cancel_tag, "field 'mCancelTagTxt'", TextView.class);
    // The traveller area is cast to `FakeRecyclerView`, so the layout view for this id must be
    // that class.
    target.mFakeRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_person_root, "field 'mFakeRecyclerView'", FakeRecyclerView.class);
    target.mTotalPriceTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_totle_price, "field 'mTotalPriceTxt'", TextView.class);
    target.mCancelRuleTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_cancel_rule, "field 'mCancelRuleTxt'", TextView.class);
    target.mPriceDetailTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_price_detail, "field 'mPriceDetailTxt'", TextView.class);
    target.mRoomSelectedItemRlt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_room, "field 'mRoomSelectedItemRlt'", RelativeLayout.class);
    target.mRoomCountTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_room_count, "field 'mRoomCountTxt'", TextView.class);
    target.mHotelSourceTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_source, "field 'mHotelSourceTxt'", TextView.class);
    target.mArrivalTimeSelectedItemRlt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_arrival_time_rlt, "field 'mArrivalTimeSelectedItemRlt'", RelativeLayout.class);
    target.mArrivalTimeTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_arrival_time, "field 'mArrivalTimeTxt'", TextView.class);
    target.mSubmitOrderBtn = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_submit, "field 'mSubmitOrderBtn'", Button.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mActivityHotelAddOrderInvocieTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_invocie_txt, "field 'mActivityHotelAddOrderInvocieTxt'", TextView.class);
    // Uncast lookup: `mInvoiceArrow` is a plain `View`, so any widget at this id satisfies the
    // binding.
    target.mInvoiceArrow = Utils.findRequiredView(source, R.id.activity_hotel_add_invoice_arrow, "field 'mInvoiceArrow'");
    target.mActivityHotelAddOrderFaceTag = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_face_tag, "field 'mActivityHotelAddOrderFaceTag'", TextView.class);
    target.mActivityHotelAddOrderSmartTag = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_smart_tag, "field 'mActivityHotelAddOrderSmartTag'", TextView.class);
    target.mActivityHotelAddOrderInvoiceHotelTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_invoice_hotel_txt, "field 'mActivityHotelAddOrderInvoiceHotelTxt'", TextView.class);
    // Click-only binding: the message names just the method, since no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.activity_hotel_add_order_invocie_container, "method 'onViewClicked'");
    viewInvoiceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // `onViewClicked` takes no view, so the clicked view is dropped; adding a second tappable
        // view here would need another way to tell the two apart.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the fields below be cleared; a repeat call sees null and throws
    // `IllegalStateException`.
    HotelOrderAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's bound fields read null, so code after `unbind` must not use
    // them.
    target.mRootView = null;
    target.mContentRoot = null;
    target.mTitleBar = null;
    target.mHotelNameTxt = null;
    target.mCheckInDateTxt = null;
    target.mCheckOutDateTxt = null;
    target.mTotalDayTxt = null;
    target.mRoomTypeTxt = null;
    target.mCancelTagTxt = null;
    target.mFakeRecyclerView = null;
    target.mTotalPriceTxt = null;
    target.mCancelRuleTxt = null;
    target.mPriceDetailTxt = null;
    target.mRoomSelectedItemRlt = null;
    target.mRoomCountTxt = null;
    target.mHotelSourceTxt = null;
    target.mArrivalTimeSelectedItemRlt = null;
    target.mArrivalTimeTxt = null;
    target.mSubmitOrderBtn = null;
    target.mLoadingView = null;
    target.mScrollView = null;
    target.mActivityHotelAddOrderInvocieTxt = null;
    target.mInvoiceArrow = null;
    target.mActivityHotelAddOrderFaceTag = null;
    target.mActivityHotelAddOrderSmartTag = null;
    target.mActivityHotelAddOrderInvoiceHotelTxt = null;

    // The listener captured the activity, so clearing it stops the container from referencing the
    // activity after unbinding.
    viewInvoiceContainer.setOnClickListener(null);
    viewInvoiceContainer = null;
  }
}
