package com.bralera.yyn.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bralera.yyn.system.TravelApplication;

/**
 * Device checks used when reading the device id and the app version.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True when this app may not write the system settings (Android M and later without the
     * write-settings grant), so the device id is not kept there.
     */
    public static boolean isSettingsRestricted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.System.canWrite(TravelApplication.getInstance());
    }

    public static int getVersionCode(Context context) {
        return AppUtils2.getVersionCode(context);
    }
}
