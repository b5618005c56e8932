package com.bralera.yyn.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * String and price helpers under the names the car rental and secretary screens call. Prices as
 * int are in fen and shown in yuan; float and double prices are already in yuan.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return StringUtils.isNullOrBlank(s);
    }

    public static boolean isMobileNumber(String s) {
        return CommonUtils.isMobileNumber(s);
    }

    public static int parseInt(String s) {
        return StringUtils.toIntSafe(s);
    }

    public static String formatPrice(int fen) {
        return StringUtils.formatTwoDecimals(fen / 100d);
    }

    public static String formatPrice(float yuan) {
        return StringUtils.formatTwoDecimals(yuan);
    }

    public static String formatPrice(double yuan) {
        return StringUtils.formatTwoDecimals(yuan);
    }

    public static String formatDecimal(float number) {
        return StringUtils.formatTwoDecimals(number);
    }

    public static String formatSeconds(long epochSeconds, String pattern) {
        return StringUtils.formatEpochSeconds(epochSeconds, pattern);
    }

    public static String formatDistance(Context context, double metres) {
        return StringUtils.formatDistance(context, metres);
    }
}
