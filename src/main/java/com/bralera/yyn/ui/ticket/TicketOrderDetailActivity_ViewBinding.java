/*
 * Connects the ticket order detail screen's layout to its activity. The constructor looks up each
 * required view by id, checks its type and stores it in a field of the target activity. It also
 * gives six clickable views debounced listeners that all forward to the activity's single
 * onViewClicked handler. unbind reverses this: it clears the stored fields and detaches the
 * listeners, and it may run only once per instance.
 */
package com.bralera.yyn.ui.ticket;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.ticket.view.TicketOrderDetailContactsView;
import com.bralera.yyn.ui.ticket.view.TicketOrderDetailInfoView;
import com.bralera.yyn.ui.ticket.view.TicketOrderDetailQRCodeView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

/**
 * Holds references in both directions: the activity's fields point at views, and the six private
 * View fields keep the clickable views so unbind can reach them after the activity's own fields
 * are cleared.
 */
public class TicketOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private TicketOrderDetailActivity target;

    /**
     * This field and the five below exist only so unbind can remove the click listeners; two of
     * these views are also stored on the activity, and the other four are not.
     */
    private View failReasonView;

    private View refundBtnView;

    private View mapNavigationView;

    private View rebookBtnView;

    private View scenicDetailView;

    private View refundRuleView;

    /**
     * Must run on the UI thread with source already holding the inflated layout, since every
     * lookup is a required lookup against that view tree.
     */
    @UiThread
    public TicketOrderDetailActivity_ViewBinding(final TicketOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only in the exception message when a view with this id is
        // missing from source or has a different class, so a layout change that drops or retypes a
        // view fails here, at bind time.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_price_tv, "field 'mPriceTv'", TextView.class);
        target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_status_tv, "field 'mStatusTv'", TextView.class);
        target.mSalesPromotionTagsTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_sales_promotion_tags_tv, "field 'mSalesPromotionTagsTv'", TextView.class);
        target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_order_no, "field 'mOrderNoTv'", TextView.class);
        // For a view that is both a field and a click target, the plain view is found once, cast
        // for the field, and kept in failReasonView so the listener can later be removed.
        view = Utils.findRequiredView(source, R.id.ticket_order_detail_fail_reason, "field 'mFailReason' and method 'onViewClicked'");
        target.mFailReason = Utils.castView(view, R.id.ticket_order_detail_fail_reason, "field 'mFailReason'", TextView.class);
        failReasonView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches onViewClicked once; the activity tells the sources
        // apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_name_tv, "field 'mNameTv'", TextView.class);
        target.mTagOne = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_tag_one, "field 'mTagOne'", TextView.class);
        target.mTagTwo = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_tag_two, "field 'mTagTwo'", TextView.class);
        target.mTagThree = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_tag_three, "field 'mTagThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ticket_order_detail_refund_btn, "field 'mRefundBtn' and method 'onViewClicked'");
        target.mRefundBtn = Utils.castView(view, R.id.ticket_order_detail_refund_btn, "field 'mRefundBtn'", Button.class);
        refundBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_qrcode_view, "field 'mQRCodeView'", TicketOrderDetailQRCodeView.class);
        target.mInfoView = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_info, "field 'mInfoView'", TicketOrderDetailInfoView.class);
        target.mContactsView = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_contacts_view, "field 'mContactsView'", TicketOrderDetailContactsView.class);
        target.mCouponDetail = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_coupon_detail_tv, "field 'mCouponDetail'", TextView.class);
        target.ticketOrderDetailNavigation = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_navigation, "field 'ticketOrderDetailNavigation'", ConstraintLayout.class);
        target.ticketOrderDetailBookingCl = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_booking_cl, "field 'ticketOrderDetailBookingCl'", ConstraintLayout.class);
        target.ticketOrderDetailBookingTitleTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_booking_title_tv, "field 'ticketOrderDetailBookingTitleTv'", TextView.class);
        // Click-only view: no activity field is assigned, so the private field here is the only
        // reference to it.
        view = Utils.findRequiredView(source, R.id.ticket_order_detail_map_navigation_tv, "method 'onViewClicked'");
        mapNavigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ticket_order_detail_rebook_btn, "method 'onViewClicked'");
        rebookBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ticket_order_detail_scenic_detail_tv, "method 'onViewClicked'");
        scenicDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ticket_order_detail_refund_rule, "method 'onViewClicked'");
        refundRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call super so these fields and listeners are still
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        TicketOrderDetailActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing, because the listener
        // fields below would already be null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is detached first, so even if a later step throws, this binding no longer
        // refers to the activity.
        this.target = null;

        target.mTitleBar = null;
        target.mPriceTv = null;
        target.mStatusTv = null;
        target.mSalesPromotionTagsTv = null;
        target.mOrderNoTv = null;
        target.mFailReason = null;
        target.mNameTv = null;
        target.mTagOne = null;
        target.mTagTwo = null;
        target.mTagThree = null;
        target.mRefundBtn = null;
        target.mLoadingView = null;
        target.mQRCodeView = null;
        target.mInfoView = null;
        target.mContactsView = null;
        target.mCouponDetail = null;
        target.ticketOrderDetailNavigation = null;
        target.ticketOrderDetailBookingCl = null;
        target.ticketOrderDetailBookingTitleTv = null;

        // Removing the listeners matters because each anonymous listener captures the activity, so
        // a view that outlives the binding would otherwise keep the activity reachable.
        failReasonView.setOnClickListener(null);
        failReasonView = null;
        refundBtnView.setOnClickListener(null);
        refundBtnView = null;
        mapNavigationView.setOnClickListener(null);
        mapNavigationView = null;
        rebookBtnView.setOnClickListener(null);
        rebookBtnView = null;
        scenicDetailView.setOnClickListener(null);
        scenicDetailView = null;
        refundRuleView.setOnClickListener(null);
        refundRuleView = null;
    }
}
