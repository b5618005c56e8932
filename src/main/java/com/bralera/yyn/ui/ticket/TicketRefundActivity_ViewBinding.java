/*
 * Connects TicketRefundActivity's view fields and click handler to its layout. The constructor
 * looks up each view by id in source and assigns it to the activity's package-visible field. The
 * reason selector, rule link and apply button are routed to onViewClicked through debouncing click
 * listeners. unbind reverses this by nulling the fields and removing the listeners, and a second
 * call throws because target is cleared first.
 */
package com.bralera.yyn.ui.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class TicketRefundActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private TicketRefundActivity target;

    /**
     * Kept only so unbind can remove the click listeners set here.
     */
    private View reasonSelectView;
    private View ruleView;
    private View applyButtonView;

    @UiThread
    public TicketRefundActivity_ViewBinding(final TicketRefundActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ticket_refund_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.ticket_refund_name_tv, "field 'mNameTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.ticket_refund_price_tv, "field 'mPriceTv'", TextView.class);
        target.mTagOne = Utils.findRequiredViewAsType(source, R.id.ticket_refund_tag_one, "field 'mTagOne'", TextView.class);
        target.mTagTwo = Utils.findRequiredViewAsType(source, R.id.ticket_refund_tag_two, "field 'mTagTwo'", TextView.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.ticket_refund_total_price, "field 'mTotalPrice'", TextView.class);
        // The reason view is both a field and a click target, so it is found once and then cast,
        // and the description names both uses.
        view = Utils.findRequiredView(source, R.id.ticket_refund_reason_select_tv, "field 'mReasonTv' and method 'onViewClicked'");
        target.mReasonTv = Utils.castView(view, R.id.ticket_refund_reason_select_tv, "field 'mReasonTv'", TextView.class);
        reasonSelectView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession before
        // forwarding one to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_ll, "field 'mDetailLayout'", LinearLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ticket_refund_loading_view, "field 'mLoadingView'", LoadingView.class);
        // The rule link and apply button have no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.ticket_refund_rule, "method 'onViewClicked'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ticket_refund_apply_btn, "method 'onViewClicked'");
        applyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketRefundActivity target = this.target;
        // A second unbind fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mNameTv = null;
        target.mPriceTv = null;
        target.mTagOne = null;
        target.mTagTwo = null;
        target.mTotalPrice = null;
        target.mReasonTv = null;
        target.mDetailLayout = null;
        target.mLoadingView = null;

        // Removing the listeners stops these views from holding a reference back to the activity
        // through target.
        reasonSelectView.setOnClickListener(null);
        reasonSelectView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
        applyButtonView.setOnClickListener(null);
        applyButtonView = null;
    }
}
