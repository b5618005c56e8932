/*
 * Bundles the host activity and the login listener so that a LoginHandler gets both in one attach
 * call, which copies the listener out.
 */
package com.bralera.yyn.manager.login;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public class LoginContext {
    private FragmentActivity activity;

    private LoginListener listener;

    public LoginContext(@NonNull FragmentActivity activity, LoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public LoginListener getListener() {
        return listener;
    }
}
