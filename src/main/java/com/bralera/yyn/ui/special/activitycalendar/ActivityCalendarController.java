/*
 * Declares one callback that receives the calendar day picked from a month.
 */
package com.bralera.yyn.ui.special.activitycalendar;

public interface ActivityCalendarController {
    void onDayOfMonthSelected(ActivityCalendarMonthAdapter.ActivityCalendarDay calendarDay);
}
