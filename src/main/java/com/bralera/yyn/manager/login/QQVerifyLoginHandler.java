/*
 * Signs in with QQ by checking the openid with the server first and registering through phone
 * binding when the server says the account is new. attach starts a loading indicator, either
 * LoginHomeActivity's own or a LoadingDialog, logs out any old SDK session and starts
 * authorization; the host forwards activity results to onActivityResult. Tokens reach onComplete,
 * which calls loginWithServer. A failed login may start captcha verification, whose request-257
 * result supplies a ticket and retries, or may fetch the QQ profile and open MobileBindActivity
 * with request code 1, whose result ends the flow. release clears the listener and context so that
 * late callbacks no longer reach the host.
 */
package com.bralera.yyn.manager.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.CookieHelper;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.model.TravelUserResp;
import com.bralera.yyn.model.UserInfoParamModel;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.MobileBindActivity;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import org.json.JSONObject;

import debug.log.ErrorLogger;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: QQ登录
 */

public class QQVerifyLoginHandler extends LoginHandler implements IUiListener {
    /**
     * Created in attach and reused by fetchUserInfo to set the authorized openid and token.
     */
    private Tencent tencent;

    /**
     * Created only when the host is not a LoginHomeActivity; otherwise it stays null, and the
     * activity's own loading state is used instead.
     */
    LoadingDialog loadingDialog;
    /**
     * Filled from the authorization JSON in onComplete and reused, along with ticket, on each
     * loginWithServer retry after a captcha.
     */
    String accessToken = "";
    String openId = "";
    String expiresIn = "";

