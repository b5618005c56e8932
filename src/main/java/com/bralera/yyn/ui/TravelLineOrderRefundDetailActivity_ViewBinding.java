/*
 * Copies references to the refund detail screen's views from an inflated root view into the
 * activity's fields, and sends clicks on the show-detail row to the activity's onViewClicked. The
 * constructor does every lookup and wires the listener at once, so the activity's fields are
 * usable as soon as it returns. unbind then nulls the same fields and removes the click listener.
 * Only one bound view gets a listener, and it is the only view this class keeps a reference to of
 * its own.
 */
package com.bralera.yyn.ui;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailFooterView;
import com.bralera.yyn.ui.view.OrderDetailTravelLineView;
import com.bralera.yyn.ui.view.OrderDetailTravellerInfoView;
import com.bralera.yyn.ui.view.TitleBar;

public class TravelLineOrderRefundDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared, so a second
     * unbind call throws.
     */
    private TravelLineOrderRefundDetailActivity target;

    /**
     * Held so unbind can detach the click listener from the same view instance it was attached to.
     */
    private View detailShowView;

    public TravelLineOrderRefundDetailActivity_ViewBinding(final TravelLineOrderRefundDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the quoted field if the ID is absent from
        // source or the view is not of the given type, so a layout change that drops or retypes a
        // view breaks here rather than on first use.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_nsv, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mTravelLineOrderRefundDetailShowDetailTv = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_show_detail_tv, "field 'mTravelLineOrderRefundDetailShowDetailTv'", TextView.class);
        target.mTravelLineOrderOrderDetailPriceTv = Utils.findRequiredViewAsType(source, R.id.travel_line_order_order_detail_price_tv, "field 'mTravelLineOrderOrderDetailPriceTv'", CurrencyTextView.class);
        target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_content_ll, "field 'mDetailLayout'", LinearLayout.class);
        target.mTravelLineOrderRefundDetailStatusTv = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_status_tv, "field 'mTravelLineOrderRefundDetailStatusTv'", TextView.class);
        target.mTravelLineOrderRefundDetailCl = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_cl, "field 'mTravelLineOrderRefundDetailCl'", OrderDetailTravelLineView.class);
        target.mTravelLineOrderRefundDetailTravellerInfoCl = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_traveller_info_cl, "field 'mTravelLineOrderRefundDetailTravellerInfoCl'", OrderDetailTravellerInfoView.class);
        target.mTravelLineOrderRefundDetailBottomCl = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_bottom_cl, "field 'mTravelLineOrderRefundDetailBottomCl'", OrderDetailFooterView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
        // Looked up without a type check, so any view class at this ID is accepted.
        target.mLine = Utils.findRequiredView(source, R.id.travel_line_order_refund_detail_line, "field 'mLine'");
        target.mOrderDetailTravelLineAciv = Utils.findRequiredViewAsType(source, R.id.order_detail_travel_line_aciv, "field 'mOrderDetailTravelLineAciv'", AppCompatImageView.class);
        target.mTravelLineOrderRefundDetailPriceTips = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_price_tips, "field 'mTravelLineOrderRefundDetailPriceTips'", TextView.class);
        target.mTravelLineOrderRefundDetailOneLine = Utils.findRequiredView(source, R.id.travel_line_order_refund_detail_one_line, "field 'mTravelLineOrderRefundDetailOneLine'");
        target.mTravelLineOrderRefundDetailReasonTv = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_reason_tv, "field 'mTravelLineOrderRefundDetailReasonTv'", TextView.class);
        // One lookup serves both the field and the listener, and the description names both uses
        // so a missing view reports the method as well.
        view = Utils.findRequiredView(source, R.id.travel_line_order_refund_detail_show_detail_ll, "field 'mDetailShowLL' and method 'onViewClicked'");
        target.mDetailShowLL = Utils.castView(view, R.id.travel_line_order_refund_detail_show_detail_ll, "field 'mDetailShowLL'", LinearLayout.class);
        detailShowView = view;
        // The debouncing listener drops repeat taps that come in quick succession, so one double
        // tap does not run the activity's handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TravelLineOrderRefundDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind sees null and fails at once.
        this.target = null;

        target.mTitleBar = null;
        target.mNestedScrollView = null;
        target.mTravelLineOrderRefundDetailShowDetailTv = null;
        target.mTravelLineOrderOrderDetailPriceTv = null;
        target.mDetailLayout = null;
        target.mTravelLineOrderRefundDetailStatusTv = null;
        target.mTravelLineOrderRefundDetailCl = null;
        target.mTravelLineOrderRefundDetailTravellerInfoCl = null;
        target.mTravelLineOrderRefundDetailBottomCl = null;
        target.mLoadingView = null;
        target.mLine = null;
        target.mOrderDetailTravelLineAciv = null;
        target.mTravelLineOrderRefundDetailPriceTips = null;
        target.mTravelLineOrderRefundDetailOneLine = null;
        target.mTravelLineOrderRefundDetailReasonTv = null;
        target.mDetailShowLL = null;

        // Removing the listener drops the anonymous class's reference to the activity from this
        // view.
        detailShowView.setOnClickListener(null);
        detailShowView = null;
    }
}
