/*
 * Connects AirRefundOrderDetailActivity's view fields to the inflated layout and later detaches
 * them. The constructor looks up each required view by id and writes it into the matching activity
 * field. The refund/endorse view also gets a click listener that forwards to onClickView, and it
 * is kept in refundEndorseView so that unbind can remove that listener. unbind clears the activity
 * reference and every field, and each binding can be unbound only once.
 */
package com.bralera.yyn.ui.airticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class AirRefundOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private AirRefundOrderDetailActivity target;
    /**
     * Kept only so that unbind can remove the listener set in the constructor.
     */
    private View refundEndorseView;

    @UiThread
    public AirRefundOrderDetailActivity_ViewBinding(final AirRefundOrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is missing from the layout
        // or the view has the wrong type, so the layout and the field declarations must stay in
        // step.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mContentView = Utils.findRequiredView(source, R.id.activity_air_refund_content_nsv, "field 'mContentView'");
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_total_tv, "field 'mPriceTv'", TextView.class);
        target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.activity_air_refunad_status_tv, "field 'mStatusTv'", TextView.class);
        target.mFailReasonTv = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_fail_reason_tv, "field 'mFailReasonTv'", TextView.class);
        target.mFlightView = Utils.findRequiredView(source, R.id.activity_air_refund_flight_cl, "field 'mFlightView'");
        target.mFlightTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_flight_title_tv, "field 'mFlightTitleTv'", TextView.class);
        target.mCarrierIconAciv = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_carrier_aciv, "field 'mCarrierIconAciv'", AsyncImageView.class);
        target.mIsShareTv = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_isShare_tv, "field 'mIsShareTv'", TextView.class);
        target.mCarrierTv = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_carrier_tv, "field 'mCarrierTv'", TextView.class);
        // This view is looked up once and used twice, cast into mRefundEndorseTv and given the
        // click listener, which is why its description names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.activity_air_refund_refundendorse_tv, "field 'mRefundEndorseTv' and method 'onClickView'");
        target.mRefundEndorseTv = Utils.castView(view, R.id.activity_air_refund_refundendorse_tv, "field 'mRefundEndorseTv'", TextView.class);
        refundEndorseView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding the
        // clicked view to onClickView, so a quick double tap opens the policy screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_start_time_tv, "field 'mStartTimeTv'", TextView.class);
        target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_end_time_tv, "field 'mEndTimeTv'", TextView.class);
        target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_orderno_tv, "field 'mOrderNoTv'", TextView.class);
        target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_mobile_tv, "field 'mMobileTv'", TextView.class);
        target.mApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_apply_time_tv, "field 'mApplyTimeTv'", TextView.class);
        target.mPassengerLayout = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_passengers_ll, "field 'mPassengerLayout'", LinearLayout.class);
        target.mPassengersTipTv = Utils.findRequiredViewAsType(source, R.id.activity_air_refund_passengers_tip_tv, "field 'mPassengersTipTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirRefundOrderDetailActivity target = this.target;
        // A second call throws instead of doing nothing, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the activity from holding views after unbinding; activity code
        // that reads them afterwards gets null.
        target.mTitleBar = null;
        target.mContentView = null;
        target.mLoadingView = null;
        target.mPriceTv = null;
        target.mStatusTv = null;
        target.mFailReasonTv = null;
        target.mFlightView = null;
        target.mFlightTitleTv = null;
        target.mCarrierIconAciv = null;
        target.mIsShareTv = null;
        target.mCarrierTv = null;
        target.mRefundEndorseTv = null;
        target.mStartTimeTv = null;
        target.mEndTimeTv = null;
        target.mOrderNoTv = null;
        target.mMobileTv = null;
        target.mApplyTimeTv = null;
        target.mPassengerLayout = null;
        target.mPassengersTipTv = null;

        // The listener refers to target, so it is removed before the view reference is dropped.
        refundEndorseView.setOnClickListener(null);
        refundEndorseView = null;
    }
}
