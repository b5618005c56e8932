/*
 * Binds one inflated MediaPlayerView layout into that view's fields. Each child is looked up by
 * resource id under the root passed to the constructor and, where the field declares a type,
 * checked against it. Eleven children also get a debouncing click listener that forwards to the
 * same onClick method, and each of those views is kept in a field of this class. unbind must run
 * exactly once; it drops the target's field references and detaches those listeners, and a null
 * target marks the binding as spent.
 */
package com.bralera.yyn.video.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LottieAnimView;
import com.bralera.yyn.ui.view.VideoDanmuView;

public class MediaPlayerView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses it to tell whether the
     * bindings are still live.
     */
    private MediaPlayerView target;
    /**
     * Each view* field holds one clickable child only so unbind can reach it and remove its
     * listener; for the retry view, which has no target field, viewRetry is the only reference
     * kept.
     */
    private View viewController;
    private View viewCenterStart;
    private View viewBack;
    private View viewAudio;
    private View viewDanmu;
    private View viewLottieAudio;
    private View viewShare;
    private View viewMute;
    private View viewFullScreen;
    private View viewReplay;
    private View viewRetry;

    /**
     * Every lookup is required: a missing id, or a typed field whose view is of another class,
     * throws at once, and the quoted text names the field or method in the error message. The
     * lookups run in order, so a failure midway leaves the earlier fields of the target already
     * assigned.
     */
    @UiThread
    public MediaPlayerView_ViewBinding(MediaPlayerView mediaPlayerView, View view) {
        this.target = mediaPlayerView;
        // findRequiredViewAsType does the lookup and the type check in one call; it is used for
        // fields that get no listener.
        mediaPlayerView.mContainerView = Utils.findRequiredViewAsType(view, R.id.media_player_video_container_rr, "field 'mContainerView'", ViewGroup.class);
        // Clickable views are looked up untyped first, because the raw View is needed for the
        // listener and for viewController, and only then cast for the field.
        View controller = Utils.findRequiredView(view, R.id.media_player_controller_rl, "field 'mControllerView' and method 'onClick'");
        mediaPlayerView.mControllerView = Utils.castView(controller, R.id.media_player_controller_rl, "field 'mControllerView'", ViewGroup.class);
        this.viewController = controller;
        // Butter Knife's debouncing listener shares one enabled flag across all its instances and
        // turns it back on in a later main-thread pass, so two quick taps, even on different
        // buttons here, produce one onClick.
        controller.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven listeners call the same method, so onClick has to tell the source
                // apart from the view it receives.
                mediaPlayerView.onClick(v);
            }
        });
        // The view must be a TXCloudVideoView, the type TXVodPlayer.setPlayerView takes as its
        // render target.
        mediaPlayerView.mVideoView = Utils.findRequiredViewAsType(view, R.id.media_player_video_tcvv, "field 'mVideoView'", TXCloudVideoView.class);
        mediaPlayerView.mDefaultBgImage = Utils.findRequiredViewAsType(view, R.id.media_player_default_bg_image, "field 'mDefaultBgImage'", AsyncImageView.class);
        View centerStart = Utils.findRequiredView(view, R.id.media_player_center_start, "field 'mCenterStart' and method 'onClick'");
        mediaPlayerView.mCenterStart = Utils.castView(centerStart, R.id.media_player_center_start, "field 'mCenterStart'", ImageView.class);
        this.viewCenterStart = centerStart;
        centerStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mediaPlayerView.onClick(v);
            }
        });
        // mTop, mBottom and mFlingGuideIv are bound as plain View, so any view class under those
        // ids is accepted.
        mediaPlayerView.mTop = Utils.findRequiredView(view, R.id.media_player_top, "field 'mTop'");
        View back = Utils.findRequiredView(view, R.id.media_player_back, "field 'mBack' and method 'onClick'");
        mediaPlayerView.mBack = Utils.castView(back, R.id.media_player_back, "field 'mBack'", ImageView.class);
        this.viewBack = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mediaPlayerView.onClick(v);
            }
        });
        View audio = Utils.findRequiredView(view, R.id.media_player_audio_iv, "field 'mAudio' and method 'onClick'");
        mediaPlayerView.mAudio = Utils.castView(audio, R.id.media_player_audio_iv, "field 'mAudio'", ImageView.class);
        this.viewAudio = audio;
        audio.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mediaPlayerView.onClick(v);
            }
        });
        View danmu = Utils.findRequiredView(view, R.id.media_player_danmu_iv, "field 'mDanmu' and method 'onClick'");
        mediaPlayerView.mDanmu = Utils.castView(danmu, R.id.media_player_danmu_iv, "field 'mDanmu'", ImageView.class);
        this.viewDanmu = danmu;
        danmu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mediaPlayerView.onClick(v);
            }
        });
        // The animation view takes clicks too, through the same onClick path as the icon buttons.
        View lottieAudio = Utils.findRequiredView(view, R.id.media_player_audio_animation_lav, "field 'mLottieAnimAudioView' and method 'onClick'");
        mediaPlayerView.mLottieAnimAudioView = Utils.castView(lottieAudio, R.id.media_player_audio_animation_lav, "field 'mLottieAnimAudioView'", LottieAnimView.class);
        this.viewLottieAudio = lottieAudio;
        lottieAudio.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mediaPlayerView.onClick(v);
            }
        });
        mediaPlayerView.mTitle = Utils.findRequiredViewAsType(view, R.id.media_player_title, "field 'mTitle'", TextView.class);
        mediaPlayerView.mWeatherAiv = Utils.findRequiredViewAsType(view, R.id.media_player_title_weather_icon, "field 'mWeatherAiv'", AsyncImageView.class);
        mediaPlayerView.mWeatherTv = Utils.findRequiredViewAsType(view, R.id.media_player_title_weather_txt, "field 'mWeatherTv'", TextView.class);
        View share = Utils.findRequiredView(view, R.id.media_player_share_iv, "field 'mShareIv' and method 'onClick'");
        mediaPlayerView.mShareIv = Utils.castView(share, R.id.media_player_share_iv, "field 'mShareIv'", ImageView.class);
        this.viewShare = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mediaPlayerView.onClick(v);
            }
        });
        mediaPlayerView.mBottom = Utils.findRequiredView(view, R.id.media_player_bottom, "field 'mBottom'");
        View mute = Utils.findRequiredView(view, R.id.media_player_mute_iv, "field 'mMuteIv' and method 'onClick'");
        mediaPlayerView.mMuteIv = Utils.castView(mute, R.id.media_player_mute_iv, "field 'mMuteIv'", ImageView.class);
        this.viewMute = mute;
        mute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mediaPlayerView.onClick(v);
            }
        });
        mediaPlayerView.mPosition = Utils.findRequiredViewAsType(view, R.id.media_player_position, "field 'mPosition'", TextView.class);
        mediaPlayerView.mDuration = Utils.findRequiredViewAsType(view, R.id.media_player_duration, "field 'mDuration'", TextView.class);
        mediaPlayerView.mSeek = Utils.findRequiredViewAsType(view, R.id.media_player_seek, "field 'mSeek'", SeekBar.class);
        View fullScreen = Utils.findRequiredView(view, R.id.media_player_full_screen, "field 'mFullScreenIv' and method 'onClick'");
        mediaPlayerView.mFullScreenIv = Utils.castView(fullScreen, R.id.media_player_full_screen, "field 'mFullScreenIv'", ImageView.class);
        this.viewFullScreen = fullScreen;
        fullScreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mediaPlayerView.onClick(v);
            }
        });
        // The overlay groups from here down are bound without listeners, except mReplay and the
        // retry view.
        mediaPlayerView.mLoading = Utils.findRequiredViewAsType(view, R.id.media_player_loading, "field 'mLoading'", LinearLayout.class);
        mediaPlayerView.mLoadText = Utils.findRequiredViewAsType(view, R.id.media_player_loading_tip, "field 'mLoadText'", TextView.class);
        mediaPlayerView.mChangePosition = Utils.findRequiredViewAsType(view, R.id.media_player_change_position, "field 'mChangePosition'", LinearLayout.class);
        mediaPlayerView.mChangePositionCurrent = Utils.findRequiredViewAsType(view, R.id.media_player_change_position_current, "field 'mChangePositionCurrent'", TextView.class);
        mediaPlayerView.mChangePositionProgress = Utils.findRequiredViewAsType(view, R.id.media_player_change_position_progress, "field 'mChangePositionProgress'", ProgressBar.class);
        mediaPlayerView.mChangeBrightness = Utils.findRequiredViewAsType(view, R.id.media_player_change_brightness, "field 'mChangeBrightness'", LinearLayout.class);
        mediaPlayerView.mChangeBrightnessProgress = Utils.findRequiredViewAsType(view, R.id.media_player_change_brightness_progress, "field 'mChangeBrightnessProgress'", ProgressBar.class);
        mediaPlayerView.mChangeVolume = Utils.findRequiredViewAsType(view, R.id.media_player_change_volume, "field 'mChangeVolume'", LinearLayout.class);
        mediaPlayerView.mChangeVolumeProgress = Utils.findRequiredViewAsType(view, R.id.media_player_change_volume_progress, "field 'mChangeVolumeProgress'", ProgressBar.class);
        mediaPlayerView.mErrorLayout = Utils.findRequiredViewAsType(view, R.id.media_player_error, "field 'mErrorLayout'", LinearLayout.class);
        mediaPlayerView.mPlayError = Utils.findRequiredViewAsType(view, R.id.media_player_error_tv, "field 'mPlayError'", TextView.class);
        // mReplay is declared as a TextView, so the view under this id must be a TextView or a
        // subclass, or the cast throws.
        View replay = Utils.findRequiredView(view, R.id.media_player_replay, "field 'mReplay' and method 'onClick'");
        mediaPlayerView.mReplay = Utils.castView(replay, R.id.media_player_replay, "field 'mReplay'", TextView.class);
        this.viewReplay = replay;
        replay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mediaPlayerView.onClick(v);
            }
        });
        mediaPlayerView.mCompleteLayout = Utils.findRequiredViewAsType(view, R.id.media_player_completed, "field 'mCompleteLayout'", LinearLayout.class);
        mediaPlayerView.mLoadingAnim = Utils.findRequiredViewAsType(view, R.id.media_player_loading_anim, "field 'mLoadingAnim'", LottieAnimView.class);
        // The watermark must be an AppCompatImageView; a plain ImageView under this id would fail
        // the type check.
        mediaPlayerView.mWaterMarkIv = Utils.findRequiredViewAsType(view, R.id.iv_meida_player_watermark, "field 'mWaterMarkIv'", AppCompatImageView.class);
        mediaPlayerView.mFlingGuideIv = Utils.findRequiredView(view, R.id.media_player_fling_guide_tv, "field 'mFlingGuideIv'");
        mediaPlayerView.mRightControlView = Utils.findRequiredViewAsType(view, R.id.media_player_right, "field 'mRightControlView'", ViewGroup.class);
        mediaPlayerView.mVideoDanmuView = Utils.findRequiredViewAsType(view, R.id.videoDanmuView, "field 'mVideoDanmuView'", VideoDanmuView.class);
        // The retry view is bound only for its click: the description names just the method, and
        // viewRetry is the only place the View is held.
        View retry = Utils.findRequiredView(view, R.id.media_player_retry, "method 'onClick'");
        this.viewRetry = retry;
        retry.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mediaPlayerView.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaPlayerView mediaPlayerView = this.target;
        if (mediaPlayerView != null) {
            // Cleared before anything else, so a repeat call reaches the throw below.
            this.target = null;
            // Nulling the target's fields leaves it with no references to the old layout's
            // children; target code that reads them afterwards sees null.
            mediaPlayerView.mContainerView = null;
            mediaPlayerView.mControllerView = null;
            mediaPlayerView.mVideoView = null;
            mediaPlayerView.mDefaultBgImage = null;
            mediaPlayerView.mCenterStart = null;
            mediaPlayerView.mTop = null;
            mediaPlayerView.mBack = null;
            mediaPlayerView.mAudio = null;
            mediaPlayerView.mDanmu = null;
            mediaPlayerView.mLottieAnimAudioView = null;
            mediaPlayerView.mTitle = null;
            mediaPlayerView.mWeatherAiv = null;
            mediaPlayerView.mWeatherTv = null;
            mediaPlayerView.mShareIv = null;
            mediaPlayerView.mBottom = null;
            mediaPlayerView.mMuteIv = null;
            mediaPlayerView.mPosition = null;
            mediaPlayerView.mDuration = null;
            mediaPlayerView.mSeek = null;
            mediaPlayerView.mFullScreenIv = null;
            mediaPlayerView.mLoading = null;
            mediaPlayerView.mLoadText = null;
            mediaPlayerView.mChangePosition = null;
            mediaPlayerView.mChangePositionCurrent = null;
            mediaPlayerView.mChangePositionProgress = null;
            mediaPlayerView.mChangeBrightness = null;
            mediaPlayerView.mChangeBrightnessProgress = null;
            mediaPlayerView.mChangeVolume = null;
            mediaPlayerView.mChangeVolumeProgress = null;
            mediaPlayerView.mErrorLayout = null;
            mediaPlayerView.mPlayError = null;
            mediaPlayerView.mReplay = null;
            mediaPlayerView.mCompleteLayout = null;
            mediaPlayerView.mLoadingAnim = null;
            mediaPlayerView.mWaterMarkIv = null;
            mediaPlayerView.mFlingGuideIv = null;
            mediaPlayerView.mRightControlView = null;
            mediaPlayerView.mVideoDanmuView = null;
            // Each listener is an inner class that captures the target, so removing it breaks the
            // link from the view back to the MediaPlayerView; the view reference is then dropped
            // too.
            this.viewController.setOnClickListener(null);
            this.viewController = null;
            this.viewCenterStart.setOnClickListener(null);
            this.viewCenterStart = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewAudio.setOnClickListener(null);
            this.viewAudio = null;
            this.viewDanmu.setOnClickListener(null);
            this.viewDanmu = null;
            this.viewLottieAudio.setOnClickListener(null);
            this.viewLottieAudio = null;
            this.viewShare.setOnClickListener(null);
            this.viewShare = null;
            this.viewMute.setOnClickListener(null);
            this.viewMute = null;
            this.viewFullScreen.setOnClickListener(null);
            this.viewFullScreen = null;
            this.viewReplay.setOnClickListener(null);
            this.viewReplay = null;
            this.viewRetry.setOnClickListener(null);
            this.viewRetry = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
