package com.bralera.yyn.utils;

import java.text.ParseException;
import java.util.Date;

/**
 * Date formatting under the names the coupon and travel line screens call; times given as seconds
 * are epoch seconds.
 */
public class DateUtil {

    public static final String FORMAT_DATE = "yyyy-MM-dd";

    /**
     * "" for a null date.
     */
    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : DateUtils2.formatDate(date, pattern);
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Date parseDate(String text, String pattern) {
        try {
            return text == null ? null : DateUtils2.parseDate(text, pattern);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long parseToSeconds(String text, String pattern) throws ParseException {
        return DateUtils2.parseDate(text, pattern).getTime() / 1000;
    }

    public static String formatTimestamp(long epochSeconds, String pattern) {
        return StringUtils.formatEpochSeconds(epochSeconds, pattern);
    }

    public static String formatSeconds(long epochSeconds, String pattern) {
        return StringUtils.formatEpochSeconds(epochSeconds, pattern);
    }
}
