/*
 * Opens the system dialer with a number filled in through ACTION_DIAL, which does not place the
 * call; the service number comes from RemoteConfigManager.
 */
package com.bralera.yyn.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.bralera.yyn.manager.RemoteConfigManager;

import debug.log.ErrorLogger;

public class PhoneUtil {
    public static void dialPhone(Context context, String phoneNumber) {
        if (context == null || TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        // A failure to start the activity, such as having no dialer app, is logged and swallowed;
        // a null context or empty number returns early.
        try {
            Uri uri = Uri.parse(String.format("tel:%1$s", phoneNumber));
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                ErrorLogger.logException(e);
            } catch (Exception e2) {
                ErrorLogger.logException(e2);
            }
        }
    }

    public static void dialServicePhone(@NonNull Context context) {
        dialPhone(context, RemoteConfigManager.getComplaintPhone());
    }
}
