/*
 * Holds no state: each method passes its arguments to StringUtils, or for the list lookup to
 * ListUtils, and returns the result unchanged.
 */
package com.bralera.yyn.utils;

import android.text.SpannableString;

import java.util.List;

/**
 * The string and number formatting of {@link StringUtils} under the names the models and list
 * items call.
 */
public class CommonUtils2 {

    public static String nullToEmpty(String s) {
        return StringUtils.nullToEmpty(s);
    }

    public static boolean isNullOrEmpty(String s) {
        return StringUtils.isNullOrEmpty(s);
    }

    public static String formatDoublePattern(double number, String pattern) {
        return StringUtils.formatDoublePattern(number, pattern);
    }

    public static String formatTwoDecimals(double number) {
        return StringUtils.formatTwoDecimals(number);
    }

    /**
     * Epoch seconds in the pattern.
     */
    public static String formatDate(long epochSeconds, String pattern) {
        return StringUtils.formatEpochSeconds(epochSeconds, pattern);
    }

    public static String formatDateMinute(long epochSeconds) {
        return StringUtils.formatDateMinute(epochSeconds);
    }

    public static String convertDateFormat(String text, String fromPattern, String toPattern) {
        return StringUtils.convertDateFormat(text, fromPattern, toPattern);
    }

    public static SpannableString applyColorSpan(String text, int color, int start, int end) {
        return StringUtils.applyColorSpan(text, color, start, end);
    }

    public static SpannableString applyBoldSpan(String text, int start, int end) {
        return StringUtils.applyBoldSpan(text, start, end);
    }

    /**
     * Unlike the color and bold helpers, this one returns a CharSequence rather than a
     * SpannableString.
     */
    public static CharSequence applySizeSpan(String text, int textSize, int start, int end) {
        return StringUtils.applySizeSpan(text, textSize, start, end);
    }

    /**
     * The same call as applySizeSpan, kept under a second name.
     */
    public static CharSequence resizeText(String text, int textSize, int start, int end) {
        return StringUtils.applySizeSpan(text, textSize, start, end);
    }

    /**
     * The element at position, or null outside the list.
     */
    public static <T> T getElementByPosition(List<T> list, int position) {
        // Unlike the other methods, this one goes to ListUtils rather than StringUtils.
        return ListUtils.get(list, position);
    }
}
