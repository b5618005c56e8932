/*
 * Draws one month of a day grid on a canvas and turns taps into day-click callbacks. The
 * constructor reads colors and sizes from a styled attribute array, builds the paints and takes
 * the busy, invalid and tag day lists from the calendar data. updateParams must then supply a
 * month and year, so the first weekday, day count and week row count exist before measuring and
 * drawing. onDraw picks one of four layouts by calendar type, each walking days 1..daysInMonth
 * across a seven-column grid from the start offset. onTouchEvent maps the lifted finger to a day
 * through getDayAt, drops blocked days per type, and dispatchDayClick applies the past-date rules
 * before calling the listener.
 */
package com.bralera.yyn.ui.view.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.DensityUtils;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Selection state comes in through updateParams and list data through the constructor; one cellDay
 * instance is reused for every cell while drawing.
 */
class CalendarView2 extends View {
    /**
     * Called only after onTouchEvent and dispatchDayClick have let a day through; the day may be
     * the matching instance from the tag list, carrying its price and tag.
     */
    public interface OnDayClickListener {
        void onDayClick(CalendarView2 view, CalendarMonthAdapter.CalendarDay day);
    }
    /**
     * Gap in pixels under the header; added to the first row's center, subtracted when the grid
     * height is split into rows and when a touch y is mapped to a row.
     */
    private static int bottomPadding = 20;
    private String checkInText;
    private String checkOutText;
    /**
     * When true, the past-date tests in the draw methods and in dispatchDayClick are skipped.
     */
    private final Boolean allowPastDates;
    // 自定义属性
    private static int defaultRowHeight = 32;
    /**
     * These sizes are static, so every instance sees the values written by the most recently built
     * one; dayRadius is also rewritten from the width on each onDraw.
     */
    private static int dayRadius;
    private static int dayTextSize;
    private static int headerHeight;
    private static int monthTextSize;
    private static int tagTextSize;
    // 处理点击事件
    private OnDayClickListener dayClickListener;
    // 数据相关
    private List<CalendarMonthAdapter.CalendarDay> invalidDays;
    /**
     * These lists are taken from the calendar data as given and iterated on every draw and tap, so
     * they must not be null.
     */
    private List<CalendarMonthAdapter.CalendarDay> busyDays;
    private List<CalendarMonthAdapter.CalendarDay> tagDays;
    /**
     * Single selection used by every layout except the range layout; updateParams only replaces it
     * with a non-null day.
     */
    private CalendarMonthAdapter.CalendarDay selectedDay;
    /**
     * Scratch day reset with setDay for each cell, so cell comparisons allocate nothing per day.
     */
    private CalendarMonthAdapter.CalendarDay cellDay;
    /**
     * With selectedEndDay, bounds the range in the type 1 layout; cells between the two get the
     * range circle and the bounds get the check-in and check-out labels.
     */
    private CalendarMonthAdapter.CalendarDay selectedBeginDay;
    private CalendarMonthAdapter.CalendarDay selectedEndDay;
    /**
     * A busy or invalid day that stays usable: once a begin is chosen and no end yet, it is drawn
     * in the normal color and a tap on it is let through.
     */
    private CalendarMonthAdapter.CalendarDay nearestDay;
    /**
     * Result of findTagDay for the cell being drawn in the tagged layout; null when the day has no
     * tag entry.
     */
    private CalendarMonthAdapter.CalendarDay tagDay;
    /**
     * Drawn under days with no tag entry, and set as the price of tapped days with no tag entry.
     */
    private String defaultTag = "";

    // 变量
    private int calendarType;

    // 控件宽度
    private int viewWidth;
    // 样式相关
    private String fontFamily;
    private int monthTextColor;
    private int todayColor;
    private int normalDayColor;
    private int previousDayTextColor;
    private int tagTextColor;
    private int selectedDayTextColor;
    private int singleSelectedDayTextColor;
    private int selectedBackgroundColor;
    private int singleSelectedBackgroundColor;
    private int busyBackgroundColor;
    private int disabledTagColor;
    private int invalidDayTextColor;
    private int disabledDayTextColor;
    // 画笔
    private Paint monthPaint;
    private Paint selectBackgroundPaint;
    private Paint busyPaint;
    private Paint disabledPaint;
    private Paint dayPaint;
    private Paint tagPaint;
    // 时间
    private final Calendar calendar;
    /**
     * Captured once at construction, so an instance kept past midnight still compares against the
     * earlier date.
     */
    private final Time today;
    /**
     * hasToday and todayDate are recomputed by updateParams; todayDate is -1 when the shown month
     * does not hold today.
     */
    private boolean hasToday = false;
    private int todayDate = -1;
    private int month;
    private int year;
    private int daysInMonth;
    /**
     * Number of week rows the month spans, used by onMeasure for the height.
     */
    private int weekRowCount;
    // 周
    private int firstDayOfWeek = 1;
    private int startWeekday = 0;
    private int daysPerWeek = 7;

    private int rowHeight = defaultRowHeight;
    private int sidePadding = 0;

