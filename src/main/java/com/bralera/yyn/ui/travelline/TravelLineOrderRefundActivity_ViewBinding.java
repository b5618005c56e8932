/*
 * Binds the views of a TravelLineOrderRefundActivity layout into the activity's fields and routes
 * clicks on the reason selector and the apply button to its onViewClicked. The two clickable views
 * are also kept here, so unbind can detach their listeners after clearing the fields. unbind may
 * run only once; a second call throws.
 */
package com.bralera.yyn.ui.travelline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailTravelLineView;
import com.bralera.yyn.ui.view.OrderRefundRuleTravelLineView;
import com.bralera.yyn.ui.view.TitleBar;

public class TravelLineOrderRefundActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null means the bindings were already cleared.
     */
    private TravelLineOrderRefundActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view; applyBtnView below plays
     * the same role for the apply button.
     */
    private View reasonSelectView;

    private View applyBtnView;

    @UiThread
    public TravelLineOrderRefundActivity_ViewBinding(TravelLineOrderRefundActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_refund_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mActivityTravelLineOrderRefundDetailCl = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_refund_detail_cl, "field 'mActivityTravelLineOrderRefundDetailCl'", OrderDetailTravelLineView.class);
        // Looked up as a plain View first, so the same reference can both be cast into the field
        // and given a click listener. The lookup throws if the id is absent, and the cast throws
        // if the view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.activity_travel_line_order_refund_reason_select_tv, "field 'mActivityTravelLineOrderRefundReasonSelectTv' and method 'onViewClicked'");
        target.mActivityTravelLineOrderRefundReasonSelectTv = Utils.castView(view, R.id.activity_travel_line_order_refund_reason_select_tv, "field 'mActivityTravelLineOrderRefundReasonSelectTv'", TextView.class);
        reasonSelectView = view;
        // The debouncing listener ignores a click that comes right after another one. It then
        // forwards the clicked view, whose id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mActivityTravelLineOrderRefundTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_refund_total_price_tv, "field 'mActivityTravelLineOrderRefundTotalPriceTv'", CurrencyTextView.class);
        // view is reused for the apply button, with the same lookup, cast and listener steps.
        view = Utils.findRequiredView(source, R.id.activity_travel_line_order_refund_apply_btn, "field 'mActivityTravelLineOrderRefundApplyBtn' and method 'onViewClicked'");
        target.mActivityTravelLineOrderRefundApplyBtn = Utils.castView(view, R.id.activity_travel_line_order_refund_apply_btn, "field 'mActivityTravelLineOrderRefundApplyBtn'", TextView.class);
        applyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_refund_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mOrderRefundRuleTravelLineView = Utils.findRequiredViewAsType(source, R.id.activity_travel_line_order_refund_rule_line, "field 'mOrderRefundRuleTravelLineView'", OrderRefundRuleTravelLineView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy and the null check make a second unbind throw rather than clear twice.
        TravelLineOrderRefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mActivityTravelLineOrderRefundDetailCl = null;
        target.mActivityTravelLineOrderRefundReasonSelectTv = null;
        target.mActivityTravelLineOrderRefundTotalPriceTv = null;
        target.mActivityTravelLineOrderRefundApplyBtn = null;
        target.mLoadingView = null;
        target.mOrderRefundRuleTravelLineView = null;

        // Removing the listeners means these views no longer hold objects that refer back to the
        // activity; the saved references are then dropped too.
        reasonSelectView.setOnClickListener(null);
        reasonSelectView = null;
        applyBtnView.setOnClickListener(null);
        applyBtnView = null;
    }
}
