/*
 * A process-wide static registry for the auth config, the internal UI config, the callback, the
 * Android context and the verification token, read and written by any caller through static
 * accessors. Each setter simply replaces its slot. Only the internal config has a fallback: when
 * it is first read with nothing stored, it is built from Builder defaults.
 */
package com.tencent.authsdkapi.config;

import android.content.Context;

import com.tencent.authsdkapi.callback.IdentityCallback;

import java.lang.reflect.Field;

public class IdentifySDKConfig {

    private static AuthConfig mAuthConfig;
    private static InternalConfig mInternalConfig;
    private static IdentityCallback mCallback;
    private static Context mContext;
    private static String mAuthToke;//校验用的token

    public static AuthConfig getAuthConfig() {
        return mAuthConfig;
    }

    public static String getAuthToken() {
        return mAuthToke;
    }

    public static IdentityCallback getCallback() {
        return mCallback;
    }

    public static Context getContext() {
        return mContext;
    }

    public static InternalConfig getInternalConfig() {
        // Lazy default: a null slot is filled with a default-built instance that later calls
        // reuse. The slot is null when it was never set or was cleared with
        // setInternalConfig(null).
        if (mInternalConfig == null) {
            mInternalConfig = new InternalConfig.Builder().build();
        }
        return mInternalConfig;
    }

    public static void setAuthConfig(AuthConfig authConfig) {
        mAuthConfig = authConfig;
    }

    public static void setAuthToken(String token) {
        mAuthToke = token;
    }

    public static void setCallback(IdentityCallback callback) {
        mCallback = callback;
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static void setInternalConfig(InternalConfig internalConfig) {
        mInternalConfig = internalConfig;
    }


    /**
     * 动态更新 AuthConfig 的配置项
     */

    public static boolean updateAuthConfig(String fieldValueName, Object fieldValue) {
        // Takes the private field name, not the getter name. For example, ("sceneID", "A1") writes
        // that field of the stored AuthConfig. An unknown name, a value of the wrong type, or no
        // stored AuthConfig all throw inside the try, print a stack trace and give false.
        try {
            Field field = AuthConfig.class.getDeclaredField(fieldValueName);
            // Needed because every AuthConfig field is private; without it the set call throws and
            // the method returns false.
            field.setAccessible(true);
            field.set(mAuthConfig, fieldValue);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
