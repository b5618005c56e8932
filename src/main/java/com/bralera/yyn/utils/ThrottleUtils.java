package com.bralera.yyn.utils;

import android.os.SystemClock;

/**
 * A shared guard against repeated taps: proceeds at most once per interval.
 */
public class ThrottleUtils {

    private static long lastProceedAt = -1;

    /**
     * True, and the interval restarts, when at least intervalSeconds have passed since the last
     * time this returned true.
     */
    public static synchronized boolean shouldProceed(int intervalSeconds) {
        long now = SystemClock.elapsedRealtime();
        if (lastProceedAt >= 0 && now - lastProceedAt < intervalSeconds * 1000L) {
            return false;
        }
        lastProceedAt = now;
        return true;
    }
}
