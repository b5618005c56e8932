package com.bralera.yyn.video.base;

/**
 * A list that hosts a player: it releases the player before the screen mode changes and binds it
 * again afterwards, in the new mode.
 */
public interface AdapterPlaybackListener {

    void pausePlayback(boolean fullScreen);

    void resumePlayback(boolean fullScreen);

    boolean isFullScreen();

    default void onBeforeScreenChange(boolean fullScreen) {
        pausePlayback(fullScreen);
    }

    default void onScreenChanged(boolean fullScreen) {
        resumePlayback(fullScreen);
    }
}
