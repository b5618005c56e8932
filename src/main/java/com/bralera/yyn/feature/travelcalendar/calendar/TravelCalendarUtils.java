/*
 * Date helpers for the travel calendar, built on android.text.format.Time in the current timezone,
 * where month is 0-based like the Calendar constants and monthDay is 1-based. Results come back as
 * TravelCalendarMonthAdapter.TravelCalendarDay values. getDaysInMonth is the base that
 * getAllMonthDay and getTotleDay sum over. The check-in helpers treat any moment before 06:00 as
 * still belonging to the previous day.
 */
package com.bralera.yyn.feature.travelcalendar.calendar;

import android.graphics.Paint;
import android.text.format.Time;

import com.bralera.yyn.utils.FormatUtils;

import java.util.Calendar;

public class TravelCalendarUtils {

    /**
    * 获取两个月份之间(不含首尾月份)的总天数
    */
    public static int getAllMonthDay(int month, int month1, int year) {
        int monthsDayas = 0;
        for(int i = month + 1; i < month1; i++){
            monthsDayas+=getDaysInMonth(i, year);
        }
        return monthsDayas;
    }

    /**
     * The millis are read in the device's current timezone, so the same instant can yield a
     * different day on devices in other zones.
     */
    public static TravelCalendarMonthAdapter.TravelCalendarDay getCalendarTime(long time){
        Time now = new Time(Time.getCurrentTimezone());
        now.set(time);
        return new TravelCalendarMonthAdapter.TravelCalendarDay(now.year, now.month, now.monthDay);
    }

    public static TravelCalendarMonthAdapter.TravelCalendarDay getCalendarToday(){
        Time today = TravelCalendarUtils.getTodayTime();
        return new TravelCalendarMonthAdapter.TravelCalendarDay(today.year, today.month, today.monthDay);
    }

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
                // Gregorian leap rule: 2000 gives 29, 1900 gives 28.
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                // Any value outside 0..11 lands here, including a month index that has run past
                // December.
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    /**
     * Returns the baseline y that vertically centres the text's top-to-bottom box on height. For
     * example, top -30 and bottom 8 give 38/2 - 8 = 11, so the baseline sits 11px below height.
     */
    public static float getTextYCenter(Paint textPaint, int height) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return height + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
    }

    public static Time getTime(long time){
        Time today = new Time(Time.getCurrentTimezone());
        today.set(time);
        return today;
    }

    public static Time getTodayTime() {
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        return today;
    }

    public static TravelCalendarMonthAdapter.TravelCalendarDay getCheckInDay(long time){
        // A time earlier than the value FormatUtils.startOfDayMillis gives for now is clamped to
        // the current moment, so a past day can never come back as the check-in day.
        if(time < FormatUtils.startOfDayMillis(System.currentTimeMillis())){
            time = System.currentTimeMillis();
        }
        TravelCalendarMonthAdapter.TravelCalendarDay daySelected = getCalendarTime(time);
        if(!isCurTimeMoreThanSixHour(getTime(time))){//6点之前显示前一天的日期
            daySelected = daySelected.getCalendarYesterday();
        }
        return daySelected;
    }

    public static TravelCalendarMonthAdapter.TravelCalendarDay getCheckInDay(){
        Time today = getTodayTime();
        boolean isMoreThanSixHour = isCurTimeMoreThanSixHour(today);
        TravelCalendarMonthAdapter.TravelCalendarDay daySelected = getCalendarToday();//6点之前显示前一天的日期
        if(!isMoreThanSixHour){
            daySelected = daySelected.getCalendarYesterday();
        }
        return daySelected;
    }

    // 比较两个日期间隔的天数
    public static int getTotleDay(TravelCalendarMonthAdapter.TravelCalendarDay checkInDay, TravelCalendarMonthAdapter.TravelCalendarDay checkOutDay) {
        if(checkInDay == null || checkOutDay == null){
            return 0;
        }
        int checkInYear = checkInDay.year;
        int checkOutYear = checkOutDay.year;
        int checkInMonth = checkInDay.month;
        int checkOutMonth = checkOutDay.month;
        if (checkInYear == checkOutYear) {//同年的情况
            if(checkInMonth == checkOutMonth){//同月
                return checkInDay.day - checkOutDay.day;
            }else{//不同月
                int afterMonthDays = getAllMonthDay(checkOutMonth, checkInMonth, checkOutYear);
                int startMonthDays = getDaysInMonth(checkOutMonth, checkOutYear) - checkOutDay.day;
                return afterMonthDays + startMonthDays + checkInDay.day;
            }
        } else if(checkInYear - checkOutYear == 1){
            // Starting from -1 makes the loop cover January up to the month before checkInMonth.
            // For example, checkOut December 30 and checkIn January 2 of the next year give 0 + (0
            // + 31 - 30) + 2 = 3.
            int endMonthDays = getAllMonthDay(-1, checkInMonth, checkInYear);//1月开始,开始月不算进去，所以-1
            int startMonthDays = getAllMonthDay(checkOutMonth, 12, checkOutYear) + getDaysInMonth(checkOutMonth, checkOutYear) - checkOutDay.day;
            return startMonthDays + endMonthDays +checkInDay.day;
        }else{
            return 0;
        }
    }

    public static boolean isToday(TravelCalendarMonthAdapter.TravelCalendarDay selectedDay){
        if(selectedDay == null){
            return false;
        }
        Time today = getTodayTime();
        return selectedDay.year == today.year && selectedDay.month == today.month && selectedDay.day == today.monthDay;
    }

    /**
     * Shortens the seven full weekday names to their two-character form, and any other string is
     * returned unchanged. A null argument throws NullPointerException, because a string switch
     * needs a non-null value.
     */
    public static String switchDayWeekLabel(String dayWeekLabel){
        String label = "";
        switch (dayWeekLabel){
            case "星期一":
                label = "周一";
                break;
            case "星期二":
                label = "周二";
                break;
            case "星期三":
                label = "周三";
                break;
            case "星期四":
                label = "周四";
                break;
            case "星期五":
                label = "周五";
                break;
            case "星期六":
                label = "周六";
                break;
            case "星期日":
                label = "周日";
                break;
            default:
                label = dayWeekLabel;
        }
        return label;
    }

    public static boolean isCurTimeMoreThanSixHour(Time time){
        // This is true from 06:00 onward, so 05:59 still counts as the previous day for the
        // check-in helpers.
        return time.hour>=6;
    }
}
