package com.bralera.yyn.video.base;

/**
 * A video player that a MediaPlayerView drives (TxVodPlayerWrapper). Play states: -1 error,
 * 0 idle, 1 preparing, 2 playing, 3 paused, 4 buffering, 6 completed. Positions are in the
 * player's units (seconds for TXVodPlayer).
 */
public interface VideoPlayer {

    void start();

    void pause();

    /**
     * Continues a paused player.
     */
    void resume();

    void seekTo(long position);

    void setMute(boolean muted);

    void setVolume(int volume);

    int getVolume();

    int getMaxVolume();

    int getPlayState();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getBufferPercentage();

    int getProgressPercentage();

    /**
     * True when the video is taller than wide.
     */
    boolean isPortraitVideo();
}
