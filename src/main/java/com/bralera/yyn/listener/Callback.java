/*
 * Single callback with no arguments, signalling that some operation has completed.
 */
package com.bralera.yyn.listener;

public interface Callback {
    void onComplete();
}
