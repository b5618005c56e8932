/*
 * Base class for the login flows. attach stores the context and takes its listener, subclasses
 * start their flow there and receive results through onActivityResult, and logout and
 * refreshUserInfo forward to the LoginManager and UserManager singletons.
 */
package com.bralera.yyn.manager.login;

import android.content.Intent;

import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.UserManager;

public abstract class LoginHandler {
    LoginContext context;

    LoginListener listener;

    protected String ticket = null;

    /**
     * A null context leaves any earlier listener in place.
     */
    public void attach(LoginContext context) {
        this.context = context;
        if (this.context != null) {
            this.listener = this.context.getListener();
        }
    }

    public void release() {

    }

    public void onPause() {

    }

    public void onResume() {

    }


    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void logout() {
        LoginManager.getInstance().onLogoutCallbacks();
    }

    /**
     * Renews the session of the logged-in user (a fresh cookie from the server).
     */
    public void refreshUserInfo() {
        UserManager.getInstance().refreshToken();
    }

    public void hideLoading() {

    }

}
