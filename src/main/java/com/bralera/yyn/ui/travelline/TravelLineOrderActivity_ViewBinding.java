/*
 * Binds the travel line order form to TravelLineOrderActivity. The constructor finds each view by
 * id in the source view, casts it to the field's type where one is given and stores it. unbind
 * later nulls every one of those fields. Two views, the submit button and the total price detail
 * area, also get click listeners, and both forward to the same target.onClick, so the activity has
 * to tell them apart by the clicked view. A lookup throws when its id is missing from the layout,
 * so every id here must exist in the layout the activity inflates.
 */
package com.bralera.yyn.ui.travelline;

import android.view.View;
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
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.InputNumberView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.TravelCalendarView;
import com.bralera.yyn.ui.view.TravelLinePassengerSelectView;
import com.bralera.yyn.ui.view.TravelOrderPriceDetailView;

public class TravelLineOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. unbind checks it to reject a second call.
     */
    private TravelLineOrderActivity target;

    /**
     * Both view fields exist only so unbind can detach their click listeners; nothing else reads
     * them.
     */
    private View viewSubmit;
    private View viewTotalPriceDetail;

    @UiThread
    public TravelLineOrderActivity_ViewBinding(final TravelLineOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.travel_order_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.travel_order_scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.travel_order_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.travel_order_name_tv, "field 'mNameTv'", TextView.class);
        // Fetched without a type check, since the field takes the view as a plain View.
        target.mConfirmLayout = Utils.findRequiredView(source, R.id.travel_order_confirm_layout, "field 'mConfirmLayout'");
        target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.travel_order_notice_tv, "field 'mConfirmTv'", TextView.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.travel_order_calendar_layout, "field 'mCalendarView'", TravelCalendarView.class);
        target.mPassengerView = Utils.findRequiredViewAsType(source, R.id.travel_order_select_user_layout, "field 'mPassengerView'", TravelLinePassengerSelectView.class);
        target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.view_travel_user_name_cet, "field 'mUserNameEt'", ClearEditText.class);
        target.mUserTelPhoneEt = Utils.findRequiredViewAsType(source, R.id.view_travel_tel_cet, "field 'mUserTelPhoneEt'", ClearEditText.class);
        target.mBottomView = Utils.findRequiredViewAsType(source, R.id.travel_order_bottom_view, "field 'mBottomView'", ConstraintLayout.class);
        // One lookup serves both the field and the listener. castView then checks that this view
        // is a TextView and throws otherwise.
        view = Utils.findRequiredView(source, R.id.travel_order_submit_tv, "field 'mSubmitTv' and method 'onClick'");
        target.mSubmitTv = Utils.castView(view, R.id.travel_order_submit_tv, "field 'mSubmitTv'", TextView.class);
        viewSubmit = view;
        // Debouncing ignores a click that arrives while the previous one is still being handled,
        // which guards submit against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.travel_order_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.travel_order_total_price_detail_ll, "field 'mTotalPriceDetailView' and method 'onClick'");
        // No cast here: the field holds the view as found, and the same view is kept for unbind.
        target.mTotalPriceDetailView = view;
        viewTotalPriceDetail = view;
        // Routed to the same onClick as submit. The view passed in is how the activity tells the
        // two apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTotalPriceDetailTv = Utils.findRequiredViewAsType(source, R.id.travel_order_total_price_detail_tv, "field 'mTotalPriceDetailTv'", TextView.class);
        target.mPriceDetailView = Utils.findRequiredViewAsType(source, R.id.travel_price_detail_topdv, "field 'mPriceDetailView'", TravelOrderPriceDetailView.class);
        target.travelOrderSinglePriceTv = Utils.findRequiredViewAsType(source, R.id.travel_order_single_price_tv, "field 'travelOrderSinglePriceTv'", TextView.class);
        target.travelOrderSingleInputNumber = Utils.findRequiredViewAsType(source, R.id.travel_order_single_input_number, "field 'travelOrderSingleInputNumber'", InputNumberView.class);
        target.travelOrderNormalPricesTv = Utils.findRequiredViewAsType(source, R.id.travel_order_normal_prices_tv, "field 'travelOrderNormalPricesTv'", TextView.class);
        target.travelOrderChildPricesTv = Utils.findRequiredViewAsType(source, R.id.travel_order_child_prices_tv, "field 'travelOrderChildPricesTv'", TextView.class);
        target.travelOrderSingleLayout = Utils.findRequiredViewAsType(source, R.id.travel_order_single_layout, "field 'travelOrderSingleLayout'", RelativeLayout.class);
        target.couponEntranceLayout = Utils.findRequiredViewAsType(source, R.id.coupon_entrance_layout, "field 'couponEntranceLayout'", ConstraintLayout.class);
        target.couponEntranceBtn = Utils.findRequiredViewAsType(source, R.id.coupon_entrance_btn, "field 'couponEntranceBtn'", TextView.class);
        // Looked up by the generic id divider_3 rather than a coupon-specific one, so reusing that
        // id elsewhere in the same layout changes which view this field receives.
        target.mCouponDivider = Utils.findRequiredView(source, R.id.divider_3, "field 'mCouponDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelLineOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind throw.
        this.target = null;

        target.mTitleBar = null;
        target.mScrollView = null;
        target.mLoadingView = null;
        target.mNameTv = null;
        target.mConfirmLayout = null;
        target.mConfirmTv = null;
        target.mCalendarView = null;
        target.mPassengerView = null;
        target.mUserNameEt = null;
        target.mUserTelPhoneEt = null;
        target.mBottomView = null;
        target.mSubmitTv = null;
        target.mTotalPriceTv = null;
        target.mTotalPriceDetailView = null;
        target.mTotalPriceDetailTv = null;
        target.mPriceDetailView = null;
        target.travelOrderSinglePriceTv = null;
        target.travelOrderSingleInputNumber = null;
        target.travelOrderNormalPricesTv = null;
        target.travelOrderChildPricesTv = null;
        target.travelOrderSingleLayout = null;
        target.couponEntranceLayout = null;
        target.couponEntranceBtn = null;
        target.mCouponDivider = null;

        // Listeners are removed after the fields are nulled. Both kept views are non-null here
        // because the constructor sets them before it can return.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewTotalPriceDetail.setOnClickListener(null);
        viewTotalPriceDetail = null;
    }
}
