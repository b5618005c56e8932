/*
 * A FrameLayout that plays a stream through a Tencent live player or on-demand player, drawn into
 * a TXCloudVideoView with a BaseVideoController overlay above it. Callers set the path, the live
 * flag and a controller, then call onStart, which registers the view with
 * TravelMediaPlayerManager, builds the video view and starts whichever player isLive selects.
 * Player events and control calls move the integer playState, and those moves are reported to
 * controller.onPlayerStateChanged; pause, resume, onStart and onNetworkRestored act only from
 * particular states. Full screen moves the inner container out of this view into a
 * FullScreenContentController or the activity content view and back, with orientationMode (17 or
 * 18) tracking which side holds it. An optional sensor listener drives those moves, and network
 * callbacks resume or restart playback and show tips.
 */
package com.bralera.yyn.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.CallbackUtils;
import com.bralera.yyn.video.base.AdapterPlaybackListener;
import com.bralera.yyn.video.base.BaseVideoController;
import com.bralera.yyn.video.base.FullScreenContentController;
import com.bralera.yyn.video.base.MediaPlayerControl;
import com.bralera.yyn.video.base.PlayerListener;
import com.bralera.yyn.video.manager.TravelMediaPlayerManager;
import com.bralera.yyn.video.util.VideoUtils;

import debug.log.ErrorLogger;

/**
 * Network callbacks arrive through NetworkStateListener only between startPlayback, which
 * registers this view, and release, which unregisters it.
 */
public class TravelMediaPlayer extends FrameLayout implements NetworkStateManager.NetworkStateListener, MediaPlayerControl {

    public TravelMediaPlayer(Context context) {
        this(context, null);
    }

