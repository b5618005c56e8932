/*
 * Supplies a RecyclerView with one month view per item and turns day taps into selections. The
 * constructor fills defaults into the shared CalendarData and keeps its lists and limits in
 * fields. Each bind derives the item's year and month from its position and hands the current
 * selection to the month view. Taps are dispatched by mCalendarType: type 1 selects a range that
 * may not span busy or invalid days, type 6 selects a range without that check, and other types
 * keep one day. A finished range is expanded day by day and reported to the controller.
 */
package com.bralera.yyn.ui.view.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 日历适配器
 */
public class CalendarMonthAdapter extends RecyclerView.Adapter<CalendarMonthAdapter.MonthViewHolder> {

    /**
     * Styled attributes handed unchanged to every CalendarMonthView created in onCreateViewHolder.
     */
    private final TypedArray typedArray;

    /**
     * May be null; every callback to it is guarded by a null check.
     */
    private final CalendarController controller;

    /**
     * Built in initData; only its first day of the week is read, for the week_start drawing
     * parameter.
     */
    private Calendar calendar;

    /**
     * Range state: first set with last null means the first tap of a range has been taken, and
     * both set means a complete range. It starts as the CalendarData's own object, so changes show
     * there until resetSelection swaps in a new one.
     */
    private SelectedDays<CalendarDay> selectedDays;

    /**
     * The same list objects as in CalendarData, so later edits to those lists are seen here, but
     * assigning a new list to CalendarData is not.
     */
    private List<CalendarDay> invalidDays;

    /**
     * Days a type 1 range may not span. They are reported as CONTAIN_NO_SELECTED and checked
     * before invalidDays.
     */
    private List<CalendarDay> busyDays;

    /**
     * Days carrying their own price or tag; getSelectedRange returns these objects in place of
     * plain days with matching dates.
     */
    private List<CalendarDay> tags;

    /**
     * Price given to range days that have no entry in tags; never null after initData.
     */
    private String defaultTag;

    /**
     * Start and end tags are read once in initData and passed to each month view when it is
     * created.
     */
    private String startSelectDateTag;

    private String endSelectDateTag;

    private CalendarView.CalendarData calendarData;

    private final Context context;

    /**
     * Single selection for types other than 1 and 6; replaced on each tap and drawn as
     * selected_date.
     */
    private CalendarDay selectedDay;

    /**
     * First busy or invalid day after the range start, drawn as mNearestDay. It is null when no
     * such day follows or before any range tap.
     */
    private CalendarDay nearestDay;

    /**
     * Taken from mostDaysNum; a closing tap whose day count from the start exceeds it is refused
     * with a toast.
     */
    private int maxSelectDays;

    /**
     * 实例化对象
     *
     * @param typedArray Main attributes
     */
    public CalendarMonthAdapter(Context context, TypedArray typedArray, CalendarController controller, CalendarView.CalendarData calendarData) {
        this.context = context;
        this.typedArray = typedArray;
        this.controller = controller;
        this.calendarData = calendarData;
        // Must run after calendarData is assigned, since it writes defaults into that object and
        // reads them back.
        initData();
    }

    private void onDayClick(CalendarMonthView calendarMonthView, CalendarDay calendarDay, MotionEvent event) {
        if (controller != null) {
            // Reported for every tap, before the type-specific handling and even if the tap is
            // later refused.
            controller.onDaySelected(calendarDay);
        }
        int calendarType = calendarData.mCalendarType;
        // 区间选择
        if (calendarType == 1) {
            handleRangeSelection(calendarMonthView, calendarDay, event);
        } else if (calendarType == 6) {
            onDaySelected(calendarDay);
        } else {
            // Types other than 1 and 6 just replace the single selected day and redraw.
            selectedDay = calendarDay;
            notifyDataSetChanged();
        }
    }

