package com.bralera.yyn.video.listener;

/**
 * Told when the player reaches the end of the video.
 */
public interface PlayListener {
    void onPlayEnd();
}
