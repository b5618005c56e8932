// Stand-in for MTA statistics (com.tencent.stat), which no registry serves. Written from the app's calls.
// The statistics service is out of reach, so events are only written to the log.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {
    private static final String TAG = "MTA";

    /**
     * Only a null or empty appKey fails here; the context and sdkVersion are ignored and no
     * reporting starts, whereas MTA's call starts its statistics service.
     */
    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        if (appKey == null || appKey.isEmpty()) {
            throw new MtaSDkException("appKey is empty");
        }
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        log("event", eventId, properties);
    }

    public static void trackCustomBeginKVEvent(Context context, String eventId, Properties properties) {
        log("begin", eventId, properties);
    }

    public static void trackCustomEndKVEvent(Context context, String eventId, Properties properties) {
        log("end", eventId, properties);
    }

    public static void trackCustomKVTimeIntervalEvent(Context context, int intervalMillis, String eventId, Properties properties) {
        log("interval " + intervalMillis, eventId, properties);
    }

    public static void trackRegAccountEvent(Context context, String account, StatConfig.AccountType type) {
        log("account " + type, account, null);
    }

    private static void log(String kind, String id, Properties properties) {
        if (StatConfig.debug) {
            Log.d(TAG, kind + " " + id + " " + properties);
        }
    }
}