    // 处理区间选择
    private void handleRangeSelection(CalendarMonthView calendarMonthView, CalendarDay calendarDay, MotionEvent event) {
        // First tap taken, second pending: this tap either moves the start or closes the range.
        if (selectedDays.getFirst() != null && selectedDays.getLast() == null) {
            // 查找最近的不可选那天
            nearestDay = findNextUnavailable(selectedDays.getFirst());
            // 两天选择是否包含不可选的后台数据
            if (hasUnavailableBetween(selectedDays.getFirst(), calendarDay, busyDays)) {
                if (controller != null) {
                    controller.onSelectFailed(CalendarController.FailEven.CONTAIN_NO_SELECTED);
                }
                // A refused tap returns before notifyDataSetChanged, so the selection is left
                // unchanged.
                return;
            }

            // Both checks are strict at both ends, so a busy or invalid day exactly on the start
            // or on the tapped day does not block the range. A tap before the start never fails
            // here, because no day can be after the start and before the tap.
            if (hasUnavailableBetween(selectedDays.getFirst(), calendarDay, invalidDays)) {
                if (controller != null) {
                    controller.onSelectFailed(CalendarController.FailEven.CONTAIN_INVALID);
                }
                return;
            }

            // A tap on or before the start does not close the range; it becomes the new start and
            // the second tap is still awaited.
            if (calendarDay.getDate().before(selectedDays.getFirst().getDate())) {
                selectedDays.setFirst(calendarDay);
            } else if (calendarDay.getDate().equals(selectedDays.getFirst().getDate())) {
                selectedDays.setFirst(calendarDay);
            } else {
                // The day count from CalendarUtils is compared against maxSelectDays; on refusal
                // nothing changes and the view is not redrawn.
                int deviation = CalendarUtils.getDaysBetween(calendarDay, selectedDays.getFirst());
                if (deviation > maxSelectDays) {
                    TipsToast.INSTANCE.show("选择的离店日期不得超过入住日期" + maxSelectDays + "天，请重新选择");
                    return;
                } else {
                    selectedDays.setLast(calendarDay);
                    if (controller != null) {
                        // getSelectedRange needs both first and last set, which holds only from
                        // here.
                        controller.onDaysSelected(getSelectedRange());
                    }
                }
            }
        } else if (selectedDays.getLast() != null) {
            // A tap after a complete range discards it and starts a new one at the tapped day.
            selectedDays.setFirst(calendarDay);
            selectedDays.setLast(null);
            nearestDay = findNextUnavailable(calendarDay);
        } else {
            // No start yet (first and last both null): the tap becomes the start.
            selectedDays.setFirst(calendarDay);
            nearestDay = findNextUnavailable(calendarDay);
        }
        // Every accepted tap redraws all months, since the range and nearestDay can affect any of
        // them.
        notifyDataSetChanged();
    }

    /**
     * Fills defaults directly into the shared CalendarData, so the caller's object is changed too.
     * A zero or negative value counts as unset, except monthStart, where only a negative one does.
     */
    private void initData() {
        calendar = Calendar.getInstance();
        if (calendarData.invalidDays == null) {
            calendarData.invalidDays = new ArrayList<>();
        }

        if (calendarData.busyDays == null) {
            calendarData.busyDays = new ArrayList<>();
        }

        if (calendarData.tags == null) {
            calendarData.tags = new ArrayList<>();
        }

        if (calendarData.selectedDays == null) {
            calendarData.selectedDays = new SelectedDays<>();
        }

        // An unset year defaults to the current year.
        if (calendarData.yearStart <= 0) {
            calendarData.yearStart = calendar.get(Calendar.YEAR);
        }

        if (calendarData.monthStart < 0) {
            // Calendar.MONTH is 0-based, so 0 is January and only a negative monthStart is unset.
            calendarData.monthStart = calendar.get(Calendar.MONTH);
        }

        // Only a negative value is changed here; it is clamped to 0.
        if (calendarData.leastDaysNum <= 0) {
            calendarData.leastDaysNum = 0;
        }

        // A zero or negative limit becomes 100 days.
        if (calendarData.mostDaysNum <= 0) {
            calendarData.mostDaysNum = 100;
        }

        // Checked after the defaults, so leastDaysNum 5 with mostDaysNum 0 passes because 5 is not
        // above 100, while leastDaysNum 120 with mostDaysNum 0 throws.
        if (calendarData.leastDaysNum > calendarData.mostDaysNum) {
            ErrorLogger.error("可选择的最小天数不能小于最大天数");
            throw new IllegalArgumentException("可选择的最小天数不能小于最大天数");
        }

        // An unset month count defaults to 12 items.
        if (calendarData.monthCount <= 0) {
            calendarData.monthCount = 12;
        }

        if (calendarData.defTag == null) {
            calendarData.defTag = "";
        }

        // Type 5 leaves mSelectedDay null; every other type gets today when it is unset.
        if (calendarData.mCalendarType != 5 && calendarData.mSelectedDay ==  null) {
            calendarData.mSelectedDay = CalendarUtils.getToday();
        }

        int least;
        least = calendarData.leastDaysNum;
        // These fields hold the same objects as calendarData, so they must be read after the
        // defaults above are filled in.
        maxSelectDays = calendarData.mostDaysNum;
        busyDays = calendarData.busyDays;
        invalidDays = calendarData.invalidDays;
        selectedDays = calendarData.selectedDays;
        tags = calendarData.tags;
        defaultTag = calendarData.defTag;
        int calendarType = calendarData.mCalendarType;
        startSelectDateTag = calendarData.startSelectDateTag;
        endSelectDateTag = calendarData.endSelectDateTag;
    }

