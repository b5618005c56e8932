/*
 * Wraps an identity-verification SDK so a caller can check a face photo against an ID card and get
 * a single result back. The constructor starts SDK initialization, which is asynchronous, and the
 * init callback stores its outcome in sdkInitialized. verifyOneVsOne reports failure straight away
 * until that flag is true. Otherwise it decodes the image on a queued background task and hands it
 * to runOneVsOne. runOneVsOne chains two SDK calls, appAuth and then OneVsOne, and builds a fresh
 * signature for each with buildSignature.
 */
package com.bralera.yyn.ui.uniqrcode;

import android.graphics.Bitmap;

import com.tencent.authsdkapi.AuthSDKApi;
import com.tencent.authsdkapi.callback.AuthSDKCallback;
import com.tencent.authsdkapi.config.AuthConfig;
import com.tencent.authsdkapi.config.IdentifySDKConfig;
import com.tencent.authsdkapi.entity.IdentityInfo;
import com.tencent.authsdkapi.manager.IdentityManager;
import com.tencent.authsdkapi.manager.identity.IdentityActionImpl;
import com.tencent.authsdkapi.sign.Sign;
import com.bralera.yyn.manager.ServerUrlManager;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.utils.BitmapUtils;

import debug.log.ErrorLogger;

public class AuthManager {
    /**
     * Written only by the SDK init callback. It stays false until that callback reports success,
     * and this class never retries a failed init.
     */
    private boolean sdkInitialized;

    /**
     * Package-private, so instances are created inside this package. Initialization starts as soon
     * as an instance is built.
     */
    AuthManager() {
        initSdk();
    }

    private boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /**
     * The result arrives later through the callback. A verifyOneVsOne call made before then sees
     * false and fails at once.
     */
    private void initSdk() {
        String authUrl = ServerUrlManager.Companion.getGonganUrl();
        // 身份识别
        AuthConfig authConfig = new AuthConfig(authUrl,
                "YOUR_APP_ID",
                "YOUR_SECRET_KEY",
                TravelApplication.getInstance().getPackageName());
        // 初始化身份识别SDK
        AuthSDKApi.init(TravelApplication.getInstance(), authConfig, new AuthSDKCallback() {
            @Override
            public void authSDKInitResultBack(boolean success, String msg) {
                // Set on whatever thread the SDK uses for its callback, and read later by
                // verifyOneVsOne.
                sdkInitialized = success;
            }
        });
    }

    /**
     * Delivers failure (false, null) when the SDK is not ready or the image cannot be decoded.
     * Otherwise the result comes from the SDK chain, so the callback may run on the task thread or
     * an SDK thread rather than the caller's. A null callback is allowed and simply receives
     * nothing.
     */
    public void verifyOneVsOne(final String imgPath, final IdentityInfo info, AuthResultCallback callback) {
        if (!isSdkInitialized()) {
            ErrorLogger.error("auth sdk init fail");
            if (callback != null) {
                callback.onGetIdentityInfo(false, null);
            }
            return;
        }

        // Decoding runs as a named task on TaskManager's queue, so a large image does not block
        // the caller.
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                // Returns null for a missing or unreadable file, which takes the failure branch
                // below.
                Bitmap bitmap = BitmapUtils.decodeFile(imgPath, Bitmap.Config.ARGB_8888);
                if (bitmap != null) {
                    runOneVsOne(bitmap, info, callback);
                } else if (callback != null) {
                    ErrorLogger.error("oneVsOne bitmap empty");
                    callback.onGetIdentityInfo(false, null);
                }
            }

            @Override
            public String name() {
                return "oneVsOne";
            }
        });
    }

    /**
     * The steps must run in order: OneVsOne runs only when appAuth succeeds. A failed appAuth
     * passes its own result to the caller, and the comparison never starts.
     */
    private void runOneVsOne(final Bitmap bitmap, final IdentityInfo identityInfo, final AuthResultCallback callback) {
        AuthSDKApi.AuthMethod.appAuth(identityInfo,
                buildSignature("api_auth"),
                false,
                new IdentityManager.IdentityManagerCallback() {
                    @Override
                    public void onGetIdentityInfo(boolean isSuccess, IdentityActionImpl.Base identityDetailInfo) {
                        if (isSuccess) {
                            // Compares the decoded photo with the ID card number taken from the
                            // same IdentityInfo used for appAuth.
                            AuthSDKApi.AuthMethod.OneVsOne(
                                    identityInfo,
                                    identityInfo.getIdCard(),
                                    bitmap,
                                    buildSignature("api_onevsone"),
                                    new IdentityManager.IdentityManagerCallback() {
                                        @Override
                                        public void onGetIdentityInfo(boolean isSuccess, IdentityActionImpl.Base identityDetailInfo) {
                                            if (callback != null) {
                                                callback.onGetIdentityInfo(isSuccess, identityDetailInfo);
                                            }
                                            // The bitmap is recycled only after the caller has its
                                            // result. The callback does not receive the bitmap, so
                                            // nothing downstream uses it afterwards.
                                            try {
                                                if (!bitmap.isRecycled()) {
                                                    bitmap.recycle();
                                                }
                                            } catch (Exception e) {
                                                ErrorLogger.error(e);
                                            }
                                        }
                                    });
                        } else if (callback != null) {
                            callback.onGetIdentityInfo(isSuccess, identityDetailInfo);
                        }
                    }
                });
    }

    /**
     * Sign.appSign writes the signature into the StringBuffer, which is then turned into a string.
     * The app id and secret key come from IdentifySDKConfig's auth config, and the purpose string
     * tells the two calls apart.
     */
    private String buildSignature(String purpose) {
        StringBuffer signature = new StringBuffer();
        Sign.appSign(
                IdentifySDKConfig.getAuthConfig().getAppid(),
                purpose,
                IdentifySDKConfig.getAuthConfig().getSecretKey(),
                600L,
                signature);
        return signature.toString();
    }

    /**
     * Called once per verifyOneVsOne call, with the success flag and, when available, the SDK's
     * detail object.
     */
    public interface AuthResultCallback {
        void onGetIdentityInfo(boolean isSuccess, IdentityActionImpl.Base identityDetailInfo);
    }
}
