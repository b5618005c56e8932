/*
 * Shows one ActivityCalendarMonthView per page, with monthCount pages counted from yearStart and
 * monthStart, and all pages share one CalendarData. The constructor writes defaults into that
 * shared object. Each bind works out the page's year and month and passes them, with the selected
 * day and the first weekday, as a parameter map. It also installs a click callback that stores the
 * tapped day, informs the controller and rebinds every page. ActivityCalendarDay is the value type
 * for a day, ordered by year, then month, then day.
 */
package com.bralera.yyn.ui.special.activitycalendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 活动日历适配器: one page per month from calendarData's start month. A tapped day becomes the selected
 * day of every page and is passed to the controller.
 */
public class ActivityCalendarMonthAdapter extends RecyclerView.Adapter<ActivityCalendarMonthAdapter.MonthViewHolder> {

    private final Context context;
    private final TypedArray typedArray;
    private final ActivityCalendarController controller;
    private final ActivityCalendarView.CalendarData calendarData;
    /**
     * Read only for the current year and the first day of the week, and never moved.
     */
    private final Calendar calendar = Calendar.getInstance();

    public ActivityCalendarMonthAdapter(Context context, TypedArray typedArray, ActivityCalendarController controller,
                                        ActivityCalendarView.CalendarData calendarData) {
        this.context = context;
        this.typedArray = typedArray;
        this.controller = controller;
        this.calendarData = calendarData;
        // Zero or negative values count as unset. The defaults (current year, 12 months, today)
        // are written into the caller's CalendarData, so every other holder of it sees them too.
        if (calendarData.yearStart <= 0) {
            calendarData.yearStart = calendar.get(Calendar.YEAR);
        }
        if (calendarData.monthCount <= 0) {
            calendarData.monthCount = 12;
        }
        if (calendarData.mSelectedDay == null) {
            calendarData.mSelectedDay = ActivityCalendarUtils.getCalendarToday();
        }
    }

    @Override
    public int getItemCount() {
        return calendarData.monthCount;
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonthViewHolder(new ActivityCalendarMonthView(context, typedArray, calendarData));
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        // Page index to year and 0-based month: with monthStart 10, position 3 is month 1 of the next year.
        int year = calendarData.yearStart + (calendarData.monthStart + position) / 12;
        // The remainder is the 0-based month as in Calendar.MONTH, so 0 is January.
        int month = (calendarData.monthStart + position) % 12;
        HashMap<String, Object> params = new HashMap<>();
        params.put(ActivityCalendarMonthView.VIEW_PARAMS_YEAR, year);
        params.put(ActivityCalendarMonthView.VIEW_PARAMS_MONTH, month);
        params.put(ActivityCalendarMonthView.VIEW_PARAMS_SELECTED_DATE, calendarData.mSelectedDay);
        params.put(ActivityCalendarMonthView.VIEW_PARAMS_WEEK_START, calendar.getFirstDayOfWeek());
        // Each bind installs a fresh callback, and each callback writes to the same shared
        // CalendarData.
        holder.monthView.setMonthParams(params, (view, day) -> {
            calendarData.mSelectedDay = day;
            if (controller != null) {
                controller.onDayOfMonthSelected(day);
            }
            // Rebinds all pages, so every month page receives the new selected day.
            notifyDataSetChanged();
        });
        // Forces a redraw, since a recycled month view may still show its previous month.
        holder.monthView.invalidate();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {
        final ActivityCalendarMonthView monthView;

        MonthViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes an
            // ActivityCalendarMonthView.
            monthView = (ActivityCalendarMonthView) itemView;
            // Each month view fills the RecyclerView, so one month takes one full page.
            monthView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            monthView.setClickable(true);
        }
    }

    /**
     * A day of the calendar, identified by year, month (0-based, as in Calendar) and day of month.
     */
    public static class ActivityCalendarDay implements Serializable, Comparable<ActivityCalendarDay> {

        public int year;
        public int month;
        public int day;

        public ActivityCalendarDay() {
            // Today, taken in the default time zone.
            this(System.currentTimeMillis());
        }

        /**
         * @param timeMillis 毫秒
         */
        public ActivityCalendarDay(long timeMillis) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(timeMillis);
            setDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }

        public ActivityCalendarDay(int year, int month, int day) {
            setDay(year, month, day);
        }

        public void setDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * The day before this one.
         */
        public ActivityCalendarDay getCalendarYesterday() {
            Calendar c = Calendar.getInstance();
            // clear() zeroes the time fields so only the date is set, and add then rolls back over
            // month and year. For example, 2024-0-1 gives 2023-11-31.
            c.clear();
            c.set(year, month, day);
            c.add(Calendar.DAY_OF_MONTH, -1);
            return new ActivityCalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public int compareTo(ActivityCalendarDay other) {
            if (year != other.year) {
                // Year decides first, then month, then day, so 2023-11-31 sorts before 2024-0-1.
                return year < other.year ? -1 : 1;
            }
            if (month != other.month) {
                return month < other.month ? -1 : 1;
            }
            return Integer.compare(day, other.day);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ActivityCalendarDay)) {
                return false;
            }
            ActivityCalendarDay other = (ActivityCalendarDay) o;
            // Equal when all three fields match, which agrees with compareTo returning 0.
            return year == other.year && month == other.month && day == other.day;
        }

        @Override
        public int hashCode() {
            // Equal days hash alike. For example, 2024, 0, 5 gives (24288 + 0) * 31 + 5 = 752933.
            return (year * 12 + month) * 31 + day;
        }
    }
}
