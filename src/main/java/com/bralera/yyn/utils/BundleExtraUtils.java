/*
 * Reads typed values from a Bundle or from an Intent's extras so that a null container, a missing
 * key, a value of another type or a thrown exception never reaches the caller. Each checking
 * getter confirms the bundle is non-null, holds the key, and holds a value that passes an
 * instanceof test for the wanted type before calling the matching typed getter. Otherwise it
 * returns the supplied default, or null for object types. The Intent variants either hand
 * intent.getExtras() to a Bundle getter or repeat the same checks inline on the extras, and caught
 * exceptions go to ErrorLogger.log.
 */
package com.bralera.yyn.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

import debug.log.ErrorLogger;

public class BundleExtraUtils {
    @Nullable
    public static String getStringExtra(Intent intent, String key, String defaultValue) {
        // A null intent yields the default; a null extras bundle is handled inside getString,
        // which also returns the default.
        if (intent != null) {
            return getString(intent.getExtras(), key, defaultValue);
        }

        return defaultValue;
    }

    @Nullable
    public static String getStringOrEmpty(Bundle bundle, String key) {
        // Passes an empty string as the default, so a missing key or a non-String value gives ""
        // rather than null.
        return getString(bundle, key, "");
    }

    @Nullable
    public static String[] getStringArray(Bundle bundle, String key) {
        try {
            // The instanceof test rejects other array types: an int[] stored under the key makes
            // this return null.
            if (bundle != null && bundle.containsKey(key)
                    && bundle.get(key) != null && bundle.get(key) instanceof String[]) {
                return bundle.getStringArray(key);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return null;
    }

    @Nullable
    public static String getString(Bundle bundle, String key, String defaultValue) {
        try {
            // Only a real String passes; an Integer or other CharSequence stored under the key
            // falls through to the default rather than being converted.
            if (bundle != null && bundle.containsKey(key)
                    && bundle.get(key) != null && bundle.get(key) instanceof String) {
                return bundle.getString(key);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return defaultValue;
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        try {
            if (bundle != null && bundle.containsKey(key)
                    && bundle.get(key) != null && bundle.get(key) instanceof Integer) {
                // The boxed type must match exactly: a value stored with putLong("n", 5L) fails
                // the Integer test, so getInt(bundle, "n", 0) returns 0.
                return bundle.getInt(key, defaultValue);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return defaultValue;
    }

    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        if (intent != null) {
            // No try block here; getInt does its own null and exception handling, including for a
            // null extras bundle.
            return getInt(intent.getExtras(), key, defaultValue);
        }

        return defaultValue;
    }

    public static long getLong(Bundle bundle, String key, long defaultValue) {
        try {
            if (bundle != null && bundle.containsKey(key)
                    && bundle.get(key) != null && bundle.get(key) instanceof Long) {
                // As with getInt, an Integer is not widened: putInt("t", 7) followed by
                // getLong(bundle, "t", -1) returns -1.
                return bundle.getLong(key, defaultValue);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return defaultValue;
    }

    public static long getLongExtra(Intent intent, String key, long defaultValue) {
        try {
            // Checks the extras for null before delegating, and catches anything thrown while
            // fetching them.
            if (intent != null && intent.getExtras() != null) {
                return getLong(intent.getExtras(), key, defaultValue);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return defaultValue;
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        try {
            if (bundle != null && bundle.containsKey(key)
                    && bundle.get(key) != null && bundle.get(key) instanceof Boolean) {
                return bundle.getBoolean(key, defaultValue);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return defaultValue;
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        try {
            // Repeats the Bundle checks inline instead of calling getBoolean; each
            // intent.getExtras() call in the condition is evaluated separately.
            if (intent != null && intent.getExtras() != null
                    && intent.getExtras().containsKey(key)
                    && intent.getExtras().get(key) != null
                    && intent.getExtras().get(key) instanceof Boolean) {
                return intent.getExtras().getBoolean(key, defaultValue);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return defaultValue;
    }

    public static double getDoubleExtra(Intent intent, String key, double defaultValue) {
        try {
            // A Float fails the Double test, so a value put as 1.5f and read through here returns
            // defaultValue.
            if (intent != null && intent.getExtras() != null
                    && intent.getExtras().containsKey(key)
                    && intent.getExtras().get(key) != null
                    && intent.getExtras().get(key) instanceof Double) {
                return intent.getExtras().getDouble(key, defaultValue);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return defaultValue;
    }

    public static float getFloat(Bundle bundle, String key, float defaultValue) {
        try {
            // Float only: a Double value such as 1.5 returns defaultValue rather than being
            // narrowed.
            if (bundle != null && bundle.containsKey(key)
                    && bundle.get(key) != null && bundle.get(key) instanceof Float) {
                return bundle.getFloat(key, defaultValue);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return defaultValue;
    }

    @Nullable
    public static Parcelable getParcelable(Bundle bundle, String key) {
        try {
            // Returns the value as a plain Parcelable; the caller casts it to the concrete type.
            if (bundle != null && bundle.containsKey(key)
                    && bundle.get(key) != null && bundle.get(key) instanceof Parcelable) {
                return bundle.getParcelable(key);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return null;
    }

    @Nullable
    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key) {
        try {
            // The test covers Parcelable only, not T, so the caller must ask for the type that was
            // actually stored; nothing here compares the value against T.
            if (intent != null && intent.getExtras() != null
                    && intent.getExtras().containsKey(key)
                    && intent.getExtras().get(key) != null
                    && intent.getExtras().get(key) instanceof Parcelable) {
                return intent.getExtras().getParcelable(key);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return null;
    }

    @Nullable
    public static <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle bundle, String key) {
        try {
            if (bundle != null && bundle.containsKey(key)
                    && bundle.get(key) != null && (bundle.get(key) instanceof ArrayList)) {
                return bundle.getParcelableArrayList(key);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return null;
    }

    @Nullable
    public static <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Intent intent,
                                                                                  String key) {
        try {
            if (intent != null && intent.getExtras() != null
                    && intent.getExtras().containsKey(key)
                    && intent.getExtras().get(key) != null
                    && (intent.getExtras().get(key) instanceof ArrayList)) {
                return intent.getExtras().getParcelableArrayList(key);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return null;
    }

    @Nullable
    public static Serializable getSerializable(Bundle bundle, String key) {
        try {
            // Many common values pass this test, since String, boxed numbers and ArrayList are
            // Serializable; a String stored under the key is returned here too.
            if (bundle != null && bundle.containsKey(key)
                    && bundle.get(key) != null && bundle.get(key) instanceof Serializable) {
                return bundle.getSerializable(key);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return null;
    }
}
