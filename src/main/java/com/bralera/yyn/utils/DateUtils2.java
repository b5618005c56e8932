/*
 * Date helpers built on SimpleDateFormat, Calendar and Time in the device's default time zone and
 * locale: pattern-based formatting and parsing, day arithmetic, weekday and duration text, and
 * same-day or same-month checks against the current time. Each method builds its own formatter or
 * calendar, so no formatter is shared between calls.
 */
package com.bralera.yyn.utils;

import android.text.format.Time;

import debug.log.ErrorLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 用途：处理日期的转换和运算
 */
public class DateUtils2 {

    public static final String[] weekNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String formatDate(Date date, String pattern) {
        // Builds a new SimpleDateFormat per call, in the default locale and time zone.
        DateFormat df = new SimpleDateFormat(pattern);
        return df.format(date);
    }

    public static Date parseDate(String dateString, String pattern) throws ParseException {

        DateFormat df = new SimpleDateFormat(pattern);

        return df.parse(dateString);
    }

    /**
     * The text in the pattern as epoch seconds; 0 when it does not parse.
     */
    public static long parseTime(String text, String pattern) {
        try {
            // Milliseconds are divided by 1000, dropping the fraction; null text also gives 0, but
            // an invalid pattern throws IllegalArgumentException, which is not caught.
            return text == null ? 0L : parseDate(text, pattern).getTime() / 1000;
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * The week day name of the date, e.g. "周一"; "" for a null date.
     */
    public static String getWeekday(Date date) {
        if (date == null) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes weekNames, which
        // starts with Sunday.
        return weekNames[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A span of seconds as hours and minutes, e.g. 9000 gives "2小时30分钟", 1800 "30分钟" and 7200
     * "2小时"; "" for null.
     */
    public static String formatDuration(Long seconds) {
        if (seconds == null) {
            return "";
        }
        // A leftover part of a minute is dropped, so 59 gives "0分钟" and 3659 gives "1小时".
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours == 0) {
            return minutes + "分钟";
        }
        return minutes == 0 ? hours + "小时" : hours + "小时" + minutes + "分钟";
    }

    /**
     * A "yyyy-MM-dd HH:mm" time moved n days on, in the same form; the time itself when it does not
     * parse.
     */
    public static String addDaysToString(String time, int n) {
        try {
            // A negative n moves back; seconds are not part of the format, so they are lost.
            return formatDate(addDays(parseDate(time, "yyyy-MM-dd HH:mm"), n), "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            ErrorLogger.logError(e);
            return time;
        }
    }

    public static Date addDays(Date date, int n) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add carries into month and year, so adding 1 day to a month's last day gives
        // the next month's first.
        cal.add(Calendar.DATE, n);
        return cal.getTime();
    }

    public static String reformatDate(String date, String oldPattern, String newPattern) {

        SimpleDateFormat sdf = new SimpleDateFormat(oldPattern);
        String result = "";
        try {
            Date d = sdf.parse(date);
            if (d != null) {
                // The same formatter is reused for output by swapping its pattern; a parse failure
                // leaves the result empty.
                sdf.applyPattern(newPattern);
                result = sdf.format(d);
            }
        } catch (ParseException e) {
            ErrorLogger.logError(e);
        }
        return result;
    }

    public static int daysBetween(Date date1, Date date2) {
        int days = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            String dateString1 = sdf.format(date1);
            String dateString2 = sdf.format(date2);

            // Formatting to "yyyy-MM-dd" and parsing back drops the time of day, so only calendar
            // days count. Rounding absorbs a 23- or 25-hour day at a daylight-saving change. The
            // result is positive when date1 is later: 23:00 on one day against 01:00 two days
            // earlier gives 2.
            Date realDate1 = sdf.parse(dateString1);
            Date realDate2 = sdf.parse(dateString2);

            days = (int) Math.round((realDate1.getTime() - realDate2.getTime()) / (1000.0 * 3600 * 24));
        } catch (ParseException e) {
            ErrorLogger.logError(e);
        }
        return days;
    }

    /**
     * 是否是今天
     * @param timestamp 时间戳
     * @return 是否
     */
    public static boolean isToday(long timestamp) {
        boolean isThatDay = false;
        // Zero and negative millisecond timestamps are never today; the check compares year, month
        // and day of month.
        if(timestamp > 0){
            Time t = new Time(Time.getCurrentTimezone());
            t.setToNow();

            Time time = new Time();
            time.set(timestamp);

            if (time.year == t.year && time.month == t.month && time.monthDay == t.monthDay) {
                isThatDay = true;
            }

        }

        return isThatDay;
    }

    /**
     * 是否是当月
     * @param timestamp 时间戳
     * @return 是否
     */
    public static boolean isSameMonth(long timestamp) {
        boolean isThatDay = false;
        if(timestamp > 0){
            Time t = new Time(Time.getCurrentTimezone());
            t.setToNow();

            Time time = new Time();
            time.set(timestamp);

            // Only year and month are compared, so any day of the current month passes.
            if (time.year == t.year && time.month == t.month) {
                isThatDay = true;
            }

        }

        return isThatDay;
    }
}
