/*
 * Wraps a Tencent TXCloudVideoView in a RelativeLayout that draws its own playback controls. It
 * reacts to VideoPlayer state changes and switches between an inline layout and a full-screen
 * layout. The player pushes its state through onPlayStateChanged and periodic updateProgress
 * calls. User clicks, seek-bar drags and full-screen swipe gestures call back into the VideoPlayer
 * given to setMediaPlayer. Shared flags such as fullScreen, live, controllerVisible, muted and the
 * share, weather and cover options are read by updateUi, which is rerun after every full-screen
 * switch so the controls match the orientation. Full screen moves mContainerView out of this view
 * into the activity content or a FullScreenContentController and back again, and the bottom
 * controller bar auto-hides through a weak handler after seven seconds.
 */
package com.bralera.yyn.video.manager;

import app.listener.ToggleListener;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.video.base.FullScreenContentController;
import com.bralera.yyn.video.base.MediaPlayerCallback;
import com.bralera.yyn.video.listener.ScreenChangeListener;
import com.bralera.yyn.video.listener.ShareClickListener;
import com.bralera.yyn.video.base.VideoPlayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.bralera.yyn.R;
import com.bralera.yyn.event.OperationResultEvent;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.HomeWeatherModel;
import com.bralera.yyn.model.LiveMessage;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LottieAnimView;
import com.bralera.yyn.ui.view.VideoDanmuView;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.video.util.MediaPlayerUtils;

import debug.log.ErrorLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, seek-bar and touch listener, so one instance handles all control input.
 * Most handlers return early until a player has been set.
 */
