package com.bralera.yyn.viedoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display helpers of the player controls: time texts and the window brightness.
 */
public final class DisplayHelper {

    private DisplayHelper() {
    }

    public static final class ContextHelper {

        private ContextHelper() {
        }

        public static Activity findActivity(Context context) {
            return com.bralera.yyn.viedoplayer.util.ContextHelper.INSTANCE.scanForActivity(context);
        }

        public static Activity getActivity(Context context) {
            return findActivity(context);
        }

        /**
         * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; negative values count as 0.
         */
        public static String formatTime(long milliseconds) {
            long totalSeconds = Math.max(0, milliseconds) / 1000;
            long hours = totalSeconds / 3600;
            long minutes = totalSeconds / 60 % 60;
            long seconds = totalSeconds % 60;
            if (hours > 0) {
                return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
            }
            return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
        }

        /**
         * The wall-clock time as "HH:mm".
         */
        public static String currentTimeText() {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        }

        /**
         * The system brightness (0-255); 255 when it cannot be read.
         */
        public static int getScreenBrightness(Activity activity) {
            try {
                return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                return 255;
            }
        }

        /**
         * Sets the window brightness (0..1); -1 gives control back to the system setting.
         */
        public static void setScreenBrightness(Activity activity, float brightness) {
            if (activity == null) {
                return;
            }
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.screenBrightness = brightness;
            activity.getWindow().setAttributes(params);
        }
    }
}
