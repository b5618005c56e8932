/*
 * Static checks: three device switches, each of which answers with AppUtils2.isTablet, and whether
 * a package is installed.
 */
package com.bralera.yyn.utils;

import android.content.pm.PackageManager;

import com.bralera.yyn.system.TravelApplication;

/**
 * Device and installed-app checks; the tablet switches are those of {@link AppUtils2}.
 */
public class AppUtils {

    public static boolean isTablet() {
        return AppUtils2.isTablet();
    }

    public static boolean isRotationDisabled() {
        // Screen rotation and video are turned off exactly when the device counts as a tablet.
        return AppUtils2.isTablet();
    }

    public static boolean isVideoDisabled() {
        return AppUtils2.isTablet();
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            TravelApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
