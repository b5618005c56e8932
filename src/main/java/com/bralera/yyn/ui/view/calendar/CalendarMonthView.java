/*
 * Draws one month of a calendar as a grid on a canvas and turns taps on that grid into day-click
 * callbacks. The constructor reads colors, sizes and flags from the typed array and keeps the day
 * lists from the calendar data. setDisplayParams then fixes the month, year, selection and week
 * start, and derives the first-column offset, day count and row count. onMeasure, every drawing
 * routine and getDayAt depend on those values, so setDisplayParams must run before the view is
 * measured or drawn. onDraw draws the title, then picks one cell routine by mCalendarType, and
 * each routine changes the shared Paint objects and reUsedCellDay for every cell. onTouchEvent
 * maps a finger-up point back to a day, filters out unavailable days for the current type and
 * hands the rest to dispatchDayClick, which calls the registered OnDayClickListener.
 */
package com.bralera.yyn.ui.view.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter.CalendarDay;
import com.bralera.yyn.utils.DisplayUtil;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Draws everything itself with Canvas calls and has no child views; the grid origin is always
 * HEADER_HEIGHT + headerPadding below the top edge.
 */
class CalendarMonthView extends View {
    /**
     * Only the starting value of rowHeight; the constructor always replaces rowHeight with a sixth
     * of the configured height, or with 54dp for type 6.
     */
    private static int DEFAULT_ROW_HEIGHT = 32;
    /**
     * Gap in pixels between the title band and the first week row; added to HEADER_HEIGHT by
     * onMeasure, getDayAt and every drawing routine.
     */
    private static int headerPadding = 20;
    /**
     * These sizes are static, so all instances share them and each constructor call overwrites
     * them. For every type except 6, onDraw also reassigns dayRadius to half a column width before
     * drawing.
     */
    private static int dayRadius;
    private static int dayTextSize;
    private static int tagTextSize;
    private static int bubbleTextSize;
    private static int HEADER_HEIGHT;
    private static int monthTextSize;
    private int busyColor;
    private String fontFamily;

    private int normalDayColor;
    private int monthTextColor;
    private int dayTextColor;
    private int tagTextColor;
    private int pastDayTextColor;
    private int selectedDayBgColor;
    private int singleSelectedBgColor;
    private int selectedRangeTextColor;
    private int bubbleBgColor;
    private int selectedTextColor;

    private int secondaryTagColor;
    private int invalidDayTextColor;
    /**
     * When true, the past-day graying in the drawing routines and the past-day checks in
     * dispatchDayClick are skipped.
     */
    private final Boolean allowPastDates;
    private Paint monthPaint;
    private Paint rangePaint;
    private Paint busyPaint;
    private Paint tagPaint;
    private Paint dayPaint;
    private Paint tagTextPaint;
    private Paint bubblePaint;
    private Paint bubbleBgPaint;
    /**
     * Reused by setDisplayParams, which moves it to the first of the displayed month; getTitle
     * later formats that same instant.
     */
    private final Calendar calendar;
    /**
     * Snapshot taken once in the constructor; every today, past and before-today test compares
     * against this value, including its hour.
     */
    private final Time today;
    private List<CalendarDay> invalidDays;
    private List<CalendarDay> busyDays;
    private List<CalendarDay> tags;
    /**
     * Text drawn under days that have no tag entry, and the price given to untagged days returned
     * by getDayAt.
     */
    private String defaultTag = "";
    private boolean hasToday = false;
    /**
     * Day of the displayed month that equals today, or -1 when the month does not contain today;
     * only read together with hasToday.
     */
    private int todayDay = -1;
    /**
     * A Calendar day-of-week constant (SUNDAY is 1 through SATURDAY is 7), the weekday shown in
     * the first column.
     */
    private int weekStart = Calendar.SUNDAY;
    private int daysPerWeek = 7;
    private int rowHeight = DEFAULT_ROW_HEIGHT;
    private int weekRows;
    private int viewWidth; // View width
    /**
     * Width of one column, set in onSizeChanged; the band helpers extend half of it to either side
     * of a day center.
     */
    private int cellWidth;
    private int daysInMonth;
    /**
     * Zero-based month as used by Calendar.MONTH; getDayAt rejects values outside 0..11.
     */
    private int displayMonth;
    private int displayYear;
    /**
     * Calendar.DAY_OF_WEEK of the first of the displayed month, combined with weekStart by
     * getFirstDayOffset.
     */
    private int firstDayOfMonth = 0;
    private int bubbleTextColor;
    private CalendarDay mSelectedDay;
    private CalendarDay rangeBeginDay;
    private CalendarDay rangeLastDay;
    private int mHorizontalPadding = 0;
    private String mBeginLabel;
    private String mEndLabel;
    /**
     * Day that rangeBeginDay/rangeLastDay logic and onTouchEvent treat as selectable even when it
     * is in busyDays or invalidDays.
     */
    private CalendarDay mNearestDay;
    /**
     * One instance reset with setDay for every cell, so the drawing loops compare each cell
     * without creating a CalendarDay per day; it must not be handed out, because the next cell
     * overwrites it.
     */
    private CalendarDay reUsedCellDay;
    /**
     * Holds the result of the latest findTag or findBusyDay lookup made while drawing.
     */
    private CalendarDay cellDay;
    private OnDayClickListener listener;

    /**
     * Selects the drawing routine in onDraw and the tap filtering in onTouchEvent and
     * dispatchDayClick; the code branches on 1, 3, 4, 5 and 6, and any other value uses
     * drawDefaultCells.
     */
    private int mCalendarType;

