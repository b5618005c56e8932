package com.bralera.yyn.utils;

import android.text.SpannableString;

/**
 * Bold text between start and end ({@link StringUtils#applyBoldSpan}).
 */
public class TextSpanUtils {

    public static SpannableString boldSpan(String text, int start, int end) {
        return StringUtils.applyBoldSpan(text, start, end);
    }
}