    /**
     * 重置选择状态
     */
    public void resetSelection() {
        // Clears only the range: selectedDay and nearestDay keep their values, the new object is
        // not stored back into calendarData, and nothing is redrawn until the caller notifies.
        selectedDays = new SelectedDays<>();
    }

    @Override
    public int getItemCount() {
        // One item per month; monthCount is at least 1 after initData.
        return calendarData.monthCount;
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        final CalendarMonthView calendarMonthView = holder.calendarMonthView;
        // Position counts months from monthStart and carries into years. With monthStart 10 and
        // position 14: position % 12 is 2, (10 + 2) / 12 is 1 and 14 / 12 is 1. So year is
        // yearStart + 2, and month is (10 + 2) % 12 = 0.
        int year = calendarData.yearStart + (calendarData.monthStart + position % 12) / 12 + position / 12;
        int month = (calendarData.monthStart + position % 12) % 12;
        // A fresh map is built per bind; CalendarMonthView reads these keys, and month here is
        // 0-based like Calendar.MONTH.
        HashMap<String, Object> drawingParams = new HashMap<>();
        drawingParams.put("selected_begin_date",selectedDays.getFirst());
        drawingParams.put("selected_last_date",selectedDays.getLast());
        ErrorLogger.debug("first " + selectedDays.getFirst());
        drawingParams.put("selected_date",selectedDay);
        drawingParams.put("mNearestDay", nearestDay);
        drawingParams.put("year", year);
        drawingParams.put("month", month);
        drawingParams.put("week_start", calendar.getFirstDayOfWeek());
        calendarMonthView.setDisplayParams(drawingParams);
        calendarMonthView.invalidate();
        // Set on every bind because holders are recycled; the lambda closes over this holder's
        // view. Taps that yield no day (null) are ignored.
        calendarMonthView.setOnDayClickListener((calendarDay, event) -> {
            if (calendarDay != null) {
                onDayClick(calendarMonthView, calendarDay, event);
            }
        });
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new month view per holder; only one view type is used, so viewType is not read.
        CalendarMonthView v = new CalendarMonthView(context, typedArray, calendarData, startSelectDateTag, endSelectDateTag);
        return new MonthViewHolder(v);
    }

