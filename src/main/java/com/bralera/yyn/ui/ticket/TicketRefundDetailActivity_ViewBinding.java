/*
 * Connects TicketRefundDetailActivity to its layout. The constructor looks up each view by id,
 * casts it to its field type and stores it in the activity's package-visible fields. For six
 * clickable views it also installs listeners that forward taps to the activity's onViewClicked.
 * The same views are kept in private fields so that unbind can remove those listeners and then
 * clear the activity fields. unbind may run once per binding; a second call throws.
 */
package com.bralera.yyn.ui.ticket;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class TicketRefundDetailActivity_ViewBinding implements Unbinder {
    private TicketRefundDetailActivity target;
    /**
     * These six references exist only so unbind can detach their listeners; four of the six views
     * are also stored in activity fields.
     */
    private View showDetailView;
    private View refundView;
    private View refundRuleView;
    private View rebookView;
    private View scenicDetailView;
    private View mapNavigationView;

    @UiThread
    public TicketRefundDetailActivity_ViewBinding(final TicketRefundDetailActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_title_bar, "field 'mTitleBar'", TitleBar.class);
        // This view is both a field and a click source, so it is found once and then cast, and the
        // same instance receives the listener.
        View view = Utils.findRequiredView(source, R.id.ticket_refund_detail_show_detail_tv, "field 'mShowDetailTv' and method 'onViewClicked'");
        target.mShowDetailTv = Utils.castView(view, R.id.ticket_refund_detail_show_detail_tv, "field 'mShowDetailTv'", TextView.class);
        this.showDetailView = view;
        // Each listener extends DebouncingOnClickListener, which drops repeat clicks that come in
        // quick succession before calling doClick. Every listener captures the final target
        // parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSalesPromotionTagsTv = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_sales_promotion_tags_tv, "field 'mSalesPromotionTagsTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_price_tv, "field 'mPriceTv'", TextView.class);
        // mLine is declared as a plain View, so no cast is applied.
        target.mLine = Utils.findRequiredView(source, R.id.ticket_refund_detail_line, "field 'mLine'");
        target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_content_ll, "field 'mDetailLayout'", LinearLayout.class);
        target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_status_tv, "field 'mStatusTv'", TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_name_tv, "field 'mNameTv'", TextView.class);
        target.mTagOne = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_tag_one, "field 'mTagOne'", TextView.class);
        target.mTagTwo = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_tag_two, "field 'mTagTwo'", TextView.class);
        target.mTagThree = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_tag_three, "field 'mTagThree'", TextView.class);
        target.mTicketNumberTv = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_qrcode_ticket_number_two, "field 'mTicketNumberTv'", TextView.class);
        target.mDetailInfo = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_info, "field 'mDetailInfo'", TicketOrderDetailInfoView.class);
        target.mContactsView = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_contacts_view, "field 'mContactsView'", TicketOrderDetailContactsView.class);
        View view1 = Utils.findRequiredView(source, R.id.ticket_refund_detail_rebook_btn, "field 'mRebookBtn' and method 'onViewClicked'");
        target.mRebookBtn = Utils.castView(view1, R.id.ticket_refund_detail_rebook_btn, "field 'mRebookBtn'", Button.class);
        this.rebookView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ticket_refund_detail_refund_btn, "field 'mRefundBtn' and method 'onViewClicked'");
        target.mRefundBtn = Utils.castView(view2, R.id.ticket_refund_detail_refund_btn, "field 'mRefundBtn'", Button.class);
        this.refundView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mLoadingView must be bound before the activity runs initView and loadDetail, which use
        // it directly.
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.ticket_refund_detail_no_qrcode_layout = Utils.findRequiredViewAsType(source, R.id.ticket_refund_detail_no_qrcode_layout, "field 'ticket_refund_detail_no_qrcode_layout'", ConstraintLayout.class);
        target.ticket_order_refund_navigation = Utils.findRequiredViewAsType(source, R.id.ticket_order_refund_navigation, "field 'ticket_order_refund_navigation'", ConstraintLayout.class);
        // The refund-rule, map and scenic views are bound only for clicks, so only this class
        // holds them and the activity has no field for them.
        View view3 = Utils.findRequiredView(source, R.id.ticket_refund_detail_refund_rule, "method 'onViewClicked'");
        this.refundRuleView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ticket_order_detail_map_navigation_tv, "method 'onViewClicked'");
        this.mapNavigationView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ticket_order_detail_scenic_detail_tv, "method 'onViewClicked'");
        this.scenicDetailView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketRefundDetailActivity target = this.target;
        // A null target means unbind already ran. This is the guard that makes a second call
        // throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is cleared before the fields so that the binding is marked as
            // spent.
            this.target = null;
            target.mTitleBar = null;
            target.mShowDetailTv = null;
            target.mSalesPromotionTagsTv = null;
            target.mPriceTv = null;
            target.mLine = null;
            target.mDetailLayout = null;
            target.mStatusTv = null;
            target.mNameTv = null;
            target.mTagOne = null;
            target.mTagTwo = null;
            target.mTagThree = null;
            target.mTicketNumberTv = null;
            target.mDetailInfo = null;
            target.mContactsView = null;
            target.mRebookBtn = null;
            target.mRefundBtn = null;
            target.mLoadingView = null;
            target.ticket_refund_detail_no_qrcode_layout = null;
            target.ticket_order_refund_navigation = null;
            // The listeners capture the activity through target, so they are detached here so that
            // the views no longer hold a reference to it.
            this.showDetailView.setOnClickListener(null);
            this.showDetailView = null;
            this.rebookView.setOnClickListener(null);
            this.rebookView = null;
            this.refundView.setOnClickListener(null);
            this.refundView = null;
            this.refundRuleView.setOnClickListener(null);
            this.refundRuleView = null;
            this.mapNavigationView.setOnClickListener(null);
            this.mapNavigationView = null;
            this.scenicDetailView.setOnClickListener(null);
            this.scenicDetailView = null;
        }
    }
}
