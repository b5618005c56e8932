/*
 * Debounces taps with one static timestamp shared by all callers; every call, fast or not, resets
 * it.
 */
package com.bralera.yyn.utils;

public class ClickUtil {
    private static long lastClickTime;

    /**
     * 是否是快速点击(无效的快速点击)
     * @return 是 or 否
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean result = (time - lastClickTime) <= 1000;
        lastClickTime = time;
        return result;
    }
}
