/*
 * Links a WeChat account through WeChat authorization rather than signing in. attach checks that
 * the WeChat app is installed and new enough, sends an authorization request and registers a
 * one-shot receiver; a success broadcast passes the code straight to bindAccount and reports the
 * reply, and a fail broadcast reports the authorization-failure tip. Unlike the sign-in flow there
 * is no loading UI, no captcha step and no ticket. onActivityResult handles request code 1 and
 * unregisters the receiver on every call.
 */
package com.bralera.yyn.manager.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bralera.yyn.R;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.model.TravelUserResp;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;
import retrofit2.Call;
import retrofit2.Response;

public class WxLoginHandler extends LoginHandler {
    private IWXAPI wxApi;
    private BroadcastReceiver authReceiver;

    private void createAuthReceiver() {
        authReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if ("login_wx_auth_success_action".equals(intent.getAction())) {
                        // The code is used directly inside the receiver and not kept in a field,
                        // so each success broadcast triggers one bindAccount call.
                        String wxCode = intent.getStringExtra("wx_code");
                        ApiServices.getApiService()
                                .bindAccount("wx", wxCode)
                                .enqueue(new NetCallback<TravelUserResp>() {
                                    @Override
                                    protected void onFailureCallback(@NonNull Call<TravelUserResp> call, @Nullable Response<TravelUserResp> response) {
                                        super.onFailureCallback(call, response);
                                        // The server message is used only when the response, its
                                        // body and a non-empty message are all present; otherwise
                                        // the generic server-exception text is reported.
                                        if (response != null && response.body() != null && listener != null && !FormatUtils.isEmpty(response.body().getMsg())) {
                                            listener.onLoginFailure(new LoginException(response.body().getMsg(), "WEIXIN"));
                                        } else if (listener != null) {
                                            listener.onLoginFailure(new LoginException(WxLoginHandler.this.context.getActivity().getResources().getString(R.string.loading_view_server_exception), "WEIXIN"));
                                        }
                                    }

                                    @Override
                                    protected void onHandledNoNetWorkCallback(@NonNull Call<TravelUserResp> call, @NonNull Throwable t) {
                                        super.onHandledNoNetWorkCallback(call, t);
                                        if (listener != null) {
                                            listener.onLoginFailure(new LoginException(WxLoginHandler.this.context.getActivity().getResources().getString(R.string.loading_view_no_network_tip), "WEIXIN"));
                                        }
                                    }

                                    @Override
                                    protected void onSuccessCallback(@NonNull Call<TravelUserResp> call, @NonNull Response<TravelUserResp> response) {
                                        super.onSuccessCallback(call, response);
                                        // A success response without data is reported as a
                                        // server-error failure.
                                        if (listener != null && response.body() != null && response.body().getData() != null) {
                                            listener.onLoginSuccess(response.body().getData());
                                        } else if (listener != null) {
                                            listener.onLoginFailure(new LoginException(WxLoginHandler.this.context.getActivity().getResources().getString(R.string.loading_view_server_exception), "WEIXIN"));
                                        }
                                    }
                                });
                    } else if ("login_wx_auth_fail_action".equals(intent.getAction())) {
                        // Every fail broadcast gets the same tip; the error code is not read, so a
                        // user cancel is not told apart from other errors.
                        listener.onLoginFailure(new LoginException(WxLoginHandler.this.context.getActivity().getResources().getString(R.string.login_authorization_fail_tip), "WEIXIN"));
                    }
                }

                // The receiver unregisters itself right after the broadcast, before the
                // bindAccount reply arrives, so each authorization request is handled once.
                unregisterAuthReceiver();
            }
        };
    }

    private void unregisterAuthReceiver() {
        try {
            // Null checks make later calls do nothing once the receiver is gone; exceptions from
            // unregisterReceiver are logged, not thrown.
            if (this.context.getActivity() != null && this.authReceiver != null) {
                this.context.getActivity().unregisterReceiver(authReceiver);
                authReceiver = null;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void release() {
        super.release();
        unregisterAuthReceiver();
    }

    @Override
    public void attach(LoginContext context) {
        super.attach(context);
        // The API object is recreated and registered with the same id on every attach.
        wxApi = WXAPIFactory.createWXAPI(context.getActivity(), "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            if (listener != null) {
                listener.onLoginFailure(new LoginException(context.getActivity().getString(R.string.login_no_wx), "WEIXIN"));
            }
            return;
        }
        // Versions reporting a support API level below 0x21010001 are rejected with the
        // version-too-low tip before any request is sent.
        if (wxApi.getWXAppSupportAPI() < 0x21010001) {
            if (listener != null) {
                listener.onLoginFailure(new LoginException(context.getActivity().getString(R.string.login_wx_version_low), "WEIXIN"));
            }
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "only_get_oauth";
        wxApi.sendReq(req);
        // A receiver left from an earlier attach is reused instead of registered again;
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
        if (authReceiver == null) {
            createAuthReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("login_wx_auth_success_action");
            filter.addAction("login_wx_auth_fail_action");
            context.getActivity().registerReceiver(authReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 returns a user in the traveluser extra on RESULT_OK; any other result is
        // reported as a cancel.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                TravelUser user = data.getParcelableExtra("traveluser");
                listener.onLoginSuccess(user);
            } else {
                if (listener != null) {
                    listener.onLoginCancel();
                }
            }
        }
        // Unregistering sits outside the request-code check, so a result for any request code also
        // drops a pending authorization receiver.
        unregisterAuthReceiver();
    }
}
