/*
 * Reads typed extras so that a missing intent or bundle, or a read that fails, never reaches the
 * caller. The Intent forms of the string and int readers take getExtras() and pass it to the
 * Bundle forms, which do the null check and the catch. The boolean and Parcelable readers ask the
 * Intent directly. The list readers go through getExtra and keep the value only when it is a List.
 */
package com.bralera.yyn.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;

/**
 * Reads intent and bundle extras; a null intent or bundle, a missing key or a failed read gives
 * the default (or null where none is passed).
 */
public class IntentUtils {

    public static String getStringExtra(Intent intent, String key, String defaultValue) {
        return getString(intent == null ? null : intent.getExtras(), key, defaultValue);
    }

    public static String getStringExtra(Bundle bundle, String key) {
        return getString(bundle, key, null);
    }

    public static String getString(Intent intent, String key, String defaultValue) {
        return getString(intent == null ? null : intent.getExtras(), key, defaultValue);
    }

    /**
     * A null from the bundle is replaced by the default, so the default also covers a key stored
     * with a null value.
     */
    public static String getString(Bundle bundle, String key, String defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        // The catch covers failures raised while the bundle's contents are read, and turns them
        // into the default.
        try {
            String value = bundle.getString(key);
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        return getInt(intent == null ? null : intent.getExtras(), key, defaultValue);
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        return getInt(intent == null ? null : intent.getExtras(), key, defaultValue);
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            // Bundle.getInt already gives defaultValue for an absent key, so the catch only
            // handles failing reads.
            return bundle.getInt(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        return getBoolean(intent, key, defaultValue);
    }

    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getBooleanExtra(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            // The cast to T is unchecked. A T that does not match the stored type fails with
            // ClassCastException at the caller's assignment, outside this try.
            return (T) intent.getParcelableExtra(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Object getExtra(Intent intent, String key) {
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        try {
            return intent.getExtras().get(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getListExtra(Intent intent, String key) {
        Object value = getExtra(intent, key);
        // instanceof checks only the container and not its elements. An element of the wrong type
        // therefore fails later, when the caller reads it as T.
        return value instanceof List ? (List<T>) value : null;
    }

    public static <T> List<T> getList(Intent intent, String key) {
        return getListExtra(intent, key);
    }
}