public class MediaPlayerView extends RelativeLayout implements MediaPlayerCallback, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    /**
     * The only message code the handler handles; when it is delivered, the controller bar is
     * hidden.
     */
    private static final int HIDE_MSG = 0;

    /**
     * 是否为直播
     */
    private boolean live;
    /**
     * Null until setMediaPlayer is called; click, seek and mute paths check it before use.
     */
    protected VideoPlayer mediaPlayer;
    /**
     * Center icon used only in the inline layout, because updateUi sets a fixed play icon in full
     * screen.
     */
    private int playIconResId = R.drawable.ic_video_play_selector;
    private boolean fullScreen;
    /**
     * 0 requests landscape and any other value reverse landscape. It is kept so enterFullScreen
     * can switch between the two while already in full screen.
     */
    private int fullScreenMode;
    /**
     * When false, hides position, duration and seek bar in the inline layout only; full screen
     * shows them unless the stream is live.
     */
    private boolean seekBarVisiblePortrait = true;
    private boolean backButtonVisible;
    private boolean playButtonVisible = true;
    /**
     * Mirrors whether the bottom bar is shown; the share button and the right cover view depend on
     * it.
     */
    private boolean controllerVisible;

    @BindView(R.id.media_player_audio_animation_lav)
    LottieAnimView mLottieAnimAudioView;
    @BindView(R.id.media_player_video)
    TXCloudVideoView mVideoView;
    @BindView(R.id.media_player_default_bg)
    AsyncImageView mDefaultBgImage;
    @BindView(R.id.media_player_top)
    View mTop;
    @BindView(R.id.media_player_back)
    ImageView mBack;
    @BindView(R.id.media_player_title)
    TextView mTitle;
    @BindView(R.id.media_player_controller_bottom)
    View mBottom;
    @BindView(R.id.media_player_center_start)
    ImageView mCenterStart;
    @BindView(R.id.media_player_mute_iv)
    ImageView mMuteIv;
    @BindView(R.id.media_player_current)
    TextView mPosition;
    @BindView(R.id.media_player_full_screen)
    ImageView mFullScreenIv;
    @BindView(R.id.media_player_seek)
    SeekBar mSeek;
    @BindView(R.id.media_player_duration)
    TextView mDuration;
    @BindView(R.id.media_player_loading)
    LinearLayout mLoading;
    @BindView(R.id.media_player_load_text)
    TextView mLoadText;
    @BindView(R.id.media_player_error)
    LinearLayout mErrorLayout;
    @BindView(R.id.media_player_retry)
    TextView mPlayError;
    @BindView(R.id.media_player_complete)
    LinearLayout mCompleteLayout;
    @BindView(R.id.media_player_controller_root)
    ViewGroup mControllerView;
    @BindView(R.id.media_player_container_view)
    ViewGroup mContainerView;
    @BindView(R.id.media_player_replay)
    TextView mReplay;
    @BindView(R.id.media_player_fling_guide_iv)
    View mFlingGuideIv;
    @BindView(R.id.media_player_share_iv)
    ImageView mShareIv;
    @BindView(R.id.media_player_change_position)
    LinearLayout mChangePosition;
    @BindView(R.id.tv_change_position_current)
    TextView mChangePositionCurrent;
    @BindView(R.id.pb_change_position_progress)
    ProgressBar mChangePositionProgress;
    @BindView(R.id.media_player_change_brightness)
    LinearLayout mChangeBrightness;
    @BindView(R.id.pb_change_brightness_progress)
    ProgressBar mChangeBrightnessProgress;
    @BindView(R.id.media_player_change_volume)
    LinearLayout mChangeVolume;
    @BindView(R.id.pb_change_volume_progress)
    ProgressBar mChangeVolumeProgress;
    @BindView(R.id.media_player_custom_right_cover_view)
    ViewGroup mRightControlView;
    @BindView(R.id.media_player_audio_iv)
    ImageView mAudio;
    @BindView(R.id.media_player_danmu_iv)
    ImageView mDanmu;
    @BindView(R.id.media_player_video_danmu_view)
    VideoDanmuView mVideoDanmuView;
    @BindView(R.id.media_player_live_loading)
    LottieAnimView mLoadingAnim;
    @BindView(R.id.media_player_weather_aiv)
    AsyncImageView mWeatherAiv;
    @BindView(R.id.media_player_weather_tv)
    TextView mWeatherTv;
    @BindView(R.id.media_player_watermark_iv)
    AppCompatImageView mWaterMarkIv;

    private Context context;
    /**
     * Resolved from the context in init and may be null, which isActivityAlive treats like a
     * finishing activity, so full-screen switches and gestures are skipped.
     */
    private Activity activity;

    private ScreenChangeListener screenChangeListener;

    /**
     * When set, full-screen attach and detach go through it instead of adding mContainerView to
     * the activity's content view.
     */
    private FullScreenContentController fullScreenController;

    /**
     * When null, the inline audio button and its animation stay hidden. When set, applyMute tells
     * it whether separate audio playback should run.
     */
    private ToggleListener liveAudioPlayListener;

    private ShareClickListener shareListener;

    private PlayStateListener stateListener;

    /**
     * The share button is visible only while the controller is shown and the flag for the current
     * orientation is set.
     */
    private boolean portraitShareEnabled;
    private boolean landscapeShareEnabled;
    /**
     * One-shot flag, cleared the first time the fling guide is shown in full screen.
     */
    protected boolean showFlingGuide;
    private boolean hasRightCover;
    /**
     * Set by setWeatherData; the weather views only appear in full screen.
     */
    private boolean hasWeather;

    // 判断是否为滑动
    private float touchDownX;
    private float touchDownY;
    /**
     * At most one of these three is chosen per gesture, on the first move past touchSlop, and
     * ACTION_DOWN clears all three.
     */
    protected boolean seeking;
    protected boolean volumeGesture;
    protected boolean brightnessGesture;
    /**
     * Values captured when the gesture direction is decided, so each move is applied relative to
     * the gesture start instead of accumulating.
     */
    private long startPosition;
    private float startBrightness;
    private int startVolume;
    /**
     * Placeholder; init replaces it with the system scaled touch slop.
     */
    private int touchSlop = 80;
    /**
     * Clamped target from the latest horizontal move, applied only when the finger lifts.
     */
    private long seekTarget;
    /**
     * Fallback sizes that init replaces from PhoneInfoManager. They are the denominators for
     * swipe-to-seek and brightness/volume scaling.
     */
    private int screenHeightPx = (int) DisplayUtil.dpToPixelsFloat(480);
    private int screenWidthPx = (int) DisplayUtil.dpToPixelsFloat(320);
    /**
     * True while the user drags the seek bar, so updateProgress and updateChangePosition don't
     * overwrite the dragged value.
     */
    private boolean seekTracking = false;

    /**
     * Read by setControllerUIVisible to keep the full-screen button gone whenever the controller
     * is toggled.
     */
    private boolean hideFullScreenButton = false;

    /**
     * Delayed hide messages go through a WeakHandler so a pending message does not hold this view
     * strongly.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HIDE_MSG) {
                setControllerUIVisible(false);
            }
            return true;
        }

    });

    /**
     * Cleared at the end of each brightness swipe, so the observer reacts only to the first system
     * brightness change after that swipe.
     */
    private boolean brightnessChangedOnce = false;
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Later system changes are ignored until another brightness swipe clears the flag
            // again.
            if (!brightnessChangedOnce) {
                brightnessChangedOnce = true;
                MediaPlayerUtils.setScreenBrightness(activity, -1);
            }
        }

    };

    private boolean muted = false;
    private boolean audioPlaying;
    /**
     * Decides in applyMute whether unmuting reaches the player or the live audio listener is asked
     * instead. setIsMediaPlayerAudio sets it and the audio button clears it.
     */
    private boolean audioEnabled = true;

    /**
     * Every constructor funnels into init, so inflation and binding happen the same way however
     * the view is created.
     */
    public MediaPlayerView(Context context) {
        super(context);
        init(context);
    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        this.context = context;

        this.activity = MediaPlayerUtils.getActivity(this.context);
        setBackgroundColor(Color.BLACK);
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_media_player_controller, this, true);
        ButterKnife.bind(this, view);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        screenHeightPx = PhoneInfoManager.INSTANCE.getScreenHeightPx();
        screenWidthPx = PhoneInfoManager.INSTANCE.getScreenWidthPx();
        mSeek.setOnSeekBarChangeListener(this);
        mControllerView.setOnTouchListener(this);
        fullScreen = this.context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
        updateUi();
    }

    /**
     * Live streams hide position, duration and seek bar in every orientation. For other videos
     * INVISIBLE rather than GONE keeps their space in the bottom bar.
     */
    private void updateSeekBarVisibility() {
        if (live) {
            mPosition.setVisibility(INVISIBLE);
            mDuration.setVisibility(INVISIBLE);
            mSeek.setVisibility(INVISIBLE);
        } else {
            boolean shouldVisible = fullScreen || seekBarVisiblePortrait;
            mPosition.setVisibility(shouldVisible ? View.VISIBLE : View.INVISIBLE);
            mDuration.setVisibility(shouldVisible ? View.VISIBLE : View.INVISIBLE);
            mSeek.setVisibility(shouldVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Chooses among four watermark drawables by orientation and by live versus recorded video.
     */
    private void updateWaterMark() {
        if (fullScreen) {
            mWaterMarkIv.setImageResource(live ? R.drawable.ic_live_watermark_landscape
                    : R.drawable.ic_video_watermark_landscape);
        } else {
            mWaterMarkIv.setImageResource(live ? R.drawable.ic_live_watermark : R.drawable.ic_video_watermark);
        }
    }

    private boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Reapplies every orientation-dependent control from the current flags; init, reset and both
     * full-screen switches call it. Full screen shows title, back, weather and right cover and
     * hides the audio toggle. Inline restores the stored back-button preference and shows the
     * audio toggle only when a live audio listener exists.
     */
    private void updateUi() {
        if (fullScreen) {
            mTop.setVisibility(VISIBLE);
            mBack.setVisibility(VISIBLE);
            updateSeekBarVisibility();
            mCenterStart.setImageResource(R.drawable.ic_video_play_selector);
            mTitle.setVisibility(VISIBLE);
            mFullScreenIv.setVisibility(VISIBLE);
            mWaterMarkIv.setImageResource(live ? R.drawable.ic_live_watermark_landscape
                    : R.drawable.ic_video_watermark_landscape);
            mShareIv.setVisibility(!controllerVisible || !landscapeShareEnabled ? INVISIBLE : VISIBLE);
            mFullScreenIv.setImageResource(R.drawable.ic_media_player_shrink);
            mFlingGuideIv.setVisibility(GONE);
            // The right cover is offered only for videos that are not portrait and only while the
            // controller is shown.
            mRightControlView.setVisibility(controllerVisible && hasRightCover && !mediaPlayer.isPortraitVideo()
                    ? VISIBLE : GONE);
            mWeatherAiv.setVisibility(hasWeather ? VISIBLE : GONE);
            mWeatherTv.setVisibility(hasWeather ? VISIBLE : GONE);
            mAudio.setVisibility(GONE);
            mLottieAnimAudioView.setVisibility(GONE);
            mVideoDanmuView.refreshLayout();
        } else {
            setBackButtonVisible(backButtonVisible);
            updateSeekBarVisibility();
            mCenterStart.setImageResource(playIconResId);
            mTitle.setVisibility(INVISIBLE);
            mWaterMarkIv.setImageResource(live ? R.drawable.ic_live_watermark : R.drawable.ic_video_watermark);
            mShareIv.setVisibility(!controllerVisible || !portraitShareEnabled ? INVISIBLE : VISIBLE);
            mFullScreenIv.setImageResource(R.drawable.ic_media_player_enlarge);
            mFullScreenIv.setVisibility(VISIBLE);
            mFlingGuideIv.setVisibility(GONE);
            mRightControlView.setVisibility(GONE);
            mWeatherAiv.setVisibility(GONE);
            mWeatherTv.setVisibility(GONE);
            if (liveAudioPlayListener == null) {
                mAudio.setVisibility(GONE);
                mLottieAnimAudioView.setVisibility(GONE);
            } else {
                // Exactly one of the static audio icon and its playing animation is visible,
                // chosen by audioPlaying.
                mAudio.setVisibility(audioPlaying ? GONE : VISIBLE);
                mLottieAnimAudioView.setVisibility(audioPlaying ? VISIBLE : GONE);
            }
            mVideoDanmuView.refreshLayout();
        }
    }

    /**
     * Compares raw screen coordinates with the seek bar's on-screen box grown by 50 px on every
     * side. For example, a bar at (100, 900) sized 600x40 accepts raw x from 50 to 750 and y from
     * 850 to 990.
     */
    private boolean isTouchInSeekBar(MotionEvent ev) {

        int[] location = new int[2];
        mSeek.getLocationOnScreen(location);
        int x = location[0], y = location[1];
        int w = mSeek.getWidth(), h = mSeek.getHeight();
        // this will expand the rectangle to 50 pixels
        int margin = 50;
        x -= margin;
        y -= margin;
        w += (2 * margin);
        h += (2 * margin);
        if (ev.getRawX() < x || ev.getRawX() > x + w || ev.getRawY() < y || ev.getRawY() > y + h) {
            return false;
        }

        return true;
    }

    private void removeHideMessages() {
        handler.removeMessages(HIDE_MSG);
    }

    /**
     * Removing first leaves only one pending hide, so each call restarts the seven-second
     * countdown.
     */
    private void scheduleHideController() {
        removeHideMessages();
        handler.sendEmptyMessageDelayed(HIDE_MSG, 7000L);
    }

    /**
     * Shows or hides the bottom bar and the buttons tied to it. The center button stays hidden
     * while the loading view is up. Auto-hide is scheduled only when showing and the state is not
     * 3, the paused state, so paused controls stay on screen.
     */
    private void setControllerUIVisible(boolean visible) {
        controllerVisible = visible;
        mBottom.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (hideFullScreenButton) {
            mFullScreenIv.setVisibility(View.GONE);
        } else {
            mFullScreenIv.setVisibility(View.VISIBLE);
        }
        if (mLoading.getVisibility() != View.VISIBLE) {
            mCenterStart.setVisibility(visible ? VISIBLE : INVISIBLE);
        } else {
            mCenterStart.setVisibility(INVISIBLE);
        }
        updateShareVisibility();
        mRightControlView.setVisibility(fullScreen && visible && !mediaPlayer.isPortraitVideo() ? VISIBLE : INVISIBLE);
        // no auto hide while paused
        if (!visible || mediaPlayer == null || mediaPlayer.getPlayState() == 3) {
            removeHideMessages();
        } else {
            scheduleHideController();
        }
    }

    /**
     * Previews a horizontal swipe by moving the seek bar and overlay without seeking. It is
     * skipped while the seek bar itself is dragged. For example, totalDuration 200000 ms at
     * progress 25 shows 50000 ms.
     */
    protected void updateChangePosition(long totalDuration, int newPositionProgress) {
        if (!seekTracking) {
            mChangePosition.setVisibility(View.VISIBLE);
            long newPosition = (long) (totalDuration * newPositionProgress / 100f);
            mChangePositionCurrent.setText(MediaPlayerUtils.formatTime(newPosition));
            mChangePositionProgress.setProgress(newPositionProgress);
            mSeek.setProgress(newPositionProgress);
            mPosition.setText(MediaPlayerUtils.formatTime(newPosition));
        }
    }

    protected void hidePositionChange() {
        mChangePosition.setVisibility(View.GONE);
    }

    /**
     * Takes a 0 to 100 value computed by onTouch from the window brightness.
     */
    protected void showBrightnessChange(int brightnessProgress) {
        mChangeBrightness.setVisibility(View.VISIBLE);
        mChangeBrightnessProgress.setProgress(brightnessProgress);
    }

    protected void hideBrightnessChange() {
        mChangeBrightness.setVisibility(View.GONE);
    }

    /**
     * Takes a 0 to 100 value computed by onTouch from the player's volume range.
     */
    protected void showVolumeChange(int volumeProgress) {
        mChangeVolume.setVisibility(View.VISIBLE);
        mChangeVolumeProgress.setProgress(volumeProgress);
    }

    protected void hideVolumeChange() {
        mChangeVolume.setVisibility(View.GONE);
    }

    /**
     * Same rule updateUi applies, kept callable on its own so share flags and controller toggles
     * can refresh just this button.
     */
    public void updateShareVisibility() {
        if (fullScreen) {
            mShareIv.setVisibility(!controllerVisible || !landscapeShareEnabled ? INVISIBLE : VISIBLE);
        } else {
            mShareIv.setVisibility(!controllerVisible || !portraitShareEnabled ? INVISIBLE : VISIBLE);
        }
    }

    public View getFullScreenRightCoverView() {
        if (mRightControlView != null) {
            return mRightControlView;
        }
        return null;
    }

    @Override
    public TXCloudVideoView getVideoView() {
        return mVideoView;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Watches the system SCREEN_BRIGHTNESS setting, descendants included. Each registration needs
     * a matching unregisterBrightnessObserver, or the observer keeps receiving changes.
     */
    public void registerBrightnessObserver() {
        if (activity != null && activity.getContentResolver() != null && brightnessObserver != null) {
            activity.getContentResolver().registerContentObserver(
                    Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessObserver);
        }
    }

    public void unregisterBrightnessObserver() {
        if (activity != null && activity.getContentResolver() != null && brightnessObserver != null) {
            activity.getContentResolver().unregisterContentObserver(brightnessObserver);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. The event's success flag becomes the audio playing state and
     * drives the audio button and animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioChanged(OperationResultEvent event) {
        audioPlaying = event.success;
        setAudioPlay(audioPlaying);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (controllerVisible && isTouchInSeekBar(ev)) {
            requestDisallowInterceptTouchEvent(true);
        } else {
            requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * In full screen both audio views are hidden whatever the state. Inline, playing shows the
     * running animation and not playing shows the static icon with the animation cancelled.
     */
    public void setAudioPlay(boolean isAudioPlaying) {
        // 若全屏则默认不弹此按钮
        if (fullScreen) {
            mAudio.setVisibility(GONE);
            mLottieAnimAudioView.setVisibility(GONE);
            return;
        }
        if (isAudioPlaying) {
            mAudio.setVisibility(GONE);
            mLottieAnimAudioView.setVisibility(VISIBLE);
            mLottieAnimAudioView.playAnimation();
        } else {
            mAudio.setVisibility(VISIBLE);
            mLottieAnimAudioView.setVisibility(GONE);
            mLottieAnimAudioView.cancelAnimation();
        }
    }

    /**
     * Stores the inline preference. Full screen shows back regardless, because there it exits full
     * screen.
     */
    public void setBackButtonVisible(boolean visible) {
        backButtonVisible = visible;
        if (fullScreen) {
            mBack.setVisibility(View.VISIBLE);
        } else {
            mBack.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void setShowGprsMonthlyBtn(boolean show) {
        // ignore this
    }

    public void setDefaultBackground(String url, @DrawableRes int placeholder) {
        mDefaultBgImage.loadImageResource(url, placeholder);
    }

    public void setFullScreenContentController(FullScreenContentController fullScreenController) {
        this.fullScreenController = fullScreenController;
    }

    /**
     * Moves coverView out of its current parent, since a view can have only one parent, and
     * replaces whatever the right slot held. A null view is ignored and hasRightCover is left
     * unchanged.
     */
    public void setFullScreenRightCoverView(View coverView) {
        if (coverView == null || mRightControlView == null) {
            return;
        }
        hasRightCover = true;
        if (coverView.getParent() != null && coverView.getParent() instanceof ViewGroup) {
            ((ViewGroup) coverView.getParent()).removeView(coverView);
        }
        mRightControlView.removeAllViews();
        mRightControlView.addView(coverView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setIMediaPlayerChangeScreenListener(ScreenChangeListener changeScreenListener) {
        this.screenChangeListener = changeScreenListener;
    }

    /**
     * Live changes both the seek-bar visibility and the watermark choice, so both are refreshed at
     * once.
     */
    public void setIsLive(boolean isLive) {
        this.live = isLive;
        updateSeekBarVisibility();
        updateWaterMark();
    }

    /**
     * Despite the parameter name, this stores audioEnabled, which applyMute reads.
     */
    public void setIsMediaPlayerAudio(boolean isAudioPlaying) {
        this.audioEnabled = isAudioPlaying;
    }

    /**
     * When a top user or system message exists, the danmu view gets the data and is shown. The
     * button tag is set to the open drawable id, which the playing case of onPlayStateChanged
     * reads to decide whether danmu show. The danmu button itself stays GONE in both branches.
     */
    public void setLiveMessageData(LiveMessage liveMessage) {
        if (liveMessage != null && (liveMessage.getTop_user_msg() != null || liveMessage.getSystem_msg() != null)) {
            mDanmu.setVisibility(GONE);
            mDanmu.setImageResource(R.drawable.ic_danmu_open);
            mDanmu.setTag(R.drawable.ic_danmu_open);
            mVideoDanmuView.setData(liveMessage);
            mVideoDanmuView.show();
        } else {
            mDanmu.setVisibility(GONE);
            mVideoDanmuView.hide();
        }
    }

    @Override
    public void onClick(View v) {
        if (mediaPlayer == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.media_player_mute_iv:
                setMute(!muted);
                break;

            case R.id.media_player_controller_rl:
                // The controller is toggled only in states 2, 3 and 4, labeled playing, paused and
                // buffering in onPlayStateChanged.
                int state = mediaPlayer.getPlayState();
                if (state == 2 || state == 3 || state == 4) {
                    setControllerUIVisible(!controllerVisible);
                    // The fling guide appears the first time the controller opens in full screen,
                    // and the stored preference records that it was shown.
                    if (controllerVisible && fullScreen && showFlingGuide) {
                        showFlingGuide = false;
                        mFlingGuideIv.setVisibility(VISIBLE);
                        PrefsUtil.putBoolean("sp_common_system", "key_video_fling_is_show", false);
                    } else {
                        mFlingGuideIv.setVisibility(GONE);
                    }
                }
                break;
            case R.id.media_player_retry:
            case R.id.media_player_replay:
                mediaPlayer.start();
                break;
            case R.id.media_player_back:
                if (fullScreen) {
                    exitFullScreen();
                } else if (isActivityAlive()) {
                    activity.finish();
                }
                break;
            case R.id.media_player_full_screen:
                if (fullScreen) {
                    exitFullScreen();
                } else {
                    // Mode 0 requests plain landscape.
                    enterFullScreen(0);
                }
                break;
            case R.id.media_player_center_start:
                // Pauses or starts by asking the player directly; only this path notifies
                // stateListener.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    if (stateListener != null) {
                        stateListener.onPlayPaused();
                    }
                } else {
                    mediaPlayer.start();
                    if (stateListener != null) {
                        stateListener.onPlayStarted();
                    }
                }
                break;
            case R.id.media_player_share_iv:
                if (shareListener != null) {
                    shareListener.onShareButtonClicked(fullScreen);
                }
                break;
            // Tapping the running audio animation stops it and mutes through applyMute(true),
            // which also tells the live audio listener to stop.
            case R.id.media_player_audio_animation_lav:
                mAudio.setVisibility(VISIBLE);
                mLottieAnimAudioView.setVisibility(GONE);
                mLottieAnimAudioView.cancelAnimation();
                applyMute(true);
                break;
            case R.id.media_player_audio_iv:
                // Clearing audioEnabled before applyMute(false) means that, unless muted, the
                // player's mute is left as is and the live audio listener is asked to start.
                mLottieAnimAudioView.setVisibility(VISIBLE);
                mLottieAnimAudioView.playAnimation();
                mAudio.setVisibility(GONE);
                audioEnabled = false;
                applyMute(false);
                break;
            case R.id.media_player_danmu_iv:
                // The tag records the chosen drawable so the playing state can restore the same
                // danmu choice later.
                if (mVideoDanmuView.getVisibility() == VISIBLE) {
                    mDanmu.setImageResource(R.drawable.ic_danmu);
                    mDanmu.setTag(R.drawable.ic_danmu);
                    mVideoDanmuView.hide();
                    mVideoDanmuView.pause();
                } else {
                    mDanmu.setImageResource(R.drawable.ic_danmu_open);
                    mDanmu.setTag(R.drawable.ic_danmu_open);
                    mVideoDanmuView.show();
                    mVideoDanmuView.resume();
                }
                break;
            default:
                break;
        }
    }

    public void setMediaPlayer(VideoPlayer videoPlayer) {
        this.mediaPlayer = videoPlayer;
    }

    /**
     * Goes through applyMute, so with audioEnabled false an unmute is sent to the live audio
     * listener instead of the player.
     */
    public void setMute(boolean mute) {
        if (mediaPlayer == null) {
            return;
        }
        muted = mute;
        mMuteIv.setImageResource(mute ?
                R.drawable.ic_media_player_mute_close : R.drawable.ic_media_player_mute_open);
        applyMute(mute);
    }

    /**
     * Sets the player's mute directly, skipping applyMute and its listener calls.
     */
    public void setMuteWithNoPlay(boolean mute) {
        if (mediaPlayer == null) {
            return;
        }
        muted = mute;
        mMuteIv.setImageResource(mute ?
                R.drawable.ic_media_player_mute_close : R.drawable.ic_media_player_mute_open);
        mediaPlayer.setMute(mute);
    }

    public void setOnLiveAudioPlayListener(ToggleListener liveAudioPlayListener) {
        this.liveAudioPlayListener = liveAudioPlayListener;
    }

    public void setOnMediaShareClickListener(ShareClickListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setOnStateChangedListener(PlayStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setPlayButtonVisible(boolean visible) {
        playButtonVisible = visible;
        // Hidden means GONE, so the center button takes no space; reset applies the same flag.
        mCenterStart.setVisibility(playButtonVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 is ignored. The new icon is only applied on the next inline updateUi, not right away.
     */
    public void setPlayImageResource(int resId) {
        if (resId != 0) {
            playIconResId = resId;
        }
    }

    public void setSeekBarVisibleInPortrait(boolean visible) {
        seekBarVisiblePortrait = visible;
        updateSeekBarVisibility();
    }

    public void setShowFlingGuide(boolean showFlingGuide) {
        this.showFlingGuide = showFlingGuide;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Only stores data and the flag; the views appear on the next updateUi in full screen.
     */
    public void setWeatherData(HomeWeatherModel weatherModel) {
        if (weatherModel != null && weatherModel.isValid()) {
            hasWeather = true;
            mWeatherAiv.loadImageResource(weatherModel.getIcon(), R.color.transparent);
            mWeatherTv.setText(weatherModel.getTemperature());
        } else {
            hasWeather = false;
        }
    }

    /**
     * Clears the flag and the icon only. The player stays muted until the next applyMute, for
     * example when playback reaches the playing state.
     */
    public void unmute() {
        if (mediaPlayer != null) {
            muted = false;
            mMuteIv.setImageResource(R.drawable.ic_media_player_mute_open);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mediaPlayer == null || mediaPlayer.getDuration() <= 0) {
            return;
        }
        long position = mediaPlayer.getDuration() * progress / 100;
        mPosition.setText(MediaPlayerUtils.formatTime(position));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping the hide timer keeps the bar on screen for the whole drag.
        seekTracking = true;
        removeHideMessages();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.getPlayState() == 3) {
            mediaPlayer.resume();
        }

        long position = (long) (mediaPlayer.getDuration() * seekBar.getProgress() / 100f);
        mediaPlayer.seekTo(position);

        seekTracking = false;
        scheduleHideController();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public boolean exitFullScreen() {
        try {
            if (isActivityAlive() && fullScreen) {
                // 在应用切换全屏回调
                if (screenChangeListener != null) {
                    screenChangeListener.onBeforeChangeScreen(false);
                }

                MediaPlayerUtils.disableFullscreen(context);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                if (fullScreenController != null) {
                    fullScreenController.detachFullScreenView(mContainerView);
                } else {
                    ViewGroup content = activity.findViewById(android.R.id.content);
                    content.removeView(mContainerView);
                }

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Adding back here only works because the container was removed from its
                // full-screen parent just above.
                addView(mContainerView, layoutParams);
                fullScreen = false;
                mContainerView.setPadding(0, 0, 0, 0);
                updateUi();

                // 在应用切换全屏回调
                if (screenChangeListener != null) {
                    screenChangeListener.onAfterChangeScreen(false);
                }
                return true;
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return false;
    }

    /**
     * The manually argument forces mute regardless of the muted flag. With manually or muted, the
     * player is muted and the live listener told false. Otherwise, with audioEnabled the player is
     * unmuted, and without it the player is left alone and the listener told true.
     */
    private void applyMute(boolean manually) {
        if (mediaPlayer == null) {
            return;
        }
        if (manually || muted) {
            mediaPlayer.setMute(true);
            if (liveAudioPlayListener != null) {
                liveAudioPlayListener.onToggle(false);
            }
        } else if (audioEnabled) {
            mediaPlayer.setMute(false);
        } else {
            if (liveAudioPlayListener != null) {
                liveAudioPlayListener.onToggle(true);
            }
        }
    }

    /**
     * Showing the loading view also hides the center button so the two never overlap.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            mCenterStart.setVisibility(INVISIBLE);
            mLoading.setVisibility(VISIBLE);
            // Skips the call while the animation is running so it does not restart from the
            // beginning.
            if (!mLoadingAnim.isAnimating()) {
                mLoadingAnim.playAnimation();
            }
        } else {
            mLoading.setVisibility(GONE);
            mLoadingAnim.cancelAnimation();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // The error message depends on connectivity: a general play error when connected, a
            // network error otherwise.
            case -1: // error
                setLoadingVisible(false);
                setControllerUIVisible(false);
                mWaterMarkIv.setVisibility(GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mDefaultBgImage.setVisibility(VISIBLE);
                applyMute(true);
                mVideoDanmuView.hide();
                if (NetworkStateManager.INSTANCE.isConnected()) {
                    mPlayError.setText(R.string.video_play_error_tip);
                } else {
                    mPlayError.setText(R.string.video_network_error_tip);
                }
                break;

            case 4: // buffering
                // Buffering keeps the center button selected and restarts the hide countdown.
                setLoadingVisible(true);
                mVideoDanmuView.hide();
                mCenterStart.setSelected(true);
                mLoadText.setText(context.getResources().getString(R.string.video_loading_tip));
                scheduleHideController();
                break;

            case 1: // preparing
                // Preparing clears overlays left by an earlier error or completion and drops old
                // danmu before the new stream starts.
                setLoadingVisible(true);
                mLoadText.setText(context.getResources().getString(R.string.video_preparing_tip));
                mErrorLayout.setVisibility(View.GONE);
                mCompleteLayout.setVisibility(View.GONE);
                mBottom.setVisibility(View.GONE);
                mCenterStart.setVisibility(GONE);
                mVideoDanmuView.hide();
                mVideoDanmuView.clear();
                break;

            case 3: // paused
                // Paused cancels auto-hide so the controls stay up, and mutes without changing the
                // muted flag.
                setLoadingVisible(false);
                mCenterStart.setSelected(false);
                removeHideMessages();
                applyMute(true);
                mVideoDanmuView.pause();
                break;

            case 6: // completed
                setLoadingVisible(false);
                mVideoDanmuView.hide();
                mWaterMarkIv.setVisibility(GONE);
                setControllerUIVisible(false);
                applyMute(true);
                mCompleteLayout.setVisibility(View.VISIBLE);
                // A finished live stream cannot be replayed, so the button is disabled, its icon
                // removed and a wait-for-playback text shown.
                if (live) {
                    mReplay.setEnabled(false);
                    mReplay.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mReplay.setText(R.string.live_complete_wait_playback);
                } else {
                    mReplay.setEnabled(true);
                    mReplay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_media_player_replay, 0, 0, 0);
                    mReplay.setText(R.string.video_click_replay);
                }
                break;

            case 2: // playing
                setLoadingVisible(false);
                mCompleteLayout.setVisibility(GONE);
                mWaterMarkIv.setVisibility(VISIBLE);
                mDefaultBgImage.setVisibility(GONE);
                mCenterStart.setSelected(true);
                scheduleHideController();

                // The icon is restored from the stored flag and applyMute(false) then honors muted
                // and audioEnabled.
                mMuteIv.setImageResource(muted ?
                        R.drawable.ic_media_player_mute_close : R.drawable.ic_media_player_mute_open);
                applyMute(false);

                // A tag exists only after setLiveMessageData or a danmu click. Without one, danmu
                // is left as it is.
                if (null != mDanmu.getTag()) {
                    Object object = mDanmu.getTag();
                    if (object instanceof Integer) {
                        if (Integer.parseInt(object.toString()) == R.drawable.ic_danmu_open) {
                            mVideoDanmuView.show();
                        } else {
                            mVideoDanmuView.hide();
                        }
                        // Resumes danmu already started before, otherwise starts them for the
                        // first time.
                        if (mVideoDanmuView.isStarted()) {
                            mVideoDanmuView.resume();
                        } else {
                            mVideoDanmuView.start();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!fullScreen || !isActivityAlive() || mediaPlayer == null) {
            return false;
        }
        int playState = mediaPlayer.getPlayState();
        // States 0, -1, 1 and 6 take no gestures and clear any overlay still shown.
        if (playState == 0 || playState == -1 || playState == 1 || playState == 6) {
            hidePositionChange();
            hideBrightnessChange();
            hideVolumeChange();
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                seeking = false;
                volumeGesture = false;
                brightnessGesture = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - touchDownX;
                float deltaY = y - touchDownY;

                // The direction is decided once per gesture. Horizontal is checked first, so it
                // wins when both deltas pass the slop on the same move.
                if (!seeking && !volumeGesture && !brightnessGesture) { // identify direction
                    if (Math.abs(deltaX) >= touchSlop) { // seek
                        seeking = true;
                        startPosition = mediaPlayer.getCurrentPosition();
                    } else if (Math.abs(deltaY) >= touchSlop) { // brightness or volume
                        // Compares the touch x with half of screenHeightPx: a smaller x picks
                        // brightness and anything else picks volume.
                        if (touchDownX < screenHeightPx * 0.5f) { // left screen
                            brightnessGesture = true;
                            startBrightness = activity.getWindow().getAttributes().screenBrightness;
                            // With no window override, the start value is the system brightness
                            // divided by 255 to fit the 0 to 1 window range.
                            if (startBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                                startBrightness = MediaPlayerUtils.getScreenBrightness(activity) / 255f;
                            }
                        } else { // right screen
                            volumeGesture = true;
                            startVolume = mediaPlayer.getVolume();
                        }
                    }
                }
                if (seeking && !live) {
                    long duration = mediaPlayer.getDuration();
                    // A swipe across screenHeightPx pixels spans the whole duration. For example,
                    // with duration 120000, startPosition 30000, deltaX 500 and screenHeightPx
                    // 2000, the target is 60000 ms and the progress 50.
                    long toPosition = (long) (startPosition + duration * deltaX / screenHeightPx);
                    seekTarget = Math.max(0, Math.min(duration, toPosition));
                    int newPositionProgress = (int) (seekTarget * 100f / (float) duration);
                    updateChangePosition(duration, newPositionProgress);
                }
                if (brightnessGesture) {
                    // Swiping up raises brightness; a swipe of half of screenWidthPx covers the
                    // full range. For example, deltaY -300 with width 1080 adds about 0.556, so
                    // 0.3 becomes 0.856 and the overlay shows 85.
                    float delta = -deltaY * 2 / screenWidthPx;
                    float newBrightness = Math.max(0, Math.min(startBrightness + delta, 1));
                    MediaPlayerUtils.setScreenBrightness(activity, newBrightness);
                    showBrightnessChange((int) (newBrightness * 100));
                }
                if (volumeGesture) {
                    int max = mediaPlayer.getMaxVolume();
                    // Integer volume steps on the same scale. For example, max 15, deltaY -360 and
                    // width 1080 give a delta of 10, so startVolume 3 becomes 13 and the overlay
                    // shows 86.
                    int delta = (int) (-deltaY * max * 2 / screenWidthPx);
                    int newVolume = Math.max(0, Math.min(max, startVolume + delta));
                    mediaPlayer.setVolume(newVolume);
                    int volumeProgress = (int) (newVolume * 100 / (float) max);
                    showVolumeChange(volumeProgress);
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Only non-live swipes seek on release, first resuming a paused player.
                if (seeking && !live) {
                    if (mediaPlayer.getPlayState() == 3) {
                        mediaPlayer.resume();
                    }
                    mediaPlayer.seekTo(seekTarget);
                    seeking = false;
                    hidePositionChange();
                    return true;
                } else if (brightnessGesture) {
                    // Re-arms the brightness observer so the next system brightness change is
                    // handled once.
                    brightnessChangedOnce = false;
                    hideBrightnessChange();
                    return true;
                } else if (volumeGesture) {
                    hideVolumeChange();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void updateProgress() {
        if (mediaPlayer == null || seekTracking || seeking) {
            return;
        }

        int secondaryProgress = mediaPlayer.getBufferPercentage();
        mSeek.setSecondaryProgress(secondaryProgress);

        int primaryProgress = mediaPlayer.getProgressPercentage();
        mSeek.setProgress(primaryProgress);

        mPosition.setText(MediaPlayerUtils.formatTime(mediaPlayer.getCurrentPosition()));

        mDuration.setText(MediaPlayerUtils.formatTime(mediaPlayer.getDuration()));
    }

    @Override
    public void reset() {
        controllerVisible = false;
        removeHideMessages();
        mDefaultBgImage.setVisibility(View.VISIBLE);
        mCenterStart.setVisibility(playButtonVisible ? View.VISIBLE : View.GONE);
        mCenterStart.setSelected(false);
        mBottom.setVisibility(View.INVISIBLE);
        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);
        mMuteIv.setImageResource(R.drawable.ic_media_player_mute_open);
        mFullScreenIv.setImageResource(R.drawable.ic_media_player_enlarge);
        updateShareVisibility();

        mTop.setVisibility(View.VISIBLE);
        mBack.setVisibility(backButtonVisible ? View.VISIBLE : View.INVISIBLE);
        mTitle.setVisibility(View.INVISIBLE);
        mWeatherTv.setVisibility(View.GONE);
        mWeatherAiv.setVisibility(GONE);
        mFlingGuideIv.setVisibility(GONE);

        setLoadingVisible(false);

        mRightControlView.setVisibility(GONE);
        mErrorLayout.setVisibility(View.GONE);
        mCompleteLayout.setVisibility(View.GONE);
        mVideoDanmuView.clear();
        updateUi();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void enterFullScreen(int mode) {
        if (isActivityAlive() && (!fullScreen || fullScreenMode != mode)) {
            // 在应用切换全屏回调
            if (screenChangeListener != null) {
                screenChangeListener.onBeforeChangeScreen(true);
            }
            if (!mediaPlayer.isPortraitVideo()) {
                MediaPlayerUtils.enableFullscreen(context);
                if (mode == 0) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            } else {
                mContainerView.setPadding(0, ImmersionBar.getNotchHeight(activity), 0, 0);
            }
            // The container must leave its current parent before it can be attached elsewhere.
            if (mContainerView.getParent() != null) {
                ((ViewGroup) mContainerView.getParent()).removeView(mContainerView);
            }

            if (fullScreenController != null) {
                fullScreenController.attachFullScreenView(mContainerView);
            } else {
                ViewGroup content = activity.findViewById(android.R.id.content);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                content.addView(mContainerView, layoutParams);
            }

            // The flags are set before updateUi so it builds the full-screen layout.
            fullScreen = true;
            this.fullScreenMode = mode;
            updateUi();

            // 在应用切换全屏回调
            if (screenChangeListener != null) {
                screenChangeListener.onAfterChangeScreen(true);
            }
        }
    }

    /**
     * Both flags are stored together and applied right away for the current orientation.
     */
    public void setShareEnabled(boolean portraitShareEnabled, boolean landscapeShareEnabled) {
        this.portraitShareEnabled = portraitShareEnabled;
        this.landscapeShareEnabled = landscapeShareEnabled;
        updateShareVisibility();
    }

    /**
     * Notified only from center-button clicks, not from state changes the player reports.
     */
    public interface PlayStateListener {
        void onPlayStarted();
        void onPlayPaused();
    }
}
