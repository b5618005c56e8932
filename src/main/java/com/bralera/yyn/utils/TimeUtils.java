package com.bralera.yyn.utils;

/**
 * Reformats a date text from one pattern to another ({@link StringUtils#convertDateFormat}).
 */
public class TimeUtils {

    public static String convertDateFormat(String text, String fromPattern, String toPattern) {
        return StringUtils.convertDateFormat(text, fromPattern, toPattern);
    }
}
