/*
 * Static reads of one value from an intent's extras or from a bundle.
 */
package com.bralera.yyn.utils;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Null-safe extras reads; a missing intent, bundle or key gives null.
 */
public class BundleUtil {

    public static Serializable getSerializableExtra(Intent intent, String key) {
        try {
            return intent == null ? null : intent.getSerializableExtra(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getString(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getString(key);
    }
}
