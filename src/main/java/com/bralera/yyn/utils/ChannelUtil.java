/*
 * Reads the distribution channel through Walle from the application instance and keeps it in a
 * static cache.
 */
package com.bralera.yyn.utils;

import android.text.TextUtils;

import com.bralera.yyn.system.TravelApplication;

import debug.log.ErrorLogger;

public class ChannelUtil {
    private static String channel = "";

    /**
     * Synchronized so concurrent first calls read only once; an empty or failed read becomes
     * "official", so later calls just return the cache.
     */
    public static synchronized String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            //读取渠道号可能抛出异常
            try {
                channel = com.meituan.android.walle.WalleChannelReader.getChannel(TravelApplication.getInstance());
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }

            if (TextUtils.isEmpty(channel)) {
                channel = "official";
            }
        }

        return channel;
    }
}
