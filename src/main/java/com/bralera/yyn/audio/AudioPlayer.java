/*
 * Plays one AudioSource item at a time through a lazily built ExoPlayer and reports its lifecycle
 * to a single AudioPlayerListener. A play call first asks for audio focus. Only if focus is
 * granted does it record the item, build a media source from the item's own source or its URL,
 * start playback and subscribe to network changes. Player state callbacks drive the listener
 * (buffering, start on ready, end, error), while a 500 ms handler loop reports position. Pause,
 * stop, end and errors give focus back.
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
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;

import debug.log.ErrorLogger;

public class AudioPlayer<T extends AudioSource> implements Player.EventListener, AudioManager.OnAudioFocusChangeListener,
        NetworkStateManager.NetworkStateObserver {
    private SimpleExoPlayer player;
    private AudioManager audioManager;
    /**
     * Item from the last play call whose focus request was granted; every listener callback
     * receives it.
     */
    private T currentItem;
    /**
     * Set only when a transient focus loss pauses playback; a later AUDIOFOCUS_GAIN resumes only
     * in that case and clears it.
     */
    private boolean pausedByFocusLoss = false;
    /**
     * Rebuilt by getPlayer whenever a new player is made and set to null by release; pause, resume
     * and stop do nothing while it is null.
     */
    private DefaultControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    private AudioPlayerListener<T> listener;
    /**
     * Each message on this handler runs one progress tick, and updateProgress queues the next one
     * itself.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            updateProgress();
            return true;
        }
    });

    /**
     * 播放器状态
     */
    public interface AudioPlayerListener<T extends AudioSource> {

        /**
         * 开始播放
         */
        void onStart(T t);

        /**
         * 播放暂停
         */
        void onPause(T t);

        /**
         * 播放继续
         */
        void onResume(T t);

        /**
         * 播放停止
         */
        void onStop(T t);

        /**
         * 错误
         */
        void onError(T t, Throwable e);

        /**
         * 播放完成
         */
        void onEnd(T t);

        /**
         * 播放进度
         */
        default void onProgress(T t, long position) {
        }

        /**
         * 缓冲状态
         */
        void onBuffering(T t);

        /**
         * 音频焦点变化
         */
        default void onAudioFocusChange(int focusChange, T t) {
        }
    }

    /**
     * 处理播放结束
     */
    private void handleEnd() {
        // Focus is given back after onEnd, since a finished item no longer needs it.
        if (listener != null) {
            listener.onEnd(currentItem);
        }
        abandonAudioFocus();
    }

    /**
     * 取消音频焦点
     * @return true-取消焦点成功；false-取消焦点失败
     */
    private boolean abandonAudioFocus() {
        // Returns false without calling the system when focus was never requested, because
        // audioManager is first assigned in requestAudioFocus.
        return audioManager != null && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    /**
     * 请求音频焦点
     * @return true-请求焦点成功；false-请求焦点失败
     */
    private boolean requestAudioFocus() {
        // 请求焦点
        audioManager = (AudioManager) TravelApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // Asks for lasting focus on the music stream with this object as listener, so
        // onAudioFocusChange receives later losses and gains.
        int r = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == r;
    }

    /**
     * 更新进度
     */
    private void updateProgress() {
        try {
            // Position is reported only while playback is meant to run and has not ended, and 0 is
            // skipped, so the first tick after starting at 0 may send nothing.
            if (player != null && player.getPlaybackState() != Player.STATE_ENDED &&
                    getPlayer().getPlayWhenReady()) {
                long position = player.getCurrentPosition();
                if (position > 0) {
                    listener.onProgress(currentItem, position);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        // Removing pending ticks before posting keeps at most one queued, however often state
        // changes call this method.
        handler.removeMessages(0);

        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // The loop repeats every 500 ms while buffering or ready with playWhenReady set, so three
        // seconds of playback give about six onProgress calls. Pausing, stopping, ending or
        // releasing ends it at the next tick, and the next READY state starts it again.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED &&
                getPlayer().getPlayWhenReady()) {
            handler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // An ended player is left alone, so no onPause follows onEnd.
        if (controlDispatcher != null && player != null && player.getPlaybackState() != Player.STATE_ENDED) {
            try {
                controlDispatcher.dispatchSetPlayWhenReady(player, false);
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
            if (listener != null) {
                listener.onPause(currentItem);
            }
            // Focus is released on pause; resume requests it again.
            abandonAudioFocus();
        }
    }

    public void release() {
        if (player != null) {
            // The player's release is queued on the TaskManager instead of running here, and that
            // task also clears the field.
            TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
                @Override
                public void execute() {
                    player.release();
                    player = null;
                }

                @Override
                public String name() {
                    return AudioPlayer.class.getSimpleName();
                }
            });
        }
        NetworkStateManager.INSTANCE.unRegister(this);
        handler.removeCallbacksAndMessages(null);
        // stop has to run before listener and controlDispatcher are cleared, because it needs the
        // dispatcher and sends onStop to the listener.
        stop();
        listener = null;
        controlDispatcher = null;
    }

    /**
     * 继续播放
     */
    public void resume() {
        if (controlDispatcher != null && player != null && player.getPlaybackState() != Player.STATE_ENDED) {
            try {
                controlDispatcher.dispatchSetPlayWhenReady(player, true);
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
            if (listener != null) {
                listener.onResume(currentItem);
            }
            // Focus is requested after playback has resumed, and the result does not change what
            // happens.
            requestAudioFocus();
        }
    }

    /**
     * 停止
     */
    public void stop() {
        if (controlDispatcher != null && player != null && player.getPlaybackState() != Player.STATE_ENDED) {
            try {
                // dispatchStop with reset true also clears the player's media and position, so
                // continuing afterwards takes a new play call rather than resume.
                controlDispatcher.dispatchStop(player, true);
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
            if (listener != null) {
                listener.onStop(currentItem);
            }
            abandonAudioFocus();
        }
    }

    /**
     * 焦点变化
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only a transient loss pauses here. It acts on the player directly rather than through
        // pause(), so focus is kept and pausedByFocusLoss marks the pause for the next gain. Other
        // changes, such as a permanent loss or ducking, reach only the listener.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) { // 只是临时丢失焦点
            if (getPlayer() != null && getPlayer().getPlaybackState() != Player.STATE_ENDED) {
                pausedByFocusLoss = true;
                getPlayer().setPlayWhenReady(false);
                if (listener != null) {
                    listener.onPause(currentItem);
                }
            }
        } else { // AUDIOFOCUS_GAIN (获取焦点)
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN && pausedByFocusLoss) {
                pausedByFocusLoss = false;
                if (getPlayer() != null) {
                    resume();
                }

            }
        }
        // Every focus change is forwarded once a player exists and an item is set, after any pause
        // or resume above.
        if (player != null && currentItem != null && listener != null) { // 通知监听者
            listener.onAudioFocusChange(focusChange, currentItem);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * 播放错误监听
     * @param error 错误原因
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // An error gives up focus as well; the player itself is not stopped here.
        if (listener != null) {
            listener.onError(currentItem, error);
        }
        abandonAudioFocus();
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // READY follows every buffering phase, so with playWhenReady true a sequence READY,
        // BUFFERING, READY sends onStart, onBuffering, onStart.
        switch (playbackState) {
            case Player.STATE_BUFFERING: // 缓冲
                if (player != null && currentItem != null && listener != null) {
                    listener.onBuffering(currentItem);
                }
                break;
            case Player.STATE_READY: // 准备好并播放中
                // Entering READY starts the progress loop even while paused; in that case
                // updateProgress queues no further tick.
                updateProgress();
                if (playWhenReady && player != null && currentItem != null && listener != null) {
                    listener.onStart(currentItem);
                }
                break;
            case Player.STATE_ENDED: // exoplayer中的结束
                ErrorLogger.logMessage("Player.STATE_ENDED");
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

    public boolean isPlaying() {
        // Buffering counts as not playing even when playWhenReady is set.
        return player != null && currentItem != null && player.getPlaybackState() == Player.STATE_READY &&
                player.getPlayWhenReady();
    }

    public void play(T item) {
        play(item, 0);
    }

    /**
     * 开始播放
     * @param item 音频
     */
    public void play(T item, long position) {
        // 请求焦点
        if (requestAudioFocus()) {
            // When focus is denied nothing changes: the previous item stays current and nothing
            // starts.
            currentItem = item;
            startPlayback(position);
        }
    }

    public void setListener(AudioPlayerListener<T> listener) {
        this.listener = listener;
    }

    /**
     * 开始播放
     */
    private void startPlayback(long position) {
        try {
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(TravelApplication.getInstance(),
                    Util.getUserAgent(TravelApplication.getInstance(), "yyn"));

            ConcatenatingMediaSource source = new ConcatenatingMediaSource();
            // An item's own media source is preferred over its URL; with neither, an empty
            // concatenating source is prepared.
            if (currentItem != null && currentItem.getMediaSource() != null) {
                source.addMediaSource(currentItem.getMediaSource());
            } else if (currentItem != null && !TextUtils.isEmpty(currentItem.getUrl())){
                ProgressiveMediaSource extractorMediaSource = new ProgressiveMediaSource
                        .Factory(dataSourceFactory).createMediaSource(Uri.parse(currentItem.getUrl()));

                source.addMediaSource(extractorMediaSource);
            }

            getPlayer().prepare(source);

            // Seeking to the new source's default position and then to the requested offset in
            // milliseconds starts playback there; play(item) passes 0.
            getPlayer().seekToDefaultPosition();
            getPlayer().seekTo(position);
            getPlayer().setPlayWhenReady(true);
            NetworkStateManager.INSTANCE.register(this);

        } catch (Throwable e) {
            // Any failure while building or preparing is logged and sent through onError instead
            // of reaching the caller.
            ErrorLogger.logError(e);
            if (listener != null) {
                listener.onError(currentItem, e);
            }
        }
    }

    /**
     * 获取播放器
     */
    public ExoPlayer getPlayer() {
        // Built on first use and again after the release task has cleared it; a fresh control
        // dispatcher is made with it because release sets the old one to null.
        if (player == null) {
            // Create a default TrackSelector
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

    @Override
    public void onNetworkStateChanged(boolean isConnected, int networkType) {
        // The manager's current state is read instead of the isConnected argument; losing the
        // connection stops playback, and reconnecting does not restart it.
        if (!NetworkStateManager.INSTANCE.isConnected()) {
            stop();
        }
    }
}
