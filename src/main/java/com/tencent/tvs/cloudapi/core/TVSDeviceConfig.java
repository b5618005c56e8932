/*
 * Keeps device settings in static fields shared across the process, without synchronization; the
 * app key and access token fall back to the constants below until set.
 */
package com.tencent.tvs.cloudapi.core;

import android.text.TextUtils;

public class TVSDeviceConfig {
    private static final String APPKEY = "YOUR_APP_KEY";
    private static final String ACCESS_TOKEN = "YOUR_ACCESS_TOKEN";

    private static String appkey;
    private static String dns;
    private static String qua;
    private static String accessToken;

    public static String getAppkey(){
        // Null and empty both count as unset, so setAppkey("") restores APPKEY.
        return (TextUtils.isEmpty(appkey)) ? APPKEY : appkey ;
    }

    /**
     * Unlike the key and token, DSN and QUA have no default and stay null until set.
     */
    public static String getDSN(){
        return dns;
    }

    public static String getQUA(){
        return qua;
    }

    public static String getAccessToken(){
        return (TextUtils.isEmpty(accessToken)) ? ACCESS_TOKEN : accessToken ;
    }

    public static void setAppkey(String key){
        appkey = key;
    }

    public static void setDSN(String key){
        dns = key;
    }

    public static void setQUA(String key){
        qua = key;
    }

    public static void setAccessToken(String key){
        accessToken = key;
    }
}
