/*
 * Drives the overlay controls of a video or live-stream player. It inflates the controller layout,
 * binds its views, and shows or hides them in response to play-state callbacks, controller
 * visibility changes, orientation updates and setter calls from the host. Shared flags such as
 * isLive, isLandscape, cleanScreenMode and controllerUiVisible decide each view's visibility, so
 * most setters store a flag and then call a small update helper that recomputes views from all the
 * flags. Clicks and seek-bar drags go to the inherited mediaPlayer or to an ActionButtonListener,
 * and a Handler refreshes a live clock once per second while the clock is shown.
 */
package com.bralera.yyn.viedoplayer;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.bralera.yyn.viedoplayer.i.ActionButtonListener;
import com.bralera.yyn.viedoplayer.core.MediaPlayerController;
import com.bralera.yyn.viedoplayer.ui.CutoutTextView;
import com.bralera.yyn.viedoplayer.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on members of the inherited controller (mediaPlayer, seeking, controllerVisible,
 * setControllerUiVisible and the auto-hide methods) and listens to clicks on its own child views
 * and to changes of its seek bar.
 */
public class TyMediaPlayerControl extends MediaPlayerController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    View topBar;

    ImageView backButton;
    ImageView audioIcon;
    LottieAnimationView audioAnimation;
    TextView titleText;

    View bottomBar;

    ImageView muteButton;

    TextView positionText;
    TextView durationText;
    SeekBar seekBar;
    ImageView fullScreenButton;
    LinearLayout loadingLayout;
    TextView loadingTipText;

    LinearLayout changePositionLayout;
    TextView changePositionText;
    ProgressBar changePositionProgress;

    LinearLayout changeBrightnessLayout;
    ProgressBar changeBrightnessProgress;

    LinearLayout changeVolumeLayout;
    ProgressBar changeVolumeProgress;

    LinearLayout errorLayout;
    TextView retryButton;
    TextView replayButton;
    LinearLayout completedLayout;
    LottieAnimationView loadingAnimation;
    AppCompatImageView watermarkView;
    CutoutTextView realTimeClockView;
    TextView hotText;
    TextView temperatureText;
    SimpleDraweeView temperatureIcon;
    ImageView cleanScreenButton;
    ImageView collectButton;
    ImageView snapButton;
    ImageView likeButton;
    LottieAnimationView likeAnimation;
    LinearLayout liveTagLayout;
    LinearLayout seekBarLayout;
    LinearLayout rightControlLayout;

    RelativeLayout audioLayout;

    TextView likeCountText;
    ImageView rightControlIcon;

    FlexboxLayout topContainer;

    private Context hostContext;
    private Activity activity2;
    ImageView centerStartButton;
    SimpleDraweeView defaultBgImage;
    private SimpleDraweeView guideLogoView;
    private ImageView guideArrowView;

    /**
     * Initialised in init from the configuration and later overwritten by setSecondaryProgress.
     * When true, the back button, the title and the live tag are shown without checking their
     * portrait flags.
     */
    private boolean isLandscape;
    private boolean isLive;

    private boolean backBtnVisible;
    private boolean rightControlVisibleLandscape;
    private boolean rightControlVisiblePortrait;

    /**
     * Mirrors the last value passed to onUiVisibilityChanged. Many setters check it so that views
     * they touch stay hidden while the overlay is hidden.
     */
    private boolean controllerUiVisible;

    /**
     * Views toggled together by updateControlViews. bindViews fills it, and setHotText and
     * setWeatherTemperature remove their entries and add them back only when they have text. A
     * view missing from the list is left alone by the toggle.
     */
    private List<View> controlViews = new ArrayList<>();// 直播页控件

    private boolean seekBarVisible = true;

    /**
     * When true, the live overlay views are hidden and the clock stops ticking. onClick toggles
     * it, and the error and completion cases change it only for the length of one
     * updateControlViews call.
     */
    private boolean cleanScreenMode = false;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, showSeekProgress
     * and updateProgress leave the seek bar alone, so the user's drag is not overwritten.
     */
    private boolean isTrackingTouch = false;

    private boolean realTimeClockVisiblePortrait = true;

    private boolean audioBtnVisible = false; // 音频直播的按钮（音频播放按钮，加载进度按钮）
    private boolean liveTagVisible = true; // 是否展示直播标签

    private boolean fullScreenBtnVisible = true;

    private boolean rightControlViewVisible = false;
    private boolean muted = false;
    private Boolean waterIconVisible = true;

    /**
     * Set to true by hideLoading and to false by showLoading(). showControllerLayout reads it to
     * decide whether the audio animation or the static audio icon is shown.
     */
    private boolean isAudioPlaying = false;

    /**
     * Bound to the looper of the thread that builds this view. Message 2 is the clock tick, and
     * any other message is consumed without effect.
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {
                // 更新实时时钟
                updateRealTimeClockText();
                // Each tick schedules the next one, so the clock keeps refreshing every 1000 ms
                // until stopTimeUpdate removes the pending message.
                timeHandler.sendEmptyMessageDelayed(2, 1000);
            }
            return true;
        }
    });

    /**
     * Set on the first onChange of a constructor's observer, so the brightness reset to -1f
     * happens at most once per instance.
     */
    private boolean brightnessChanged = false;

    private ActionButtonListener operationListener;

    private void stopTimeUpdate() {
        // Removes only the pending tick. A handleMessage already running still posts its
        // follow-up.
        timeHandler.removeMessages(2);
    }

    private void updateLiveTag() {
        // In landscape the tag depends only on isLive. In portrait it also needs liveTagVisible
        // and a visible overlay.
        if (isLandscape) {
            liveTagLayout.setVisibility(isLive ? View.VISIBLE : View.GONE);
        } else {
            liveTagLayout.setVisibility((liveTagVisible && isLive && controllerUiVisible) ? View.VISIBLE : View.GONE);
        }
    }

    private void updateRealTimeClock() {
        // The clock shows only for live content that is not in clean-screen mode and is allowed in
        // portrait. Otherwise it is hidden and the tick loop stops.
        if (isLive && !cleanScreenMode && realTimeClockVisiblePortrait) {
            realTimeClockView.setVisibility(View.VISIBLE);
            updateRealTimeClockText();
            // Stopping before starting ensures there is never more than one tick chain. Two chains
            // would each post the next message, and the refresh rate would double.
            stopTimeUpdate();
            startTimeUpdate();
        } else {
            realTimeClockView.setVisibility(View.GONE);
            stopTimeUpdate();
        }
    }

    private void updateSeekBarLayout() {
        if (isLive) {
            seekBarLayout.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the bar's space for on-demand content. Live content uses GONE and
            // removes the space.
            seekBarLayout.setVisibility(seekBarVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void updateWatermark() {
        // The drawable depends on isLive. Visibility depends only on waterIconVisible and ignores
        // whether the overlay is shown.
        watermarkView.setImageResource(isLive ? R.drawable.libvideo_ic_live_watermark_landscape : R.drawable.libvideo_ic_video_watermark_landscape);
        watermarkView.setVisibility(waterIconVisible ? View.VISIBLE : View.GONE);
    }

    private void showControllerUi() {
        // When the overlay is already up, any pending auto-hide is cancelled first. The inherited
        // setControllerUiVisible(true) then handles showing it again.
        if (controllerVisible) {
            cancelAutoHide();
        }
        setControllerUiVisible(true);
    }


    private void updateCleanScreenIcon() {
        cleanScreenButton.setImageResource(cleanScreenMode ?
                R.drawable.libvideo_ic_media_player_clean_close : R.drawable.libvideo_ic_media_player_clean_open);
    }

    private void updateMuteIcon() {
        muteButton.setImageResource(muted ? R.drawable.libvideo_ic_media_player_mute_close :
                R.drawable.libvideo_ic_media_player_mute_open);
    }

    private void updateRealTimeClockText() {
        realTimeClockView.setText(DisplayHelper.ContextHelper.currentTimeText());
    }

    private void updateControlViews() {
        for (View view : controlViews) {
            // Live overlay views show only when content is live and clean-screen mode is off. For
            // on-demand content they are always hidden.
            view.setVisibility((!isLive || cleanScreenMode) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rebuilds the full overlay from the stored flags. It is called when the overlay becomes
     * visible and when orientation changes while the overlay is visible.
     */
    private void showControllerLayout() {

        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        // Re-applies the stored back-button flag, because setBackBtnVisible reads
        // controllerUiVisible, which has just become true.
        setBackBtnVisible(backBtnVisible);
        titleText.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        updateLiveTag();
        if (isLive) {
            updateControlViews();
            cleanScreenButton.setVisibility(View.VISIBLE);
            updateCleanScreenIcon();
        } else {
            cleanScreenButton.setVisibility(View.GONE);
        }
        // Re-applies the stored right-control flags, so the share icon matches the current
        // orientation.
        updateLayout(rightControlVisiblePortrait, rightControlVisibleLandscape);
        rightControlLayout.setVisibility((isLandscape && rightControlViewVisible) ? View.VISIBLE : View.GONE);
        centerStartButton.setVisibility(View.VISIBLE);
        updateSeekBarLayout();
        muteButton.setVisibility(View.VISIBLE);

        // These no-argument calls swap the audio icon and the audio animation. They do not touch
        // loadingLayout, which is driven by showLoading(boolean).
        if (isAudioPlaying && audioBtnVisible) {
            hideLoading();
        } else {
            showLoading();
        }

        // Only hides the audio area. When audioBtnVisible is true, the area keeps whatever
        // visibility the layout or earlier calls gave it.
        if (!audioBtnVisible) {
            audioLayout.setVisibility(View.GONE);
        }


        if (isLandscape) {
            fullScreenButton.setImageResource(R.drawable.libvideo_ic_media_player_shrink);
        } else {
            fullScreenButton.setImageResource(R.drawable.libvideo_ic_media_player_enlarge);
        }
        fullScreenButton.setVisibility(fullScreenBtnVisible ? View.VISIBLE : View.GONE);
    }

    private void startTimeUpdate() {
        // Sends the first tick at once, without delay. Later ticks are then spaced 1000 ms apart.
        timeHandler.sendEmptyMessage(2);
    }

    public TyMediaPlayerControl(Context context) {
        super(context);
        // The anonymous observer's Handler binds to the creating thread's looper, and its onChange
        // resets screen brightness through the found activity at most once.
        new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                if (!brightnessChanged) {
                    brightnessChanged = true;
                    DisplayHelper.ContextHelper.setScreenBrightness(activity2, -1f);
                }
            }
        };
        // init runs after the superclass constructor, so the layout is inflated into this
        // already-built view.
        init(context);
    }

    public TyMediaPlayerControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same one-shot brightness observer as in the single-argument constructor.
        new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                if (!brightnessChanged) {
                    brightnessChanged = true;
                    DisplayHelper.ContextHelper.setScreenBrightness(activity2, -1f);
                }
            }
        };
        init(context);
    }

    public TyMediaPlayerControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same one-shot brightness observer as in the single-argument constructor.
        new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                if (!brightnessChanged) {
                    brightnessChanged = true;
                    DisplayHelper.ContextHelper.setScreenBrightness(activity2, -1f);
                }
            }
        };
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the tick loop after re-attachment, but only if the clock was left visible. The
        // stop call prevents a duplicate chain.
        if (realTimeClockView.getVisibility() == View.VISIBLE) {
            stopTimeUpdate();
            startTimeUpdate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks while detached, so the handler does not keep updating a view that is off
        // screen.
        stopTimeUpdate();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {

        hostContext = context;
        // The Activity is resolved from the context once. The back button later finishes it and
        // the brightness observer uses it.
        activity2 = DisplayHelper.ContextHelper.findActivity(hostContext);
        // Passing true attaches the inflated layout to this view, and the returned root is this
        // view itself.
        bindViews(LayoutInflater.from(hostContext).inflate(R.layout.libvideo_view_media_player_controller_layout, this, true));
        backBtnVisible = true;
        WindowManager tMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        tMgr.getDefaultDisplay().getMetrics(outMetrics);
        // This class handles its own seek-bar callbacks, which turn a drag into a seek on the
        // player.
        seekBar.setOnSeekBarChangeListener(this);

        // 初始化播放过程中横竖屏的状态与初始的横竖屏状态一致
        isLandscape = hostContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
    }


    /**
     * Looks up every overlay view by id, wires click handling to this instance, and seeds
     * controlViews with the watermark, clock, hot text, temperature text and temperature icon.
     */
    private void bindViews(View root) {
        ViewGroup controlRoot = root.findViewById(R.id.media_player_controller_rl);

        defaultBgImage = root.findViewById(R.id.media_player_default_bg_image);
        centerStartButton = root.findViewById(R.id.media_player_center_start);
        centerStartButton.setOnClickListener(this);

        topBar = root.findViewById(R.id.media_player_top);

        backButton = root.findViewById(R.id.media_player_back);
        backButton.setOnClickListener(this);

        audioLayout = root.findViewById(R.id.media_player_audio_rl);

        audioIcon = root.findViewById(R.id.media_player_audio_iv);
        audioIcon.setOnClickListener(this);

        audioAnimation = root.findViewById(R.id.media_player_audio_animation_lav);
        audioAnimation.setOnClickListener(this);

        titleText = root.findViewById(R.id.tv_media_player_title);
        rightControlIcon = root.findViewById(R.id.media_player_right_control_iv);
        rightControlIcon.setOnClickListener(this);
        bottomBar = root.findViewById(R.id.media_player_bottom);

        muteButton = root.findViewById(R.id.media_player_mute_iv);
        muteButton.setOnClickListener(this);

        positionText = root.findViewById(R.id.media_player_position);
        durationText = root.findViewById(R.id.media_player_duration);
        seekBar = root.findViewById(R.id.media_player_seek);
        fullScreenButton = root.findViewById(R.id.media_player_full_screen);
        fullScreenButton.setOnClickListener(this);
        loadingLayout = root.findViewById(R.id.media_player_loading);
        loadingTipText = root.findViewById(R.id.media_player_loading_tip);

        changePositionLayout = root.findViewById(R.id.media_player_change_position);
        changePositionText = root.findViewById(R.id.media_player_change_position_current);
        changePositionProgress = root.findViewById(R.id.media_player_change_position_progress);
        changeBrightnessLayout = root.findViewById(R.id.media_player_change_brightness);
        changeBrightnessProgress = root.findViewById(R.id.media_player_change_brightness_progress);
        changeVolumeLayout = root.findViewById(R.id.media_player_change_volume);
        changeVolumeProgress = root.findViewById(R.id.media_player_change_volume_progress);
        errorLayout = root.findViewById(R.id.media_player_error);
        retryButton = root.findViewById(R.id.media_player_retry);
        retryButton.setOnClickListener(this);
        TextView tv_video_player_error = root.findViewById(R.id.media_player_error_tv);
        replayButton = root.findViewById(R.id.media_player_replay);
        completedLayout = root.findViewById(R.id.media_player_completed);
        completedLayout.setOnClickListener(this);
        loadingAnimation = root.findViewById(R.id.media_player_loading_anim);
        watermarkView = root.findViewById(R.id.iv_meida_player_watermark);
        realTimeClockView = root.findViewById(R.id.tv_meida_player_realtime_clock);
        hotText = root.findViewById(R.id.tv_media_player_hot);
        temperatureText = root.findViewById(R.id.tv_media_player_temperature);
        temperatureIcon = root.findViewById(R.id.iv_media_player_temperature);
        // Seeds the live-only group. The setters for hot text and temperature may later remove and
        // re-add their entries.
        controlViews.add(watermarkView);
        controlViews.add(realTimeClockView);
        controlViews.add(hotText);
        controlViews.add(temperatureText);
        controlViews.add(temperatureIcon);
        cleanScreenButton = root.findViewById(R.id.media_player_clean_screen_iv);
        cleanScreenButton.setOnClickListener(this);
        collectButton = root.findViewById(R.id.media_player_collected_iv);
        collectButton.setOnClickListener(this);
        snapButton = root.findViewById(R.id.media_player_snap_iv);
        snapButton.setOnClickListener(this);
        likeButton = root.findViewById(R.id.media_player_like_iv);
        likeButton.setOnClickListener(this);
        likeCountText = root.findViewById(R.id.media_player_like_tv);
        likeAnimation = root.findViewById(R.id.media_player_like_lav);
        likeAnimation.setOnClickListener(this);
        liveTagLayout = root.findViewById(R.id.media_player_live_tag);
        seekBarLayout = root.findViewById(R.id.media_player_change_position_control);
        rightControlLayout = root.findViewById(R.id.media_player_right_control_ll);
        topContainer = root.findViewById(R.id.media_player_top_contanier);
    }

    /**
     * Controls the buffering spinner. Showing it hides the center start button with INVISIBLE,
     * which keeps the button's layout space.
     */
    private void showLoading(boolean show) {
        if (show) {
            centerStartButton.setVisibility(INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            // Starting only when idle means that repeated buffering callbacks do not restart the
            // animation from its first frame.
            if (!loadingAnimation.isAnimating()) {
                loadingAnimation.playAnimation();
            }
        } else {
            loadingLayout.setVisibility(View.GONE);
            loadingAnimation.cancelAnimation();
        }
    }

    /**
     * Removing the view first means a non-empty text re-adds it exactly once, even on repeated
     * calls. Null or empty text leaves it out of controlViews, so later toggles never show it.
     */
    public void setHotText(String hotText, boolean isHot) {
        controlViews.remove(this.hotText);
        if (hotText != null && !"".equals(hotText)) {
            // Shown at once only when the overlay is visible and not in clean-screen mode, which
            // matches the rule applied by updateControlViews for live content.
            this.hotText.setVisibility((!controllerUiVisible || cleanScreenMode) ? View.GONE : View.VISIBLE);
            this.hotText.setText(hotText);
            if (isHot) {
                this.hotText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.libvideo_ic_live_hot, 0, 0, 0);
            } else {
                this.hotText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            controlViews.add(this.hotText);
        } else {
            this.hotText.setVisibility(View.GONE);
        }
    }

    /**
     * Applies immediately, so turning the flag off also stops the clock's tick loop.
     */
    public void setRealTimeClockVisibleInPortrait(boolean visible) {
        realTimeClockVisiblePortrait = visible;
        updateRealTimeClock();
    }

    /**
     * Shows the tour guide's logo, loaded from logoUrl, at the top end of the player, or hides it.
     * The view is made on first show.
     */
    public void setGuideLogoVisible(String logoUrl, boolean visible) {
        if (!visible) {
            if (guideLogoView != null) {
                guideLogoView.setVisibility(View.GONE);
            }
            return;
        }
        if (guideLogoView == null) {
            // The size is 40 dp converted to pixels. At a density of 3.0 it gives 120 px,
            // truncated by the int cast.
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            guideLogoView = new SimpleDraweeView(getContext());
            // Created lazily and added once, anchored to the top end corner. Later calls reuse the
            // same view and only reload the image.
            addView(guideLogoView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        guideLogoView.setImageURI(logoUrl);
        guideLogoView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the arrow that points at the guide's logo, fading in when animate is set, or hides it.
     */
    public void setArrowLogoVisible(boolean visible, boolean animate) {
        if (!visible) {
            if (guideArrowView != null) {
                // Cancelling stops any fade-in still running before the arrow is hidden.
                guideArrowView.animate().cancel();
                guideArrowView.setVisibility(View.GONE);
            }
            return;
        }
        if (guideArrowView == null) {
            guideArrowView = new ImageView(getContext());
            guideArrowView.setImageResource(android.R.drawable.arrow_up_float);
            // The top margin is 44 dp, for example 88 px at a density of 2.0. It places the arrow
            // just below the 40 dp logo, which shares the top end anchor.
            int top = (int) (44 * getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            lp.topMargin = top;
            addView(guideArrowView, lp);
        }
        guideArrowView.setVisibility(View.VISIBLE);
        if (animate) {
            // A fade restarts from fully transparent on every animated call and reaches full
            // opacity after 300 ms.
            guideArrowView.setAlpha(0f);
            guideArrowView.animate().alpha(1f).setDuration(300).start();
        } else {
            guideArrowView.setAlpha(1f);
        }
    }

    @Override
    public void setLiveTagVisible(boolean visible) {
        // Only stores the flag. It takes effect the next time updateLiveTag runs, through
        // showControllerLayout or setIsLive.
        liveTagVisible = visible;
    }

    public void setLickCountInfo(String lickCountInfo) {
        // The null guards in this setter and setCollectedInfo allow them to be called even before
        // any view is bound.
        if (likeCountText != null) {
            likeCountText.setText(lickCountInfo);
        }
    }

    public void setCollectedInfo(boolean isCollected) {
        if (collectButton == null)
            return;
        if (isCollected) {
            collectButton.setImageResource(R.drawable.libvideo_ic_live_collectselected);
        } else {
            collectButton.setImageResource(R.drawable.libvideo_ic_live_collect);
        }
    }

    /**
     * 设置静音，默认为不静音
     */
    public void setMute(boolean isMute) {
        // Without a player nothing changes, neither the muted flag nor the icon, so a later toggle
        // starts from the previous state.
        if (mediaPlayer != null) {
            muted = isMute;
            updateMuteIcon();
            mediaPlayer.setMute(isMute);
        }
    }

    @Override
    public void setAudioBtnVisible(boolean visible) {
        // Only stores the flag. showControllerLayout reads it when the overlay is next shown.
        audioBtnVisible = visible;
    }

    @Override
    protected void showVolume(int volumePercent) {
        // volumePercent goes straight into the progress bar, so it is expected on that bar's
        // scale, which is read here as a percent.
        changeVolumeLayout.setVisibility(View.VISIBLE);
        changeVolumeProgress.setProgress(volumePercent);

    }

    @Override
    protected void hideVolume() {
        changeVolumeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void showSeekProgress(long newPosition, int progress) {
        // Skipped during a touch drag, so the user's own thumb position wins over gesture-driven
        // updates.
        if (isTrackingTouch) {
            return;
        }
        changePositionLayout.setVisibility(View.VISIBLE);
        // Scales the first argument by the percent. For example, 200000 with progress 25 gives
        // 50000, which is then formatted for both text views.
        long position = (long) (newPosition * progress / 100f);
        changePositionText.setText(DisplayHelper.ContextHelper.formatTime(position));
        changePositionProgress.setProgress(progress);
        seekBar.setProgress(progress);
        positionText.setText(DisplayHelper.ContextHelper.formatTime(position));
    }

    @Override
    protected void hideSeek() {
        changePositionLayout.setVisibility(View.GONE);
    }

    @Override
    protected void showBrightness(int brightnessPercent) {
        changeBrightnessLayout.setVisibility(View.VISIBLE);
        changeBrightnessProgress.setProgress(brightnessPercent);
    }

    @Override
    protected void hideBrightness() {
        changeBrightnessLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateProgress() {
        // Returns early with no player, during a user drag, or while the inherited seeking flag is
        // set. This avoids the thumb jumping back before a seek completes.
        if (null == mediaPlayer || isTrackingTouch || seeking) {
            return;
        }
        // The secondary progress shows the buffered percentage behind the played percentage.
        seekBar.setSecondaryProgress(mediaPlayer.getBufferPercentage());
        seekBar.setProgress(mediaPlayer.getProgressPercentage());
        positionText.setText(DisplayHelper.ContextHelper.formatTime(mediaPlayer.getCurrentPosition()));
        durationText.setText(DisplayHelper.ContextHelper.formatTime(mediaPlayer.getDuration()));
    }

    @Override
    public void showLoading() {
        // Despite its name, this override shows the static audio icon and hides the audio
        // animation, and only while the overlay is visible. The flag is updated either way, so
        // showControllerLayout can restore the right view later.
        isAudioPlaying = false;
        if (controllerUiVisible) {
            audioIcon.setVisibility(View.VISIBLE);
            audioAnimation.setVisibility(View.GONE);
            audioAnimation.clearAnimation();
        }
    }

    @Override
    public void hideLoading() {
        // Marks audio as playing and, when the overlay is visible, swaps the static icon for the
        // running animation.
        isAudioPlaying = true;
        if (controllerUiVisible) {
            audioIcon.setVisibility(View.GONE);
            audioAnimation.setVisibility(View.VISIBLE);
            audioAnimation.playAnimation();

        }
    }

    /**
     * 切换音频播放按钮与播放动画的显示
     */
    public void setAudioPlay(boolean isPlay) {
        // When the player reports ready, both audio views are hidden whatever isPlay says.
        if (mediaPlayer.isReady()) {
            audioIcon.setVisibility(View.GONE);
            audioAnimation.setVisibility(View.GONE);
            return;
        }
        if (isPlay) {
            audioIcon.setVisibility(View.GONE);
            audioAnimation.setVisibility(View.VISIBLE);
            audioAnimation.playAnimation();
        } else {
            audioIcon.setVisibility(View.VISIBLE);
            audioAnimation.setVisibility(View.GONE);
            audioAnimation.cancelAnimation();
        }
    }

    @Override
    public void resetUi() {
        // Puts every overlay view back into its pre-playback state: cover shown, center button
        // unselected, bars and icons hidden, and progress at zero.
        super.resetUi();
        stopTimeUpdate();
        defaultBgImage.setVisibility(View.VISIBLE);
        centerStartButton.setVisibility(View.VISIBLE);
        centerStartButton.setSelected(false);
        titleText.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        liveTagLayout.setVisibility(View.GONE);
        watermarkView.setVisibility(View.GONE);
        realTimeClockView.setVisibility(View.GONE);
        temperatureIcon.setVisibility(View.GONE);
        temperatureText.setVisibility(View.GONE);
        hotText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
        seekBarLayout.setVisibility(View.GONE);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        muteButton.setImageResource(R.drawable.libvideo_ic_media_player_mute_open);
        muteButton.setVisibility(View.GONE);
        fullScreenButton.setImageResource(R.drawable.libvideo_ic_media_player_enlarge);
        fullScreenButton.setVisibility(View.GONE);
        positionText.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        audioIcon.setImageResource(R.drawable.libvideo_ic_media_audio_not_play);
        audioIcon.setVisibility(View.GONE);
        audioAnimation.setVisibility(View.GONE);
        // Clean-screen mode is forced on so that updateControlViews hides every live overlay view.
        // It is then cleared at the end, so the next content starts with clean-screen mode off.
        cleanScreenMode = true;
        updateControlViews();
        cleanScreenButton.setImageResource(R.drawable.libvideo_ic_media_player_clean_open);
        cleanScreenButton.setVisibility(View.GONE);
        showLoading(false);
        rightControlLayout.setVisibility(View.GONE);
        collectButton.setImageResource(R.drawable.libvideo_ic_live_collect);
        likeButton.setImageResource(R.drawable.libvideo_ic_live_like);
        errorLayout.setVisibility(View.GONE);
        completedLayout.setVisibility(View.GONE);
        // The overlay is now considered hidden, so setters that check controllerUiVisible keep
        // their views hidden until onUiVisibilityChanged(true).
        controllerUiVisible = false;
        cleanScreenMode = false;
    }

    @Override
    public void setCoverImage(String coverUrl) {
        // Builds a Fresco controller for the cover with animated-image autoplay turned off.
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
        builder.setAutoPlayAnimations(false);
        AbstractDraweeControllerBuilder uriBuilder = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).setUri(Uri.parse(coverUrl));
        // Passing the current controller lets Fresco reuse it, replacing only the image source.
        uriBuilder.setOldController(defaultBgImage.getController());
        com.facebook.drawee.controller.AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) uriBuilder).build();
        defaultBgImage.setController(controller);
    }

    @Override
    public void setWeatherTemperature(String temperature) {
        // The text is always set, and the entries are then removed so that they are re-added at
        // most once.
        temperatureText.setText(temperature);
        controlViews.remove(temperatureText);
        controlViews.remove(temperatureIcon);
        // Text and icon are grouped. An empty temperature removes both from the live toggle and
        // hides both, even if an icon URL was given.
        if (temperature != null && !"".equals(temperature)) {
            controlViews.add(temperatureText);
            controlViews.add(temperatureIcon);
        } else {
            temperatureIcon.setVisibility(View.GONE);
            temperatureText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setWeatherIcon(String url) {
        if (url != null && !url.equals("")) {
            // The icon appears at once only while the overlay is visible. The image load below
            // runs in both cases.
            temperatureIcon.setVisibility(controllerUiVisible ? View.VISIBLE : View.GONE);
            AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            builder.setAutoPlayAnimations(false);
            AbstractDraweeControllerBuilder uriBuilder = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).setUri(Uri.parse(url));
            uriBuilder.setOldController(temperatureIcon.getController());
            com.facebook.drawee.controller.AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) uriBuilder).build();
            temperatureIcon.setController(controller);
        } else {
            temperatureIcon.setVisibility(View.GONE);
        }
    }

    public void setFullScreenBtnVisible(boolean visible) {
        // Only stores the flag. showControllerLayout applies it.
        fullScreenBtnVisible = visible;
    }

    @Override
    public void setTitle(String title) {
        // Null or empty titles are ignored, so the previous title stays. Non-empty titles are
        // trimmed of surrounding whitespace.
        if (title != null && !"".equals(title)) {
            titleText.setText(title.trim());
        }
    }

    @Override
    public void setIsLive(boolean isLive) {
        // Every view that depends on isLive is recomputed right away: live tag, overlay group,
        // watermark image, clock and seek bar.
        this.isLive = isLive;

        updateLiveTag();

        updateControlViews();

        updateWatermark();

        updateRealTimeClock();

        updateSeekBarLayout();
    }

    @Override
    public void setWaterIconVisible(boolean visible) {
        waterIconVisible = visible;
        // Unlike updateWatermark, this setter also requires the overlay to be visible before
        // showing the watermark.
        watermarkView.setVisibility((visible && controllerUiVisible) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackBtnVisible(boolean visible) {
        backBtnVisible = visible;
        // Landscape always shows the back button and ignores the flag. Portrait uses INVISIBLE
        // rather than GONE, so the top bar keeps its layout.
        if (isLandscape) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility((backBtnVisible && controllerUiVisible) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setSeekBarVisible(boolean seekBarVisible) {
        this.seekBarVisible = seekBarVisible;
        // Hides with GONE here. showControllerLayout later re-evaluates through
        // updateSeekBarLayout, which uses INVISIBLE for hidden on-demand bars.
        seekBarLayout.setVisibility((seekBarVisible && !isLive) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRightControlViewVisible(boolean visible) {
        // Only stores the flag. The right control layout is shown in landscape when
        // showControllerLayout runs.
        rightControlViewVisible = visible;
    }

    @Override
    public void onClick(View v) {
        // With no player attached, every click is ignored, including the ones that would only
        // notify operationListener.
        if (mediaPlayer == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.media_player_audio_animation_lav) {
            // Tapping the running audio animation resets the player and switches back to the
            // static icon.
            showControllerUi();
            mediaPlayer.reset();
            showLoading();

        } else if (i == R.id.media_player_audio_iv) {
            showControllerUi();
            // Tapping the static audio icon retries playback and switches to the running
            // animation.
            mediaPlayer.retry();
            hideLoading();

        } else if (i == R.id.media_player_center_start) {
            showControllerUi();
            if (mediaPlayer.isPlaying()) {
                // The manual-pause flag is set before pause or start, so the player can tell a
                // user pause from other pauses.
                mediaPlayer.setManualPause(true);
                mediaPlayer.pause();
            } else {
                mediaPlayer.setManualPause(false);
                mediaPlayer.start();
            }

        } else if (i == R.id.media_player_back) {
            if (mediaPlayer.isReady()) {
                mediaPlayer.isInitialized();
            } else if (isActivityAlive()) {
                mediaPlayer.release();
                activity2.finish();
            }
        } else if (i == R.id.media_player_mute_iv) {
            showControllerUi();
            // Flips the current muted flag. setMute changes nothing when there is no player, but
            // the early return above already rules that case out.
            setMute(!muted);
        } else if (i == R.id.media_player_full_screen) {
            if (mediaPlayer.isReady()) {
                mediaPlayer.isInitialized();
            } else {
                // Display mode 0 is requested only when the player does not report ready.
                mediaPlayer.setDisplayMode(0);
            }
        } else if (i == R.id.media_player_error || i == R.id.media_player_completed || i == R.id.media_player_replay
                || i == R.id.media_player_retry) {
            // The error, completion, replay and retry clicks all share this single stop call.
            mediaPlayer.stop();
        } else if (i == R.id.media_player_right_control_iv) {
            if (operationListener != null) {
                operationListener.onShareBtnClick(v);
            }
        } else if (i == R.id.media_player_clean_screen_iv) {
            showControllerUi();
            // Toggling clean-screen mode hides or shows the live group. Turning it off calls
            // updateRealTimeClock, which restarts the clock only if the other clock conditions
            // also hold.
            cleanScreenMode = !cleanScreenMode;
            updateControlViews();
            if (cleanScreenMode) {
                stopTimeUpdate();
            } else {
                updateRealTimeClock();
            }
            updateCleanScreenIcon();
        } else if (i == R.id.media_player_collected_iv) {
            if (operationListener != null) {
                operationListener.onCollectBtnClick(v);
            }
        } else if (i == R.id.media_player_snap_iv) {
            if (operationListener != null) {
                operationListener.onSnapBtnClick(v);
            }
        } else if (i == R.id.media_player_like_iv || i == R.id.media_player_like_lav) {
            if (operationListener != null) {
                // The listener receives the like animation view, not the tapped view, and the
                // local animation plays whether or not a listener is set.
                operationListener.onLikeBtnClick(likeAnimation);
            }
            playLikeAnimation();
        }
    }

    private void playLikeAnimation() {
        // The static button hides while the animation plays in its place. INVISIBLE keeps its
        // space, so nothing shifts.
        likeButton.setVisibility(INVISIBLE);
        likeAnimation.setVisibility(VISIBLE);
        likeAnimation.playAnimation();
        // Auto-hide is suspended for the length of the animation and rescheduled in
        // onAnimationEnd.
        cancelAutoHide();
        likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                likeButton.setVisibility(View.VISIBLE);
                likeAnimation.setVisibility(INVISIBLE);
                scheduleAutoHide();
                // The listener removes itself on end, so listeners added by earlier taps do not
                // fire again on later runs.
                likeAnimation.removeAnimatorListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The position text tracks the thumb only when the duration is known and positive. This
        // also avoids showing zero-length math.
        if (mediaPlayer != null && mediaPlayer.getDuration() > 0L) {
            // Uses integer math. A duration of 90000 at progress 33 gives 2970000 / 100 = 29700.
            long newPosition = mediaPlayer.getDuration() * progress / 100L;
            positionText.setText(DisplayHelper.ContextHelper.formatTime(newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Blocks programmatic progress updates until the drag ends.
        isTrackingTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null) {
            // When the play state is 3, the player is asked to pause before the seek.
            if (mediaPlayer.getPlayState() == 3) {
                mediaPlayer.pauseWhenPlaying();
            }
            // Uses float math before truncating. A duration of 90000 at progress 33 gives 29700.
            long newPosition = (long) (mediaPlayer.getDuration() * seekBar.getProgress() / 100f);
            mediaPlayer.seekTo(newPosition);
            // The flag is cleared only after the seek is issued, so updateProgress cannot move the
            // thumb in between.
            isTrackingTouch = false;
        }
    }

    @Override
    protected void onUiVisibilityChanged(boolean isVisible) {
        // Recorded before the layout is rebuilt, because showControllerLayout and the helpers it
        // calls read this flag.
        controllerUiVisible = isVisible;
        if (isVisible) {
            showControllerLayout();
        } else {
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            rightControlLayout.setVisibility(View.GONE);
        }
        // Live overlay views are dimmed to half opacity while the controls are up, and restored to
        // full opacity when the controls hide or clean-screen mode is on.
        if (!cleanScreenMode && isVisible) {
            for (int i = 0; i < controlViews.size(); i++) {
                controlViews.get(i).setAlpha(0.5f);
            }
        } else {
            for (int i = 0; i < controlViews.size(); i++) {
                controlViews.get(i).setAlpha(1.0f);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // States are handled by their int code. Codes not listed only get the superclass handling.
        switch (playState) {
            case -1: // 出错
                showLoading(false);
                watermarkView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                defaultBgImage.setVisibility(View.VISIBLE);
                // With the back button enabled, the top bar stays so the user can leave. The top
                // container and share icon are hidden to leave only the back button.
                if (backBtnVisible) {
                    topBar.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    topContainer.setVisibility(View.GONE);
                    rightControlIcon.setVisibility(View.GONE);
                }
                if (isLive) {
                    // Clean-screen mode is forced on just long enough to hide the live group, then
                    // the user's own setting is restored.
                    boolean cleanScreenModeTmp = cleanScreenMode;
                    cleanScreenMode = true;
                    updateControlViews();
                    cleanScreenMode = cleanScreenModeTmp;
                }
                break;
            case 4: // 缓冲中
                showLoading(true);
                if (!controllerUiVisible) {
                    // While the overlay is hidden during buffering, the start button is marked
                    // selected and removed, so only the spinner shows.
                    centerStartButton.setSelected(true);
                    centerStartButton.setVisibility(View.GONE);
                }
                defaultBgImage.setVisibility(View.GONE);
                // Buffering and preparing share loadingLayout and differ only in this tip text.
                loadingTipText.setText(hostContext.getResources().getString(R.string.libvideo_video_loading_tip));
                break;
            case 2: // 播放中
                showLoading(false);
                completedLayout.setVisibility(View.GONE);
                defaultBgImage.setVisibility(View.GONE);
                centerStartButton.setSelected(true);
                updateMuteIcon();
                if (isLive) {
                    updateControlViews();
                }
                break;
            case 3: // 暂停
                showLoading(false);
                centerStartButton.setSelected(false);
                centerStartButton.setVisibility(View.VISIBLE);
                break;
            case 1: // 准备中
                showLoading(true);
                loadingTipText.setText(hostContext.getResources().getString(R.string.libvideo_video_preparing_tip));
                errorLayout.setVisibility(View.GONE);
                completedLayout.setVisibility(View.GONE);
                // The bottom bar and start button are removed while preparing, and return when the
                // overlay is shown again.
                bottomBar.setVisibility(View.GONE);
                centerStartButton.setVisibility(View.GONE);
                break;
            case 6: // 播放完成
                showLoading(false);
                // The overlay is hidden first, then the top bar and back button are shown again
                // when allowed, with no title or share icon.
                setControllerUiVisible(false);
                if (backBtnVisible) {
                    topBar.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.GONE);
                    rightControlIcon.setVisibility(View.GONE);
                }
                if (isLive) {
                    boolean cleanScreenModeTmp = cleanScreenMode;
                    cleanScreenMode = true;
                    updateControlViews();
                    cleanScreenMode = cleanScreenModeTmp;
                }
                completedLayout.setVisibility(View.VISIBLE);
                // Live content cannot be replayed, so the button is disabled and shows waiting
                // text without an icon. On-demand content gets an enabled replay button with its
                // icon.
                if (isLive) {
                    replayButton.setEnabled(false);
                    replayButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    replayButton.setText(R.string.libvideo_live_complete_wait_playback);
                } else {
                    replayButton.setEnabled(true);
                    replayButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.libvideo_ic_media_player_replay, 0, 0, 0);
                    replayButton.setText(R.string.libvideo_video_click_replay);
                }
                break;
        }
    }

    /**
     * Returns whether the touch's raw screen point lies inside the seek bar's on-screen rectangle,
     * with the edges counting as inside.
     */
    private boolean onTouchRelease(MotionEvent ev) {
        int[] seekBarPosition = new int[2];
        seekBar.getLocationOnScreen(seekBarPosition);

        int left = seekBarPosition[0];
        int top = seekBarPosition[1];

        // For example, a bar at left 100 and width 600 accepts raw x from 100 through 700.
        if (ev.getRawX() < left || ev.getRawX() > left + seekBar.getWidth() || ev.getRawY() < top
                || ev.getRawY() > top + seekBar.getHeight()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the controls are up and the touch lands on the seek bar, ancestors are asked not
        // to intercept, so a drag reaches the bar instead of a scrolling parent.
        if (controllerUiVisible && onTouchRelease(ev)) {
            requestDisallowInterceptTouchEvent(true);
        } else {
            requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setMediaPlayerOperationBtnClickListener(ActionButtonListener listener) {
        operationListener = listener;
    }

    // 按横竖屏状态更新右侧按钮的显示
    public void updateRightControlVisibility() {
        // Portrait and landscape have separate flags. A hidden icon uses INVISIBLE, so its space
        // is kept.
        if (isLandscape) {
            rightControlIcon.setVisibility(rightControlVisibleLandscape ? View.VISIBLE : View.INVISIBLE);
        } else {
            rightControlIcon.setVisibility(rightControlVisiblePortrait ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setSecondaryProgress(int secondaryProgress) {
        // The value is compared with TyMediaPlayer.landscapeMode to set isLandscape. Any other
        // value counts as portrait.
        if (secondaryProgress == TyMediaPlayer.landscapeMode) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        // When the overlay is visible, it is rebuilt so that orientation-dependent views such as
        // the title, back button and full-screen icon update right away.
        if (controllerUiVisible) {
            showControllerLayout();
        }
    }

    @Override
    public void updateLayout(boolean isPortrait, boolean isLandscape) {
        // Despite their names, the parameters are the share icon's visibility flags for portrait
        // and landscape. Both are stored, and then the one for the current orientation is applied.
        rightControlVisiblePortrait = isPortrait;
        rightControlVisibleLandscape = isLandscape;
        updateRightControlVisibility();
    }

}
