package com.bralera.yyn.utils;

/**
 * Device kind checks ({@link AppUtils2}).
 */
public class DeviceUtil {

    public static boolean isTablet() {
        return AppUtils2.isTablet();
    }
}
