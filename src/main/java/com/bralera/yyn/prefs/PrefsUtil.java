/*
 * Wraps Android SharedPreferences in static helpers keyed by a preferences file name and a key.
 * getPrefs opens the named file in private mode through the TravelApplication singleton, and every
 * other method goes through it. Each write opens an editor, sets one key and calls apply, so the
 * in-memory value changes at once while the disk write happens in the background. The generic put
 * and get pick the typed call from the runtime type of the value or the default.
 */
package com.bralera.yyn.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralera.yyn.system.TravelApplication;

public class PrefsUtil {

    /**
     * Needs TravelApplication.getInstance() to be set before any call, since no context is passed
     * in.
     */
    public static SharedPreferences getPrefs(String prefsName) {
        return TravelApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String prefsName, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(prefsName).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(String prefsName, String key, boolean defValue) {
        return getPrefs(prefsName).getBoolean(key, defValue);
    }

    public static void putString(String prefsName, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(prefsName).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(String prefsName, String key, String defValue) {
        return getPrefs(prefsName).getString(key, defValue);
    }

    public static void putInt(String prefsName, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(prefsName).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(String prefsName, String key, int defValue) {
        return getPrefs(prefsName).getInt(key, defValue);
    }

    public static void putLong(String prefsName, String key, long value) {
        SharedPreferences.Editor editor = getPrefs(prefsName).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(String prefsName, String key, long defValue) {
        return getPrefs(prefsName).getLong(key, defValue);
    }

    /**
     * Stores a Boolean, Integer or Long under its own type; any other value is stored as its
     * string form, null as a null string.
     */
    public static void put(String prefsName, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(prefsName).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A Float 1.5f, for example, is stored as the string "1.5", so it must be read back
            // with a String default rather than getFloat.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Reads the value with the type of the default: Boolean, Integer, Long, or else String.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String prefsName, String key, T defValue) {
        SharedPreferences prefs = getPrefs(prefsName);
        Object value;
        // The type of the default decides which getter runs, not the stored type; a key holding
        // another type makes that getter throw ClassCastException.
        if (defValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = prefs.getLong(key, (Long) defValue);
        } else {
            // A default such as 1.5f yields a String result, so T must be String or Object at the
            // call site.
            value = prefs.getString(key, defValue == null ? null : String.valueOf(defValue));
        }
        return (T) value;
    }
}
