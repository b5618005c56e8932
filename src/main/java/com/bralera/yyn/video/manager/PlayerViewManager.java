/*
 * Couples one MediaPlayerView with a VodPlayerController that it creates, and decides when a clip
 * starts by itself, when the view goes fullscreen, and how the video reacts to network loss and to
 * another audio player. The constructor wires the controller and the view to each other and builds
 * an orientation listener that starts disabled. playVideo releases any previous clip, configures
 * the view, may start playback, and registers for brightness and network callbacks, which destroy
 * undoes. bindAudioTag subscribes to EventBus so that FlaggedText events carrying the same tag can
 * mute or restore the video's sound.
 */
package com.bralera.yyn.video.manager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.tencent.rtmp.TXLivePlayer;
import com.bralera.yyn.R;
import com.bralera.yyn.event.FlaggedText;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.KingCardManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import debug.log.ErrorLogger;

public class PlayerViewManager implements NetworkStateManager.NetworkStateObserver {

    private MediaPlayerView playerView;
    private VodPlayerController player;
    private OrientationEventListener orientationListener;
    /**
     * Last orientation the listener applied; it is compared before each switch so exitFullScreen
     * or enterFullScreen runs once per change instead of on every sensor callback.
     */
    private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private String playerTag = "";
    /**
     * Read once at construction from the "video_auto" preference, with a default of 0; in
     * shouldAutoPlay only the value 1 forces auto-play on its own.
     */
    private int autoPlaySetting;

    public PlayerViewManager(Context context, MediaPlayerView playerView) {
        // With a null argument the object stays empty, leaving player and playerView null, so the
        // public methods that use them check for null first.
        if (context == null || playerView == null) {
            return;
        }
        this.playerView = playerView;
        player = new VodPlayerController(context);
        this.player.setPlayerHost(this.playerView);
        this.playerView.setMediaPlayer(this.player);
        autoPlaySetting = PrefsUtil.getInt("sp_common_system", "video_auto", 0);
        // The listener is created and then disabled at once, so rotation reaches the view only
        // after enableOrientationListener is called.
        setupOrientationListener();
        disableOrientationListener();
        KingCardManager.INSTANCE.checkKingCard();
    }

    public void playVideo(String url, boolean isLive, String title,
                          String coverImage, boolean backVisibility, boolean playVisibility,
                          boolean autoPlay) {
        if (playerView == null) {
            return;
        }
        // Releasing before setLiveMode and setUrl means the outgoing clip's position is saved
        // under its own URL and live flag, not under the new clip's.
        player.release();
        player.setLiveMode(isLive);
        player.setUrl(url);
        playerView.hide();
        playerView.setTitle(title);
        playerView.setIsLive(isLive);
        playerView.showDefaultBackground(coverImage, R.color.transparent);
        playerView.setPlayButtonVisible(playVisibility);
        playerView.setBackButtonVisible(backVisibility);
        playerView.autoPlayIfKingCard();
        // Starting needs both the caller's autoPlay and the preference or network rule; otherwise
        // the clip stays idle until start is called.
        if (shouldAutoPlay() && autoPlay) {
            player.start();
        }
        playerView.registerBrightnessObserver();
        NetworkStateManager.INSTANCE.register(this);
    }

