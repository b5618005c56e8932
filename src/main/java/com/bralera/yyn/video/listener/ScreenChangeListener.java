/*
 * Callback pair around a screen-mode switch, each given the full-screen flag.
 */
package com.bralera.yyn.video.listener;

public interface ScreenChangeListener {
    void onBeforeChangeScreen(boolean isFullScreen);
    void onAfterChangeScreen(boolean isFullScreen);
}
