/*
 * Links a WeChat account through the WeChat SDK. attach checks that WeChat is installed and
 * supports a minimum API level, sends an authorization request and registers a receiver for the
 * success and failure broadcast actions. On success the receiver sends the "wx_code" extra to
 * bindAccount and reports the returned user to the listener; on failure it reports an
 * authorization error. The receiver unregisters itself after each broadcast it gets, and
 * onActivityResult and release unregister it as well.
 */
package com.bralera.yyn.manager.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bralera.yyn.R;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.model.TravelUserResp;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.utils.StringUtils;
import debug.log.ErrorLogger;

import retrofit2.Call;
import retrofit2.Response;

public class WxAuthHelper extends LoginHandler {
    private IWXAPI wxApi;
    /**
     * Non-null only while a receiver is registered; attach makes a new one only when this is null,
     * so a second attach does not register twice.
     */
    private BroadcastReceiver authReceiver;

    private void registerAuthReceiver() {
        authReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if ("login_wx_auth_success_action".equals(intent.getAction())) {
                        String wxCode = intent.getStringExtra("wx_code");
                        // The code is sent as is to bindAccount with the "wx" type; the reply
                        // arrives after the receiver has already unregistered.
                        ApiClient.getService().bindAccount("wx", wxCode).enqueue(new BaseCallback<TravelUserResp>() {
                            @Override
                            protected void onSuccess(@NonNull Call<TravelUserResp> call,
                                                     @NonNull Response<TravelUserResp> response) {
                                super.onSuccess(call, response);
                                // A successful call whose body has no user produces no callback.
                                if (listener != null && response.body() != null && response.body().getData() != null) {
                                    listener.onLoginSuccess(response.body().getData());
                                }
                            }

                            @Override
                            protected void onResponseError(@NonNull Call<TravelUserResp> call,
                                                           @Nullable Response<TravelUserResp> response) {
                                super.onResponseError(call, response);
                                // A non-empty server message is preferred; otherwise the
                                // server-exception text is read from the attached activity's
                                // resources.
                                if (response != null && response.body() != null && listener != null
                                        && !StringUtils.isNullOrEmpty(response.body().getMsg())) {
                                    listener.onLoginFailure(new LoginException(response.body().getMsg(), "WEIXIN"));
                                } else {
                                    if (listener != null) {
                                        listener.onLoginFailure(new LoginException(WxAuthHelper.this.context.getActivity().getResources()
                                                .getString(R.string.loading_view_server_exception), "WEIXIN"));
                                    }
                                }
                            }

                            @Override
                            protected void onNoNetwork(@NonNull Call<TravelUserResp> call,
                                                       @NonNull Throwable t) {
                                super.onNoNetwork(call, t);
                                if (listener != null) {

                                    listener.onLoginFailure(new LoginException(WxAuthHelper.this.context.getActivity().getResources()
                                            .getString(R.string.loading_view_no_network_tip), "WEIXIN"));
                                }
                            }
                        });
                    } else if ("login_wx_auth_fail_action".equals(intent.getAction())) {
                        listener.onLoginFailure(new LoginException(WxAuthHelper.this.context.getActivity().getResources()
                                .getString(R.string.login_authorization_fail_tip), "WEIXIN"));
                    }
                }
                // Runs after every broadcast the receiver gets, so one receiver serves one
                // authorization attempt.
                unregisterAuthReceiver();
            }
        };

    }

    @Override
    public void attach(LoginContext loginContext) {
        super.attach(loginContext);
        // The same app id is given to createWXAPI and registerApp.
        wxApi = WXAPIFactory.createWXAPI(loginContext.getActivity(),
                "YOUR_WX_APP_ID", false);

        wxApi.registerApp("YOUR_WX_APP_ID");
        // Installation is checked first, then the supported API level against a fixed minimum;
        // either failure reports a localized message and sends no request.
        if (!wxApi.isWXAppInstalled()) {
            if (listener != null) {
                listener.onLoginFailure(new LoginException(loginContext.getActivity().
                        getString(R.string.login_no_wx), "WEIXIN"));
            }
        } else if (wxApi.getWXAppSupportAPI() < 0x21010001) {
            if (listener != null) {
                listener.onLoginFailure(new LoginException(loginContext.getActivity().
                        getString(R.string.login_wx_version_low), "WEIXIN"));
            }
        } else {
            // The request carries the "snsapi_userinfo" scope and the "only_get_oauth" state; its
            // outcome is expected as one of the two broadcast actions registered below.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "only_get_oauth";
            wxApi.sendReq(req);
            if (authReceiver == null) {
                registerAuthReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("login_wx_auth_success_action");
                intentFilter.addAction("login_wx_auth_fail_action");

                // From API level TIRAMISU on, the receiver is registered with
                // RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not delivered to it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    loginContext.getActivity().registerReceiver(authReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    loginContext.getActivity().registerReceiver(authReceiver, intentFilter);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) { // 手机绑定成功回掉
            if (resultCode == Activity.RESULT_OK) {
                TravelUser user = data.getParcelableExtra("traveluser");
                listener.onLoginSuccess(user);
            } else {
                if (listener != null) {
                    listener.onLoginCancel();
                }
            }
        }

        // Every result, whatever its request code, unregisters the receiver.
        unregisterAuthReceiver();
    }

    @Override
    public void release() {
        super.release();
        // Unregisters as well so the receiver does not outlive the handler.
        unregisterAuthReceiver();
    }

    /**
     * Does nothing once authReceiver is null, so repeated calls are harmless; any exception,
     * including one from a missing context, is logged rather than thrown.
     */
    private void unregisterAuthReceiver() {
        try {
            if (context.getActivity() != null && this.authReceiver != null) {
                context.getActivity().unregisterReceiver(authReceiver);
                authReceiver = null;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
