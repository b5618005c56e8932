package com.bralera.yyn.viedoplayer.i;

/**
 * Called in pairs, once before and once after a fullscreen switch.
 */
public interface ScreenChangeListener {

    /**
     * @param isFullScreen 屏幕是否是全屏
     */
    public void onBeforeChangeScreen(boolean isFullScreen);

    /**
     * @param isFullScreen 屏幕是否是全屏
     */
    public void onAfterChangeScreen(boolean isFullScreen);
}
