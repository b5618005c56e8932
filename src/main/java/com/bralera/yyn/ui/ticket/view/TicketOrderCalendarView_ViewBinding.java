/*
 * Connects the fields of TicketOrderCalendarView to child views found by id under the source view,
 * and routes taps on the three slot layouts to its onViewClicked. unbind reverses this by clearing
 * the target's fields and removing the click listeners, and may run only once.
 */
package com.bralera.yyn.ui.ticket.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TicketOrderCalendarView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private TicketOrderCalendarView target;

    /**
     * The three clickable layouts are kept so unbind can remove their listeners.
     */
    private View timeOneView;
    private View timeTwoView;
    private View timeMoreView;

    @UiThread
    public TicketOrderCalendarView_ViewBinding(TicketOrderCalendarView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.mTimeMoreTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_more_title_tv, "field 'mTimeMoreTv'", TextView.class);
        target.mTimeMorePriceTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_more_price_tv, "field 'mTimeMorePriceTv'", TextView.class);
        target.mTimeTwoTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_two_tv, "field 'mTimeTwoTv'", TextView.class);
        target.mTimeTwoPriceTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_two_price_tv, "field 'mTimeTwoPriceTv'", TextView.class);
        target.mTimeOneTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_one_tv, "field 'mTimeOneTv'", TextView.class);
        target.mTimeOnePriceTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_one_price_tv, "field 'mTimeOnePriceTv'", TextView.class);


        // The same found view serves as both the layout field and the click source, so the field
        // and the listener always refer to one view.
        View view = Utils.findRequiredView(source, R.id.ticket_order_time_one_ll, "field 'mTimeOneLayout' and method 'onViewClicked'");
        target.mTimeOneLayout = Utils.castView(view, R.id.ticket_order_time_one_ll, "field 'mTimeOneLayout'", ConstraintLayout.class);
        timeOneView = view;
        // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
        // handled, which guards against double taps opening the calendar twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ticket_order_time_two_ll, "field 'mTimeTwoLayout' and method 'onViewClicked'");
        target.mTimeTwoLayout = Utils.castView(view, R.id.ticket_order_time_two_ll, "field 'mTimeTwoLayout'", ConstraintLayout.class);
        timeTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ticket_order_time_more_ll, "field 'mTimeMoreLayout' and method 'onViewClicked'");
        target.mTimeMoreLayout = Utils.castView(view, R.id.ticket_order_time_more_ll, "field 'mTimeMoreLayout'", ConstraintLayout.class);
        timeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mMoreArrow = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_more_arrow, "field 'mMoreArrow'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TicketOrderCalendarView target = this.target;
        // A second unbind finds target null and throws instead of clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer holds the view even if a later step
        // fails.
        this.target = null;

        target.mTimeMoreTv = null;
        target.mTimeMorePriceTv = null;
        target.mTimeTwoTv = null;
        target.mTimeTwoPriceTv = null;
        target.mTimeOneTv = null;
        target.mTimeOnePriceTv = null;
        target.mTimeOneLayout = null;
        target.mTimeTwoLayout = null;
        target.mTimeMoreLayout = null;
        target.mMoreArrow = null;

        // Removing the listeners drops the anonymous classes that hold target, so the view is not
        // kept alive through its own children.
        timeOneView.setOnClickListener(null);
        timeOneView = null;
        timeTwoView.setOnClickListener(null);
        timeTwoView = null;
        timeMoreView.setOnClickListener(null);
        timeMoreView = null;
    }
}
