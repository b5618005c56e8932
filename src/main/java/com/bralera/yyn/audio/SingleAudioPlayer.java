/*
 * Plays one Audio at a time through ExoPlayer while holding audio focus and watching network
 * state. playAudio proceeds only when focus is granted, then startPlayback builds a media source
 * from the audio URL, prepares a lazily created player, seeks and starts it. Player events come
 * back to this object: ready or buffering states report the audio and start a 200 ms position
 * poll, and the ended state reports completion and abandons focus. Focus changes pause, resume or
 * stop playback, and losing the network stops it. release queues the player's release and clears
 * the callback and dispatcher.
 */
package com.bralera.yyn.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import debug.log.ErrorLogger;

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
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.model.Audio;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;

public class SingleAudioPlayer implements AudioManager.OnAudioFocusChangeListener, Player.EventListener,
        NetworkStateManager.NetworkStateObserver {

    private SimpleExoPlayer player;
    private AudioManager audioManager;
    private Audio audio;
    /**
     * Last known position in milliseconds: set to the requested start and refreshed by
     * updateProgress only with positive readings, so a reading of 0 keeps the previous value.
     */
    private long position = 0;
    /**
     * Set when a transient focus loss paused playback; a later focus gain resumes only while this
     * is true, and permanent loss clears it.
     */
    private boolean pausedByFocus = false;

    private PlaybackCallback callback;

    /**
     * Receives playback events; every call site checks for null, so leaving it unset is allowed.
     */
    public interface PlaybackCallback {
        void onAudioChanged(Audio audio);

        void onPlaybackCompleted();

        void onPlaybackStopped();

        void onPlaybackError();
    }

    /**
     * When focus is refused nothing happens, not even storing the audio; pos is the start offset
     * later passed to seekTo.
     */
    public void playAudio(Audio audio, final long pos) {

        if (requestAudioFocus()) {
            this.audio = audio;
            startPlayback(pos);
        }
    }

    public void setCallback(PlaybackCallback cb) {
        callback = cb;
    }

    private void startPlayback(long pos) {
        try {
            position = pos;

            DataSource.Factory dataSourceFactory =
                    new DefaultDataSourceFactory(TravelApplication.getInstance(),
                            Util.getUserAgent(TravelApplication.getInstance(), "yyn"));

            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            // A null audio or empty URL leaves the concatenation empty, so the player is prepared
            // with no media instead of failing here.
            if (audio != null && !TextUtils.isEmpty(audio.getUrl())) {
                concatenatingMediaSource.addMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(audio.getUrl())));
            }

            // Each call re-prepares the same player instance with the new source, replacing
            // whatever was loaded before.
            getOrCreatePlayer().prepare(concatenatingMediaSource);
            // Moves to the current window's default position, then seekTo places playback at pos
            // within it, e.g. pos 30000 starts 30 seconds in.
            getOrCreatePlayer().seekToDefaultPosition();
            getOrCreatePlayer().seekTo(pos);
            getOrCreatePlayer().setPlayWhenReady(true);

            // Registered after playback starts so a lost connection stops it; release unregisters
            // it.
            NetworkStateManager.INSTANCE.register(this);
        } catch (Throwable e) {
            ErrorLogger.error(e);
            if (callback != null) {
                callback.onPlaybackError();
            }
        }
    }


    /**
     * Routes stop and play-when-ready commands to the player; release sets it to null, which turns
     * stop into a no-op afterwards.
     */
    private DefaultControlDispatcher dispatcher = new DefaultControlDispatcher();

    /**
     * Builds the player on first use with an adaptive track selector and adds this object as its
     * listener, so state, error and discontinuity events arrive here; later calls return the same
     * player.
     */
    private ExoPlayer getOrCreatePlayer() {

        if (player == null) {

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = new SimpleExoPlayer.Builder(TravelApplication.getInstance()).setTrackSelector(trackSelector).build();
            player.addListener(this);
            dispatcher = new DefaultControlDispatcher();
        }

        return player;
    }

    /**
     * Acts only while the player exists and has not ended: it stops with a reset, notifies
     * onPlaybackStopped and abandons focus. After the ended state, onPlaybackEnded has already
     * abandoned focus.
     */
    public void stop() {

        if (dispatcher != null && player != null) {
            if (player != null && player.getPlaybackState() != Player.STATE_ENDED) {
                dispatcher.dispatchStop(player, true);

                if (callback != null) {
                    callback.onPlaybackStopped();
                }

                abandonAudioFocus();
            }
        }
    }

    public long getPosition() {
        return position;
    }

    /**
     * Copies the player position into position and reschedules itself every 200 ms through
     * progressHandler while the player is neither idle nor ended, so polling stops once playback
     * finishes or is stopped.
     */
    private void updateProgress() {

        try {
            if (player != null) {
                long pos = player.getCurrentPosition();
                if (pos > 0) {
                    position = pos;
                }

            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }


        // Removing pending ticks first keeps at most one scheduled update, because state events
        // also call this method.
        progressHandler.removeMessages(0);


        int state = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            progressHandler.sendEmptyMessageDelayed(0, 200L);
        }
    }

    /**
     * The player is released through TaskManager's queue, which also sets the field to null.
     * Unregistering, cancelling ticks and stop happen directly, and callback and dispatcher are
     * cleared last so stop can still notify onPlaybackStopped.
     */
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
                    return SingleAudioPlayer.class.getSimpleName();
                }
            });
        }

        NetworkStateManager.INSTANCE.unRegister(this);
        progressHandler.removeCallbacksAndMessages(null);
        stop();
        callback = null;
        dispatcher = null;
    }

    /**
     * Looks up the AudioManager on every request and asks for full focus on the music stream; only
     * a granted result lets playAudio go on.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) TravelApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * True only when a manager exists and reports the abandon as granted; no caller uses the
     * result.
     */
    private boolean abandonAudioFocus() {

        if (audioManager != null && AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                audioManager.abandonAudioFocus(this)) {
            return true;
        }

        return false;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (callback != null) {
            callback.onPlaybackError();
        }
    }

    /**
     * Checks the manager's current connectivity rather than the isConnected argument, so any
     * change seen while disconnected stops playback.
     */
    @Override
    public void onNetworkStateChanged(boolean isConnected, int type) {

        if (!NetworkStateManager.INSTANCE.isConnected()) {
            stop();
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // 暂不处理
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // 暂不处理
    }

    /**
     * Reports the current audio again after seeks or transitions, as long as a player exists.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {

        if (player != null) {
            if (audio != null && callback != null) {
                callback.onAudioChanged(audio);
            }
        }
    }

    private void onPlaybackEnded() {

        if (callback != null) {
            callback.onPlaybackCompleted();
        }
        abandonAudioFocus();
    }

    /**
     * Other focus changes, such as a transient loss that allows ducking, fall through every branch
     * and are ignored.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {// 短暂性失去焦点，暂停播放

            // getOrCreatePlayer also builds a player if none exists, so player is set before the
            // dispatch below.
            if (getOrCreatePlayer().getPlaybackState() == Player.STATE_ENDED) {
                return;
            }
            pausedByFocus = true;
            dispatcher.dispatchSetPlayWhenReady(player, false);

        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && pausedByFocus) {// 重新获得焦点,且符合播放条件，开始播放

            // getOrCreatePlayer never returns null, so this check does not return early; the call
            // only makes sure player is built before the dispatch.
            if (getOrCreatePlayer() == null) {
                return;
            }
            dispatcher.dispatchSetPlayWhenReady(player, true);

        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) { // 永久丢失焦点 除非重新主动获取，否则不会获得焦点，此时需停止
            pausedByFocus = false;
            stop();
        }
    }

    /**
     * Weak handler whose message 0 drives the updateProgress loop; release removes all its pending
     * messages.
     */
    private WeakHandler progressHandler = new WeakHandler((new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            updateProgress();
            return true;
        }
    }));

    /**
     * Ready and buffering both restart polling and report the audio, so onAudioChanged can fire
     * many times for one audio; the ended state reports completion and gives up focus, and the
     * idle state is ignored.
     */
    @Override
    @SuppressLint("LogNotTimber")
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        switch (playbackState) {
            case ExoPlayer.STATE_READY:
            case ExoPlayer.STATE_BUFFERING:
                updateProgress();
                if (player != null) {
                    if (audio != null && callback != null) {
                        callback.onAudioChanged(audio);
                    }
                }
                break;
            case ExoPlayer.STATE_ENDED:
                onPlaybackEnded();
                break;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // 暂不处理
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
