/*
 * Receives the outcome of a login handler: success with the user, failure, or cancel.
 */
package com.bralera.yyn.manager.login;

import com.bralera.yyn.model.TravelUser;

public interface LoginListener {
    void onLoginSuccess(TravelUser user);

    void onLoginFailure(LoginException e);

    void onLoginCancel();
}