    /**
     * Order matters here: text sizes and headerHeight are read before rowHeight and the paints
     * that use them, and type 4 later overrides padding and text sizes and pushes them back into
     * two paints.
     */
    public CalendarView2(Context context, TypedArray attributesArray, CalendarView.CalendarData calendarData,
                         String checkInText, String checkOutText) {
        super(context);

        Resources res = context.getResources();

        // 获取样式属性
        fontFamily = res.getString(R.string.sans_serif);
        todayColor = attributesArray.getColor(0, res.getColor(R.color.calendar_normal_day));
        monthTextColor = attributesArray.getColor(7, res.getColor(R.color.calendar_month_text));
        normalDayColor = attributesArray.getColor(6, res.getColor(R.color.calendar_normal_day));
        tagTextColor = attributesArray.getColor(12, res.getColor(R.color.calendar_tag_text));
        previousDayTextColor = attributesArray.getColor(5, res.getColor(R.color.calendar_previous_day_text));
        selectedBackgroundColor = attributesArray.getColor(1, res.getColor(R.color.calendar_select_day_backgroud));
        singleSelectedBackgroundColor = attributesArray.getColor(2, res.getColor(R.color.calendar_single_select_day_backgroud));
        selectedDayTextColor = attributesArray.getColor(3, res.getColor(R.color.calendar_select_day_text));
        singleSelectedDayTextColor = attributesArray.getColor(4, res.getColor(R.color.calendar_single_selected_day_text));
        busyBackgroundColor = attributesArray.getColor(8, Color.GRAY);
        disabledTagColor = attributesArray.getColor(9, Color.GRAY);
        invalidDayTextColor = attributesArray.getColor(10, res.getColor(R.color.calendar_invalid_day_text));
        disabledDayTextColor = attributesArray.getColor(11, res.getColor(R.color.calendar_invalid_day_text));

        dayTextSize = attributesArray.getDimensionPixelSize(13,
                res.getDimensionPixelSize(R.dimen.calendar_text_size_day));
        tagTextSize = attributesArray.getDimensionPixelSize(14,
                res.getDimensionPixelSize(R.dimen.calendar_text_size_tag));
        monthTextSize = attributesArray.getDimensionPixelSize(15,
                res.getDimensionPixelSize(R.dimen.calendar_text_size_month));
        headerHeight = attributesArray.getDimensionPixelOffset(16,
                res.getDimensionPixelOffset(R.dimen.calendar_header_height));
        dayRadius = attributesArray.getDimensionPixelSize(17,
                res.getDimensionPixelOffset(R.dimen.calendar_selected_day_radius));
        // The configured calendar height minus header and bottom gap is split into six rows; for
        // example height 600, header 60 and gap 20 give (600 - 60 - 20) / 6 = 86.
        rowHeight = (attributesArray.getDimensionPixelSize(18,
                res.getDimensionPixelOffset(R.dimen.calendar_height)) - headerHeight - bottomPadding) / 6;

        allowPastDates = attributesArray.getBoolean(19, false);

        monthPaint = new Paint();
        monthPaint.setFakeBoldText(true);
        monthPaint.setAntiAlias(true);
        monthPaint.setTextSize(monthTextSize);
        // 设置字体
        monthPaint.setTypeface(Typeface.create(fontFamily, android.graphics.Typeface.NORMAL));
        monthPaint.setColor(monthTextColor);
        monthPaint.setTextAlign(Align.CENTER);
        monthPaint.setStyle(Style.FILL);

        selectBackgroundPaint = new Paint();
        selectBackgroundPaint.setFakeBoldText(true);
        selectBackgroundPaint.setAntiAlias(true);
        selectBackgroundPaint.setColor(selectedBackgroundColor);
        selectBackgroundPaint.setTextAlign(Align.CENTER);
        selectBackgroundPaint.setStyle(Style.FILL);
        // Alpha is set after setColor because setColor replaces the whole ARGB value, alpha
        // included.
        selectBackgroundPaint.setAlpha(128);

        busyPaint = new Paint();
        busyPaint.setFakeBoldText(true);
        busyPaint.setAntiAlias(true);
        busyPaint.setColor(busyBackgroundColor);
        busyPaint.setTextSize(tagTextSize);
        busyPaint.setTextAlign(Align.CENTER);
        busyPaint.setStyle(Style.FILL);
        busyPaint.setAlpha(128);

        disabledPaint = new Paint();
        disabledPaint.setFakeBoldText(true);
        disabledPaint.setAntiAlias(true);
        disabledPaint.setColor(disabledTagColor);
        disabledPaint.setTextSize(tagTextSize);
        disabledPaint.setTextAlign(Align.CENTER);
        disabledPaint.setStyle(Style.FILL);
        disabledPaint.setAlpha(128);

        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setColor(normalDayColor);
        dayPaint.setTextSize(dayTextSize);
        dayPaint.setStyle(Style.FILL);
        dayPaint.setTextAlign(Align.CENTER);
        dayPaint.setFakeBoldText(false);

        tagPaint = new Paint();
        tagPaint.setAntiAlias(true);
        tagPaint.setColor(tagTextColor);
        tagPaint.setTextSize(tagTextSize);
        tagPaint.setStyle(Style.FILL);
        tagPaint.setTextAlign(Align.CENTER);
        tagPaint.setFakeBoldText(false);

        // 当前时间
        calendar = Calendar.getInstance();
        today = new Time(Time.getCurrentTimezone());
        today.setToNow();

        // The lists are kept without copying, so changes made by the caller show on the next draw.
        invalidDays = calendarData.invalidDays;
        busyDays = calendarData.busyDays;
        tagDays = calendarData.tags;
        defaultTag = calendarData.defTag;
        selectedDay = calendarData.mSelectedDay;
        calendarType = calendarData.mCalendarType;
        cellDay = new CalendarMonthAdapter.CalendarDay();

        // The tagged layout draws three text lines per cell, so it narrows the grid by a fixed
        // side padding and uses smaller day and tag text.
        if (calendarType == 4) {
            sidePadding = (int) DensityUtils.dpToPx(5.0F);
            dayTextSize = (int) DensityUtils.dpToPx(13.0F);
            tagTextSize = (int) DensityUtils.dpToPx(9.0F);
            dayPaint.setTextSize(dayTextSize);
            tagPaint.setTextSize(tagTextSize);
        }

        this.checkInText = checkInText;
        this.checkOutText = checkOutText;
    }

