/*
 * Plays lists of Audio items through one shared ExoPlayer and shows a floating AudioControlView in
 * supported activities. startPlaylist requests audio focus, registers activity lifecycle callbacks
 * and a network observer, then prepareAndPlay builds one progressive source per Audio, tagging
 * each with its Audio so getCurrentTagAudio can read it back. Player events, focus changes and
 * network changes update the flags userPaused, pausedByFocus, networkError, keepPlaying and
 * isListMode. isActive and the lifecycle callbacks read these flags to decide whether to show,
 * hide or tear down the controls. stopPlayback releases everything, and ensurePlayer builds a new
 * player when one is next needed.
 */
package com.bralera.yyn.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.gyf.immersionbar.ImmersionBar;
import com.bralera.yyn.feature.guide.activity.GuideAudioListActivity;
import com.bralera.yyn.feature.guide.activity.GuideAudioPlayerActivity;
import com.bralera.yyn.feature.guide.activity.GuideCastDetailActivity;
import com.bralera.yyn.feature.guide.activity.GuideMapActivity;
import com.bralera.yyn.feature.guide.activity.GuideSearchActivity;
import com.bralera.yyn.ui.SecretaryActivity;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.Audio;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.complaint.ComplaintV3Activity;
import com.bralera.yyn.ui.mapguide.AudioGuideListActivity;
import com.bralera.yyn.ui.mapguide.view.AudioControlView;
import com.bralera.yyn.ui.returngools.ReturnGoodsV3Activity;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("WeakerAccess")
public class AudioPlayerManager
    implements Player.EventListener, AudioManager.OnAudioFocusChangeListener, NetworkStateManager.NetworkStateObserver {
    /**
     * Null until ensurePlayer builds it and null again after releasePlayer, so most methods check
     * it before use.
     */
    SimpleExoPlayer player;
    /**
     * Receives onPlayerEnd and onUpdatePlayerUI callbacks; adding does not check for duplicates.
     */
    ArrayList<AudioPlayerUiListener> listeners = new ArrayList<>();
    private AudioManager audioManager;
    /**
     * Set when a focus loss pauses playback; a later focus gain resumes playback only if this is
     * set.
     */
    private boolean pausedByFocus = false;
    /**
     * True after pause(). It keeps isActive true while paused and blocks automatic resume on focus
     * gain or reconnection.
     */
    private boolean userPaused = false;
    /**
     * Set when the player fails while the network is down. It keeps isActive true and lets
     * onNetworkStateChanged replay the current item once connected.
     */
    private boolean networkError = false;
    /**
     * Width and height passed to AudioControlView.updateLayout; both -1 means computeControlSize
     * has not run yet.
     */
    private int[] controlSize = new int[2];
    /**
     * Background colour of the current audio, taken from its extend data on READY and on track
     * changes.
     */
    private String bgColor = "a0a69d";
    private boolean suppressed = false;
    /**
     * Application context, so the player and data sources are not tied to any single activity's
     * lifetime.
     */
    Context context = TravelApplication.getInstance();
    /**
     * Kept in the same order as the windows of mediaSource. prepareAndPlay creates windows only
     * for entries with a non-empty URL, so an entry without one shifts later window indexes
     * relative to this list.
     */
    ArrayList<Audio> playlist;
    /**
     * Nulled by releasePlayer and recreated by ensurePlayer; pause, resume and seekTo do nothing
     * while it is null.
     */
    DefaultControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    /**
     * Concatenation of one source per playlist entry; it is replaced on every prepareAndPlay and
     * edited in place by prependAudios, addAudios and removeOldSources.
     */
    ConcatenatingMediaSource mediaSource;
    DataSource.Factory dataSourceFactory;
    DefaultHttpDataSourceFactory httpDataSourceFactory;
    /**
     * 不保持的播放其他页面时会中断
     */
    private boolean keepPlaying = true;
    /** 是否是列表播放。 */
    private boolean isListMode = true;
    /**
     * One control view per activity class, keyed by getLocalClassName, so two open instances of
     * the same activity class share one entry.
     */
    HashMap<String, AudioControlView> controlViews = new HashMap<>();

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        /**
         * The static instance holds view references and a context for the life of the process.
         */
        @SuppressLint("StaticFieldLeak")
        static AudioPlayerManager instance = new AudioPlayerManager();
    }

    public static AudioPlayerManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Public, so callers can also create separate instances outside the shared one returned by
     * getInstance.
     */
    public AudioPlayerManager() {
        new Handler(msg -> {
            return false;
        });
        controlViews.clear();
        // -1 marks the control position as not computed yet
        controlSize[0] = -1;
        controlSize[1] = -1;
    }

    /**
     * Calls show() on every registered control view; used after listeners have been told playback
     * ended.
     */
    private void refreshViews() {
        for (AudioControlView view : controlViews.values()) {
            setControlVisible(view, true);
        }
    }

    /**
     * Drops every window except the current one. The tail [current+1, size) goes first, then the
     * head [0, current). For example, with 5 windows and current index 2, this first removes 3 and
     * 4, then 0 and 1. The playlist list is not touched here; cleanPlaylist pairs this with
     * trimPlaylist. Failures are only logged.
     */
    public synchronized void removeOldSources() {
        if (player == null || mediaSource == null) return;
        try {
            if (player.getCurrentWindowIndex() != -1) {
                // removeMediaSourceRange removes indexes from the first argument up to, but not
                // including, the second.
                mediaSource.removeMediaSourceRange(player.getCurrentWindowIndex() + 1, mediaSource.getSize());
            }
            if (player.getCurrentWindowIndex() != -1
                && player.getCurrentWindowIndex() != 0) mediaSource.removeMediaSourceRange(0, player.getCurrentWindowIndex());
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * Rebuilds the whole source from playlist on every call, so any in-place edits to the old
     * mediaSource are discarded and playback starts at the default position of window index.
     */
    private void prepareAndPlay(final int index, final boolean play) {
        ensurePlayer();

        mediaSource = new ConcatenatingMediaSource();
        // Entries that are null or have an empty URL get no window.
        for (Audio audio : playlist) {
            if (audio != null && !TextUtils.isEmpty(audio.getUrl())) {
                // The tag carries the Audio itself, which getCurrentTagAudio later reads back
                // through player.getCurrentTag().
                ProgressiveMediaSource  mediaSource1 = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .setTag(audio)
                .createMediaSource(Uri.parse(audio.getUrl()));
                mediaSource.addMediaSource(mediaSource1);
            }

        }

        ensurePlayer().prepare(mediaSource);
        ensurePlayer().seekToDefaultPosition();
        ensurePlayer().seekToDefaultPosition(index);
        // With play false the source is prepared but stays paused; onPlayerError relies on this to
        // wait for reconnection.
        ensurePlayer().setPlayWhenReady(play);
    }

    /**
     * Does nothing if audio focus is denied. Otherwise it resets the user pause, replaces the
     * playlist and starts playing at index.
     */
    public void startPlaylist(Activity activity, ArrayList<Audio> newPlaylist, final int index) {
        if (!requestAudioFocus()) return;
        // This also clears controlViews, so views from a previous session are forgotten but not
        // detached.
        registerLifecycle();
        userPaused = false;
        this.playlist = newPlaylist;
        prepareAndPlay(index, true);
        // releasePlayer unregisters this observer again.
        NetworkStateManager.INSTANCE.register(this);
    }

    /**
     * Unregistering first keeps repeated starts from adding the same callbacks twice.
     */
    private void registerLifecycle() {
        controlViews.clear();
        TravelApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        TravelApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Wraps one audio in a one-item playlist and starts it at index 0.
     */
    public void playAudio(Activity activity, Audio audio) {
        ArrayList<Audio> playList = new ArrayList<>();
        playList.add(audio);
        startPlaylist(activity, playList, 0);
    }

    /**
     * Builds the player and all objects tied to it on first use. Later calls return the same
     * player until releasePlayer clears it.
     */
    public ExoPlayer ensurePlayer() {
        if (player == null) {
            DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            player = new SimpleExoPlayer.Builder(TravelApplication.getInstance()).setTrackSelector(trackSelector).build();
            player.addListener(this);
            controlDispatcher = new DefaultControlDispatcher();
            mediaSource = new ConcatenatingMediaSource();

            // 8000 ms connect and read timeouts; the final true allows redirects between http and
            // https.
            httpDataSourceFactory =
                new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "yyn"),
                    8000,
                    8000, true);

            // Handles local, asset and content URIs itself and hands network URIs to the HTTP
            // factory.
            dataSourceFactory =
                new DefaultDataSourceFactory(context, null, httpDataSourceFactory);
            // A fresh player starts out allowing automatic moves to the next item.
            keepPlaying = true;
        }

        return player;
    }

    /**
     * 检查播放器是否激活，激活状态是指音频可以在不同页面恢复播放，暂停播放等。
     * 通过手动停止（比如从播放界面退出）或者播放到末尾会导致播放器被释放，激活状态消失。
     * 这跟isPlaying不同，isPlaying涉及播放控制而这里的isActive表明播放控制List的状态而已。
     *
     * @return 播放器是否激活
     */
    public boolean isActive() {
        // userPaused or networkError make this true whatever the playback state, so controls stay
        // available while paused or waiting for the network.
        return player != null &&
            (
                networkError
                    || userPaused
                    || player.getPlaybackState() == Player.STATE_BUFFERING
                    || player.getPlaybackState() == Player.STATE_READY
            );
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        // True only when playWhenReady is set and the state is BUFFERING or READY.
        if (player == null) {
            return false;
        } else {
            return player != null
                && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE;
        }
    }

    /**
     * Unlike isPlaying, this ignores playWhenReady, so a paused player in READY counts as active.
     */
    public boolean isPlayerActive() {
        return player != null
            && player.getPlaybackState() != Player.STATE_IDLE
            && player.getPlaybackState() != Player.STATE_ENDED;
    }

    /**
     * Goes through getPlayingAudio, so it returns false while paused.
     */
    public boolean isPlayingId(String id) {
        return id != null && getPlayingAudio() != null && id.equals(getPlayingAudio().getId());
    }

    /**
     * Looks the item up in playlist by window index, not by tag. It returns null while paused or
     * ended but not while IDLE with playWhenReady set.
     */
    public Audio getPlayingAudio() {
        return player != null
            && player.getPlayWhenReady()
            && player.getPlaybackState() != Player.STATE_ENDED
            ? getAudioAt(player.getCurrentWindowIndex())
            : null;
    }

    /**
     * Compares ids, so distinct objects with the same id match; returns false while paused.
     */
    public boolean isCurrentAudio(Audio audio) {
        return audio != null && getPlayingAudio() != null && audio.getId().equals(getPlayingAudio().getId());
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    /**
     * 手动暂停播放。
     */
    public void pause() {
        // The flag is set before pausing so isActive stays true once playWhenReady drops.
        if (controlDispatcher != null && player != null) {
            setUserPaused(true);
            controlDispatcher.dispatchSetPlayWhenReady(player, false);
        }
    }

    /**
     * 手动恢复播放。
     */
    public void resume() {
        if (controlDispatcher != null && player != null) {
            setUserPaused(false);
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
        }
    }

    /**
     * Finds the current tagged audio in playlist by id and rebuilds all sources. Playback restarts
     * from that item's default position, not from where it was paused.
     */
    public void resumeCurrent() {
        if (isActive()) {
            userPaused = false;
            int index = indexOf(getCurrentAudio());
            if (index != -1) {
                prepareAndPlay(index, true);
            }
        }
    }

    /**
     * 回放指定位置的音频。
     *
     * @param index    音频位索引置
     * @param position 播放位置(播放这段视频的实际位置)
     */
    public void seekTo(final int index, final long position) {
        // Clears userPaused and sets playWhenReady before seeking, so every seek also resumes
        // playback. The index is only checked against the window count of the current timeline.
        if (controlDispatcher != null && player != null) {
            setUserPaused(false);
            ensurePlayer().setPlayWhenReady(!userPaused);
            if (index <= player.getCurrentTimeline().getWindowCount()) {
                controlDispatcher.dispatchSeekTo(player, index, position);
            }
        }
    }

    /**
     * 停止播放并释放播放器。
     */
    public void stopPlayback() {
        // Order matters: listeners hear onPlayerEnd first, then views are detached and removed,
        // focus is abandoned and callbacks unregistered. unregisterLifecycle does nothing once
        // player is null, so it must run before releasePlayer.
        for (AudioPlayerUiListener listener : listeners) {
            listener.onPlayerEnd();
        }

        refreshViews();
        // Detaching the player before removing a view stops the view from holding the
        // soon-released player.
        for (AudioControlView view : controlViews.values()) {
            view.setPlayer(null);
            if (view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
        }
        abandonAudioFocus();
        unregisterLifecycle();
        controlViews.clear();
        releasePlayer();
    }

    /**
     * Tells listeners playback ended and re-shows the views, but keeps the player, its sources and
     * the views.
     */
    public void notifyPlaybackEnd() {
        for (AudioPlayerUiListener listener : listeners) {
            listener.onPlayerEnd();
        }
        refreshViews();
    }

    // Audio Focus

    /**
     * 申请音频焦点
     */
    public boolean requestAudioFocus() {
        // Stores the AudioManager so abandonAudioFocus can release the same request later.
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Returns false when focus was never requested.
     */
    private boolean abandonAudioFocus() {
        if (audioManager != null) {
            int result = audioManager.abandonAudioFocus(this);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return false;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Transient loss pauses and marks pausedByFocus. A gain resumes only after such a pause,
        // with the app in the foreground and no user pause. Permanent loss pauses in the
        // background, user-pauses on GuideCastDetailActivity and otherwise stops and releases
        // everything.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (ensurePlayer() != null && ensurePlayer().getPlaybackState() != Player.STATE_ENDED) {
                pausedByFocus = true;
                controlDispatcher.dispatchSetPlayWhenReady(player, false);
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && pausedByFocus
            && !TravelApplication.getInstance().isBackground()) {
            if (ensurePlayer() != null && !userPaused) {
                controlDispatcher.dispatchSetPlayWhenReady(player, true);
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (TravelApplication.getInstance().isBackground()) {
                if (ensurePlayer() != null && ensurePlayer().getPlaybackState() != Player.STATE_ENDED) {
                    pausedByFocus = true;
                    controlDispatcher.dispatchSetPlayWhenReady(player, false);
                }
            } else if (TravelApplication.getInstance().getCurrentActivity() instanceof GuideCastDetailActivity) {
                // pause() sets userPaused, so a later focus gain will not resume by itself.
                pause();
            } else {
                stopPlayback();
            }
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // used for changing speeds.
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // An automatic move to the next window while keepPlaying is false stops after one item.
        // stopPlayback nulls player, so the UI update below is then skipped.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && !keepPlaying) {
            if (player != null) {
                player.stop();
                stopPlayback();
            }
        }
        if (player != null) {
            Audio audio = ListUtils.get(playlist, player.getCurrentWindowIndex());
            // bgColor is updated before listeners run, so getBgColor already returns the new
            // item's colour inside onUpdatePlayerUI.
            if (audio != null) bgColor = audio.getExtend().getBg_color();
            if (audio != null) {
                for (AudioPlayerUiListener listener : listeners) {
                    listener.onUpdatePlayerUI(audio);
                }
            }
        }
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // First error while offline: networkError is set and the current item is re-prepared
        // paused until onNetworkStateChanged replays it. Any error while online, or a second error
        // while still flagged, is reported to listeners as the end of playback.
        if (networkError || NetworkStateManager.INSTANCE.isConnected()) {
            notifyPlaybackEnd();
        } else {
            networkError = true;
            playAtCurrentIndex(false);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Logs every state change with both values.
        ErrorLogger.log("onPlayerStateChanged playWhenReady : " + playWhenReady
            + " playbackState: " + playbackState);
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                break;
            case Player.STATE_ENDED:
                // List mode stops and releases the player; on GuideAudioPlayerActivity, where
                // isListMode is false, listeners are only notified.
                if (isListMode) {
                    stopPlayback();
                } else {
                    notifyPlaybackEnd();
                }
                break;
            case Player.STATE_IDLE:
                break;
            // READY fires again after buffering or resuming; reportPlay removes the repeats.
            case Player.STATE_READY:
                if (player != null) {
                    reportPlay();
                    Audio audio = ListUtils.get(playlist, player.getCurrentWindowIndex());
                    if (audio != null) bgColor = audio.getExtend().getBg_color();
                    if (audio != null) {
                        for (AudioPlayerUiListener listener : listeners) {
                            listener.onUpdatePlayerUI(audio);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @SuppressWarnings("deprecation")
    private void reportPlay() {
        try {
            Audio audio = getCurrentAudio();
            if (audio != null && !audio.getId().equals(lastAudioId)) {
                lastAudioId = audio.getId();
                try {
                    Properties properties = new Properties();
                    properties.put("scenic area", audio.getScenic_name());
                    properties.put("scenic spot", audio.getName());
                    AnalyticsManager.trackEvent("guide_scenic_spot_play", properties);
                } catch (Exception e) {
                }
            }
            if (audio != null && !audio.getUrl().equals(lastAudioUrl)) {
                lastAudioUrl = audio.getUrl();
                ApiServices.getMiscApi().guideCoutStatistic(audio.getScenic_id(), audio.getId())
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                        }

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                        }
                    });
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * "none" marks that nothing has been reported since the player was built; releasePlayer resets
     * both fields.
     */
    private String lastAudioId = "none";
    private String lastAudioUrl = "none";

    /**
     * Trims the playlist list first, then the matching windows, so both end up holding only the
     * current item.
     */
    public void cleanPlaylist() {
        trimPlaylist();
        removeOldSources();
    }

    /**
     * Iterates from the end and inserts at 0 so the input order is kept. For example, [A, B] into
     * [X] gives [B, X], then [A, B, X]. It does nothing before a player has created mediaSource.
     * The current item keeps playing while its window index grows by the number of items inserted.
     */
    public synchronized void prependAudios(List<Audio> audios) {
        if (mediaSource == null) {
            return;
        }
        if (playlist == null) {
            playlist = new ArrayList<>();
        }

        if (ListUtils.size(audios) > 0) {
            for (int i = audios.size() - 1; i >= 0; i--) {
                Audio ad = audios.get(i);
                final ProgressiveMediaSource mediaSource1 = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .setTag(ad).createMediaSource(Uri.parse(ad.getUrl()));
                mediaSource.addMediaSource(0, mediaSource1);
                playlist.add(0, ad);
            }
        }
    }

    /**
     * Appends in input order to both the sources and playlist; it does nothing when mediaSource is
     * null.
     */
    public synchronized void addAudios(List<Audio> audios) {
        if (mediaSource == null) {
            return;
        }
        if (playlist == null) {
            playlist = new ArrayList<>();
        }

        if (ListUtils.size(audios) > 0) {
            for (int i = 0; i < audios.size(); i++) {
                Audio ad = audios.get(i);
                final ProgressiveMediaSource mediaSource1 = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .setTag(ad).createMediaSource(Uri.parse(ad.getUrl()));
                mediaSource.addMediaSource(mediaSource1);
                playlist.add(ad);
            }
        }
    }

    // Keeps only the current audio in the playlist
    public synchronized void trimPlaylist() {
        Audio a = getCurrentAudio();
        if (a != null) {
            Iterator<Audio> itr = playlist.iterator();
            while (itr.hasNext()) {
                if (!itr.next().getId().equals(a.getId())) {
                    itr.remove();
                }
            }
        } else if (playlist != null) {
            playlist.clear();
        }
    }

    public void setUserPaused(boolean userPaused) {
        this.userPaused = userPaused;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public Audio getAudioAt(int index) {
        return ListUtils.get(playlist, index);
    }

    /**
     * Returns the first entry whose id equals the given audio's id, or -1 when the list or audio
     * is null or the audio's id is empty.
     */
    public int indexOf(Audio audio) {
        if (playlist == null || audio == null) {
            return -1;
        }
        for (int i = 0; i < playlist.size(); i++) {
            if (!FormatUtils.isEmpty(audio.getId()) && playlist.get(i).getId().equals(audio.getId())) {
                return i;
            }
        }
        return -1;
    }

    public void addListener(AudioPlayerUiListener listener) {
        listeners.add(listener);
    }

    /**
     * ArrayList.remove removes only the first occurrence if the listener was added twice.
     */
    public void removeListener(AudioPlayerUiListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Releases the player and clears everything built with it, including the reporting state.
     * playlist and listeners are kept.
     */
    private void releasePlayer() {
        if (player != null) {
            controlDispatcher = null;
            setUserPaused(false);
            if (mediaSource != null) mediaSource.clear();
            mediaSource = null;
            httpDataSourceFactory = null;
            dataSourceFactory = null;
            keepPlaying = true;
            player.release();
            player = null;
            lastAudioId = "none";
            lastAudioUrl = "none";

            NetworkStateManager.INSTANCE.unRegister(this);
        }
    }

    /**
     * Callbacks are only removed while a player exists.
     */
    private void unregisterLifecycle() {
        if (player == null) return;
        TravelApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Width is screen width less 96 dp and height is content height less 234 dp and the navigation
     * bar. For example, a 1080 px wide screen at density 3 gives 1080 - 288 = 792 px.
     */
    private void computeControlSize(Activity activity) {
        controlSize[0] = (int)(PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixelsFloat(96));
        controlSize[1] =
            PhoneInfoManager.INSTANCE.getScreenContentHeightPx() - ((int)DisplayUtil.dpToPixelsFloat(234)
                + ImmersionBar.getNavigationBarHeight(activity));
    }

    /**
     * 返回控件所需的width height
     */
    public int[] getControlSize() {
        // Returns the array itself, so writes by the caller change the stored size.
        return controlSize;
    }

    public String getBgColor() {
        return bgColor == null ? "a0a69d" : bgColor;
    }

    /**
     * When active, an existing hidden view is set up and shown. Otherwise only an already
     * registered view is shown, and nothing is created.
     */
    public void showControlFor(Activity activity) {
        if (isActive()) {
            showControlView(activity);
        } else {
            showControl(activity);
        }
    }

    /**
     * Acts only on a registered view that is GONE. The special tag uses getPlayingAudio, so a
     * paused special item is shown as not special.
     */
    public void showControlView(Activity activity) {
        if (!isActive()) {
            return;
        }
        AudioControlView controlView = getControlView(activity);

        if (controlView != null && controlView.getVisibility() == View.GONE) {
            Audio singleAidio = getInstance().getPlayingAudio();

            if (singleAidio != null && singleAidio.isAudio() && singleAidio.isIs_special()) {
                controlView.onPlayingChanged(singleAidio.isIs_special());
                controlView.setSpecailTag(singleAidio);
            } else {
                controlView.onPlayingChanged(false);
                controlView.setSpecailTag(null);
            }
            controlView.setPlayer(player);
            applyControlSize(controlView);

            controlView.show();
        }
    }

    private void applyControlSize(AudioControlView controlView) {
        controlView.updateLayout(controlSize[0], controlSize[1]);
    }

    /**
     * Size is computed once. The view is taken from the map, then from a view tagged in the
     * content root, and otherwise created visible. The player is always attached, and ensurePlayer
     * builds one if needed.
     */
    private AudioControlView getOrCreateControlView(Activity activity) {
        if (controlSize[0] == -1 && controlSize[1] == -1) {
            computeControlSize(activity);
        }
        AudioControlView controlView = getControlView(activity);

        if (controlView == null) {
            ViewGroup rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Finds a view an earlier call added to this window but no longer in the map, so a
            // second view is not stacked on top.
            controlView = (AudioControlView)rootView.findViewWithTag("audio_control_float_view");
            if (controlView != null) {
                controlViews.put(activity.getLocalClassName(), controlView);
            }
        }

        if (controlView == null) {
            controlView = createControlWithVisibility(activity, true);
            controlViews.put(activity.getLocalClassName(), controlView);
        }

        controlView.setPlayer(ensurePlayer());
        return controlView;
    }

    @Nullable
    public AudioControlView getControlView(Activity activity) {
        return controlViews.get(activity.getLocalClassName());
    }

    /**
     * Stores the scenic id and a mode value on GuideAudioPlayerActivity's companion, then plays
     * the audio as a one-item list.
     */
    public void playFromGuide(Activity activity, Audio audio) {
        GuideAudioPlayerActivity.Companion.setLastId(audio.getScenic_id());
        GuideAudioPlayerActivity.Companion.setLastMode(100);
        ArrayList<Audio> audios = new ArrayList<>();
        audios.add(audio);
        playList(activity, audios, 0);
    }

    /**
     * 将多个audio 存入当前的播放器列表
     */
    public void playList(Activity activity, ArrayList<Audio> audios, int index) {
        // Repeat off with keepPlaying false stops playback at the first automatic transition,
        // unless a later onActivityResumed changes either setting.
        ensurePlayer().setRepeatMode(Player.REPEAT_MODE_OFF);
        keepPlaying = false;
        startPlaylist(activity, audios, index);
        getOrCreateControlView(activity).show();

    }

    /**
     * addControlView leaves the view GONE, so the caller must show it.
     */
    public AudioControlView createControlView(Activity activity) {
        return addControlView(activity, View.VISIBLE);
    }

    /**
     * Overrides the GONE state addControlView leaves, according to visible.
     */
    private AudioControlView createControlWithVisibility(Activity activity, boolean visible) {
        AudioControlView controlView = addControlView(activity, View.VISIBLE);
        if (!visible) {
            controlView.setVisibility(View.GONE);
        } else {
            controlView.setVisibility(View.VISIBLE);
        }
        return controlView;
    }

    /**
     * Returns null when the activity has no window. The tag lets getOrCreateControlView find the
     * view again, and registering replaces any earlier entry for the same activity class.
     */
    public AudioControlView addControlView(Activity activity, int visibility) {
        if (activity.getWindow() == null) {
            return null;
        }
        AudioControlView controlView = new AudioControlView(activity);
        controlView.setTag("audio_control_float_view");
        final ViewGroup.LayoutParams layoutParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        controlView.setLayoutParams(layoutParams);
        // Size is applied before the view is attached to the content root.
        applyControlSize(controlView);

        ViewGroup rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.removeView(controlView);
        rootView.addView(controlView, layoutParams);
        controlView.setVisibility(View.GONE);
        controlViews.put(activity.getLocalClassName(), controlView);
        return controlView;
    }

    /**
     * Does nothing when the activity has no registered view.
     */
    public void setControlVisibleFor(Activity activity, boolean visible) {
        AudioControlView controlView = getControlView(activity);

        setControlVisible(controlView, visible);
    }

    private void setControlVisible(AudioControlView controlView, boolean visible) {
        if (controlView != null) {
            if (visible) {
                controlView.show();
            } else {
                controlView.hide();
            }
        }
    }

    /**
     * 播放当前索引的audio。
     */
    public void playAtCurrentIndex(boolean showControl) {
        // Rebuilds sources and restarts the current window from its default position; the argument
        // is passed on as playWhenReady.
        if (player != null) {
            prepareAndPlay(player.getCurrentWindowIndex(), showControl);
        }
    }

    /**
     * The URL serves as both id and URL. Focus is requested here and again inside startPlaylist.
     */
    public void playUrl(Activity activity, String url) {
        if (!requestAudioFocus()) return;
        Audio audio = new Audio();
        audio.setId(url);
        audio.setUrl(url);
        playAudio(activity, audio);
    }

    @Override
    public void onNetworkStateChanged(boolean connected, int type) {
        // Replays only after a recorded network error and when the user has not paused. The flag
        // is cleared after the replay call.
        if (connected && networkError && !userPaused) {
            playAtCurrentIndex(true);
            networkError = false;
        }
    }

    public void showControl(Activity activity) {
        setControlVisibleFor(activity, true);
    }

    /**
     * Registered by startPlaylist and removed by stopPlayback; the callbacks drive control views
     * and play modes per page.
     */
    Application.ActivityLifecycleCallbacks lifecycleCallbacks =
        new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // Opening any of the isSpecialPage activities ends active playback.
                if (isActive() && isSpecialPage(activity)) {
                    AudioPlayerManager.this.stopPlayback();
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Uses showControls from the paused previous activity, since onActivityPaused runs
                // before the next activity resumes. Coming from GuideAudioPlayerActivity leaves
                // the size unchanged. The view is shown only when the player is neither IDLE nor
                // ENDED.
                if (isActive() && isAudioPage(activity)) {
                    AudioControlView controlView = getOrCreateControlView(activity);
                    if (showControls) {
                        applyControlSize(controlView);
                    }
                    if (isPlayerActive() && controlView != null) {
                        controlView.show();
                    }
                } else {
                    // A finished player is released once the user returns to an audio page.
                    if (player != null && player.getPlaybackState() == Player.STATE_ENDED &&
                        (isAudioPage(activity) || activity instanceof MainActivity)) {
                        AudioPlayerManager.this.stopPlayback();
                    }
                }

                // Runs before the repeat mode below. For GuideMapActivity or MainActivity it may
                // trim the playlist to the current item.
                updateForActivity(activity);

                // On GuideAudioPlayerActivity the list repeats and ENDED only notifies listeners.
                // Every other page turns repeat off and returns to list mode.
                if (activity instanceof GuideAudioPlayerActivity) {
                    if (player != null) {
                        player.setRepeatMode(Player.REPEAT_MODE_ALL);
                    }
                    isListMode = false;
                } else {
                    if (player != null) {
                        player.setRepeatMode(Player.REPEAT_MODE_OFF);
                    }

                    isListMode = true;
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Only the pausing of GuideAudioPlayerActivity clears this flag.
                showControls = !(activity instanceof GuideAudioPlayerActivity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The view is detached and forgotten when an audio page stops, so the next resume
                // attaches or creates one again.
                if (isAudioPage(activity)) {
                    AudioControlView controlView = getControlView(activity);
                    if (controlView != null) {
                        controlView.setPlayer(null);
                        if (controlView.getParent() != null) {
                            ((ViewGroup)controlView.getParent()).removeView(controlView);
                        }
                    }
                    String key = activity.getLocalClassName();
                    controlViews.remove(key);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // This can empty the map, which makes removeControlView notify listeners of the
                // end.
                if (isAudioPage(activity)) {
                    removeControlView(activity);
                }
            }
        };

    /**
     * When the last view is removed, listeners are told playback ended, but the player is not
     * released.
     */
    public void removeControlView(Activity activity) {
        if (controlViews != null) {
            String key = activity.getLocalClassName();
            controlViews.remove(key);
            if (controlViews.size() == 0) {
                notifyPlaybackEnd();
            }
        }
    }

    private boolean isSpecialPage(Activity activity) {
        return activity instanceof SecretaryActivity ||
            activity instanceof ComplaintV3Activity
            || activity instanceof ReturnGoodsV3Activity;
    }

    private boolean isAudioPage(Activity activity) {
        return activity instanceof MainActivity ||
            activity instanceof GuideAudioListActivity
            || activity instanceof AudioGuideListActivity
            || activity instanceof GuideMapActivity
            || activity instanceof GuideCastDetailActivity
            || activity instanceof GuideSearchActivity;
    }

    /**
     * On GuideMapActivity or MainActivity, playback stops after the current item, and the playlist
     * and sources are cut down to it when there is a current audio. Every other page lets playback
     * move to the next item.
     */
    private void updateForActivity(Activity activity) {
        if (player == null) return;
        if (activity instanceof GuideMapActivity
            || activity instanceof MainActivity) {
            keepPlaying = false;
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            if (getCurrentAudio() == null) return;
            cleanPlaylist();
        } else {
            keepPlaying = true;
        }
    }

    /**
     * Read in onActivityResumed to decide whether the control size is reapplied.
     */
    private boolean showControls = true;

    /**
     * Stores the caller's array itself. Values other than both -1 stop getOrCreateControlView from
     * recomputing the size.
     */
    public void setControlSize(int[] controlSize) {
        this.controlSize = controlSize;
    }

    @Nullable
    public Audio getCurrentAudio() {
        return getCurrentTagAudio();
    }

    @Nullable
    public Audio getCurrentTagAudio() {
        if (player == null) {
            return null;
        }
        // The tag is the Audio set in prepareAndPlay, prependAudios or addAudios.
        if (player.getCurrentTag() == null) {
            return null;
        } else {
            return (Audio)player.getCurrentTag();
        }
    }

}
