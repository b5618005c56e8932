/*
 * Screen-measurement helpers: dp/pixel conversions and density come from display metrics, and
 * physical screen size comes from the WindowManager. Conversions that take no Context use the
 * application instance or the system Resources, so they do not follow a per-activity
 * configuration.
 */
package com.bralera.yyn.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.bralera.yyn.system.TravelApplication;

/**
 * 显示帮助类
 * <p>
 * 内部提供多种关于屏幕显示等内容
 * </p>
 */
public class DisplayUtil {

    /**
     * Unrounded float result from the application's display metrics; 10 dp at density 2.75 gives
     * 27.5.
     */
    public static float dpToPixelsFloat(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                TravelApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Same computation as dpToPixelsFloat.
     */
    public static float dpToPixelsAlt(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                TravelApplication.getInstance().getResources().getDisplayMetrics());
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // -1 signals that no WindowManager was returned; getScreenWidth uses the same convention.
        if (wm == null) {
            return -1;
        }

        Point outSize = new Point();
        // getRealSize (API 17 and up) does not subtract window decor; older versions fall back to
        // getSize, which does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(outSize);
        } else {
            wm.getDefaultDisplay().getSize(outSize);
        }
        return outSize.y;
    }

    /**
     * @return <p>failure -1
     *         <p/>
     *         other width
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }

        Point outSize = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(outSize);
        } else {
            wm.getDefaultDisplay().getSize(outSize);
        }

        return outSize.x;
    }

    public static int getSmallestWidthDp(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    @SuppressWarnings("unused")
    public static int dpToPixels(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10.2 dp at
        // density 3 is 30.6, plus 0.5 is 31.1, which gives 31.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("unused")
    public static int pixelsToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("unused")
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    @SuppressWarnings("unused")
    public static String getScreenSize(Context context) {
        // Height comes first, so a portrait screen 1080 wide gives "1920x1080".
        return getScreenHeight(context) + "x" + getScreenWidth(context);
    }

    @SuppressWarnings("ConstantConditions")
    public static float getDensity() {
        // Resources.getSystem() gives system-wide metrics, independent of any app context.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    @SuppressWarnings("ConstantConditions")
    public static int getDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