    /**
     * Attributes are read by literal index, so each index must match that attribute's position in
     * the array the caller obtained; the resource value is the fallback when an attribute is
     * absent. The day lists are stored as references to the calendar data's lists, and the drawing
     * loops iterate invalidDays, busyDays and tags without null checks, so those three must be
     * non-null.
     */
    public CalendarMonthView(Context context, TypedArray typedArray, CalendarView.CalendarData mCalendarData, String mBeginLabel, String mEndLabel) {
        super(context);
        final Resources res = context.getResources();
        // Read typedArray data
        fontFamily = res.getString(R.string.sans_serif);
        normalDayColor = typedArray.getColor(4,
                res.getColor(R.color.calendar_normal_day));
        monthTextColor = typedArray.getColor(14,
                res.getColor(R.color.calendar_month_text));
        dayTextColor = typedArray.getColor(7,
                res.getColor(R.color.calendar_normal_day));
        tagTextColor = typedArray.getColor(13,
                res.getColor(R.color.calendar_tag_text));
        pastDayTextColor = typedArray.getColor(8,
                res.getColor(R.color.calendar_previous_day_text));
        selectedDayBgColor = typedArray.getColor(9,
                res.getColor(R.color.calendar_select_day_backgroud));
        singleSelectedBgColor = typedArray.getColor(11,
                res.getColor(R.color.calendar_single_select_day_backgroud));
        selectedRangeTextColor = typedArray.getColor(10,
                res.getColor(R.color.calendar_select_day_text));
        bubbleBgColor = typedArray.getColor(10,
                res.getColor(R.color.calendar_bubble_bg_color));
        selectedTextColor = typedArray.getColor(12,
                res.getColor(R.color.calendar_single_selected_day_text));
        busyColor = typedArray.getColor(2, Color.GRAY);
        secondaryTagColor = typedArray.getColor(5, Color.GRAY);
        invalidDayTextColor = typedArray.getColor(3,
                res.getColor(R.color.calendar_invalid_day_text));
        typedArray.getColor(6,
                res.getColor(R.color.calendar_invalid_day_text));
        dayTextSize = typedArray.getDimensionPixelSize(27,
                res.getDimensionPixelSize(R.dimen.calendar_text_size_day));
        tagTextSize = typedArray.getDimensionPixelSize(28,
                res.getDimensionPixelSize(R.dimen.calendar_text_size_tag));
        monthTextSize = typedArray.getDimensionPixelSize(29,
                res.getDimensionPixelSize(R.dimen.calendar_text_size_month));
        // Height of the title band above the grid; static like the text sizes, so it is shared by
        // every instance.
        HEADER_HEIGHT = typedArray.getDimensionPixelOffset(16,
                res.getDimensionPixelOffset(R.dimen.calendar_header_height));
        bubbleTextSize = typedArray.getDimensionPixelSize(28,
                res.getDimensionPixelSize(R.dimen.calendar_text_size_bubble));
        bubbleTextColor = typedArray.getColor(12,
                res.getColor(R.color.calendar_single_selected_day_text));
        // Type 6 falls back to the month text size dimension as its circle radius; for other types
        // this value is replaced in onDraw.
        dayRadius = typedArray.getDimensionPixelSize(19,
                mCalendarData.mCalendarType == 6 ? res.getDimensionPixelOffset(R.dimen.calendar_text_size_month)
                        : res.getDimensionPixelOffset(R.dimen.calendar_selected_day_radius));
        // Space left for the grid once the title band is removed, divided over six rows, the most
        // any month needs. For example, a 300 px calendar with a 40 px header and the 20 px
        // padding gives 240 / 6 = 40 px per row. An offset of 6 with 31 days fills 37 cells, which
        // is six rows.
        int maxRowHeight = typedArray.getDimensionPixelSize(0,
                res.getDimensionPixelOffset(R.dimen.calendar_height)) - (HEADER_HEIGHT + headerPadding);
        rowHeight = maxRowHeight / 6;
        // Type 6 uses a fixed 54dp row height instead, so its total height no longer follows the
        // configured calendar height.
        if(mCalendarData.mCalendarType == 6){
            rowHeight = (int) DisplayUtil.dpToPixelsFloat(54);
        }
        allowPastDates = typedArray.getBoolean(15, false);
        monthPaint = new Paint();
        if(mCalendarData.mCalendarType != 6)
            monthPaint.setFakeBoldText(true);
        monthPaint.setAntiAlias(true);
        monthPaint.setTextSize(monthTextSize);
        monthPaint.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        monthPaint.setColor(monthTextColor);
        // Center alignment means the x passed to drawText is the middle of the title; drawTitle
        // compensates for that in the non-6 layout.
        monthPaint.setTextAlign(Paint.Align.CENTER);
        monthPaint.setStyle(Style.FILL);

        rangePaint = new Paint();
        rangePaint.setFakeBoldText(true);
        rangePaint.setAntiAlias(true);
        rangePaint.setColor(selectedDayBgColor);
        rangePaint.setTextAlign(Paint.Align.CENTER);
        rangePaint.setStyle(Style.FILL);
        // Half transparency (alpha 128 of 255) for the range fill in every type except 6, which
        // keeps the color fully opaque.
        if(mCalendarData.mCalendarType != 6){
            rangePaint.setAlpha(128);
        }
        busyPaint = new Paint();
        busyPaint.setFakeBoldText(true);
        busyPaint.setAntiAlias(true);
        busyPaint.setColor(busyColor);
        busyPaint.setTextSize(tagTextSize);
        busyPaint.setTextAlign(Paint.Align.CENTER);
        busyPaint.setStyle(Style.FILL);
        if(mCalendarData.mCalendarType != 6){
            busyPaint.setAlpha(128);
        }
        tagPaint = new Paint();
        tagPaint.setFakeBoldText(true);
        tagPaint.setAntiAlias(true);
        tagPaint.setColor(secondaryTagColor);
        tagPaint.setTextSize(tagTextSize);
        tagPaint.setTextAlign(Paint.Align.CENTER);
        tagPaint.setStyle(Style.FILL);
        if(mCalendarData.mCalendarType != 6){
            rangePaint.setAlpha(128);
        }
        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setColor(dayTextColor);
        dayPaint.setTextSize(dayTextSize);
        dayPaint.setStyle(Style.FILL);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setFakeBoldText(false);

        tagTextPaint = new Paint();
        tagTextPaint.setAntiAlias(true);
        tagTextPaint.setColor(tagTextColor);
        tagTextPaint.setTextSize(tagTextSize);
        tagTextPaint.setStyle(Style.FILL);
        tagTextPaint.setTextAlign(Paint.Align.CENTER);
        tagTextPaint.setFakeBoldText(false);
        
        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setColor(bubbleTextColor);
        bubblePaint.setTextSize(bubbleTextSize);
        bubblePaint.setStyle(Style.FILL);
        bubblePaint.setFakeBoldText(false);

        bubbleBgPaint = new Paint();
        bubbleBgPaint.setAntiAlias(true);
        bubbleBgPaint.setColor(bubbleBgColor);
        bubbleBgPaint.setStyle(Style.FILL);
        bubbleBgPaint.setTextAlign(Paint.Align.CENTER);
        bubbleBgPaint.setFakeBoldText(false);

        // Calendar.getInstance uses the default time zone and locale; the locale's first weekday
        // is used when no week_start is passed.
        calendar = Calendar.getInstance();
        today = new Time(Time.getCurrentTimezone());
        today.setToNow();

        this.invalidDays = mCalendarData.invalidDays;
        this.busyDays = mCalendarData.busyDays;
        this.tags = mCalendarData.tags;
        this.defaultTag = mCalendarData.defTag;
        this.mSelectedDay = mCalendarData.mSelectedDay;
        this.mCalendarType = mCalendarData.mCalendarType;
        this.reUsedCellDay = new CalendarDay();

        // Type 4 narrows the grid with 5dp side padding and uses smaller day and tag text. Because
        // dayTextSize and tagTextSize are static, this also changes the values other instances
        // read.
        if(mCalendarType == 4){
            this.mHorizontalPadding = (int) DisplayUtil.dpToPixelsFloat(5);
            dayTextSize = (int) DisplayUtil.dpToPixelsFloat(13);
            tagTextSize = (int) DisplayUtil.dpToPixelsFloat(9);
            dayPaint.setTextSize(dayTextSize);
            tagTextPaint.setTextSize(tagTextSize);
        }

        this.mBeginLabel = mBeginLabel;
        this.mEndLabel = mEndLabel;
    }

    /**
     * Returns the number of rows to display day of month
     *
     * @return number of rows
     */
    private int computeRowCount() {
        // Ceiling of (leading empty cells + days) / 7. For example, offset 5 with 31 days gives 36
        // cells, 36 / 7 = 5 remainder 1, so 6 rows; offset 0 with 28 days gives exactly 4 rows.
        return (getFirstDayOffset() + daysInMonth) / daysPerWeek
                + ((getFirstDayOffset() + daysInMonth) % daysPerWeek > 0 ? 1
                : 0);
    }

    /**
     * Returns the first day of the week for first of month
     *
     * @return day offset from view's starting day
     */
    private int getFirstDayOffset() {
        // Wraps the weekday so the result is always 0..6 columns after weekStart. With weekStart
        // MONDAY (2) and the first on SUNDAY (1), 1 < 2 gives 1 + 7 - 2 = 6, the last column. With
        // weekStart SUNDAY (1) and the first on WEDNESDAY (4), the result is 3.
        final int recalculatedFirstDay = firstDayOfMonth < weekStart ? firstDayOfMonth
                + daysPerWeek
                : firstDayOfMonth;
        return recalculatedFirstDay - weekStart;
    }

    /**
     * Returns the mmmm yyyy dates shown at the top of the calendar
     *
     * @return the title for the month
     */
    private String getTitle() {
        // calendar points at the first of the displayed month after setDisplayParams; the flags
        // show month and year but suppress the day number, in the device locale.
        long millis = calendar.getTimeInMillis();
        return DateUtils.formatDateRange(getContext(), millis, millis,
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY);
    }

