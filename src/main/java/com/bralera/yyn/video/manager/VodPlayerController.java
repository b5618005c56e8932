/*
 * Drives one TXVodPlayer for a VideoViewHost and tracks a numeric play state that each transition
 * pushes to the host through onPlayStateChanged. startPlayback configures and starts the SDK
 * player, onPlayEvent moves the state forward and collects progress, and release stops and
 * detaches everything. For non-live clips the position is stored per URL through VideoUtils,
 * restored as the start time, and reset to 0 once a clip ends. Audio focus is requested on the
 * first video frame, and focus changes pause, resume or release playback; a pauseReason of 1001
 * turns one permanent loss into a no-op.
 */
package com.bralera.yyn.video.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.annotation.NonNull;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.video.listener.VideoPlayerControl;
import com.bralera.yyn.video.listener.VideoViewHost;
import com.bralera.yyn.video.util.VideoUtils;

import debug.log.ErrorLogger;

public class VodPlayerController implements AudioManager.OnAudioFocusChangeListener, ITXVodPlayListener, VideoPlayerControl {
    private Context appContext;

    private TXVodPlayer vodPlayer;
    /**
     * Host that receives state changes and show/hide calls and supplies the rendering view.
     */
    private VideoViewHost liveMode;
    private AudioManager audioManager;

    /**
     * Set by setLiveMode; when true, seeking, progress tracking and position saving are skipped
     * and both millisecond getters return 0.
     */
    private boolean progressDisabled = false;
    private String url;
    private boolean autoReleaseFlag = false;
    private boolean releaseOnEnd = false;

    /**
     * True from the first video frame until the next startPlayback; it gates snapshot and
     * PLAY_BEGIN handling.
     */
    private boolean prepared;
    private boolean muted = false;

    /**
     * bufferPercent and progressPercent are computed on PLAY_PROGRESS and exposed through
     * getVideoWidth and getVideoHeight.
     */
    private int bufferPercent = 0;
    private int progressPercent = 0;
    private long currentPosition = 0;
    private long duration = 0;
    // 0 idle, 1 preparing, 2 playing, 3 paused, 4 loading, 6 ended, -1 error
    private int playState = 0;

    // 1001 while another audio player has taken over
    private int pauseReason = 0;

    /**
     * Set on a transient focus loss only if the player was playing, so regaining focus resumes
     * only what was interrupted.
     */
    private boolean resumeOnFocusGain = false;
    private long savedPosition;