    /**
     * Type 6 range selection: the same two-tap flow as handleRangeSelection, but with no busy or
     * invalid check and no nearestDay update. A tap on the start day is not special-cased and goes
     * to the day-count check.
     */
    private void onDaySelected(CalendarDay calendarDay) {
        if (selectedDays.getFirst() != null && selectedDays.getLast() == null) {
            if (calendarDay.getDate().before(selectedDays.getFirst().getDate())) {
                selectedDays.setFirst(calendarDay);
            } else {
                int deviation = CalendarUtils.getDaysBetween(calendarDay, selectedDays.getFirst());
                if (deviation > maxSelectDays) {
                    TipsToast.INSTANCE.show("最多可选" + maxSelectDays + "天，请重新选择");
                    return;
                } else {
                    selectedDays.setLast(calendarDay);
                    if (controller != null) {
                        controller.onDaysSelected(getSelectedRange());
                    }
                }
            }
        } else if (selectedDays.getLast() != null) {
            selectedDays.setFirst(calendarDay);
            selectedDays.setLast(null);
        } else {
            selectedDays.setFirst(calendarDay);
        }
        notifyDataSetChanged();
    }
    /**
     * Builds the reported range with as many entries as daysBetween counts. The start is the
     * selected object itself. Each later day, up to and including the end, is taken from tags when
     * one matches, otherwise it is a new CalendarDay priced with defaultTag. For a start on the
     * 3rd and an end on the 5th, daysBetween gives 3, the loop runs for i = 1 and 2, and the list
     * holds the 3rd, 4th and 5th.
     */
    private List<CalendarDay> getSelectedRange() {
        List<CalendarDay> rangeList = new ArrayList<>();
        CalendarDay startDay = selectedDays.getFirst();
        CalendarDay endDay = selectedDays.getLast();
        rangeList.add(startDay);
        int deviation = daysBetween(startDay, endDay);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDay.getDate());
        for (int i = 1; i < deviation; ++i) {
            // Calendar is lenient by default, so day 31 plus 1 rolls into the next month's first
            // day when the field is next read.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
            CalendarDay day = new CalendarDay(calendar);
            boolean hasContain = false;
            // Linear scan of tags for each day; matching uses compareTo, so only year, month and
            // day count.
            for (CalendarDay temp : tags) {
                if (day.compareTo(temp) == 0) {
                    rangeList.add(temp);
                    hasContain = true;
                    break;
                }
            }
            if (!hasContain) {
                day.setPrice(defaultTag);
                rangeList.add(day);
            }
        }
        return rangeList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Merges busy and invalid days into a new list and sorts it with compareTo, leaving the shared
     * lists in their order. Returns the earliest day strictly after the given one, or null if
     * there is none, including when both lists are empty.
     */
    private CalendarDay findNextUnavailable(CalendarDay calendarDay) {
        List<CalendarDay> tempAllList = new ArrayList<>();
        tempAllList.addAll(busyDays);
        tempAllList.addAll(invalidDays);
        Collections.sort(tempAllList);
        for (CalendarDay temp : tempAllList) {
            if (calendarDay.compareTo(temp) < 0) {
                return temp;
            }
        }
        return null;
    }

