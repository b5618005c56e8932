package com.bralera.yyn.utils;

import android.text.TextUtils;

/**
 * Null-safe emptiness checks under the names the destination providers call.
 */
public class TextUtil {

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return StringUtils.isNullOrBlank(s);
    }
}
