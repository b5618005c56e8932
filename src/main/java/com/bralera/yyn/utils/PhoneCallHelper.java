package com.bralera.yyn.utils;

import android.content.Context;

/**
 * Opens the dialer ({@link PhoneUtil}); without a number it dials the complaint service number.
 */
public class PhoneCallHelper {

    public static void callPhone(Context context, String phoneNumber) {
        PhoneUtil.dialPhone(context, phoneNumber);
    }

    public static void call(Context context, String phoneNumber) {
        PhoneUtil.dialPhone(context, phoneNumber);
    }

    public static void call(Context context) {
        if (context != null) {
            PhoneUtil.dialServicePhone(context);
        }
    }
}
