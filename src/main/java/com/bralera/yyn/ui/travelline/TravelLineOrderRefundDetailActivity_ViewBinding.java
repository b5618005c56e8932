/*
 * Implements ButterKnife's Unbinder for TravelLineOrderRefundDetailActivity. The constructor looks
 * up each view by id under source, assigns it to the matching activity field and fails with an
 * exception if an id is absent or has the wrong type. It also attaches a debounced click listener
 * to the detail-toggle row that forwards to onViewClicked. unbind reverses this by nulling every
 * field and detaching the listener, and it may run only once.
 */
package com.bralera.yyn.ui.travelline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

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
     * Non-null while bound; unbind sets it to null and uses that null to detect a second call.
     */
    private TravelLineOrderRefundDetailActivity target;

    /**
     * Held separately so unbind can detach the click listener after the activity's mDetailShowLL
     * field has been cleared.
     */
    private View detailShowView;

    /**
     * source is the root view that is searched for each id.
     */
    @UiThread
    public TravelLineOrderRefundDetailActivity_ViewBinding(final TravelLineOrderRefundDetailActivity target,
            View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the exception thrown when the id is not found
        // or the view has the wrong type.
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
        // mLine and the one-line divider are plain View fields, so they need no type cast.
        target.mLine = Utils.findRequiredView(source, R.id.travel_line_order_refund_detail_line, "field 'mLine'");
        target.mOrderDetailTravelLineAciv = Utils.findRequiredViewAsType(source, R.id.order_detail_travel_line_aciv, "field 'mOrderDetailTravelLineAciv'", AppCompatImageView.class);
        target.mTravelLineOrderRefundDetailPriceTips = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_price_tips, "field 'mTravelLineOrderRefundDetailPriceTips'", TextView.class);
        target.mTravelLineOrderRefundDetailOneLine = Utils.findRequiredView(source, R.id.travel_line_order_refund_detail_one_line, "field 'mTravelLineOrderRefundDetailOneLine'");
        target.mTravelLineOrderRefundDetailReasonTv = Utils.findRequiredViewAsType(source, R.id.travel_line_order_refund_detail_reason_tv, "field 'mTravelLineOrderRefundDetailReasonTv'", TextView.class);
        // The row is looked up once, then used both for the typed mDetailShowLL field and for the
        // click listener, which is why its description names the field and onViewClicked.
        view = Utils.findRequiredView(source, R.id.travel_line_order_refund_detail_show_detail_ll, "field 'mDetailShowLL' and method 'onViewClicked'");
        target.mDetailShowLL = Utils.castView(view, R.id.travel_line_order_refund_detail_show_detail_ll, "field 'mDetailShowLL'", LinearLayout.class);
        detailShowView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap toggles the detail section once instead of expanding and
        // collapsing it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Throws IllegalStateException if called a second time, because the first call sets target to
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        TravelLineOrderRefundDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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

        // The listener is removed because its anonymous class captures the activity; after this,
        // the row no longer keeps the activity alive.
        detailShowView.setOnClickListener(null);
        detailShowView = null;
    }
}
