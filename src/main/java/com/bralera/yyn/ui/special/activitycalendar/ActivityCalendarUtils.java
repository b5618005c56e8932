/*
 * Static date helpers for the activity calendar, with months zero-based as in java.util.Calendar
 * throughout. They give month lengths and day counts across months, turn millisecond timestamps
 * and the current time into ActivityCalendarDay values in the device time zone, and apply a
 * check-in rule that moves back one day before 6 o'clock. There is also a weekday label shortener
 * and a text baseline helper.
 */
package com.bralera.yyn.ui.special.activitycalendar;

import android.graphics.Paint;
import android.text.format.Time;

import com.bralera.yyn.utils.FormatUtils;

import java.util.Calendar;

public class ActivityCalendarUtils {

    /**
     * 两个月之间（不含首尾两个月）的天数
     */
    public static int getAllMonthDay(int startRow, int endRow, int year) {
        // Sums only the months strictly between the two bounds. Example: startRow 2 and endRow 6
        // add months 3, 4 and 5: 30 + 31 + 30 = 91. A startRow of -1 includes January, an endRow
        // of 12 includes December, and adjacent bounds give 0.
        int sum = 0;
        for (int row = startRow + 1; row < endRow; row++) {
            sum = sum + getDaysInMonth(row, year);
        }
        return sum;
    }

    /**
     * 时间戳转换CalendarDay
     *
     * @param timestamp 毫秒
     */
    public static ActivityCalendarMonthAdapter.ActivityCalendarDay getCalendarTime(long timestamp) {
        // The device's current time zone decides which calendar day the timestamp falls on.
        Time timeTemp = new Time(Time.getCurrentTimezone());
        timeTemp.set(timestamp);
        return new ActivityCalendarMonthAdapter.ActivityCalendarDay(timeTemp.year, timeTemp.month, timeTemp.monthDay);
    }

    /**
     * 返回当天
     */
    public static ActivityCalendarMonthAdapter.ActivityCalendarDay getCalendarToday() {
        Time timeTemp = getTodayTime();
        return new ActivityCalendarMonthAdapter.ActivityCalendarDay(timeTemp.year, timeTemp.month, timeTemp.monthDay);
    }

    /**
     * 判断是否是今天
     */
    public static boolean isToday(ActivityCalendarMonthAdapter.ActivityCalendarDay activityCalendarDay) {
        if (activityCalendarDay == null) return false;

        Time timeTemp = getTodayTime();
        return activityCalendarDay.year == timeTemp.year && activityCalendarDay.month == timeTemp.month && activityCalendarDay.day == timeTemp.monthDay;
    }


    /**
     * 获取当前时间
     */
    public static Time getTodayTime() {
        Time timeTemp = new Time(Time.getCurrentTimezone());
        timeTemp.setToNow();
        return timeTemp;
    }

    /**
     * 判断当前时间是否大于等于6点
     */
    public static boolean isCurTimeMoreThanSixHour(Time time) {
        // Hours 0 to 5 give false.
        return time.hour >= 6;
    }

    /**
     * 获取入住时间（如果当前时间少于6点则为入住为前一日，反之则为当天）
     */
    public static ActivityCalendarMonthAdapter.ActivityCalendarDay getCheckInDay() {
        boolean isMore = isCurTimeMoreThanSixHour(getTodayTime());
        ActivityCalendarMonthAdapter.ActivityCalendarDay ActivityCalendarDay = getCalendarToday();
        // Before 6 o'clock the check-in day is yesterday; for example, 03:00 on the 10th gives the
        // 9th.
        if (!isMore) {
            ActivityCalendarDay = ActivityCalendarDay.getCalendarYesterday();
        }
        return ActivityCalendarDay;
    }

    /**
     * 获取入住日期（时间戳）
     */
    public static ActivityCalendarMonthAdapter.ActivityCalendarDay getCheckInDay(long checkInTime) {
        // Timestamps before the start of today are replaced by now, so the result is never earlier
        // than today except through the 6 o'clock roll-back.
        if (checkInTime < FormatUtils.startOfDayMillis(System.currentTimeMillis())) {
            checkInTime = System.currentTimeMillis();
        }
        ActivityCalendarMonthAdapter.ActivityCalendarDay calendarTime = ActivityCalendarUtils.getCalendarTime(checkInTime);

        // The hour of the timestamp in use decides whether the day moves back one.
        boolean isMore = isCurTimeMoreThanSixHour(ActivityCalendarUtils.getTime(checkInTime));
        if (!isMore) {
            calendarTime = calendarTime.getCalendarYesterday();
        }
        return calendarTime;
    }

    /**
     * 根据时间戳返回Time
     */
    public static Time getTime(long timestamp) {
        Time timeTemp = new Time(Time.getCurrentTimezone());
        timeTemp.set(timestamp);
        return timeTemp;
    }


    /**
     * 计算时间差
     */
    public static int getTotleDay(ActivityCalendarMonthAdapter.ActivityCalendarDay startDay, ActivityCalendarMonthAdapter.ActivityCalendarDay endDay) {
        if (startDay == null || endDay == null) {
            return 0;
        }
        int startYear = startDay.year;
        int endYear = endDay.year;
        int startMonth = startDay.month;
        int endMonth = endDay.month;
        if (startYear == endYear) {//同一年
            if (startMonth == endMonth) {//月份相等
                // Within one month the result is start minus end, so it is positive when startDay
                // is later.
                return startDay.day - endDay.day;
            } else {//月份不等
                // Example: end March 30 (month 2) and start May 2 (month 4) give April's 30, plus
                // 31 - 30 = 1 left in March, plus 2, which is 33.
                int monthDay = getAllMonthDay(endMonth, startMonth, startYear);
                int endMonthDay = getDaysInMonth(endMonth, endYear) - endDay.day;// end最后一个月的天数
                monthDay = monthDay + endMonthDay;
                return monthDay + startDay.day;
            }
        } else if (startYear - endYear == 1) {//跨一年
            // Adds end's year from the month after endMonth through December, start's year from
            // January up to startMonth, the rest of end's month, and start's day.
            int startLastDay = getAllMonthDay(endMonth, 12, endYear) + getAllMonthDay(-1, startMonth, startYear) + getDaysInMonth(endMonth, endYear) - endDay.day;
            return startLastDay + startDay.day;
        }
        // Gaps of two or more years, or a start year earlier than the end year, give 0.
        return 0;
    }


    /**
     * 获取每个月的天数
     */
    public static int getDaysInMonth(int month, int year) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // Gregorian leap rule: 1900 gives 28 and 2000 gives 29.
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                // Months outside 0 to 11 throw.
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    /**
     * “星期几”转换为“周几”
     */
    public static String switchDayWeekLabel(String day) {
        // Shortens the full weekday names; any other string is returned unchanged.
        switch (day) {
            case "星期一":
                day = "周一";
                break;
            case "星期二":
                day = "周二";
                break;
            case "星期三":
                day = "周三";
                break;
            case "星期四":
                day = "周四";
                break;
            case "星期五":
                day = "周五";
                break;
            case "星期六":
                day = "周六";
                break;
            case "星期日":
                day = "周日";
                break;
        }
        return day;
    }


    public static float getTextYCenter(Paint p, int i) {
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        float f = fontMetrics.bottom;
        // Returns the baseline that vertically centres text whose top is at i, with no extra
        // offset.
        int top = 0;
        return top + i + ((f - fontMetrics.top) / 2 - f);
    }
}
