/*
 * Date helpers for the calendar views, built on android.text.format.Time in the device's current
 * timezone and on CalendarMonthAdapter.CalendarDay values. A "logical" day starts at 06:00, so
 * getLogicalToday and getLogicalDay use isPastDayStart and step back one date when the hour is
 * earlier. getDaysBetween counts days across at most one year boundary, using getDaysInMonth and
 * daysInMonthsBetween. The remaining helpers center text vertically and shorten weekday names.
 */
package com.bralera.yyn.ui.view.calendar;

import android.graphics.Paint;
import android.text.format.Time;

import com.bralera.yyn.utils.FormatUtils;

import java.util.Calendar;

public class CalendarUtils {
    /**
     * 计算月份的每个月的天数
     *
     * @param month 当前月
     * @return month 那一月总的天数
     */
    public static int getDaysInMonth(int month, int year) {
        // Months are the 0-based Calendar constants, the same numbering as Time.month. February
        // follows the Gregorian leap rule: 2024 and 2000 give 29, while 1900 gives 28.
        switch (month) {
            case Calendar.FEBRUARY:
                return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0) ? 29 : 28;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
        }

        throw new IllegalArgumentException("Invalid Month");
    }

    public static CalendarMonthAdapter.CalendarDay getLogicalToday() {
        Time today = currentTime();

        CalendarMonthAdapter.CalendarDay day = getToday();
        boolean isPastDayStart = isPastDayStart(today);

        // Before 06:00 the date still counts as the previous one, so 03:30 yields yesterday's
        // CalendarDay.
        if (!isPastDayStart)
            day = day.getCalendarYesterday();

        return day;
    }

    public static Time currentTime() {
        Time time = new Time(Time.getCurrentTimezone());

        time.setToNow();

        return time;
    }

    /**
     * 获得text中间基线位置的Y坐标，用于居中
     */
    public static float getTextBaseline(Paint paint, int cellHeight) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // Font metrics give top as negative (above the baseline) and bottom as positive, so this
        // adds the offset that centers the glyph box on the given Y. For example, top -20 and
        // bottom 5 add 12.5 - 5 = 7.5.
        return cellHeight + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
    }

    public static Time timeOf(long millis) {
        Time time = new Time(Time.getCurrentTimezone());

        time.set(millis);

        return time;
    }

    public static CalendarMonthAdapter.CalendarDay getLogicalDay(long millis) {
        //防止时间穿越
        long startTime = FormatUtils.startOfDayMillis(System.currentTimeMillis());

        // Any time earlier than the start of the current day is replaced by now, so past values
        // map to the current logical day.
        if (millis < startTime) {
            millis = System.currentTimeMillis();
        }

        CalendarMonthAdapter.CalendarDay day = dayOf(millis);
        boolean isPastDayStart = isPastDayStart(timeOf(millis));

        if (!isPastDayStart)
            day = day.getCalendarYesterday();

        return day;
    }

    //当前日期
    public static CalendarMonthAdapter.CalendarDay getToday() {
        Time time = currentTime();

        return new CalendarMonthAdapter.CalendarDay(time.year, time.month, time.monthDay);
    }

    //类型为long的时间转为日期模型
    public static CalendarMonthAdapter.CalendarDay dayOf(long millis) {
        Time time = new Time(Time.getCurrentTimezone());

        time.set(millis);

        return new CalendarMonthAdapter.CalendarDay(time.year, time.month, time.monthDay);
    }

    //计算两个日期之差
    public static int getDaysBetween(CalendarMonthAdapter.CalendarDay firstDay, CalendarMonthAdapter.CalendarDay secondDay) {
        // Null on either side yields 0, the same as equal dates.
        if (firstDay == null || secondDay == null) {
            return 0;
        }

        if (firstDay.year == secondDay.year) {
            if (firstDay.month == secondDay.month) {
                return firstDay.day - secondDay.day;
            } else {
                // Counts forward from secondDay: the rest of its month, then the whole months
                // between, then firstDay.day. For example, Jan 30 to Mar 2, 2023 gives 2 + 28 +
                // (31 - 30) = 31.
                int monthMid = daysInMonthsBetween(secondDay.month, firstDay.month, secondDay.year);

                return firstDay.day + monthMid + (getDaysInMonth(secondDay.month, secondDay.year) - secondDay.day);
            }
        } else {
            int yearDiff = firstDay.year - secondDay.year;

            if (yearDiff == 1) {
                // Starting at JANUARY - 1 (-1) makes the loop include January. For example, Dec
                // 30, 2023 to Jan 2, 2024 gives 2 + 0 + 0 + (31 - 30) = 3.
                int yearMid = daysInMonthsBetween(secondDay.month, 12, secondDay.year)
                        + daysInMonthsBetween(Calendar.JANUARY - 1, firstDay.month, firstDay.year);

                return firstDay.day + yearMid + (getDaysInMonth(secondDay.month, secondDay.year)) - secondDay.day;
            } else {
                // Gaps of two or more years, and a firstDay in an earlier year, return 0.
                return 0;
            }
        }
    }

    //计算两个月份之间（不含首尾月份）的天数
    public static int daysInMonthsBetween(int startMonth, int endMonth, int year) {
        int result = 0;

        // Both end months are excluded, so (0, 3, 2023) adds February and March: 28 + 31 = 59.
        for (int month = startMonth + 1; month < endMonth; ++month)
            result += getDaysInMonth(month, year);

        return result;
    }

    public static boolean isPastDayStart(Time t) {
        int hour = t.hour;

        // Time.hour runs 0-23, so 06:00 and later count as the current day.
        return hour >= 6;
    }

    /**
     * 将“星期X”转换为“周X”
     */
    public static String toChineseWeekday(String weekday) {
        // Any other string comes back unchanged. A null argument throws NullPointerException from
        // the string switch.
        switch (weekday) {
            case "星期一":
                weekday = "周一";
                break;
            case "星期二":
                weekday = "周二";
                break;
            case "星期三":
                weekday = "周三";
                break;
            case "星期四":
                weekday = "周四";
                break;
            case "星期五":
                weekday = "周五";
                break;
            case "星期六":
                weekday = "周六";
                break;
            case "星期日":
                weekday = "周日";
                break;
        }

        return weekday;
    }
}
