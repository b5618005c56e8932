package com.bralera.yyn.viedoplayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.bralera.yyn.viedoplayer.core.MediaPlayerController;
import com.bralera.yyn.viedoplayer.i.PlayIdleListener;
import com.bralera.yyn.viedoplayer.i.PlayPositionListener;
import com.bralera.yyn.viedoplayer.i.PlayerControl;
import com.bralera.yyn.viedoplayer.i.PlayerLifecycle;
import com.bralera.yyn.viedoplayer.i.PlayerUiCallback;
import com.bralera.yyn.video.listener.ScreenChangeListener;
import com.bralera.yyn.viedoplayer.util.ContextHelper;
import com.bralera.yyn.viedoplayer.util.VideoLayoutAdjuster;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TyMediaPlayer extends FrameLayout implements PlayerControl, ITXVodPlayListener,
        PlayerLifecycle, LifecycleObserver {

    /**
     * Action names for the local broadcasts. notifyPlayState sends NOT_PLAY for every state other
     * than 1, 2 and 4, and PLAYING for those three; startCurrentPlayback also sends PLAYING after
     * each startPlay, whatever its result.
     */
    private static final String BROADCAST_NOT_PLAY = "TY_MEDIAPLAYER_NOT_PLAY";
    private static final String BROADCAST_PLAYING = "TY_MEDIAPLAYER_PLAYING";
    /**
     * Markers kept in lossFocusSourceId: SWITCH before internal switches, CURRENT before starting
     * the current source or guide audio. While either is set, the next AUDIOFOCUS_LOSS is absorbed
     * by resetting the marker to 0 instead of releasing the player.
     */
    private static final int SOURCE_ID_CURRENT = 1001;
    private static final int SOURCE_ID_SWITCH = 1002;
    /**
     * Connect timeout in seconds. The preloaded player always gets it; the main player's config
     * gets it only if playlist mode holds when that config is first built.
     */
    private static final int TIMEOUT_SECONDS = 7;

    /**
     * portraitMode defaults to 0 and landscapeMode to 1. screenMode holds one of them, and
     * isFullScreen compares it to landscapeMode. Both are static and not final, so writing either
     * changes it for every instance.
     */
    public static int portraitMode;
    public static int landscapeMode = 1;
    private boolean isLive = false;
    /**
     * Both percentages are updated only by PLAY_EVT_PLAY_PROGRESS in handlePlayEventNormal, and
     * only while playState is 2 outside live mode.
     */
    private int bufferPercentage = 0;
    private int progressPercentage = 0;
    /**
     * Cleared by beginPlayback. Until it is set, PLAY_EVT_PLAY_BEGIN does not apply the mute state
     * and snapshot only shows a toast.
     */
    private boolean isReady = false;// 第一帧是否已经渲染
    /**
     * Values from the last progress event; seekTo also sets currentPosition at once. The getters
     * hide both in live mode by returning 0.
     */
    private long currentPosition = 0, duration = 0;
    // 0:空闲 1:准备 2:播放 3:暂停 4:加载 6:结束 7:已预备未绑定画面 -1:出错
    private int playState = 0;
    private AudioManager audioManager;
    private Activity activity;
    private TXVodPlayer vodPlayer;
    private Context context;
    /**
     * Holds SOURCE_ID_CURRENT, SOURCE_ID_SWITCH or 0; audioFocusListener consumes it on a
     * permanent loss.
     */
    private int lossFocusSourceId = 0;
    /**
     * Set on a transient focus loss so that a later AUDIOFOCUS_GAIN resumes playback; a permanent
     * loss clears it.
     */
    private boolean audioFocusLost = false;
    /**
     * Overwritten in initView from the current orientation, then switched by setDisplayMode and
     * isInitialized.
     */
    private int screenMode = portraitMode;
    /**
     * Source list for live playlist mode. setPlayUrls stores the caller's list itself, so entries
     * removed here on failure also vanish from that list. With one entry left, isLiveWithPlaylist
     * turns false.
     */
    private List<String> playUrls = new ArrayList<>();
    /**
     * The URL the main player starts. It may be missing from playUrls after that URL was removed,
     * which nextPlayUrl treats as index -1.
     */
    private String currentUrl;
    /**
     * This listener drives the preloaded player. PLAY_EVT_RCV_FIRST_I_FRAME pauses it so it holds the stream
     * silently. PLAY_EVT_PLAY_BEGIN, which arrives after swapToCloudView resumes it, completes the swap.
     * The three error codes drop the player, remove its URL from the list and preload the next
     * one. If fewer than two URLs remain, preloading stops and polling is cancelled.
     */
    private ITXVodPlayListener secondaryVodListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            switch (event) {
                case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                    // The flag lets the next poll tick, or an end or error event on the main
                    // player, call swapToCloudView.
                    secondaryReady = true;
                    secondaryPlayer.pause();
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                    logMessage("swopVodPlayerToBindCloudView cast time : "
                            + (System.currentTimeMillis() - secondaryStartTime) + " ms");
                    secondaryReady = true;
                    switchToSecondaryPlayer();
                    break;
                case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                case TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND:
                case TXLiveConstants.PLAY_ERR_HLS_KEY:
                    secondaryReady = false;
                    logMessage("开启secondaryPlayer的预加载 secondaryTXVodPlayerListener: PLAY_ERR_NET_DISCONNECT|PLAY_ERR_FILE_NOT_FOUND|" +
                            "PLAY_ERR_HLS_KEY 失败");
                    // The listener is detached first so the stopped player reports nothing more;
                    // with secondaryPlayer null, preloadSecondaryPlayer builds a fresh one.
                    secondaryPlayer.setVodListener(null);
                    secondaryPlayer.stopPlay(true);
                    secondaryPlayer = null;
                    // Only the first entry equal to secondaryUrl is removed.
                    removeSecondaryUrl();
                    preloadSecondaryPlayer();

                    break;
                default:
                    break;
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle bundle) {

        }
    };
    /**
     * Player for the guide audio. It is rebuilt after each successful start while hasGuide is
     * true, and released by resetGuide.
     */
    private AudioPlayer2 audioPlayer;
    /**
     * Set only by configureSource in live mode when either guide URL is non-empty. It mutes the
     * video at start and routes setMute and setVolume to the guide player.
     */
    private boolean hasGuideAudio = false;
    /**
     * Mute state that PLAY_EVT_PLAY_BEGIN applies to the main player once the first frame is in;
     * startCurrentPlayback sets it to hasGuide().
     */
    private boolean muted = false;
    /**
     * Guide request: -1 unset, 1 play guide audio, 2 play background music, 0 resume.
     * updateGuidePlayback acts on it and then sets it to 0, so a later call resumes what was
     * playing.
     */
    private int manualPlayGuide = -1;
    private ScreenChangeListener screenChangedListener;
    private PlayPositionListener positionChangeListener;
    /**
     * Applied to the main player only by configureSource, and only outside live mode; the idle
     * fallback forces it to true.
     */
    private boolean loop = false;// 是否循环播放
    private PlayIdleListener playerIdleListener;
    /**
     * Muted, non-autoplay player that loads the next URL in playlist mode; it becomes vodPlayer in
     * switchToSecondaryPlayer.
     */
    private TXVodPlayer secondaryPlayer;
    /**
     * URL the preloaded player holds; it becomes currentUrl when the swap completes.
     */
    private String secondaryUrl;

    /**
     * Callback for the music stream focus that is requested on each first video frame.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    audioFocusLost = false;
                    // Either marker absorbs exactly one permanent loss and is reset; only an
                    // unmarked loss can reach the release below.
                    if (lossFocusSourceId == SOURCE_ID_CURRENT) {
                        lossFocusSourceId = 0;
                    } else if (lossFocusSourceId == SOURCE_ID_SWITCH) {
                        lossFocusSourceId = 0;
                    } else if (appInBackground && playState != 3) {
                        // 处于后台且未暂停时释放资源
                        release();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 暂停播放
                    audioFocusLost = true;
                    pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // 短暂降低音量，继续播放
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Resumes only after a transient loss and only in the foreground;
                    // pauseWhenPlaying further needs playState 3 and no manual pause.
                    if (!appInBackground && audioFocusLost) {
                        pauseWhenPlaying();
                    }
                    break;
            }
        }
    };

    /**
     * UI on top of the video. beginPlayback returns without it, and stopIdlePlayback,
     * setDisplayMode, isInitialized and guide playback use it directly.
     */
    private MediaPlayerController controller;
    /**
     * Set by setLifecycleOwner; this view observes its pause, stop, resume and destroy events.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Together with isLive and isSlowLive, makes a normal-mode play end release the whole player
     * instead of entering state 6.
     */
    private boolean isNight = false;
    private boolean isSlowLive = false;
    /**
     * Built once by getTXVodPlayConfig and reused by every later setupVodPlayer call.
     */
    private TXVodPlayConfig vodPlayConfig;
    /**
     * Black inner layout holding the render views and the controller. Fullscreen moves this
     * layout, not this view, into the activity's content view.
     */
    private FrameLayout container;
    /**
     * Current render view, kept at index 0 of container. During a swap a second view sits below it
     * until the fade ends.
     */
    private TXCloudVideoView cloudVideoView;
    /**
     * 播放源轮训定时器
     */
    private Timer pollTimer;
    /**
     * 播放源轮训任务
     */
    private TimerTask pollTask;
    /**
     * 引导音频文件地址
     */
    private String guideAudioUrl;
    /**
     * 引导音频素材视频地址
     */
    private String guideVideoUrl;
    /**
     * 直播空闲播放地址
     */
    private String idlePlayUrl;
    /**
     * 是否自动切换播放源
     */
    private boolean autoSwitch = true;
    /**
     * 手动静音
     */
    private boolean manualMute = false;
    /**
     * 应用实例是否位于后台
     */
    private boolean appInBackground = false;
    /**
     * 播放源轮训是否处于活动状态
     */
    private volatile boolean pollingActive = false;
    /**
     * 直播是否已经准备就绪
     */
    private boolean liveReady = false;
    /**
     * 预加载是否已经准备就绪
     */
    private volatile boolean secondaryReady = false;
    /**
     * 播放源是否结束
     */
    private boolean playlistEnded = false;
    /**
     * 手动暂停
     */
    private boolean manualPause = false;

    /**
     * All three constructors end in initView, which builds the container, reads the orientation
     * and gets the AudioManager.
     */
    public TyMediaPlayer(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TyMediaPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TyMediaPlayer(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 放弃音频焦点
     */
    private void abandonAudioFocus() {
        // Gives up the focus that was requested with the same listener object; without an
        // AudioManager nothing happens.
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * List.remove changes playUrls in place, so setPlayUrls must have received a modifiable list.
     */
    private void removeSecondaryUrl() {
        playUrls.remove(secondaryUrl);
        logMessage("预加载资源有问题进行移除 : " + secondaryUrl);
    }

    /**
     * Requests permanent focus on the music stream. The result is ignored, so playback goes on
     * even if the request is denied.
     */
    private void requestAudioFocus() {
        if (audioManager != null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * 终止播放
     */
    @Override
    protected void finalize() throws Throwable {
        // Runs release when the view is garbage collected; any exception from it is printed and
        // swallowed.
        super.finalize();
        try {
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得缓存百分比
     */
    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    /**
     * 获取当前播放时间
     */
    @Override
    public long getCurrentPosition() {
        // Live streams report 0, as getDuration does.
        return isLive ? 0 : currentPosition;
    }

    @Override
    public long getDuration() {
        return isLive ? 0 : duration;
    }

    @Override
    public int getMaxVolume() {
        // Maximum index of the music stream, or 0 without an AudioManager.
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public int getPlayState() {
        // Codes as listed above the playState field.
        return playState;
    }

    @Override
    public int getProgressPercentage() {
        return progressPercentage;
    }

    /**
     * 获得音量
     */
    @Override
    public int getVolume() {
        // Reads the system music stream volume, not a level held by the player.
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    /**
     * 是否处于播放状态
     */
    @Override
    public boolean isPlaying() {
        // Reads the player itself rather than playState; false when no player exists.
        return vodPlayer != null && vodPlayer.isPlaying();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The observer is removed here because release sets lifecycleOwner to null and could no
        // longer reach it.
        appInBackground = true;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        release();
    }

    /**
     * Pause and stop both mark the app as in the background and pause; pause also cancels polling.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // 进入后台
        appInBackground = true;
        pause();
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Live routing depends on liveReady, which configureSource sets only when a live URL was
        // given. An idle URL played without one goes to the normal handler.
        if (vodPlayer == null) {
            return;
        }
        if (isLive && liveReady) {
            handlePlayEventLive(player, event, param);
        } else {
            handlePlayEventNormal(player, event, param);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {
    }

    @Override
    public void onResume2() {
        if (controller != null) {
            controller.hideLoading();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // 进入前台
        appInBackground = false;
        pauseWhenPlaying();
    }

    @Override
    public void onDestroy2() {
        if (controller != null) {
            controller.showLoading();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // 进入后台
        appInBackground = true;
        pause();
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        // Polling stops first so that a pending tick cannot swap or restart a source while paused.
        cancelPolling();
        if (vodPlayer != null && (vodPlayer.isPlaying() || playState == 1
                || playState == 2 || playState == 4)) {
            vodPlayer.pause();
            //这个函数有可能处于loading或其他正在播放中的状态，暂停是有效的
            playState = 3;
            notifyPlayState(playState);
        }
        // In live mode, guide audio and the view animation are stopped even when no pause happened
        // above.
        stopGuideAndAnimation();
    }

    /**
     * 释放更改引用对象
     */
    @Override
    public void release() {
        screenChangedListener = null;
        positionChangeListener = null;
        playerIdleListener = null;
        cancelPolling();
        abandonAudioFocus();
        resetGuide();
        playState = 0;
        // Fullscreen is left while context and activity still exist, because isInitialized needs
        // isActivityAlive to be true.
        if (isFullScreen()) {
            isInitialized();
        }
        if (vodPlayer != null) {
            vodPlayer.setVodListener(null);
            vodPlayer.stopPlay(true);
            vodPlayer = null;
        }
        if (secondaryPlayer != null) {
            secondaryPlayer.setVodListener(null);
            secondaryVodListener = null;
            secondaryPlayer.stopPlay(true);
            secondaryPlayer = null;
        }
        // The render view is detached from container before the SDK view is stopped and destroyed.
        if (cloudVideoView != null) {
            container.removeView(cloudVideoView);
            cloudVideoView.stop(true);
            cloudVideoView.removeVideoView();
            cloudVideoView.onDestroy();
            cloudVideoView = null;
        }
        if (controller != null) {
            container.removeView(controller);
            controller.resetUi();
            controller = null;
        }
        // After this, context is null, so start, notifyPlayState and isActivityAlive do nothing
        // and the view cannot be started again.
        ContextHelper.INSTANCE.releaseScreenOn(context);
        context = null;
        activity = null;
        lifecycleOwner = null;
        Runtime.getRuntime().gc();
    }

    @Override
    public void seekTo(long pos) {
        // Ignored without a player and in live mode; otherwise currentPosition moves at once,
        // before any progress event confirms it.
        if (vodPlayer == null) {
            return;
        }
        if (!isLive) {
            currentPosition = pos;
            vodPlayer.seek(pos);
        }
    }

    /**
     * 设置自动模式
     */
    public void setAutoSwitch(boolean auto) {
        this.autoSwitch = auto;
        // Applies at once: on, it preloads and starts polling; off, it cancels polling. Both need
        // a player created by an earlier start.
        refreshPlayback();
    }

    public void setController(@NonNull MediaPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        // The controller is taken out of any parent and added above the render view, which
        // ensureCloudView puts at index 0.
        if (controller.getParent() != null) {
            ((ViewGroup) controller.getParent()).removeView(controller);
        }
        this.controller = controller;
        this.controller.setMediaPlayer(this);
        this.controller.resetUi();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.addView(this.controller, params);
    }

    public void setIdlePlayUrl(@Nullable String idlePlayUrl) {
        this.idlePlayUrl = idlePlayUrl;
    }

    public void setIsLive(boolean isLive) {
        // Must be set before the first start, since the cached play config and configureSource
        // read it then.
        this.isLive = isLive;
    }

    public void setIsNight(boolean mIsNight) {
        this.isNight = mIsNight;
    }

    public void setIsSlowLive(boolean mIsSlowLive) {
        this.isSlowLive = mIsSlowLive;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // owner must not be null; a previous owner stops being observed first.
        if (this.lifecycleOwner != null) {
            this.lifecycleOwner.getLifecycle().removeObserver(this);
        }
        this.lifecycleOwner = owner;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setLossFocusSourceId(int sourceId) {
        this.lossFocusSourceId = sourceId;
    }

    public void setManualMute(boolean manualMute) {
        this.manualMute = manualMute;
    }

    @Override
    public void setManualPause(boolean manualPause) {
        this.manualPause = manualPause;
    }

    public void setManualPlayGuideAuio(int manualPlayGuide) {
        this.manualPlayGuide = manualPlayGuide;
    }

    @Override
    public void setMute(boolean mute) {
        // With a guide, the video stays muted and only the guide player follows the request, which
        // is kept in manualMute for later guide starts. Without a guide, the main player is muted
        // directly.
        if (hasGuide()) {
            manualMute = mute;
            muted = manualMute;
            if (audioPlayer != null) {
                audioPlayer.setMuted(mute);// 静音
            }
        } else {
            muted = mute;
            if (vodPlayer != null) {
                vodPlayer.setMute(mute);
            }
        }
    }

    public void setPlayUrl(@NonNull String playUrl) {
        this.currentUrl = playUrl;
    }

    public void setPlayUrls(@NonNull List<String> playUrls) {
        // The first entry becomes currentUrl. A null or empty list is only logged, and the
        // previous URL and list stay in place.
        if (playUrls != null && playUrls.size() > 0) {
            this.currentUrl = playUrls.get(0);
            this.playUrls = playUrls;
        } else {
            logMessage("PlayUrl can not be null! ");
        }
    }

    /**
     * Has an empty body; the MediaPlayerController overload is the one that attaches a controller.
     */
    @Deprecated
    public void setController(@NonNull PlayerUiCallback controller) {
    }

    /**
     * 主播空闲的回调
     */
    public void setPlayerPlayIdleListener(PlayIdleListener playerIdleListener) {
        this.playerIdleListener = playerIdleListener;
    }

    public void setPositionChangeListener(PlayPositionListener positionChangeListener) {
        this.positionChangeListener = positionChangeListener;
    }

    public void setScreenChangedListener(ScreenChangeListener screenChangedListener) {
        this.screenChangedListener = screenChangedListener;
    }

    /**
     * 设置音量
     */
    @Override
    public void setVolume(int volume) {
        // Sets the system music stream volume with flags 0, so no volume UI is shown; with a
        // guide, the guide player gets the same value.
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
        if (hasGuide()) {
            if (audioPlayer != null) {
                audioPlayer.setVolume(volume);
            }
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void start() {
        // After release, context is null and nothing happens. The branches follow playState: 3
        // resumes; 0 builds the view and player, configures the source and starts it; 7 binds a
        // player left ready by prepareSwitch; any other state restarts currentUrl on the existing
        // player and view.
        if (context == null) {
            return;
        }
        if (playState == 3) {
            pauseWhenPlaying();
        } else if (playState == 0) {
            ensureCloudView();
            setupVodPlayer(true);
            configureSource();
            beginPlayback();
        } else if (playState == 7) {
            ensureCloudView();
            vodPlayer.setVodListener(this);
            vodPlayer.setPlayerView(cloudVideoView);// 重新绑定画框
            // Treated as paused so that pauseWhenPlaying resumes it; a manual pause keeps it
            // paused.
            playState = 3;
            pauseWhenPlaying();
        } else if (vodPlayer != null && cloudVideoView != null) {
            // Marked as a switch so an AUDIOFOCUS_LOSS during the restart is absorbed instead of
            // releasing the player.
            setLossFocusSourceId(SOURCE_ID_SWITCH);
            abandonAudioFocus();
            if (vodPlayer != null) {
                vodPlayer.stopPlay(false);
            }
            if (controller != null) {
                controller.resetUi();// 复位控制
            }
            beginPlayback();
        }
    }

    /**
     * 播放出错的时候打印日志
     *
     * @param message
     */
    private void logError(String message) {
        Log.e("com.bralera.yyn.viedoplayer.TyMediaPlayer", message);
    }

    private synchronized void cancelPolling() {
        // The flag is cleared first so a tick already posted to the UI thread returns without
        // acting. Both objects are dropped because a cancelled Timer or TimerTask cannot be
        // scheduled again, so startPollTimer always makes new ones.
        pollingActive = false;
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    @Override
    public void reset() {
        // In live mode with a guide video, requests background music (2); otherwise it only stops
        // the guide player. updateGuidePlayback still needs state 1, 2 or 4 to act.
        if (isLive && hasGuide() && isNonEmpty(guideVideoUrl)) {
            setManualPlayGuideAuio(2);
            updateGuidePlayback();
        } else if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    @Override
    public void stop() {
        // State 3 resumes. State 6 replays from the start on the same player, which must exist.
        // Every other state is reset to 0 so start rebuilds and starts currentUrl.
        if (playState == 3) {
            pauseWhenPlaying();
        } else if (playState == 6) {
            // 播放结束从0开始播放，不需要重新创建播放器
            playState = 2;
            notifyPlayState(playState);
            vodPlayer.seek(0);
            vodPlayer.resume();
        } else {
            // 其它状态下相当于重新启动
            playState = 0;
            start();
        }
    }

    @Override
    public boolean isFullScreen() {
        return screenMode == landscapeMode;
    }

    @Override
    public void playGuideAudio() {
        // Does nothing without a guide player. In live mode with a guide audio URL it requests
        // guide playback (1); otherwise it stops the guide player.
        if (audioPlayer == null) {
            return;
        }
        if (isLive && hasGuide() && isNonEmpty(guideAudioUrl)) {
            setManualPlayGuideAuio(1);
            updateGuidePlayback();
        } else {
            audioPlayer.stop();
        }
    }

    @Override
    public void hideAudioButton() {
        if (controller != null) {
            controller.setAudioBtnVisible(false);
        }
    }

    /**
     * 退出全屏
     */
    @Override
    public boolean isInitialized() {
        // Leaves fullscreen: it returns true only after moving container from the activity's
        // content view back into this view and restoring portrait orientation and padding. Any
        // Throwable is logged and reported as false.
        try {
            if (isActivityAlive() && isFullScreen()) {
                if (screenChangedListener != null) {
                    screenChangedListener.onBeforeChangeScreen(false);
                }
                ContextHelper.INSTANCE.showSystemUI(context);
                // 横转竖
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(container);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(container, params);
                screenMode = portraitMode;
                container.setPadding(0, 0, 0, 0);
                controller.setSecondaryProgress(screenMode);
                if (screenChangedListener != null) {
                    screenChangedListener.onAfterChangeScreen(false);
                }
                return true;
            }
        } catch (Throwable e) {
            logError(e.getLocalizedMessage());
        }
        return false;
    }

    @Override
    public boolean isLive() {
        return isLive;
    }

    public void setGuideUrls(@Nullable String guideAudioUrl, @Nullable String guideVideoUrl) {
        this.guideAudioUrl = guideAudioUrl;
        this.guideVideoUrl = guideVideoUrl;
    }

    protected boolean isActivityAlive() {
        // False once release has cleared context, when no Activity was found, or while the
        // Activity is finishing.
        return context == null ? false : activity != null && !activity.isFinishing();
    }

    public boolean isLiveWithPlaylist() {
        // Playlist mode needs live, a start with a live URL, and more than one URL left; removing
        // failed URLs can end it mid-play.
        return isLive && liveReady && hasMultiplePlayUrls();
    }

    public boolean hasGuide() {
        // True only after configureSource saw a guide URL in live mode.
        return hasGuideAudio;
    }

    public boolean isPortraitVideo() {
        // Compares the video size reported by the player; a square video counts as not portrait.
        return vodPlayer != null && vodPlayer.getHeight() > vodPlayer.getWidth();
    }

    public void prepareSwitch() {
        // Prepares without a view or listener: setupVodPlayer(false) starts loading currentUrl at
        // once, and start later binds both while the state is 7.
        playState = 7;
        setupVodPlayer(false);
    }

    /**
     * 复位控制
     */
    public void resetToIdle() {
        // Stops without clearing the last frame and keeps vodPlayer for reuse, drops the preload
        // player, then clears the mode flags through resetState. playUrls, currentUrl and the idle
        // URL stay as they were.
        resetGuide();
        cancelPolling();
        if (vodPlayer != null) {
            vodPlayer.setVodListener(null);
            vodPlayer.stopPlay(false);
        }
        if (secondaryPlayer != null) {
            secondaryPlayer.setVodListener(null);
            secondaryPlayer.stopPlay(true);
            secondaryPlayer = null;
        }
        playState = 0;
        notifyPlayState(playState);
        resetState();
    }

    private void ensureCloudView() {
        // Created once per view life; index 0 keeps it under the controller.
        if (cloudVideoView == null && context != null) {
            cloudVideoView = new TXCloudVideoView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            container.addView(cloudVideoView, 0, params);
        }
    }

    private void createSecondaryPlayer() {
        // Only in playlist mode, and only once: a player whose preload failed is kept and reused
        // by the next preloadSecondaryPlayer. It gets its own config, not the cached one, and
        // starts muted with autoplay off.
        if (isLiveWithPlaylist()) {
            if (secondaryPlayer != null) {
                return;
            }
            secondaryPlayer = new TXVodPlayer(context);
            TXVodPlayConfig vodPlayConfig = new TXVodPlayConfig();
            vodPlayConfig.setEnableAccurateSeek(true);
            vodPlayConfig.setConnectRetryCount(0);
            vodPlayConfig.setProgressInterval(900);
            vodPlayConfig.setTimeout(TIMEOUT_SECONDS);// 秒
            secondaryPlayer.setConfig(vodPlayConfig);
            secondaryPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            secondaryPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            secondaryPlayer.enableHardwareDecode(true);
            secondaryPlayer.setMute(true);
            secondaryPlayer.setAutoPlay(false);
        }
    }

    private void handlePlayEventLive(TXVodPlayer player, int event, Bundle param) {
        // Errors and play end follow one plan: swap in a ready preload; else, when the list is too
        // short, fall back to the idle URL or a final state; else start the next URL directly.
        switch (event) {
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
            case TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND:
            case TXLiveConstants.PLAY_ERR_HLS_KEY:
                cancelPolling();
                int failedIdx = -1;
                if (playUrls != null && playUrls.size() > 0) {
                    // List.remove drops only the first copy of the failed URL, and afterwards
                    // currentUrl is no longer in the list. The failed index is kept so the entry
                    // that followed it is chosen next. For example, with [a, b, c] and b failing,
                    // the list becomes [a, c] and the next source is c.
                    failedIdx = playUrls.indexOf(currentUrl);
                    playUrls.remove(currentUrl);
                    logMessage("主播放器加载资源有问题进行移除 : " + currentUrl);
                }
                // A ready preload takes over at once, and the 8-second poll cycle restarts from
                // now.
                if (secondaryReady && autoSwitch) {
                    swapToCloudView();
                    startPollTimer();
                } else if (!isLiveWithPlaylist()) {
                    if (audioPlayer != null) {
                        audioPlayer.stop();
                    }
                    cancelPolling();
                    if (isNonEmpty(idlePlayUrl)) {
                        // stopIdlePlayback resets isLive to false right after this, so stop()
                        // restarts the idle URL as a non-live looping video through the normal
                        // handler. idlePlayUrl is cleared there, so this fallback happens only
                        // once.
                        setIsLive(true);
                        setLoop(true);
                        currentUrl = idlePlayUrl;
                        stopIdlePlayback(true);
                        stop();
                    } else {
                        playState = -1;
                        notifyPlayState(playState);
                    }
                } else if (autoSwitch) {
                    // When the failed URL was at index 0, currentUrl stays the removed URL and
                    // nextPlayUrl finds -1. For example, [a, b, c] with a failing becomes [b, c],
                    // and b plays next.
                    if (failedIdx > 0) {
                        currentUrl = playUrls.get(failedIdx - 1);
                    }
                    playNextSource();
                } else {
                    playState = -1;
                    notifyPlayState(playState);
                }
                break;
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                // Focus is requested only once video arrives, so a source that never renders does
                // not take focus.
                requestAudioFocus();
                isReady = true;
                playState = 2;
                notifyPlayState(playState);
                // Portrait video keeps its aspect ratio; landscape video fills the view.
                if (isPortraitVideo()) {
                    vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                } else {
                    vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                // The stored mute state is applied only after the first frame has been seen.
                if (isReady) {
                    player.setMute(muted);
                    playState = 2;
                    notifyPlayState(playState);
                }
                // Polling starts on the first PLAY_EVT_PLAY_BEGIN if it is not already running.
                if (!pollingActive && autoSwitch) {
                    // 自动轮询
                    startPollTimer();
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                AudioPlayer2 audioPlayer2;
                // Same plan as the error case, but nothing is removed from the list and the final
                // state is 6 rather than -1.
                if (secondaryReady && autoSwitch) {
                    swapToCloudView();
                    startPollTimer();
                } else if (!isLiveWithPlaylist()) {
                    if ((audioPlayer2 = audioPlayer) != null) {
                        audioPlayer2.stop();
                    }
                    cancelPolling();
                    if (isNonEmpty(idlePlayUrl)) {
                        currentUrl = idlePlayUrl;
                        setLoop(true);
                        stopIdlePlayback(true);
                        stop();
                    } else {
                        playState = 6;
                        notifyPlayState(playState);
                    }
                } else if (autoSwitch) {
                    // The entry after currentUrl plays; passing the last one wraps to the first
                    // and sets playlistEnded.
                    playNextSource();
                } else {
                    playState = 6;
                    notifyPlayState(playState);
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                // State 4 is still broadcast as playing by notifyPlayState.
                playState = 4;
                notifyPlayState(playState);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the entry after currentUrl, wrapping from the last to the first. For [a, b, c]: a
     * gives b, c gives a and sets playlistEnded, and a URL not in the list (index -1) gives a. An
     * empty list throws, so callers check playlist mode first.
     */
    @CheckResult
    private String nextPlayUrl() {
        int idx = playUrls.indexOf(currentUrl);
        if (idx != -1 && idx == playUrls.size() - 1) {
            playlistEnded = true;
            idx = 0;
        } else {
            idx++;
        }
        return playUrls.get(idx);
    }

    private void initAudioManager() {
        // Built once; AudioServiceContext makes the lookup go through the application context.
        if (audioManager == null && context != null) {
            audioManager = (AudioManager) new AudioServiceContext(context).getSystemService(Context.AUDIO_SERVICE);
        }
    }

    private void refreshPlayback() {
        // Does nothing until a start has created a player.
        if (vodPlayer == null) {
            return;
        }
        if (autoSwitch) {
            preloadSecondaryPlayer();
            startPollTimer();
        } else {
            cancelPolling();
        }
    }

    private void playNextSource() {
        // Clearing the flag keeps a tick already posted from acting; state 0 makes start run its
        // full setup on the reused player and view.
        pollingActive = false;
        currentUrl = nextPlayUrl();
        playState = 0;
        start();
    }

    private void preloadSecondaryPlayer() {
        // nextPlayUrl runs twice here, so the check alone can set playlistEnded when currentUrl is
        // the last entry.
        if (!isLiveWithPlaylist() || nextPlayUrl() == null) {
            cancelPolling();
            return;
        }
        createSecondaryPlayer();
        secondaryUrl = nextPlayUrl();
        // Marked as a switch so a focus loss during the preload is absorbed.
        setLossFocusSourceId(SOURCE_ID_SWITCH);
        secondaryPlayer.setVodListener(secondaryVodListener);
        // Here secondaryReady means startPlay accepted the URL, not that the stream is prepared.
        // The poll tick and the error handlers already treat that as ready to swap. PLAY_EVT_RCV_FIRST_I_FRAME on
        // the secondary listener sets it again.
        secondaryReady = secondaryPlayer.startPlay(secondaryUrl) == 0;
        if (secondaryReady) {
            logMessage("开启secondaryPlayer的预加载 : 初始化 ：" + secondaryUrl);
        } else {
            logMessage("开启secondaryPlayer的预加载 : 失败 : " + secondaryUrl);
            // The failed player is stopped but kept, and createSecondaryPlayer reuses it next
            // time; with secondaryReady false, a poll tick moves the main player on directly.
            secondaryPlayer.stopPlay(true);
        }
    }

    /**
     * Set when a swap begins and logged on PLAY_EVT_PLAY_BEGIN as the swap time.
     */
    long secondaryStartTime = 0;

    private void startCurrentPlayback() {
        // Marks the coming focus change as self-caused and stops the previous source without
        // clearing its last frame. vodPlayer must already exist, as setupVodPlayer or start's
        // other branches ensure.
        setLossFocusSourceId(SOURCE_ID_CURRENT);
        if (vodPlayer != null) {
            vodPlayer.stopPlay(false);
        }
        // With a guide the video starts muted; otherwise it starts unmuted.
        muted = hasGuide();
        vodPlayer.setMute(muted);
        int result = vodPlayer.startPlay(currentUrl);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(BROADCAST_PLAYING));
        // A negative result marks state -1, but the position listener below is still told about
        // the URL.
        if (result < 0) {
            playState = -1;//出错状态
            notifyPlayState(playState);
        }
        if (positionChangeListener != null) {
            positionChangeListener.onPlayPositionChange(currentUrl);
        }
        // 支持自动切换，并且支持多资源列表则进行轮询
        if (result == 0 && isLiveWithPlaylist() && autoSwitch) {
            // Preloading and polling begin only after a successful start in playlist mode with
            // auto switching; the video view is first fitted to the screen width.
            VideoLayoutAdjuster.INSTANCE.adjustVideoLayout(cloudVideoView.getVideoView(), getResources().getDisplayMetrics().widthPixels);
            preloadSecondaryPlayer();
            startPollTimer();
        }
        // 引导音频
        if (result == 0 && hasGuide()) {
            // Each successful start gets a fresh guide player; the old one is released first.
            if (audioPlayer != null) {
                audioPlayer.release();
            }
            audioPlayer = new AudioPlayer2(getContext());
            audioPlayer.setListener(this);
            updateGuidePlayback();
            audioPlayer.setMuted(manualMute);
        }
    }

    /**
     * The new view goes in at index 0, beneath the current video and the controller. The field
     * cloudVideoView still points to the old view until switchToSecondaryPlayer's fade ends.
     * Resuming the preloaded player leads to PLAY_EVT_PLAY_BEGIN on secondaryVodListener, which finishes
     * the switch.
     */
    private void swapToCloudView() {
        if (secondaryPlayer == null) {
            // 副播放器已释放
            cancelPolling();
            return;
        }
        setLossFocusSourceId(SOURCE_ID_SWITCH);
        TXCloudVideoView cloudVideoView = new TXCloudVideoView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        secondaryStartTime = System.currentTimeMillis();
        secondaryPlayer.setVodListener(secondaryVodListener);
        secondaryPlayer.setPlayerView(cloudVideoView);
        //加到最底层
        container.addView(cloudVideoView, 0, params);
        secondaryPlayer.resume();
        // Fits the new video view to the screen width, as startCurrentPlayback does for the first
        // source.
        VideoLayoutAdjuster.INSTANCE.adjustVideoLayout(cloudVideoView.getVideoView(), getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * The preloaded player is now rendering, so the roles swap. The old player is stopped, and its
     * view fades out over 300 ms before it is removed and destroyed. The preloaded player becomes
     * vodPlayer with this class as its listener, and the next URL is preloaded at once. The new
     * player is still muted from createSecondaryPlayer. The next PLAY_EVT_PLAY_BEGIN handled with isReady
     * set applies `muted` to it.
     */
    private void switchToSecondaryPlayer() {
        setLossFocusSourceId(SOURCE_ID_SWITCH);
        // Both listeners are detached before the roles change, so neither player's late events
        // reach the old handlers; the old player stops but keeps its last frame under the fade.
        secondaryPlayer.setVodListener(null);
        vodPlayer.setVodListener(null);
        vodPlayer.stopPlay(false);
        cloudVideoView.clearAnimation();
        cloudVideoView.animate().alpha(0f).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(cloudVideoView);
                if (cloudVideoView != null) {
                    cloudVideoView.onDestroy();
                    cloudVideoView.stop(true);
                    cloudVideoView.removeVideoView();
                }
                // swapToCloudView inserted the new view at index 0, so once the old one is removed
                // it is child 0 again and becomes cloudVideoView.
                cloudVideoView = (TXCloudVideoView) container.getChildAt(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
        currentUrl = secondaryUrl;
        vodPlayer = secondaryPlayer;
        vodPlayer.setVodListener(this);
        // Autoplay, off while this was the preload player, is turned on now that it is the main
        // player.
        vodPlayer.setAutoPlay(true);
        secondaryPlayer = null;
        if (positionChangeListener != null) {
            positionChangeListener.onPlayPositionChange(currentUrl);
        }
        preloadSecondaryPlayer();
    }

    /**
     * 停止引导文件播放
     */
    private void stopGuideAndAnimation() {
        // Acts only in live mode or after liveReady was set. It cancels an Animator stored as the
        // tag of the inner video view, if there is one, and pauses the guide player.
        if (isLive || liveReady) {
            cancelPolling();
            if (cloudVideoView != null && cloudVideoView.getVideoView() != null) {
                Object tag = cloudVideoView.getVideoView().getTag();
                if (tag != null && tag instanceof Animator) {
                    Animator animator = (Animator) tag;
                    animator.cancel();
                }
            }
            if (audioPlayer != null && hasGuide()) {
                audioPlayer.pause();
            }
        }
    }


    /**
     * 从暂停恢复播放
     */
    @Override
    public void pauseWhenPlaying() {
        // Resumes playback: only from state 3, only with a player, and never after a manual pause.
        // It also clears the background flag, restarts polling in playlist mode and continues
        // guide playback.
        if (playState == 3 && vodPlayer != null && !manualPause) {
            setAppInBackground(false);
            vodPlayer.resume();
            playState = 2;
            notifyPlayState(playState);
            onForegroundRestore();
        }
    }

    public void snapshot(TXLivePlayer.ITXSnapshotListener listener) {
        // Without a listener nothing happens; before the first frame only a toast is shown.
        if (listener != null) {
            if (isReady && vodPlayer != null) {
                vodPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                    @Override
                    public void onSnapshot(Bitmap bitmap) {
                        listener.onSnapshot(bitmap);
                    }
                });
                return;
            }
            if (context != null) {
                Toast.makeText(context, "视频尚未加载完成，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void playUrl(String playUrl) {
        // Needs an existing player. Playing a chosen URL turns auto switching and polling off
        // until resetState turns autoSwitch on again; the preload player is left as it is.
        if (!isNonEmpty(playUrl) || vodPlayer == null) {
            logMessage("playUrl can not null!!!");
            return;
        }
        autoSwitch = false;
        cancelPolling();
        setPlayUrl(playUrl);
        if (vodPlayer != null) {
            vodPlayer.stopPlay(false);
        }
        // State 1 is set before startPlay, and a refusal changes it to -1.
        playState = 1;
        notifyPlayState(playState);
        setLossFocusSourceId(SOURCE_ID_SWITCH);
        int result = vodPlayer.startPlay(currentUrl);
        if (result < 0) {
            playState = -1;//出错状态
            notifyPlayState(playState);
        }
        if (positionChangeListener != null) {
            positionChangeListener.onPlayPositionChange(currentUrl);
        }

    }

    public void setAppInBackground(boolean appInBackground) {
        this.appInBackground = appInBackground;
    }

    private void setupVodPlayer(boolean auto) {
        // Reuses an existing player and reapplies the settings each time. With auto, the listener
        // and current view are bound and startCurrentPlayback starts the URL later; without it,
        // loading starts now with no view, for prepareSwitch.
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(context);
        }
        vodPlayer.setConfig(getTXVodPlayConfig());
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        vodPlayer.enableHardwareDecode(true);
        vodPlayer.setAutoPlay(auto);
        vodPlayer.setMute(isLive());
        if (auto) {
            vodPlayer.setVodListener(this);
            vodPlayer.setPlayerView(cloudVideoView);
        } else if (!TextUtils.isEmpty(currentUrl)) {
            vodPlayer.startPlay(currentUrl);
        }
    }

    private TXVodPlayConfig getTXVodPlayConfig() {
        // Built on first use and cached, so the live flag and playlist state at that moment decide
        // the cache folder and timeout for the view's whole life. For example, a first start in
        // live mode leaves later non-live videos without the disk cache.
        if (vodPlayConfig == null) {
            vodPlayConfig = new TXVodPlayConfig();
            vodPlayConfig.setEnableAccurateSeek(true);
            vodPlayConfig.setConnectRetryCount(0);
            vodPlayConfig.setProgressInterval(900);
            if (!isLive()) {
                vodPlayConfig.setCacheFolderPath(context.getCacheDir() + "/txcache");
                vodPlayConfig.setMaxCacheItems(10);
            }
            if (isLiveWithPlaylist()) {
                vodPlayConfig.setTimeout(TIMEOUT_SECONDS);
            }
        }
        return vodPlayConfig;
    }

    private void configureSource() {
        // A live URL sets liveReady. Live with no URL switches to the idle URL on loop, and
        // stopIdlePlayback(false) clears isLive, so the checks below then treat it as a non-live
        // video and skip the guide.
        if (isLive() && isNonEmpty(currentUrl)) {
            liveReady = true;
        }
        if (isLive() && !isNonEmpty(currentUrl)) {
            currentUrl = idlePlayUrl;
            setLossFocusSourceId(SOURCE_ID_SWITCH);
            setLoop(true);
            vodPlayer.setLoop(true);
            // Needs the controller, whose live UI stopIdlePlayback hides.
            stopIdlePlayback(false);
        }
        if (!isLive()) {
            vodPlayer.setLoop(loop);
        }
        if (isLive() && (isNonEmpty(guideAudioUrl) || isNonEmpty(guideVideoUrl))) {
            hasGuideAudio = true;
            muted = true;
        }
        if (controller != null) {
            controller.setAudioBtnVisible(hasGuideAudio);
        }
    }

    private void beginPlayback() {
        // Without a URL or a controller nothing starts, and playState is left unchanged.
        if (!isNonEmpty(currentUrl) || controller == null) {
            return;
        }
        isReady = false;
        ContextHelper.INSTANCE.keepScreenOn(context);
        // State 1 is shown only for a single source or for the first playlist entry before a wrap;
        // moving to later entries skips it.
        if (isAtLastSource()) {
            playState = 1;
            notifyPlayState(playState);
        }
        startCurrentPlayback();
    }

    /**
     * True outside playlist mode; in it, true only for index 0 before any wrap. For [a, b, c]: a
     * gives true, b gives false, and a again after c wrapped gives false.
     */
    private boolean isAtLastSource() {
        if (!isLiveWithPlaylist()) {
            return true;
        }
        return isLiveWithPlaylist() && playUrls.indexOf(currentUrl) == 0 && !playlistEnded;
    }

    private boolean hasMultiplePlayUrls() {
        return playUrls != null && playUrls.size() > 1;
    }

    private void startPollTimer() {
        // cancelPolling nulls both objects, so a new Timer and task are made each time. The first
        // tick comes after 8000 ms and then every 8000 ms on the timer thread; post moves the work
        // to the UI thread, where pollingActive is checked again.
        cancelPolling();
        pollingActive = true;
        if (pollTimer == null) {
            pollTimer = new Timer();
        }
        if (pollTask == null) {
            pollTask = new TimerTask() {
                @Override
                public void run() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (!pollingActive) {
                                return;
                            }
                            // With a preload ready, every tick swaps, so playlist sources rotate
                            // about every 8 seconds.
                            if (secondaryReady) {
                                // 预加载就绪则切换
                                swapToCloudView();
                            } else if (!isLiveWithPlaylist()) {
                                cancelPolling();
                            } else {
                                // Without a ready preload, the main player is moved to the next
                                // URL directly.
                                currentUrl = nextPlayUrl();
                                setLossFocusSourceId(SOURCE_ID_SWITCH);
                                if (vodPlayer != null) {
                                    vodPlayer.stopPlay(false);
                                }
                                vodPlayer.setVodListener(TyMediaPlayer.this);
                                beginPlayback();
                            }
                        }
                    });
                }
            };
        }
        pollTimer.schedule(pollTask, 8000, 8000);
    }

    private void onForegroundRestore() {
        // Runs after a resume: polling restarts in playlist mode and guide playback continues.
        if (isLiveWithPlaylist()) {
            startPollTimer();
        }
        updateGuidePlayback();
    }

    /**
     * 重置引导音频状态并释放音频播放器
     */
    private void resetGuide() {
        // The guide request goes back to unset, so the next updateGuidePlayback starts the guide
        // from the beginning.
        manualPlayGuide = -1;
        if (audioPlayer != null) {
            audioPlayer.release();//释放音频播放器
            audioPlayer = null;
        }
    }

    private void updateGuidePlayback() {
        // Acts only with a guide player and while the state is 1, 2 or 4.
        if (audioPlayer == null || !hasGuide()) {
            return;
        }
        if (playState != 1 &&
                playState != 2 &&
                playState != 4) {
            return;
        }
        setLossFocusSourceId(SOURCE_ID_CURRENT);
        // -1 or 1 plays both guide URLs, 0 resumes, and any other value plays background music;
        // the controller must be set when a guide audio URL exists.
        if (manualPlayGuide == -1 || manualPlayGuide == 1) {
            audioPlayer.play(context, guideAudioUrl, guideVideoUrl);
            if (isNonEmpty(guideAudioUrl)) {
                controller.hideLoading();
            }
        } else if (manualPlayGuide == 0) {
            audioPlayer.resume();
        } else {
            audioPlayer.playBackgroundMusic();
        }
        manualPlayGuide = 0;
        audioPlayer.setMuted(manualMute);
    }

    private boolean isNonEmpty(String str) {
        // Null and empty strings count as empty; whitespace does not.
        return str != null && !"".equals(str);
    }

    private void notifyPlayState(int state) {
        // After release, context is null and no state is reported.
        if (context == null) {
            return;
        }
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
        // Only 1, 2 and 4 count as playing; 0, 3, 6, 7 and -1 broadcast NOT_PLAY.
        if (state != 2 && state != 1 && state != 4) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(BROADCAST_NOT_PLAY));
        } else {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(BROADCAST_PLAYING));
        }
    }

    /**
     * 播放结束之后重置条件
     */
    private void resetState() {
        // Clears the live, playlist, guide and manual flags and turns autoSwitch back on; URLs,
        // loop and playState are left as they are.
        setIsLive(false);
        autoSwitch = true;
        manualMute = false;
        muted = false;
        pollingActive = false;
        liveReady = false;
        secondaryReady = false;
        playlistEnded = false;
        hasGuideAudio = false;
        manualMute = false;
        manualPause = false;
        manualPlayGuide = -1;
        appInBackground = false;
        manualPause = false;
    }

    private void stopIdlePlayback(boolean playEndCallAfter) {
        // Clearing idlePlayUrl makes the idle fallback one-shot. With true, both players stop and
        // clear their last frame and state 0 is reported; with false, the players keep running.
        // Either way the flags are reset, the live UI on the controller is hidden and the idle
        // listener is told.
        idlePlayUrl = null;
        if (playEndCallAfter) {
            if (vodPlayer != null) {
                vodPlayer.setVodListener(null);
                vodPlayer.stopPlay(true);
            }
            if (secondaryPlayer != null) {
                secondaryPlayer.setVodListener(null);
                secondaryPlayer.stopPlay(true);
                secondaryPlayer = null;
            }
            playState = 0;
            notifyPlayState(playState);
        }
        resetState();
        controller.setIsLive(false);
        controller.setWaterIconVisible(false);
        controller.setSeekBarVisible(false);
        controller.setAudioBtnVisible(false);
        controller.updateLayout(false, false);
        controller.setRightControlViewVisible(false);
        if (playerIdleListener != null) {
            playerIdleListener.onPlayIdle();
        }
    }

    private void initView(@NonNull Context context) {
        this.context = context;
        activity = ContextHelper.INSTANCE.scanForActivity(context);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Any orientation other than portrait counts as fullscreen from the start, so
        // setDisplayMode then does nothing.
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            screenMode = landscapeMode;
        } else {
            screenMode = portraitMode;
        }
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(container, params);
        initAudioManager();
    }

    /**
     * Has an empty body, so every message passed here is dropped; logError is the one that writes
     * to Log.e.
     */
    private void logMessage(String message) {
    }

    /**
     * 进入全屏
     */
    @Override
    public void setDisplayMode(int screenMode) {
        // No-op without an Activity or when already fullscreen. screenMode 0 asks for landscape
        // and any other value for reverse landscape; a portrait video keeps the current
        // orientation and system UI and only loses padding. container then moves into the
        // activity's content view, and the controller must be set.
        if (activity == null) {
            return;
        }
        if (isFullScreen()) {
            return;
        }
        if (screenChangedListener != null) {
            screenChangedListener.onBeforeChangeScreen(screenMode == 0);
        }
        // 检测视频分辨率，如果是具有竖屏元素的视频就保持竖屏下进行全屏
        if (!isPortraitVideo()) {
            ContextHelper.INSTANCE.hideSystemUI(context);
            if (screenMode == 0) {
                //横屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                //反向横屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        } else {
            setPadding(0, 0, 0, 0);
        }
        removeView(container);
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewGroup.addView(container, params);
        this.screenMode = landscapeMode;
        controller.setSecondaryProgress(this.screenMode);
        if (screenChangedListener != null) {
            screenChangedListener.onAfterChangeScreen(screenMode == 0);
        }
    }

    private void handlePlayEventNormal(TXVodPlayer player, int event, Bundle param) {
        // Handles non-live sources and live playback before liveReady is set; errors end in state
        // -1 with no retry or source switch.
        switch (event) {
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                requestAudioFocus();
                isReady = true;
                playState = 2;
                notifyPlayState(playState);
                if (isPortraitVideo()) {
                    vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                } else {
                    vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                if (isReady) {
                    player.setMute(muted);
                    playState = 2;
                    notifyPlayState(playState);
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                playState = 4;
                notifyPlayState(playState);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                if (playState == 2 && !isLive) {
                    // Example: progress 30 with duration 120 gives 30 * 100 / 120 = 25 percent,
                    // and playable 60000 with duration 120 gives 60000 / 1200 = 50. Integer
                    // division drops fractions, a duration of 0 skips the update, and nothing is
                    // stored without a controller.
                    int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");
                    int progress = param.getInt("EVT_PLAY_PROGRESS");
                    int duration = param.getInt("EVT_PLAY_DURATION");
                    if (duration > 0) {
                        PlayerUiCallback callback = controller;
                        if (callback != null) {
                            this.duration = duration;
                            currentPosition = progress;
                            progressPercentage = progress * 100 / duration;
                            bufferPercentage = playable / (duration * 10);
                            callback.updateProgress();
                        }
                    }
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                ContextHelper.INSTANCE.releaseScreenOn(context);
                // A night slow-live stream ends by releasing the whole view; otherwise the end
                // shows as state 6, from which stop replays.
                if (isLive && isSlowLive && isNight) {
                    release();
                } else {
                    playState = 6;
                    notifyPlayState(playState);
                }
                break;
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
            case TXLiveConstants.PLAY_ERR_HLS_KEY:
            case TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND:
                playState = -1;
                notifyPlayState(playState);
                break;
            default:
                break;
        }
    }

    /**
     * Context wrapper whose getSystemService returns the audio service from the application
     * context; every other service comes from the wrapped context.
     */
    public static class AudioServiceContext extends ContextWrapper {

        public AudioServiceContext(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            if (AUDIO_SERVICE.equals(name)) {
                return getApplicationContext().getSystemService(name);
            }
            return super.getSystemService(name);
        }

    }
}
