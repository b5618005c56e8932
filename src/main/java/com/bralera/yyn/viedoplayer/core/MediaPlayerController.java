/*
 * A FrameLayout base class that turns touch gestures into volume, brightness and seek changes on a
 * PlayerControl, and decides when the controller UI is shown or hidden. init measures the screen
 * and wires a GestureDetector to a MediaPlayerGestureDetector, which calls this class back through
 * its GestureListener methods. onTouchEvent feeds every event to the detector, and a final up that
 * the detector does not report as handled goes to onTouchRelease, which commits or closes the
 * drag. onDown records the starting position, brightness and volume, so each scroll sets an
 * absolute target measured from where the finger went down. Visibility changes go through
 * setControllerUiVisible, which posts a 6 second auto-hide message on uiHandler. setMediaPlayer
 * must have been called before touches arrive, because onDown, onTouchRelease and onProgressScroll
 * use mediaPlayer without a null check.
 */
package com.bralera.yyn.viedoplayer.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.bralera.yyn.viedoplayer.i.GestureListener;
import com.bralera.yyn.viedoplayer.i.PlayerControl;
import com.bralera.yyn.viedoplayer.i.PlayerUiCallback;
import com.bralera.yyn.viedoplayer.util.DisplayHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 基于 mediaPlayer 控制关联实现各种控制的实现，包括 UI ，事件等
 * 如果希望自定义 Controller UI，实现此类，并在 setMediaPlayer()方法和 player 关联起来
 */
public abstract class MediaPlayerController extends FrameLayout implements PlayerUiCallback, GestureListener {
    protected Context appContext;
    /**
     * Resolved from the context by DisplayHelper; when it is null or finishing, isActivityAlive is
     * false and every gesture is ignored.
     */
    protected Activity activity;
    protected PlayerControl mediaPlayer;
    /**
     * These three flags are set by the scroll callbacks and read and cleared by onTouchRelease,
     * which uses them to decide what to commit and which overlay to hide.
     */
    protected boolean seeking;
    protected boolean volumeDragging;
    protected boolean brightnessDragging;
    /**
     * Holds the last value passed to setControllerUiVisible; resetUi clears it without calling
     * onUiVisibilityChanged.
     */
    protected boolean controllerVisible = false;
    /**
     * startPosition, startBrightness and startVolume are written in onDown at the start of each
     * gesture; seekPosition is the last computed seek target, applied only on release.
     */
    private long startPosition;
    private float startBrightness;
    private int startVolume;
    private long seekPosition;
    /**
     * Screen sides in pixels, taken regardless of orientation: longSide scales vertical drags, and
     * shortSide scales horizontal seek drags and also sets the detector's region split.
     */
    private int shortSide;
    private int longSide;
    private Timer progressTimer;
    private TimerTask progressTask;

    GestureDetector gestureDetector;
    MediaPlayerGestureDetector gestureListener;

    public MediaPlayerController(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MediaPlayerController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaPlayerController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        appContext = context;
        activity = DisplayHelper.ContextHelper.getActivity(appContext);
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // For a 1080x2340 display, longSide is 2340 and shortSide is 1080 in either orientation.
        longSide = Math.max(metrics.heightPixels, metrics.widthPixels);
        shortSide = Math.min(metrics.heightPixels, metrics.widthPixels);
        // The detector gets the short side as its width, so with 1080 the brightness region is a
        // down point with x below 270.
        gestureListener = new MediaPlayerGestureDetector(shortSide, this);
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a finger held still before moving still produces scroll callbacks.
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * Returns false when there is no player, it is not isReady(), or the activity is gone; for
     * states 0, -1, 1 and 6 it also hides the seek, brightness and volume overlays before
     * refusing.
     */
    private boolean isPlayerActive() {
        if (mediaPlayer == null || !mediaPlayer.isReady() || !isActivityAlive()) {
            return false;
        }
        int playState = mediaPlayer.getPlayState();
        if (playState == 0 ||
                playState == -1 ||
                playState == 1 ||
                playState == 6
                ) {
            hideSeek();
            hideBrightness();
            hideVolume();
            return false;
        }
        return true;
    }

    /**
     * State -1, 6 and 0 hide the UI. State 2 hides it after 500 ms if it is showing. State 3 keeps
     * a visible UI up by cancelling auto-hide, or shows a hidden one. Subclasses overriding this
     * must call super.
     */
    @CallSuper
    public void onPlayStateChanged(int state) {
        switch (state) {
            case -1:
            case 6:
                setControllerUiVisible(false);
                break;
            case 2:
                if (controllerVisible) {
                    // This runnable is posted on the view, not sent as MSG_AUTO_HIDE, so
                    // cancelAutoHide does not remove it.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setControllerUiVisible(false);
                        }
                    }, 500);
                }
                break;
            case 3:
                if (controllerVisible) {
                    cancelAutoHide();
                } else {
                    setControllerUiVisible(true);
                }
                break;
            case 0:
                setControllerUiVisible(false);
                break;
            default:
                break;
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so both references are nulled and
     * startProgressTimer builds new ones.
     */
    protected void cancelTimers() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    protected boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Clears the flag and any pending auto-hide but does not call onUiVisibilityChanged, so the
     * subclass must reset its own views.
     */
    @CallSuper
    public void resetUi() {
        controllerVisible = false;
        cancelAutoHide();
    }

