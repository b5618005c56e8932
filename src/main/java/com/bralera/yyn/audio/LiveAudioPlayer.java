/*
 * Plays a single Audio by URL through a lazily built ExoPlayer and keeps the last sampled
 * position, which callers read through getPosition. play asks for audio focus first. Only if focus
 * is granted does it record the audio, prepare it at the given offset, and start playback and
 * network observation. Buffering and ready states run a 200 ms position loop and ask the listener
 * to refresh its UI, while end, error and pause have their own callbacks. Pausing here stops and
 * resets the player, and a permanent focus loss or a lost network both pause it.
 */
package com.bralera.yyn.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.badoo.mobile.util.WeakHandler;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.model.Audio;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;

import debug.log.ErrorLogger;

public class LiveAudioPlayer implements Player.EventListener, AudioManager.OnAudioFocusChangeListener,
        NetworkStateManager.NetworkStateObserver {
    private SimpleExoPlayer player;
    private Audio currentAudio;
    /**
     * Last positive position in milliseconds: startPlayback seeds it with the start offset and
     * each progress tick updates it. It keeps its value after pause resets the player.
     */
    private long position = 0;
    private AudioManager audioManager;
    /**
     * Set when a transient focus loss holds playback; a focus gain resumes only while it is true
     * and does not clear it, so only a permanent loss resets it.
     */
    private boolean pausedByFocusLoss = false;
    private DefaultControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    private LiveAudioPlayerListener listener;
    /**
     * Each message runs one progress tick, and updateProgress queues the next.
     */
    private WeakHandler progressHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            updateProgress();
            return true;
        }
    });

    /**
     * 播放器状态
     */
    public interface LiveAudioPlayerListener {
        /**
         * 播放错误/失败
         */
        void onError();

        /**
         * 播放完成
         */
        void onPlayerEnd();

        /**
         * 暂停播放
         */
        void onPause();

        /**
         * 实时刷新播放界面
         */
        void onUpdatePlayerUI(Audio audio);
    }

    /**
     * 获取播放器
     */
    private ExoPlayer getPlayer() {
        // Built on first use and again after the release task clears it; a new dispatcher is made
        // alongside it because release sets the old one to null.
        if (player == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);
            // Create the player
            player = new SimpleExoPlayer.Builder(TravelApplication.getInstance()).setTrackSelector(trackSelector).build();
            player.addListener(this);
            controlDispatcher = new DefaultControlDispatcher();
        }
        return player;
    }

    /**
     * 处理播放结束
     */
    private void handleEnd() {
        if (listener != null) { // 通知监听者
            listener.onPlayerEnd();
        }
        abandonAudioFocus();
    }

    /**
     * 取消音频焦点
     * @return true-取消焦点成功；false-取消焦点失败
     */
    private boolean abandonAudioFocus() {
        // Returns false without calling the system if focus was never requested, since
        // audioManager is assigned only in requestAudioFocus.
        return audioManager != null && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    /**
     * 请求音频焦点
     * @return true-请求焦点成功；false-请求焦点失败
     */
    private boolean requestAudioFocus() {
        // 请求焦点
        audioManager = (AudioManager) TravelApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // Registers this object for later focus changes on the music stream.
        int r = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == r;
    }

    /**
     * 更新进度
     */
    private void updateProgress() {
        try {
            // Positions of 0 are ignored, so after play at 30000 the stored value stays 30000
            // while the player still reports 0.
            if (player != null) {
                long position = player.getCurrentPosition();
                if (position > 0) {
                    this.position = position;
                }
            }
        } catch (Exception e){
            ErrorLogger.logError(e);
        }

        progressHandler.removeMessages(0);

        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // Ticks repeat every 200 ms while buffering or ready, paused or not, and end once the
        // player is idle or ended; removing pending ticks first keeps at most one queued.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            progressHandler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * 停止
     */
    public void pause() {
        if (controlDispatcher != null && player != null && player.getPlaybackState() != Player.STATE_ENDED) {
            try {
                // dispatchStop with reset true clears the player and returns it to idle, which
                // ends the progress loop. Continuing takes a new play call, for example
                // play(audio, getPosition()).
                controlDispatcher.dispatchStop(player, true);
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
            if (listener != null) {
                listener.onPause();
            }

            abandonAudioFocus();
        }
    }

    /**
     * 焦点变化
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) { // 只是临时丢失焦点
            if (getPlayer() != null && getPlayer().getPlaybackState() != Player.STATE_ENDED) {
                pausedByFocusLoss = true;
                // A transient loss holds playback through the dispatcher without calling pause(),
                // so focus and the prepared media are kept.
                controlDispatcher.dispatchSetPlayWhenReady(player, false);
            }
        } else {
            // Regained focus restarts playback only after a transient-loss hold; a permanent loss
            // goes through pause(), which resets the player and gives focus back.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN && pausedByFocusLoss) { // AUDIOFOCUS_GAIN (获取焦点)
                if (getPlayer() != null) {
                    controlDispatcher.dispatchSetPlayWhenReady(player, true);
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                pausedByFocusLoss = false;
                pause();
            }
        }
    }

    /**
     * 播放错误监听
     * @param error 错误原因
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Errors are only reported; focus is kept and the player is not stopped here.
        if (listener != null) {
            listener.onError();
        }
    }

    /**
     * 播放状态监听
     * @param playWhenReady playWhenReady
     * @param playbackState 播放状态
     */
    @SuppressLint("LogNotTimber")
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            // Buffering and ready share one branch: each entry restarts the progress loop and asks
            // the UI to refresh with the current audio.
            case Player.STATE_BUFFERING: // 缓冲
            case Player.STATE_READY: // 准备好并播放中
                updateProgress();

                if (player != null && currentAudio != null && listener != null) {

                    listener.onUpdatePlayerUI(currentAudio);
                }
                break;
            case Player.STATE_ENDED: // exoplayer中的结束
                handleEnd();
                break;
            case Player.STATE_IDLE:
                break;
            default:
                break;
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // A position jump, such as one caused by a seek, also refreshes the UI.
        if(player != null && currentAudio != null && listener != null){
            listener.onUpdatePlayerUI(currentAudio);
        }
    }

    public void release() {
        if (player != null) {
            TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
                @Override
                public void execute() {
                    player.release();
                    player = null;
                }

                @Override
                public String name() {
                    return LiveAudioPlayer.class.getSimpleName();
                }
            });
        }
        // pause runs before listener and dispatcher are cleared, so the listener still gets
        // onPause when the player was active.
        NetworkStateManager.INSTANCE.unRegister(this);
        progressHandler.removeCallbacksAndMessages(null);
        pause();
        listener = null;
        controlDispatcher = null;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    public void play(Audio audio, long position) {
        // 请求焦点
        if (requestAudioFocus()) {
            currentAudio = audio;
            startPlayback(position);
        }
    }

    public void setListener(LiveAudioPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * 开始播放
     */
    private void startPlayback(long position) {
        try {
            // The start offset is stored at once, so getPosition returns it before the first tick.
            this.position = position;
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(TravelApplication.getInstance(),
                    Util.getUserAgent(TravelApplication.getInstance(), "yyn"));

            ConcatenatingMediaSource source = new ConcatenatingMediaSource();
            // With no URL, an empty concatenating source is prepared.
            if (currentAudio != null && !TextUtils.isEmpty(currentAudio.getUrl())) {
                ProgressiveMediaSource extractorMediaSource = new ProgressiveMediaSource
                        .Factory(dataSourceFactory).createMediaSource(Uri.parse(currentAudio.getUrl()));

                source.addMediaSource(extractorMediaSource);
            }

            getPlayer().prepare(source);

            // Seek to the new source's default position, then to the requested offset in
            // milliseconds.
            getPlayer().seekToDefaultPosition();
            getPlayer().seekTo(position);
            getPlayer().setPlayWhenReady(true);
            NetworkStateManager.INSTANCE.register(this);

        } catch (Throwable e) {
            // Any failure while building or preparing is logged and reported through onError.
            ErrorLogger.logError(e);
            if (listener != null) {
                listener.onError();
            }
        }
    }

    public long getPosition() {
        return position;
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected, int networkType) {
        // Reads the manager's current state, not the argument; a lost connection pauses, and
        // reconnecting does not restart playback.
        if (!NetworkStateManager.INSTANCE.isConnected()) {
            pause();
        }
    }
}
