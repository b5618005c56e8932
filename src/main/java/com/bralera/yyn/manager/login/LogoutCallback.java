/*
 * One-method callback interface for reacting to a logout notification.
 */
package com.bralera.yyn.manager.login;

public interface LogoutCallback {

    void onLogoutCallbacks();

}