    // 计算日历绘制的总行数
    private int countWeekRows() {
        int offset = getStartOffset();
        int weekCount = (daysInMonth + offset) / daysPerWeek;
        weekCount += (((daysInMonth + offset) % daysPerWeek) > 0) ? 1 : 0;
        return weekCount;
    }

    /**
     * Lowercases the formatted month-year and capitalises its first character; the text paint
     * centers text, so x adds an estimated half width of the title to the first column's center.
     */
    private void drawTitle(Canvas canvas) {
        StringBuilder stringMonthName = new StringBuilder(formatTitle().toLowerCase());
        stringMonthName.setCharAt(0, Character.toUpperCase(stringMonthName.charAt(0)));
        float textBaseline = (int) CalendarUtils.getTextBaseline(monthPaint , headerHeight / 2 + (monthTextSize / 2));
        // With width 700, no side padding, size 28 and an 8-character title: 700 / 14 = 50 plus 8
        // * 28 / 2 * 9 / 14 = 72, so x = 122.
        int x = (viewWidth - sidePadding * 2) / (2 * daysPerWeek) + sidePadding +  stringMonthName.toString().length() * monthTextSize / 2 *9 / 14;
        canvas.drawText(stringMonthName.toString(), x , textBaseline, monthPaint);
    }

    /**
     * Number of blank cells before day 1; a Wednesday first (4) with Sunday start (1) gives 3,
     * while a Sunday first (1) with Monday start (2) wraps to 1 + 7 - 2 = 6.
     */
    private int getStartOffset() {
        int offset = startWeekday < firstDayOfWeek ? startWeekday + daysPerWeek : startWeekday;
        offset -= firstDayOfWeek;
        return offset;
    }