    /**
     * True if any listed day lies strictly after first and strictly before last, comparing the
     * midnight instants from getDate. If last is not after first, no day can qualify.
     */
    private boolean hasUnavailableBetween(CalendarDay first, CalendarDay last, List<CalendarDay> unavailableList) {
        Date firstDate = first.getDate();
        Date lastDate = last.getDate();
        for (CalendarDay temp : unavailableList) {
            if (temp.getDate().after(firstDate) && temp.getDate().before(lastDate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inclusive day count: a start and end on the same date give 1. Rounding the millisecond
     * difference absorbs a 23- or 25-hour day at a daylight-saving change: 23 hours is 0.96 days,
     * which rounds to 1, and adding 1 gives 2.
     */
    private int daysBetween(CalendarDay start, CalendarDay end) {
        Date fromDate = start.getDate();
        Date toDate = end.getDate();
        long from = fromDate.getTime();
        long to = toDate.getTime();
        long durations = Math.round((to - from) / (60 * 60 * 24 * 1000.0));
        return Integer.valueOf(String.valueOf(durations)) + 1;
    }

    /**
     * Wraps the CalendarMonthView; itemView must be that type or the cast throws
     * ClassCastException.
     */
    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        final CalendarMonthView calendarMonthView;

        public MonthViewHolder(View itemView) {
            super(itemView);
            this.calendarMonthView = (CalendarMonthView) itemView;
            this.calendarMonthView.setLayoutParams(
                    new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            AbsListView.LayoutParams.MATCH_PARENT));
            this.calendarMonthView.setClickable(true);
        }
    }

    /**
     * A calendar date held as year, 0-based month (as Calendar.MONTH) and day of month, with
     * optional price, tag and count strings. The calendar field is only a scratch instance,
     * created lazily and reset by each method that uses it. Comparison and equality look only at
     * year, month and day.
     */
    public static class CalendarDay implements Parcelable, Comparable<CalendarDay> {

        public int day;
        public int month;
        public int year;
        private Calendar calendar;
        private String price;
        private String tag;
        private String count;

        public CalendarDay() {
            // 初始为当前系统日期
            setTime(System.currentTimeMillis());
        }

        /**
         * Copies the date fields only; the given Calendar is not kept.
         */
        public CalendarDay(Calendar calendar) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        public CalendarDay(Calendar calendar, String price) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            this.price = price;
        }

        public CalendarDay(long date) {
            setTime(date);
        }

        /**
         * month is 0-based here too; the values are stored as given, without range checks.
         */
        public CalendarDay(int year, int month, int day) {
            setDay(year, month, day);
        }

        /**
         * Whole days from today to end, or 0 if either is null. Both Calendars keep the current
         * time of day, so the millisecond difference is truncated to days. The end is then moved
         * back by that count plus one; landing on today's day of month means the truncation fell a
         * day short, so 1 is added. For example, a two-day span containing a 23-hour day gives
         * count 1, and moving back 2 days lands on today, so 2 is returned.
         */
        public static int getTimeDistance(CalendarDay today, CalendarDay end) {
            if (today == null || end == null) {
                return 0;
            }

            Calendar c_day1 = Calendar.getInstance();
            c_day1.set(today.year, today.month, today.day);

            Calendar c_day2 = Calendar.getInstance();
            c_day2.set(end.year, end.month, end.day);

            long time = c_day1.getTime().getTime();
            int count = (int) ((c_day2.getTime().getTime() - time) / (24 * 3600 * 1000));
            c_day2.add(Calendar.DATE, -count);
            c_day2.add(Calendar.DATE, -1);

            int c = 0;
            if (c_day1.get(Calendar.DAY_OF_MONTH) == c_day2.get(Calendar.DAY_OF_MONTH)) {
                c++;
            }

            return count + c;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. If the Calendar cannot be
         * read, the error is logged and calendar stays null, to be recreated on first use.
         */
        protected CalendarDay(Parcel in) {
            try {
                calendar = (Calendar) in.readSerializable();
            } catch (Exception e) {
                ErrorLogger.error(e);
            }
            day = in.readInt();
            month = in.readInt();
            year = in.readInt();
            price = in.readString();
            tag = in.readString();
            count = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor's read order.
            dest.writeSerializable(calendar);
            dest.writeInt(day);
            dest.writeInt(month);
            dest.writeInt(year);
            dest.writeString(price);
            dest.writeString(tag);
            dest.writeString(count);
        }

        public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
            @Override
            public CalendarDay createFromParcel(Parcel in) {
                return new CalendarDay(in);
            }

            @Override
            public CalendarDay[] newArray(int size) {
                return new CalendarDay[size];
            }
        };

        /**
         * Sets the scratch calendar to the instant and copies its local year, month and day.
         */
        private void setTime(long timeInMillis) {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.setTimeInMillis(timeInMillis);
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        /**
         * 返回当前日期是否在某一特定日期之后
         */
        public boolean after(Object o) {
            // Relies on compareTo returning exactly 1 for a later date, which it does; anything
            // that is not a CalendarDay, including null, gives false.
            if (o instanceof CalendarDay) {
                return compareTo((CalendarDay) o) == 1;
            } else {
                return false;
            }
        }

        /**
         * 返回当前日期是否在某一特定日期之前
         */
        public boolean before(Object o) {
            return o instanceof CalendarDay && (compareTo((CalendarDay) o) == -1);
        }

        /**
         * 日期是否相同
         */
        @Override
        public boolean equals(Object o) {
            // Equal when year, month and day match; price, tag and count are ignored. null gives
            // false rather than the exception compareTo throws.
            return o instanceof CalendarDay && (compareTo((CalendarDay) o) == 0);
        }

        /**
         * Zero-padded, with month shifted to 1-based: month 0 and day 7 give year-01-07.
         */
        public String getCalendarDay() {
            return year + "-" + ((month + 1 < 10) ? "0" + (month + 1) : (month + 1)) + "-" + ((day < 10) ? "0" + day : day);
        }

        public String getCalendarMonthDay() {
            return ((month + 1 < 10) ? "0" + (month + 1) : (month + 1)) + "-" + ((day < 10) ? "0" + day : day);
        }

        /**
         * Clears the scratch calendar so no time of day carries over, then adds one day, rolling
         * over month and year ends. The returned object gets its own fields and does not share the
         * calendar.
         */
        public CalendarDay getCalendarTomorrow() {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.clear();
            calendar.set(year, month, day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return new CalendarDay(calendar);
        }

        public CalendarDay getCalendarYesterday() {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.clear();
            calendar.set(year, month, day);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            return new CalendarDay(calendar);
        }

        public String getCalendarZhMonthDay() {
            return ((month + 1 < 10) ? "0" + (month + 1) : (month + 1)) + "月" + ((day < 10) ? "0" + day : day) + "日";
        }

        public String getCount() {
            return FormatUtils.nullToEmpty(count);
        }

        /**
         * Midnight local time of this date. Calendar.getTime returns a new Date, so later reuse of
         * the scratch calendar does not change it.
         */
        public Date getDate() {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }

            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        public CalendarDay getLastValidCalendarDay() {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.clear();
            calendar.set(year, month, day);
            // 90 days later, rolling over months and years.
            calendar.add(Calendar.DAY_OF_MONTH, 90);
            return new CalendarDay(calendar);
        }

        public String getPrice() {
            return FormatUtils.nullToEmpty(price);
        }

        public String getTag() {
            return FormatUtils.nullToEmpty(tag);
        }

        /**
         * Labels today and tomorrow specially. Otherwise it looks up the short weekday name in
         * Locale.CHINA symbols by DAY_OF_WEEK, whose values 1 (Sunday) to 7 match that array's
         * indexes, and converts it through CalendarUtils.toChineseWeekday.
         */
        public String getWeekLabel() {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.clear();
            calendar.setTimeInMillis(System.currentTimeMillis());
            if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH)
                    && day == calendar.get(Calendar.DAY_OF_MONTH)) {
                return "今天";
            } else {
                // Moves now forward a day, so this test matches tomorrow, including across month
                // and year ends.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH)
                        && day == calendar.get(Calendar.DAY_OF_MONTH)) {
                    return "明天";
                } else {
                    DateFormatSymbols weekSymbols = new DateFormatSymbols(Locale.CHINA);
                    calendar.clear();
                    calendar.set(year, month, day);
                    int num = calendar.get(Calendar.DAY_OF_WEEK);
                    return CalendarUtils.toChineseWeekday(weekSymbols.getShortWeekdays()[num].toUpperCase(Locale.getDefault()));
                }
            }
        }

        /**
         * Only checks signs; a day past the end of its month, or a month above 11, still passes.
         */
        public boolean isValid() {
            return year > 0 && month >= 0 && day > 0;
        }

        // 将参数的信息拷贝到当前对象中
        public void set(CalendarDay date) {
            // Copies only the date; price, tag and count stay as they were.
            year = date.year;
            month = date.month;
            day = date.day;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        @Override
        public String toString() {
            // month is printed as stored, 0-based.
            return
                    "{ year: " + year +
                            ", month: " + month +
                            ", day: " + day + " }";
        }

        @Override
        public int compareTo(CalendarDay o1) {
            if (o1 == null) {
                throw new IllegalArgumentException("被比较的日期不能是null");
            } else {
                if (year == o1.year && month == o1.month && day == o1.day) {
                    return 0;
                } else {
                    // Compares year, then month, then day; the result is always -1, 0 or 1, which
                    // after and before depend on.
                    if (year < o1.year || year == o1.year && month < o1.month || year == o1.year && month == o1.month && day < o1.day) {
                        return -1;
                    }
                    return 1;
                }
            }
        }
    }

    /**
     * Two-slot holder for a range; which slots are null encodes the selection stage used by the
     * adapter's tap handling.
     */
    public static class SelectedDays<K> implements Serializable {
        private static final long serialVersionUID = 4700506933324008325L;
        private K first;
        private K last;

        public SelectedDays() {
        }

        public K getFirst() {
            return first;
        }

        public K getLast() {
            return last;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public void setLast(K last) {
            this.last = last;
        }

        public SelectedDays(K first, K last) {
            this.first = first;
            this.last = last;
        }
    }
}
