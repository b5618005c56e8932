/*
 * Connects the XG push service to the app's own server. init registers the device with XG and
 * binds the device token to the server at startup and again after every successful login. It
 * unbinds the token after logout and sends the push on/off preference stored under
 * sp_common_system/push_open to the server. handleClick parses the JSON custom content of a tapped
 * notification and opens its router_uri, either directly or through SplashActivity. All server
 * calls go through ApiClient asynchronously and only log their outcome, except setPushSwitch,
 * which also stores the preference on success.
 */
package com.bralera.yyn.push;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.android.tpush.XGPushClickedResult;
import com.bralera.yyn.manager.UrlRouter;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.manager.login.LoginCallback;
import com.bralera.yyn.manager.login.LoginException;
import com.bralera.yyn.manager.login.LoginListener;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.SplashActivity;

import debug.log.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 包含：信鸽注册、启动的通知点击处理
 */

public final class PushManager {

    /**
     * 注册信鸽服务
     */
    public static void init(final Application application) {
        XGPushHelper.register(application, 0L, "YOUR_XG_ACCESS_KEY");

        // On every successful login the token is read again and re-sent under the name "xinge".
        // Login failure and cancel leave the binding as it was.
        UserManager.getInstance().addLoginListener(new LoginListener() {
            @Override
            public void onLoginSuccess(TravelUser user) {
                String token = XGPushHelper.getToken(application);
                bindToken("xinge", token);
            }

            @Override
            public void onLoginFailure(LoginException exception) {

            }

            @Override
            public void onLoginCancel() {

            }
        });

        // Registered as a logout listener, so its onLoginFinished drops the server-side token
        // binding through unbindToken.
        UserManager.getInstance().addLogoutListener(new LoginCallback() {
            @Override
            public void onLoginFinished() {
                unbindToken();
            }
        });

        // Binds once during init regardless of login state; the login listener above covers later
        // sign-ins.
        String token = XGPushHelper.getToken(application);

        bindToken("xinge", token);

        // The stored switch defaults to true when never written. It is sent to the server on each
        // init, and setPushSwitch rewrites the same key only after the server accepts the change.
        boolean pushSwitch = PrefsUtil.getBoolean("sp_common_system", "push_open",
                true);
        setPushSwitch(pushSwitch);
    }

    /**
     * 绑定token到自己的server
     */
    private static void bindToken(String pn, String token) {
        // Sends the channel name pn, the token and a fixed third argument "1". Each callback calls
        // its BaseCallback super method first and then only logs, so a failed bind is not retried
        // until the next init or login.
        ApiClient.getService().registerPush(pn, token, "1").enqueue(
                new BaseCallback<NetResponse>() {

                    @Override
                    protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                        super.onSuccess(call, response);

                        ErrorLogger.debug("bind push token SUCCESS...");
                    }

                    @Override
                    protected void onResponseError(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                        super.onResponseError(call, response);

                        ErrorLogger.e("bind push token FAILURE...");
                    }

                    @Override
                    protected void onNoNetwork(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                        super.onNoNetwork(call, t);

                        ErrorLogger.e("bind push token FAILURE...");
                    }
                }
        );
    }

    /**
     * 解绑token
     */
    private static void unbindToken() {
        // Sends unbindPush with no arguments; as with bindToken, every outcome is only logged.
        ApiClient.getService().unbindPush().enqueue(new BaseCallback<NetResponse>() {

            @Override
            protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onSuccess(call, response);

                ErrorLogger.debug("unbind push token SUCCESS...");
            }

            @Override
            protected void onResponseError(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                super.onResponseError(call, response);

                ErrorLogger.e("unbind push token FAILURE...");
            }

            @Override
            protected void onNoNetwork(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                super.onNoNetwork(call, t);

                ErrorLogger.e("unbind push token FAILURE...");
            }
        });
    }

    /**
     * 处理点击启动通知的情况
     */
    static void handleClick(PushActivity pushActivity) {
        // Called from PushActivity.onCreate. Both the early return and the finally block call
        // pushActivity.finish(), so the activity never stays on screen, even when parsing throws.
        XGPushClickedResult clickedResult = XGPushHelper.getClickedResult(pushActivity);       // 获取从通知栏 `打开自定义消息`时的相关返回数据

        // No click data for this start means there is nothing to route, so the activity closes at
        // once.
        if (clickedResult == null) {
            pushActivity.finish();
            return;
        }

        String customContent = clickedResult.getCustomContent();

        ErrorLogger.debug("custom content = %s", customContent);

        try {

            // Expects JSON such as {"type":"0","router_uri":"..."}. A missing key or malformed
            // text throws JSONException, which is logged, and the notification is then dropped.
            JSONObject jsonObject = new JSONObject(customContent);

            String type = jsonObject.getString("type");

            // Only type "0" is acted on; any other type is parsed and then ignored.
            if ("0".equals(type)) {
                String router_uri = jsonObject.getString("router_uri");

                ErrorLogger.debug("router_uri = %s", router_uri);

                // When a MainActivity has resumed and not yet been destroyed, UrlRouter opens the
                // uri from this activity. Otherwise SplashActivity is started with the uri.
                if (TravelApplication.isMainActivityRun) {
                    UrlRouter.openUrl(pushActivity, router_uri);
                } else {
                    SplashActivity.startIntent(pushActivity, router_uri);
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        } finally {
            pushActivity.finish();
        }
    }

    /**
     * 开关信鸽推送
     */
    public static void setPushSwitch(final boolean enabled) {
        // Sends "1" or "0" and writes the preference only after a successful response. A failed
        // request leaves the old stored value, which init sends again on the next launch.
        ApiClient.getService().setPushSwitch(enabled ? "1" : "0").enqueue(new BaseCallback<NetResponse>() {

            @Override
            protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onSuccess(call, response);

                PrefsUtil.putBoolean("sp_common_system", "push_open", enabled);

                ErrorLogger.debug("pushSwitch SUCCESS...");
            }

            @Override
            protected void onResponseError(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                super.onResponseError(call, response);

                ErrorLogger.e("pushSwitch FAILURE...");
            }

            @Override
            protected void onNoNetwork(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                super.onNoNetwork(call, t);

                ErrorLogger.e("pushSwitch FAILURE...");
            }
        });
    }

}
