/*
 * Plays an optional guide audio track followed by a looping background track over HTTP through one
 * ExoPlayer instance, and reports track changes and failures to a PlayerLifecycle listener. play
 * builds a concatenated source with the guide first and the looped background second, and
 * remembers the background URL. Playback events feed notifyTagPlayback, which reads the current
 * source's tag to choose the callback. Any playback error stops the player and restarts the
 * remembered background track alone through resetToBackground. After release the player field is
 * null, and the methods that drive it return without effect.
 */
package com.bralera.yyn.viedoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.bralera.yyn.viedoplayer.i.PlayerLifecycle;

import java.lang.ref.WeakReference;

public class AudioPlayer2 implements Player.EventListener {
    /**
     * Background URL from the last play call that passed validation; resetToBackground replays it,
     * and it may be null or empty when only a guide was given, in which case recovery just stops
     * playback.
     */
    private String bgMusicUrl;
    private PlayerLifecycle listener;
    /**
     * Held weakly so the player does not keep the context alive; playBackgroundMusic does nothing
     * once it has been cleared.
     */
    private WeakReference<Context> contextRef;
    private SimpleExoPlayer player;

    public AudioPlayer2(Context context) {
        player = new SimpleExoPlayer.Builder(context).build();
        // Registering here lets errors and transitions from the very first play call reach this
        // class's callbacks.
        player.addListener(this);
        contextRef = new WeakReference<>(context);
    }

    // Tells the listener which track started, judged by the tag of the current media source.
    private void notifyTagPlayback() {
        if (player == null) {
            return;
        }

        // A null tag, as before any source is prepared, triggers neither callback.
        if (player.getCurrentTag() != null && "yyn_audio_bg".equals(player.getCurrentTag().toString())) {
            if (listener != null) {
                listener.onDestroy2();
            }
        } else if (player.getCurrentTag() != null && "yyn_audio_guide".equals(player.getCurrentTag().toString())) {
            if (listener != null) {
                listener.onResume2();
            }
        }
    }

    /**
     * Used as error recovery: stopping drops the failed playlist, so playback restarts from the
     * background track only and skips any guide.
     */
    private void resetToBackground() {
        stop();
        playBackgroundMusic();
    }

    public void setListener(PlayerLifecycle lifecycleListener) {
        listener = lifecycleListener;
    }

    public void playBackgroundMusic() {
        Context context = contextRef.get();
        if (isValidUrl(bgMusicUrl) && contextRef.get() != null) {
            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            ProgressiveMediaSource extractorMediaSource = new ProgressiveMediaSource.Factory(
                    createDataSourceFactory(context))
                    .setTag("yyn_audio_bg")
                    .createMediaSource(Uri.parse(bgMusicUrl));

            // LoopingMediaSource with no count given keeps repeating the track, so the background
            // does not end on its own.
            LoopingMediaSource loopingMediaSource = new LoopingMediaSource(extractorMediaSource);
            concatenatingMediaSource.addMediaSource(loopingMediaSource);

            if (player == null) {
                return;
            }
            player.prepare(concatenatingMediaSource);
            player.addListener(this);
            // Seeks to the start of the first window, which here is the only one: the looping
            // background.
            player.seekToDefaultPosition();
            player.setPlayWhenReady(true);
        }
    }

    public void release() {
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }

        // Clearing the listener as well means no callback can reach a caller after it has released
        // this player.
        listener = null;
    }

    public void resume() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        error.printStackTrace();
        // A source error while the guide is current hides the audio button. Every error, of any
        // type, ends by falling back to the background track.
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            if (player != null && "yyn_audio_guide".equals(player.getCurrentTag())) {
                if (listener != null) {
                    listener.hideAudioButton();
                }

                resetToBackground();
                return;
            }
        }

        resetToBackground();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // Fires when playback moves on by itself, for example when the guide ends and the
        // background begins, so the listener hears onDestroy2 at that point.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            notifyTagPlayback();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        // Re-reads the tag whenever the playlist's timeline is refreshed, so the listener learns
        // which track is current once a new source is in place.
        if (reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
            notifyTagPlayback();
        }
    }

    public void play(Context context, @Nullable String guidePlayUrl, @Nullable String bgMusicUrls) {
        // One valid URL is enough: for example, a null guide and a set background yield a playlist
        // holding only the looping background.
        if (!isValidUrl(guidePlayUrl) && !isValidUrl(bgMusicUrls)) {
            logError("guidePlayUrl and bgMusicUrls both all null");
            return;
        }

        // Stored even when null or empty, replacing any earlier background, so a later error with
        // no background only stops playback.
        bgMusicUrl = bgMusicUrls;

        DefaultHttpDataSourceFactory mediaDataSourceFactory = createDataSourceFactory(context);

        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();

        // The guide is added first so it plays before the background, and seekToDefaultPosition
        // below starts at it.
        if (isValidUrl(guidePlayUrl)) {
            ProgressiveMediaSource guideExtractorMediaSource = new ProgressiveMediaSource.Factory(
                    mediaDataSourceFactory)
                    .setTag("yyn_audio_guide")
                    .createMediaSource(Uri.parse(guidePlayUrl));
            concatenatingMediaSource.addMediaSource(guideExtractorMediaSource);
        }

        if (isValidUrl(bgMusicUrls)) {
            ProgressiveMediaSource bgExtractorMediaSource = new ProgressiveMediaSource.Factory(
                    mediaDataSourceFactory)
                    .setTag("yyn_audio_bg")
                    .createMediaSource(Uri.parse(bgMusicUrls));
            LoopingMediaSource loopingMediaSource = new LoopingMediaSource(bgExtractorMediaSource);
            concatenatingMediaSource.addMediaSource(loopingMediaSource);
        }

        // After release the sources built above are simply dropped.
        if (player == null) {
            return;
        }

        player.prepare(concatenatingMediaSource);
        player.seekToDefaultPosition();
        player.setPlayWhenReady(true);
    }

    private void logError(String message) {
        Log.e("TyAudioPlayer", message);
    }

    public void setMuted(boolean isMuted) {
        if (player != null) {
            // Volume is either silent or full, with no level in between.
            player.setVolume(isMuted ? 0 : 1.0f);
        }
    }

    public void setVolume(@IntRange(from = 0, to = 1) int volume) {
        if (player != null) {
            // The int is widened to float, so the annotated range gives only two settings: 0
            // silences and 1 plays at full volume.
            player.setVolume(volume);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * The user agent is built from the context; the two numbers are the connect and read timeouts
     * in milliseconds, and true allows redirects between http and https.
     */
    private DefaultHttpDataSourceFactory createDataSourceFactory(Context context) {
        return new DefaultHttpDataSourceFactory(
                Util.getUserAgent(context, "yyn"),
                10000,
                10000,
                true
        );
    }

    private boolean isValidUrl(String url) {
        return url != null && !"".equals(url);
    }

    /**
     * Left empty: track switches are handled through the discontinuity and timeline callbacks
     * instead.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }
}
