package com.bralera.yyn.video.base;

/**
 * Playback events of a TravelMediaPlayer, for its host screen.
 */
public interface PlayerListener {

    void onPlay();

    void onPause();

    void onComplete();

    void onError();

    void onFullScreenChanged(boolean fullScreen);
}
