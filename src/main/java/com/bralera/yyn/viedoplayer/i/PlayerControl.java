package com.bralera.yyn.viedoplayer.i;

/**
 * Positions, durations and seekTo share one unit, since the controller mixes them directly. Play
 * states are compared as raw integers.
 */
public interface PlayerControl {
    void setVolume(int volume);

    int getVolume();

    int getMaxVolume();

    void start();

    void pause();

    // 播放过程中触发的暂停
    void pauseWhenPlaying();

    void reset();

    void stop();

    /**
     * Switches the audio back to the guide narration (playGuideAudio).
     */
    default void retry() {
        playGuideAudio();
    }

    void release();

    void setMute(boolean isMute);

    long getCurrentPosition();

    long getDuration();

    int getBufferPercentage();

    int getProgressPercentage();

    void setDisplayMode(int mode);

    boolean isLive();

    boolean isPlaying();

    boolean isInitialized();

    void seekTo(long time);

    boolean isFullScreen();

    /**
     * Whether the player is in full screen (the name the controls and screens call).
     */
    default boolean isReady() {
        return isFullScreen();
    }

    void playGuideAudio();


    int getPlayState();

    void setManualPause(boolean manualPause);
}
