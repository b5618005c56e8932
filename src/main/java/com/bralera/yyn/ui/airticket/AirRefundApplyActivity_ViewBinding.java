/*
 * Binds the refund screen's views into fields of AirRefundApplyActivity and sends clicks on the
 * submit text and the reason row to its onClickView. The constructor looks up each view by id in
 * the source tree and assigns it. It attaches the two listeners and keeps those two views so that
 * unbind can detach them. unbind nulls the fields and removes both listeners, and it throws if it
 * is called a second time.
 */
package com.bralera.yyn.ui.airticket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AirOrderPassengerView;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.TitleBar;

public class AirRefundApplyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private AirRefundApplyActivity target;

    private View viewSubmit;
    /**
     * The reason row has no activity field, so this reference is the only way unbind can reach it
     * to detach its listener.
     */
    private View viewReason;

    @UiThread
    public AirRefundApplyActivity_ViewBinding(final AirRefundApplyActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_air_apply_refund_title_bar, "field 'mTitleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.activity_air_apply_refund_submit_tv, "field 'mSubmitTv' and method 'onClickView'");
        target.mSubmitTv = Utils.castView(view, R.id.activity_air_apply_refund_submit_tv, "field 'mSubmitTv'", TextView.class);
        viewSubmit = view;
        // Both listeners call onClickView, which branches on v's id; the debouncing base class
        // drops a repeat click that comes before its re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_air_apply_refund_price_tv, "field 'mPriceTv'", CurrencyTextView.class);
        target.mRefundRuleView = Utils.findRequiredView(source, R.id.activity_air_apply_refund_rule_ll, "field 'mRefundRuleView'");
        target.mRefundRuleTv = Utils.findRequiredViewAsType(source, R.id.activity_air_apply_refund_rule_tv, "field 'mRefundRuleTv'", TextView.class);
        target.mRefundMobileTv = Utils.findRequiredViewAsType(source, R.id.activity_air_apply_refund_tel_tv, "field 'mRefundMobileTv'", TextView.class);
        target.mFlightView = Utils.findRequiredView(source, R.id.activity_air_apply_refund_flight_cl, "field 'mFlightView'");
        target.mFlightTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_air_apply_refund_flight_title_tv, "field 'mFlightTitleTv'", TextView.class);
        target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_air_apply_refund_start_time_tv, "field 'mStartTimeTv'", TextView.class);
        target.mPassengerView = Utils.findRequiredViewAsType(source, R.id.activity_air_apply_refund_passengers_aopv, "field 'mPassengerView'", AirOrderPassengerView.class);
        target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.activity_air_apply_refund_usertel_tv, "field 'mMobileTv'", TextView.class);
        target.mDescTv = Utils.findRequiredViewAsType(source, R.id.activity_air_apply_refund_reason_desc_tv, "field 'mDescTv'", TextView.class);
        target.mReasonTv = Utils.findRequiredViewAsType(source, R.id.activity_air_apply_refund_reason_tv, "field 'mReasonTv'", TextView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_air_apply_refund_nsv, "field 'mNestedScrollView'", NestedScrollView.class);
        // Only the click method is bound here, with no field, so the description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.activity_air_apply_refund_reason_cl, "method 'onClickView'");
        viewReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is cleared first, so a second call hits the exception.
        AirRefundApplyActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTitleBar = null;
            target.mSubmitTv = null;
            target.mPriceTv = null;
            target.mRefundRuleView = null;
            target.mRefundRuleTv = null;
            target.mRefundMobileTv = null;
            target.mFlightView = null;
            target.mFlightTitleTv = null;
            target.mStartTimeTv = null;
            target.mPassengerView = null;
            target.mMobileTv = null;
            target.mDescTv = null;
            target.mReasonTv = null;
            target.mNestedScrollView = null;
            // The listeners are removed last, through this class's own view references, because
            // the activity's fields have already been nulled.
            viewSubmit.setOnClickListener(null);
            viewSubmit = null;
            viewReason.setOnClickListener(null);
            viewReason = null;
        }
    }
}
