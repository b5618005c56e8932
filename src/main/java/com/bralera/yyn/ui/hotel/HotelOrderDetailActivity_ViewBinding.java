/*
 * Connects the hotel order detail activity's view fields to the widgets in its inflated layout,
 * and later disconnects them. The constructor looks up every required id under a source view and
 * writes each match straight into a field of the target activity. unbind() later sets all those
 * fields back to null and drops this object's own reference to the activity. The layout must
 * already be inflated when the constructor runs, and unbind() may succeed only once per instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FakeRecyclerView;
import com.bralera.yyn.ui.view.HotelFaceRegisterView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

/**
 * Implements ButterKnife's Unbinder, so the code that created this binding can release it through
 * that single unbind() call.
 */
public class HotelOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled in. It is non-null from construction until the
     * first unbind(), and null afterwards; unbind() uses that null state to detect a repeated
     * call.
     */
    private HotelOrderDetailActivity target;

    /**
     * Must run on the main thread because it reads views from the hierarchy under source. Each
     * lookup throws IllegalStateException if the id is absent or the view has another type, so a
     * partly bound activity never results from this constructor returning normally.
     */
    @UiThread
    public HotelOrderDetailActivity_ViewBinding(HotelOrderDetailActivity target, View source) {
        // The reference is stored before any lookup, but if a lookup below throws, the constructor
        // never returns, so no caller gets a binding to unbind.
        this.target = target;

        // Each lookup passes a quoted field description that only feeds the exception message; it
        // names which field failed when the layout lacks the id or holds a different widget class
        // there.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mOrderStatusTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_status, "field 'mOrderStatusTxt'", TextView.class);
        target.mHotelNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_hotel_name, "field 'mHotelNameTxt'", TextView.class);
        target.mHotelAddressTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_hotel_address, "field 'mHotelAddressTxt'", TextView.class);
        target.mHotelMoreDetailIv = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_more_arrow_img, "field 'mHotelMoreDetailIv'", ImageView.class);
        target.mOrderNumberTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_number, "field 'mOrderNumberTxt'", TextView.class);
        target.mHotelDetailRlt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_hotel_rlt, "field 'mHotelDetailRlt'", RelativeLayout.class);
        target.mTotalPriceTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_total_price, "field 'mTotalPriceTxt'", TextView.class);
        target.mCheckInDayTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_checkin_day, "field 'mCheckInDayTxt'", TextView.class);
        target.mCheckOutDayTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_checkout_day, "field 'mCheckOutDayTxt'", TextView.class);
        target.mTotalNightTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_total_night, "field 'mTotalNightTxt'", TextView.class);
        target.mHotelProductTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_product, "field 'mHotelProductTxt'", TextView.class);
        target.mOrderTipContainerLlt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_tip_container, "field 'mOrderTipContainerLlt'", LinearLayout.class);
        target.mOrderTipTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_tips, "field 'mOrderTipTxt'", TextView.class);
        target.mOrderRefundTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_refund, "field 'mOrderRefundTxt'", TextView.class);
        // The view ids and field names here are paired exactly as written. A maintainer renaming
        // either side must keep the id to field mapping, because each field receives whatever view
        // carries the given id.
        target.mCancelRuleTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_cancel_rule_tag, "field 'mCancelRuleTxt'", TextView.class);
        target.mCancleRuleTagTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_cancel_rule, "field 'mCancleRuleTagTxt'", TextView.class);
        target.mOtaOrderIdTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_offer_number, "field 'mOtaOrderIdTxt'", TextView.class);
        target.mOrderCreateTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_submit_date, "field 'mOrderCreateTxt'", TextView.class);
        target.mZeroDividerIv = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_0_divider, "field 'mZeroDividerIv'", ImageView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mCostDetailTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_online_pay_price, "field 'mCostDetailTxt'", TextView.class);
        // FakeRecyclerView and HotelFaceRegisterView are project view classes, so the type check
        // succeeds only if the layout declares exactly that class or a subclass at this id.
        target.mContactPeopleFrv = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_contact_people, "field 'mContactPeopleFrv'", FakeRecyclerView.class);
        target.mFiveDividerIv = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_five_divider, "field 'mFiveDividerIv'", ImageView.class);
        target.mAgentTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_agent_name, "field 'mAgentTxt'", TextView.class);
        target.mServicePhoneTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_contact_phone, "field 'mServicePhoneTxt'", TextView.class);
        target.mHotelOrderCostDetailTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_cost_detail, "field 'mHotelOrderCostDetailTxt'", TextView.class);
        target.mPayWayTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_pay_way, "field 'mPayWayTxt'", TextView.class);
        target.mBtnLlt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_btn_llt, "field 'mBtnLlt'", ConstraintLayout.class);
        target.mBtn1 = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_btn_1, "field 'mBtn1'", Button.class);
        target.mBtn2 = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_btn_2, "field 'mBtn2'", Button.class);
        target.mBtn3 = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_btn_3, "field 'mBtn3'", Button.class);
        target.mActivityHotelOrderDetailFaceTag = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_face_tag, "field 'mActivityHotelOrderDetailFaceTag'", TextView.class);
        target.mActivityHotelOrderDetailSmartTag = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_smart_tag, "field 'mActivityHotelOrderDetailSmartTag'", TextView.class);
        target.mActivityHotelOrderDetailInvoice = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_invoice, "field 'mActivityHotelOrderDetailInvoice'", TextView.class);
        target.mActivityHotelOrderDetailInvoiceName = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_invoice_name, "field 'mActivityHotelOrderDetailInvoiceName'", TextView.class);
        target.mRegisterView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail_hotel_register_view, "field 'mRegisterView'", HotelFaceRegisterView.class);
        // Unlike the lines above, this lookup has no type argument, so any View at this id is
        // accepted and the field receives it as a plain View.
        target.mDetail8Divider = Utils.findRequiredView(source, R.id.activity_hotel_order_detail_8_divider, "field 'mDetail8Divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local so the activity's fields can still be cleared after
        // this.target has been set to null below.
        HotelOrderDetailActivity target = this.target;
        // A second call finds target already null and fails fast, rather than silently clearing
        // fields that a newer binding may have filled in.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling happens before the fields are cleared, so any later unbind() on this instance
        // throws, even though the field clearing below does not.
        this.target = null;

        // Clearing every field lets the views and their context be garbage collected once the
        // activity is finished; any code that touches these fields after unbind() will see null.
        target.mTitleBar = null;
        target.mOrderStatusTxt = null;
        target.mHotelNameTxt = null;
        target.mHotelAddressTxt = null;
        target.mHotelMoreDetailIv = null;
        target.mOrderNumberTxt = null;
        target.mHotelDetailRlt = null;
        target.mTotalPriceTxt = null;
        target.mCheckInDayTxt = null;
        target.mCheckOutDayTxt = null;
        target.mTotalNightTxt = null;
        target.mHotelProductTxt = null;
        target.mOrderTipContainerLlt = null;
        target.mOrderTipTxt = null;
        target.mOrderRefundTxt = null;
        target.mCancelRuleTxt = null;
        target.mCancleRuleTagTxt = null;
        target.mOtaOrderIdTxt = null;
        target.mOrderCreateTxt = null;
        target.mZeroDividerIv = null;
        target.mLoadingView = null;
        target.mCostDetailTxt = null;
        target.mContactPeopleFrv = null;
        target.mFiveDividerIv = null;
        target.mAgentTxt = null;
        target.mServicePhoneTxt = null;
        target.mHotelOrderCostDetailTxt = null;
        target.mPayWayTxt = null;
        target.mBtnLlt = null;
        target.mBtn1 = null;
        target.mBtn2 = null;
        target.mBtn3 = null;
        target.mActivityHotelOrderDetailFaceTag = null;
        target.mActivityHotelOrderDetailSmartTag = null;
        target.mActivityHotelOrderDetailInvoice = null;
        target.mActivityHotelOrderDetailInvoiceName = null;
        target.mRegisterView = null;
        // This last clear matches the last lookup in the constructor, so every field set there is
        // released. A field added to the constructor needs a matching null assignment here as
        // well.
        target.mDetail8Divider = null;
    }
}