    /**
     * QQ 用户登录
     */
    private void loginWithServer() {
        // Sends the stored openid, access token and ticket; ticket stays null until a captcha
        // result sets it in onActivityResult.
        ApiServices.getApiService().loginByOpenId("qq",
                openId, accessToken, ticket)
                .enqueue(new NetCallback<TravelUserResp>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<TravelUserResp> call, @NonNull Response<TravelUserResp> retrofitResponse) {
                        super.onSuccessCallback(call, retrofitResponse);
                        // Success needs a listener and a body with data; any other outcome is
                        // reported as a server-exception failure when a listener exists.
                        if (listener != null && retrofitResponse.body() != null && retrofitResponse.body().getData() != null) {
                            listener.onLoginSuccess(retrofitResponse.body().getData());
                        } else {
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException(CodeUtil.getStringResource(R.string.loading_view_server_exception), "QQ"));
                            }
                        }
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<TravelUserResp> call, @NonNull Throwable t) {
                        super.onHandledNoNetWorkCallback(call, t);
                        if (listener != null) {
                            listener.onLoginFailure(new LoginException(CodeUtil.getStringResource(R.string.loading_view_no_network_tip), "QQ"));
                        }
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<TravelUserResp> call, @Nullable Response<TravelUserResp> retrofitResponse) {
                        super.onFailureCallback(call, retrofitResponse);
                        if (retrofitResponse != null) {
                            TravelUserResp travelUserResp = retrofitResponse.body();

                            // The cookie carried in a failure body's data is stored in
                            // CookieHelper before the captcha and registration branches run.
                            if(travelUserResp != null && travelUserResp.getData() !=null) {
                                CookieHelper.setCookieHeader(travelUserResp.getData().getCookie());
                            }
                            // A low credit rating with a live activity starts captcha verification
                            // with the server-supplied url and request code 257, then returns
                            // without telling the listener; the answer arrives in
                            // onActivityResult.
                            if(travelUserResp != null && travelUserResp.getData() != null && travelUserResp.isLowCreditRating() && context != null && context.getActivity() != null){
                               String url = travelUserResp.getData().getUrl();
                                com.zalrefen.verifysdk.CaptchaSdk.getInstance().startVerify(context.getActivity(), url, 257);
                                return;
                            }
                            //没有注册
                            if(travelUserResp != null && !travelUserResp.isRegister()){
                                // Fetches the profile with the saved tokens so the account can be
                                // created through phone binding; the listener hears nothing until
                                // that result comes back.
                                fetchUserInfo(openId, accessToken, expiresIn);
                            }else if (travelUserResp != null && listener!= null && !FormatUtils.isEmpty(travelUserResp.getMsg())) {
                                listener.onLoginFailure(new LoginException(travelUserResp.getMsg(), "QQ"));
                            } else {
                                if (listener != null) {
                                    listener.onLoginFailure(new LoginException(CodeUtil.getStringResource(R.string.loading_view_server_exception), "QQ"));
                                }
                            }
                        } else {
                            // With no response object at all, the failure carries the generic
                            // server-exception text.
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException(CodeUtil.getStringResource(R.string.loading_view_server_exception), "QQ"));
                            }
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Clearing both fields makes later SDK or network callbacks skip the listener, and sends
        // hideLoading and fetchUserInfo down their null-context paths.
        super.release();
        this.listener = null;
        this.context = null;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends LoginHomeActivity's QQ loading state when that activity hosts the flow and is not
        // finishing; otherwise it dismisses the dialog, if attach created one.
        if (context != null && context.getActivity() != null && context.getActivity() instanceof LoginHomeActivity && !context.getActivity().isFinishing()) {
            LoginHomeActivity loginHomeActivity = (LoginHomeActivity) context.getActivity();
            loginHomeActivity.setQQLoadingEnd();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onLoginCancel();
        }
    }

    @Override
    public void onComplete(Object o) {
        // Anything other than a JSONObject, or JSON without access_token, is reported with the
        // authorization-failure text.
        if (o != null && o instanceof JSONObject) {
            JSONObject json = (JSONObject) o;
            if (json.has("access_token")) {
                // Only reading the token fields is guarded; a missing openid or expires_in makes
                // getString throw and ends the flow with an empty-message failure, and
                // loginWithServer runs after the try block.
                try {
                    accessToken = json.getString("access_token");
                    openId = json.getString("openid");
                    expiresIn = json.getString("expires_in");
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onLoginFailure(new LoginException("", "QQ"));
                    }
                    return;
                }
                loginWithServer();
            } else {
                if (listener != null) {
                    listener.onLoginFailure(new LoginException(CodeUtil.getStringResource(R.string.login_authorization_fail_tip), "QQ"));
                }
            }
        } else {
            if (listener != null) {
                listener.onLoginFailure(new LoginException(CodeUtil.getStringResource(R.string.login_authorization_fail_tip), "QQ"));
            }
        }
    }

    @Override
    public void onError(UiError uiError) {
        // The SDK's error text is forwarded when an error object is given; a null error falls back
        // to the generic authorization-failure text.
        if (listener != null) {
            if (uiError != null) {
                listener.onLoginFailure(new LoginException(uiError.errorMessage, "QQ"));
            } else {
                listener.onLoginFailure(new LoginException(CodeUtil.getStringResource(R.string.login_authorization_fail_tip), "QQ"));
            }
        }
    }

    @Override
    public void attach(LoginContext context) {
        super.attach(context);
        // Without a context or an activity, no loading indicator is shown and no authorization
        // starts.
        if (context == null || context.getActivity() == null) {
            return;
        }
        // A LoginHomeActivity shows its own QQ loading state if it is not finishing; any other
        // activity gets a LoadingDialog shown with state loss allowed.
        if (context.getActivity() instanceof LoginHomeActivity) {
            LoginHomeActivity loginHomeActivity = (LoginHomeActivity) context.getActivity();
            if (loginHomeActivity != null && !loginHomeActivity.isFinishing()) {
                loginHomeActivity.setQQLoadingStart();
            }
        } else {
            loadingDialog = LoadingDialog.newInstance(true);
            loadingDialog.showAllowingStateLoss(context.getActivity().getSupportFragmentManager(), QQVerifyLoginHandler.class.getSimpleName());
        }

        try {
            // Any earlier session is logged out first, so the validity check below leads to a new
            // authorization with this handler as the SDK listener.
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", TravelApplication.getInstance());
            tencent.logout(context.getActivity());
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        if (!tencent.isSessionValid()) {
            tencent.login(context.getActivity(), "all", this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes are routed: 1 is the MobileBindActivity result started by
        // fetchUserInfo, 11101 is passed to the SDK, and 257 is the captcha result started from
        // loginWithServer's failure branch; other codes are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The bound user arrives as the "traveluser" parcelable and becomes the login
                // result; any non-OK result is reported as a cancel.
                TravelUser user = data.getParcelableExtra("traveluser");
                if (listener != null) {
                    listener.onLoginSuccess(user);
                }
            } else {
                if (listener != null) {
                    // 还原登录状态
                    listener.onLoginCancel();
                }
            }
        } else if (requestCode == 11101) {
            // The loading indicator is ended for every 11101 result, before the SDK parses it.
            if (context != null && context.getActivity() != null && context.getActivity() instanceof LoginHomeActivity && !context.getActivity().isFinishing()) {
                LoginHomeActivity loginHomeActivity = (LoginHomeActivity) context.getActivity();
                loginHomeActivity.setQQLoadingEnd();
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismissAllowingStateLoss();
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                // The SDK then reports through this handler's onComplete, onError or onCancel.
                Tencent.onActivityResultData(requestCode, resultCode, data, this);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (listener != null) {
                    // 还原登录状态
                    listener.onLoginCancel();
                }
            }
        }else if(requestCode == 257){
            if(resultCode == Activity.RESULT_OK){
                // The ticket is kept in the inherited field and loginWithServer is retried with
                // the same openid and token; a failed verification only shows a long toast and
                // leaves the listener uninformed.
                ticket = data.getStringExtra("ticket");
                loginWithServer();
            }else {
                TipsToast.INSTANCE.showTips(CodeUtil.getStringResource(R.string.verify_failure), Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * 获取QQ登录的用户信息
     */
    private void fetchUserInfo(final String openId, final String accessToken, final String expiresIn) {
        // Returns quietly after release or without an activity, so no profile request is made and
        // the listener is not called.
        if (context == null) {
            return;
        }
        Activity activity = context.getActivity();
        if (activity == null) {
            return;
        }
        // The tokens are set on the SDK instance so that UserInfo can build its request from
        // getQQToken.
        tencent.setOpenId(openId);
        tencent.setAccessToken(accessToken, expiresIn);
        UserInfo userInfo = new UserInfo(context.getActivity(), tencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {

                // instanceof is false for null, so a null result takes the failure branch.
                if (o instanceof JSONObject) {
                    JSONObject json = (JSONObject) o;
                    if (json.has("nickname")) {
                        UserInfoParamModel params = new UserInfoParamModel();

                        try {
                            // The openid becomes the account id and five profile strings are
                            // copied; a missing key is reported as a failure with an empty
                            // message.
                            params.setAccount_id(openId);
                            params.setGender(json.getString("gender"));
                            params.setNick(json.getString("nickname"));
                            params.setHead_img_url(json.getString("figureurl_qq_2"));
                            params.setProvince(json.getString("province"));
                            params.setCity(json.getString("city"));
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException("", "QQ"));
                            }
                            return;
                        }
                        // The serialised profile goes to MobileBindActivity with request code 1
                        // rather than to the server; the context is checked again because release
                        // can null it before this callback arrives.
                        String userInfo = CodeUtil.toJson2(params);
                        if (!(context == null || context.getActivity() == null)) {
                            MobileBindActivity.startIntentForResult(context.getActivity(), 2, userInfo, 1);
                        }
                    } else {
                        if (listener != null) {
                            listener.onLoginFailure(new LoginException(CodeUtil.getStringResource(R.string.login_authorization_fail_tip), "QQ"));
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onLoginFailure(new LoginException(CodeUtil.getStringResource(R.string.login_authorization_fail_tip), "QQ"));
                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (listener != null) {
                    if (uiError != null) {
                        listener.onLoginFailure(new LoginException(uiError.errorMessage, "QQ"));
                    } else {
                        listener.onLoginFailure(new LoginException(CodeUtil.getStringResource(R.string.login_authorization_fail_tip), "QQ"));
                    }
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    // 还原登录状态
                    listener.onLoginCancel();
                }
            }
        });
    }


}
