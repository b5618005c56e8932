package com.bralera.yyn.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.system.TravelApplication;

/**
 * Device and platform checks. On a tablet the players keep one screen mode: no screen change, no
 * reload or autoplay on a screen change. Each name below is the one its callers use for that
 * check.
 */
public final class AppUtils2 {

    private static Boolean tablet;

    private AppUtils2() {
    }

    /**
     * Reads the screen size class once, so later checks need no resources.
     */
    public static void init() {
        if (tablet == null) {
            Context context = TravelApplication.getInstance();
            int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            tablet = size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
    }

    public static boolean isTablet() {
        init();
        return tablet;
    }






    public static boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isPdfRendererSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isShortcutSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    /**
     * True when the user has agreed to the current privacy policy version.
     */
    public static boolean checkPrivacyAgreed() {
        return !RemoteConfigManager.hasPrivacyPolicyUpdated();
    }

    /**
     * The installed version code of this app, 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
