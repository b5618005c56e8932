// Stand-in for the missing AuthSDKApi class of the identity-check SDK whose other classes are in the app
// tree (com.tencent.authsdkapi). Written from AuthManager's calls and the SDK's own AuthSdk: init checks
// the settings and fetches the server's config; the auth methods post the request to the SDK's server
// through NetworkTask and decode the answer with IdentityActionImpl.
package com.tencent.authsdkapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.authsdkapi.callback.AuthSDKCallback;
import com.tencent.authsdkapi.config.AuthConfig;
import com.tencent.authsdkapi.config.IdentifySDKConfig;
import com.tencent.authsdkapi.config.InternalConfig;
import com.tencent.authsdkapi.entity.IdentityInfo;
import com.tencent.authsdkapi.f.ImageUtils;
import com.tencent.authsdkapi.manager.ConfigManager;
import com.tencent.authsdkapi.manager.IdentityManager;
import com.tencent.authsdkapi.manager.ReportHelper;
import com.tencent.authsdkapi.manager.identity.IdentityActionImpl;
import com.tencent.authsdkapi.net.NetworkTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * init must succeed before the AuthMethod calls do anything, because both sides share the static
 * initialized flag.
 */
public class AuthSDKApi {
    /**
     * Set only in the config callback after its checks pass, and never set back to false here.
     */
    private static boolean initialized = false;

    /**
     * config and callback are dereferenced without null checks. The context and the three config
     * fields are checked in order, and only the first missing one is reported.
     */
    public static void init(Context context, final AuthConfig config, final AuthSDKCallback callback) {
        String msg = null;
        if (context == null) {
            msg = "context为空！";
        } else if (TextUtils.isEmpty(config.getServerUrl())) {
            msg = "serverUrl为空";
        } else if (TextUtils.isEmpty(config.getAppid())) {
            msg = "appid为空！";
        } else if (TextUtils.isEmpty(config.getSecretKey())) {
            msg = "secretKey为空！";
        }
        if (msg != null) {
            // No config is fetched. The callback receives the current flag, which is true only if
            // an earlier init succeeded.
            callback.authSDKInitResultBack(initialized, msg);
            return;
        }
        // The application context is stored, and helper() later reads it.
        IdentifySDKConfig.setContext(context.getApplicationContext());
        IdentifySDKConfig.setAuthConfig(config);
        // The answer arrives later in onGetConfig, and init returns before that.
        ConfigManager.getInstance().getConfigs(new ConfigManager.ConfigManagerCallback() {
            @Override
            public void onGetConfig(boolean check, String projectName, String cooperationName, InternalConfig internalConfig) {
                String error = null;
                if (!check) {
                    error = "获取配置失败！";
                } else if (!"".equals(internalConfig.pkgname) && !config.getPackageName().equals(internalConfig.pkgname)) {
                    error = "包名错误，请联系sdk开发人员！";
                } else {
                    initialized = true;
                }
                // error stays null on success, so the callback gets true with no message.
                callback.authSDKInitResultBack(initialized, error);
            }
        });
    }

    public static class AuthMethod {

        /**
         * Gets the token that OneVsOne needs; the listener is not called before a successful init.
         */
        public static void appAuth(IdentityInfo info, String sign, boolean isLiveAuth, IdentityManager.IdentityManagerCallback callback) {
            if (!initialized) {
                return;
            }
            // Insertion order is kept, so the query lists the parameters in the order they are
            // put.
            Map<String, Object> param = new LinkedHashMap<>();
            param.put("appid", IdentifySDKConfig.getAuthConfig().getAppid());
            // 1 asks for a live check, 0 for the plain one.
            param.put("type", isLiveAuth ? 1 : 0);
            param.put("uid", helper().getAndroidID());
            // ID and name are sent only as a pair, and only when both are non-empty.
            if (!TextUtils.isEmpty(info.getIdCard()) && !TextUtils.isEmpty(info.getName())) {
                param.put("ID", info.getIdCard());
                param.put("name", info.getName());
            }
            if (!TextUtils.isEmpty(info.getPhoneNum())) {
                param.put("phone", info.getPhoneNum());
            }
            if (!TextUtils.isEmpty(IdentifySDKConfig.getAuthConfig().getSceneID())) {
                param.put("sceneID", IdentifySDKConfig.getAuthConfig().getSceneID());
            }
            if (!TextUtils.isEmpty(info.getOut_extra())) {
                param.put("out_extra", info.getOut_extra());
            }
            if (!TextUtils.isEmpty(info.getOut_trade_no())) {
                param.put("out_trade_no", info.getOut_trade_no());
            }
            send("api_auth", param, sign, callback);
        }

        /**
         * Compares the photo with the identity card's picture held by the server.
         */
        public static void OneVsOne(IdentityInfo info, String uid, Bitmap image, String sign, IdentityManager.IdentityManagerCallback callback) {
            if (!initialized) {
                return;
            }
            Map<String, Object> param = new LinkedHashMap<>();
            // The token is read from IdentifySDKConfig at call time, not passed by the caller.
            param.put("token", IdentifySDKConfig.getAuthToken());
            param.put("appid", IdentifySDKConfig.getAuthConfig().getAppid());
            // ImageUtils turns the photo into the string form that goes into the query.
            param.put("image2", ImageUtils.encodeBitmap(image));
            param.put("compare_type", 1);
            param.put("ID", info.getIdCard());
            param.put("name", info.getName());
            param.put("uid", uid);
            send("api_onevsone", param, sign, callback);
        }

        private static void send(String method, Map<String, Object> param, String sign, IdentityManager.IdentityManagerCallback callback) {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // Each value goes in through its string form. For example, entries appid=A, type=0
                // and uid=U give the query "appid=A&type=0&uid=U".
                query.append(entry.getKey()).append('=').append(entry.getValue());
            }
            // The request carries the query, the method name, the user agent from ReportHelper and
            // the caller's sign. The answer goes to an IdentityActionImpl built with the same
            // method name and the caller's callback.
            new NetworkTask(query.toString(), method, helper().getUA(), sign,
                    new IdentityActionImpl(method, callback)).execute();
        }

        /**
         * Looked up on each call from the stored context. That context is set by init before
         * initialized can become true.
         */
        private static ReportHelper helper() {
            return ReportHelper.getHelper(IdentifySDKConfig.getContext());
        }
    }
}