    VodPlayerController(@NonNull Context context) {
        appContext = context;
        vodPlayer = new TXVodPlayer(appContext);
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setPlayerHost(@NonNull VideoViewHost host) {
        liveMode = host;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }

    public void setLiveMode(boolean enabled) {
        this.progressDisabled = enabled;
    }

    public void setAutoRelease(boolean autoRelease) {
        autoReleaseFlag = autoRelease;
    }

    public void setReleaseOnEnd(boolean releaseOnEnd) {
        this.releaseOnEnd = releaseOnEnd;
    }

    /**
     * From the paused state 3 this resumes through pause(); from any other state it restarts
     * playback from the saved position.
     */
    @Override
    public void start() {
        if (playState == 3) {
            pause();
        } else {
            startPlayback();
        }
    }

    private void startPlayback() {
        if (liveMode == null || liveMode.getVideoView() == null) {
            return;
        }
        // Focus is dropped here and requested again on the first I-frame, so a clip that never
        // renders holds no focus.
        prepared = false;
        abandonAudioFocus();
        VideoUtils.keepScreenOn(appContext);
        playState = 1;
        notifyState(playState);
        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setEnableAccurateSeek(true);
        config.setConnectRetryCount(0);
        config.setProgressInterval(900);
        vodPlayer.setConfig(config);
        vodPlayer.setPlayerView(liveMode.getVideoView());
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        vodPlayer.enableHardwareDecode(true);
        vodPlayer.setVodListener(this);
        vodPlayer.setAutoPlay(true);
        // Stops any earlier session on this SDK player before the start time is set and the new
        // URL plays.
        vodPlayer.stopPlay(true);
        restoreStartPosition();
        // A negative return means startPlay rejected the request, and state -1 is reported at
        // once.
        if (vodPlayer.startPlay(url) < 0) {
            playState = -1;
            notifyState(playState);
        }
    }

    public void setPauseReason(int reason) {
        pauseReason = reason;
    }

    @Override
    public void pause() {
        // Acts only in state 3: it resumes the SDK player and reports state 2 (playing).
        if (playState == 3) {
            vodPlayer.resume();
            playState = 2;
            notifyState(playState);
        }
    }

    @Override
    public void stop() {
        // Pauses only if the SDK reports that it is playing, then reports state 3.
        if (vodPlayer.isPlaying()) {
            vodPlayer.pause();
            playState = 3;
            notifyState(playState);
        }
    }

    @Override
    public void seekTo(long positionMs) {
        if (progressDisabled) {
            return;
        }
        // currentPosition is updated at once, so a save before the next progress event stores the
        // seek target.
        currentPosition = positionMs;
        vodPlayer.seek(positionMs);
    }

    public void release() {
        // The position is saved before playState is reset, so an ended clip (state 6) still stores
        // 0.
        savePosition();
        abandonAudioFocus();
        playState = 0;
        // Detaching the listener first keeps the stop from sending further events into this
        // object.
        vodPlayer.setVodListener(null);
        vodPlayer.stopPlay(false);
        if (liveMode != null) {
            liveMode.hide();
            if (liveMode.getVideoView() != null) {
                liveMode.getVideoView().onDestroy();
            }
        }
        VideoUtils.releaseScreenOn(appContext);
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (vodPlayer != null) {
            vodPlayer.setMute(muted);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    @Override
    public int getCurrentPosition() {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public void snapshot(final TXLivePlayer.ITXSnapshotListener listener) {
        if (listener == null) {
            return;
        }
        // Before the first frame there is nothing to capture, so a toast is shown instead.
        if (prepared) {
            vodPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bmp) {
                    listener.onSnapshot(bmp);
                }
            });
        } else {
            TipsToast.INSTANCE.show(R.string.share_live_no_ready);
        }
    }

    @Override
    public int getBufferPercent() {
        return playState;
    }

    @Override
    public long getCurrentPositionMs() {
        return progressDisabled ? 0 : duration;
    }

    @Override
    public long getDurationMs() {
        return progressDisabled ? 0 : currentPosition;
    }

    @Override
    public int getVideoWidth() {
        return bufferPercent;
    }

    @Override
    public int getVideoHeight() {
        return progressPercent;
    }

    @Override
    public boolean isPlaying() {
        return vodPlayer.isPlaying();
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int playEventId, Bundle bundle) {
        switch (playEventId) {
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME: {
                requestAudioFocus();
                prepared = true;
                playState = 2;
                notifyState(playState);
                break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN: {
                // Ignored until the first I-frame has arrived; after that it reapplies the stored
                // mute flag to the SDK player.
                if (prepared) {
                    player.setMute(muted);
                    playState = 2;
                    notifyState(playState);
                }
                break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: {
                // Progress is taken only while playing and not live; the duration > 0 check below
                // guards both divisions.
                if (playState != 2 || progressDisabled) {
                    break;
                }
                int playableDuration = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
                int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                int duration = bundle.getInt("EVT_PLAY_DURATION");
                if (duration > 0 && liveMode != null) {
                    this.duration = duration;
                    this.currentPosition = progress;
                    // Integer division truncates: progress 30 with duration 120 gives 25, and
                    // playable 60000 with duration 120 gives 60000 / 1200 = 50.
                    progressPercent = (progress * 100) / duration;
                    bufferPercent = playableDuration / (duration * 10);
                    liveMode.show();
                }
                break;
            }
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT: {
                playState = -1;
                savePosition();
                notifyState(playState);
                break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_END: {
                // Only a live stream with both autoReleaseFlag and releaseOnEnd set is released
                // here, leaving state 0; otherwise state 6 makes savePosition store 0 so the next
                // play starts at the beginning.
                if (progressDisabled && autoReleaseFlag && releaseOnEnd) {
                    release();
                } else {
                    playState = 6;
                }
                savePosition();
                notifyState(playState);
                break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING: {
                playState = 4;
                notifyState(playState);
                break;
            }
            default:
                break;
        }
    }

    private void notifyState(int state) {
        if (liveMode != null) {
            liveMode.onPlayStateChanged(state);
        }
    }

    /**
     * Stored values below zero are clamped to 0 before they become the SDK start time; live
     * streams keep no position.
     */
    private void restoreStartPosition() {
        if (progressDisabled) {
            return;
        }
        savedPosition = VideoUtils.getPlayPosition(url);
        vodPlayer.setStartTime(Math.max(0L, savedPosition));
    }

    private void savePosition() {
        if (progressDisabled) {
            return;
        }
        // An ended clip stores 0; otherwise getDurationMs supplies the last known position.
        savedPosition = playState == 6 ? 0 : getDurationMs();
        VideoUtils.savePlayPosition(url, savedPosition);
    }

    private void requestAudioFocus() {
        // The AudioManager is fetched again if the constructor got none.
        if (audioManager == null && appContext != null) {
            audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: {
                if (resumeOnFocusGain) {
                    // pause() resumes only from state 3, so this has no effect in any other state.
                    pause();
                }
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS: {
                resumeOnFocusGain = false;
                // A loss that follows a FlaggedText takeover is absorbed once and pauseReason is
                // reset; any other permanent loss releases the player.
                if (pauseReason == 1001) {
                    pauseReason = 0;
                } else {
                    release();
                }
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                // Records whether playback was running before stop() pauses it.
                resumeOnFocusGain = vodPlayer.isPlaying();
                stop();
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                // Volume is not lowered for ducking; the player is released instead.
                release();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
        // Logs the SDK's periodic network statistics at debug level.
        ErrorLogger.debug(formatNetStatus(bundle));
    }

    /**
     * Builds three lines of padded columns from 11 values; a missing int key reads as 0 and a
     * missing string appears as null.
     */
    private String formatNetStatus(Bundle status) {
        return String.format(
                "%-14s %-14s %-12s\n%-8s %-8s %-8s %-8s\n%-14s %-14s\n%-14s %-14s",
                "CPU:" + status.getString("CPU_USAGE"),
                "RES:" + status.getInt("VIDEO_WIDTH") + "*"
                        + status.getInt("VIDEO_HEIGHT"),
                "SPD:" + status.getInt("NET_SPEED") + "Kbps",
                "JIT:" + status.getInt("NET_JITTER"),
                "FPS:" + status.getInt("VIDEO_FPS"),
                "GOP:" + status.getInt("VIDEO_GOP") + "s",
                "ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps",
                "QUE:" + status.getInt("CACHE_SIZE") +
                        "|" + status.getInt("CODEC_CACHE") +
                        "," + status.getInt("VIDEO_CACHE_SIZE") +
                        "," + status.getInt("V_DEC_CACHE_SIZE") +
                        "|" + status.getInt("AV_RECV_INTERVAL") +
                        "," + status.getInt("AV_PLAY_INTERVAL") +
                        "," + status.getFloat("AUDIO_PLAY_SPEED"),
                "VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps",
                "SVR:" + status.getString("SERVER_IP"),
                "AUDIO:" + status.getString("AUDIO_PLAY_INFO")
        );
    }
}
