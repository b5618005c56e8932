package com.bralera.yyn.utils;

/**
 * The shared fast-click guard of {@link ClickUtil}: true for a tap within a second of the last one.
 */
public class ClickUtils {

    public static boolean isFastClick() {
        return ClickUtil.isFastClick();
    }

    public static boolean isFastDoubleClick() {
        return ClickUtil.isFastClick();
    }
}
