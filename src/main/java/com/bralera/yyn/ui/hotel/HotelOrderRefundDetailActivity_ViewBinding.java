/*
 * Connects the refund-detail activity to its layout. The constructor looks up twenty-nine views in
 * the given source view by resource id, casts each to its declared type, and stores it in a field
 * of the target activity. The binder keeps the target reference so that unbind can later null
 * those same fields. unbind must come after construction and only once, because a second call
 * finds the target already cleared and throws. No click listeners are attached here.
 */
package com.bralera.yyn.ui.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FakeRecyclerView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class HotelOrderRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and kept until the first unbind, which uses null here to mark the
   * bindings as already cleared.
   */
  private HotelOrderRefundDetailActivity target;

  /**
   * Must run on the UI thread with a source view whose hierarchy holds every id below. Each lookup
   * is required, so a missing view, or one of an incompatible class, stops the whole bind with an
   * exception whose message quotes the description string.
   */
  @UiThread
  public HotelOrderRefundDetailActivity_ViewBinding(HotelOrderRefundDetailActivity target,
      View source) {
    this.target = target;

    // The third argument only feeds the error message and names the field being filled; for
    // example, a missing title bar is reported as field 'mTitleBar'.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mHotelNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_hotel_name, "field 'mHotelNameTxt'", TextView.class);
    target.mHotelAddressTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_hotel_address, "field 'mHotelAddressTxt'", TextView.class);
    target.mHotelMoreDetailIv = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_more_arrow_img, "field 'mHotelMoreDetailIv'", ImageView.class);
    target.mHotelDetailRlt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_hotel_rlt, "field 'mHotelDetailRlt'", RelativeLayout.class);
    target.mTotalPriceTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_total_price, "field 'mTotalPriceTxt'", TextView.class);
    target.mRefundStatusTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_status_txt, "field 'mRefundStatusTxt'", TextView.class);
    target.mCheckInDayTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_checkin_day, "field 'mCheckInDayTxt'", TextView.class);
    target.mCheckOutDayTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_checkout_day, "field 'mCheckOutDayTxt'", TextView.class);
    target.mTotalNightTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_total_night, "field 'mTotalNightTxt'", TextView.class);
    target.mHotelProductTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_product, "field 'mHotelProductTxt'", TextView.class);
    target.mCancelRuleTagTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_cancel_rule_tag, "field 'mCancelRuleTagTxt'", TextView.class);
    target.mOtaOrderIdTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_offer_number, "field 'mOtaOrderIdTxt'", TextView.class);
    target.mOrderCreateTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_submit_date, "field 'mOrderCreateTxt'", TextView.class);
    target.mZeroDividerIv = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_0_divider, "field 'mZeroDividerIv'", ImageView.class);
    // LoadingView, and FakeRecyclerView below, are project view classes; the cast succeeds only if
    // the layout declares that class or a subclass at this id.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mCostDetailTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_online_pay_price, "field 'mCostDetailTxt'", TextView.class);
    target.mPayWayTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_pay_way, "field 'mPayWayTxt'", TextView.class);
    target.mContactPeopleFrv = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_contact_people, "field 'mContactPeopleFrv'", FakeRecyclerView.class);
    target.mFiveDividerIv = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_five_divider, "field 'mFiveDividerIv'", ImageView.class);
    target.mAgentTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_agent_name, "field 'mAgentTxt'", TextView.class);
    target.mServicePhoneTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_contact_phone, "field 'mServicePhoneTxt'", TextView.class);
    target.mCancelRuleTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_cancel_rule, "field 'mCancelRuleTxt'", TextView.class);
    target.mHotelOrderCostDetailTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_cost_detail, "field 'mHotelOrderCostDetailTxt'", TextView.class);
    // The button row and its three buttons are four separate required lookups, so all four ids
    // must exist in the layout even if some buttons are never shown.
    target.mBtnLlt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_btn_llt, "field 'mBtnLlt'", LinearLayout.class);
    target.mBtn1 = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_btn_1, "field 'mBtn1'", Button.class);
    target.mBtn2 = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_btn_2, "field 'mBtn2'", Button.class);
    target.mBtn3 = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_refund_detail_btn_3, "field 'mBtn3'", Button.class);
    // This id carries a different prefix from the rest of this screen's ids, so the inflated
    // layout must contain a view under that name or binding fails at this line.
    target.mOrderFaceTag = Utils.findRequiredViewAsType(source, R.id.activity_hotel_add_order_face_tag, "field 'mOrderFaceTag'", TextView.class);
  }

  /**
   * Copies the target into a local and clears the field before nulling the views, so a repeated
   * call throws instead of silently running again. CallSuper requires any overriding class to call
   * this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelOrderRefundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy. After this,
    // any use of these fields by the activity hits a NullPointerException.
    target.mTitleBar = null;
    target.mHotelNameTxt = null;
    target.mHotelAddressTxt = null;
    target.mHotelMoreDetailIv = null;
    target.mHotelDetailRlt = null;
    target.mTotalPriceTxt = null;
    target.mRefundStatusTxt = null;
    target.mCheckInDayTxt = null;
    target.mCheckOutDayTxt = null;
    target.mTotalNightTxt = null;
    target.mHotelProductTxt = null;
    target.mCancelRuleTagTxt = null;
    target.mOtaOrderIdTxt = null;
    target.mOrderCreateTxt = null;
    target.mZeroDividerIv = null;
    target.mLoadingView = null;
    target.mCostDetailTxt = null;
    target.mPayWayTxt = null;
    target.mContactPeopleFrv = null;
    target.mFiveDividerIv = null;
    target.mAgentTxt = null;
    target.mServicePhoneTxt = null;
    target.mCancelRuleTxt = null;
    target.mHotelOrderCostDetailTxt = null;
    target.mBtnLlt = null;
    target.mBtn1 = null;
    target.mBtn2 = null;
    target.mBtn3 = null;
    target.mOrderFaceTag = null;
  }
}
