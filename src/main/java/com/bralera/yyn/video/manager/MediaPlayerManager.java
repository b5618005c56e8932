/*
 * Drives one TxVodPlayerWrapper bound to a MediaPlayerView and keeps the player, the view and
 * app-wide listeners in step. The constructor wires the player and view to each other. setUp or
 * setUpWithOptions then loads a URL, resets the view, and registers the brightness and network
 * observers that release later removes. An orientation listener, created disabled, moves the view
 * in and out of fullscreen while system auto-rotate is on. setAudioTag subscribes the manager to
 * EventBus, so OperationResultEvents carrying that tag mute or restore the player's sound.
 */
package com.bralera.yyn.video.manager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.tencent.rtmp.TXLivePlayer;
import com.bralera.yyn.R;
import com.bralera.yyn.event.OperationResultEvent;
import com.bralera.yyn.manager.GprsVideoManager;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.system.TravelApplication;

import debug.log.ErrorLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPlayerManager implements NetworkStateManager.NetworkStateObserver {

    private MediaPlayerView playerView;
    private TxVodPlayerWrapper player;
    private OrientationEventListener orientationListener;
    /**
     * Set to 1 once the constructor has wired the player and view together, otherwise 0;
     * isInitialized compares against 1.
     */
    private int initialized;
    /**
     * Compared with equals against each OperationResultEvent message. No event can arrive before
     * setAudioTag, because only that method registers the manager with EventBus.
     */
    private String audioTag = "";
    /**
     * Last orientation the listener applied, starting as portrait, so repeated readings in the
     * same band don't re-enter or re-exit fullscreen.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * With a null context or view nothing is built: player, view and listener stay null,
     * isInitialized returns false, and the null-guarded methods do nothing.
     */
    public MediaPlayerManager(Context context, MediaPlayerView playerView) {
        if (context != null && playerView != null) {
            this.playerView = playerView;
            this.player = new TxVodPlayerWrapper(context);
            this.player.setView(this.playerView);
            this.playerView.setMediaPlayer(this.player);
            initialized = 1;
            initOrientationListener();
            // The listener is built but switched off right away; rotation handling starts only
            // after enableOrientationListener.
            disableOrientationListener();
        }
    }

    private void initOrientationListener() {
        // Built on TravelApplication's instance rather than the context given to the constructor.
        orientationListener = new OrientationEventListener(TravelApplication.getInstance()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }

                try {
                    if (player != null && playerView != null) {
                        // Rotation is followed only when the system auto-rotate setting reads 1;
                        // with it off, the device angle is ignored.
                        int result = android.provider.Settings.System.getInt(
                                TravelApplication.getInstance().getContentResolver(),
                                Settings.System.ACCELEROMETER_ROTATION);
                        if (result == 1) {
                            int state = player.getPlayState();
                            // Only play states 2 and 3 let rotation change fullscreen; any other
                            // state returns before the angle is examined.
                            if (state != 2 && state != 3) {
                                return;
                            }

                            // Angles map by band: 0–30 or 330 and above to portrait, 240–300 to
                            // landscape, 60–120 to reverse landscape. Readings in the gaps (31–59,
                            // 121–239, 301–329) change nothing; for example, drifting from 270 to
                            // 310 keeps landscape.
                            if ((orientation >= 0 && orientation <= 30) || (orientation >= 330)) {
                                // 竖屏
                                if (MediaPlayerManager.this.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                    return;
                                }
                                // Recorded before exitFullScreen so the next reading in this band
                                // returns early.
                                MediaPlayerManager.this.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                playerView.exitFullScreen();
                            } else if ((orientation >= 240) && (orientation <= 300)) {
                                // 横屏
                                if (MediaPlayerManager.this.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                    return;
                                }
                                MediaPlayerManager.this.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                                // Passes the constant just stored, so the view receives landscape
                                // here and reverse landscape in the branch below.
                                playerView.enterFullScreen(MediaPlayerManager.this.orientation);
                            } else if ((orientation >= 60) && (orientation <= 120)) {
                                // 反方向的横屏
                                if (MediaPlayerManager.this.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                                    return;
                                }
                                MediaPlayerManager.this.orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                                playerView.enterFullScreen(MediaPlayerManager.this.orientation);
                            }
                        }
                    }
                } catch (Settings.SettingNotFoundException e) {
                    // A missing auto-rotate setting is logged and that reading is skipped.
                    ErrorLogger.error(e);
                }
            }
        };
    }

    public MediaPlayerView getPlayerView() {
        return playerView;
    }

    public boolean isInitialized() {
        return initialized == 1;
    }

    /**
     * True only when the view was fullscreen and its exitFullScreen reported success, so calling
     * this also leaves fullscreen. MediaHelper.onBackPressed relies on that to consume a back
     * press.
     */
    public boolean isFullScreenPlaying() {
        return playerView != null && playerView.isFullScreen() && playerView.exitFullScreen();
    }

    /**
     * Undoes the playback, brightness and network setup done by setUp. The EventBus subscription
     * from setAudioTag is separate and is ended by unregisterAudioEvents.
     */
    public void release() {
        if (player != null) {
            player.stopPlayback();
        }
        if (playerView != null) {
            playerView.unregisterBrightnessObserver();
        }
        NetworkStateManager.INSTANCE.unRegister(this);
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.stopPlayback();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Continues after pause().
     */
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    public void startPlayback() {
        if (player != null) {
            player.start();
        }
    }

    public void unregisterAudioEvents() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and ignores events whose message isn't equal to audioTag. On success
     * the wrapper is muted with pending action 1001 and the view is told it is no longer the audio
     * source. On failure the earlier state is put back only if the player is still playing and the
     * view isn't muted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAudioPlayerChanged(OperationResultEvent event) {
        if (event != null && playerView != null && player != null && event.message != null && event.message.equals(audioTag)) {
            if (event.success) {
                player.setPendingAction(1001);
                player.setMute(true);
                playerView.setIsMediaPlayerAudio(false);
                playerView.unmute();
            } else {
                if (player.isPlaying() && !playerView.isMuted()) {
                    //没有成功，则还原回来
                    player.setPendingAction(0);
                    player.setMute(false);
                    playerView.setIsMediaPlayerAudio(true);
                    playerView.unmute();
                }
            }
        }
    }

    /**
     * Forwards the flag to the wrapper's setAutoStopOnEnd; the wrapper's own setLooping is reached
     * only through setUpWithOptions.
     */
    public void setLooping(boolean mute) {
        if (player != null) {
            player.setAutoStopOnEnd(mute);
        }
    }

    public void setMuted(boolean mute) {
        if (player != null) {
            player.setMute(mute);
        }
    }

    /**
     * Only playerView is checked; player is used directly because the constructor creates both or
     * neither. Playback is stopped and the wrapper's auto-play flag cleared before the new URL and
     * view state are applied.
     */
    public void setUp(String url, boolean isLive, String title, String placeHolderImageUrl, boolean showingBackBtn, boolean showingPlayButton, boolean autoPlay) {
        if (playerView != null) {
            player.stopPlayback();
            player.setReleased(isLive);
            player.setMediaUrl(url);
            player.setAutoPlay(false);
            playerView.reset();
            playerView.setTitle(title);
            playerView.setIsLive(isLive);
            playerView.setDefaultBackground(placeHolderImageUrl, R.color.transparent);
            playerView.setPlayButtonVisible(showingPlayButton);
            playerView.setBackButtonVisible(showingBackBtn);
            // With autoPlay false, nothing starts here and playback waits for a later
            // startPlayback.
            if (autoPlay) {
                player.start();
            }
            // These registrations happen on every setUp; release is the matching teardown.
            playerView.registerBrightnessObserver();
            NetworkStateManager.INSTANCE.register(this);
            // Checks the current network once right away, so a tip can show without waiting for
            // the next change callback.
            GprsVideoManager.INSTANCE.checkNetWorkChangeAndTryShowTips(NetworkStateManager.INSTANCE.isConnected(), NetworkStateManager.INSTANCE.getNetworkClass());
        }
    }

    public void enableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    public TxVodPlayerWrapper getVideoPlayer() {
        return player;
    }

    public void setUp(String url, boolean isLive, String title, String placeHolderImageUrl, boolean showingBackBtn, boolean showingPlayButton, boolean autoPlay, boolean loop, boolean autoStartOnce) {
        setUpWithOptions(url, isLive, title, placeHolderImageUrl, showingBackBtn, showingPlayButton, autoPlay, loop, autoStartOnce);
    }

    public void setUpWithOptions(String url, boolean isLive, String title, String placeHolderImageUrl, boolean showingBackBtn, boolean showingPlayButton, boolean autoPlay, boolean loop, boolean autoStartOnce) {
        // The seven-argument setUp runs first and clears the wrapper's auto-play flag, then loop
        // and autoStartOnce are applied on top. For example, autoPlay=false with
        // autoStartOnce=true starts nothing now but leaves the wrapper's auto-play flag true.
        setUp(url, isLive, title, placeHolderImageUrl, showingBackBtn, showingPlayButton, autoPlay);
        player.setLooping(loop);
        player.setAutoPlay(autoStartOnce);
    }

    public void setAudioTag(String audioTag) {
        this.audioTag = audioTag;
        // EventBus throws if an already-registered subscriber registers again, so later calls only
        // replace the tag.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onNetworkStateChanged(boolean connected, int type) {
        GprsVideoManager.INSTANCE.checkNetWorkChangeAndTryShowTips(connected, type);
    }

    /**
     * Forwards the flag to the wrapper's setAutoReleaseOnEnd; it does not itself enter or leave
     * fullscreen.
     */
    public void setFullScreen(boolean fullscreen) {
        if (player != null) {
            player.setAutoReleaseOnEnd(fullscreen);
        }
    }

    public void disableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public void takeSnapshot(TXLivePlayer.ITXSnapshotListener listener) {
        // A null listener or a missing player makes this a no-op, so no callback will fire.
        if (listener != null && player != null) {
            player.takeSnapshot(listener);
        }
    }
}