    /**
     * Uses the calendar moved to the first of the month by updateParams and asks for month and
     * year without a day.
     */
    private String formatTitle() {
        final long millis = calendar.getTimeInMillis();
        return DateUtils.formatDateRange(getContext(), millis, millis,
                DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * Type 5 lets only today or earlier days reach the listener and calls it without a null check,
     * so a listener must be set; other types check for a listener and skip past days unless
     * allowPastDates is set.
     */
    private void dispatchDayClick(CalendarMonthAdapter.CalendarDay calendarDay) {
        // 类型5的日历只响应今天及以前的日期
        if (calendarType == 5) {
            if ((isUnavailableDate(calendarDay.day, today)) || isPastDay(calendarDay.day, today)) {
                dayClickListener.onDayClick(this, calendarDay);
            }
        } else {
            if (dayClickListener != null && (allowPastDates ||
                    (calendarType == 1 ? !isExpired(calendarDay.day, today) : !isPastDay(calendarDay.day, today)))) {
                dayClickListener.onDayClick(this, calendarDay);
            }
        }
    }

    /**
     * Compares against this view's year and month, so day alone identifies the cell.
     */
    private boolean isToday(int day, Time today) {
        return (year == today.year) && (month == today.month) && (day == today.monthDay);
    }

    /**
     * Lexicographic compare of year, month, day against today's date; today itself is not past.
     */
    private boolean isPastDay(int day, Time today) {
        return (year < today.year) || ((year == today.year) && (month < today.month)) ||
                ((year == today.year) && (month == today.month) && (day < today.monthDay));
    }

    /**
     * Same test as isToday: true only for today's cell.
     */
    private boolean isUnavailableDate(int day, Time today) {
        return (year == today.year) && (month == today.month) && (day == today.monthDay);
    }

    /**
     * From hour 7 on, any day before today is expired; through hour 6 the cutoff is the day
     * returned by getCalendarYesterday, so at 03:00 on the 10th that day is still open, while at
     * 08:00 day 9 is expired.
     */
    private boolean isExpired(int day, Time today) {
        boolean result = false;
        if (today.hour > 6) {
            if ((year < today.year) || ((year == today.year) && (month < today.month)) ||
                    ((year == today.year) && (month == today.month) && (day < today.monthDay))) {
                result = true;
            }
        } else {
            CalendarMonthAdapter.CalendarDay calendarDay = new CalendarMonthAdapter.CalendarDay(today.year,
                    today.month, today.monthDay);
            CalendarMonthAdapter.CalendarDay yesterdayCalendarDay = calendarDay.getCalendarYesterday();
            if ((year < yesterdayCalendarDay.year) || ((year == yesterdayCalendarDay.year) && (month < yesterdayCalendarDay.month)) ||
                    ((year == yesterdayCalendarDay.year) && (month == yesterdayCalendarDay.month) && (day < yesterdayCalendarDay.day))) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Range layout for type 1; each step below may draw over earlier ones, and the flags decide
     * whether the plain day number is drawn at the end.
     */
    private void drawDefaultLayout(Canvas canvas) {
        // Center of the first row, used both as text anchor and as circle center.
        int y = headerHeight + bottomPadding + (rowHeight / 2);
        // Half a column width; with width 700 and no padding it is 50, so column j is centered at
        // 50 * (1 + 2j), from 50 to 650.
        int dayWidthHalf = (viewWidth - sidePadding * 2) / (daysPerWeek * 2);
        int j = getStartOffset();
        for (int dayNumber = 1; dayNumber <= daysInMonth; dayNumber++) {
            int x = sidePadding + dayWidthHalf * (1 + j * 2);
            // Colors and typeface are reset per cell because earlier cells leave the shared paints
            // changed.
            dayPaint.setColor(normalDayColor);
            dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tagPaint.setColor(tagTextColor);
            cellDay.setDay(year, month, dayNumber);
            boolean isPre = false;
            boolean isCheckIn = false;
            boolean isCheckOut = false;
            boolean isToday = false;
            boolean isTomorrow = false;
            boolean isTheDayAfterTomorrow = false;
            boolean isBusy = false;
            // 绘制不可选日期
            if (!allowPastDates && isExpired(dayNumber, today)) {
                isPre = true;
                dayPaint.setColor(previousDayTextColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                canvas.drawText(String.format("%d", dayNumber), x, y, dayPaint);
            }
            // 到店日期
            if ((selectedBeginDay != null) && (cellDay.equals(selectedBeginDay)) && !selectedBeginDay.equals(selectedEndDay)) {
                isCheckIn = true;
                selectBackgroundPaint.setColor(singleSelectedBackgroundColor);
                drawSelectCircle(canvas, x, y, selectBackgroundPaint);
                tagPaint.setColor(singleSelectedDayTextColor);
                dayPaint.setColor(singleSelectedDayTextColor);
                String checkInText = "入住";
                if (!TextUtils.isEmpty(this.checkInText)) {
                    checkInText = this.checkInText;
                }
                canvas.drawText(checkInText, x, getTextBaseline(tagPaint, y + (tagTextSize / 2)), tagPaint);
            }
            // 离店日期
            if ((selectedEndDay != null) && (cellDay.equals(selectedEndDay)) && !selectedBeginDay.equals(selectedEndDay)) {
                isCheckOut = true;
                selectBackgroundPaint.setColor(singleSelectedBackgroundColor);
                drawSelectCircle(canvas, x, y, selectBackgroundPaint);
                tagPaint.setColor(singleSelectedDayTextColor);
                dayPaint.setColor(singleSelectedDayTextColor);
                String checkOutText = "退房";
                if (!TextUtils.isEmpty(this.checkOutText)) {
                    checkOutText = this.checkOutText;
                }
                canvas.drawText(checkOutText, x, getTextBaseline(tagPaint, y + (tagTextSize / 2)), tagPaint);
            }
            // 画今天
            if (hasToday && todayDate == dayNumber) {
                isToday = true;
                if (!isCheckIn && !isCheckOut) {
                    dayPaint.setColor(todayColor);
                } else {
                    dayPaint.setColor(singleSelectedDayTextColor);
                }
                canvas.drawText("今天", x, getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
            }
            if (hasToday && dayNumber == todayDate + 1) {
                isTomorrow = true;
                canvas.drawText("明天", x, getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
            }
            if (hasToday && dayNumber == todayDate + 2) {
                isTheDayAfterTomorrow = true;
                canvas.drawText("后天", x, getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
            }
            // 如果点击的区间内
            if (cellDay.after(selectedBeginDay) && cellDay.before(selectedEndDay)) {
                dayPaint.setColor(selectedDayTextColor);
                tagPaint.setColor(selectedDayTextColor);
                selectBackgroundPaint.setColor(selectedBackgroundColor);
                drawSelectCircle(canvas, x, y, selectBackgroundPaint);
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(tagPaint, y + 8 - dayRadius / 2), dayPaint);
            }
            //绘制已预定的日期
            for (CalendarMonthAdapter.CalendarDay busyDay : busyDays) {
                if (cellDay.equals(busyDay) && !isPre) {
                    isBusy = true;
                    if (selectedBeginDay == null || selectedEndDay == null || nearestDay == null ||
                            !selectedEndDay.equals(nearestDay) || !selectedEndDay.equals(busyDay)) {
                        if (selectedBeginDay != null && selectedEndDay == null && nearestDay != null && cellDay.equals(nearestDay)) {
                            dayPaint.setColor(normalDayColor);
                        } else {
                            drawSelectCircle(canvas, x, y, busyPaint);
                            dayPaint.setColor(invalidDayTextColor);
                            tagPaint.setColor(invalidDayTextColor);
                        }
                        canvas.drawText("已租", x, getTextBaseline(tagPaint, y + (tagTextSize / 2)), tagPaint);
                    }
                    canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(dayPaint, y + 8 - dayRadius / 2), dayPaint);
                }
            }
            // Invalid days follow the same nearestDay exceptions as busy days but get no circle or
            // label, only a greyed number.
            for (CalendarMonthAdapter.CalendarDay invalidDay : invalidDays) {
                if (cellDay.equals(invalidDay) && !isPre) {
                    isBusy = true;
                    if (selectedBeginDay == null || selectedEndDay == null || nearestDay == null ||
                            !selectedEndDay.equals(nearestDay) || !selectedEndDay.equals(invalidDay)) {
                        if (selectedBeginDay != null && selectedEndDay == null && nearestDay != null && cellDay.equals(nearestDay)) {
                            dayPaint.setColor(normalDayColor);
                        } else {
                            dayPaint.setColor(previousDayTextColor);
                            dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                    canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(tagPaint, y + 8 - dayRadius / 2), dayPaint);
                }
            }
            // 绘制有效日期
            if (!isPre && !isBusy && !isCheckIn && !isCheckOut) {
                boolean hasTag = false;
                for (CalendarMonthAdapter.CalendarDay tagDay : tagDays) {
                    if (cellDay.equals(tagDay)) {
                        hasTag = true;
                        String price = tagDay.getPrice();
                        tagPaint.setColor(tagTextColor);
                        canvas.drawText(price, x, getTextBaseline(tagPaint, y + (tagTextSize / 2)), tagPaint);
                    }
                }
                if (!hasTag && !TextUtils.isEmpty(defaultTag)) {
                    canvas.drawText(defaultTag, x, getTextBaseline(tagPaint, y + (tagTextSize / 2)), tagPaint);
                }
            }
            // 画普通数字
            if (!isToday && !isPre && !isBusy && !isTomorrow && !isTheDayAfterTomorrow) {
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(tagPaint, y + 8 - dayRadius / 2), dayPaint);
            }
            // Advances the column and wraps to the next row after the seventh.
            j++;
            if (j == daysPerWeek) {
                j = 0;
                y += rowHeight;
            }
        }
    }

    /**
     * Tagged layout for type 4: each usable cell shows the day number, the tag text and the count
     * in three lines spaced inside the circle diameter.
     */
    private void drawTaggedLayout(Canvas canvas) {
        dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        int y = headerHeight + bottomPadding + (rowHeight / 2);
        int topPadding = (int)getTextHeight(dayPaint);
        int priceBottomPadding = (int)getTextHeight(tagPaint);
        // Local name hides the static gap; it is a quarter of the diameter left after one day line
        // and two tag lines, so radius 25, day height 17 and tag height 12 give (50 - 17 - 24) / 4
        // = 2.
        int bottomPadding = (dayRadius * 2 - topPadding - priceBottomPadding * 2) / 4;
        // 每天的格子
        int dayWidthHalf = (viewWidth - sidePadding * 2) / (daysPerWeek * 2);
        int j = getStartOffset();
        for (int dayNumber = 1; dayNumber <= daysInMonth; dayNumber++) {
            int x = sidePadding + dayWidthHalf * (1 + j * 2);
            cellDay.setDay(year, month, dayNumber);
            // Days without a tag entry are greyed and get no tag lines, matching onTouchEvent,
            // which ignores taps on them.
            tagDay = findTagDay(cellDay);
            boolean nonExist = false;
            boolean isExpired = false;
            // 过期日期
            if (!allowPastDates && isPastDay(dayNumber, today)) {
                isExpired = true;
                dayPaint.setColor(this.previousDayTextColor);
                tagPaint.setColor(this.tagTextColor);
                canvas.drawText(String.format(Locale.ENGLISH, "%d", dayNumber), x, getTextBaseline(dayPaint, y - dayRadius + bottomPadding + 5), dayPaint);
            } else if (tagDay == null) {
                nonExist = true;
                dayPaint.setColor(this.previousDayTextColor);
                tagPaint.setColor(this.tagTextColor);
                canvas.drawText(String.format(Locale.ENGLISH, "%d", dayNumber), x, getTextBaseline(dayPaint, y - dayRadius + bottomPadding + 5), dayPaint);
            } else if (selectedDay != null && cellDay.equals(selectedDay)) {
                selectBackgroundPaint.setColor(singleSelectedBackgroundColor);
                drawSelectCircle(canvas, x, y, selectBackgroundPaint);
                dayPaint.setColor(singleSelectedDayTextColor);
                tagPaint.setColor(singleSelectedDayTextColor);
                canvas.drawText(String.format(Locale.ENGLISH, "%d", dayNumber), x, getTextBaseline(dayPaint, y - dayRadius + bottomPadding + 5), dayPaint);
            } else {
                dayPaint.setColor(normalDayColor);
                tagPaint.setColor(tagTextColor);
                canvas.drawText(String.format(Locale.ENGLISH, "%d", dayNumber), x, getTextBaseline(dayPaint, y - dayRadius + bottomPadding + 5), dayPaint);
            }
            // Tag above count, each offset down by one more spacing step plus the heights of the
            // lines above.
            if (!isExpired && !nonExist && tagDay != null) {
                canvas.drawText(tagDay.getTag(), x, getTextBaseline(tagPaint, y - dayRadius + bottomPadding * 2 + topPadding), tagPaint);
                canvas.drawText(tagDay.getCount(), x, getTextBaseline(tagPaint, y - dayRadius + bottomPadding * 3 + priceBottomPadding + topPadding), tagPaint);
            }
            j++;
            if (j == daysPerWeek) {
                j = 0;
                y += rowHeight;
            }
        }
    }

    /**
     * Simple layout for type 5: selected day circled, today in the normal color, past days in the
     * normal color unless allowPastDates, and every other day at the raw center in the
     * previous-day color.
     */
    private void drawSimpleLayout(Canvas canvas) {
        int y = headerHeight + bottomPadding + (rowHeight / 2);
        int dayWidthHalf = (viewWidth - sidePadding * 2) / (daysPerWeek * 2);
        int j = getStartOffset();
        for (int dayNumber = 1; dayNumber <= daysInMonth; dayNumber++) {
            int x = sidePadding +  dayWidthHalf * (1 + j * 2);
            dayPaint.setColor(normalDayColor);
            dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tagPaint.setColor(tagTextColor);
            cellDay.setDay(year, month, dayNumber);
            if (selectedDay != null && cellDay.equals(selectedDay)) {
                selectBackgroundPaint.setColor(singleSelectedBackgroundColor);
                drawSelectCircle(canvas, x, y, selectBackgroundPaint);
                dayPaint.setColor(singleSelectedDayTextColor);
                tagPaint.setColor(singleSelectedDayTextColor);
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(dayPaint, y + 8 - dayRadius / 2), dayPaint);
            } else if (hasToday && todayDate == dayNumber) {
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(tagPaint, y + 8 - dayRadius / 2), dayPaint);
            } else if (!allowPastDates && isPastDay(dayNumber, today)) {
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(tagPaint, y + 8 - dayRadius / 2), dayPaint);
            } else {
                dayPaint.setColor(previousDayTextColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                canvas.drawText(String.format("%d", dayNumber), x, y, dayPaint);
            }
            j++;
            if (j == daysPerWeek) {
                y += rowHeight;
                j = 0;
            }
        }
    }

    /**
     * Busy layout used for types other than 1, 4 and 5: single selection with day labels, greyed
     * past days, and busy and invalid days blocked; today is exempt from the past, busy and
     * invalid steps.
     */
    private void drawBusyLayout(Canvas canvas) {
        int y = headerHeight + bottomPadding + (rowHeight / 2);
        int dayWidthHalf = (viewWidth - sidePadding * 2) / (daysPerWeek * 2);
        int j = getStartOffset();
        for (int dayNumber = 1; dayNumber <= daysInMonth; dayNumber++) {
            int x = sidePadding + dayWidthHalf * (1 + j * 2);
            dayPaint.setColor(normalDayColor);
            dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tagPaint.setColor(tagTextColor);
            cellDay.setDay(year, month, dayNumber);
            boolean isSelected = false;
            boolean isToday = false;
            boolean isTomorrow = false;
            boolean isTheDayAfterTomorrow = false;
            if (selectedDay != null && cellDay.equals(selectedDay)) {
                isSelected = true;
                selectBackgroundPaint.setColor(singleSelectedBackgroundColor);
                drawSelectCircle(canvas, x, y, selectBackgroundPaint);
                dayPaint.setColor(singleSelectedDayTextColor);
                tagPaint.setColor(singleSelectedDayTextColor);
            }
            // 画今天
            if (hasToday && todayDate == dayNumber) {
                isToday = true;
                if (isSelected) {
                    dayPaint.setColor(singleSelectedDayTextColor);
                } else {
                    dayPaint.setColor(todayColor);
                }
                canvas.drawText("今天", x, getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
            }
            if (hasToday && dayNumber == todayDate + 1) {
                isTomorrow = true;
                canvas.drawText("明天", x, getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
            }
            if (hasToday && dayNumber == todayDate + 2) {
                isTheDayAfterTomorrow = true;
                canvas.drawText("后天", x, getTextBaseline(dayPaint, y - dayRadius / 2), dayPaint);
            }
            // 过期的时间
            boolean isPre = false;
            if (!allowPastDates && isPastDay(dayNumber, today) && !isToday) {
                isPre = true;
                dayPaint.setColor(previousDayTextColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                canvas.drawText(String.format("%d", dayNumber), x, y, dayPaint);
            }
            boolean isBusy = false;
            // Busy days get the grey circle, a label and the number in the invalid color.
            for (CalendarMonthAdapter.CalendarDay busyDay : busyDays) {
                if (cellDay.equals(busyDay) && !isPre && !isToday) {
                    isBusy = true;
                    drawSelectCircle(canvas, x, y, busyPaint);
                    dayPaint.setColor(invalidDayTextColor);
                    tagPaint.setColor(invalidDayTextColor);
                    canvas.drawText("禁用", x, getTextBaseline(tagPaint, y + (tagTextSize / 2)), tagPaint);
                    canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(dayPaint, y + 8 - dayRadius / 2), dayPaint);
                }
            }
            // Invalid days get only a greyed number at the raw center and count as busy, which
            // stops the price line and plain number.
            for (CalendarMonthAdapter.CalendarDay invalidDay : invalidDays) {
                if (cellDay.equals(invalidDay) && !isPre && !isToday) {
                    dayPaint.setColor(previousDayTextColor);
                    dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    canvas.drawText(String.format("%d", dayNumber), x, y, dayPaint);
                    isBusy = true;
                }
            }
            // 绘制有效日期
            if (!isPre && !isBusy) {
                boolean hasTag = false;
                for (CalendarMonthAdapter.CalendarDay tagDay : tagDays) {
                    if (cellDay.equals(tagDay)) {
                        hasTag = true;
                        String price = tagDay.getPrice();
                        tagPaint.setColor(tagTextColor);
                        canvas.drawText(price, x, getTextBaseline(tagPaint, y + (tagTextSize / 2)), tagPaint);
                    }
                }
                if (!hasTag && !TextUtils.isEmpty(defaultTag)) {
                    canvas.drawText(defaultTag, x, getTextBaseline(tagPaint, y + (tagTextSize / 2)), tagPaint);
                }
            }
            // 画普通数字
            if (!isToday && !isPre && !isBusy && !isTomorrow && !isTheDayAfterTomorrow) {
                canvas.drawText(String.format("%d", dayNumber), x, getTextBaseline(tagPaint, y + 8 - dayRadius / 2), dayPaint);
            }
            j++;
            if (j == daysPerWeek) {
                j = 0;
                y += rowHeight;
            }
        }
    }

    /**
     * Maps a touch point to a day, or null outside the side padding or the month; width 700, no
     * padding, header 60, gap 20, row 86 and offset 3 map (380, 200) to row 1, column 3, day 3 - 3
     * + 1 + 7 = 8.
     */
    private CalendarMonthAdapter.CalendarDay getDayAt(float x, float y) {
        CalendarMonthAdapter.CalendarDay calendarDay = null;
        if (!(x < sidePadding || x > viewWidth - sidePadding)) {
            int row = (int) (y - headerHeight - bottomPadding) / rowHeight;
            int day = (int)((x - sidePadding) * daysPerWeek / (viewWidth - sidePadding - sidePadding)) - getStartOffset() + 1 + (row * daysPerWeek);
            // Months are zero-based as in Calendar, so only 0 to 11 are accepted, and the day must
            // fall within that month.
            if (month <= 11 && month >= 0 && CalendarUtils.getDaysInMonth(month, year) >= day && day >= 1) {
                calendarDay = new CalendarMonthAdapter.CalendarDay(year, month, day);
                boolean hasPrice = false;
                // Without a break the last matching tag entry wins; returning it hands the
                // listener its price and tag.
                for (CalendarMonthAdapter.CalendarDay tagDay : tagDays) {
                    if (tagDay.compareTo(calendarDay) == 0) {
                        calendarDay = tagDay;
                        hasPrice = true;
                    }
                }
                if (!hasPrice) {
                    calendarDay.setPrice(defaultTag);
                }
            }
        }
        return calendarDay;
    }

    /**
     * The radius is half a column width, so selection circles of neighboring days touch; width 700
     * gives 50.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        dayRadius = (viewWidth - sidePadding * 2) / (2 * daysPerWeek);
        drawTitle(canvas);
        // The type picks exactly one layout; the title is drawn first for all of them.
        if (calendarType == 1) {
            drawDefaultLayout(canvas);
        } else if (calendarType == 4) {
            drawTaggedLayout(canvas);
        } else if (calendarType == 5) {
            drawSimpleLayout(canvas);
        } else {
            drawBusyLayout(canvas);
        }
    }

    /**
     * Height is week rows times row height plus header and gap, e.g. 5 * 86 + 60 + 20 = 510; the
     * width is the spec size whatever the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferredHeight = rowHeight * weekRowCount + headerHeight + bottomPadding;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), preferredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
    }

    /**
     * Every event is consumed so the gesture stays with this view and its ACTION_UP arrives; only
     * ACTION_UP is acted on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        CalendarMonthAdapter.CalendarDay calendarDay = getDayAt(event.getX(), event.getY());
        if (calendarDay == null) {
            return true;
        }
        // 拦截禁用状态的点击事件
        if (calendarType == 1) {
            for (CalendarMonthAdapter.CalendarDay invalidDay : invalidDays) {
                if (calendarDay.equals(invalidDay)) {
                    if (selectedEndDay != null || nearestDay == null || !calendarDay.equals(nearestDay)) {
                        return true;
                    }
                }
            }
            for (CalendarMonthAdapter.CalendarDay busyDay : busyDays) {
                if (calendarDay.equals(busyDay)) {
                    if (selectedEndDay != null || nearestDay == null || !calendarDay.equals(nearestDay)) {
                        return true;
                    }
                }
            }
        } else {
            // 报价日历
            if (calendarType == 4) {
                if (findTagDay(calendarDay) == null) {
                    return true;
                }
            }
            if (isUnavailable(calendarDay)) {
                return true;
            }
        }
        // 处理日期点击
        dispatchDayClick(calendarDay);
        return true;
    }

    /**
     * Returns the first tag entry equal to the day, or null for a null day or an empty or null
     * list.
     */
    private CalendarMonthAdapter.CalendarDay findTagDay(CalendarMonthAdapter.CalendarDay calendarDay) {
        CalendarMonthAdapter.CalendarDay realCalendarDay = null;
        if (calendarDay != null && tagDays != null && tagDays.size() > 0) {
            for (CalendarMonthAdapter.CalendarDay tagDay : tagDays) {
                if (calendarDay.equals(tagDay)) {
                    realCalendarDay = tagDay;
                    break;
                }
            }
        }
        return realCalendarDay;
    }

    /**
     * Throws only when both month and year are missing; both are unboxed below, so each must be
     * present.
     */
    public void updateParams(HashMap<String, Object> dateParamsMap) {
        if (!dateParamsMap.containsKey("month") && !dateParamsMap.containsKey("year")) {
            throw new InvalidParameterException("You must specify month and year for this view");
        }
        // Stores the whole map as the view tag.
        setTag(dateParamsMap);
        // Range bounds and nearestDay are replaced whenever their key is present, even by null.
        if (dateParamsMap.containsKey("selected_begin_date")) {
            selectedBeginDay = (CalendarMonthAdapter.CalendarDay) dateParamsMap.get("selected_begin_date");
        }
        if (dateParamsMap.containsKey("selected_last_date")) {
            selectedEndDay = (CalendarMonthAdapter.CalendarDay) dateParamsMap.get("selected_last_date");
        }
        if (dateParamsMap.containsKey("selected_date")) {
            CalendarMonthAdapter.CalendarDay tempCalendarDay = (CalendarMonthAdapter.CalendarDay) dateParamsMap.get("selected_date");
            if (tempCalendarDay != null) {
                selectedDay = tempCalendarDay;
            }
        }
        if (dateParamsMap.containsKey("mNearestDay")) {
            nearestDay = (CalendarMonthAdapter.CalendarDay) dateParamsMap.get("mNearestDay");
        }
        // 当前绘制的月份
        month = (int) dateParamsMap.get("month");
        // 当前绘制的年份
        year = (int) dateParamsMap.get("year");
        // 首先置空当天
        hasToday = false;
        todayDate = -1;
        // 定位到这个月的一号
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 获取这个月的一号属于星期几
        startWeekday = calendar.get(Calendar.DAY_OF_WEEK);
        // A week_start entry overrides the first weekday of the calendar's locale.
        if (dateParamsMap.containsKey("week_start")) {
            firstDayOfWeek = (int)dateParamsMap.get("week_start");
        } else {
            firstDayOfWeek = calendar.getFirstDayOfWeek();
        }
        // 获取这个月的天数
        daysInMonth = CalendarUtils.getDaysInMonth(month, year);
        // 判断这个月是否有今天
        for (int i = 0; i < daysInMonth; i++) {
            int day = i + 1;
            if (isToday(day, today)) {
                hasToday = true;
                todayDate = day;
            }
        }
        // 获取绘制的总行数
        weekRowCount = countWeekRows();
    }

    /**
     * Merges busy and invalid days and scans for an equal entry; the result depends only on
     * membership, the sort does not change it.
     */
    private boolean isUnavailable(CalendarMonthAdapter.CalendarDay calendarDay) {
        boolean isUnavailableDay = false;
        List<CalendarMonthAdapter.CalendarDay> unavailableList = new ArrayList<>();
        unavailableList.addAll(busyDays);
        unavailableList.addAll(invalidDays);
        Collections.sort(unavailableList);
        for (CalendarMonthAdapter.CalendarDay unavailableDay : unavailableList) {
            if (calendarDay.equals(unavailableDay)) {
                isUnavailableDay = true;
                break;
            }
        }
        return isUnavailableDay;
    }

    // 圆形选中效果
    private void drawSelectCircle(Canvas canvas, int x, int y, Paint paint) {
        canvas.drawCircle(x, y, dayRadius, paint);
    }

    /**
     * offY moves the baseline so the glyph box centers on y, then 10 pixels are added; top -30 and
     * bottom 8 give height 38, offY 19 - 8 = 11, so y 100 becomes 121.
     */
    private float getTextBaseline(Paint paint, int y) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        float offY = fontTotalHeight/2 - fontMetrics.bottom;
        return y + 10 + offY;
    }

    /**
     * Height from ascent to descent rounded up; 0 when the paint is null.
     */
    private float getTextHeight(Paint paint) {
        float baseline = 0;
        if (paint != null) {
            // 获取字体度量
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // 计算文字高度
            baseline = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        }
        return baseline;
    }

    /**
     * Needed before taps are delivered; type 5 calls the listener without a null check.
     */
    public void setDayClickListener(OnDayClickListener listener){
        this.dayClickListener = listener;
    }
}
