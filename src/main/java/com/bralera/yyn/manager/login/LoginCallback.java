/*
 * Single-method callback; onLoginFinished takes no arguments, returns nothing.
 */
package com.bralera.yyn.manager.login;

public interface LoginCallback {
    void onLoginFinished();
}
