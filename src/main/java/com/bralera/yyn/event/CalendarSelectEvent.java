package com.bralera.yyn.event;

import com.bralera.yyn.ui.CalendarActivity;

public final class CalendarSelectEvent {
    public CalendarActivity.CalendarParam calendarParam;

    /**
     * The param is held by reference and the field stays publicly reassignable after construction.
     */
    public CalendarSelectEvent(CalendarActivity.CalendarParam calendarParam) {
        this.calendarParam = calendarParam;
    }

    /**
     * The same param under the name the travel line screens read (mCalendarParam).
     */
    public CalendarActivity.CalendarParam getMCalendarParam() {
        return calendarParam;
    }
}
