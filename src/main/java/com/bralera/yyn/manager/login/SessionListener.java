/*
 * One-method listener interface for being told that the session has logged out.
 */
package com.bralera.yyn.manager.login;

public interface SessionListener {
    void onLogout();
}
