/*
 * Tells whether a package with the given name appears in the application's installed-package list,
 * comparing names without regard to case.
 */
package com.bralera.yyn.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bralera.yyn.system.TravelApplication;

import java.util.List;

public final class PackageUtils {

    /**
     * check if the package is installed
     * @return true if installed, otherwise return false
     */
    public static boolean isPackageInstalled(String packageName) {
        boolean isPackageExisted = false;
        PackageManager packageManager = TravelApplication.getInstance().getPackageManager();
        // Flags 0 request only basic info. The whole list is fetched and scanned in order on every
        // call.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        for (PackageInfo packageInfo : packageInfos) {
            String existPackageName = packageInfo.packageName;
            // equalsIgnoreCase(null) is false, so a null name returns false.
            if (existPackageName.equalsIgnoreCase(packageName)) {
                isPackageExisted = true;
                break;
            }
        }
        return isPackageExisted;
    }
}
