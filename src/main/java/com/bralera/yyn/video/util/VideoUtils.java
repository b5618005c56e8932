/*
 * Static helpers for a video player screen. getActivity unwraps ContextWrapper layers to find the
 * hosting Activity, and the fullscreen, keep-screen-on and brightness helpers then change that
 * Activity's window. Playback positions are stored per URL through PrefsUtil under one shared key.
 * The class also formats second counts as clock strings and dismisses loading dialogs, optionally
 * showing a toast.
 */
package com.bralera.yyn.video.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TipsToast;

public class VideoUtils {

    /**
     * Recurses through getBaseContext until it reaches an Activity. A wrapper chain with no
     * Activity, such as an application context, yields null, so the callers below check for null.
     */
    public static Activity getActivity(Context mContext) {
        if (mContext == null) {
            return null;
        } else if (mContext instanceof Activity) {
            return (Activity) mContext;
        } else if (mContext instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) mContext).getBaseContext());
        }
        return null;
    }

    /**
     * 保存视频的播放位置
     */
    public static void savePlayPosition(String url, long position) {
        PrefsUtil.putLong("SMART_MEDIA_PALYER_PLAY_POSITION", url, position);
    }

    /**
     * 获得视频的播放位置
     */
    public static long getPlayPosition(String url) {
        // A url that was never saved reads 0, so playback starts from the beginning.
        return PrefsUtil.getLong("SMART_MEDIA_PALYER_PLAY_POSITION", url, 0);
    }

    public static void exitFullScreen(Context context) {
        if (context != null) {
            Activity activity = getActivity(context);
            if (activity != null) {
                // Clears only FLAG_FULLSCREEN; other window flags stay as they are.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public static void enterFullScreen(Context context) {
        if (context != null) {
            Activity activity = getActivity(context);
            if (activity != null) {
                // Passing the flag as both value and mask sets that one bit and leaves the other
                // flags unchanged.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }


    /**
     * 格式化视频时间
     */
    public static String formatTime(long mSecond) {
        // The value is treated as whole seconds, for example 3725 gives hours 1, minutes 2,
        // seconds 5, so "1:02:05", and 125 gives "02:05".
        String time = "00:00";
        // Zero, negative values and values of 86,400,000 or more fall back to "00:00". Hours are
        // not wrapped at 24.
        if ((mSecond > 0) && (mSecond < 1000 * 60 * 60 * 24)) {
            long seconds = mSecond % 60;
            long minutes = (mSecond / 60) % 60;
            long hours = mSecond / 3600;

            if (hours > 0) {
                time = String.format("%d:%02d:%02d", hours, minutes, seconds);
            } else {
                time = String.format("%02d:%02d", minutes, seconds);
            }
        }

        return time;
    }

    public static void dismissDialog(LoadingDialog pDialog) {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    public static void dismissDialogWithTip(LoadingDialog pDialog, String message) {
        if (pDialog != null) {
            pDialog.dismiss();
        }

        // The toast shows only for a non-empty message; the dialog is dismissed either way.
        if (!TextUtils.isEmpty(message)) {
            TipsToast.INSTANCE.show(message);
        }
    }

    /**
     * 保持屏幕常亮
     */
    public static void keepScreenOn(Context context) {
        Activity activity = getActivity(context);
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 屏幕禁止常亮状态
     */
    public static void releaseScreenOn(Context context) {
        Activity activity = getActivity(context);
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 获取当前屏幕亮度
     */
    public static int getScreenBrightness(final Activity activity) {
        int nowBrightnessVal = 0;
        if (activity == null || activity.isFinishing()) {
            return nowBrightnessVal;
        }
        try {
            // Reads the system brightness setting, which is on a 0 to 255 scale. A missing setting
            // prints the trace and returns 0, the same as a null or finishing activity.
            nowBrightnessVal = android.provider.Settings.System.getInt(activity.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessVal;
    }


    /**
     * 设置亮度
     */
    public static void setScreenBrightness(final Activity activity, float brightness) {
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return;
        }

        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 hands brightness back to the system setting. Other values are used as the window's 0
        // to 1 fraction, so a value from getScreenBrightness must be scaled first.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = brightness;
        }
        // Editing lp alone has no effect until it is written back to the window.
        window.setAttributes(lp);
    }
}