    public void bindAudioTag(String tag) {
        playerTag = tag;
        // The guard keeps repeated calls with new tags from registering the same object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkStateChanged(boolean connected, int networkType) {
        if (!connected) {
            TipsToast.INSTANCE.show(R.string.video_net_tips);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAudioPlayerChanged(FlaggedText event) {
        if (event == null ||
                playerView == null || player == null || event.text == null) {
            return;
        }
        // Events for other tags are ignored, so several managers can share the bus.
        if (!event.text.equals(playerTag)) {
            return;
        }
        // flag true sets pauseReason 1001 and mutes the player; that value lets the controller
        // survive the audio focus loss that follows. flag false restores sound only while the
        // video is still playing and the view itself is not muted.
        if (event.flag) {
            player.setPauseReason(1001);
            player.setMuted(true);
            playerView.setIsMediaPlayerAudio(false);
            playerView.unmute();
        } else if (player.isPlaying() && !playerView.isMuted()) {
            player.setPauseReason(0);
            player.setMuted(false);
            playerView.setIsMediaPlayerAudio(true);
            playerView.unmute();
        }
    }

    public void setReleaseOnEnd(boolean releaseOnEnd) {
        if (player != null) {
            player.setReleaseOnEnd(releaseOnEnd);
        }
    }

    public void setAutoRelease(boolean autoRelease) {
        if (player != null) {
            player.setAutoRelease(autoRelease);
        }
    }

    public void setMuted(boolean muted) {
        if (player != null) {
            player.setMuted(muted);
        }
    }

    /**
     * True when any one of these holds: the setting is 1, the network is Wi-Fi, the king card
     * check passed, or the view's isGprsAutoPlayAllowed returns true.
     */
    public boolean shouldAutoPlay() {
        return autoPlaySetting == 1 ||
                NetworkStateManager.INSTANCE.isWifi() ||
                KingCardManager.INSTANCE.isKingCard() ||
                (playerView != null && playerView.isGprsAutoPlayAllowed());
    }

    public void enableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    public void disableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    private void setupOrientationListener() {
        orientationListener = new OrientationEventListener(TravelApplication.getInstance()) {
            @Override
            public void onOrientationChanged(int rotation) {
                try {
                    // -1 is OrientationEventListener's unknown orientation; nothing changes unless
                    // the system auto-rotate setting reads 1.
                    if (rotation == -1 || player == null ||
                            playerView == null ||
                            Settings.System.getInt(TravelApplication.getInstance().getContentResolver(),
                                    Settings.System.ACCELEROMETER_ROTATION) != 1) {
                        return;
                    }
                    // getBufferPercent returns the controller's play state code, so this check
                    // reads the state, not buffering.
                    int bufferStatus = player.getBufferPercent();
                    // only while paused (3) or playing (2)
                    if (bufferStatus != 3 && bufferStatus != 2) {
                        return;
                    }
                    // The bands leave gaps (31–59, 121–239, 301–329) where the current mode is
                    // kept, so small wobbles near a border do not flip it; e.g. 270 enters
                    // LANDSCAPE, 90 enters REVERSE_LANDSCAPE and 10 exits fullscreen.
                    if ((rotation >= 0 && rotation <= 30) || (rotation >= 330)) {
                        if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            playerView.exitFullScreen();
                        }
                    } else if ((rotation >= 240) && (rotation <= 300)) {
                        if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            playerView.enterFullScreen(screenOrientation);
                        }
                    } else if ((rotation >= 60) && (rotation <= 120)) {
                        if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            playerView.enterFullScreen(screenOrientation);
                        }
                    }
                } catch (Settings.SettingNotFoundException e) {
                    // Reached when the auto-rotate setting cannot be read; the error is logged and
                    // this callback makes no change.
                    ErrorLogger.error(e);
                }
            }
        };
    }

    public void snapshot(TXLivePlayer.ITXSnapshotListener listener) {
        if (listener != null && player != null) {
            player.snapshot(listener);
        }
    }

    /**
     * Pauses the video, because the controller's stop pauses a stream that is playing.
     */
    public void pause() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Resumes the video, because the controller's pause continues a stream that is in the paused
     * state 3.
     */
    public void resume() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * exitFullScreen is called only in landscape, so this both leaves fullscreen and reports
     * whether that happened.
     */
    public boolean isPlayingFullScreen() {
        return playerView != null && playerView.isLandscape() && playerView.exitFullScreen();
    }

    /**
     * EventBus registration from bindAudioTag is not undone here; unregisterEvents must be called
     * for that.
     */
    public void destroy() {
        if (player != null) {
            player.release();
        }
        if (playerView != null) {
            playerView.unregisterBrightnessObserver();
        }
        NetworkStateManager.INSTANCE.unRegister(this);
    }

    public VodPlayerController getPlayer() {
        return player;
    }
}
