/*
 * Runs WeChat sign-in from a login screen. attach shows the loading state on a LoginHomeActivity
 * host, checks that the WeChat app is installed and new enough, sends an authorization request and
 * registers a one-shot receiver for the app's success and fail broadcasts. A success broadcast
 * stores the code in wxCode, and requestWxLogin sends it with the ticket field to loginByCode; a
 * failed reply may lead to captcha verification (request code 257) or phone binding (request code
 * 1). onActivityResult closes those detours: binding reports success or cancel, and a passed
 * verification stores the new ticket and calls attach again to restart the flow.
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
import com.bralera.yyn.manager.CookieHelper;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.model.TravelUserResp;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.MobileBindActivity;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;
import retrofit2.Call;
import retrofit2.Response;

public class WxLoginActivityHandler extends LoginHandler {
    private IWXAPI wxApi;
    private BroadcastReceiver authReceiver;
    /**
     * Authorization code from the latest success broadcast, handed from the receiver to
     * requestWxLogin through this field.
     */
    private String wxCode;

    /**
     * Ends the loading state only when the host is a LoginHomeActivity that is not finishing; for
     * any other host, outcomes still reach the listener but no loading UI is touched.
     */
    private void hideWxLoading() {
        if (context != null && context.getActivity() != null && context.getActivity() instanceof  LoginHomeActivity && !context.getActivity().isFinishing()) {
            ((LoginHomeActivity)(context.getActivity())).setWxLoadingEnd();
        }
    }

    private void createAuthReceiver() {
        authReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if ("login_wx_auth_success_action".equals(intent.getAction())) {
                        wxCode = intent.getStringExtra("wx_code");
                        requestWxLogin();
                    } else if ("login_wx_auth_fail_action".equals(intent.getAction())) {
                        // A missing error_code extra reads as 0, which is not ERR_USER_CANCEL, so
                        // it takes the general authorization-failure branch; only an explicit user
                        // cancel gets the cancel tip.
                        if (intent.getIntExtra("error_code", 0) == SendAuth.Resp.ErrCode.ERR_USER_CANCEL) {
                            hideWxLoading();
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException(WxLoginActivityHandler.this.context.getActivity().getResources().getString(R.string.login_authorization_cancel_tip), "WEIXIN"));
                            }
                        } else {
                            hideWxLoading();
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException(WxLoginActivityHandler.this.context.getActivity().getResources().getString(R.string.login_authorization_fail_tip), "WEIXIN"));
                            }
                        }
                    }
                }
                // Runs after every broadcast, including a null intent or an unmatched action, so
                // each receiver handles at most one delivery; because the field is then null, the
                // next attach registers a fresh receiver.
                unregisterAuthReceiver();
            }
        };
    }

    private void requestWxLogin() {
        // The ticket field is passed as it stands; after a passed captcha it holds the ticket
        // returned by the verification screen, so the retried login carries it.
        ApiServices.getApiService().loginByCode("wx", wxCode, ticket)
                .enqueue(new NetCallback<TravelUserResp>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<TravelUserResp> call, @Nullable Response<TravelUserResp> response) {
                        super.onFailureCallback(call, response);
                        if(response != null) {
                            TravelUserResp resp = response.body();
                            if(null != resp && null != resp.getData()) {
                                // The cookie is saved before any branching, so it is kept whether
                                // the flow goes on to verification, phone binding or a failure
                                // report.
                                CookieHelper.setCookieHeader(resp.getData().getCookie());
                            }

                            //低信誉分
                            if (resp != null && resp.getData() != null && resp.isLowCreditRating()) {
                                // 打开验证页面
                                if (context != null && context.getActivity() != null) {
                                    String url = resp.getData().getUrl();
                                    // Request code 257 is matched in onActivityResult; the early
                                    // return leaves the loading state shown until that result
                                    // arrives and hides it.
                                    com.zalrefen.verifysdk.CaptchaSdk.getInstance().startVerify(context.getActivity(), url, 257);
                                    return;
                                }
                            }
                            // An unregistered account goes to the binding screen under request
                            // code 1 with loading left on; a null body falls to the else branch
                            // and is reported as a server error.
                            if (resp != null && !resp.isRegister()) {
                                MobileBindActivity.startIntentForResult(context.getActivity(), 1, 1);
                            } else {
                                hideWxLoading();
                                // The server's own message is preferred; an empty or missing one
                                // falls back to the generic server-exception text.
                                if (listener != null && resp != null && !FormatUtils.isEmpty(resp.getMsg())) {
                                    listener.onLoginFailure(new LoginException(resp.getMsg(), "WEIXIN"));
                                } else if (listener != null) {
                                    listener.onLoginFailure(new LoginException(context.getActivity().getResources().getString(R.string.loading_view_server_exception), "WEIXIN"));
                                }
                            }


                        } else {
                            hideWxLoading();
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException(context.getActivity().getResources().getString(R.string.loading_view_server_exception), "WEIXIN"));
                            }
                        }
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<TravelUserResp> call, @NonNull Throwable t) {
                        super.onHandledNoNetWorkCallback(call, t);
                        hideWxLoading();
                        if (listener != null) {
                            listener.onLoginFailure(new LoginException(context.getActivity().getResources().getString(R.string.loading_view_no_network_tip), "WEIXIN"));
                        }
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<TravelUserResp> call, @NonNull Response<TravelUserResp> response) {
                        super.onSuccessCallback(call, response);
                        // Loading is hidden before the body is checked; a success callback whose
                        // body or data is null is still reported as a server-error failure.
                        hideWxLoading();
                        if (listener != null
                                && response.body() != null
                                && response.body().getData() != null) {
                            listener.onLoginSuccess(response.body().getData());
                        } else {
                            hideWxLoading();
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException(context.getActivity().getResources().getString(R.string.loading_view_server_exception), "WEIXIN"));
                            }
                        }

                    }
                });
    }

    private void unregisterAuthReceiver() {
        try {
            // The null checks make calls from the receiver, onActivityResult and release do
            // nothing after the first; any exception from unregisterReceiver is logged instead of
            // thrown.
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
        wxApi = WXAPIFactory.createWXAPI(context.getActivity(), "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");

        if (context != null && context.getActivity() != null && context.getActivity() instanceof  LoginHomeActivity && !context.getActivity().isFinishing()) {
            LoginHomeActivity homeActivity = (LoginHomeActivity)(context.getActivity());
            if (homeActivity != null && !homeActivity.isFinishing()) {
                homeActivity.setWXLoadingStart();
            }
        }

        if (!wxApi.isWXAppInstalled()) {
            hideWxLoading();
            if (listener != null) {
                listener.onLoginFailure(new LoginException(context.getActivity().getString(R.string.login_no_wx), "WEIXIN"));
            }
            return;
        }
        // Installed WeChat versions reporting a support API level below 0x21010001 are rejected
        // before any request is sent.
        if (wxApi.getWXAppSupportAPI() < 0x21010001) {
            hideWxLoading();
            if (listener != null) {
                listener.onLoginFailure(new LoginException(context.getActivity().getString(R.string.login_wx_version_low), "WEIXIN"));
            }
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "only_get_oauth";
        wxApi.sendReq(req);
        // The guard stops a receiver still waiting from an earlier attach from being registered
        // twice; the new request's broadcast is then handled by that receiver.
        if (authReceiver == null) {
            createAuthReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("login_wx_auth_success_action");
            filter.addAction("login_wx_auth_fail_action");
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, so only this app's own
            // success and fail actions reach the receiver.
            context.getActivity().registerReceiver(authReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the binding screen started from requestWxLogin; its result carries the
        // user under the traveluser extra.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                TravelUser user = data.getParcelableExtra("traveluser");
                hideWxLoading();
                if (listener != null) {
                    listener.onLoginSuccess(user);
                }
            } else {
                // Any result other than RESULT_OK, including back navigation, is reported as a
                // cancel rather than a failure.
                hideWxLoading();
                if (listener != null) {
                    listener.onLoginCancel();
                }
            }
            unregisterAuthReceiver();
        } else if (requestCode == 257) {
            hideWxLoading();
            if (resultCode == Activity.RESULT_OK) {
                // A passed verification stores its ticket and reruns attach, which shows loading
                // again, sends a fresh authorization request and registers a receiver if none is
                // pending, so the next loginByCode call includes the ticket.
                ticket = data.getStringExtra("ticket");
                attach(context);
            } else {
                // 验证失败
                TipsToast.INSTANCE.showTips(CodeUtil.getStringResource(R.string.verify_failure), 1);
            }
        }
    }

}
