/*
 * Asks the launcher to pin a home-screen shortcut to the calling activity, unless a boolean flag
 * in the "sp_common_system" preferences is already set. createShortcut builds a launcher intent
 * and the shortcut info, sets the flag, and passes the system a PendingIntent for ShortCutReceiver
 * as the success callback. ShortCutReceiver writes the same flag when the launcher reports that
 * the pin succeeded. Any exception along the way is reported and swallowed.
 */
package com.bralera.yyn.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.bralera.yyn.R;
import com.bralera.yyn.system.TravelApplication;

import com.bralera.yyn.prefs.PrefsUtil;
import debug.log.ErrorLogger;

public class ShortCutUtil {

    public static void createShortcut(@DrawableRes int iconResId, Activity activity, @NonNull CharSequence shortLabel) {
        // The flag is written before the pin is requested, so after one supported attempt no
        // further request is made, whether or not the user accepted.
        if (PrefsUtil.getBoolean("sp_common_system", "shortcut_installed", false)) {
            return;
        }
        try {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(TravelApplication.getInstance())) {
                // The shortcut relaunches the activity's class as a launcher main entry. NEW_TASK
                // is needed because the launch comes from outside any existing task.
                Intent shortcutInfoIntent = new Intent(TravelApplication.getInstance(), activity.getClass());
                shortcutInfoIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shortcutInfoIntent.setAction(Intent.ACTION_MAIN);
                shortcutInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutInfoIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                // The shortcut id is the package name, so every call describes the same single
                // shortcut.
                ShortcutInfoCompat pinShortcutInfo =
                        new ShortcutInfoCompat.Builder(TravelApplication.getInstance(), TravelApplication.getInstance().getPackageName())
                                .setIcon(IconCompat.createWithResource(TravelApplication.getInstance(), iconResId))
                                .setIntent(shortcutInfoIntent)
                                .setShortLabel(shortLabel)
                                .setDisabledMessage(CodeUtil.getStringResource(R.string.shortcut_disable_tip))
                                .build();
                PrefsUtil.putBoolean("sp_common_system", "shortcut_installed", true);
                Intent pinnedShortcutCallbackIntent = new Intent(TravelApplication.getInstance(), ShortCutReceiver.class);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing PendingIntent for
                // this receiver. FLAG_IMMUTABLE satisfies the mutability flag that newer Android
                // releases require.
                PendingIntent successCallback = PendingIntent.getBroadcast(TravelApplication.getInstance(), /* request code */0,
                        pinnedShortcutCallbackIntent, /* flags */PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (successCallback != null) {
                    ShortcutManagerCompat.requestPinShortcut(TravelApplication.getInstance(), pinShortcutInfo,
                            successCallback.getIntentSender());
                }
            }
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
    }

    public static class ShortCutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs when the launcher confirms the pin through the success IntentSender; it sets
            // the same flag createShortcut checks.
            PrefsUtil.putBoolean("sp_common_system", "shortcut_installed", true);
        }
    }
}
