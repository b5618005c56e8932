/*
 * Binds a QQ account through the server. attach shows a loading dialog, gets a Tencent SDK
 * instance, logs out any earlier session and starts authorization with this handler as the SDK
 * listener; the host activity must forward its results to onActivityResult. Tokens reach
 * onComplete, which calls fetchUserInfo to read the QQ profile, and loginWithServer sends the
 * serialised profile and openid to bindAccountOpenId. The dialog stays up until hideLoading is
 * called.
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
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.system.TravelApplication;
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

public class QQLoginHandler extends LoginHandler implements IUiListener {
    /**
     * Obtained in attach and reused by fetchUserInfo, which sets the authorized openid and token
     * on it.
     */
    private Tencent tencent;

    /**
     * Built together with the handler, shown in attach and dismissed only by hideLoading, so the
     * caller has to call hideLoading when the flow ends.
     */
    LoadingDialog loadingDialog = LoadingDialog.newInstance(true);
    /**
     * The three token fields start empty and are filled from the authorization JSON in onComplete.
     */
    String accessToken = "";
    String openId = "";
    String expiresIn = "";

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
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
        // Anything other than a JSONObject, null included, is reported with the
        // authorization-failure string from resources.
        if (o != null && o instanceof JSONObject) {
            JSONObject json = (JSONObject) o;
            // A JSON result without access_token falls through both branches, and the listener is
            // not called.
            if (json.has("access_token")) {
                try {
                    // getString throws when openid or expires_in is absent; that exception, or any
                    // thrown synchronously inside fetchUserInfo, is caught and reported as a
                    // failure with an empty message.
                    accessToken = json.getString("access_token");
                    openId = json.getString("openid");
                    expiresIn = json.getString("expires_in");
                    fetchUserInfo(openId, accessToken, expiresIn);
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onLoginFailure(new LoginException("", "QQ"));
                    }
                    return;
                }
            }
        } else {
            if (listener != null) {
                listener.onLoginFailure(new LoginException(context.getActivity().getResources().getString(R.string.login_authorization_fail_tip), "QQ"));
            }
        }
    }

    @Override
    public void onError(UiError uiError) {
        // The SDK's own error text is forwarded when an error object is given; a null error falls
        // back to the generic authorization-failure text.
        if (listener != null) {
            if (uiError != null) {
                listener.onLoginFailure(new LoginException(uiError.errorMessage, "QQ"));
            } else {
                listener.onLoginFailure(new LoginException(context.getActivity().getResources().getString(R.string.login_authorization_fail_tip), "QQ"));
            }
        }
    }

    @Override
    public void attach(LoginContext context) {
        super.attach(context);

        // The dialog is shown before the SDK work, so it covers authorization, the profile lookup
        // and the server call.
        loadingDialog.showAllowingStateLoss(this.context.getActivity().getSupportFragmentManager(), QQLoginHandler.class.getSimpleName());

        try {
            // Any earlier session is logged out first, so the validity check below leads to a new
            // authorization instead of reusing stored tokens.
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
        // Only request code 11101 is handled. An OK result goes to the SDK, which reports through
        // this handler's onComplete, onError or onCancel; CANCELED becomes a cancel, and any other
        // result code is ignored.
        if (requestCode == 11101) {
            if (resultCode == Activity.RESULT_OK) {
                Tencent.onActivityResultData(requestCode, resultCode, data, this);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (listener != null) {
                    listener.onLoginCancel();
                }
            }
        }
    }

    /**
     * 获取QQ登录的用户信息
     */
    private void fetchUserInfo(final String openId, final String accessToken, final String expiresIn) {
        // The token is set on the shared instance first, because UserInfo is built from
        // tencent.getQQToken() and queries the profile with it.
        tencent.setOpenId(openId);
        tencent.setAccessToken(accessToken, expiresIn);
        UserInfo userInfo = new UserInfo(context.getActivity(), tencent.getQQToken());
        // This anonymous listener gets the profile result apart from the handler's own
        // authorization callbacks, so it reports errors and cancels to the listener itself.
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {

                // A non-JSON result, or JSON without nickname, is reported as an authorization
                // failure.
                if (o != null && o instanceof JSONObject) {
                    JSONObject json = (JSONObject) o;
                    if (json.has("nickname")) {
                        UserInfoParamModel params = new UserInfoParamModel();

                        try {
                            // The openid becomes the account id and five profile strings are
                            // copied; a missing key makes getString throw, which ends the flow
                            // with an empty-message failure.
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
                        // The model is serialised with CodeUtil.toJson2 and passed as one string,
                        // together with the openid, to the server.
                        String userInfo = CodeUtil.toJson2(params);
                        loginWithServer(openId, userInfo);

                    } else {
                        if (listener != null) {
                            listener.onLoginFailure(new LoginException(context.getActivity().getResources().getString(R.string.login_authorization_fail_tip), "QQ"));
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onLoginFailure(new LoginException(context.getActivity().getResources().getString(R.string.login_authorization_fail_tip), "QQ"));
                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (listener != null) {
                    if (uiError != null) {
                        listener.onLoginFailure(new LoginException(uiError.errorMessage, "QQ"));
                    } else {
                        listener.onLoginFailure(new LoginException(context.getActivity().getResources().getString(R.string.login_authorization_fail_tip), "QQ"));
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

    /**
     * QQ 用户登录
     */
    private void loginWithServer(String openId, String userInfo) {
        // Sends the "qq" type, openid and profile JSON to bindAccountOpenId; enqueue returns at
        // once, and the outcome arrives in one of the NetCallback hooks below, each of which calls
        // super first.
        ApiServices.getApiService().bindAccountOpenId("qq",
                openId, userInfo)
                .enqueue(new NetCallback<TravelUserResp>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<TravelUserResp> call, @NonNull Response<TravelUserResp> retrofitResponse) {
                        super.onSuccessCallback(call, retrofitResponse);

                        // On a missing body or data a toast is shown and the listener is told of
                        // the failure.
                        if (retrofitResponse.body() == null || retrofitResponse.body().getData() == null) {
                            TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                            if (listener != null) {
                                listener.onLoginFailure(new LoginException("", "QQ"));
                            }
                        } else {
                            // A present user is passed to onLoginSuccess without a toast; closing
                            // the loading dialog is left to hideLoading.
                            TravelUser user = retrofitResponse.body().getData();
                            if (user != null) {
                                if (listener != null) {
                                    listener.onLoginSuccess(user);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<TravelUserResp> call, @NonNull Throwable t) {
                        super.onHandledNoNetWorkCallback(call, t);
                        // No network: a toast, and the listener is told of the failure.
                        TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                        if (listener != null) {
                            listener.onLoginFailure(new LoginException("", "QQ"));
                        }
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<TravelUserResp> call, @Nullable Response<TravelUserResp> retrofitResponse) {
                        super.onFailureCallback(call, retrofitResponse);
                        // The toast uses the server's msg when the body has a non-empty one and
                        // otherwise the generic server-exception string; after the toast, every
                        // branch reports an empty-message LoginException.
                        if (retrofitResponse != null) {
                            TravelUserResp travelUserResp = retrofitResponse.body();
                            if (travelUserResp != null && !FormatUtils.isEmpty(travelUserResp.getMsg())) {
                                TipsToast.INSTANCE.show(travelUserResp.getMsg());
                            } else {
                                TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                            }
                        } else {
                            TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                        }
                        if (listener != null) {
                            listener.onLoginFailure(new LoginException("", "QQ"));
                        }
                    }
                });
    }
}
