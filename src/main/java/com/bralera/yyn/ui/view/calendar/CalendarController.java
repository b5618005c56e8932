/*
 * Callbacks through which a calendar reports one chosen day, a list of chosen days, or a failed
 * selection tagged with a FailEven reason.
 */
package com.bralera.yyn.ui.view.calendar;

import java.util.List;

public interface CalendarController {

    void onDaySelected(CalendarMonthAdapter.CalendarDay calendarDay);

    void onDaysSelected(List<CalendarMonthAdapter.CalendarDay> selectedDays);

    void onSelectFailed(FailEven failEven);

    enum FailEven {
        CONTAIN_NO_SELECTED,
        CONTAIN_INVALID,
        NO_REACH_LEAST_DAYS,
        NO_REACH_MOST_DAYS,
        END_MT_START
    }
}
