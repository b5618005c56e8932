/*
 * Static helpers for the video player. They save and read per-video play positions, toggle window
 * flags for fullscreen and keep-screen-on, read and override brightness, format durations, and
 * close loading dialogs. The window helpers first resolve an Activity from any Context and return
 * quietly when none is found.
 */
package com.bralera.yyn.video.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.bralera.yyn.prefs.PrefsUtil;

import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TipsToast;

public class MediaPlayerUtils {

    /**
     * Stored under one fixed group name keyed by videoId, so saving again for the same id
     * overwrites the earlier position.
     */
    public static void savePlayPosition(String videoId, long position) {
        PrefsUtil.putLong("SMART_MEDIA_PALYER_PLAY_POSITION", videoId, position);
    }

    public static void enableFullscreen(Context context) {
        if (context == null) {
            return;
        }
        Activity activity = getActivity(context);
        if (activity == null){
            return;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void keepScreenOn(Context context) {
        Activity activity = getActivity(context);
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity turns up. A chain ending in a
     * base that is neither an Activity nor a wrapper yields null.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    public static void disableFullscreen(Context context) {
        if (context == null) {
            return;
        }
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static long getPlayPosition(String videoId) {
        // Returns 0 for an id that was never saved.
        return PrefsUtil.getLong("SMART_MEDIA_PALYER_PLAY_POSITION", videoId, 0L);
    }

    public static String formatTime(long originTime) {
        // Non-positive values, and values of 24*3600*1000 or more, give "00:00". Otherwise the
        // number is split as seconds: 3725 gives 1, 2 and 5, so "1:02:05". 125 gives "02:05",
        // because the hour field is dropped when it is zero.
        if (originTime <= 0 || originTime >= 24 * 3600 * 1000) {
            return "00:00";
        }
        long duration = originTime;
        long hours = duration / 3600;
        long minutes = duration / 60 % 60;
        long seconds = duration % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static void dismissDialog(LoadingDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void dismissDialogWithTips(LoadingDialog dialog, String tips) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // The tip is shown whenever it is non-empty, even when dialog is null.
        if (!TextUtils.isEmpty(tips)) {
            TipsToast.INSTANCE.show(tips);
        }
    }

    public static void clearKeepScreenOn(Context context) {
        Activity activity = getActivity(context);
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Reads the system-wide brightness setting, not this window's override. Returns 0 when the
     * activity is null or finishing, or when the setting is missing.
     */
    public static int getScreenBrightness(Activity activity) {
        int value = 0;
        ContentResolver cr;

        if (activity == null || activity.isFinishing()) {
            return value;
        }

        cr = activity.getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Changes only this window's brightness through its layout params; -1 tells the window to
     * follow the system brightness again. Null, finishing or window-less activities are ignored.
     */
    public static void setScreenBrightness(Activity activity, float brightnessValue) {
        WindowManager.LayoutParams lp;
        Window window;

        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return;
        }

        window = activity.getWindow();
        lp = window.getAttributes();
        if (brightnessValue == -1) {
            lp.screenBrightness = -1;
        } else {
            lp.screenBrightness = brightnessValue;
        }

        window.setAttributes(lp);
    }

}