    public TravelMediaPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is kept for building child views and for VideoUtils.getActivity lookups;
        // initView runs here so the container exists before setController is called.
        this.context = context;
        initView();
    }

    private Context context;
    /**
     * The single direct child of this view; it holds the video view at index 0 and the controller
     * above it, and it is the unit moved into and out of full screen.
     */
    private FrameLayout container;
    private BaseVideoController controller;
    /**
     * Used both as the player source and as the key under which VideoUtils stores the saved
     * playback position.
     */
    private String mediaPath;
    private TXCloudVideoView videoView;
    private AudioManager audioManager;
    private TXLivePlayer livePlayer;
    private TXVodPlayer vodPlayer;
    /**
     * Chooses which of the two players every control call (pause, resume, seek, mute, release)
     * acts on.
     */
    private boolean live = false;
    private boolean mute = false;
    private boolean resumeEnabled = true;
    /**
     * When this is 0 and resumeEnabled is true, the first prepared event falls back to the
     * position saved for mediaPath.
     */
    private long resumePosition;
    /**
     * Updated only from on-demand progress events, so it stays at its last value for live streams.
     */
    private int bufferPercentage = 0;
    private boolean hardwareDecode = true; // 是否启动硬件加速
    // 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 loading, 6 completed, -1 error
    private int playState = 0;
    // 17 portrait, 18 full screen
    private int orientationMode = 17;
    /**
     * The last orientation acted on by the sensor listener; comparing against it keeps repeated
     * readings in the same range from re-entering setOrientation.
     */
    private int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private OrientationEventListener orientationListener;
    // 0 rtmp, 1 flv, 3 hls
    private int streamType = 0;
    private PlayerListener playerListener;
    private FullScreenContentController fullScreenController;
    private AdapterPlaybackListener screenChangeListener;

    /**
     * The black background shows wherever the video does not cover the container; the audio
     * manager serves the volume methods.
     */
    private void initView() {
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(container, params);
    }

    /**
     * Swaps the overlay: the old controller is removed, the new one is reset and bound to this
     * player before being added over the video. If full screen is already held by the content
     * controller or reported by the screen-change listener, the mode is forced to 18 so the new
     * controller draws its full-screen layout at once.
     */
    public void setController(BaseVideoController controller) {
        container.removeView(this.controller);
        this.controller = controller;
        this.controller.reset();
        this.controller.setTravelMediaPlayer(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.addView(this.controller, params);
        if ((fullScreenController != null && fullScreenController.isFullScreenAttached())
                || (screenChangeListener != null && screenChangeListener.isFullScreen())) {
            orientationMode = 18;
            this.controller.onOrientationChanged(orientationMode);
        }
    }

    public void setFullScreenContentController(FullScreenContentController fullScreenContentController) {
        this.fullScreenController = fullScreenContentController;
    }

    public void setIMediaPlayerChangeScreenListener(AdapterPlaybackListener MediaPlayerChangeScreenListener) {
        this.screenChangeListener = MediaPlayerChangeScreenListener;
    }

    /**
     * A fresh TXCloudVideoView is made on each start and inserted at index 0 so it sits under the
     * controller overlay.
     */
    private void initVideoView() {
        container.removeView(videoView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        videoView = new TXCloudVideoView(context);
        container.addView(videoView, 0, params);
    }

    /**
     * The live player is reused across starts until release nulls it, but the view, render
     * settings and listener are set again each time. The URL is checked only after setup, and an
     * invalid one returns -1, which startPlayback treats as a failed start.
     */
    private int startLivePlay() {
        if (livePlayer == null) {
            livePlayer = new TXLivePlayer(context);
        }
        livePlayer.setPlayerView(videoView);
        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        livePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        livePlayer.setPlayListener(new ITXLivePlayListener() {

            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                // Same rule as the on-demand listener: the first PLAY_EVT_PLAY_BEGIN while preparing means
                // prepared and a later one means playing. Live playback has no resume seek.
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    // startPlayback sets playState to 1 before calling this, so only the first
                    // begin event after a start lands here.
                    if (playState == 1) {
                        playState = 2;
                    } else {
                        playState = 3;
                    }
                    controller.onPlayerStateChanged(playState);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END || event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    // On a live stream the end event is treated like a disconnect, giving the
                    // error state, which onNetworkRestored later restarts from.
                    playState = -1;
                    container.setKeepScreenOn(false);
                    controller.onPlayerStateChanged(playState);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                    playState = 5;
                    controller.onPlayerStateChanged(playState);
                } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                    playState = 3;
                    controller.onPlayerStateChanged(playState);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                // The formatted text is not used; only the summary below reaches the debug log.
                formatNetStatus(bundle);
                Log.d("TravelMediaPlayer", "Current status, CPU:" + bundle.getString("CPU_USAGE") +
                        ", RES:" + bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT") +
                        ", SPD:" + bundle.getInt("NET_SPEED") + "Kbps" +
                        ", FPS:" + bundle.getInt("VIDEO_FPS") +
                        ", ARA:" + bundle.getInt("AUDIO_BITRATE") + "Kbps" +
                        ", VRA:" + bundle.getInt("VIDEO_BITRATE") + "Kbps");
            }

            /**
             * 格式化码率信息
             */
            private String formatNetStatus(Bundle bundle) {
                String msg = String.format("%-14s %-14s %-12s\n%-8s %-8s %-8s %-8s\n%-14s %-14s\n%-14s %-14s",
                        "CPU:" + bundle.getString("CPU_USAGE"),
                        "RES:" + bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT"),
                        "SPD:" + bundle.getInt("NET_SPEED") + "Kbps",
                        "JIT:" + bundle.getInt("NET_JITTER"),
                        "FPS:" + bundle.getInt("VIDEO_FPS"),
                        "GOP:" + bundle.getInt("VIDEO_GOP") + "s",
                        "ARA:" + bundle.getInt("AUDIO_BITRATE") + "Kbps",
                        "QUE:" + bundle.getInt("CACHE_SIZE") + "|" + bundle.getInt("CODEC_CACHE")
                                + "," + bundle.getInt("VIDEO_CACHE_SIZE") + "," + bundle.getInt("V_DEC_CACHE_SIZE")
                                + "|" + bundle.getInt("AV_RECV_INTERVAL") + "," + bundle.getInt("AV_PLAY_INTERVAL") + "," + bundle.getFloat("AUDIO_PLAY_SPEED"),
                        "VRA:" + bundle.getInt("VIDEO_BITRATE") + "Kbps",
                        "SVR:" + bundle.getString("SERVER_IP"),
                        "AUDIO:" + bundle.getString("AUDIO_PLAY_INFO"));
                return msg;
            }

        });
        // With auto play on, startPlay both loads and plays, so the begin event follows without a
        // separate play call.
        livePlayer.setAutoPlay(true);
        livePlayer.enableHardwareDecode(hardwareDecode);
        if (!validateUrl(mediaPath)) {
            return -1;
        }
        return livePlayer.startPlay(mediaPath, streamType);
    }

    /**
     * Built the same way as the live path, but with no URL check, so any non-empty path is handed
     * to TXVodPlayer.startPlay.
     */
    private int startVodPlay() {
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(context);
        }
        vodPlayer.setPlayerView(videoView);
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        vodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
                // The first PLAY_EVT_PLAY_BEGIN after start moves preparing (1) to prepared (2) and runs
                // the one-time resume seek. Any later PLAY_EVT_PLAY_BEGIN means playback is running again, so it
                // moves to playing (3).
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    // Only here is a resume seek possible, because later begin events arrive with
                    // playState already past preparing.
                    if (playState == 1) {
                        playState = 2;
                        long position = resumePosition;
                        if (position == 0 && resumeEnabled) {
                            position = VideoUtils.getPlayPosition(mediaPath);
                        }
                        // The seek runs only for a position strictly inside the stream; for
                        // example a saved 120 against a duration of 90 is skipped, and a duration
                        // of 0 skips every position.
                        if (position > 0 && position < getDuration()) {
                            seekTo(position);
                        }
                    } else {
                        playState = 3;
                    }
                    controller.onPlayerStateChanged(playState);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    // 处理缓冲进度
                    int playableDuration = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
                    int duration = bundle.getInt("EVT_PLAY_DURATION");
                    // The playable time comes in milliseconds and the duration in seconds, so
                    // dividing by duration*10 gives a whole percent: 30000 ms playable of a 60 s
                    // stream is 30000 / 600 = 50. The duration check avoids division by zero
                    // before metadata arrives.
                    if (duration > 0) {
                        bufferPercentage = playableDuration / (duration * 10);
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    playState = 6;
                    container.setKeepScreenOn(false);
                    // Finishing the stream clears the saved position so the next open starts from
                    // the beginning.
                    VideoUtils.savePlayPosition(mediaPath, 0L);
                    controller.onPlayerStateChanged(playState);
                    if (playerListener != null) {
                        playerListener.onComplete();
                    }
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    playState = -1;
                    container.setKeepScreenOn(false);
                    controller.onPlayerStateChanged(playState);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                    playState = 5;
                    controller.onPlayerStateChanged(playState);
                } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                    playState = 3;
                    controller.onPlayerStateChanged(playState);
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle bundle) {
                formatNetStatus(bundle);
                Log.d("TravelMediaPlayer", player.toString() + " Current status CPU:" + bundle.getString("CPU_USAGE") +
                        ", RES:" + bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT") +
                        ", SPD:" + bundle.getInt("NET_SPEED") + "Kbps" +
                        ", FPS:" + bundle.getInt("VIDEO_FPS") +
                        ", ARA:" + bundle.getInt("AUDIO_BITRATE") + "Kbps" +
                        ", VRA:" + bundle.getInt("VIDEO_BITRATE") + "Kbps");
            }

            private String formatNetStatus(Bundle bundle) {
                String msg = String.format("%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-14s %-12s %-12s",
                        "CPU:" + bundle.getString("CPU_USAGE"),
                        "RES:" + bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT"),
                        "SPD:" + bundle.getInt("NET_SPEED") + "Kbps",

                        "JIT:" + bundle.getInt("NET_JITTER"),
                        "FPS:" + bundle.getInt("VIDEO_FPS"),
                        "ARA:" + bundle.getInt("AUDIO_BITRATE") + "Kbps",

                        "QUE:" + bundle.getInt("CACHE_SIZE") + "|" + bundle.getInt("CODEC_CACHE"),
                        "DRP:" + bundle.getInt("CODEC_DROP_CNT") + "|" + bundle.getInt("DROP_SIZE"),
                        "VRA:" + bundle.getInt("VIDEO_BITRATE") + "Kbps",

                        "SVR:" + bundle.getString("SERVER_IP"),
                        "AVRA:" + bundle.getInt("SET_VIDEO_BITRATE"),
                        "PLA:" + bundle.getInt("EVT_PLAYABLE_DURATION"));
                return msg;
            }

        });
        // Hardware decoding follows the hardwareDecode field, which is read once per start.
        vodPlayer.setAutoPlay(true);
        vodPlayer.enableHardwareDecode(hardwareDecode);
        return vodPlayer.startPlay(mediaPath);
    }

    public void setTravelMediaPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    /**
     * Other audio focus is dropped first, and the screen is kept on for the whole session until an
     * end, error or release clears it.
     */
    private void startPlayback() {
        TravelMediaPlayerManager.INSTANCE.removeAudioFocus();
        container.setKeepScreenOn(true);
        // playState must be 1 before the player starts, because the listeners read it to tell the
        // first begin event from later ones.
        playState = 1;
        controller.onPlayerStateChanged(playState);
        int state = -1;
        if (isLive())
            state = startLivePlay();
        else
            state = startVodPlay();
        // A negative code from either start call ends in the error state and onError; the view
        // still registers for network changes below so that a reconnect can restart it from -1.
        if (state < 0)
        {
            ErrorLogger.tag("TravelMediaPlayer").error("start media player error code= %d",
                    state);
            playState = -1;
            container.setKeepScreenOn(false);
            controller.onPlayerStateChanged(playState);
            if (playerListener != null)
                playerListener.onError();
        }
        NetworkStateManager.INSTANCE.register(this);
    }

    private boolean validateUrl(String url) {
        // Rejects empty paths and any scheme other than http, https, rtmp or a leading slash,
        // showing the same toast used below.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("rtmp://") || url.startsWith("/"))) {
            Toast.makeText(TravelApplication.getInstance(), "播放地址不合法，直播目前仅支持rtmp,flv,hls播放方式!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // rtmp maps to type 0; http or https URLs containing .flv map to 1 and those containing
        // .m3u8 to 3, with .flv checked first.
        if (url.startsWith("rtmp://")) {
            streamType = 0;
        } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) {
            streamType = 1;
        } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".m3u8")) {
            streamType = 3;
        } else {
            Toast.makeText(TravelApplication.getInstance(), "播放地址不合法，直播目前仅支持rtmp,flv,hls播放方式!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Only builds the listener; enableOrientationListener must be called afterwards for any
     * readings to arrive, and calling this again replaces the old listener without disabling it.
     */
    public void initOrientationListener() {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int it) {
                try {
                    // When the system auto-rotate setting is off the reading is ignored; if the
                    // setting cannot be read the error is reported and the reading is still
                    // processed.
                    if (Settings.System.getInt(TravelApplication.getInstance().getApplicationContext().getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION) == 0) {
                        return;
                    }
                } catch (Settings.SettingNotFoundException e) {
                    ErrorLogger.report(e);
                }
                // 约0度为竖屏，约270度为横屏，约90度为反向横屏
                if (isPlaying() || isPaused()) {
                    // Readings between the ranges (31 to 59, 121 to 239, 301 to 329) change
                    // nothing, which stops flicker near the boundaries; the unknown value -1 from
                    // a flat device also fails every range.
                    if ((it >= 0) && (it <= 30) || (it >= 330)) {
                        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT != requestedOrientation) {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    } else if (((it >= 240) && (it <= 300))) {
                        if (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE != requestedOrientation) {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    } else if (((it >= 60) && (it <= 120))) {
                        if (ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE != requestedOrientation) {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        }
                    }
                }
            }
        };
    }

    public void enableOrientationListener() {
        if (orientationListener != null)
            orientationListener.enable();
    }

    public void disableOrientationListener() {
        if (orientationListener != null)
            orientationListener.disable();
    }

    /**
     * Acts only on a real change of layout: portrait exits full screen only when full, and either
     * landscape enters only from portrait. Normal landscape passes true and reverse passes false,
     * and enterFullScreen turns that into the matching activity orientation.
     */
    private void setOrientation(int orientation) {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (!isPortrait()) {
                exitFullScreen();
            }
        } else {
            if (isPortrait()) {
                boolean isReverse = orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                enterFullScreen(!isReverse);
            }
        }
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isLive() {
        return live;
    }

    /**
     * Runs only from idle, so a second call during playback does nothing; release sets the state
     * back to idle, which lets the same view start again.
     */
    @Override
    public void onStart() {
        if (playState == 0) {
            TravelMediaPlayerManager.INSTANCE.setCurrentMediaPlayer(this);
            initVideoView();
            startPlayback();
            if (playerListener != null)
                playerListener.onPlay();
        }
    }

    @Override
    public void resume() {
        // Only a paused player resumes; the state goes straight to playing without waiting for a
        // player event.
        if (playState == 4) {
            if (isLive()) {
                if (livePlayer != null)
                    livePlayer.resume();
            } else {
                if (vodPlayer != null)
                    vodPlayer.resume();
            }
            playState = 3;
            controller.onPlayerStateChanged(playState);
            if (playerListener != null)
                playerListener.onPlay();
        }
    }

    @Override
    public void onNetworkRestored() {
        // A pause is lifted the same way resume does it, while a completed or errored session
        // starts over through startPlayback, which makes a new video view with the current player
        // reused.
        if (playState == 4) {
            if (playerListener != null)
                playerListener.onPlay();
            if (isLive()) {
                if (livePlayer != null)
                    livePlayer.resume();
            } else {
                if (vodPlayer != null)
                    vodPlayer.resume();
            }
            playState = 3;
            controller.onPlayerStateChanged(playState);
        } else if (playState == 6 || playState == -1) {
            startPlayback();
        }
    }

    @Override
    public void pause() {
        // Only the playing state can pause; loading or preparing calls are ignored.
        if (playState == 3) {
            if (isLive()) {
                if (livePlayer != null)
                    livePlayer.pause();
            } else {
                if (vodPlayer != null)
                    vodPlayer.pause();
            }
            playState = 4;
            controller.onPlayerStateChanged(playState);
            if (playerListener != null)
                playerListener.onPause();
        }
    }

    @Override
    public void seekTo(long pos) {
        // 直播不支持该功能
        if (!isLive()) {
            if (vodPlayer != null)
                vodPlayer.seek(pos);
        }
    }

    /**
     * Returns the view to idle and drops the player picked by isLive so the next start builds a
     * new one, then destroys the video view and stops network callbacks. The controller is not
     * told of the idle state here.
     */
    public void release() {
        playState = 0;
        container.setKeepScreenOn(false);
        if (isLive()) {
            if (livePlayer != null) {
                livePlayer.stopPlay(true);
                livePlayer = null;
            }
        } else {
            if (vodPlayer != null) {
                vodPlayer.stopPlay(true);
                vodPlayer = null;
            }
        }
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        NetworkStateManager.INSTANCE.unRegister(this);
    }

    /**
     * Order matters: the position is read from the player before release drops it. A session that
     * is playing, loading or paused keeps its place, and a completed one is reset to 0.
     */
    public void onClose() {
        // 保存当前播放位置
        if (!isLive()) {
            if (isPlaying() || isLoading() || isPaused()) {
                VideoUtils.savePlayPosition(mediaPath, getCurrentPosition());
            } else if (isCompleted()) {
                VideoUtils.savePlayPosition(mediaPath, 0L);
            }
        }
        // Full screen is left here only when this view owns it; when the content controller holds
        // the container, both the layout and the mode 18 are kept.
        if (isFullScreen()) {
            if (fullScreenController == null || !fullScreenController.isFullScreenAttached())  // 没被接管
                exitFullScreen();
        }
        if (fullScreenController == null || !fullScreenController.isFullScreenAttached()) {
            orientationMode = 17;
        }
        release();
        if (controller != null)
            controller.reset();
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setMute(boolean isMute) {
        // The flag is stored even with no player, but it is only applied to an existing player and
        // is not passed to one created later.
        mute = isMute;
        if (isLive()) {
            if (livePlayer != null)
                livePlayer.setMute(isMute);
        } else {
            if (vodPlayer != null)
                vodPlayer.setMute(isMute);
        }
    }

    @Override
    public void setVolume(int vol) {
        if (audioManager != null) {
            // Flag 0 changes the music stream volume without showing the system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
        }
    }

    @Override
    public int getMaxVolume() {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @Override
    public int getVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @Override
    public boolean isIdle() {
        return playState == 0;
    }

    @Override
    public boolean isPreparing() {
        return playState == 1;
    }

    @Override
    public boolean isPrepared() {
        return playState == 2;
    }

    @Override
    public boolean isLoading() {
        return playState == 5;
    }

    @Override
    public boolean isPlaying() {
        return playState == 3;
    }

    @Override
    public boolean isPaused() {
        return playState == 4;
    }

    @Override
    public boolean isError() {
        return playState == -1;
    }

    @Override
    public boolean isCompleted() {
        return playState == 6;
    }

    @Override
    public boolean isFullScreen() {
        return orientationMode == 18;
    }

    @Override
    public boolean isPortrait() {
        return orientationMode == 17;
    }

    /**
     * Returns at once when already full screen or no activity can be found. Listeners hear about
     * the change before the container moves and onScreenChanged after it; any throwable is
     * reported and swallowed, leaving orientationMode unchanged if it fails before the assignment.
     */
    @Override
    public void enterFullScreen(boolean isPort) {
        try {
            if (orientationMode == 18) {
                return;
            }

            if (context == null) {
                return;
            }
            Activity activity = VideoUtils.getActivity(context);
            if (activity == null) {
                return;
            }
            if (screenChangeListener != null)
                screenChangeListener.onBeforeScreenChange(true);
            if (playerListener != null)
                playerListener.onFullScreenChanged(true);

            VideoUtils.enterFullScreen(context);

            // A true argument selects normal landscape and false selects reverse landscape.
            if (isPort) {
                VideoUtils.getActivity(context).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                VideoUtils.getActivity(context).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }

            ViewGroup content;
            // The container must leave this view before it can be attached to a new parent.
            removeView(container);

            if (fullScreenController != null)
                fullScreenController.attachFullScreenView(container);
            else {
                content = VideoUtils.getActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                content.addView(container, params);
            }

            orientationMode = 18;
            controller.onOrientationChanged(orientationMode);
            if (screenChangeListener != null)
                screenChangeListener.onScreenChanged(true);
        } catch (Throwable t) {
            ErrorLogger.report(t);
        }
    }

    /**
     * Returns true only when the container was actually moved back from full screen; it is false
     * when already in portrait, when no activity is found or when an exception was reported.
     */
    @Override
    public boolean exitFullScreen() {
        try {
            if (orientationMode == 18) {
                if (context == null) {
                    return false;
                }
                Activity activity = VideoUtils.getActivity(context);
                if (activity == null) {
                    return false;
                }
                if (screenChangeListener != null)
                    screenChangeListener.onBeforeScreenChange(false);
                if (playerListener != null)
                    playerListener.onFullScreenChanged(false);

                VideoUtils.exitFullScreen(context);

                VideoUtils.getActivity(context).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ViewGroup content;

                if (fullScreenController != null)
                    fullScreenController.detachFullScreenView(container);
                else {
                    content = VideoUtils.getActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
                    content.removeView(container);
                }

                // The container is added back to this view as its only child, restoring the layout
                // made in initView.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(container, params);

                orientationMode = 17;
                controller.onOrientationChanged(orientationMode);
                if (screenChangeListener != null)
                    screenChangeListener.onScreenChanged(false);
                return true;
            }
        } catch (Throwable t) {
            ErrorLogger.report(t);
        }
        return false;
    }

    @Override
    public long getDuration() {
        // Live streams and a missing player both report 0, which also disables the resume seek in
        // the on-demand listener.
        if (isLive())
            return 0;
        else
            return vodPlayer != null ? (long) vodPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (isLive())
            return 0;
        else
            return vodPlayer != null ? (long)vodPlayer.getCurrentPlaybackTime() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    /**
     * When connected, the result from CallbackUtils.request arrives later; its own boolean shadows
     * the outer connected flag and sets the controller's icon visibility. The long tip appears
     * when that result is false and status is non-zero.
     */
    @Override
    public void onNetworkChanged(final boolean connected, final int status) {
        if (connected) {
            CallbackUtils.request(new CallbackUtils.Callback() {
                @Override
                public void onResult(boolean connected) {
                    if (controller != null && controller instanceof TravelMediaPlayerController) {
                        ((TravelMediaPlayerController) controller).setKingCardIvVisibility(connected);
                    }
                    if (!connected && status != 0) {
                        TipsToast.INSTANCE.showTips(context.getResources().getString(R.string.video_net_status_msg), Toast.LENGTH_LONG);
                    }
                }
            });
        } else {
            // Losing the connection only shows a tip; pausing or restarting playback is left to
            // the player events and onNetworkRestored.
            TipsToast.INSTANCE.show(context.getResources().getString(R.string.video_net_tips));
        }
    }

}
