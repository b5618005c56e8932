/*
 * Drives a TXVodPlayer for the URL set by setMediaUrl and maps its events onto a numeric
 * playState, a cached position, a duration and progress, which the VideoPlayer getters return. A
 * caller sets the URL, the MediaPlayerCallback view and the flags, then calls start(). start()
 * either resumes a pause or runs startPlayback, which configures the player and opens the URL at a
 * start time read from a per-URL cache. onPlayEvent and onAudioFocusChange then move playState.
 * Error and end events and stopPlayback write the position back to that cache.
 */
package com.bralera.yyn.video.manager;

import com.bralera.yyn.video.base.VideoPlayer;
import com.bralera.yyn.video.base.MediaPlayerCallback;
import com.bralera.yyn.video.listener.PlayListener;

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
import com.bralera.yyn.manager.GprsVideoManager;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.video.util.MediaPlayerUtils;

/**
 * Adapts TXVodPlayer callbacks to VideoPlayer. It keeps its own playState, position and duration,
 * filled from player events. Every state change is reported to the view and to GprsVideoManager.
 */
public class TxVodPlayerWrapper implements VideoPlayer, ITXVodPlayListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * When false, the per-URL position cache is neither read at start nor written. This flag never
     * reaches the TXVodPlayer, whose auto-play is always switched on in startPlayback.
     */
    private boolean autoPlay = true;
    /**
     * Set from outside through setReleased. While it is true, the getters report 0 for position
     * and duration, progress events and seeks are ignored, and no position is loaded or saved.
     */
    private boolean released = false;
    /**
     * autoStopOnEnd and autoReleaseOnEnd matter only at PLAY_EVT_PLAY_END, together with released:
     * when all three are true playback stops, and otherwise the state becomes 6.
     */
    private boolean autoStopOnEnd = false;
    private boolean autoReleaseOnEnd = false;
    private boolean muted = false;
    /**
     * True from the first I-frame of the current URL until the next startPlayback; it gates the
     * handling of PLAY_EVT_PLAY_BEGIN and takeSnapshot.
     */
    private boolean prepared = false;
    private int bufferPercent = 0;
    private int progressPercent = 0;
    /**
     * position and duration mirror the last accepted progress event, or a seek target.
     * startPosition is the offset last loaded from or saved to the cache.
     */
    private long position = 0, duration = 0, startPosition;
    // -1 出错, 0 空闲, 1 准备中, 2 播放中, 3 暂停, 4 缓冲中, 6 播放完成
    private int playState = 0;
    private int pendingAction = 0;   // 非 0 时，失去音频焦点只清除该值，不停止播放
    /**
     * Set only on a transient loss, so a later AUDIOFOCUS_GAIN resumes only a pause this class
     * made itself. Cleared once playback resumes, by that gain or by the user.
     */
    private boolean pausedByFocusLoss = false; // 是否因焦点请求暂停

    private Context context;
    private TXVodPlayer vodPlayer;
    private String mediaUrl;
    private PlayListener playListener;
    private AudioManager audioManager;
    /**
     * May be null; every use checks it, and startPlayback does nothing without it.
     */
    private MediaPlayerCallback view;

    /**
     * The AudioManager lookup may yield null; requestAudioFocus retries it, and the volume getters
     * return 0 in that case.
     */
    TxVodPlayerWrapper(@NonNull Context context) {
        this.context = context;
        vodPlayer = new TXVodPlayer(this.context);
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    // 从缓存读取上次的播放位置，并设置为起始时间
    private void applyCachedStartPosition() {
        if (released || !autoPlay) {
            return;
        }

        startPosition = MediaPlayerUtils.getPlayPosition(mediaUrl);
        // A negative cached value is clamped to 0, so playback starts at the beginning.
        vodPlayer.setStartTime(Math.max(0, startPosition));
    }

    // 开始播放 video
    private void startPlayback() {
        // With no render view there is nothing to attach to, so the call does nothing and
        // playState stays as it was.
        if (view == null || view.getVideoView() == null) {
            return;
        }

        // Cleared so that takeSnapshot refuses until the first frame of the new URL arrives
        // (PLAY_EVT_RCV_FIRST_I_FRAME).
        prepared = false;

        // Focus is given up here and requested again only on PLAY_EVT_RCV_FIRST_I_FRAME, so
        // opening a URL that never yields a frame does not take focus.
        abandonAudioFocus();
        MediaPlayerUtils.keepScreenOn(context);
        // State 1 is reported before the player is touched, so listeners see it even if startPlay
        // fails right after and moves the state to -1.
        playState = 1;
        notifyPlayState(playState);

        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setEnableAccurateSeek(true);//精确seek
        config.setConnectRetryCount(0); //连接重试次数
        // This interval sets how often PLAY_EVT_PLAY_PROGRESS arrives, which in turn drives position and the
        // progress UI.
        config.setProgressInterval(900);

        // 设置播放器配置
        vodPlayer.setConfig(config);
        // 设置渲染view
        vodPlayer.setPlayerView(view.getVideoView());
        // 设置渲染模式
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        // 设置旋转方向
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        // 启用硬解码
        vodPlayer.enableHardwareDecode(true);

        // Registered before startPlay so that the first events reach onPlayEvent; stopPlayback
        // removes it.
        vodPlayer.setVodListener(this);

        // enable auto play
        vodPlayer.setAutoPlay(true);
        // 先停止上次播放
        vodPlayer.stopPlay(true);

        // The start time is set after the previous playback is stopped and before startPlay opens
        // the new URL.
        applyCachedStartPosition();

        // A negative return means the URL could not be opened, and state -1 is reported.
        if (vodPlayer.startPlay(mediaUrl) < 0) {
            playState = -1;
            notifyPlayState(playState);
        }
    }

    private void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    private void requestAudioFocus() {
        if (audioManager == null && context != null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager != null) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void saveCurrentPosition() {
        if (released || !autoPlay) {
            return;
        }

        // After completion (state 6), 0 is stored so the next start begins at the top. Otherwise
        // the current position is stored; for example, 120 is stored after a progress event that
        // reported 120.
        startPosition = playState == 6 ? 0 : getCurrentPosition();
        MediaPlayerUtils.savePlayPosition(mediaUrl, startPosition);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    public void setView(@NonNull MediaPlayerCallback view) {
        this.view = view;
    }

    public void setAutoReleaseOnEnd(boolean autoReleaseOnEnd) {
        this.autoReleaseOnEnd = autoReleaseOnEnd;
    }

    public void setAutoStopOnEnd(boolean autoStopOnEnd) {
        this.autoStopOnEnd = autoStopOnEnd;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public long getCurrentPosition() {
        return released ? 0 : position;
    }

    @Override
    public long getDuration() {
        return released ? 0 : duration;
    }

    @Override
    public int getMaxVolume() {
        return audioManager == null ? 0 : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public int getPlayState() {
        return playState;
    }

    @Override
    public int getProgressPercentage() {
        return progressPercent;
    }

    @Override
    public int getVolume() {
        return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean isPlaying() {
        return vodPlayer.isPlaying();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // A gain resumes only when the earlier transient loss paused a player that was
                // actually playing.
                if (pausedByFocusLoss) {
                    resume();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                pausedByFocusLoss = false;

                // Only 1001 and 1002 absorb a permanent loss: the value is reset to 0 and playback
                // continues, so each absorbs one loss. Any other value, including 0, stops
                // playback.
                if (pendingAction == 1001) {
                    pendingAction = 0;
                } else if (pendingAction == 1002) {
                    pendingAction = 0;
                } else {
                    stopPlayback();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // pause() acts only while the player is playing, so only a playing player is
                // resumed on gain.
                pausedByFocusLoss = vodPlayer.isPlaying();
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // 短暂失去焦点且可降低音量时，也停止播放
                stopPlayback();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        switch (event) {
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                playState = -1;
                // The position is saved while the state is -1, so the current position rather than
                // 0 is stored for a later start.
                saveCurrentPosition();
                notifyPlayState(playState);
                break;
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                // Focus is requested only once a frame has been decoded.
                requestAudioFocus();
                prepared = true;
                playState = 2;
                notifyPlayState(playState);

                // Orientation comes from the player's reported video size.
                if (isPortraitVideo()) {
                    vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                } else {
                    vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                // Before the first I-frame, PLAY_BEGIN is ignored and state 1 stays. After it, the
                // event applies the stored mute flag again and moves, for example, from buffering
                // (4) back to playing.
                if (prepared) {
                    txVodPlayer.setMute(muted);
                    playState = 2;
                    notifyPlayState(playState);
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                // Progress is taken only while playing; in states 3, 4 and 6 the cached position
                // and percentages keep their last values.
                if (playState != 2 || released) {
                    break;
                }

                int play = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
                int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                int total = bundle.getInt("EVT_PLAY_DURATION");
                // A missing key reads as 0 from the Bundle, so an event without a positive total
                // is skipped rather than divided by.
                if (total > 0 && view != null) {
                    this.duration = total;
                    this.position = progress;
                    // Example: progress 45 of total 180 gives 45 * 100 / 180 = 25; the int
                    // division truncates.
                    this.progressPercent = progress * 100 / total;
                    this.bufferPercent = play / (total * 10);

                    view.updateProgress();
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                // With all three flags set, stopPlayback resets the state to 0 and, because
                // released is true, nothing is saved. Otherwise state 6 is kept, and the save
                // below stores 0.
                if (released && autoStopOnEnd && autoReleaseOnEnd) {
                    stopPlayback();
                } else {
                    playState = 6;
                }

                saveCurrentPosition();
                notifyPlayState(playState);

                // onPlayEnd runs after the view has already received the new state.
                if (playListener != null) {
                    playListener.onPlayEnd();
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                playState = 4;
                notifyPlayState(playState);
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        // Does nothing unless the player reports that it is playing, so a pause while preparing or
        // buffering changes nothing.
        if (vodPlayer.isPlaying()) {
            vodPlayer.pause();
            playState = 3;
            notifyPlayState(playState);
        }
    }

    @Override
    public void seekTo(long position) {
        if (!released) {
            // position is updated at once, so getCurrentPosition reports the target before the
            // next progress event arrives.
            this.position = position;
            vodPlayer.seek(position);
        }
    }

    @Override
    public void setMute(boolean muted) {
        // Stored so that PLAY_EVT_PLAY_BEGIN can apply it to the player again.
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
    public void start() {
        // Only a pause (state 3) resumes in place. Every other state, including 6 and -1, reopens
        // the URL at the cached start time.
        if (playState == 3) {
            resume();
        } else {
            startPlayback();
        }
    }

    public void setMediaUrl(@NonNull String url) {
        this.mediaUrl = url;
    }

    @Override
    public boolean isPortraitVideo() {
        // Equal width and height count as landscape.
        return vodPlayer.getHeight() > vodPlayer.getWidth();
    }

    public void stopPlayback() {
        // Saved first, while playState still holds the value that decides between 0 and the
        // current position.
        saveCurrentPosition();
        abandonAudioFocus();
        playState = 0;
        // The listener is removed before stopping, so events from the stopped player no longer
        // reach onPlayEvent.
        vodPlayer.setVodListener(null);
        vodPlayer.stopPlay(false);
        if (view != null) {
            view.reset();
            if (view.getVideoView() != null) {
                view.getVideoView().onDestroy();
            }
        }
        MediaPlayerUtils.clearKeepScreenOn(context);
    }

    private void notifyPlayState(int state) {
        // Preparing (1), playing (2) and buffering (4) count as playing for GprsVideoManager; -1,
        // 0, 3 and 6 do not.
        if (state == 2 || state == 1 || state == 4) {
            GprsVideoManager.INSTANCE.setMediaPlayerIsPlaying(true);
        } else {
            GprsVideoManager.INSTANCE.setMediaPlayerIsPlaying(false);
        }

        if (view != null) {
            view.onPlayStateChanged(state);
        }
    }

    public void setPendingAction(int pendingAction) {
        this.pendingAction = pendingAction;
    }

    public void setLooping(boolean looping) {
        vodPlayer.setLoop(looping);
    }

    @Override
    public void resume() {
        // Acts only in state 3; in any other state the call does nothing.
        if (playState == 3) {
            vodPlayer.resume();
            playState = 2;
            pausedByFocusLoss = false;
            notifyPlayState(playState);
        }
    }

    public void takeSnapshot(final TXLivePlayer.ITXSnapshotListener listener) {
        if (listener != null) {
            // A null listener does nothing at all. Until the first I-frame of the current URL, a
            // toast is shown instead and the listener is never called.
            if (prepared) {
                vodPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                    @Override
                    public void onSnapshot(Bitmap bitmap) {
                        listener.onSnapshot(bitmap);
                    }
                });
            } else {
                TipsToast.INSTANCE.show(R.string.share_live_no_ready);
            }
        }
    }
}
