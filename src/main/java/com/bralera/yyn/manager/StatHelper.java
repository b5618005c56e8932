/*
 * Wraps the statistics SDK. initStat configures the SDK and starts it with an app key, and
 * resumeStat and pauseStat report screen visibility. The track methods report custom events, and
 * each variant without properties forwards null properties to its full form. Every event call uses
 * the application instance as context, so events can be sent from code that holds no Activity.
 */
package com.bralera.yyn.manager;

import android.content.Context;

import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatService;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.utils.ChannelUtil;

import java.util.Properties;

import debug.log.ErrorLogger;

public final class StatHelper {

    /**
     * Only MtaSDkException is caught. Before the service starts, the install channel is set, debug
     * output and automatic exception catching are disabled, and the report event length is limited
     * to 10. After it starts, the crash reporter's Java and native handlers are both switched off.
     */
    public static void initStat(Context context, String appKey) {
        try {
            StatConfig.setInstallChannel(ChannelUtil.getChannel());
            StatConfig.setDebugEnable(false);
            StatConfig.setAutoExceptionCaught(false);
            StatConfig.setMaxReportEventLength(10);
            StatConfig.setTLinkStatus(true);
            StatService.startStatService(context, appKey, "3.4.7");
            StatCrashReporter statCrashReporter = StatCrashReporter.getStatCrashReporter(context);
            statCrashReporter.setJavaCrashHandlerStatus(false);
            statCrashReporter.setJniNativeCrashStatus(false);
            // Reached only when startStatService and the crash reporter setup did not throw.
            ErrorLogger.debug("MTA初始化成功", new Object[0]);
        } catch (MtaSDkException e) {
            ErrorLogger.debug("MTA初始化失败" + e, new Object[0]);
        }
    }

    /**
     * Pair with pauseStat at the matching lifecycle point, using the same context.
     */
    public static void resumeStat(Context context) {
        StatService.onResume(context);
    }

    public static void pauseStat(Context context) {
        StatService.onPause(context);
    }

    public static void trackEvent(String eventId) {
        trackEventWithProps(eventId, null);
    }

    public static void trackEventWithProps(String eventId, Properties properties) {
        StatService.trackCustomKVEvent(TravelApplication.getInstance(), eventId, properties);
    }

    public static void beginTrackEvent(String eventId) {
        beginTrackEventWithProps(eventId, null);
    }

    /**
     * Close the span with endTrackEvent or endTrackEventWithProps, passing the same eventId.
     */
    public static void beginTrackEventWithProps(String eventId, Properties properties) {
        StatService.trackCustomBeginKVEvent(TravelApplication.getInstance(), eventId, properties);
    }

    public static void endTrackEvent(String eventId) {
        endTrackEventWithProps(eventId, null);
    }

    public static void endTrackEventWithProps(String eventId, Properties properties) {
        StatService.trackCustomEndKVEvent(TravelApplication.getInstance(), eventId, properties);
    }

    public static void trackEventWithDuration(String eventId, int durationMillis) {
        trackEventWithDurationProps(eventId, durationMillis, null);
    }

    public static void trackEventWithDurationProps(String eventId, int durationMillis, Properties properties) {
        // The SDK takes the duration before the event id, the reverse of this method's parameter
        // order.
        StatService.trackCustomKVTimeIntervalEvent(TravelApplication.getInstance(), durationMillis, eventId, properties);
    }
}
