/*
 * Runs the login screen: three login buttons, a looping background video and an agreement line
 * with clickable terms and privacy links. Each button releases the current LoginHandler and
 * attaches a new one from the factory to the shared LoginContext built from this activity. The
 * activity forwards activity results, resume, stop and destroy to whichever handler is current.
 * Login results come back through the LoginListener callbacks. Success reports to LoginManager,
 * sets RESULT_OK and finishes. Failure reports and shows a toast. The back button and back key set
 * RESULT_CANCELED and finish.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.manager.login.LoginContext;
import com.bralera.yyn.manager.login.LoginException;
import com.bralera.yyn.manager.login.LoginHandler;
import com.bralera.yyn.manager.login.LoginHandlerFactory;
import com.bralera.yyn.manager.login.LoginListener;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.FullScreenVideoView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.ClickSpanKtKt;
import com.bralera.yyn.utils.FormatUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginHomeActivity extends BaseActivity implements LoginListener {

    FullScreenVideoView activityLoginHomeVideoview;

    LottieAnimationView mLoginHomeQquick;

    LottieAnimationView mLoginHomeWxuick;

    AppCompatImageView loginHomeWxBg;

    AppCompatImageView loginHomeQqBg;

    TextView mLoginHomeMobile, mAgreementText;

    ImageView activityLoginHomeBack;

    LinearLayout mQquickLl, mWxuickLl;

    /**
     * One LoginContext, built once in onCreate, is shared by every handler attached later.
     */
    private LoginContext loginController;
    /**
     * The handler for the most recently tapped route, or null before any tap.
     */
    private LoginHandler loginHandler;

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_home);
        ButterKnife.bind(this);
        loginController = new LoginContext(this, this);
        setListener();
        // A video error is logged and does not stop the rest of setup.
        try {
            activityLoginHomeVideoview.setVideoPath(videoUri);
            activityLoginHomeVideoview.start();
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }
        // The guard keeps a second register call from happening for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTransparentImmersionBar(activityLoginHomeBack);
        initAgreement();
    }

    private void setListener() {
        // Same result as the hardware back key: cancelled, then finish with the exit animation.
        activityLoginHomeBack.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        // Each click releases the previous handler and replaces it with a new one. Results, resume
        // and release go only to the latest.
        mQquickLl.setOnClickListener(v -> {
            // Each click releases the previous handler and replaces it with a new one. Results,
            // resume and release go only to the latest.
            if (loginHandler != null) {
                loginHandler.release();
            }
            loginHandler = LoginHandlerFactory.createLoginHandler("QQ");
            loginHandler.attach(loginController);
        });
        // The mobile route stops the background video before switching handlers. The QQ and WEIXIN
        // routes leave it playing.
        mLoginHomeMobile.setOnClickListener(v -> {
            try {
                if (activityLoginHomeVideoview.isPlaying()) {
                    activityLoginHomeVideoview.stopPlayback();
                }
            } catch (Exception e) {
                debug.log.ErrorLogger.error(e);
            }
            if (loginHandler != null) {
                loginHandler.release();
            }
            loginHandler = LoginHandlerFactory.createLoginHandler("MOBILE");
            loginHandler.attach(loginController);
        });
        mWxuickLl.setOnClickListener(v -> {
            if (loginHandler != null) {
                loginHandler.release();
            }
            loginHandler = LoginHandlerFactory.createLoginHandler("WEIXIN");
            loginHandler.attach(loginController);
        });

        // Restarting on completion makes the video loop. Failures are logged only.
        activityLoginHomeVideoview.setOnCompletionListener(mp -> {
            try {
                activityLoginHomeVideoview.start();
            } catch (Exception e) {
                debug.log.ErrorLogger.error(e);
            }
        });
    }

    public static void startIntent(Context context) {
        final Intent intent = new Intent(context, LoginHomeActivity.class);
        // This overload casts the context to FragmentActivity to set the transition, so the
        // context must be one or the cast throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((FragmentActivity) context).overridePendingTransition(R.anim.push_in_from_bottom,
                R.anim.anim_none);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Looks up AUDIO_SERVICE through the application context instead of this activity's
        // context. Every other service goes through the normal base context.
        Context context = new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        };
        super.attachBaseContext(context);
    }

    private void initAgreement() {
        final String strAbbr = getString(R.string.agreement_service_abbr);
        final String strPrivacy = getString(R.string.agreement_privacy_abbr);
        @ColorInt final int textColor = ContextCompat.getColor(this, R.color.common_app_main_color);
        @ColorInt final int selectColor = ContextCompat.getColor(this, R.color.transparent);
        final SpannableString styledString = new SpannableString(getString(R.string.agreement_title_login, strAbbr, strPrivacy));

        // With no cached policy both links stay empty strings and are passed on as they are.
        String strAbbrUrl = "";
        String strPrivacyUrl = "";
        final PageStart.PrivacyPolicy privacyPolicy = RemoteConfigManager.getCachedPrivacyPolicy();
        if (privacyPolicy != null) {
            strAbbrUrl = privacyPolicy.getServiceUrl();
            strPrivacyUrl = privacyPolicy.getPrivacyUrl();
        }
        // Each call marks the abbreviation's text inside the formatted agreement string as a
        // clickable span tied to its link.
        ClickSpanKtKt.setClickSpannable(this, styledString, strAbbr, strAbbrUrl, textColor, selectColor);
        ClickSpanKtKt.setClickSpannable(this, styledString, strPrivacy, strPrivacyUrl, textColor, selectColor);

        // Clickable spans only receive taps when the TextView has LinkMovementMethod.
        mAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreementText.setText(styledString);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of back is consumed. It cancels and finishes; every other event goes to
        // the normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, including success, slides the screen out to the bottom.
        overridePendingTransition(R.anim.anim_none, R.anim.push_out_to_bottom);
    }

    /**
     * Points to the raw resource bg_video_login inside this app's own package, built once when the
     * class loads.
     */
    private static final String videoUri = "android.resource://" + TravelApplication.getInstance().getPackageName()
            + "/raw/bg_video_login";

    /**
     * Delivered on the main thread. It stops the background video if it is playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMobileBindEvent(MobileBindActivity.ResumeEvent event) {
        try {
            if (activityLoginHomeVideoview.isPlaying()) {
                activityLoginHomeVideoview.stopPlayback();
            }
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }
    }

    /**
     * Results go only to the current handler. With no handler, the result is dropped.
     */
    @SuppressWarnings("all")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loginHandler != null) {
            loginHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The handler is released first. The video is then stopped and its listeners cleared
        // before the view is dropped. Finally the login listener and EventBus registration are
        // removed.
        if (loginHandler != null) {
            loginHandler.release();
        }
        super.onDestroy();
        activityLoginHomeVideoview.stopPlayback();
        activityLoginHomeVideoview.setOnCompletionListener(null);
        activityLoginHomeVideoview.setOnPreparedListener(null);
        activityLoginHomeVideoview = null;
        LoginManager.getInstance().removeLoginListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoginCancel() {
        if (loginHandler != null) {
            loginHandler.hideLoading();
        }
    }

    @Override
    public void onLoginFailure(LoginException e) {
        // The toast uses the exception's message when there is one. Otherwise it falls back to the
        // generic failure string.
        LoginManager.getInstance().onLoginFailure(e);
        if (loginHandler != null) {
            loginHandler.hideLoading();
        }
        if (e != null && !FormatUtils.isEmpty(e.getMessage())) {
            TipsToast.INSTANCE.show(e.getMessage());
        } else {
            TipsToast.INSTANCE.show(getString(R.string.login_failure));
        }

    }

    @Override
    public void onLoginSuccess(TravelUser user) {
        // LoginManager is told first, then the result is set to RESULT_OK and the screen closes.
        LoginManager.getInstance().onLoginSuccess(user);
        TipsToast.INSTANCE.show(getString(R.string.login_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        // The handler gets onResume, and the video restarts if it is not already playing.
        super.onResume();
        if (loginHandler != null) {
            loginHandler.onResume();
        }
        try {
            if (!activityLoginHomeVideoview.isPlaying()) {
                activityLoginHomeVideoview.start();
            }
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }
    }

    @Override
    protected void onStop() {
        // Leaving the screen hides the handler's loading state and stops the video. onResume
        // starts it again.
        super.onStop();
        if (loginHandler != null) {
            loginHandler.hideLoading();
        }
        try {
            if (activityLoginHomeVideoview.isPlaying()) {
                activityLoginHomeVideoview.stopPlayback();
            }
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }
    }

    /**
     * While the WeChat animation plays, all three login buttons stop taking clicks.
     * setWxLoadingEnd turns them back on.
     */
    public void setWXLoadingStart() {
        mLoginHomeWxuick.playAnimation();
        mLoginHomeWxuick.setVisibility(View.VISIBLE);
        loginHomeWxBg.setVisibility(View.GONE);
        mWxuickLl.setClickable(false);
        mQquickLl.setClickable(false);
        mLoginHomeMobile.setClickable(false);
    }

    public void setWxLoadingEnd() {
        mLoginHomeWxuick.cancelAnimation();
        mLoginHomeWxuick.setVisibility(View.GONE);
        loginHomeWxBg.setVisibility(View.VISIBLE);
        mQquickLl.setClickable(true);
        mWxuickLl.setClickable(true);
        mLoginHomeMobile.setClickable(true);
    }

    /**
     * Same as the WeChat pair, using the QQ animation and background.
     */
    public void setQQLoadingStart() {
        mLoginHomeQquick.playAnimation();
        mLoginHomeQquick.setVisibility(View.VISIBLE);
        loginHomeQqBg.setVisibility(View.GONE);
        mQquickLl.setClickable(false);
        mWxuickLl.setClickable(false);
        mLoginHomeMobile.setClickable(false);
    }

    public void setQQLoadingEnd() {
        mLoginHomeQquick.cancelAnimation();
        mLoginHomeQquick.setVisibility(View.GONE);
        loginHomeQqBg.setVisibility(View.VISIBLE);
        mQquickLl.setClickable(true);
        mWxuickLl.setClickable(true);
        mLoginHomeMobile.setClickable(true);
    }

    /**
     * A null activity is ignored. The caller's onActivityResult gets RESULT_OK or RESULT_CANCELED
     * under requestCode.
     */
    public static void startIntent(Activity activity, int requestCode) {
        if (activity != null) {
            final Intent intent = new Intent(activity, LoginHomeActivity.class);
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.push_in_from_bottom,
                    R.anim.anim_none);
        }
    }

    /**
     * Ignored when the fragment is null or detached. Unlike the other overloads, it sets no
     * transition.
     */
    public static void startIntent(Fragment fragment, int requestCode) {
        if (fragment != null && fragment.getContext() != null) {
            final Intent intent = new Intent(fragment.getContext(), LoginHomeActivity.class);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