    /**
     * True only for the cell matching the snapshot's year, month and day; setDisplayParams uses it
     * to find todayDay.
     */
    private boolean isToday(int day, Time today) {
        return displayYear == today.year && displayMonth == today.month && day == today.monthDay;
    }

    /**
     * Strict comparison by year, then month, then day, so today itself is not before today.
     */
    private boolean isBeforeToday(int day, Time today) {
        return (displayYear < today.year)
                || (displayYear == today.year && displayMonth < today.month)
                || (displayYear == today.year && displayMonth == today.month && day < today.monthDay);
    }

    /**
     * Before 07:00 the cutoff moves back one day, so yesterday still counts as selectable. For
     * example, at 03:00 on the 10th the 9th is not past, but at 07:00 it is, because hour 7 passes
     * the > 6 test.
     */
    private boolean isPastDay(int day, Time today) {
        if(today.hour > 6)
            return (displayYear < today.year)
                    || (displayYear == today.year && displayMonth < today.month)
                    || (displayYear == today.year && displayMonth == today.month && day < today.monthDay);
        else{
            // The cutoff becomes the day getCalendarYesterday returns for today's date, and the
            // same year/month/day comparison runs against it.
            CalendarDay mYesterdayDay = new CalendarDay(today.year, today.month, today.monthDay).getCalendarYesterday();
            return (displayYear < mYesterdayDay.year)
                    || (displayYear == mYesterdayDay.year && displayMonth < mYesterdayDay.month)
                    || (displayYear == mYesterdayDay.year && displayMonth == mYesterdayDay.month && day < mYesterdayDay.day);
        }
    }

    /**
     * Same test as isToday; used by dispatchDayClick for type 5.
     */
    private boolean isSameDay(int day, Time today) {
        return displayYear == today.year && displayMonth == today.month && day == today.monthDay;
    }

    /**
     * The formatted title is lowercased and its first character is upper-cased, so only the
     * leading letter is capitalized.
     */
    private void drawTitle(Canvas canvas) {
        StringBuilder monthTitle = new StringBuilder(getTitle().toLowerCase());
        monthTitle.setCharAt(0, Character.toUpperCase(monthTitle.charAt(0)));
        int y;
        int x;
        // Type 6 centers the title over the content width and on the middle of the header band.
        if(mCalendarType == 6){
            x =  (viewWidth - mHorizontalPadding *2) / 2;
            y = (int) (CalendarUtils.getTextBaseline(monthPaint, HEADER_HEIGHT / 2));
        }else {
            // Other types start at the center of the first column and shift right by an estimated
            // half title width of 9/14 of the text size per character. For example, 10 characters
            // at 28 px add 10 * 28 / 2 * 9 / 14 = 90 px, so with center alignment the title's left
            // edge sits near the first column's center.
            x =  (viewWidth - mHorizontalPadding *2) / (daysPerWeek * 2) + mHorizontalPadding;
            x += monthTitle.toString().length() * monthTextSize / 2 * 9 / 14;
            y = (int) (CalendarUtils.getTextBaseline(monthPaint, HEADER_HEIGHT / 2 + monthTextSize / 2));
        }
        canvas.drawText(monthTitle.toString(), x,
                y, monthPaint);
    }


    /**
     * Sets all the parameters for displaying this month. Month and year are
     * required; the selected dates, the nearest date and the week start are optional.
     *
     * @param params parameters for setting up the days of month.
     */
    public void setDisplayParams(HashMap<String, Object> params) {
        // Both month and year are unboxed below, so callers must always pass both keys.
        if (!params.containsKey("month")
                && !params.containsKey("year")) {
            throw new InvalidParameterException(
                    "You must specify month and year for this view");
        }
        // Stores the whole parameter map as the view's tag through View.setTag.
        setTag(params);
        // Range keys only overwrite when present, so a reused view keeps its previous begin and
        // last days unless the caller sends the keys again.
        if(params.containsKey("selected_begin_date")){
            rangeBeginDay = (CalendarDay) params
                    .get("selected_begin_date");
        }
        if(params.containsKey("selected_last_date")){
            rangeLastDay = (CalendarDay) params
                    .get("selected_last_date");
        }
        if (params.containsKey("selected_date")) {
            CalendarDay mSelectedDay = (CalendarDay) params
                    .get("selected_date");
            // A null selected_date leaves the previous single selection in place.
            if (mSelectedDay != null) {
                this.mSelectedDay = mSelectedDay;
            }
        }

        if(params.containsKey("mNearestDay")){
            mNearestDay = (CalendarDay) params.get("mNearestDay");
        }

        displayMonth = (Integer) params.get("month");
        displayYear = (Integer) params.get("year");

        hasToday = false;
        todayDay = -1;

        // Month and year are set before forcing the first day, so DAY_OF_WEEK below describes the
        // first of the displayed month.
        calendar.set(Calendar.MONTH, displayMonth);
        calendar.set(Calendar.YEAR, displayYear);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        firstDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK);

        if (params.containsKey("week_start")) {
            weekStart = (Integer) params.get("week_start");
        } else {
            // Without week_start, the first column follows the locale's first weekday from the
            // Calendar instance.
            weekStart = calendar.getFirstDayOfWeek();
        }

        daysInMonth = CalendarUtils.getDaysInMonth(displayMonth, displayYear);
        // Scans every day of the month and records which one equals the today snapshot; hasToday
        // stays false for any other month.
        for (int i = 0; i < daysInMonth; i++) {
            int day = i +1;
            if (isToday(day, today)) {
                hasToday = true;
                todayDay = day;
            }
        }

