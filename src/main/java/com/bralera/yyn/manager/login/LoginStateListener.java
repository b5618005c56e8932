/*
 * Single-method listener; onStateChanged passes no data to implementers.
 */
package com.bralera.yyn.manager.login;

public interface LoginStateListener {
    void onStateChanged();
}
