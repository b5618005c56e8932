/*
 * Binds the views of the login home screen into the fields of a LoginHomeActivity and clears them
 * again. The constructor looks each view up by id under the given root and assigns it to the
 * matching field. unbind later sets every one of those fields back to null. The two calls are
 * paired: the constructor runs once the activity's layout is in place, and unbind may run only
 * once after it.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FullScreenVideoView;

public class LoginHomeActivity_ViewBinding implements Unbinder {
    private LoginHomeActivity target;

    @UiThread
    public LoginHomeActivity_ViewBinding(LoginHomeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view there is not of the
        // named class, and the quoted text names the field in that error.
        target.activityLoginHomeBack = Utils.findRequiredViewAsType(source, R.id.activity_login_home_back, "field 'activityLoginHomeBack'", ImageView.class);
        target.mLoginHomeMobile = Utils.findRequiredViewAsType(source, R.id.login_home_mobile, "field 'mLoginHomeMobile'", TextView.class);
        target.mLoginHomeWxuick = Utils.findRequiredViewAsType(source, R.id.login_home_wxuick, "field 'mLoginHomeWxuick'", LottieAnimationView.class);
        target.loginHomeWxBg = Utils.findRequiredViewAsType(source, R.id.login_home_wx_bg, "field 'loginHomeWxBg'", AppCompatImageView.class);
        target.mLoginHomeQquick = Utils.findRequiredViewAsType(source, R.id.login_home_qquick, "field 'mLoginHomeQquick'", LottieAnimationView.class);
        target.loginHomeQqBg = Utils.findRequiredViewAsType(source, R.id.login_home_qq_bg, "field 'loginHomeQqBg'", AppCompatImageView.class);
        target.mAgreementText = Utils.findRequiredViewAsType(source, R.id.login_home_agreement, "field 'mAgreementText'", TextView.class);
        target.mWxuickLl = Utils.findRequiredViewAsType(source, R.id.login_home_wxuick_ll, "field 'mWxuickLl'", LinearLayout.class);
        target.mQquickLl = Utils.findRequiredViewAsType(source, R.id.login_home_qquick_ll, "field 'mQquickLl'", LinearLayout.class);
        target.activityLoginHomeVideoview = Utils.findRequiredViewAsType(source, R.id.activity_login_home_videoview, "field 'activityLoginHomeVideoview'", FullScreenVideoView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginHomeActivity target = this.target;
        // A second unbind fails here, because the first one set target to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so none of them can be
        // reached through the activity after unbinding.
        target.activityLoginHomeBack = null;
        target.mLoginHomeMobile = null;
        target.mLoginHomeWxuick = null;
        target.loginHomeWxBg = null;
        target.mLoginHomeQquick = null;
        target.loginHomeQqBg = null;
        target.mAgreementText = null;
        target.mWxuickLl = null;
        target.mQquickLl = null;
        target.activityLoginHomeVideoview = null;
    }
}
