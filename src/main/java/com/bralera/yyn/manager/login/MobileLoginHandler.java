/*
 * Signs in by phone. attach opens MobileBindActivity for a result with request code 2, and
 * onActivityResult passes the parcelled user to the listener.
 */
package com.bralera.yyn.manager.login;

import android.app.Activity;
import android.content.Intent;

import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.ui.MobileBindActivity;

/**
 * Description: 手机方式登录
 */

public class MobileLoginHandler extends LoginHandler {

    @Override
    public void attach(LoginContext context) {
        super.attach(context);

        MobileBindActivity.startIntentForResult(context.getActivity(), 0, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // The user is read from the "traveluser" extra, and the host activity is
                    // finished after the listener runs; any non-OK result only reports a cancel,
                    // and other request codes are ignored.
                    TravelUser user = data.getParcelableExtra("traveluser");
                    if (listener != null) {
                        listener.onLoginSuccess(user);
                    }
                    context.getActivity().finish();
                } else {
                    if (listener != null) {
                        listener.onLoginCancel();
                    }
                }
                break;
        }
    }
}
