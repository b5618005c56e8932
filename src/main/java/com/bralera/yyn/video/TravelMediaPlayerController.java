/*
 * Draws and drives the on-screen controls of a video player: play and pause, seek bar, mute, full
 * screen, back, share, loading, error and completion panels, and gesture feedback overlays. The
 * player object inherited from BaseVideoController reports state and orientation codes through
 * onPlayerStateChanged and onOrientationChanged, and these callbacks show or hide the panels and
 * restart the timers. Taps come back through onClick and onStopTrackingTouch, which call methods
 * on that player. Two CountDownTimers auto-hide the control bars after 3 s and the mKingCardTip
 * view after 2 s. CallbackUtils.checkKingCard decides asynchronously which start button and icons
 * appear. setTravelMediaPlayer must be called before any player event or click, since nearly every
 * handler dereferences travelMediaPlayer.
 */
package com.bralera.yyn.video;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.CallbackUtils;
import com.bralera.yyn.video.util.VideoUtils;
import com.bralera.yyn.video.base.BaseVideoController;
import com.bralera.yyn.video.base.ITravelMediaPlayerControllerClickListener;
import com.bralera.yyn.video.base.MediaPlayerControl;
import com.bralera.yyn.video.manager.TravelMediaPlayerManager;

/**
 * The controller itself is a view, and it is registered as the click listener for its own
 * background as well as for the buttons.
 */
