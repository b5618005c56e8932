/*
 * Null-tolerant readers for Intent extras and Bundle values. A getter returns the stored value
 * only when the key is present, its value is non-null and it has the expected type. Otherwise it
 * returns the caller's default, or null for array, Serializable and Parcelable reads. An exception
 * while reading, such as a bundle that fails to unparcel, is logged and gives the same fallback.
 * Most Intent variants delegate to the Bundle variant; the boolean, double and Parcelable-list or
 * Parcelable Intent variants repeat the checks inline.
 */
package com.bralera.yyn.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import debug.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;

public class IntentExtras {

    /**
     * A null intent returns the default. A null extras bundle is handled inside getIntFromBundle.
     */
    public static int getIntExtra(Intent intent, String key, int defaultValue){
        if(intent == null){
            return defaultValue;
        }
        return getIntFromBundle(intent.getExtras(), key, defaultValue);
    }

    public static int getIntFromBundle(Bundle bundle, String key, int defaultValue) {
        int result = defaultValue;
        try {
            if (bundle != null ) {
                // No conversion across types: a Long or the String "5" under the key gives the
                // default, not a number.
                if (bundle.containsKey(key) && bundle.get(key) != null && bundle.get(key) instanceof Integer) {
                    result = bundle.getInt(key, defaultValue);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return result;
    }

    public static String getStringFromBundle(Bundle bundle, String key) {
        // Falls back to an empty string rather than null when the key is missing or holds no
        // String.
        return getStringValueFromBundle(bundle, key, "") ;
    }

    public static String getStringExtra(Intent intent, String key, String defaultValue){
        if(intent == null){
            return defaultValue;
        }
        // Unlike getStringFromBundle, the caller chooses the fallback here, and it may be null.
        return getStringValueFromBundle(intent.getExtras(), key, defaultValue);
    }

    public static String getStringValueFromBundle(Bundle bundle, String key, String defaultValue) {
        String strRet = defaultValue;
        try {
            if (bundle != null ) {
                if (bundle.containsKey(key) && bundle.get(key) != null && bundle.get(key) instanceof String) {
                    strRet = bundle.getString(key);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return strRet;
    }
    public static String[] getStringArrayFromBundle(Bundle bundle, String key) {
        String[] strRet = null;
        try {
            if (bundle != null ) {
                // Only a String[] matches; an ArrayList of strings under the key returns null.
                if (bundle.containsKey(key) && bundle.get(key) != null && bundle.get(key) instanceof String[]) {
                    strRet = bundle.getStringArray(key);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return strRet;
    }

    public static long getLongFromBundle(Bundle bundle, String key, long defaultValue) {
        long longRet = defaultValue;
        try {
            if (bundle != null ) {
                // An Integer under the key is not widened, so the default comes back.
                if (bundle.containsKey(key) && bundle.get(key) != null && bundle.get(key) instanceof Long) {
                    longRet = bundle.getLong(key, defaultValue);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return longRet;
    }


    public static long getLongExtra(Intent intent, String key, long defaultValue) {
        long longRet = defaultValue;
        try {
            // A missing intent or extras bundle returns the default before any lookup.
            if (intent != null && intent.getExtras() != null) {
                longRet = getLongFromBundle(intent.getExtras(), key, defaultValue);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return longRet;
    }
    public static boolean getBooleanFromBundle(Bundle bundle, String key, boolean defaultValue) {
        boolean booleanRet = defaultValue;
        try {
            if (bundle != null ) {
                if (bundle.containsKey(key) && bundle.get(key) != null && bundle.get(key) instanceof Boolean) {
                    booleanRet = bundle.getBoolean(key, defaultValue);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return booleanRet;
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        boolean ret = defaultValue;
        try {
            if (intent != null && intent.getExtras() != null) {
                // Only a Boolean passes, so the string "true" returns the default.
                if (intent.getExtras().containsKey(key) && intent.getExtras().get(key) != null && intent.getExtras().get(key) instanceof Boolean) {
                    ret = intent.getExtras().getBoolean(key, defaultValue);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return ret;
    }

    public static double getDoubleExtra(Intent intent, String key, double defaultValue){
        double ret = defaultValue;
        try {
            if (intent != null && intent.getExtras() != null) {
                // A Float stored under the key is not a Double, so the default comes back.
                if (intent.getExtras().containsKey(key) && intent.getExtras().get(key) != null && intent.getExtras().get(key) instanceof Double) {
                    ret = intent.getExtras().getDouble(key, defaultValue);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return ret;
    }

    public static float getFloatFromBundle(Bundle bundle, String key, float defaultValue) {
        float floatRet = defaultValue;
        try {
            // Likewise, a Double under the key gives the default, not a narrowed float.
            if (bundle != null && bundle.containsKey(key) && bundle.get(key) != null && bundle.get(key) instanceof Float) {
                floatRet = bundle.getFloat(key, defaultValue);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return floatRet;
    }

    public static Serializable getSerializableFromBundle(Bundle bundle, String key) {
        Serializable serializableRet = null;
        try {
            // Many ordinary types are Serializable, such as String, Integer and ArrayList, so
            // values of those types are returned too.
            if (bundle != null && bundle.containsKey(key) && bundle.get(key) != null && bundle.get(key) instanceof Serializable) {
                serializableRet = bundle.getSerializable(key);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return serializableRet;
    }

    public static Parcelable getParcelableFromBundle(Bundle bundle, String key) {
        Parcelable parcelable = null;
        try {
            if (bundle != null && bundle.containsKey(key) && bundle.get(key) != null && bundle.get(key) instanceof Parcelable) {
                parcelable = bundle.getParcelable(key);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return parcelable;
    }

    public static <T extends Parcelable> ArrayList<T> getParcelableListFromBundle(Bundle bundle, String key) {
        ArrayList<T> list = null;
        try {
            // The check only proves the value is an ArrayList. The cast to ArrayList<T> is
            // unchecked, so elements of another type surface later as ClassCastException where the
            // caller reads them.
            if (bundle != null && bundle.containsKey(key) && bundle.get(key) != null && bundle.get(key) instanceof ArrayList) {
                list = (ArrayList<T>) bundle.getParcelableArrayList(key);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return list;
    }

    public static <T extends Parcelable> ArrayList<T> getParcelableListExtra(Intent intent, String key) {
        ArrayList<T> list = null;
        try {
            if (intent != null && intent.getExtras() != null) {
                // Same unchecked cast as getParcelableListFromBundle; element types are not
                // verified here.
                if (intent.getExtras().containsKey(key) && intent.getExtras().get(key) != null && intent.getExtras().get(key) instanceof ArrayList) {
                    list = (ArrayList<T>) intent.getExtras().getParcelableArrayList(key);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return list;
    }

    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key) {
        T parcelable = null;
        try {
            if (intent != null && intent.getExtras() != null) {
                if (intent.getExtras().containsKey(key) && intent.getExtras().get(key) != null && intent.getExtras().get(key) instanceof Parcelable) {
                    // The cast to T is unchecked because of erasure. A Parcelable of another class
                    // therefore throws ClassCastException in the caller, outside this try block.
                    parcelable = (T) intent.getExtras().getParcelable(key);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return parcelable;
    }
}
