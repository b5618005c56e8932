package com.bralera.yyn.utils;

/**
 * A yuan amount with at most two decimals, trailing zeros dropped ({@link StringUtils#formatTwoDecimals}).
 */
public class PriceUtil {

    public static String formatPrice(double yuan) {
        return StringUtils.formatTwoDecimals(yuan);
    }
}
