/*
 * Signs in with WeChat. attach starts the LoginHomeActivity spinner when that is the host, checks
 * the WeChat app, sends an authorization request and registers a receiver for the success and
 * failure broadcasts. A success broadcast stores the code and calls requestWxLogin, which posts it
 * with the current ticket to loginWithCode. The reply logs the user in, starts a captcha (request
 * code 257) or, for an unregistered account, opens MobileBindActivity (request code 1).
 * onActivityResult handles both: a verified captcha stores the ticket and reruns attach for a new
 * code, and a binding result goes to the listener.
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

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bralera.yyn.R;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.model.TravelUserResp;
import com.bralera.yyn.manager.CookieHelper;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.MobileBindActivity;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.CommonUtils;
import com.bralera.yyn.utils.StringUtils;
import debug.log.ErrorLogger;

import retrofit2.Call;
import retrofit2.Response;

public class WxLoginHelper extends LoginHandler {
    private IWXAPI wxApi;
    private BroadcastReceiver authReceiver;

    /**
     * Set by the success broadcast and read by requestWxLogin, which takes no parameters.
     */
    private String wxCode;

    private void registerAuthReceiver() {
        authReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if ("login_wx_auth_success_action".equals(intent.getAction())) {
                        wxCode = intent.getStringExtra("wx_code");

                        requestWxLogin();

                    } else if ("login_wx_auth_fail_action".equals(intent.getAction())) {
                        // A missing error_code defaults to 0; only ERR_USER_CANCEL gets the cancel
                        // text and every other code the failure text, and both are reported
                        // through onLoginFailure rather than onLoginCancel.
                        int errorCode = intent.getIntExtra("error_code", 0);
                        if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                            endWxLoading();
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException(WxLoginHelper.this.context.getActivity().getResources()
                                        .getString(R.string.login_authorization_cancel_tip), "WEIXIN"));
                            }
                        } else { // 认证失败，自己处理
                            endWxLoading();
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException(WxLoginHelper.this.context.getActivity().getResources()
                                        .getString(R.string.login_authorization_fail_tip), "WEIXIN"));
                            }
                        }
                    }
                }
                // After this runs, authReceiver is null, so the next attach registers a fresh
                // receiver.
                unregisterAuthReceiver();
            }
        };

    }

    /**
     * Only LoginHomeActivity has a WeChat spinner; for any other host, or once context is cleared,
     * this does nothing, so calling it more than once is harmless.
     */
    private void endWxLoading() {
        if(context != null && context.getActivity() != null && context.getActivity() instanceof LoginHomeActivity) {
            LoginHomeActivity loginHomeActivity = (LoginHomeActivity) context.getActivity();
            if(loginHomeActivity != null && !loginHomeActivity.isFinishing()) {
                loginHomeActivity.setWxLoadingEnd();
            }
        }
    }

    private void requestWxLogin() {
        // ticket is the inherited field; after a captcha it holds the verified value set in
        // onActivityResult.
        ApiClient.getService().loginWithCode("wx", wxCode, ticket).enqueue(new BaseCallback<TravelUserResp>() {
            @Override
            protected void onSuccess(@NonNull Call<TravelUserResp> call,
                                     @NonNull Response<TravelUserResp> response) {
                super.onSuccess(call, response);
                endWxLoading();
                // A successful call only counts as a login when its body carries a user; otherwise
                // it is reported as a server exception.
                if (listener != null && response.body() != null && response.body().getData() != null) {
                    listener.onLoginSuccess(response.body().getData());
                } else {
                    endWxLoading();
                    if (listener != null) {
                        listener.onLoginFailure(new LoginException(context.getActivity().getResources()
                                .getString(R.string.loading_view_server_exception), "WEIXIN"));
                    }
                }
            }

            @Override
            protected void onResponseError(@NonNull Call<TravelUserResp> call,
                                           @Nullable Response<TravelUserResp> response) {
                super.onResponseError(call, response);

                // Outcomes are checked in order: captcha when the credit rating is low and an
                // activity exists, phone binding when the account is not registered, otherwise a
                // failure.
                if (response != null) {
                    TravelUserResp travelUserResp = response.body();
                    if (travelUserResp != null && travelUserResp.getData() != null) {
                        // The returned cookie is stored before any branch runs.
                        CookieHelper.setCookieHeader(travelUserResp.getData().getCookie());
                    }

                    if (travelUserResp != null && travelUserResp.getData() != null && travelUserResp.isLowCreditRating() &&
                            context != null && context.getActivity() != null) {
                        String url = travelUserResp.getData().getUrl();
                        // The spinner keeps running while the captcha is shown; onActivityResult
                        // stops it under request code 257.
                        com.zalrefen.verifysdk.CaptchaSdk.getInstance().startVerify(context.getActivity(), url, 257);
                    }else if (travelUserResp != null && !travelUserResp.isRegister()) {
                        // The spinner also stays on here; the binding result is handled in
                        // onActivityResult under request code 1, which ends it.
                        MobileBindActivity.startIntentForResult(context.getActivity(), 1,1);
                    } else {
                        // A non-empty server message is shown as is; otherwise the generic
                        // server-exception text is used.
                        endWxLoading();
                        if (listener != null && travelUserResp != null && !StringUtils.isNullOrEmpty(travelUserResp.getMsg())) {
                            listener.onLoginFailure(new LoginException(travelUserResp.getMsg(), "WEIXIN"));
                        } else {
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException(context.getActivity().getResources()
                                        .getString(R.string.loading_view_server_exception), "WEIXIN"));
                            }
                        }
                    }
                } else {
                    endWxLoading();
                    if (listener != null) {
                        listener.onLoginFailure(new LoginException(context.getActivity().getResources()
                                .getString(R.string.loading_view_server_exception), "WEIXIN"));
                    }
                }
            }

            @Override
            protected void onNoNetwork(@NonNull Call<TravelUserResp> call,
                                       @NonNull Throwable t) {
                super.onNoNetwork(call, t);
                // Network loss gets its own message after the spinner stops.
                endWxLoading();
                if (listener != null) {

                    listener.onLoginFailure(new LoginException(context.getActivity().getResources()
                            .getString(R.string.loading_view_no_network_tip), "WEIXIN"));
                }
            }
        });
    }

    @Override
    public void attach(LoginContext loginContext) {
        super.attach(loginContext);
        wxApi = WXAPIFactory.createWXAPI(loginContext.getActivity(),
                "YOUR_WX_APP_ID", false);

        wxApi.registerApp("YOUR_WX_APP_ID");

        // The spinner starts before the app checks, and each failure branch below stops it again
        // with endWxLoading.
        if (loginContext != null && loginContext.getActivity() != null && loginContext.getActivity() instanceof LoginHomeActivity) {
            LoginHomeActivity loginHomeActivity = (LoginHomeActivity) loginContext.getActivity();
            if (loginHomeActivity != null && !loginHomeActivity.isFinishing()) {
                loginHomeActivity.setWXLoadingStart();
            }
        }

        // Installation is checked first, then the supported API level against a fixed minimum;
        // either failure sends no request.
        if (!wxApi.isWXAppInstalled()) {
            endWxLoading();
            if (listener != null) {
                listener.onLoginFailure(new LoginException(loginContext.getActivity().
                        getString(R.string.login_no_wx), "WEIXIN"));
            }
        } else if (wxApi.getWXAppSupportAPI() < 0x21010001) {
            endWxLoading();
            if (listener != null) {
                listener.onLoginFailure(new LoginException(loginContext.getActivity().
                        getString(R.string.login_wx_version_low), "WEIXIN"));
            }
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "only_get_oauth";
            wxApi.sendReq(req);
            // A receiver still registered from an earlier attempt is kept; a new one is made only
            // when authReceiver is null.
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
                // Both outcomes stop the spinner before the listener is told, and the receiver is
                // unregistered afterwards; a null listener gets no callback.
                TravelUser user = data.getParcelableExtra("traveluser");
                endWxLoading();
                if (listener != null) {
                    listener.onLoginSuccess(user);
                }
            } else {
                endWxLoading();
                if (listener != null) {
                    listener.onLoginCancel();
                }
            }
            unregisterAuthReceiver();

        } else if (requestCode == 257) {
            // The captcha result stops the spinner either way; on success the ticket is stored and
            // attach is rerun with the saved context, which restarts the spinner and sends a new
            // WeChat authorization so a fresh code goes out with the ticket.
            endWxLoading();
            if (resultCode == Activity.RESULT_OK) {
                ticket = data.getStringExtra("ticket");
                attach(context);
            } else {
                // A failed or abandoned captcha only shows a toast; no listener callback is made.
                TipsToast.INSTANCE.showTips(CommonUtils.getStringById(R.string.verify_failure), 1);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // Unregisters as well so the receiver does not outlive the handler.
        unregisterAuthReceiver();
    }

    /**
     * Does nothing once authReceiver is null; any exception, including one from a missing context,
     * is logged rather than thrown.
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