        // Must follow the weekStart, firstDayOfMonth and daysInMonth updates above, since the row
        // count depends on all three; onMeasure reads it next.
        weekRows = computeRowCount();
    }

    /**
     * Draws circle for a start of range, end of range or set of days
     * @param canvas Canvas
     * @param x coordinate
     * @param y coordinate
     * @param paint Paint
     */
    private void drawDayCircle(Canvas canvas, int x, int y, Paint paint){
        // Callers pass the day's center; dayRadius is the value onDraw last set, or the
        // constructor value for type 6.
        canvas.drawCircle(x, y, dayRadius, paint);
    }

    /**
     * Draws half band for a start of the range
     * @param canvas Canvas
     * @param x
     * @param y
     */
    private void drawStartBand(Canvas canvas, int x, int y){
        // Here y is the top of a square of side 2 * dayRadius, not a center; the 90-to-270 degree
        // arc fills its left half.
        RectF arcRect = new RectF(x - dayRadius, y, x + dayRadius,
                y + 2 * dayRadius);
        canvas.drawArc(arcRect, 90, 180, true, rangePaint);
        int marginx = cellWidth / 2;
        // The rectangle continues from the day center to the cell's right edge, so the band joins
        // the next day in the row.
        Rect rect = new Rect(x, y, x + marginx, y + 2 * dayRadius);
        canvas.drawRect(rect, rangePaint);
    }

    /**
     * Draws half band for an end of the range
     * @param canvas Canvas
     * @param x
     * @param y
     */
    private void drawEndBand(Canvas canvas, int x, int y){
        RectF arcRect = new RectF(x - dayRadius, y, x + dayRadius,
                y + 2 * dayRadius);
        // Mirror of drawStartBand: the -90-to-90 degree arc fills the right half, and the
        // rectangle reaches back to the cell's left edge.
        canvas.drawArc(arcRect, -90, 180, true, rangePaint);
        int marginx = cellWidth / 2;
        Rect rect = new Rect(x - marginx, y, x, y + 2 * dayRadius);
        canvas.drawRect(rect, rangePaint);
    }

    /**
     * Draws band for a set of days in range selection
     * @param canvas Canvas
     * @param x
     * @param y
     * @param paint
     */
    private void drawMiddleBand(Canvas canvas, int x, int y, Paint paint){
        int marginx = cellWidth / 2;
        // A full-cell-width strip 2 * dayRadius tall whose top is y, used for range days with a
        // neighbor on both sides.
        Rect rect = new Rect(x - marginx, y, x + marginx, y + 2 * dayRadius);
        canvas.drawRect(rect, paint);
    }

    private void drawMiddleBandLeft(Canvas canvas, int x, int y, Paint paint) {
        int marginx = cellWidth / 2;
        // Here y is the row center, and the strip spans y - 1.5 * dayRadius to y + 0.5 * dayRadius
        // (plus one pixel). That matches the circle drawn at y - dayRadius / 2, so the strip joins
        // the right half of that circle toward the next day.
        Rect rect = new Rect(x, y - dayRadius - dayRadius / 2, x + marginx,  y + dayRadius/2 + 1);
        canvas.drawRect(rect, paint);
    }

    private void drawMiddleBandRight(Canvas canvas, int x, int y, Paint paint) {
        int marginx = cellWidth / 2;
        // Same vertical span as drawMiddleBandLeft, but it covers the left half of the cell,
        // joining the previous day to this circle.
        Rect rect = new Rect(x - marginx, y - dayRadius - dayRadius / 2,  x, y + dayRadius/2 + 1);
        canvas.drawRect(rect, paint);
    }

    /**
     * Drawing for type 1: a begin/last range with labels, a prompt bubble while only the begin day
     * is chosen, busy and invalid marks, and prices. Each cell resets the shared paint colors
     * first, because earlier cells leave them changed.
     */
    @SuppressLint("ResourceType")
    private void drawRangeCells(Canvas canvas){
        int y = HEADER_HEIGHT + headerPadding + rowHeight / 2;
        // Half a column width; a day's center is an odd multiple of it. For example, 720 px with
        // no padding gives 720 / 14 = 51, so column 0 is at x = 51 and column 6 at x = 663.
        int paddingDay = (viewWidth - mHorizontalPadding * 2) / (daysPerWeek * 2);
        int j = getFirstDayOffset();
        for (int dayNumber = 1; dayNumber <= daysInMonth; dayNumber++) {
            boolean hasReserved = false;
            // Calculate the day's coordinates to draw
            int x = paddingDay * (j * 2 + 1) + mHorizontalPadding;
            dayPaint.setColor(dayTextColor);
            dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tagTextPaint.setColor(tagTextColor);
            boolean isPast = false;
            reUsedCellDay.setDay(displayYear, displayMonth, dayNumber);

            // Past days are drawn at the raw row center in the past color and skip the busy,
            // invalid, tag and final number steps below.
            if(!allowPastDates && isPastDay(dayNumber, today)){
                dayPaint.setColor(pastDayTextColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                canvas.drawText(String.format("%d", dayNumber), x, y, dayPaint);
                isPast = true;
            }

            // The begin day gets a circle and the begin label, or a fixed fallback label when
            // mBeginLabel is empty; a begin day that equals the last day is left to the other
            // branches.
            if (rangeBeginDay != null && reUsedCellDay.equals(rangeBeginDay) && !rangeBeginDay.equals(rangeLastDay)) {
                rangePaint.setColor(singleSelectedBgColor);
                drawDayCircle(canvas, x, y, rangePaint);
                tagTextPaint.setColor(selectedTextColor);
                dayPaint.setColor(selectedTextColor);
                String startLabel = !TextUtils.isEmpty(mBeginLabel) ? mBeginLabel : "入住";
                canvas.drawText(startLabel, x, getTextBaseline(tagTextPaint, y + tagTextSize / 2), tagTextPaint);
                // While no last day is chosen, a prompt bubble sits above the begin day. The
                // triangle's tip is at y - rowHeight / 2, the top of the row, and the rounded box
                // is 80dp wide.
                if (rangeLastDay == null) {
                    int heightY = y - rowHeight / 2 - (int) DisplayUtil.dpToPixelsFloat(12);
                    Path path = new Path();
                    path.moveTo(x, heightY + (int) DisplayUtil.dpToPixelsFloat(12));
                    path.lineTo(x + (int) DisplayUtil.dpToPixelsFloat(5), heightY  + (int) DisplayUtil.dpToPixelsFloat(6));
                    path.lineTo(x - (int) DisplayUtil.dpToPixelsFloat(5), heightY  + (int) DisplayUtil.dpToPixelsFloat(6));
                    path.close();
                    canvas.drawPath(path, bubbleBgPaint);
                    // In the first column the box is pinned 6dp from the left edge with
                    // left-aligned text, and in the last column it is pinned 6dp inside paddingDay
                    // * 14 with right-aligned text; elsewhere it is centered on the day, so it
                    // stays inside the content width.
                    if (x <= paddingDay) {
                        RectF arcRect = new RectF((int) DisplayUtil.dpToPixelsFloat(6), heightY - (int) DisplayUtil.dpToPixelsFloat(24) / 2,
                                (int) DisplayUtil.dpToPixelsFloat(80) + (int) DisplayUtil.dpToPixelsFloat(6), heightY + (int) DisplayUtil.dpToPixelsFloat(7));
                        canvas.drawRoundRect(arcRect, 4, 4, bubbleBgPaint);
                        bubblePaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("请选择离店日期", (int) DisplayUtil.dpToPixelsFloat(10), heightY, bubblePaint);
                    } else if (x >= paddingDay * 13) {
                        RectF arcRect = new RectF(paddingDay * 14 - (int) DisplayUtil.dpToPixelsFloat(80) - (int) DisplayUtil.dpToPixelsFloat(6), heightY - (int) DisplayUtil.dpToPixelsFloat(24) / 2,
                                paddingDay * 14 - (int) DisplayUtil.dpToPixelsFloat(6), heightY + (int) DisplayUtil.dpToPixelsFloat(7));
                        canvas.drawRoundRect(arcRect, 4, 4, bubbleBgPaint);
                        bubblePaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText("请选择离店日期", paddingDay * 14 - (int) DisplayUtil.dpToPixelsFloat(10), heightY, bubblePaint);
                    } else {
                        RectF arcRect = new RectF(x - (int) DisplayUtil.dpToPixelsFloat(80) / 2, heightY - (int) DisplayUtil.dpToPixelsFloat(24) / 2,
                                x + (int) DisplayUtil.dpToPixelsFloat(80) / 2, heightY + (int) DisplayUtil.dpToPixelsFloat(7));
                        canvas.drawRoundRect(arcRect, 4, 4, bubbleBgPaint);
                        bubblePaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText("请选择离店日期", x, heightY, bubblePaint);
                    }
                }
                hasReserved = true;
            }

            // rangeBeginDay is dereferenced here, so a last day must only be set together with a
            // begin day.
            if (rangeLastDay != null && reUsedCellDay.equals(rangeLastDay) && !rangeBeginDay.equals(rangeLastDay)) {
                rangePaint.setColor(singleSelectedBgColor);
                drawDayCircle(canvas, x, y, rangePaint);
                dayPaint.setColor(selectedTextColor);
                tagTextPaint.setColor(selectedTextColor);
                String endLabel = !TextUtils.isEmpty(mEndLabel) ? mEndLabel : "离店";
                canvas.drawText(endLabel, x, getTextBaseline(tagTextPaint, y + tagTextSize/2), tagTextPaint);
                hasReserved = true;
            }

            // If we have a today...
            if (hasToday && todayDay == dayNumber) {
                // Today shows a fixed label instead of its number, in the selected text color if
                // today is the begin or last day.
                if(!hasReserved)
                    dayPaint.setColor(normalDayColor);
                else
                    dayPaint.setColor(selectedTextColor);
                canvas.drawText("今天", x,
                        getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
            }
            boolean isTomorrow = false;
            // The next two labels follow todayDay within the same month only; when today is the
            // month's last day, the next month has hasToday false and shows no label.
            if(hasToday && dayNumber == todayDay + 1){
                canvas.drawText("明天", x, getTextBaseline(dayPaint, y - dayRadius/2), dayPaint);
                isTomorrow = true;
            }
            boolean isTheAfterTomorrow = false;
            if(hasToday && dayNumber == todayDay + 2){
                canvas.drawText("后天", x, getTextBaseline(dayPaint, y - dayRadius/2), dayPaint);
                isTheAfterTomorrow = true;
            }
            // Days strictly between the begin and last days get a circle in the range color and
            // their number in the range text color.
            if(reUsedCellDay.after(rangeBeginDay) && reUsedCellDay.before(rangeLastDay) ){
                dayPaint.setColor(selectedRangeTextColor);
                tagTextPaint.setColor(selectedRangeTextColor);
                rangePaint.setColor(selectedDayBgColor);
                drawDayCircle(canvas, x, y, rangePaint);
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(tagTextPaint, y + 8 - dayRadius / 2), dayPaint);
            }
            // Loop thru busyDays to find match
            boolean foundBusyDay = false;
            // For a non-past busy day, the busy mark is skipped only when begin, last and nearest
            // are all set and the last day equals both the nearest day and this busy day. While
            // only the begin day is chosen, the nearest busy day is drawn in the normal color
            // without the grey circle, so it reads as a selectable last day.
            for (CalendarDay day : busyDays) {
                if (reUsedCellDay.equals(day) && !isPast) {
                    // A selected last day that is the nearest day gets no busy mark
                    if (rangeBeginDay == null || rangeLastDay == null || mNearestDay == null
                            || !rangeLastDay.equals(mNearestDay) || !rangeLastDay.equals(day)) {
                        if (rangeBeginDay != null && rangeLastDay == null && mNearestDay != null && reUsedCellDay.equals(mNearestDay)) {
                            dayPaint.setColor(dayTextColor);
                        } else {
                            drawDayCircle(canvas, x, y, busyPaint);
                            dayPaint.setColor(invalidDayTextColor);
                            tagTextPaint.setColor(invalidDayTextColor);
                        }
                        canvas.drawText("已租", x, getTextBaseline(tagTextPaint, y + tagTextSize / 2), tagTextPaint);
                    }
                    // The number is drawn for every non-past busy day, with or without the mark,
                    // and foundBusyDay keeps the tag and final-number steps from drawing again.
                    canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(dayPaint, y + 8 - dayRadius / 2), dayPaint);
                    foundBusyDay = true;
                }
            }

            boolean foundInvalidDay = false;
            // This is an invalid day
            for (CalendarDay day : invalidDays) {
                if (reUsedCellDay.equals(day) && !isPast) {
                    // An invalid day keeps whatever color earlier steps chose when it is the
                    // selected last day that equals the nearest day, and turns normal when it is
                    // the nearest day while only the begin day is chosen; otherwise it turns grey.
                    if (rangeBeginDay != null && rangeLastDay != null && mNearestDay != null && rangeLastDay.equals(mNearestDay) && rangeLastDay.equals(day)) {
                        // Keep the current color for the selected nearest day
                    } else if (rangeBeginDay != null && rangeLastDay == null && mNearestDay != null && reUsedCellDay.equals(mNearestDay)) {
                        dayPaint.setColor(dayTextColor);
                    } else {
                        dayPaint.setColor(pastDayTextColor);
                        dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(tagTextPaint, y + 8 - dayRadius / 2), dayPaint);
                    foundInvalidDay = true;
                }
            }
            boolean foundPriceOrTag = false;
            // Prices appear only on days that are not past, busy, invalid, begin or last. A tag
            // entry's price wins, and defaultTag is used only when no entry matches and it is
            // non-empty.
            if (!isPast && !foundBusyDay && !foundInvalidDay && !hasReserved) {
                for (CalendarDay day : tags) {
                    if (reUsedCellDay.equals(day)) {
                        tagTextPaint.setColor(tagTextColor);
                        canvas.drawText(day.getPrice(), x, getTextBaseline(tagTextPaint, y + tagTextSize / 2), tagTextPaint);
                        foundPriceOrTag = true;
                    }
                }
                if (!foundPriceOrTag) {
                    if (!TextUtils.isEmpty(defaultTag)) {
                        canvas.drawText(defaultTag, x, getTextBaseline(tagTextPaint, y + tagTextSize / 2), tagTextPaint);
                    }
                }
            }
            // Draw day of month
            if ((!hasToday || todayDay != dayNumber) && (!isPast) && !foundBusyDay && (!foundInvalidDay)
                    && !isTomorrow && !isTheAfterTomorrow) {
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(tagTextPaint, y + 8 - dayRadius / 2), dayPaint);
            }
            j++;
            // Columns wrap after seven days and y moves down one row; getFirstDayOffset supplies
            // the starting column for the first.
            if (j == 7) {
                j = 0;
                y += rowHeight;
            }
        }
    }

    /**
     * Drawing for type 4: each cell stacks the day number, the tag text and a count. Days without
     * a tag entry, and days before today unless allowPastDates, show only a grey number.
     */
    private void drawTagCells(Canvas canvas){
        dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        int y = HEADER_HEIGHT + headerPadding + rowHeight / 2;
        int extHeightDay = (int) getTextHeight(dayPaint);
        int extHeightTag = (int) getTextHeight(tagTextPaint);
        // The leftover height inside the 2 * dayRadius circle, after one day line and two tag
        // lines, is split into four gaps. For example, a radius of 50 with a 18 px day line and 12
        // px tag lines gives (100 - 18 - 24) / 4 = 14 px.
        int verticalMargin = dayRadius*2 - extHeightDay - extHeightTag*2;
        verticalMargin = verticalMargin / 4;
        int paddingDay = (viewWidth - mHorizontalPadding * 2 ) / (daysPerWeek *2);
        int j = getFirstDayOffset();

        for (int dayNumber = 1; dayNumber <= daysInMonth; dayNumber++) {
            int x = paddingDay * (j * 2 + 1) + mHorizontalPadding;
            boolean isPast = false;
            boolean noTag = false;
            reUsedCellDay.setDay(displayYear, displayMonth, dayNumber);
            // findTag returns the first tag entry equal to this day, or null; that entry supplies
            // both text lines below.
            cellDay = findTag(reUsedCellDay);
            if(!allowPastDates && isBeforeToday(dayNumber, today)){
                dayPaint.setColor(pastDayTextColor);
                tagTextPaint.setColor(tagTextColor);
                canvas.drawText(String.format(Locale.ENGLISH, "%d", dayNumber), x, getTextBaseline(dayPaint, y - dayRadius + verticalMargin + 5), dayPaint);
                isPast = true;
            }else if(cellDay == null){
                dayPaint.setColor(pastDayTextColor);
                tagTextPaint.setColor(tagTextColor);
                canvas.drawText(String.format(Locale.ENGLISH, "%d", dayNumber), x, getTextBaseline(dayPaint, y - dayRadius + verticalMargin + 5), dayPaint);
                noTag = true;
            } else {
                if (mSelectedDay != null && reUsedCellDay.equals(mSelectedDay)){
                    rangePaint.setColor(singleSelectedBgColor);
                    drawDayCircle(canvas, x, y, rangePaint);
                    dayPaint.setColor(selectedTextColor);
                    tagTextPaint.setColor(selectedTextColor);
                    canvas.drawText(String.format(Locale.ENGLISH, "%d", dayNumber), x, getTextBaseline(dayPaint, y - dayRadius + verticalMargin + 5), dayPaint);
                }else{
                    dayPaint.setColor(dayTextColor);
                    tagTextPaint.setColor(tagTextColor);
                    canvas.drawText(String.format(Locale.ENGLISH, "%d", dayNumber), x, getTextBaseline(dayPaint, y - dayRadius + verticalMargin + 5), dayPaint);
                }
            }
            if(!isPast && !noTag) {
                if(cellDay != null){
                    String priceString = cellDay.getTag();
                    // The tag text goes one gap and one day-line height below the number, and the
                    // count one more gap and one tag-line height below that.
                    canvas.drawText(priceString, x, getTextBaseline(tagTextPaint, y - dayRadius + verticalMargin * 2 + extHeightDay), tagTextPaint);
                    String countString = cellDay.getCount();
                    canvas.drawText(countString, x, getTextBaseline(tagTextPaint, y - dayRadius + verticalMargin * 3  + extHeightTag + extHeightDay), tagTextPaint);
                }
            }
            j++;
            if (j == 7) {
                j = 0;
                y += rowHeight;
            }
        }
    }

    /**
     * Drawing for type 5. The selected day gets a circle, today and days before today (unless
     * allowPastDates) keep the normal color, and every later day is drawn in the past color. This
     * matches dispatchDayClick, which accepts only today or earlier for this type.
     */
    private void drawBusyCells(Canvas canvas) {
        int y = HEADER_HEIGHT + headerPadding + rowHeight / 2;
        int paddingDay = (viewWidth - mHorizontalPadding * 2) / (daysPerWeek * 2);
        int j = getFirstDayOffset();
        for (int dayNumber = 1; dayNumber <= daysInMonth; dayNumber++) {
            int x = paddingDay * (j * 2 + 1) + mHorizontalPadding;
            dayPaint.setColor(dayTextColor);
            dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tagTextPaint.setColor(tagTextColor);
            reUsedCellDay.setDay(displayYear, displayMonth, dayNumber);
            if(mSelectedDay != null && reUsedCellDay.equals(mSelectedDay)){
                rangePaint.setColor(singleSelectedBgColor);
                drawDayCircle(canvas, x, y, rangePaint);
                dayPaint.setColor(selectedTextColor);
                tagTextPaint.setColor(selectedTextColor);
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(dayPaint, y + 8 - dayRadius / 2), dayPaint);
            } else if(hasToday && todayDay == dayNumber){
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(tagTextPaint, y + 8 - dayRadius / 2), dayPaint);
            } else if(!allowPastDates && isBeforeToday(dayNumber, today)){
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(tagTextPaint, y + 8 - dayRadius / 2), dayPaint);
            } else {
                dayPaint.setColor(pastDayTextColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Later days are drawn at the raw row center, while the other branches use the
                // adjusted baseline.
                canvas.drawText(String.format("%d", dayNumber), x, y, dayPaint);
            }

            j++;
            if (j == 7) {
                j = 0;
                y += rowHeight;
            }
        }
    }

    /**
     * Drawing for type 6: a connected band from the begin day to the last day, with circles lifted
     * by dayRadius / 2 and labels underneath. Today is never marked past here; its label color
     * shows the after-18:00 state instead.
     */
    private void drawRangeSelectionCells(Canvas canvas) {
        int y = HEADER_HEIGHT + headerPadding + rowHeight / 2;
        int paddingDay = (viewWidth - mHorizontalPadding * 2) / (daysPerWeek * 2);
        int j = getFirstDayOffset();
        for (int dayNumber = 1; dayNumber <= daysInMonth; dayNumber++) {
            boolean isPast = false;
            boolean hasReserved = false;

            int x = paddingDay * (j * 2 + 1) + mHorizontalPadding;
            dayPaint.setColor(dayTextColor);
            dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            reUsedCellDay.setDay(displayYear, displayMonth, dayNumber);

            // isOnOrBeforeDay also covers today from 18:00, but today is excluded here so that it
            // still gets its label below.
            if (!allowPastDates && isOnOrBeforeDay(dayNumber, today) && todayDay != dayNumber) {
                dayPaint.setColor(pastDayTextColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
                isPast = true;
            }

            if (rangeBeginDay != null && reUsedCellDay.equals(rangeBeginDay) && !rangeBeginDay.equals(rangeLastDay)) {
                rangePaint.setColor(selectedDayBgColor);
                // The strip toward the next day is drawn first so the circle covers its edge; it
                // is skipped when no last day exists yet or the begin day ends the month.
                if (rangeLastDay != null && dayNumber != daysInMonth) {
                    drawMiddleBandLeft(canvas, x, y, rangePaint);
                }
                rangePaint.setColor(singleSelectedBgColor);
                drawDayCircle(canvas, x, y - dayRadius / 2, rangePaint);
                dayPaint.setColor(selectedTextColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                canvas.drawText(mBeginLabel, x, y + dayRadius + DisplayUtil.dpToPixelsFloat(4), tagTextPaint);
                hasReserved = true;
            }

            if (rangeLastDay != null && reUsedCellDay.equals(rangeLastDay) && !rangeBeginDay.equals(rangeLastDay)) {
                // The strip back toward the previous day is skipped on the 1st and in the first
                // column, where no previous cell exists in this row.
                if (dayNumber != 1 && j != 0) {
                    rangePaint.setColor(selectedDayBgColor);
                    drawMiddleBandRight(canvas, x, y, rangePaint);
                }
                rangePaint.setColor(singleSelectedBgColor);
                drawDayCircle(canvas, x, y - dayRadius / 2, rangePaint);
                dayPaint.setColor(selectedTextColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                canvas.drawText(mEndLabel, x, y + dayRadius + DisplayUtil.dpToPixelsFloat(4), tagTextPaint);
                hasReserved = true;
            }

            // When begin and last are the same day, one circle carries both labels joined by a
            // slash.
            if (rangeBeginDay != null && rangeLastDay != null && rangeBeginDay.equals(rangeLastDay) && reUsedCellDay.equals(rangeLastDay)) {
                rangePaint.setColor(singleSelectedBgColor);
                drawDayCircle(canvas, x, y - dayRadius / 2, rangePaint);
                dayPaint.setColor(selectedTextColor);
                canvas.drawText(mBeginLabel + "/" + mEndLabel, x,  y + dayRadius + DisplayUtil.dpToPixelsFloat(4), tagTextPaint);
                hasReserved = true;
            }

            // If we have a today...
            if (hasToday && todayDay == dayNumber) {
                // Today's label is grey from 18:00 (through isOnOrBeforeDay), normal before that,
                // and in the selected color when today is the begin or last day.
                if (!hasReserved)
                    if(isOnOrBeforeDay(dayNumber, today)) {
                        dayPaint.setColor(pastDayTextColor);
                    }else{
                        dayPaint.setColor(normalDayColor);
                    }
                else
                    dayPaint.setColor(selectedTextColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                canvas.drawText("今天", x, getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
            }

            // Each inner range day picks its shape by position so the band has rounded ends at row
            // and month edges. The first column starts a band, or becomes a lone circle if it is
            // also the month's last day; the last column and the month's last day close it; the
            // 1st opens it; other days get a full-width strip.
            if (reUsedCellDay.after(rangeBeginDay) && reUsedCellDay.before(rangeLastDay)) {
                dayPaint.setColor(selectedRangeTextColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rangePaint.setColor(selectedDayBgColor);
                // Top of the lifted circle (center y - dayRadius / 2 minus the radius), so the
                // band shapes line up with the circles.
                int topLineTop = y - dayRadius - dayRadius/2;
                if (j == 0) {
                    if (dayNumber == daysInMonth) {
                        drawDayCircle(canvas, x, y - dayRadius / 2, rangePaint);
                    } else {
                        drawStartBand(canvas, x, topLineTop);
                    }
                } else if (j == daysPerWeek-1) {
                    drawEndBand(canvas, x, topLineTop);
                } else if (dayNumber == daysInMonth) {
                    drawEndBand(canvas, x, topLineTop);
                } else if (dayNumber == 1) {
                    drawStartBand(canvas, x, topLineTop);
                } else {
                    drawMiddleBand(canvas, x, topLineTop, rangePaint);
                }
            }

            // This is an invalid day
            for (CalendarDay day : invalidDays) {
                if (reUsedCellDay.equals(day) && !isPast) {
                    dayPaint.setColor(pastDayTextColor);
                    canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(dayPaint, y - dayRadius / 2),dayPaint);
                }
            }

            // Draw day of month
            if ((!hasToday || todayDay != dayNumber) && !isPast) {
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
            }

            j++;
            if (j == daysPerWeek) {
                j = 0;
                y += rowHeight;
            }
        }
    }

    /**
     * Like isBeforeToday, but today also counts from 18:00 onward on the snapshot's clock.
     */
    private boolean isOnOrBeforeDay(int day, Time today) {
        return (displayYear < today.year)
                || (displayYear == today.year && displayMonth < today.month)
                || (displayYear == today.year && displayMonth == today.month && day < today.monthDay)
                || (displayYear == today.year && displayMonth == today.month && day == today.monthDay && today.hour >= 18);
    }

    /**
     * True when the day equals any entry of busyDays or invalidDays.
     */
    private boolean isUnavailable(CalendarDay day) {
        List<CalendarDay> unavailableDays = new ArrayList<CalendarDay>();
        unavailableDays.addAll(busyDays);
        unavailableDays.addAll(invalidDays);
        Collections.sort(unavailableDays);
        for (CalendarDay mDay : unavailableDays) {
            if (day.equals(mDay))
                return true;
        }
        return false;
    }

    /**
     * Inverse of the drawing layout. For example, width 700, no padding, a 60 px grid top and 80
     * px rows: a tap at (250, 230) gives row (230 - 60) / 80 = 2 and column 250 * 7 / 700 = 2.
     * With offset 3 that is 2 - 3 + 1 + 14 = 14.
     */
    private CalendarDay getDayAt(float x, float y) {
        if (x < mHorizontalPadding || x > viewWidth - mHorizontalPadding) {
            return null;
        }
        if (y < HEADER_HEIGHT + headerPadding) {
            return null;
        }
        int row = (int) (y - (HEADER_HEIGHT + headerPadding)) / rowHeight;
        int column = (int) ((x - mHorizontalPadding) * daysPerWeek /
                (viewWidth - mHorizontalPadding - mHorizontalPadding));
        int day = column - getFirstDayOffset() + 1;
        day += row * daysPerWeek;
        // Cells before the 1st or after the month's last day give day < 1 or day > days in month,
        // and produce no day.
        if (displayMonth > 11 || displayMonth < 0
                || CalendarUtils.getDaysInMonth(displayMonth, displayYear) < day
                || day < 1)
            return null;
        CalendarDay result = new CalendarDay(displayYear, displayMonth, day);
        boolean isTagday = false;
        // When a tag entry matches, that list object itself is returned, carrying its price; the
        // last match wins. Untagged days get a new object priced with defaultTag.
        for (CalendarDay tag: tags) {
            if (tag.compareTo(result) == 0) {
                isTagday = true;
                result = tag;
            }
        }
        if (!isTagday)
            result.setPrice(defaultTag);
        return result;
    }

    /**
     * Last filter before the listener. Type 5 passes only today or earlier and needs a listener
     * registered before any tap; type 6 passes everything, since onTouchEvent already removed days
     * on or before today. Other types pass with allowPastDates, or when the day is not past: type
     * 1 uses the isPastDay early-morning grace and the rest use isBeforeToday.
     */
    private void dispatchDayClick(CalendarDay day, MotionEvent event) {
        if(mCalendarType == 5){
            if(isSameDay(day.day, today) || isBeforeToday(day.day, today)){
                listener.onDayClick(day, event);
            }
        } else if (listener != null && mCalendarType == 6) {
            listener.onDayClick(day, event);
        } else if (listener != null && (allowPastDates ||
                ( mCalendarType == 1
                        ? !isPastDay(day.day, today) : !isBeforeToday(day.day, today) ))) {
            listener.onDayClick(day, event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every type but 6 sizes its circles to half a column. For example, 700 px with no padding
        // gives 700 / 14 = 50; the value is static, so it is shared across instances.
        if(mCalendarType != 6)
            dayRadius = (viewWidth - mHorizontalPadding * 2) / (daysPerWeek * 2);
        drawTitle(canvas);
        if(mCalendarType == 1){
            drawRangeCells(canvas);
        } else if(mCalendarType == 4) {
            drawTagCells(canvas);
        }else if(mCalendarType == 5){
            drawBusyCells(canvas);
        } else if(mCalendarType == 6){
            drawRangeSelectionCells(canvas);
        } else {
            drawDefaultCells(canvas);
        }
    }

    /**
     * Null-safe membership test by equals against tags; false for a null day or an empty or null
     * list.
     */
    private Boolean isTagged(CalendarDay day) {
            if(day!=null && tags!= null && tags.size()>0){
                for (CalendarDay t: tags) {
                    if(day.equals(t)){
                        return true;
                    }
                }
            }
            return false;
    }

    /**
     * tag中是否存在day日期
     * @param day
     * @return
     */
    private CalendarDay findTag(CalendarDay day) {
        // Returns the first tag entry equal to the day, so its getTag, getCount and getPrice
        // values are used; null when there is none.
        if(day!=null && tags!= null && tags.size()>0){
            for (CalendarDay t: tags) {
                if(day.equals(t)){
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * BusyDays中是否存在day日期
     * @param day
     * @return
     */
    private CalendarDay findBusyDay(CalendarDay day) {
        // Same lookup against busyDays; drawDefaultCells uses the returned entry's getTag text as
        // the busy label.
        if(day!=null && busyDays!= null && busyDays.size()>0){
            for (CalendarDay t: busyDays) {
                if(day.equals(t)){
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Drawing for type 3 and every unlisted type. It draws the selected circle, relative-day
     * labels, past and busy and invalid states, and prices; type 3 also greys untagged days.
     */
    private void drawDefaultCells(Canvas canvas) {
        int y = HEADER_HEIGHT + headerPadding + rowHeight / 2;
        int paddingDay = (viewWidth - mHorizontalPadding *2)/ (daysPerWeek *2);
        int j = getFirstDayOffset();
        for (int dayNumber = 1; dayNumber <= daysInMonth; dayNumber++) {
            int x = paddingDay * (j * 2 + 1) + mHorizontalPadding;
            dayPaint.setColor(dayTextColor);
            dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tagTextPaint.setColor(tagTextColor);
            reUsedCellDay.setDay(displayYear, displayMonth, dayNumber);
            boolean isReserved = false;
            if(mSelectedDay != null && reUsedCellDay.equals(mSelectedDay)){
                rangePaint.setColor(singleSelectedBgColor);
                drawDayCircle(canvas,x,y, rangePaint);
                dayPaint.setColor(selectedTextColor);
                tagTextPaint.setColor(selectedTextColor);
                isReserved = true;
            }
            boolean isToday = false;
            if (hasToday && todayDay == dayNumber) {
                isToday = true;
                // For type 3, an untagged, unselected today is grey; otherwise today is normal, or
                // in the selected color when selected.
                if (!isReserved && mCalendarType == 3 && !isTagged(reUsedCellDay)) {
                    dayPaint.setColor(pastDayTextColor);
                 }else if(!isReserved){
                    dayPaint.setColor(normalDayColor);
                 }else{
                    dayPaint.setColor(selectedTextColor);
                 }
                canvas.drawText("今天", x, getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
            }
            boolean isTomorrow = false;
            if(hasToday && dayNumber == todayDay + 1){
                isTomorrow = true;
                if( mCalendarType == 3 && !isTagged(reUsedCellDay)){
                    dayPaint.setColor(pastDayTextColor);
                }
                canvas.drawText("明天", x, getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
            }
            boolean isTheAfterTomorrow = false;
            if(hasToday && dayNumber == todayDay + 2){
                isTheAfterTomorrow = true;
                if(mCalendarType == 3 && !isTagged(reUsedCellDay)){
                    dayPaint.setColor(pastDayTextColor);
                }
                canvas.drawText("后天", x, getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
            }
            boolean isPast = false;
            // !isToday keeps today out of the past branch, although isBeforeToday is already false
            // for today.
            if (!allowPastDates && isBeforeToday(dayNumber, today) && !isToday) {
                dayPaint.setColor(pastDayTextColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                canvas.drawText(String.format("%d", dayNumber), x, y, dayPaint);
                isPast = true;
            }
            boolean foundDay = false;
            for (CalendarDay day : busyDays) {
                if (reUsedCellDay.equals(day) && !isPast) {
                    cellDay = findBusyDay(reUsedCellDay);
                    String priceString ;
                    // The busy label is the busy entry's own tag text.
                    if(cellDay!= null){
                        priceString = cellDay.getTag();
                        // Matching the fixed sold-out text assigns pastDayTextColor to the
                        // invalidDayTextColor field itself. That color then applies to this and
                        // every later busy day in this and later draws of the view.
                        if(priceString.equals("售罄"))
                            invalidDayTextColor = pastDayTextColor;
                    }else{
                        drawDayCircle(canvas, x, y, busyPaint);
                        priceString = "禁用";
                    }
                    dayPaint.setColor(invalidDayTextColor);
                    tagTextPaint.setColor(invalidDayTextColor);
                    canvas.drawText(priceString, x, getTextBaseline(tagTextPaint, y + tagTextSize / 2), tagTextPaint);
                    // Type 3 leaves the number off today and the next two days because their
                    // labels take its place; other types always draw it.
                    if(mCalendarType == 3) {
                        if(!isToday && !isTomorrow && !isTheAfterTomorrow)
                            canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(dayPaint, y + 8 - dayRadius / 2), dayPaint);
                    } else {
                        canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(dayPaint, y + 8 - dayRadius / 2), dayPaint);
                    }
                    foundDay = true;
                }
            }
            for (CalendarDay day : invalidDays) {
                // Invalid days other than today are drawn in grey at the raw row center, and are
                // treated like busy days for the steps below.
                if (reUsedCellDay.equals(day) && !isPast && !isToday) {
                    dayPaint.setColor(pastDayTextColor);
                    dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    canvas.drawText(String.format("%d", dayNumber), x, y, dayPaint);
                    foundDay = true;
                }
            }

            boolean foundPriceOrTag = false;
            if (!isPast && !foundDay) {
                for (CalendarDay day : tags) {
                    if (reUsedCellDay.equals(day)) {
                        // A selected day's price uses the selected text color so it stays readable
                        // on the filled circle.
                        if (isReserved) {
                            tagTextPaint.setColor(selectedTextColor);
                        } else {
                            tagTextPaint.setColor(tagTextColor);
                        }
                        canvas.drawText(day.getPrice(), x, getTextBaseline(tagTextPaint, y + tagTextSize / 2), tagTextPaint);
                        foundPriceOrTag = true;
                    }
                }
                if (!foundPriceOrTag) {
                    if (!TextUtils.isEmpty(defaultTag)) {
                        canvas.drawText(defaultTag, x, getTextBaseline(tagTextPaint, y + tagTextSize / 2), tagTextPaint);
                    }
                }
            }
            //日历视图，必须显示日历的日期数字
            if((!isToday && !isPast && !foundDay && !isTomorrow && !isTheAfterTomorrow)) {
                // For type 3 the number follows tag presence: tagged days are normal or selected,
                // and untagged days are grey.
                if(mCalendarType == 3){
                    if(foundPriceOrTag){
                        if (isReserved) {
                            dayPaint.setColor(selectedTextColor);
                        } else {
                            dayPaint.setColor(dayTextColor);
                        }
                    }else{
                        dayPaint.setColor(pastDayTextColor);
                    }
                }
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(tagTextPaint, y + 8 - dayRadius / 2), dayPaint);
            }

            j++;
            if (j == daysPerWeek) {
                j = 0;
                y += rowHeight;
            }
        }
    }

    /**
     * The height spec is ignored: the height is exactly the rows plus the title area. For example,
     * 5 rows of 80 px plus 40 + 20 gives 460 px. weekRows comes from setDisplayParams, so before
     * that call only the title area is measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = rowHeight * weekRows
                + (HEADER_HEIGHT + headerPadding);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        // For example, 700 px with no padding gives 100 px columns; the drawing routines read
        // cellWidth but compute their own half-column spacing from viewWidth.
        cellWidth = (viewWidth - mHorizontalPadding *2) / daysPerWeek;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up point selects a day, and true is returned for every event, so the
        // view keeps receiving the gesture through to ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CalendarDay day = getDayAt(event.getX(), event.getY());
            if (day == null)
                return true;
            // Type 1 blocks invalid and busy days, except the nearest day while only the begin day
            // is chosen, so it can become the last day.
            if (mCalendarType == 1) {
                for (CalendarDay mInvalidDay : invalidDays) {
                    if (day.equals(mInvalidDay)) {
                        if (rangeLastDay == null && mNearestDay != null && day.equals(mNearestDay)) {
                            //这一天可预约 跳近将到达的一天
                        } else {
                            return true;
                        }
                    }
                }
                for (CalendarDay mBusyDay : busyDays) {
                    if (day.equals(mBusyDay)) {
                        if (rangeLastDay == null && mNearestDay != null && day.equals(mNearestDay)) {
                            //这一天可预约 跳近将到达的一天
                        } else {
                            return true;
                        }
                    }
                }
            } else {
                // Types 3 and 4 accept only days that have a tag entry; type 6 rejects days on or
                // before today, including today from 18:00.
                if ((mCalendarType == 4 || mCalendarType == 3) && findTag(day) == null) {
                    return true;
                }
                if (mCalendarType == 6 && isOnOrBeforeDay(day.day, today)) {
                    return true;
                }
                // For every non-1 type, any busy or invalid day is rejected before dispatch.
                if (isUnavailable(day)) {
                    return true;
                }
            }
            dispatchDayClick(day, event);
        }
        return true;
    }

    /**
     * Turns a wanted vertical center cy into a drawText baseline by centering the font's
     * top-to-bottom box on cy. For example, top -30 and bottom 8 give cy + 38 / 2 - 8 = cy + 11.
     * Every type but 6 shifts the result down a further 10 px.
     */
    private float getTextBaseline(Paint paint, int cy){
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = cy + (fm.bottom - fm.top) / 2 - fm.bottom;
        if(mCalendarType == 6)
            return baseline;
        else
            return baseline + 10;
    }

    /**
     * Line height from ascent to descent, rounded up; 0 for a null paint. drawTagCells uses it to
     * stack its three text lines.
     */
    private float getTextHeight(Paint paint){
        if(paint != null){
            Paint.FontMetrics fm = paint.getFontMetrics();
            return (float) Math.ceil(fm.descent - fm.ascent);
        }
        return 0;
    }

    /**
     * Replaces any earlier listener; every type except 5 checks it for null before calling it.
     */
    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped day, either the matching tag entry or a new day priced with defaultTag,
     * plus the finger-up event.
     */
    public static interface OnDayClickListener {
        void onDayClick(CalendarDay day, MotionEvent event);
    }
}
