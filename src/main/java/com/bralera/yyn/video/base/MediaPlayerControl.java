package com.bralera.yyn.video.base;

/**
 * What a video controller may ask of the player it drives (TravelMediaPlayer). States: idle,
 * preparing, prepared, playing, paused, loading (buffering while playing), completed, error; screen
 * modes: portrait (normal) and full screen.
 */
public interface MediaPlayerControl {

    void onStart();

    void resume();

    void pause();

    void seekTo(long pos);

    boolean isMute();

    void setMute(boolean isMute);

    void setVolume(int vol);

    int getMaxVolume();

    int getVolume();

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isLoading();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isPortrait();

    void enterFullScreen(boolean isPort);

    boolean exitFullScreen();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    /**
     * Starts playback from idle.
     */
    default void start() {
        onStart();
    }

    /**
     * Resumes a paused player.
     */
    default void restart() {
        resume();
    }

    /**
     * Buffering while playing.
     */
    default boolean isBufferingPlaying() {
        return isLoading();
    }

    /**
     * Not full screen.
     */
    default boolean isNormal() {
        return isPortrait();
    }
}
