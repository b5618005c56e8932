/*
 * Looks up the views of a cost-detail dialog layout by resource id, stores them into fields of a
 * HotelOrderCostDetailDialog, and clears those fields again on unbind. The constructor runs on the
 * UI thread with a source view whose hierarchy must contain every listed id. unbind may run only
 * once after that, because it drops the target reference and a second call throws.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HotelOrderCostDetailDialog_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null here marks the bindings as already cleared.
     */
    private HotelOrderCostDetailDialog target;

    @UiThread
    public HotelOrderCostDetailDialog_ViewBinding(HotelOrderCostDetailDialog target, View source) {
        this.target = target;
        // Each lookup is required. ButterKnife throws IllegalStateException naming the quoted
        // field if the id is missing from source or the view is not of the given class, so a
        // layout change that drops or retypes one of these views fails here, at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_order_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_order_submit, "field 'mSubmitBtn'", Button.class);
        target.mTotlePriceTxt = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_order_totle_price, "field 'mTotlePriceTxt'", TextView.class);
        target.mPriceDetailTxt = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_order_price_detail, "field 'mPriceDetailTxt'", TextView.class);
        // The divider is fetched without a type check, so any View subclass in the layout is
        // accepted.
        target.mDivider = Utils.findRequiredView(source, R.id.dialog_hotel_order_first_divider, "field 'mDivider'");
        target.mDialogHotelOrderRoomPriceTotalTxt = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_order_room_price_total_txt, "field 'mDialogHotelOrderRoomPriceTotalTxt'", TextView.class);
        target.mDialogHotelOrderInvoicePriceTxt = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_order_invoice_price_txt, "field 'mDialogHotelOrderInvoicePriceTxt'", TextView.class);
        target.mDialogHotelOrderInvoiceContainer = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_order_invoice_container, "field 'mDialogHotelOrderInvoiceContainer'", RelativeLayout.class);
        target.mDialogHotelOrderTitleTotalPrice = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_order_title_total_price, "field 'mDialogHotelOrderTitleTotalPrice'", TextView.class);
        target.dialogHotelOrderGuaranteePriceTxt = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_order_guarantee_price_txt, "field 'dialogHotelOrderGuaranteePriceTxt'", TextView.class);
        target.dialogHotelOrderGuaranteeContainer = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_order_guarantee_container, "field 'dialogHotelOrderGuaranteeContainer'", RelativeLayout.class);
        target.dialogHotelOrderRoomPriceTotalTitle = Utils.findRequiredViewAsType(source, R.id.dialog_hotel_order_room_price_total_title, "field 'dialogHotelOrderRoomPriceTotalTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelOrderCostDetailDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields so that a repeated call hits the guard above;
        // nulling each field releases the dialog's hold on the view hierarchy.
        this.target = null;
        target.mRecyclerView = null;
        target.mSubmitBtn = null;
        target.mTotlePriceTxt = null;
        target.mPriceDetailTxt = null;
        target.mDivider = null;
        target.mDialogHotelOrderRoomPriceTotalTxt = null;
        target.mDialogHotelOrderInvoicePriceTxt = null;
        target.mDialogHotelOrderInvoiceContainer = null;
        target.mDialogHotelOrderTitleTotalPrice = null;
        target.dialogHotelOrderGuaranteePriceTxt = null;
        target.dialogHotelOrderGuaranteeContainer = null;
        target.dialogHotelOrderRoomPriceTotalTitle = null;
    }
}
