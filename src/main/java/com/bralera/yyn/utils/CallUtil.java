package com.bralera.yyn.utils;

import android.content.Context;

/**
 * Opens the dialer with a number filled in ({@link PhoneUtil#dialPhone}); the user places the call.
 * A null context or an empty number does nothing.
 */
public class CallUtil {

    public static void call(Context context, String phoneNumber) {
        PhoneUtil.dialPhone(context, phoneNumber);
    }

    public static void callPhone(Context context, String phoneNumber) {
        PhoneUtil.dialPhone(context, phoneNumber);
    }

    public static void dialPhone(Context context, String phoneNumber) {
        PhoneUtil.dialPhone(context, phoneNumber);
    }
}
