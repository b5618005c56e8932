/*
 * Binds views of a ticket-order layout into fields of a TicketOrderFreeTravelActivity and routes
 * taps on four views to the activity's onViewClicked. The constructor looks up each required view
 * under the source view, casts it to the field's type and stores it on the activity, while keeping
 * its own references to the clickable views. unbind reverses this: it nulls the activity's view
 * fields, detaches the listeners and drops the kept references, and it may run only once per
 * binding.
 */
package com.bralera.yyn.ui.ticket;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.ticket.view.TicketOrderCalendarView;
import com.bralera.yyn.ui.ticket.view.TicketTagView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class TicketOrderFreeTravelActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set in the constructor and nulled by unbind, which uses the null
     * to detect a second call.
     */
    private TicketOrderFreeTravelActivity target;

    /**
     * Clickable views kept here only so unbind can remove their listeners; the activity has no
     * fields for the notice, add and reduce views.
     */
    private View noticeView;
    private View addView;
    private View reduceView;
    private View selectView;

    @UiThread
    public TicketOrderFreeTravelActivity_ViewBinding(final TicketOrderFreeTravelActivity activity, View source) {
        this.target = activity;

        // Each lookup throws an exception naming the quoted field if the id is absent, so the
        // layout must contain every id bound here.
        activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ticket_order_title_bar, "field 'mTitleBar'", TitleBar.class);
        activity.mNameTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_name_tv, "field 'mNameTv'", TextView.class);
        activity.mPriceTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_price_tv, "field 'mPriceTv'", TextView.class);
        activity.mTagView = Utils.findRequiredViewAsType(source, R.id.ticket_order_tag_view, "field 'mTagView'", TicketTagView.class);
        activity.mCalendar = Utils.findRequiredViewAsType(source, R.id.ticket_order_calendar_layout, "field 'mCalendar'", TicketOrderCalendarView.class);
        activity.mRootView = Utils.findRequiredViewAsType(source, R.id.ticket_order_root_view, "field 'mRootView'", RelativeLayout.class);
        activity.mTicketNumberContentTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_ticket_number_content_tv, "field 'mTicketNumberContentTv'", TextView.class);
        activity.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ticket_order_loading_view, "field 'mLoadingView'", LoadingView.class);
        activity.mScrollView = Utils.findRequiredViewAsType(source, R.id.ticket_order_scroll_view, "field 'mScrollView'", NestedScrollView.class);

        // The select view is both a field and a click target, so it is looked up once and then
        // cast for the field.
        View view = Utils.findRequiredView(source, R.id.ticket_order_ticket_select_tv, "field 'mSelectTv' and method 'onViewClicked'");
        activity.mSelectTv = Utils.castView(view, R.id.ticket_order_ticket_select_tv, "field 'mSelectTv'", TextView.class);
        selectView = view;
        // Debouncing listeners keep quick repeated taps from each reaching onViewClicked; the
        // tapped view is passed on so the activity can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        // The notice, add and reduce views only get listeners, so they are looked up without a
        // type cast.
        view = Utils.findRequiredView(source, R.id.ticket_order_notice_tv, "method 'onViewClicked'");
        noticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ticket_order_ticket_number_add_tv, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ticket_order_ticket_number_reduce_tv, "method 'onViewClicked'");
        reduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the bound views and click listeners.
     */
    @CallSuper
    @Override
    public void unbind() {
        TicketOrderFreeTravelActivity activity = this.target;

        // A null target means unbind already ran, so a second call throws instead of touching the
        // nulled references below.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        activity.mTitleBar = null;
        activity.mNameTv = null;
        activity.mPriceTv = null;
        activity.mTagView = null;
        activity.mCalendar = null;
        activity.mRootView = null;
        activity.mTicketNumberContentTv = null;
        activity.mLoadingView = null;
        activity.mScrollView = null;
        activity.mSelectTv = null;

        // Each listener is detached before its reference is dropped, since the listener holds the
        // activity and would otherwise keep calling into it.
        selectView.setOnClickListener(null);
        selectView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
        addView.setOnClickListener(null);
        addView = null;
        reduceView.setOnClickListener(null);
        reduceView = null;
    }
}
