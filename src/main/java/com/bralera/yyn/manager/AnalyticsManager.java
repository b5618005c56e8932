/*
 * Turns the screens' event calls into calls on StatHelper. Every public method is a one-line
 * forward, and the only work done here is converting the caller's map into Properties through
 * toProperties, or building a small Properties for the caller. Four StatHelper paths are reached:
 * plain events, timed begin and end, events with a duration, and the activity resume and pause
 * hooks. The class holds no state, so from this side calls may come in any order. Pairing a begin
 * with its end rests only on passing the same event id to both.
 */
package com.bralera.yyn.manager;

import android.content.Context;

import java.util.Map;
import java.util.Properties;

/**
 * Event statistics (MTA, through StatHelper): a named event with optional key-value properties,
 * timed events (begin/end) and events with a duration. The screens call each operation under
 * several names; all names of one operation do the same.
 */
public final class AnalyticsManager {

    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private AnalyticsManager() {
    }

    /**
     * The map's entries as Properties (null stays null; null keys or values are left out).
     */
    private static Properties toProperties(Map<?, ?> map) {
        // A Properties argument, such as one from buildTitleProperties, is handed back as the same
        // object, not copied. A null map goes on to StatHelper as null.
        if (map == null || map instanceof Properties) {
            return (Properties) map;
        }
        // Properties is a Hashtable, which throws NullPointerException on a null key or value, so
        // such entries are skipped instead of copied. For example {"a": "1", "b": null} becomes
        // {a=1}.
        Properties properties = new Properties();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                // Keys and values keep their own types. A non-String value such as an Integer is
                // stored as is, and Properties.getProperty returns null for it.
                properties.put(entry.getKey(), entry.getValue());
            }
        }
        return properties;
    }

    /**
     * From here down to logPageEvent, every one-argument method forwards to StatHelper.trackEvent.
     * Every two-argument one forwards to StatHelper.trackEventWithProps with the map passed
     * through toProperties. The names change nothing about what is sent.
     */
    public static void trackEvent(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void trackEvent(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void reportEvent(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void reportEvent(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void onEvent(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void onEvent(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void track(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void track(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    /**
     * Despite its name, the one-argument form sends no properties; it reaches the same trackEvent
     * as trackEvent(String).
     */
    public static void trackEventWithProperties(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void trackEventWithProperties(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void trackCustomEvent(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void trackCustomEvent(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void trackSimpleEvent(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void trackSimpleEvent(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void trackKvEvent(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void trackKvEvent(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void trackClick(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void trackClick(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void logEvent(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void logEvent(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void recordEvent(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void recordEvent(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void sendEvent(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void sendEvent(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void yynCount(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void yynCount(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void trackPropertiesEvent(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void trackPropertiesEvent(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void trackEventWithPropertiesAlt(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void trackEventWithPropertiesAlt(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void countEvent(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void countEvent(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    public static void logPageEvent(String eventId) {
        StatHelper.trackEvent(eventId);
    }

    public static void logPageEvent(String eventId, Map<?, ?> properties) {
        StatHelper.trackEventWithProps(eventId, toProperties(properties));
    }

    /**
     * Same call as reportDuration(String, int). The duration goes to StatHelper unchanged as an
     * int, so any unit conversion is the caller's.
     */
    public static void report(String eventId, int duration) {
        StatHelper.trackEventWithDuration(eventId, duration);
    }

    /**
     * Each begin method, down to startTimer, forwards to beginTrackEvent or, with a map, to
     * beginTrackEventWithProps. The end is matched only by event id: startTimer("x") may be closed
     * by trackEnd("x"), since both reach the same StatHelper pair.
     */
    public static void beginTimedEvent(String eventId) {
        StatHelper.beginTrackEvent(eventId);
    }

    public static void beginTimedEvent(String eventId, Map<?, ?> properties) {
        StatHelper.beginTrackEventWithProps(eventId, toProperties(properties));
    }

    public static void startTimedEvent(String eventId) {
        StatHelper.beginTrackEvent(eventId);
    }

    public static void startTimedEvent(String eventId, Map<?, ?> properties) {
        StatHelper.beginTrackEventWithProps(eventId, toProperties(properties));
    }

    public static void trackBeginEvent(String eventId) {
        StatHelper.beginTrackEvent(eventId);
    }

    public static void trackBeginEvent(String eventId, Map<?, ?> properties) {
        StatHelper.beginTrackEventWithProps(eventId, toProperties(properties));
    }

    public static void trackBegin(String eventId) {
        StatHelper.beginTrackEvent(eventId);
    }

    public static void trackBegin(String eventId, Map<?, ?> properties) {
        StatHelper.beginTrackEventWithProps(eventId, toProperties(properties));
    }

    public static void startTimer(String eventId) {
        StatHelper.beginTrackEvent(eventId);
    }

    public static void startTimer(String eventId, Map<?, ?> properties) {
        StatHelper.beginTrackEventWithProps(eventId, toProperties(properties));
    }

    /**
     * Each end method, down to stopTimer, forwards to endTrackEvent or endTrackEventWithProps. The
     * map here is converted on its own, so properties given at begin are not carried over by this
     * class.
     */
    public static void endTimedEvent(String eventId) {
        StatHelper.endTrackEvent(eventId);
    }

    public static void endTimedEvent(String eventId, Map<?, ?> properties) {
        StatHelper.endTrackEventWithProps(eventId, toProperties(properties));
    }

    public static void trackEndEvent(String eventId) {
        StatHelper.endTrackEvent(eventId);
    }

    public static void trackEndEvent(String eventId, Map<?, ?> properties) {
        StatHelper.endTrackEventWithProps(eventId, toProperties(properties));
    }

    public static void trackEnd(String eventId) {
        StatHelper.endTrackEvent(eventId);
    }

    public static void trackEnd(String eventId, Map<?, ?> properties) {
        StatHelper.endTrackEventWithProps(eventId, toProperties(properties));
    }

    public static void stopTimer(String eventId) {
        StatHelper.endTrackEvent(eventId);
    }

    public static void stopTimer(String eventId, Map<?, ?> properties) {
        StatHelper.endTrackEventWithProps(eventId, toProperties(properties));
    }

    /**
     * reportDuration, trackDuration and trackEventWithDuration are the same. Two arguments reach
     * trackEventWithDuration; three reach trackEventWithDurationProps with the map converted by
     * toProperties.
     */
    public static void reportDuration(String eventId, int duration) {
        StatHelper.trackEventWithDuration(eventId, duration);
    }

    public static void reportDuration(String eventId, int duration, Map<?, ?> properties) {
        StatHelper.trackEventWithDurationProps(eventId, duration, toProperties(properties));
    }

    public static void trackDuration(String eventId, int duration) {
        StatHelper.trackEventWithDuration(eventId, duration);
    }

    public static void trackDuration(String eventId, int duration, Map<?, ?> properties) {
        StatHelper.trackEventWithDurationProps(eventId, duration, toProperties(properties));
    }

    public static void trackEventWithDuration(String eventId, int duration) {
        StatHelper.trackEventWithDuration(eventId, duration);
    }

    public static void trackEventWithDuration(String eventId, int duration, Map<?, ?> properties) {
        StatHelper.trackEventWithDurationProps(eventId, duration, toProperties(properties));
    }

    /**
     * The time spent on a page, in seconds, as the property "time" of the event "page_stay_time".
     */
    public static void trackPageStayTime(String pageName, long seconds) {
        // For trackPageStayTime("home", 12) the event carries page="home" and time="12"; both
        // values are strings.
        Properties properties = new Properties();
        // String.valueOf turns a null page name into the text "null", so the put never receives a
        // null value.
        properties.put("page", String.valueOf(pageName));
        properties.put("time", String.valueOf(seconds));
        StatHelper.trackEventWithProps("page_stay_time", properties);
    }

    /**
     * Hands the context to StatHelper's resume hook; onActivityPause does the same for pause, and
     * neither keeps the context in this class.
     */
    public static void onActivityResume(Context context) {
        StatHelper.resumeStat(context);
    }

    public static void onActivityPause(Context context) {
        StatHelper.pauseStat(context);
    }

    /**
     * Properties holding one entry, key to value (an empty value for null).
     */
    private static Properties single(String key, String value) {
        // A null value becomes "" because Hashtable rejects null values. The key is never null in
        // the three builders below, as each passes a literal.
        Properties properties = new Properties();
        properties.put(key, value == null ? "" : value);
        return properties;
    }

    /**
     * buildTitleProperties(null) gives {title=""}. The result is a Map, so it can go straight into
     * any with-properties method, where toProperties returns it unchanged.
     */
    public static Properties buildTitleProperties(String title) {
        return single("title", title);
    }

    public static Properties buildKeywordParams(String keyword) {
        return single("keyword", keyword);
    }

    public static Properties buildSearchParams(String content) {
        return single("content", content);
    }
}
