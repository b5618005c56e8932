/*
 * A single callback with no arguments, named onPlayIdle.
 */
package com.bralera.yyn.viedoplayer.i;

public interface PlayIdleListener {
    void onPlayIdle();
}
