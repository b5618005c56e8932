/*
 * Looks up each of MobileBindActivity's nine views by resource id in the given root view and
 * assigns it to the matching activity field. unbind clears the target reference and all nine
 * fields again.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FullScreenVideoView;

public class MobileBindActivity_ViewBinding implements Unbinder {
    private MobileBindActivity target;

    @UiThread
    public MobileBindActivity_ViewBinding(MobileBindActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is absent or the view has
        // another type, so the layout must contain all nine ids with these types.
        target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.mobile_bind_input_phone, "field 'mInputPhone'", EditText.class);
        target.mGetCode = Utils.findRequiredViewAsType(source, R.id.mobile_bind_button_get_code, "field 'mGetCode'", TextView.class);
        target.mInputPwdOrCode = Utils.findRequiredViewAsType(source, R.id.mobile_bind_input_pwd_or_code, "field 'mInputPwdOrCode'", EditText.class);
        target.activityMobileBindVideoview = Utils.findRequiredViewAsType(source, R.id.activity_mobile_bind_videoview, "field 'activityMobileBindVideoview'", FullScreenVideoView.class);
        target.activityMobileBindBack = Utils.findRequiredViewAsType(source, R.id.activity_mobile_bind_back, "field 'activityMobileBindBack'", ImageView.class);
        target.activityMobileBindTitle = Utils.findRequiredViewAsType(source, R.id.activity_mobile_bind_title, "field 'activityMobileBindTitle'", TextView.class);
        target.mLogin = Utils.findRequiredViewAsType(source, R.id.mobile_bind_login, "field 'mLogin'", FrameLayout.class);
        target.mobileBindLoginTxt = Utils.findRequiredViewAsType(source, R.id.mobile_bind_login_txt, "field 'mobileBindLoginTxt'", TextView.class);
        target.mobileBindLoginAnim = Utils.findRequiredViewAsType(source, R.id.mobile_bind_login_anim, "field 'mobileBindLoginAnim'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileBindActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of clearing
        // twice.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputPhone = null;
        target.mGetCode = null;
        target.mInputPwdOrCode = null;
        target.activityMobileBindVideoview = null;
        target.activityMobileBindBack = null;
        target.activityMobileBindTitle = null;
        target.mLogin = null;
        target.mobileBindLoginTxt = null;
        target.mobileBindLoginAnim = null;
    }
}