    public abstract void updateLayout(boolean isPortrait, boolean isFullscreen);


    public void setMediaPlayer(PlayerControl player) {
        mediaPlayer = player;
    }

    /**
     * Removes any pending message first, so at most one auto-hide is queued and the 6000 ms
     * restarts from this call.
     */
    protected void scheduleAutoHide() {
        cancelAutoHide();
        uiHandler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, 6 * 1000);
    }

    protected abstract void onUiVisibilityChanged(boolean visible);

    protected abstract void hideVolume();

    protected abstract void hideSeek();

    /**
     * progress is a percentage from 0 to 100 of the player's max volume.
     */
    protected abstract void showVolume(int progress);

    /**
     * progress is the window brightness as a percentage from 0 to 100.
     */
    protected abstract void showBrightness(int progress);

    protected abstract void hideBrightness();

    /**
     * seekToProgress is the seek target as a whole percentage of duration.
     */
    protected abstract void showSeekProgress(long duration, int seekToProgress);

    public abstract void setIsLive(boolean isLive);

    public abstract void setCoverImage(String imgUrl);

    public abstract void setLiveTagVisible(boolean visible);

    public abstract void setSeekBarVisible(boolean visible);

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void setBackBtnVisible(boolean visible);

    public abstract void setTitle(String title);

    public abstract void setWaterIconVisible(boolean visible);

    public abstract void setAudioBtnVisible(boolean visible);

    public abstract void setRightControlViewVisible(boolean visible);

    public abstract void setWeatherIcon(String url);

    public abstract void setWeatherTemperature(String temperature);

    /**
     * cancelTimers nulls both references, so a fresh Timer and task are always made here. The task
     * fires at once and then every 1000 ms on the Timer's own thread, and post moves
     * updateProgress onto the UI thread.
     */
    protected void startProgressTimer() {
        cancelTimers();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            updateProgress();
                        }
                    });
                }
            };
        }
        progressTimer.schedule(progressTask, 0, 1000);
    }

    @CallSuper
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the once-a-second progress updates, then clears every pending message and callback
        // on uiHandler, including the auto-hide.
        cancelTimers();
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    uiHandler.removeCallbacksAndMessages(null);
                }
            });
        }
    }


    /**
     * The snapshot taken here is the base that the later scroll callbacks of this gesture add
     * their drag offsets to.
     */
    @Override
    public void onDown(MotionEvent e) {
        startPosition = mediaPlayer.getCurrentPosition();
        startBrightness = activity.getWindow().getAttributes().screenBrightness;
        // A window brightness of -1 means no override, so the system value from 0 to 255 is
        // scaled; for example, 128 becomes about 0.502.
        if (startBrightness == -1) {
            // 未设置窗口亮度时取系统亮度（0-255）换算
            startBrightness = DisplayHelper.ContextHelper.getScreenBrightness(activity) / 255.0F;
        }
        startVolume = mediaPlayer.getVolume();
    }

    /**
     * Always returns true so the view keeps receiving the rest of the gesture's events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isRelease = event.getAction() == MotionEvent.ACTION_UP;
        if (!gestureDetector.onTouchEvent(event)) {
            if (isRelease) {
                onTouchRelease(event);
            }
        }
        return true;
    }

    private static final int MSG_AUTO_HIDE = 1001;
    /**
     * Bound to the looper of the thread that constructs the view; its only message, MSG_AUTO_HIDE,
     * hides the controller UI.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTO_HIDE:
                    setControllerUiVisible(false);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Auto-hide is scheduled only when showing the UI with a player whose state is not 3; in state
     * 3, or with no player, the UI stays until something hides it.
     */
    protected void setControllerUiVisible(boolean visible) {
        this.controllerVisible = visible;
        onUiVisibilityChanged(visible);
        if (!visible || mediaPlayer == null || mediaPlayer.getPlayState() == 3) {
            cancelAutoHide();
        } else {
            scheduleAutoHide();
        }
    }

    protected void cancelAutoHide() {
        uiHandler.removeMessages(MSG_AUTO_HIDE);
    }

    /**
     * Arrives through onSingleTapConfirmed, so the first tap of a double tap does not toggle; only
     * states 2, 3 and 4 toggle the UI.
     */
    @Override
    public void onSingleTap(MotionEvent event) {
        if (mediaPlayer == null) {
            return;
        }
        int playState = mediaPlayer.getPlayState();
        switch (playState) {
            case 2:
            case 3:
            case 4:
                setControllerUiVisible(!controllerVisible);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVolumeScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        if (!isPlayerActive()) {
            return;
        }
        volumeDragging = true;
        float deltaY = -(e2.getY() - e1.getY());
        int maxVolume = mediaPlayer.getMaxVolume();
        // Half of longSide covers the full range. For example, with longSide 2340 and max 15, a
        // 390 px upward drag gives 5; from 7 that is 12, clamped to 0 to 15, and shown as 80.
        int dragVolume = (int) (deltaY * maxVolume * 2 / longSide);
        int targetVolume = Math.max(0, Math.min(maxVolume, startVolume + dragVolume));
        mediaPlayer.setVolume(targetVolume);
        showVolume((int) (targetVolume * 100f / maxVolume));
    }

    /**
     * Acts only when the player isReady() and in state 2, 3 or 4: state 3 calls pauseWhenPlaying
     * and the other two call pause.
     */
    @Override
    public void onDoubleTap(MotionEvent e) {
        if (mediaPlayer == null) {
            return;
        }

        int playState = mediaPlayer.getPlayState();
        boolean isPlayTerminated = mediaPlayer.isReady() && (playState == 2 ||
                playState == 3 ||
                playState == 4);

        if (isPlayTerminated) {
            if (playState == 3) {
                mediaPlayer.pauseWhenPlaying();
            } else {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * For a non-live seek, state 3 first calls pauseWhenPlaying, then seekTo applies the stored
     * target and the progress timer restarts; brightness and volume drags only hide their
     * overlays.
     */
    private void onTouchRelease(MotionEvent event) {

        if (seeking && !mediaPlayer.isLive()) {
            if (mediaPlayer.getPlayState() == 3) {
                mediaPlayer.pauseWhenPlaying();
            }
            mediaPlayer.seekTo(seekPosition);
            seeking = false;
            hideSeek();
            startProgressTimer();
        }
        if (brightnessDragging) {
            brightnessDragging = false;
            hideBrightness();
        }
        if (volumeDragging) {
            volumeDragging = false;
            hideVolume();
        }
    }

    @Override
    public void onBrightnessScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!isPlayerActive()) {
            return;
        }
        brightnessDragging = true;
        // A drag of half of longSide changes the brightness by 1.0; for example, 585 px up on 2340
        // adds 0.25, so 0.3 becomes 0.55 and shows 55.
        float deltaY = -(e2.getY() - e1.getY()) * 2.0f / longSide;
        float targetAlpha = Math.max(0.0f, Math.min(startBrightness + deltaY, 1.0f));
        DisplayHelper.ContextHelper.setScreenBrightness(activity, targetAlpha);
        showBrightness((int) (targetAlpha * 100.0f));
    }

    @Override
    public void onProgressScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        if (!mediaPlayer.isLive()) {
            if (isPlayerActive()) {
                seeking = true;
                float deltaX = e2.getX() - e1.getX();
                long duration = mediaPlayer.getDuration();
                // A full swipe across shortSide moves the position by the whole duration; for
                // example, a 270 px swipe on 1080 with duration 600000 adds 150000, so 100000
                // becomes 250000 and shows 41.
                seekPosition = (long) (startPosition + deltaX * duration / shortSide);
                seekPosition = Math.max(0, Math.min(duration, seekPosition));
                int playPosition = (int) (seekPosition * 100f / duration);
                showSeekProgress(duration, playPosition);
            }
        }
    }

    @Deprecated
    public TXCloudVideoView getVideoView() {
        return null;
    }

}
