/*
 * Shows a phone-number screen that either logs in with a phone and code or binds a phone to a "wx"
 * or "qq" account, over a looping background video. Callers start it for a result with a type and,
 * for binding, an optional user-info string. On success it returns RESULT_OK with the server's
 * TravelUser under "traveluser". The code button requests an SMS code and starts a handler-driven
 * countdown. The login button checks the input, shows a loading animation and calls bindMobile or
 * loginByMobile; a low-credit login failure launches a verification whose ticket comes back
 * through onActivityResult and retries the login.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.model.TravelUserResp;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.FullScreenVideoView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 手机登陆、绑定页面
 */
public class MobileBindActivity extends BaseActivity {

    /**
     * Intent extra keys: TYPE carries one of the TYPE_* ints, and USERINFO carries an optional
     * string that is forwarded to bindMobile.
     */
    public static final String TYPE = "type";
    public static final String USERINFO = "userInfo";

    /**
     * Points the background video at the raw resource bg_video_login in this app's own package,
     * built from the application instance when the class is loaded.
     */
    private static final String VIDEO_URI = "android.resource://"
            + TravelApplication.getInstance().getPackageName() + "/raw/bg_video_login";

    /**
     * 登录
     */
    public static final int TYPE_LOGIN = 0;
    /**
     * 绑定微信
     */
    public static final int TYPE_BIND_WX = 1;
    /**
     * 绑定QQ
     */
    public static final int TYPE_BIND_QQ = 2;
    /**
     * 输入手机号
     */
    EditText mInputPhone;
    /**
     * 获取验证码
     */
    TextView mGetCode;
    /**
     * 输入密码或者验证码
     */
    EditText mInputPwdOrCode;
    /**
     * 背景视频
     */
    FullScreenVideoView activityMobileBindVideoview;
    ImageView activityMobileBindBack;
    TextView activityMobileBindTitle;
    /**
     * 登陆按钮
     */
    FrameLayout mLogin;

    /**
     * 登陆按钮Txt
     */
    TextView mobileBindLoginTxt;
    /**
     * 登陆按钮loadingAnim
     */
    LottieAnimationView mobileBindLoginAnim;


    /**
     * Defaults to login; initData replaces it from the TYPE extra, and the login click handler
     * branches on it.
     */
    private int mLoginType = TYPE_LOGIN;

    /**
     * Verification ticket sent with loginByMobile; it is set from the verification result and
     * cleared by login(false), so a fresh login never reuses an old ticket.
     */
    private String mTicket;

    /**
     * 针对验证码的Handler
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        // Each message carries in arg1 the seconds currently shown; the handler shows one less and
        // reposts itself a second later until it reaches zero. Starting at 60 from sendVerifyCode,
        // the button reads 59 after one second and 1 after 59 seconds, and is re-enabled with the
        // plain resend text after about 60 seconds.
        @Override
        public boolean handleMessage(Message msg) {
            // Stops the countdown once the activity is finishing, so no further text updates or
            // reposts happen.
            if (isFinishing()) {
                return true;
            }

            int seconds = msg.arg1 - 1;
            if (seconds == 0) {
                mGetCode.setEnabled(true);
                mGetCode.setText(getString(R.string.login_resend));
            } else {
                mGetCode.setText(String.format("%s %s", getString(R.string.login_resend), seconds));
                Message message = Message.obtain();
                message.arg1 = seconds;
                mHandler.sendMessageDelayed(message, 1000);
            }
            return true;
        }
    });

    /**
     * 开始此activity
     */
    public static void startIntentForResult(Activity activity, int type, int requestCode) {
        // Both starters pass the type as an extra and play a slide-up entry animation; the result
        // reaches the caller's onActivityResult with the given request code.
        Intent intent = new Intent(activity, MobileBindActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.push_in_from_bottom, R.anim.anim_none);
    }

    /**
     * 开始此activity
     */
    public static void startIntentForResult(Activity activity, int type, String userInfo, int requestCode) {
        // Also passes userInfo, which the click handler reads only for the qq binding type.
        Intent intent = new Intent(activity, MobileBindActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(USERINFO, userInfo);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.push_in_from_bottom, R.anim.anim_none);
    }

