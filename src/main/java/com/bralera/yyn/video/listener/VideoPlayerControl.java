/*
 * Playback control contract: start, pause, stop, seek, mute and volume, plus queries for playing
 * state, buffer percent, position and duration in int and millisecond forms, and video size.
 */
package com.bralera.yyn.video.listener;

public interface VideoPlayerControl {
    void start();
    void pause();
    void stop();
    int getDuration();
    int getCurrentPosition();
    void seekTo(long pos);
    boolean isPlaying();
    int getBufferPercent();

    void setMuted(boolean isMuted);

    void setVolume(int volume);

    /**
     * 获得当前进度，以毫秒为单位
     */
    long getCurrentPositionMs();

    /**
     * 获得总时长，以毫秒为单位
     */
    long getDurationMs();

    /**
     * 获取视频宽度
     */
    int getVideoWidth();

    /**
     * 获取视频高度
     */
    int getVideoHeight();
}
