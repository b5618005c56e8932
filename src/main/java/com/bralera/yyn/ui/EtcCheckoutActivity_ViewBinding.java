/*
 * Binds the checkout screen's views from a layout root into the activity's fields and wires the
 * pay and pay-later buttons to the activity's onViewClicked method. The two clickable views are
 * also kept in this object so unbind can detach their listeners after clearing every bound field.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class EtcCheckoutActivity_ViewBinding implements Unbinder {
    private EtcCheckoutActivity target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View payView;
    private View payLaterView;

    /**
     * Every view is looked up in source by id; a missing view, or one of the wrong class, throws
     * with the quoted field name in the message.
     */
    @UiThread
    public EtcCheckoutActivity_ViewBinding(final EtcCheckoutActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.checkout_titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mTimeRemainingTv = Utils.findRequiredViewAsType(source, R.id.checkout_time_remaining_content, "field 'mTimeRemainingTv'", TextView.class);
        target.mTimeTipsTv = Utils.findRequiredViewAsType(source, R.id.checkout_time_remaining, "field 'mTimeTipsTv'", TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.checkout_name_tv, "field 'mNameTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.checkout_price_tv, "field 'mPriceTv'", TextView.class);
        target.mDiscountTipsTv = Utils.findRequiredViewAsType(source, R.id.checkout_discount_tips_tv, "field 'mDiscountTipsTv'", TextView.class);
        // The pay view is found once as a plain View so that the same instance can be cast to
        // TextView for the field, saved for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.checkout_pay_tv, "field 'mPayTv' and method 'onViewClicked'");
        target.mPayTv = Utils.castView(view, R.id.checkout_pay_tv, "field 'mPayTv'", TextView.class);
        payView = view;
        // DebouncingOnClickListener suppresses repeated taps in quick succession, so a double tap
        // on pay reaches onViewClicked once; the tapped View is passed through unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.checkout_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.checkout_pay_content_ll, "field 'mPayLayout'", ConstraintLayout.class);
        target.mPaySucLayout = Utils.findRequiredViewAsType(source, R.id.checkout_pay_succeed_ll, "field 'mPaySucLayout'", ConstraintLayout.class);
        // Same pattern as the pay button; both listeners forward to the same onViewClicked method.
        view = Utils.findRequiredView(source, R.id.checkout_pay_later_tv, "field 'mPayLaterTv' and method 'onViewClicked'");
        target.mPayLaterTv = Utils.castView(view, R.id.checkout_pay_later_tv, "field 'mPayLaterTv'", TextView.class);
        payLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPaySucceedTv = Utils.findRequiredViewAsType(source, R.id.checkout_pay_succeed_tv, "field 'mPaySucceedTv'", TextView.class);
        target.mPaySucceedTipTv = Utils.findRequiredViewAsType(source, R.id.checkout_pay_succeed_tip_tv, "field 'mPaySucceedTipTv'", TextView.class);
        target.mViewDetailTv = Utils.findRequiredViewAsType(source, R.id.checkout_pay_succeed_view_order_detail_tv, "field 'mViewDetailTv'", TextView.class);
        target.mPayTipsTv = Utils.findRequiredViewAsType(source, R.id.checkout_pay_succeed_view_order_tips_tv, "field 'mPayTipsTv'", TextView.class);
        target.mPaySucceedIv = Utils.findRequiredViewAsType(source, R.id.checkout_pay_succeed_iv, "field 'mPaySucceedIv'", LottieAnimationView.class);
        target.rvPayChannel = Utils.findRequiredViewAsType(source, R.id.rv_pay_channel, "field 'rvPayChannel'", RecyclerView.class);
    }

    /**
     * Clears the target first so that a second call throws IllegalStateException, then nulls each
     * bound field and detaches both click listeners so the views no longer reference the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        EtcCheckoutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTimeRemainingTv = null;
        target.mTimeTipsTv = null;
        target.mNameTv = null;
        target.mPriceTv = null;
        target.mDiscountTipsTv = null;
        target.mPayTv = null;
        target.mLoadingView = null;
        target.mPayLayout = null;
        target.mPaySucLayout = null;
        target.mPayLaterTv = null;
        target.mPaySucceedTv = null;
        target.mPaySucceedTipTv = null;
        target.mViewDetailTv = null;
        target.mPayTipsTv = null;
        target.mPaySucceedIv = null;
        target.rvPayChannel = null;

        // The saved views are used here because the activity's mPayTv and mPayLaterTv fields were
        // already nulled above.
        payView.setOnClickListener(null);
        payView = null;
        payLaterView.setOnClickListener(null);
        payLaterView = null;
    }
}
