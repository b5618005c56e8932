/*
 * Holds one process-wide current player and routes pause, resume, release, back-press and audio
 * focus events to it. setCurrentMediaPlayer closes any previously recorded player before storing a
 * new one, and the control methods act only on that stored player. initMediaPlayer and
 * openMeidaPlayer configure the player they are given without recording it. Audio focus from
 * requestAudioFocus makes this enum the listener, so focus changes pause, resume or release the
 * current player.
 */
package com.bralera.yyn.video.manager;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveConstants;
import com.bralera.yyn.R;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.video.TravelMediaPlayer;
import com.bralera.yyn.video.TravelMediaPlayerController;

/**
 * A single enum constant gives one shared instance, so every screen uses the same current player
 * and focus listener.
 */
public enum TravelMediaPlayerManager implements AudioManager.OnAudioFocusChangeListener {

    INSTANCE;

    /**
     * Null when no player has been recorded or after release.
     */
    private TravelMediaPlayer mMediaPlayer;

    private AudioManager mAudioManager;

    Context mContext = TravelApplication.getInstance();

    /**
     * Stays set for the life of the process, since nothing here resets it.
     */
    private boolean isAlreadyShowKingCardTip = false;//判断是否已经拨过运营商弹窗


    /**
     * 配置播放器
     */
    public void configMediaPlayer() {
        // SDK setup errors are swallowed, so playback setup goes on even if logging stays enabled.
        try {
            TXLiveBase.setConsoleEnabled(false);
            TXLiveBase.setLogLevel(TXLiveConstants.LOG_LEVEL_NULL);
        } catch (Exception ex) {
            // 配置失败时忽略
        }

    }

    /**
     * 初始化播放器
     */
    public void initMediaPlayer(final TravelMediaPlayer mediaPlayer, final TravelMediaPlayerController controller
            , String mediaPath, boolean isLive, String title, String startImage,
                                boolean showTop, boolean canBackLive, boolean showKingCard) {
        // Same setup as openMeidaPlayer but without starting playback, and the king card
        // visibility comes from showKingCard instead of a refresh.
        mediaPlayer.setLive(isLive);
        mediaPlayer.setController(controller);
        mediaPlayer.setMediaPath(mediaPath);
        controller.setTitle(title);
        controller.setLive(canBackLive);
        controller.setDefaultBgImage(startImage, R.color.black);
        controller.setKingCardPlayVisible(showKingCard);
        controller.setTopVisible(showTop);
        controller.setShareIvVisible(isLive);
    }


    public void openMeidaPlayer(final TravelMediaPlayer mediaPlayer, final TravelMediaPlayerController controller
            , String mediaPath, boolean isLive, String title, String startImage
            , boolean showTop, boolean canBackLive) {
        mediaPlayer.setLive(isLive);
        mediaPlayer.setController(controller);
        mediaPlayer.setMediaPath(mediaPath);
        controller.setTitle(title);
        controller.setLive(canBackLive);
        controller.setDefaultBgImage(startImage, R.color.black);
        // Playback starts before the top bar and share icon are set.
        mediaPlayer.onStart();
        controller.refreshKingCardIv();
        controller.setTopVisible(showTop);
        controller.setShareIvVisible(isLive);
    }

    public void startMeidaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.onStart();
        }
    }

    /**
     * 记录新的播放器
     */
    public void setCurrentMediaPlayer(TravelMediaPlayer meidaPlayer) {
        // Passing the player already stored does nothing. Any other argument, null included, first
        // closes the old player and abandons focus.
        if (mMediaPlayer != meidaPlayer) {
            this.releaseMediaPlayer();
            this.mMediaPlayer = meidaPlayer;
        }
    }

    /**
     * 暂停
     */
    public void suspendMediaPlayer() {
        // Pauses only while playing or loading, so an idle player is left alone.
        if (mMediaPlayer != null && (mMediaPlayer.isPlaying() || mMediaPlayer.isLoading())) {
            mMediaPlayer.pause();
        }
    }

    /**
     * 恢复
     */
    public void resumeMediaPlayer() {
        // Only a paused player is resumed, so regaining focus never starts a player that was not
        // paused.
        if (mMediaPlayer != null && mMediaPlayer.isPaused()) {
            mMediaPlayer.resume();
        }
    }

    /**
     * 释放
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            // The player is closed and focus abandoned before the field is cleared, and the focus
            // result is ignored.
            mMediaPlayer.onClose();
            removeAudioFocus();
            mMediaPlayer = null;
        }
    }

    /**
     * 页面back
     */
    public boolean onBackPressd() {
        // Returns false when not in full screen, so the caller handles the back press itself.
        if (mMediaPlayer != null && mMediaPlayer.isFullScreen()) {
            return mMediaPlayer.exitFullScreen();
        } else {
            return false;
        }
    }

    public boolean isAlreadyShowKingCardTip() {
        return isAlreadyShowKingCardTip;
    }

    public void setAlreadyShowKingCardTip(boolean alreadyShowKingCardTip) {
        this.isAlreadyShowKingCardTip = alreadyShowKingCardTip;
    }

    /**
     * 音频焦点
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Transient loss pauses, gain resumes, and permanent loss closes the player. Other codes,
        // such as ducking, are ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            suspendMediaPlayer();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            resumeMediaPlayer();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            releaseMediaPlayer();
        }
    }

    /**
     * 获取音频
     */
    public boolean requestAudioFocus() {
        if (mAudioManager == null && mContext != null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        // Requests full focus on the music stream and returns true only when it is granted.
        return mAudioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * 移除音频
     */
    public boolean removeAudioFocus() {
        // Returns false when focus was never requested, since the audio manager is then still
        // null.
        return null != mAudioManager && AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                mAudioManager.abandonAudioFocus(this);
    }

}
