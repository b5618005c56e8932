package com.bralera.yyn.utils;

import android.content.Context;

/**
 * A city name as the title bars show it: without the "市" suffix.
 */
public class TextFormatUtil {

    public static String formatCityName(Context context, String name) {
        return PassengerUtil.trimCitySuffix(name);
    }
}
