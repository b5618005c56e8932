/*
 * Runs a QQ sign-in for a LoginHandler. attach shows a loading state, logs out any QQ session and
 * starts the SDK login with this helper as its IUiListener. The token, open id and expiry from
 * onComplete are kept in fields and posted to the backend by loginWithQq. The backend reply either
 * logs the user in, starts a captcha (request code 257), or, for an unregistered account, fetches
 * the QQ profile and opens MobileBindActivity (request code 1). onActivityResult routes these
 * results back: SDK results go to Tencent.onActivityResultData, a captcha ticket triggers a
 * retried backend login, and a binding result goes to the listener.
 */
package com.bralera.yyn.manager.login;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.bralera.yyn.R;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.model.TravelUserResp;
import com.bralera.yyn.model.UserInfoParamModel;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.manager.CookieHelper;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.MobileBindActivity;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.CommonUtils;
import com.bralera.yyn.utils.StringUtils;
import debug.log.ErrorLogger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class QqLoginHelper extends LoginHandler implements IUiListener {
    /**
     * Created in attach; fetchQqUserInfo later loads the stored token into it so the profile
     * request is authorized.
     */
    private Tencent qqApi;

    /**
     * Only created when the host is not LoginHomeActivity; hideLoading and the SDK result branch
     * of onActivityResult dismiss it when present.
     */
    LoadingDialog loadingDialog;

    /**
     * Filled from the SDK's authorization JSON in onComplete and reused by loginWithQq on a
     * captcha retry and by fetchQqUserInfo; empty until an authorization succeeds.
     */
    String accessToken = "";
    String openId = "";
    String expiresIn = "";

    @Override
    public void onPause() {
        // Clearing listener and context means callbacks that arrive later, such as a pending
        // network reply, find listener null; most callbacks below test for that and then report
        // nothing.
        super.onPause();
        listener = null;
        context = null;
    }

    @Override
    public void attach(LoginContext loginContext) {
        super.attach(loginContext);
        // Loading UI depends on the host: LoginHomeActivity shows its own QQ spinner, while any
        // other activity gets a LoadingDialog tagged with this class's simple name.
        if (loginContext != null && loginContext.getActivity() != null) {
            if (loginContext.getActivity() instanceof LoginHomeActivity) {
                LoginHomeActivity loginHomeActivity = (LoginHomeActivity) loginContext.getActivity();
                if (loginHomeActivity != null && !loginHomeActivity.isFinishing()) {
                    loginHomeActivity.setQQLoadingStart();
                }
            } else {
                loadingDialog = LoadingDialog.newInstanceWithBackPress(true);
                loadingDialog.showAllowingStateLoss(loginContext.getActivity().getSupportFragmentManager(), QqLoginHelper.class.getSimpleName());
            }
            try {
                // Logging out first drops any stored QQ session, so isSessionValid is false and
                // login below starts a fresh authorization whose outcome arrives through
                // onActivityResult and then onComplete, onError or onCancel.
                qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", TravelApplication.getInstance());
                qqApi.logout(loginContext.getActivity());
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }

            if (!qqApi.isSessionValid()) {
                // Passing this makes the helper the listener for the authorization result.
                qqApi.login(loginContext.getActivity(), "all", this);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Mirrors attach: ends the LoginHomeActivity spinner when that is the live host, otherwise
        // dismisses the dialog if one was shown.
        super.hideLoading();
        if (context != null && context.getActivity() != null && context.getActivity() instanceof LoginHomeActivity
                && !context.getActivity().isFinishing()) {
            ((LoginHomeActivity) context.getActivity()).setQQLoadingEnd();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one passed to MobileBindActivity in fetchQqUserInfo; on
        // RESULT_OK the bound user arrives as the "traveluser" parcelable extra.
        if (requestCode == 1) { // 手机绑定成功回掉
            if (resultCode == Activity.RESULT_OK) {
                TravelUser user = data.getParcelableExtra("traveluser");
                listener.onLoginSuccess(user);
            } else {
                if (listener != null) {
                    listener.onLoginCancel();
                }
            }
        } else if (requestCode == 11101) {
            // Loading is ended before the outcome is known, so it stops for success and cancel
            // alike.
            if (context != null && context.getActivity() != null && context.getActivity() instanceof LoginHomeActivity
                    && !context.getActivity().isFinishing()) {
                ((LoginHomeActivity) context.getActivity()).setQQLoadingEnd();
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismissAllowingStateLoss();
                }
            }

            // Only RESULT_OK is handed to the SDK, which then calls onComplete or onError on this
            // helper; result codes other than OK and CANCELED produce no callback.
            if (resultCode == Activity.RESULT_OK) {
                Tencent.onActivityResultData(requestCode, resultCode, data, this);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (listener != null) {
                    listener.onLoginCancel();
                }
            }
        } else if (requestCode == 257) {
            // Code 257 is the captcha started in loginWithQq; a passed check yields a ticket that
            // is stored in the inherited ticket field and sent with a retried backend login that
            // uses the same openId and accessToken.
            if (resultCode == Activity.RESULT_OK) {
                ticket = data.getStringExtra("ticket");
                loginWithQq();
            } else {
                // A failed or abandoned captcha only shows a toast; no listener callback is made.
                TipsToast.INSTANCE.showTips(CommonUtils.getStringById(R.string.verify_failure), 1);
            }
        }
    }

    @Override
    public void onComplete(Object response) {

        // Only a JSONObject carrying access_token counts as an authorization; any other payload,
        // including null, is reported with the generic authorization-failure text.
        if (response != null && response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            if (jsonObject.has("access_token")) {
                // getString throws when openid or expires_in is missing, which reports a failure
                // with an empty message and skips the backend call.
                try {
                    accessToken = jsonObject.getString("access_token");
                    openId = jsonObject.getString("openid");
                    expiresIn = jsonObject.getString("expires_in");
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onLoginFailure(
                                new LoginException("", "QQ"));
                    }
                    return;
                }

                // All three credential fields are set at this point, which loginWithQq and any
                // later fetchQqUserInfo rely on.
                loginWithQq();

            } else {
                if (listener != null) {
                    listener.onLoginFailure(new LoginException(
                            CommonUtils.getStringById(R.string.login_authorization_fail_tip), "QQ"));
                }
            }
        } else {
            if (listener != null) {
                listener.onLoginFailure(new LoginException(
                        CommonUtils.getStringById(R.string.login_authorization_fail_tip), "QQ"));
            }
        }
    }

    @Override
    public void onError(UiError uiError) {
        // Prefers the SDK's own error message and falls back to the generic authorization-failure
        // text when no UiError is given.
        if (listener != null) {
            if (uiError != null) {
                listener.onLoginFailure(new LoginException(uiError.errorMessage, "QQ"));
            } else {
                listener.onLoginFailure(new LoginException(
                        CommonUtils.getStringById(R.string.login_authorization_fail_tip), "QQ"));
            }
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onLoginCancel();
        }
    }

    /**
     * Posts the QQ credentials plus the inherited ticket to loginUser with type "qq"; after a
     * captcha, ticket holds the verified value set in onActivityResult.
     */
    private void loginWithQq() {
        ApiClient.getService().loginUser("qq", openId, accessToken, ticket).enqueue(new BaseCallback<TravelUserResp>() {
            @Override
            protected void onSuccess(@NonNull Call<TravelUserResp> call,
                                     @NonNull Response<TravelUserResp> response) {
                super.onSuccess(call, response);
                // A successful call only counts as a login when its body carries a user; otherwise
                // it is reported as a server exception.
                if (listener != null && response.body() != null && response.body().getData() != null) {
                    listener.onLoginSuccess(response.body().getData());
                } else {
                    if (listener != null) {
                        listener.onLoginFailure(new LoginException(
                                CommonUtils.getStringById(R.string.loading_view_server_exception), "QQ"));
                    }
                }
            }

            @Override
            protected void onResponseError(@NonNull Call<TravelUserResp> call,
                                           @Nullable Response<TravelUserResp> response) {
                super.onResponseError(call, response);

                // The backend signals non-login outcomes here, checked in order: captcha needed,
                // then account not registered (isRegister false, which leads to phone binding
                // through fetchQqUserInfo), then a plain failure.
                if (response != null) {
                    TravelUserResp travelUserResp = response.body();
                    if (travelUserResp != null && travelUserResp.getData() != null) {
                        // The returned cookie is stored before any branch runs, whichever outcome
                        // follows.
                        CookieHelper.setCookieHeader(travelUserResp.getData().getCookie());
                    }

                    // A low credit rating starts the captcha only when an activity is available;
                    // its result returns to onActivityResult under request code 257.
                    if(travelUserResp != null && travelUserResp.getData() != null && travelUserResp.isLowCreditRating() &&
                            context != null && context.getActivity() != null) {
                        String url = travelUserResp.getData().getUrl();
                        com.zalrefen.verifysdk.CaptchaSdk.getInstance().startVerify(context.getActivity(), url, 257);
                    } else if (travelUserResp != null && !travelUserResp.isRegister()) {
                        // 绑定手机
                        fetchQqUserInfo(openId, accessToken, expiresIn);
                    } else {
                        // A non-empty server message is shown as is; otherwise the generic
                        // server-exception text is used.
                        if (listener != null && travelUserResp != null && !StringUtils.isNullOrEmpty(travelUserResp.getMsg())) {
                            listener.onLoginFailure(new LoginException(travelUserResp.getMsg(), "QQ"));
                        } else {
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException(
                                        CommonUtils.getStringById(R.string.loading_view_server_exception), "QQ"));
                            }
                        }
                    }
                } else {
                    // A missing response is reported as a server exception.
                    if (listener != null) {
                        listener.onLoginFailure(new LoginException(
                                CommonUtils.getStringById(R.string.loading_view_server_exception), "QQ"));
                    }
                }
            }

            @Override
            protected void onNoNetwork(@NonNull Call<TravelUserResp> call,
                                       @NonNull Throwable t) {
                super.onNoNetwork(call, t);
                // Network loss gets its own message, distinct from server errors.
                if (listener != null) {
                    listener.onLoginFailure(new LoginException(
                            CommonUtils.getStringById(R.string.loading_view_no_network_tip), "QQ"));
                }
            }
        });
    }

    /**
     * Loads the QQ profile with the stored token and, when it contains a nickname, opens
     * MobileBindActivity with the profile as JSON; the binding result returns to onActivityResult
     * under code 1. With no context or activity nothing happens and no callback fires.
     */
    private void fetchQqUserInfo(final String openId, String accessToken, String expires) {
        if (context != null && context.getActivity() != null) {
            // The open id and token must be set on qqApi before getQQToken is read, since UserInfo
            // uses that token for the profile request.
            qqApi.setOpenId(openId);
            qqApi.setAccessToken(accessToken, expires);
            new UserInfo(context.getActivity(), qqApi.getQQToken()).getUserInfo(new IUiListener() {

                @Override
                public void onComplete(Object response) {
                    if (response instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) response;
                        // A nickname marks a usable profile; its absence is reported as an
                        // authorization failure.
                        if (jsonObject.has("nickname")) {
                            UserInfoParamModel userInfoParamModel = new UserInfoParamModel();
                            // Each getString throws if its key is missing, so a profile lacking,
                            // for example, city fails the whole login with an empty message.
                            try {
                                userInfoParamModel.setAccount_id(openId);
                                userInfoParamModel.setGender(jsonObject.getString("gender"));
                                userInfoParamModel.setNick(jsonObject.getString("nickname"));
                                userInfoParamModel.setHead_img_url(jsonObject.getString("figureurl_qq_2"));
                                userInfoParamModel.setProvince(jsonObject.getString("province"));
                                userInfoParamModel.setCity(jsonObject.getString("city"));
                            } catch (Exception e) {
                                if (listener != null) {
                                    listener.onLoginFailure(new LoginException("", "QQ"));
                                }
                                return;
                            }

                            // The model is serialized with CommonUtils.toJson2 and handed to the
                            // bind screen as its user-info argument.
                            String userInfoParam = CommonUtils.toJson2(userInfoParamModel);

                            // Context is checked again because this callback arrives later and
                            // onPause may have cleared it in between.
                            if (context != null && context.getActivity() != null) {
                                MobileBindActivity.startIntentForResult(context.getActivity(), 2,
                                        userInfoParam, 1);
                            }
                        } else {
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException(
                                        CommonUtils.getStringById(R.string.login_authorization_fail_tip), "QQ"));
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onLoginFailure(new LoginException(
                                    CommonUtils.getStringById(R.string.login_authorization_fail_tip), "QQ"));
                        }
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    if (listener != null) {
                        if (uiError != null) {
                            listener.onLoginFailure(new LoginException(uiError.errorMessage, "QQ"));
                        } else {
                            listener.onLoginFailure(new LoginException(
                                    CommonUtils.getStringById(R.string.login_authorization_fail_tip), "QQ"));
                        }
                    }
                }

                @Override
                public void onCancel() {
                    if (listener != null) {
                        listener.onLoginCancel();
                    }
                }
            });
        }

    }
}
