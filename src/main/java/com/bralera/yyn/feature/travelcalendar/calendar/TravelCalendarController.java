/*
 * Callback through which the travel calendar reports a selected day.
 */
package com.bralera.yyn.feature.travelcalendar.calendar;

public interface TravelCalendarController {

    void onDayOfMonthSelected(TravelCalendarMonthAdapter.TravelCalendarDay day);
}