public class TravelMediaPlayerController extends BaseVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Holds every child view bound from layout_travel_media_player_controller; it is set once in
     * initView and never replaced.
     */
    private ViewHolder viewHolder;

    /**
     * Created lazily on first use and then reused; each start restarts the 2 s countdown that
     * hides mKingCardTip.
     */
    private CountDownTimer kingCardTipTimer;

    /**
     * Used to inflate the layout, to read string resources, and cast to Activity when back is
     * pressed outside full screen.
     */
    private Context context;

    /**
     * Single reusable timer; any call to startHideTimer restarts the full 3 s wait before the bars
     * hide.
     */
    private CountDownTimer hideTimer;

    /**
     * Mirrors whether mBottom and mCenterStart were last set visible by setTopBottomVisible; a
     * background tap uses it to toggle.
     */
    private boolean topBottomVisible;

    /**
     * Also read by resetState and the 17 orientation case to choose between showing and removing
     * mBack.
     */
    private boolean topVisible = true;        //媒体播放的顶部

    /**
     * Final say on share icon visibility in resetState and in the 17 orientation case.
     */
    private boolean shareIvVisible;             // 媒体播放的share ImageView

    /**
     * Only 17 and 18 are ever stored, by onOrientationChanged, and the field starts at 0 until the
     * first call; 18 selects the landscape drawables, the share flag and the fling guide.
     */
    private int orientation;        //视频横竖屏的状态 17：竖屏  18：横屏

    /**
     * Optional; share clicks are ignored while it is null.
     */
    private ITravelMediaPlayerControllerClickListener clickListener;

    /**
     * The layout is inflated and the listeners are attached during construction, so the holder is
     * usable as soon as the constructor returns.
     */
    public TravelMediaPlayerController(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates with attachToRoot true, so the layout becomes this controller's children and
        // the returned view is the controller, which serves as the binding root.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_travel_media_player_controller, this, true);
        viewHolder = new ViewHolder(view);

        viewHolder.mCenterStart.setOnClickListener(this);
        viewHolder.mKingCardPlay.setOnClickListener(this);
        viewHolder.mBack.setOnClickListener(this);
        viewHolder.mMuteIv.setOnClickListener(this);
        viewHolder.mFullScreen.setOnClickListener(this);
        viewHolder.mClarity.setOnClickListener(this);
        viewHolder.mRetry.setOnClickListener(this);
        viewHolder.mReplay.setOnClickListener(this);
        viewHolder.mSeek.setOnSeekBarChangeListener(this);
        viewHolder.mKingCardIv.setOnClickListener(this);
        viewHolder.mShareIv.setOnClickListener(this);
        // Taps that land on the controller itself rather than on a child button arrive in onClick
        // with view == this.
        setOnClickListener(this);
    }

    /**
     * Cancels first so that repeated calls restart the 3 s window instead of running alongside an
     * earlier countdown.
     */
    private void startHideTimer() {
        cancelHideTimer();
        if (hideTimer == null) {
            // Total time and tick interval are both 3000 ms, so onTick has nothing useful to do
            // and only onFinish matters.
            hideTimer = new CountDownTimer(3 * 1000, 3 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        hideTimer.start();
    }

    private void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    /**
     * Only mBottom and mCenterStart are toggled here; mTop is left as it is.
     */
    private void setTopBottomVisible(boolean visible) {
        viewHolder.mBottom.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        viewHolder.mCenterStart.setVisibility(visible ? VISIBLE : INVISIBLE);
        topBottomVisible = visible;
        if (visible) {
            // While paused the bars stay up indefinitely; otherwise showing them arms the 3 s
            // auto-hide.
            if (!travelMediaPlayer.isPaused()) {
                startHideTimer();
            }
        } else {
            // Cancelling on hide stops a pending onFinish from running again on views that are
            // already hidden.
            cancelHideTimer();
        }
    }

    /**
     * 设置mediaPlayer顶部的返回按钮是否可见
     *
     * @param visible
     */
    public void setTopVisible(boolean visible) {
        // Uses INVISIBLE, so mBack keeps its space in the top bar.
        topVisible = visible;
        viewHolder.mBack.setVisibility(topVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置mShareIv是否可见
     *
     * @param visible
     */
    public void setShareIvVisible(boolean visible) {
        shareIvVisible = visible;
        // Uses GONE, so a hidden share icon frees its space in the top bar.
        viewHolder.mShareIv.setVisibility(shareIvVisible ? View.VISIBLE : View.GONE);
    }

    private void startKingCardTipTimer() {
        cancelKingCardTipTimer();
        if (kingCardTipTimer == null) {
            // 2000 ms total with 1000 ms ticks; the ticks do nothing, and onFinish hides the tip
            // after 2 s.
            kingCardTipTimer = new CountDownTimer(2 * 1000, 1 * 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    viewHolder.mKingCardTip.setVisibility(GONE);
                }
            };
        }
        kingCardTipTimer.start();
    }

    private void cancelKingCardTipTimer() {
        if (kingCardTipTimer != null) {
            kingCardTipTimer.cancel();
        }
    }

    /**
     * The result is applied only when checkKingCard calls back, so visibility may change after
     * this method returns. If canPlay is true, mKingCardPlay replaces mCenterStart as the start
     * button; otherwise the visible flag applies to mCenterStart and both king-card views are
     * removed.
     */
    public void setKingCardPlayVisible(boolean visible) {
        CallbackUtils.checkKingCard(new CallbackUtils.Callback() {
            @Override
            public void onResult(boolean canPlay) {
                if (canPlay) {
                    viewHolder.mKingCardPlay.setVisibility(visible ? VISIBLE : GONE);
                    viewHolder.mCenterStart.setVisibility(GONE);
                    viewHolder.mKingCardIv.setVisibility(VISIBLE);
                } else {
                    viewHolder.mKingCardPlay.setVisibility(GONE);
                    viewHolder.mCenterStart.setVisibility(visible ? VISIBLE : GONE);
                    viewHolder.mKingCardIv.setVisibility(GONE);
                }
            }
        });
    }


    /**
     * 根据金卡状态刷新mKingCardIv的可见性
     */
    public void refreshKingCardIv() {
        // Same asynchronous check as above, but it touches only mKingCardIv and leaves the start
        // buttons alone.
        CallbackUtils.checkKingCard(new CallbackUtils.Callback() {
            @Override
            public void onResult(boolean canPlay) {
                if (canPlay) {
                    viewHolder.mKingCardIv.setVisibility(VISIBLE);
                } else {
                    viewHolder.mKingCardIv.setVisibility(GONE);
                }
            }
        });
    }

    public void setKingCardIvVisibility(boolean isVisibility) {
        // The null check only matters after the holder's fields have been cleared; otherwise the
        // bound view is always present.
        if (viewHolder.mKingCardIv != null) {
            viewHolder.mKingCardIv.setVisibility(isVisibility ? VISIBLE : GONE);
        }
    }

    public void setMediaPlayerWaterMarkVisibility(boolean isVisibility) {
        if (viewHolder.mWaterMarkIv != null) {
            viewHolder.mWaterMarkIv.setVisibility(isVisibility ? VISIBLE : GONE);
        }
    }

    /**
     * isAnimating guards keep repeated calls from restarting the Lottie loop or pausing an
     * animation that has already stopped.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            viewHolder.mLoading.setVisibility(VISIBLE);
            if (!viewHolder.mLoadingAnim.isAnimating()) {
                viewHolder.mLoadingAnim.loop(true);
                viewHolder.mLoadingAnim.playAnimation();
            }
        } else {
            viewHolder.mLoading.setVisibility(GONE);
            if (viewHolder.mLoadingAnim.isAnimating()) {
                // Looping is switched off before pausing so that a later playAnimation starts from
                // a known loop state.
                viewHolder.mLoadingAnim.loop(false);
                viewHolder.mLoadingAnim.pauseAnimation();
            }
        }
    }

    public void setITravelMediaPlayerControllerClickedListerner(ITravelMediaPlayerControllerClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setTravelMediaPlayer(MediaPlayerControl mediaPlayer) {
        // Adds nothing beyond the base class; the player has to be set here before clicks or state
        // callbacks arrive.
        super.setTravelMediaPlayer(mediaPlayer);
    }

    @Override
    public void setLive(boolean isLive) {
        // Live mode hides position, duration and the seek bar with INVISIBLE, so the bottom bar
        // keeps its layout.
        super.setLive(isLive);
        if (isLive) {
            viewHolder.mDuration.setVisibility(INVISIBLE);
            viewHolder.mSeek.setVisibility(INVISIBLE);
            viewHolder.mPosition.setVisibility(INVISIBLE);
        } else {
            viewHolder.mDuration.setVisibility(VISIBLE);
            viewHolder.mSeek.setVisibility(VISIBLE);
            viewHolder.mPosition.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == viewHolder.mCenterStart) {
            // Cycles the player: idle starts, playing or buffering pauses, and paused resumes; any
            // other state, such as error or completed, does nothing here.
            if (travelMediaPlayer.isIdle()) {
                travelMediaPlayer.start();
            } else if (travelMediaPlayer.isPlaying() || travelMediaPlayer.isBufferingPlaying()) {
                travelMediaPlayer.pause();
            } else if (travelMediaPlayer.isPaused()) {
                // Audio focus is requested before restart so that resuming from pause reclaims
                // output that may have been lost while paused.
                TravelMediaPlayerManager.INSTANCE.requestAudioFocus();
                travelMediaPlayer.restart();
            }
        } else if (view == viewHolder.mKingCardPlay) {
            // Unlike mCenterStart, this button only starts or resumes and never pauses.
            if (travelMediaPlayer.isIdle()) {
                travelMediaPlayer.start();
            } else if (travelMediaPlayer.isPaused()) {
                TravelMediaPlayerManager.INSTANCE.requestAudioFocus();
                travelMediaPlayer.restart();
            }
        } else if (view == viewHolder.mKingCardIv) {
            // The tip is shown and timed only when the asynchronous check reports canPlay;
            // otherwise the click has no effect.
            CallbackUtils.checkKingCard(new CallbackUtils.Callback() {
                @Override
                public void onResult(boolean canPlay) {
                    if (canPlay) {
                        viewHolder.mKingCardTip.setVisibility(VISIBLE);
                        startKingCardTipTimer();
                    }
                }
            });
        } else if (view == viewHolder.mBack) {
            // In full screen, back only leaves full screen; otherwise it closes the host screen.
            if (travelMediaPlayer.isFullScreen()) {
                travelMediaPlayer.exitFullScreen();
            } else {
                ((Activity) context).finish();
            }
        } else if (view == viewHolder.mMuteIv) {
            // The icon is switched together with the player's mute flag so that the two stay in
            // step: an unmuted player shows the mute_open drawable.
            if (travelMediaPlayer.isMute()) {
                travelMediaPlayer.setMute(false);
                viewHolder.mMuteIv.setImageResource(R.drawable.ic_media_player_mute_open);
            } else {
                travelMediaPlayer.setMute(true);
                viewHolder.mMuteIv.setImageResource(R.drawable.ic_media_player_mute_close);
            }
        } else if (view == viewHolder.mFullScreen) {
            // States that are neither normal nor full screen ignore the button.
            if (travelMediaPlayer.isNormal()) {
                travelMediaPlayer.enterFullScreen(true);
            } else if (travelMediaPlayer.isFullScreen()) {
                travelMediaPlayer.exitFullScreen();
            }
        } else if (view == viewHolder.mClarity) {
            // Tapping clarity only hides the bars; there is no clarity-switching logic in this
            // handler.
            setTopBottomVisible(false);
        } else if (view == viewHolder.mRetry) {
            // Retry restarts the player directly, with no audio focus request, unlike the resume
            // paths above.
            travelMediaPlayer.restart();
        } else if (view == viewHolder.mReplay) {
            // Replay reuses the retry branch by simulating a click, so both buttons end in
            // travelMediaPlayer.restart().
            viewHolder.mRetry.performClick();
        } else if (view == viewHolder.mShareIv) {
            if (clickListener != null) {
                // Passes true only when the last orientation code was 18.
                clickListener.onShareClick(orientation == 18);
            }
        } else if (view == this) {
            // Background taps toggle the bars only in playing, paused or buffering states; in
            // idle, error or completed states they are ignored.
            if (travelMediaPlayer.isPlaying() || travelMediaPlayer.isPaused() || travelMediaPlayer.isBufferingPlaying()) {
                setTopBottomVisible(!topBottomVisible);

                //横屏时首次显示滑动引导
                if (topBottomVisible && orientation == 18 && shouldShowFlingGuide) {
                    shouldShowFlingGuide = false;
                    viewHolder.mFlingGuideIv.setVisibility(VISIBLE);
                    PrefsUtil.putBoolean("sp_common_system", "key_video_fling_is_show", false);
                    // Returning here skips the line below that would hide the guide that was just
                    // shown.
                    return;
                }

                // Any other qualifying tap hides the guide, whether or not the bars became
                // visible.
                viewHolder.mFlingGuideIv.setVisibility(GONE);
            }
        }
    }

    @Override

    public void setTitle(String title) {
        viewHolder.mTitle.setText(title);
    }

    public void setDefaultBgImage(String url, int placeHolderRes) {
        // Delegates to AsyncImageView; the placeholder resource is what shows until the url has
        // loaded. The image is hidden once the player reports state 3.
        viewHolder.mDefaultBgImage.loadImageResource(url, placeHolderRes);
    }

    @Override
    public void onPlayerStateChanged(int playState) {
        switch (playState) {
            // 播放出错
            case -1:
                // Stops progress polling so that the seek bar freezes where the error happened.
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                setMediaPlayerWaterMarkVisibility(false);
                viewHolder.mError.setVisibility(VISIBLE);
                break;

            // 准备中
            case 1:
                // Preparing clears the error and completion panels and every start control, so
                // only the loading panel and its text remain.
                setLoadingVisible(true);
                viewHolder.mLoadText.setText(context.getResources().getString(R.string.video_preparing_tip));
                viewHolder.mError.setVisibility(GONE);
                viewHolder.mCompleted.setVisibility(GONE);
                viewHolder.mBottom.setVisibility(GONE);
                viewHolder.mCenterStart.setVisibility(GONE);
                viewHolder.mKingCardPlay.setVisibility(GONE);
                break;

            // 准备完成
            case 2:
                // The guard avoids starting a second progress timer when a prepared event repeats.
                if (!isUpdateProgressTimerRunning()) {
                    startUpdateProgressTimer();
                }
                TravelMediaPlayerManager.INSTANCE.requestAudioFocus();
                break;

            // 播放时缓冲
            case 5:
                // Buffering while playing shows the stop icon and arms the auto-hide, as normal
                // playback does.
                setLoadingVisible(true);
                viewHolder.mCenterStart.setImageResource(R.drawable.ic_video_stop);
                viewHolder.mLoadText.setText(context.getResources().getString(R.string.video_loading_tip));
                startHideTimer();
                break;

            // 暂停
            case 4:
                // Cancelling the hide timer keeps the bars on screen for as long as playback stays
                // paused.
                setLoadingVisible(false);
                viewHolder.mCenterStart.setImageResource(R.drawable.ic_video_play);
                cancelHideTimer();
                break;

            // 正在播放
            case 3: {
                // First frame rendering: the watermark appears and the default background image is
                // removed, so later pauses show video frames rather than the poster.
                setMediaPlayerWaterMarkVisibility(true);
                viewHolder.mDefaultBgImage.setVisibility(GONE);
                setLoadingVisible(false);
                viewHolder.mCenterStart.setImageResource(R.drawable.ic_video_stop);
                startHideTimer();

                // 是否已经显示过金卡提示
                if (!TravelMediaPlayerManager.INSTANCE.isAlreadyShowKingCardTip()) {
                    CallbackUtils.checkKingCard(new CallbackUtils.Callback() {
                        @Override
                        public void onResult(boolean canPlay) {
                            // 金卡用户首次播放时显示提示
                            if (canPlay) {
                                viewHolder.mKingCardTip.setVisibility(VISIBLE);
                                startKingCardTipTimer();
                                TravelMediaPlayerManager.INSTANCE.setAlreadyShowKingCardTip(true);
                            }
                        }
                    });
                }
                break;
            }

            // 播放完成
            case 6: {
                // Completion stops progress polling and hides the watermark and bars, leaving only
                // the replay panel.
                cancelUpdateProgressTimer();
                setMediaPlayerWaterMarkVisibility(false);
                setTopBottomVisible(false);
                viewHolder.mCompleted.setVisibility(VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        switch (orientation) {
            // 竖屏
            case 17:
                this.orientation = 17;
                if (topVisible) {
                    viewHolder.mShareIv.setVisibility(VISIBLE);
                } else {
                    viewHolder.mBack.setVisibility(GONE);
                }
                // Whatever the branch above did to mShareIv, this line decides its final
                // visibility from shareIvVisible.
                viewHolder.mShareIv.setVisibility(shareIvVisible ? VISIBLE : View.GONE);
                viewHolder.mTitle.setVisibility(INVISIBLE);
                // The watermark and full-screen drawables are the only visual difference from case
                // 18 apart from visibility; 17 shows enlarge and 18 shows shrink.
                viewHolder.mWaterMarkIv.setBackgroundResource(R.drawable.ic_travel_watermark);
                viewHolder.mFullScreen.setImageResource(R.drawable.ic_media_player_enlarge);
                viewHolder.mFullScreen.setVisibility(VISIBLE);
                // Clarity is removed only in case 17; case 18 does not show it again.
                viewHolder.mClarity.setVisibility(GONE);
                viewHolder.mFlingGuideIv.setVisibility(GONE);
                break;
            // 横屏
            case 18:
                this.orientation = 18;
                // Case 18 forces the top bar, back, share and title visible regardless of
                // topVisible and shareIvVisible.
                viewHolder.mTop.setVisibility(VISIBLE);
                viewHolder.mBack.setVisibility(VISIBLE);
                viewHolder.mShareIv.setVisibility(VISIBLE);
                viewHolder.mTitle.setVisibility(VISIBLE);
                viewHolder.mFullScreen.setVisibility(VISIBLE);
                viewHolder.mWaterMarkIv.setBackgroundResource(R.drawable.ic_travel_watermark_landscape);
                viewHolder.mFullScreen.setImageResource(R.drawable.ic_media_player_shrink);
                viewHolder.mFlingGuideIv.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void resetState() {
        topBottomVisible = false;
        cancelUpdateProgressTimer();
        cancelHideTimer();
        viewHolder.mSeek.setProgress(0);
        viewHolder.mSeek.setSecondaryProgress(0);
        viewHolder.mCenterStart.setVisibility(VISIBLE);
        viewHolder.mCenterStart.setImageResource(R.drawable.ic_video_play);
        viewHolder.mDefaultBgImage.setVisibility(VISIBLE);
        viewHolder.mBottom.setVisibility(INVISIBLE);
        viewHolder.mFullScreen.setImageResource(R.drawable.ic_media_player_enlarge);
        viewHolder.mFlingGuideIv.setVisibility(GONE);
        viewHolder.mMuteIv.setImageResource(R.drawable.ic_media_player_mute_open);

        // mTop is forced visible while mBack and mShareIv follow their stored flags, in the same
        // way as setTopVisible and setShareIvVisible.
        viewHolder.mTop.setVisibility(VISIBLE);
        if (topVisible) {
            viewHolder.mBack.setVisibility(VISIBLE);
        } else {
            viewHolder.mBack.setVisibility(GONE);
        }
        viewHolder.mShareIv.setVisibility(shareIvVisible ? VISIBLE : GONE);
        viewHolder.mTitle.setVisibility(INVISIBLE);
        // INVISIBLE keeps mKingCardIv's space; the king-card methods later switch it between
        // VISIBLE and GONE.
        viewHolder.mKingCardIv.setVisibility(INVISIBLE);
        setLoadingVisible(false);
        viewHolder.mError.setVisibility(GONE);
        viewHolder.mCompleted.setVisibility(GONE);
    }

    @Override
    protected void updateProgress() {
        long currentPosition = travelMediaPlayer.getCurrentPosition();
        long duration = travelMediaPlayer.getDuration();
        int bufferPercentage = travelMediaPlayer.getBufferPercentage();
        viewHolder.mSeek.setSecondaryProgress(bufferPercentage);
        // Float arithmetic then truncation: position 30000 ms of 120000 ms gives 100 × 30000 /
        // 120000 = 25.
        int progress = (int) (100f * currentPosition / duration);
        viewHolder.mSeek.setProgress(progress);
        viewHolder.mPosition.setText(VideoUtils.formatTime(currentPosition));
        viewHolder.mDuration.setText(VideoUtils.formatTime(duration));
    }

    @Override
    protected void onChangePosition(long totalDuration, int newPositionProgress) {
        viewHolder.mChangePositon.setVisibility(VISIBLE);
        // Example: total 200000 ms at progress 40 gives 200000 × 40 / 100 = 80000 ms, which is
        // formatted for both text views.
        long newPosition = (long) (totalDuration * newPositionProgress / 100f);
        viewHolder.mChangePositionCurrent.setText(VideoUtils.formatTime(newPosition));
        viewHolder.mChangePositionProgress.setProgress(newPositionProgress);
        viewHolder.mSeek.setProgress(newPositionProgress);
        viewHolder.mPosition.setText(VideoUtils.formatTime(newPosition));
    }

    @Override
    protected void hideChangePosition() {
        viewHolder.mChangePositon.setVisibility(GONE);
    }

    @Override
    protected void onChangeVolume(int newVolumeProgress) {
        viewHolder.mChangeVolume.setVisibility(VISIBLE);
        viewHolder.mChangeVolumeProgress.setProgress(newVolumeProgress);
    }

    @Override
    protected void hideChangeVolume() {
        viewHolder.mChangeVolume.setVisibility(GONE);
    }

    @Override
    protected void onChangeBrightness(int newBrightnessProgress) {
        viewHolder.mChangeBrightness.setVisibility(VISIBLE);
        viewHolder.mChangeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    @Override
    protected void hideChangeBrightness() {
        viewHolder.mChangeBrightness.setVisibility(GONE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A paused player is resumed before the seek, so releasing the bar always continues
        // playback.
        if (travelMediaPlayer.isPaused()) {
            TravelMediaPlayerManager.INSTANCE.requestAudioFocus();
            travelMediaPlayer.restart();
        }
        // Converts the 0 to 100 progress back to a time: 120000 ms at progress 25 gives 120000 ×
        // 25 / 100 = 30000 ms.
        long position = (long) (travelMediaPlayer.getDuration() * seekBar.getProgress() / 100f);
        travelMediaPlayer.seekTo(position);
        // Restarts the auto-hide so that the bars vanish 3 s after the seek.
        startHideTimer();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    public static class ViewHolder {
        @BindView(R.id.media_player_default_bg_image)
        AsyncImageView mDefaultBgImage;
        @BindView(R.id.media_player_center_start)
        ImageView mCenterStart;

        @BindView(R.id.media_player_top)
        LinearLayout mTop;
        @BindView(R.id.media_player_back)
        ImageView mBack;
        @BindView(R.id.media_player_title)
        TextView mTitle;
        @BindView(R.id.media_player_share_iv)
        ImageView mShareIv;

        @BindView(R.id.media_player_bottom)
        LinearLayout mBottom;
        @BindView(R.id.media_player_mute_iv)
        ImageView mMuteIv;
        @BindView(R.id.media_player_position)
        TextView mPosition;
        @BindView(R.id.media_player_duration)
        TextView mDuration;
        @BindView(R.id.media_player_seek)
        SeekBar mSeek;
        @BindView(R.id.media_player_clarity)
        TextView mClarity;
        @BindView(R.id.media_player_full_screen)
        ImageView mFullScreen;

        @BindView(R.id.media_player_loading)
        LinearLayout mLoading;

        @BindView(R.id.media_player_loading_tip)
        TextView mLoadText;
        @BindView(R.id.media_player_loading_anim)
        LottieAnimationView mLoadingAnim;

        @BindView(R.id.media_player_change_position)
        LinearLayout mChangePositon;
        @BindView(R.id.media_player_change_position_current)
        TextView mChangePositionCurrent;
        @BindView(R.id.media_player_change_position_progress)
        ProgressBar mChangePositionProgress;

        @BindView(R.id.media_player_change_brightness)
        LinearLayout mChangeBrightness;
        @BindView(R.id.media_player_change_brightness_progress)
        ProgressBar mChangeBrightnessProgress;

        @BindView(R.id.media_player_change_volume)
        LinearLayout mChangeVolume;
        @BindView(R.id.media_player_change_volume_progress)
        ProgressBar mChangeVolumeProgress;

        @BindView(R.id.media_player_error)
        LinearLayout mError;
        @BindView(R.id.media_player_retry)
        TextView mRetry;

        @BindView(R.id.media_player_completed)
        LinearLayout mCompleted;
        @BindView(R.id.media_player_replay)
        TextView mReplay;

        //金卡播放
        @BindView(R.id.media_player_king_card_play)
        ConstraintLayout mKingCardPlay;

        // 金卡播放图标
        @BindView(R.id.media_player_king_card_iv)
        ImageView mKingCardIv;

        // 金卡播放提示信息，2s后消失
        @BindView(R.id.media_player_king_card_tip)
        ViewGroup mKingCardTip;

        // 旅拍水印
        @BindView(R.id.iv_meida_player_watermark)
        ImageView mWaterMarkIv;

        @BindView(R.id.media_player_fling_guide_tv)
        View mFlingGuideIv;

        /**
         * Binding happens inside the constructor, so every field is set before the controller
         * attaches its listeners.
         */
        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
