/*
 * A RelativeLayout that inflates a video controller layout and keeps it in step with a
 * VideoPlayer. The player pushes state through onPlayStateChanged and progress through
 * updateProgress, and the view switches its loading, error, completion and controller overlays to
 * match; a weak handler hides the controller seven seconds after it is shown. User input arrives
 * through onClick, the SeekBar callbacks and, in full screen, onTouch drags that seek, change
 * brightness or change volume. Entering full screen rotates the activity and moves mContainerView
 * into a FullScreenContentController or the activity's content root; exiting moves it back into
 * this view. Most handlers return early until setMediaPlayer has supplied a player.
 */
package com.bralera.yyn.video.manager;

import app.listener.ToggleListener;
import com.bralera.yyn.video.listener.DailyYunnanClickListener;
import com.bralera.yyn.video.base.FullScreenContentController;
import com.bralera.yyn.video.listener.ScreenChangeListener;
import com.bralera.yyn.video.base.VideoPlayer;
import com.bralera.yyn.video.base.MediaPlayerCallback;
import com.bralera.yyn.video.listener.ShareClickListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.HomeWeatherModel;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LottieAnimView;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.video.util.MediaPlayerUtils;

import debug.log.ErrorLogger;

public class DailyYunnanMediaPlayerView extends RelativeLayout
        implements MediaPlayerCallback, View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    /**
     * Notified by the center play button after it starts or pauses the player; registered through
     * setOnStateChangedListener.
     */
    public interface PlayStateListener {
        void onPlay();

        void onPause();
    }

    ImageView mBack;

    TextView mTitle;

    ImageView mFullScreenIv;

    ImageView mShareIv;

    ImageView mMuteIv;

    LinearLayout mChangePosition;

    TextView mChangePositionCurrent;

    ProgressBar mChangePositionProgress;

    LinearLayout mChangeBrightness;

    ProgressBar mChangeBrightnessProgress;

    LinearLayout mChangeVolume;

    ProgressBar mChangeVolumeProgress;

    LinearLayout mLoading;

    LottieAnimView mLoadingAnim;

    ImageView mCenterStart;

    TextView mPlayError;

    TextView mReplay;

    TextView mLoadText;

    LinearLayout mErrorLayout;

    LinearLayout mCompleteLayout;

    AsyncImageView ivCompleteDefaultImage;

    ConstraintLayout mClMediaComplete;

    TextView tvAddress;

    TextView tvLike;

    LinearLayout llLike;

    AppCompatImageView ivLike;

    AppCompatImageView mWaterMarkIv;

    AsyncImageView mWeatherAiv;

    TextView mWeatherTv;

    /**
     * Null until setMediaPlayer is called; onClick, setMute, applyMute, the seek bar callbacks and
     * onTouch all return early, or skip their work, while it is null.
     */
    protected VideoPlayer mediaPlayer;

    /**
     * Resolved from the context in init; isActivityAlive guards every call that finishes, rotates
     * or reads the window of this activity.
     */
    private Activity activity;

    private Context context;

    private PlayStateListener stateListener;

    private ScreenChangeListener screenChangeListener;

    private ShareClickListener shareListener;

    private ToggleListener audioPlayListener;

    private View.OnClickListener videoClickListener;

    private DailyYunnanClickListener dailyClickListener;

    AsyncImageView mDefaultBgImage;

    ViewGroup mContainerView;

    View mTop;

    ViewGroup mControllerView;

    View mBottom;

    TextView mPosition;

    TextView mDuration;

    View mFlingGuideIv;

    SeekBar mSeek;

    ViewGroup mRightControlView;

    TXCloudVideoView mVideoView;

    /**
     * When set, full-screen mode hands mContainerView to this controller instead of adding it to
     * the activity's content root.
     */
    private FullScreenContentController fullScreenController;

    /**
     * Set by a horizontal drag in onTouch; while true, updateProgress stops overwriting the seek
     * bar so the gesture preview stays on screen.
     */
    protected boolean isSeekingByGesture;

    /**
     * Player position when the horizontal drag was recognised; the drag distance is added to it.
     */
    private long gestureStartPosition;

    /**
     * Clamped position computed on each move and applied by seekTo when the finger lifts.
     */
    private long seekTargetPosition;

    protected boolean isChangingVolume;

    protected boolean isChangingBrightness;

    /**
     * Window brightness from 0 to 1 captured when a brightness drag begins; each move adds its
     * offset to this value, not to the last applied value.
     */
    private float startBrightness;

    private int startVolume;

    private boolean isLive;

    /**
     * Orientation argument of the last enterFullScreen call: 0 means landscape, any other value
     * means reverse landscape.
     */
    private int requestedOrientation;

    /**
     * The user's mute choice; applyMute keeps the player muted whenever this is true, even when
     * called with false.
     */
    private boolean muted;

    private boolean isFullScreen;

    private float touchStartX;

    private float touchStartY;

    /**
     * Starts at 80 but init replaces it with the system's scaled touch slop; drags shorter than
     * this choose no gesture.
     */
    private int touchSlop = 80;

    private boolean showBackButton;

    /**
     * Tracks whether the bottom bar and center button are showing; tapping the controller area
     * toggles it and the share button only shows while it is true.
     */
    private boolean controllerVisible;

    private boolean shareVisibleLandscape;

    private boolean shareVisiblePortrait;

    /**
     * Set to true by both constructors; it decides whether applyMute unmutes the player itself or
     * asks audioPlayListener to take over.
     */
    private boolean audioOnly;

    private boolean hasRightCoverView;

    private boolean hasWeather;

    /**
     * When false, position, duration and seek bar are hidden in portrait only; full screen always
     * shows them for non-live media.
     */
    private boolean seekBarVisibleInPortrait = true;

    private boolean playButtonVisible = true;

    /**
     * Drawable for the center button in portrait; full screen always uses the default selector
     * instead.
     */
    private int playImageResource = R.drawable.ic_video_play_selector;

    private boolean liked;

    /**
     * True while the finger is on the SeekBar, so updateProgress and updateSeekPreview leave the
     * bar alone during the drag.
     */
    private boolean isUserSeeking = false;

    /**
     * Fallback sizes used until init reads the real screen size; both divide the gesture distances
     * in onTouch.
     */
    private int screenHeight = (int) DisplayUtil.dpToPixelsFloat(480.0F);

    private int screenWidth = (int) DisplayUtil.dpToPixelsFloat(320.0F);

    /**
     * Message 0 is the only message handled: it hides the controller, and scheduleHideController
     * and cancelHideController post and remove it.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                setControllerUIVisible(false);
            }
            return true;
        }
    });

    /**
     * Lets the observer's brightness reset run once; the end of a brightness drag clears it so the
     * next change can run it again.
     */
    private boolean settingsObserved = false;

    /**
     * Both constructors run the same steps; the observer's onChange passes -1 to
     * setScreenBrightness once per settingsObserved cycle.
     */
    public DailyYunnanMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ContentObserver(new Handler()) {

            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                if (!settingsObserved) {
                    settingsObserved = true;
                    MediaPlayerUtils.setScreenBrightness(activity, -1.0F);
                }
            }
        };
        // Set before init so the mute and audio fields hold known values before any player state
        // arrives.
        muted = false;
        audioOnly = true;
        init(context);
    }

    public DailyYunnanMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ContentObserver(new Handler()) {

            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                if (!settingsObserved) {
                    settingsObserved = true;
                    MediaPlayerUtils.setScreenBrightness(activity, -1.0F);
                }
            }
        };
        muted = false;
        audioOnly = true;
        init(context);
    }

    /**
     * Inflates the controller layout into this view, attaches the seek bar and touch listeners,
     * reads the screen size and slop, and derives the starting screen mode from the current
     * orientation.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        this.context = context;
        activity = MediaPlayerUtils.getActivity(this.context);
        setBackgroundColor(Color.BLACK);
        View inflate = LayoutInflater.from(this.context)
                .inflate(R.layout.view_media_player_controller_daily_yunnan, this, true);
        ButterKnife.bind(this, inflate);
        // Replaces the default 80 so the gesture threshold scales with screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Screen sizes in pixels; onTouch divides drag distances by them, so a drag across the
        // full width maps to a fixed share of the duration, brightness or volume range.
        screenHeight = PhoneInfoManager.INSTANCE.getScreenHeightPx();
        screenWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx();
        mSeek.setOnSeekBarChangeListener(this);
        mControllerView.setOnTouchListener(this);
        // Any orientation other than portrait counts as full screen, so a view created in
        // landscape starts with the full-screen UI even though enterFullScreen never moved the
        // container.
        this.isFullScreen = this.context.getResources()
                .getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
        updateScreenModeUi();
    }

    /**
     * Live media always hides position, duration and seek bar; otherwise they show in full screen,
     * or in portrait when seekBarVisibleInPortrait is true.
     */
    private void updateSeekBarVisibility() {
        if (isLive) {
            mPosition.setVisibility(INVISIBLE);
            mDuration.setVisibility(INVISIBLE);
            mSeek.setVisibility(INVISIBLE);
        } else {
            // For example, portrait with seekBarVisibleInPortrait false gives INVISIBLE, and full
            // screen gives VISIBLE whatever that flag is.
            int visibility = isFullScreen || seekBarVisibleInPortrait ? VISIBLE : INVISIBLE;
            mPosition.setVisibility(visibility);
            mDuration.setVisibility(visibility);
            mSeek.setVisibility(visibility);
        }
    }

    /**
     * Picks one of four watermark drawables from two flags: live or not, full screen or not.
     */
    private void updateWaterMark() {
        if (isFullScreen) {
            mWaterMarkIv.setImageResource(isLive ? R.drawable.ic_live_watermark_landscape
                    : R.drawable.ic_video_watermark_landscape);
        } else {
            mWaterMarkIv.setImageResource(isLive ? R.drawable.ic_live_watermark
                    : R.drawable.ic_video_watermark);
        }
    }

    private boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Applies the layout for the current isFullScreen value; it is called after each mode change
     * and at the end of reset, so its choices override what reset set just before.
     */
    private void updateScreenModeUi() {
        if (isFullScreen) {
            mTop.setVisibility(VISIBLE);
            mBack.setVisibility(VISIBLE);
            updateSeekBarVisibility();
            mCenterStart.setImageResource(R.drawable.ic_video_play_selector);
            mTitle.setVisibility(VISIBLE);
            mFullScreenIv.setVisibility(VISIBLE);
            mWaterMarkIv.setImageResource(isLive ? R.drawable.ic_live_watermark_landscape
                    : R.drawable.ic_video_watermark_landscape);
            // Share and the right cover view also need controllerVisible, so a mode switch while
            // the controller is hidden keeps them hidden.
            mShareIv.setVisibility(controllerVisible && shareVisibleLandscape ? VISIBLE : INVISIBLE);
            mFullScreenIv.setImageResource(R.drawable.ic_media_player_shrink);
            mFlingGuideIv.setVisibility(View.GONE);
            mRightControlView.setVisibility(controllerVisible && hasRightCoverView ? VISIBLE : GONE);
            mWeatherAiv.setVisibility(hasWeather ? VISIBLE : GONE);
            mWeatherTv.setVisibility(hasWeather ? VISIBLE : GONE);
            // Full screen uses the completion panel and hides the replay text; portrait does the
            // reverse, which matches the choice made for state 6 in onPlayStateChanged.
            mClMediaComplete.setVisibility(VISIBLE);
            mReplay.setVisibility(GONE);
        } else {
            // Portrait lets setBackButtonVisible apply showBackButton; full screen always shows
            // the back button.
            setBackButtonVisible(showBackButton);
            updateSeekBarVisibility();
            mCenterStart.setImageResource(playImageResource);
            mTitle.setVisibility(INVISIBLE);
            mWaterMarkIv.setImageResource(isLive ? R.drawable.ic_live_watermark
                    : R.drawable.ic_video_watermark);
            mShareIv.setVisibility(controllerVisible && shareVisiblePortrait ? VISIBLE : INVISIBLE);
            mFullScreenIv.setImageResource(R.drawable.ic_media_player_enlarge);
            mFullScreenIv.setVisibility(VISIBLE);
            mFlingGuideIv.setVisibility(View.GONE);
            mRightControlView.setVisibility(GONE);
            mWeatherAiv.setVisibility(GONE);
            mWeatherTv.setVisibility(GONE);
            mClMediaComplete.setVisibility(GONE);
            mReplay.setVisibility(VISIBLE);
        }
    }

    /**
     * Removes any pending hide first, so only one hide message is queued and the seven-second
     * countdown restarts from now.
     */
    private void scheduleHideController() {
        cancelHideController();
        handler.sendEmptyMessageDelayed(0, 7000);
    }

    private void cancelHideController() {
        handler.removeMessages(0);
    }

    /**
     * Shows or hides the bottom bar, center button, share and right panel together, then arms the
     * auto-hide timer when shown unless the player is in state 3.
     */
    private void setControllerUIVisible(boolean visible) {
        controllerVisible = visible;
        mBottom.setVisibility(visible ? VISIBLE : INVISIBLE);
        // The center button stays hidden while the loading indicator is visible, so showing the
        // controller never puts it over the spinner.
        if (mLoading.getVisibility() != VISIBLE) {
            mCenterStart.setVisibility(visible ? VISIBLE : INVISIBLE);
        } else {
            mCenterStart.setVisibility(INVISIBLE);
        }
        updateShareVisibility();
        mRightControlView.setVisibility(isFullScreen && visible ? VISIBLE : INVISIBLE);

        // In state 3, or when hiding, the pending hide is cancelled, so the controller stays up
        // until the next toggle.
        if (visible && mediaPlayer != null && mediaPlayer.getPlayState() != 3) {
            scheduleHideController();
        } else {
            cancelHideController();
        }
    }

    /**
     * Stores the user's choice, swaps the mute icon and applies it; nothing changes while no
     * player is set.
     */
    private void setMute(boolean mute) {
        if (mediaPlayer == null) {
            return;
        }
        muted = mute;
        mMuteIv.setImageResource(mute ? R.drawable.ic_media_player_mute_close
                : R.drawable.ic_media_player_mute_open);
        // Passes the new choice as the forcing flag, so muting mutes at once and unmuting falls to
        // the audioOnly rule in applyMute.
        applyMute(mute);
    }

    /**
     * The player is muted when the argument or muted is true. Otherwise, with audioOnly true the
     * player is unmuted; with audioOnly false the player is left as it is and audioPlayListener
     * gets onToggle(true). Example: called with false, muted false, audioOnly false gives
     * onToggle(true) and no setMute call.
     */
    private void applyMute(boolean playerInitialized) {
        if (mediaPlayer == null) {
            return;
        }

        boolean shouldMute = playerInitialized || muted;
        if (shouldMute) {
            // Muting also tells audioPlayListener onToggle(false), so the listener and the player
            // change together.
            mediaPlayer.setMute(true);
            if (null != audioPlayListener) {
                audioPlayListener.onToggle(false);
            }
        } else if (audioOnly) {
            mediaPlayer.setMute(false);
        } else {
            if (null != audioPlayListener) {
                audioPlayListener.onToggle(true);
            }
        }
    }

    protected void showVolumeChange(int progress) {
        mChangeVolume.setVisibility(VISIBLE);
        mChangeVolumeProgress.setProgress(progress);
    }

    protected void showBrightnessChange(int progress) {
        mChangeBrightness.setVisibility(VISIBLE);
        mChangeBrightnessProgress.setProgress(progress);
    }

    /**
     * Shows the position overlay and moves the seek bar and position text to the gesture target;
     * it does nothing while the user drags the SeekBar itself, so the two inputs do not fight.
     */
    protected void updateSeekPreview(long duration, int percent) {
        if (isUserSeeking) {
            return;
        }
        mChangePosition.setVisibility(VISIBLE);
        // For example, duration 600000 and percent 41 give a preview position of 246000, formatted
        // by MediaPlayerUtils.formatTime.
        long previewPosition = (long) (duration * percent / 100.0f);
        mChangePositionCurrent.setText(MediaPlayerUtils.formatTime(previewPosition));
        mChangePositionProgress.setProgress(percent);
        mSeek.setProgress(percent);
        mPosition.setText(MediaPlayerUtils.formatTime(previewPosition));
    }

    protected void hideVolumeChange() {
        mChangeVolume.setVisibility(GONE);
    }

    protected void hideBrightnessChange() {
        mChangeBrightness.setVisibility(GONE);
    }

    protected void hidePositionChange() {
        mChangePosition.setVisibility(GONE);
    }

    /**
     * Share visibility needs controllerVisible and the flag for the current mode, landscape or
     * portrait.
     */
    public void updateShareVisibility() {
        if (isFullScreen) {
            mShareIv.setVisibility(controllerVisible && shareVisibleLandscape ? VISIBLE : INVISIBLE);
        } else {
            mShareIv.setVisibility(controllerVisible && shareVisiblePortrait ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Returns the container for the full-screen right panel, or null when the layout has none.
     */
    public View getFullScreenRightCoverView() {
        if (mRightControlView != null) {
            return mRightControlView;
        } else {
            return null;
        }
    }

    public boolean getIsLiked() {
        return liked;
    }

    @Override
    public TXCloudVideoView getVideoView() {
        return mVideoView;
    }

    /**
     * Dispatches clicks by view id; every click is ignored while no player is set.
     */
    @Override
    public void onClick(View v) {
        if (mediaPlayer == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.media_player_back:
                // Back leaves full screen first; only in portrait does it finish the activity, and
                // only while the activity is alive.
                if (isFullScreen) {
                    exitFullScreen();
                } else if (isActivityAlive()) {
                    activity.finish();
                }
                break;
            case R.id.media_player_full_screen:
                if (isFullScreen) {
                    exitFullScreen();
                } else {
                    // The button always enters plain landscape, orientation 0.
                    enterFullScreen(0);
                }
                break;
            case R.id.media_player_mute_iv:
                setMute(!muted);
                break;
            case R.id.media_player_center_start:
                // Toggles playback by the player's own isPlaying result and tells stateListener
                // which way it went.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    if (stateListener != null) {
                        stateListener.onPause();
                    }
                } else {
                    mediaPlayer.start();
                    if (stateListener != null) {
                        stateListener.onPlay();
                    }
                }
                break;
            case R.id.media_player_replay:
            case R.id.media_player_retry:
            case R.id.llReplay:
                mediaPlayer.start();
                break;
            // Taps on the controller area count only in states 2, 3 and 4; a videoClickListener,
            // when set, takes the tap instead of the controller toggle.
            case R.id.media_player_controller_rl: {
                int state = mediaPlayer.getPlayState();
                if (state == 2 || state == 3 || state == 4) {
                    if (videoClickListener != null) {
                        videoClickListener.onClick(v);
                    } else {
                        setControllerUIVisible(!controllerVisible);
                    }
                }
            }
            break;
            case R.id.llShare:
            case R.id.media_player_share_iv:
                if (shareListener != null) {
                    // Passes the current screen mode so the listener can tell a full-screen share
                    // from a portrait one.
                    shareListener.onShareButtonClicked(isFullScreen);
                }
                break;
            case R.id.llLike:
                if (dailyClickListener != null) {
                    // Sends the current like state; the listener is expected to call setIsLiked to
                    // change the icon.
                    dailyClickListener.onLikeClick(liked);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Updates only the position text while the bar moves, for user and code changes alike; the
     * seek itself waits for onStopTrackingTouch. Example: duration 200000 and progress 25 give
     * 50000.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mediaPlayer != null && mediaPlayer.getDuration() > 0) {
            long duration = mediaPlayer.getDuration();
            long newPosition = (duration * progress) / 100;
            mPosition.setText(MediaPlayerUtils.formatTime(newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isUserSeeking = true;
        // Cancels auto-hide so the controller cannot vanish under the finger during the drag.
        cancelHideController();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null) {
            // In state 3, resume runs before seeking.
            if (mediaPlayer.getPlayState() == 3) {
                mediaPlayer.resume();
            }
            long duration = mediaPlayer.getDuration();
            // The bar runs from 0 to 100, so progress 40 on a duration of 300000 seeks to 120000.
            long newPosition = (long) (duration * seekBar.getProgress() / 100f);
            mediaPlayer.seekTo(newPosition);
            // Cleared only after the seek is issued, so updateProgress cannot pull the bar back to
            // the old position first.
            isUserSeeking = false;
            scheduleHideController();
        }
    }

    /**
     * Handles drag gestures on the controller area in full screen only. The first move past the
     * slop fixes one mode for the whole drag: horizontal seek, brightness or volume. Lifting the
     * finger commits a seek, or just hides the overlay.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isFullScreen || !isActivityAlive() || mediaPlayer == null) {
            return false;
        }

        int playState = mediaPlayer.getPlayState();
        // In states 0, -1, 1 and 6 gestures are refused and any open overlay is hidden.
        if (playState == 0
                || playState == -1
                || playState == 1
                || playState == 6) {
            hidePositionChange();
            hideBrightnessChange();
            hideVolumeChange();
            return false;
        }

        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press records its start point and clears the three mode flags, so no mode
                // carries over from the previous drag.
                touchStartX = touchX;
                touchStartY = touchY;
                isSeekingByGesture = false;
                isChangingVolume = false;
                isChangingBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = touchX - touchStartX;
                float deltaY = touchY - touchStartY;
                // A mode is chosen only once per drag; after that, later moves only update the
                // chosen mode.
                if (!isSeekingByGesture && !isChangingVolume && !isChangingBrightness) {
                    // Horizontal distance is checked first, so a diagonal drag past the slop on
                    // both axes becomes a seek.
                    if (Math.abs(deltaX) >= touchSlop) {
                        isSeekingByGesture = true;
                        gestureStartPosition = mediaPlayer.getCurrentPosition();
                    } else if (Math.abs(deltaY) >= touchSlop) {
                        // A drag starting at an x below half of screenHeight changes brightness;
                        // any other start point changes volume.
                        if (touchStartX < screenHeight * 0.5f) {
                            isChangingBrightness = true;
                            startBrightness = activity.getWindow().getAttributes().screenBrightness;
                            // A window brightness of -1 means the window follows the system
                            // setting, so the system value from 0 to 255 is scaled to the 0 to 1
                            // range.
                            if (startBrightness == -1) {
                                startBrightness = MediaPlayerUtils.getScreenBrightness(activity) / 255f;
                            }
                        } else {
                            isChangingVolume = true;
                            startVolume = mediaPlayer.getVolume();
                        }
                    }
                }

                if (isSeekingByGesture && !isLive) {
                    long duration = mediaPlayer.getDuration();
                    // Example: duration 600000, screenHeight 2000, start position 100000 and a 500
                    // pixel drag give 250000, clamped to 0 to duration, which is 41 percent after
                    // truncation.
                    long offset = (long) (gestureStartPosition + deltaX * duration / screenHeight);
                    seekTargetPosition = Math.max(0, Math.min(duration, offset));
                    int percent = (int) (seekTargetPosition * 100f / duration);
                    updateSeekPreview(duration, percent);
                }

                if (isChangingBrightness) {
                    // Dragging up makes deltaY negative and brightness rise. Example: deltaY -300,
                    // screenWidth 1080 and start 0.3 give about 0.856, shown as 85.
                    float brightnessOffset = -deltaY * 2f / screenWidth;
                    float brightness = Math.max(0, Math.min(startBrightness + brightnessOffset, 1));
                    MediaPlayerUtils.setScreenBrightness(activity, brightness);
                    showBrightnessChange((int) (brightness * 100));
                }

                if (isChangingVolume) {
                    int maxVolume = mediaPlayer.getMaxVolume();
                    // Example: maxVolume 15, deltaY -360 and screenWidth 1080 give an offset of
                    // 10; start 4 becomes 14, shown as 93 percent.
                    int volumeOffset = (int) (-deltaY * maxVolume * 2f / screenWidth);
                    int volume = Math.max(0, Math.min(maxVolume, startVolume + volumeOffset));
                    mediaPlayer.setVolume(volume);
                    showVolumeChange((int) (volume * 100f / maxVolume));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Live media never seeks on lift even when the drag was horizontal; the mode flags
                // then stay set until the next press.
                if (isSeekingByGesture && !isLive) {
                    // In state 3, resume runs before the gesture seek.
                    if (mediaPlayer.getPlayState() == 3) {
                        mediaPlayer.resume();
                    }
                    mediaPlayer.seekTo(seekTargetPosition);
                    isSeekingByGesture = false;
                    hidePositionChange();
                    // Returning true consumes the lift so the controller tap in onClick does not
                    // also fire.
                    return true;
                }
                if (isChangingBrightness) {
                    // Lets the brightness observer run its reset once more after a manual change.
                    settingsObserved = false;
                    hideBrightnessChange();
                    return true;
                }
                if (isChangingVolume) {
                    hideVolumeChange();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Maps each player state to overlays, button state, timer and mute; states without a case
     * leave the UI unchanged.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // State -1 shows the error layout and placeholder, forces mute, and picks the message
            // by whether the network is connected.
            case -1:
                showLoading(false);
                setControllerUIVisible(false);
                mWaterMarkIv.setVisibility(GONE);
                mErrorLayout.setVisibility(VISIBLE);
                mDefaultBgImage.setVisibility(VISIBLE);
                applyMute(true);
                if (NetworkStateManager.INSTANCE.isConnected()) {
                    mPlayError.setText(R.string.video_play_error_tip);
                } else {
                    mPlayError.setText(R.string.video_network_error_tip);
                }
                break;
            // State 1 shows the preparing text and hides error, completion, bottom bar and center
            // button.
            case 1:
                showLoading(true);
                mLoadText.setText(context.getResources().getString(R.string.video_preparing_tip));
                mErrorLayout.setVisibility(GONE);
                mCompleteLayout.setVisibility(GONE);
                mBottom.setVisibility(GONE);
                mCenterStart.setVisibility(GONE);
                break;
            // State 2 hides the placeholder, shows the watermark and starts the auto-hide timer.
            case 2:
                showLoading(false);
                mCompleteLayout.setVisibility(GONE);
                mWaterMarkIv.setVisibility(VISIBLE);
                mDefaultBgImage.setVisibility(GONE);
                mCenterStart.setSelected(true);
                scheduleHideController();
                mMuteIv.setImageResource(muted ? R.drawable.ic_media_player_mute_close
                        : R.drawable.ic_media_player_mute_open);
                // Passing false lets the user's mute choice and audioOnly decide, as described for
                // applyMute.
                applyMute(false);
                break;
            // State 3 cancels auto-hide and forces mute, matching setControllerUIVisible, which
            // also keeps the controller up in this state.
            case 3:
                showLoading(false);
                mCenterStart.setSelected(false);
                cancelHideController();
                applyMute(true);
                break;
            // State 4 shows the loading text over the video and keeps the auto-hide timer running.
            case 4:
                showLoading(true);
                mCenterStart.setSelected(true);
                mLoadText.setText(context.getResources().getString(R.string.video_loading_tip));
                scheduleHideController();
                break;
            // State 6 shows the completion layout; live media disables replay and shows a wait
            // message, other media enable replay with its icon.
            case 6:
                showLoading(false);
                mWaterMarkIv.setVisibility(GONE);
                setControllerUIVisible(false);
                applyMute(true);
                mCompleteLayout.setVisibility(VISIBLE);
                if (isLive) {
                    mReplay.setEnabled(false);
                    mReplay.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mReplay.setText(R.string.live_complete_wait_playback);
                } else {
                    mReplay.setEnabled(true);
                    mReplay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_media_player_replay, 0, 0, 0);
                    // Same split as updateScreenModeUi: full screen uses the completion panel,
                    // portrait the replay text.
                    if (isFullScreen) {
                        mClMediaComplete.setVisibility(VISIBLE);
                        mReplay.setVisibility(GONE);
                    } else {
                        mClMediaComplete.setVisibility(GONE);
                        mReplay.setVisibility(VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the controls to the idle layout: placeholder shown, progress zeroed, controller
     * hidden and auto-hide cancelled.
     */
    @Override
    public void reset() {
        controllerVisible = false;
        cancelHideController();
        mDefaultBgImage.setVisibility(VISIBLE);
        mCenterStart.setVisibility(playButtonVisible ? VISIBLE : GONE);
        mCenterStart.setSelected(false);
        mBottom.setVisibility(INVISIBLE);
        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);
        mMuteIv.setImageResource(R.drawable.ic_media_player_mute_open);
        mFullScreenIv.setImageResource(R.drawable.ic_media_player_enlarge);
        updateShareVisibility();
        mTop.setVisibility(VISIBLE);
        mBack.setVisibility(showBackButton ? VISIBLE : INVISIBLE);
        mTitle.setVisibility(INVISIBLE);
        mWeatherTv.setVisibility(GONE);
        mWeatherAiv.setVisibility(View.GONE);
        mFlingGuideIv.setVisibility(View.GONE);
        showLoading(false);
        mRightControlView.setVisibility(View.GONE);
        mErrorLayout.setVisibility(GONE);
        mCompleteLayout.setVisibility(GONE);
        // Runs last so the current screen mode overrides the portrait defaults set above, such as
        // the enlarge icon.
        updateScreenModeUi();
    }

    /**
     * Copies buffer and play percentages and both times from the player; it skips while either
     * kind of seek is in progress so the drag target is not overwritten.
     */
    @Override
    public void updateProgress() {
        if (mediaPlayer == null || isUserSeeking || isSeekingByGesture) {
            return;
        }
        mSeek.setSecondaryProgress(mediaPlayer.getBufferPercentage());
        mSeek.setProgress(mediaPlayer.getProgressPercentage());
        mPosition.setText(MediaPlayerUtils.formatTime(mediaPlayer.getCurrentPosition()));
        mDuration.setText(MediaPlayerUtils.formatTime(mediaPlayer.getDuration()));
    }

    /**
     * Showing hides the center button and starts the animation only if it is not already running;
     * hiding cancels it.
     */
    private void showLoading(boolean show) {
        if (show) {
            mCenterStart.setVisibility(INVISIBLE);
            mLoading.setVisibility(VISIBLE);
            if (!mLoadingAnim.isAnimating()) {
                mLoadingAnim.playAnimation();
            }
        } else {
            mLoading.setVisibility(GONE);
            mLoadingAnim.cancelAnimation();
        }
    }

    /**
     * Rotates to landscape, or reverse landscape for any non-zero orientation, moves
     * mContainerView into the full-screen host and switches the UI. Listener callbacks surround
     * the change.
     */
    public void enterFullScreen(int orientation) {
        // A repeat call with the same orientation is skipped, but a different orientation while
        // already in full screen re-runs the move and rotation.
        if (!isActivityAlive() || (isFullScreen && requestedOrientation == orientation)) {
            return;
        }
        if (screenChangeListener != null) {
            screenChangeListener.onBeforeChangeScreen(true);
        }
        MediaPlayerUtils.enableFullscreen(context);
        // make sure screen is landscape
        if (orientation == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
        // A view can have only one parent, so the container is detached before being added to the
        // full-screen host.
        if (mContainerView.getParent() != null) {
            ((ViewGroup) mContainerView.getParent()).removeView(mContainerView);
        }
        if (fullScreenController != null) {
            fullScreenController.attachFullScreenView(mContainerView);
        } else {
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            rootView.addView(mContainerView, params);
        }
        // Set only after the move, so updateScreenModeUi builds the full-screen layout for the
        // view in its new place.
        isFullScreen = true;
        requestedOrientation = orientation;
        updateScreenModeUi();
        if (screenChangeListener != null) {
            screenChangeListener.onAfterChangeScreen(true);
        }
    }

    /**
     * Reverses enterFullScreen: portrait orientation, container back inside this view, portrait
     * UI. Returns false when nothing changed or a step threw.
     */
    public boolean exitFullScreen() {
        try {
            if (!isActivityAlive() || !isFullScreen) {
                return false;
            }
            if (screenChangeListener != null) {
                screenChangeListener.onBeforeChangeScreen(false);
            }
            MediaPlayerUtils.disableFullscreen(context);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (fullScreenController != null) {
                fullScreenController.detachFullScreenView(mContainerView);
            } else {
                ViewGroup rootView = activity.findViewById(android.R.id.content);
                rootView.removeView(mContainerView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // The container is added back at the end of this layout's children with match-parent
            // size.
            addView(mContainerView, params);
            isFullScreen = false;
            updateScreenModeUi();
            if (screenChangeListener != null) {
                screenChangeListener.onAfterChangeScreen(false);
            }
            return true;
        } catch (Throwable throwable) {
            ErrorLogger.logError(throwable);
            return false;
        }
    }

    public void setMediaPlayer(VideoPlayer player) {
        this.mediaPlayer = player;
    }

    /**
     * Live media hides the seek controls and uses the live watermark, so both are refreshed at
     * once.
     */
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
        updateSeekBarVisibility();
        updateWaterMark();
    }

    public void setIMediaPlayerChangeScreenListener(ScreenChangeListener listener) {
        this.screenChangeListener = listener;
    }

    public void setOnStateChangedListener(PlayStateListener listener) {
        this.stateListener = listener;
    }

    public void setOnMediaShareClickListener(ShareClickListener listener) {
        this.shareListener = listener;
    }

    public void setOnLiveAudioPlayListener(ToggleListener listener) {
        this.audioPlayListener = listener;
    }

    public void setmOnVideoClickListener(View.OnClickListener listener) {
        this.videoClickListener = listener;
    }

    public void setFullScreenContentController(FullScreenContentController listener) {
        this.fullScreenController = listener;
    }

    /**
     * Moves the given view into the right panel, replacing what was there; a null view or a
     * missing panel leaves everything unchanged.
     */
    public void setFullScreenRightCoverView(View view) {
        if (null == view || mRightControlView == null) {
            return;
        }
        hasRightCoverView = true;
        // The view is detached from any old parent first, since addView rejects a view that
        // already has one.
        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mRightControlView.removeAllViews();
        mRightControlView.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    public void setShowGprsMonthlyBtn(boolean show) {
    }

    /**
     * The flag is stored in both modes but applies only in portrait; full screen always shows the
     * back button.
     */
    public void setBackButtonVisible(boolean backButtonVisible) {
        this.showBackButton = backButtonVisible;
        if (isFullScreen) {
            mBack.setVisibility(VISIBLE);
        } else {
            mBack.setVisibility(showBackButton ? VISIBLE : INVISIBLE);
        }
    }

    public void setShowFlingGuide(boolean isShow) {
    }

    public void setSeekBarVisibleInPortrait(boolean visible) {
        this.seekBarVisibleInPortrait = visible;
        updateSeekBarVisibility();
    }

    public void setOnDailyYunnanClickListener(DailyYunnanClickListener listener) {
        this.dailyClickListener = listener;
    }

    /**
     * A zero id is ignored, so the previous drawable stays.
     */
    public void setPlayImageResource(int resId) {
        if (resId != 0) {
            playImageResource = resId;
        }
    }

    /**
     * On a connected network that is not Wi-Fi the center button is hidden whatever the flag says;
     * otherwise the flag decides.
     */
    public void setPlayButtonVisible(boolean visible) {
        playButtonVisible = visible;
        boolean flag = !NetworkStateManager.INSTANCE.isWifi();
        boolean canPlay = NetworkStateManager.INSTANCE.isConnected() && flag;
        mCenterStart.setVisibility(canPlay ? GONE : (playButtonVisible ? VISIBLE : GONE));
    }

    /**
     * Decides, through applyMute, whether an unmute reaches the player or goes to
     * audioPlayListener.
     */
    public void setIsMediaPlayerAudio(boolean isAudio) {
        this.audioOnly = isAudio;
    }

    /**
     * Stores the state that onClick sends to the like listener and swaps the icon and label to
     * match.
     */
    public void setIsLiked(boolean isLike) {
        this.liked = isLike;
        if (!isLike) {
            ivLike.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_daily_yunnan_like));
            tvLike.setText(context.getString(R.string.live_like));
        } else {
            ivLike.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_daily_yunnan_liked));
            tvLike.setText(context.getString(R.string.live_liked));
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * A null or invalid model only clears hasWeather; icon and text are loaded just for valid data
     * and shown by updateScreenModeUi in full screen.
     */
    public void setWeatherData(HomeWeatherModel model) {
        if (model == null || !model.isValid()) {
            hasWeather = false;
            return;
        }
        hasWeather = true;
        mWeatherAiv.loadImageResource(model.getIcon(), R.color.transparent);
        mWeatherTv.setText(model.getTemperature());
    }
}