    /**
     * Context.AUDIO_SERVICE 改由 ApplicationContext 提供
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that a lookup of the audio service returns the application
        // context's service rather than one obtained through this activity; every other service
        // goes through the normal lookup.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if ("audio".equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish(), when Android applies an overridden
        // transition. Errors from the video view are only logged, so finishing always completes.
        super.finish();
        try {
            if (activityMobileBindVideoview.isPlaying()) {
                activityMobileBindVideoview.stopPlayback();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        overridePendingTransition(R.anim.anim_none, R.anim.push_out_to_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the request code passed to the verification flow in login's failure
        // callback. On RESULT_OK the returned ticket is kept and the login is retried with it;
        // otherwise a failure tip is shown.
        if (requestCode == 257) {
            if (resultCode == RESULT_OK) {
                mTicket = data.getStringExtra("ticket");
                login(true);
            } else {
                TipsToast.INSTANCE.showTips(getString(R.string.verify_failure), 1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Takes the finish() path, with its playback stop and slide-down animation, but unlike the
        // back button does not hide the keyboard.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView and setListener touch the fields; initData runs last
        // to set the title from the intent type.
        setContentView(R.layout.activity_mobile_bind);
        ButterKnife.bind(this);
        initView();
        setListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts a ResumeEvent on the default EventBus for any subscribers, then restarts the video
        // that onStop stopped.
        EventBus.getDefault().post(new ResumeEvent());
        try {
            if (!activityMobileBindVideoview.isPlaying()) {
                activityMobileBindVideoview.start();//开始播放视频
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Empty marker event posted on each onResume.
     */
    public static class ResumeEvent {
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (activityMobileBindVideoview.isPlaying()) {
                activityMobileBindVideoview.stopPlayback();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 初始化一些View
     */
    private void initView() {
        setTransparentImmersionBar(activityMobileBindBack);
        try {
            // Loads the bundled video and starts it; errors are logged, so the screen still opens
            // without a background.
            activityMobileBindVideoview.setVideoPath(VIDEO_URI);
            activityMobileBindVideoview.start();//开始播放视频
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 初始化一些数据
     */
    private void initData() {
        // A missing intent or extra leaves the type at login. Any type other than TYPE_LOGIN,
        // including unknown values, gets the bind title.
        if (null != getIntent() && getIntent().hasExtra(TYPE)) {
            mLoginType = getIntent().getIntExtra(TYPE, TYPE_LOGIN);
        }
        if (mLoginType == TYPE_LOGIN) {
            activityMobileBindTitle.setText(R.string.login_mobile);
        } else {
            activityMobileBindTitle.setText(R.string.login_bind_mobile);
        }
    }

    /**
     * 设置一些View的监听
     */
    private void setListener() {
        // Restarting on completion makes the background video loop.
        activityMobileBindVideoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    activityMobileBindVideoview.start();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });

        activityMobileBindBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keyboard before leaving, which the system back-press path does not do.
                CodeUtil.hideSoftInput(getActivity());

                finish();
            }
        });

        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check uses trimmed text and the format check uses the raw text, while
                // the request sends the trimmed number.
                if (TextUtils.isEmpty(mInputPhone.getText().toString().trim())) {
                    TipsToast.INSTANCE.show(getString(R.string.login_input_tel));
                    return;
                } else if (!FormatUtils.isPhoneNumber(mInputPhone.getText().toString())) {
                    TipsToast.INSTANCE.show(getString(R.string.login_input_tel_correct_tip));
                    return;
                }
                sendVerifyCode();
            }
        });

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mInputPhone.getText().toString().trim())) {
                    TipsToast.INSTANCE.show(getString(R.string.login_input_tel));
                    return;
                } else if (!FormatUtils.isPhoneNumber(mInputPhone.getText().toString())) {
                    TipsToast.INSTANCE.show(getString(R.string.login_input_tel_correct_tip));
                    return;
                } else if (TextUtils.isEmpty(mInputPwdOrCode.getText().toString().trim())) { //登录、绑定手机
                    TipsToast.INSTANCE.show(getString(R.string.login_input_verification_code));
                    return;
                }
                // While loading, the text view is gone and isShown() is false, so repeated taps
                // are ignored until onBeforeCallback restores the text.
                if (!mobileBindLoginTxt.isShown()) {
                    return;
                }
                showLoading(true);
                if (mLoginType == TYPE_BIND_WX || mLoginType == TYPE_BIND_QQ) {
                    String thirdtyPlatform;
                    // The platform string is "wx" for TYPE_BIND_WX and "qq" for TYPE_BIND_QQ.
                    if (mLoginType == TYPE_BIND_WX) {
                        thirdtyPlatform = "wx";
                    } else {
                        thirdtyPlatform = "qq";
                    }
                    String userInfo = "";
                    // userInfo stays empty for wx; for qq it is taken from the USERINFO extra when
                    // present.
                    if (mLoginType != TYPE_BIND_WX && null != getIntent() && getIntent().hasExtra(USERINFO)) {
                        userInfo = getIntent().getStringExtra(USERINFO);
                    }
                    ApiServices.getApiService().bindMobile(mInputPhone.getText().toString().trim()
                            , mInputPwdOrCode.getText().toString().trim(), thirdtyPlatform
                            , userInfo).enqueue(new NetCallback<TravelUserResp>() {
                        @Override
                        protected void onBeforeCallback() {
                            super.onBeforeCallback();
                            // Switches the button back from the animation to its text, so the
                            // button is tappable again on each path that invokes this callback.
                            showLoading(false);
                        }

                        @Override
                        protected void onSuccessCallback(@NonNull Call<TravelUserResp> call, @NonNull Response<TravelUserResp> response) {
                            super.onSuccessCallback(call, response);
                            // A success response without a body or data is treated as a server
                            // error and leaves the screen open.
                            if (null == response.body() || null == response.body().getData()) {
                                TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                                return;
                            }

                            CodeUtil.hideSoftInput(getActivity());

                            TravelUser traveluser = response.body().getData();
                            // The user object goes back to the caller under "traveluser" with
                            // RESULT_OK.
                            Intent intent = new Intent();
                            intent.putExtra("traveluser", traveluser);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        protected void onFailureCallback(@NonNull Call<TravelUserResp> call, @Nullable Response<TravelUserResp> response) {
                            super.onFailureCallback(call, response);
                            // Shows the server's own message when the failure response carries
                            // one, and otherwise a generic server error tip.
                            if (null != response) {
                                TravelUserResp resp = response.body();
                                if (null != resp && !FormatUtils.isEmpty(resp.getMsg())) {
                                    TipsToast.INSTANCE.show(resp.getMsg());
                                    return;
                                }
                            }
                            TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                        }

                        @Override
                        protected void onHandledNoNetWorkCallback(@NonNull Call<TravelUserResp> call, @NonNull Throwable t) {
                            super.onHandledNoNetWorkCallback(call, t);
                            TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                        }
                    });
                } else {
                    // A plain login starts without a ticket.
                    login(false);
                }

            }
        });

    }

    /**
     * 手机号登录
     *
     * @param result true:验证通过后重试, 携带 ticket
     */
    private void login(boolean result) {
        // false clears any earlier ticket; true keeps the one just stored by onActivityResult.
        if (!result) {
            mTicket = null;
        }
        ApiServices.getApiService().loginByMobile(mInputPhone.getText().toString().trim(), mInputPwdOrCode.getText().toString().trim(), mTicket).enqueue(new NetCallback<TravelUserResp>() {
            @Override
            protected void onBeforeCallback() {
                super.onBeforeCallback();
                showLoading(false);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<TravelUserResp> call, @NonNull Response<TravelUserResp> response) {
                super.onSuccessCallback(call, response);
                if (null == response.body() || null == response.body().getData()) {
                    TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                    return;
                }
                CodeUtil.hideSoftInput(getActivity());

                TravelUser traveluser = response.body().getData();
                Intent intent = new Intent();
                intent.putExtra("traveluser", traveluser);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<TravelUserResp> call, @Nullable Response<TravelUserResp> response) {
                super.onFailureCallback(call, response);
                if (null != response) {
                    TravelUserResp resp = response.body();
                    // A low-credit failure that carries data launches verification at the URL it
                    // gives, with request code 257, so that onActivityResult can pick up the
                    // ticket. No message is shown in that case.
                    if (null != resp && null != resp.getData() && resp.isLowCreditRating()) {
                        String url = resp.getData().getUrl();
                        com.zalrefen.verifysdk.CaptchaSdk.getInstance().startVerify(MobileBindActivity.this, url, 257);
                        return;
                    }
                    if (null != resp && !FormatUtils.isEmpty(resp.getMsg())) {
                        TipsToast.INSTANCE.show(resp.getMsg());
                        return;
                    }
                }
                TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TravelUserResp> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // A disabled button means a countdown is running, so no new code is requested until it
        // ends.
        if (mGetCode.isEnabled()) {
            ApiServices.getApiService().sendLoginCode(mInputPhone.getText().toString().trim()).enqueue(new NetCallback<NetResponse>() {
                @Override
                protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                    super.onFailureCallback(call, response);
                    // Falls back to the generic code error tip when there is no response, body or
                    // message.
                    if (null == response || null == response.body() || FormatUtils.isEmpty(response.body().getMsg())) {
                        TipsToast.INSTANCE.show(R.string.login_get_code_error_tip);
                        return;
                    }
                    TipsToast.INSTANCE.show(response.body().getMsg());
                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                    super.onHandledNoNetWorkCallback(call, t);
                    TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                }

                @Override
                protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                    super.onSuccessCallback(call, response);
                    // Only a successful send disables the button and starts the 60-second
                    // countdown; after a failure the button stays enabled for an immediate retry.
                    // Focus moves to the code field.
                    int seconds = 60;
                    mGetCode.setEnabled(false);
                    mGetCode.setText(String.format("%s %s", getString(R.string.login_resend), seconds));
                    mInputPwdOrCode.requestFocus();

                    Message message = Message.obtain();
                    message.arg1 = seconds;
                    mHandler.sendMessageDelayed(message, 1000);
                }
            });
        }
    }

    /**
     * 显示动画效果
     *
     * @param show true:显示  loading, false:显示文本
     */
    private void showLoading(boolean show) {
        // Only one of the text and the animation is visible at a time. The text's visibility
        // doubles as the busy flag checked by the login click.
        mobileBindLoginTxt.setVisibility(show ? View.GONE : View.VISIBLE);
        mobileBindLoginAnim.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mobileBindLoginAnim.playAnimation();
        } else {
            mobileBindLoginAnim.cancelAnimation();
        }
    }
}
