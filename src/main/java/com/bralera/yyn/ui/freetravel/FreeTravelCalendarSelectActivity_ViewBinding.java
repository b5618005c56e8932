/*
 * Binds FreeTravelCalendarSelectActivity to its layout for ButterKnife. The constructor assigns
 * the title bar, the date label and the calendar view, and sends debounced clicks on the next
 * button to onViewClicked. unbind releases those fields and the listener once, and throws if it is
 * called again.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.calendar.CalendarView;

public class FreeTravelCalendarSelectActivity_ViewBinding implements Unbinder {
    private FreeTravelCalendarSelectActivity target;
    private View nextView;

    @UiThread
    public FreeTravelCalendarSelectActivity_ViewBinding(final FreeTravelCalendarSelectActivity freeTravelCalendarSelectActivity, View view) {
        this.target = freeTravelCalendarSelectActivity;
        freeTravelCalendarSelectActivity.mActivityFreeTravelCalendarSelectTitleBar = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_calendar_select_title_bar, "field 'mActivityFreeTravelCalendarSelectTitleBar'", TitleBar.class);
        freeTravelCalendarSelectActivity.mActivityFreeTravelCalendarSelectTxt = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_calendar_select_txt, "field 'mActivityFreeTravelCalendarSelectTxt'", TextView.class);
        // The lookup checks the view's type as well as its presence, so a layout element of
        // another class fails here instead of at first use.
        freeTravelCalendarSelectActivity.mActivityFreeTravelCalendarSelectCalendarView = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_calendar_select_calendarView, "field 'mActivityFreeTravelCalendarSelectCalendarView'", CalendarView.class);
        View next = Utils.findRequiredView(view, R.id.activity_free_travel_calendar_select_next, "method 'onViewClicked'");
        nextView = next;
        // The listener drops the clicked view because onViewClicked takes no arguments.
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                freeTravelCalendarSelectActivity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the "still bound" flag. It is nulled first, so a second call reaches
        // the throw.
        FreeTravelCalendarSelectActivity freeTravelCalendarSelectActivity = this.target;
        if (freeTravelCalendarSelectActivity != null) {
            this.target = null;
            freeTravelCalendarSelectActivity.mActivityFreeTravelCalendarSelectTitleBar = null;
            freeTravelCalendarSelectActivity.mActivityFreeTravelCalendarSelectTxt = null;
            freeTravelCalendarSelectActivity.mActivityFreeTravelCalendarSelectCalendarView = null;
            this.nextView.setOnClickListener(null);
            this.nextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
