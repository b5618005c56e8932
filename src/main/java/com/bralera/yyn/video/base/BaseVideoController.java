/*
 * Owns a main-thread progress loop and the full-screen drag handling for one player, which a
 * subclass draws. The host must call setTravelMediaPlayer first. onTouchEvent checks the player
 * for null, and the gesture callbacks are reached only through that check. On each touch, onDown
 * records the start position, volume and brightness. Each scroll then recomputes its value from
 * that start plus the total finger travel, and reports it through the on/hide abstract methods.
 * When the finger is lifted, finishDrag hides the feedback and applies any pending seek.
 */
package com.bralera.yyn.video.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.video.util.VideoUtils;
import com.bralera.yyn.viedoplayer.core.MediaPlayerGestureDetector;
import com.bralera.yyn.viedoplayer.i.GestureListener;

/**
 * Base of the overlay that sits on a TravelMediaPlayer: it holds the player, refreshes the
 * progress once a second while the update timer runs, and in full screen turns drags into
 * position (horizontal), brightness (left side) and volume (right side) changes.
 */
public abstract class BaseVideoController extends FrameLayout implements GestureListener {

    /**
     * Milliseconds, because Handler.postDelayed takes milliseconds.
     */
    private static final long PROGRESS_INTERVAL = 1000;

    protected MediaPlayerControl travelMediaPlayer;

    /**
     * True until the fling guide has been shown once in landscape.
     */
    protected boolean shouldShowFlingGuide;

    /**
     * When true, onProgressScroll returns early, so horizontal drags never seek.
     */
    private boolean live;

    /**
     * Bound to the main looper, so updateProgress runs on the UI thread whichever thread starts
     * the timer.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());

    /**
     * Mirrors whether progressTask is scheduled, so subclasses can ask without querying the
     * Handler.
     */
    private boolean progressTimerRunning;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The task reposts itself to form the loop. Only one post is ever pending, so a single
            // removeCallbacks stops it.
            progressHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    /**
     * Given the shorter display side as its width and this controller as the listener.
     */
    private final GestureDetector gestureDetector;

    /**
     * At most one kind of drag is expected per touch, but finishDrag checks each flag on its own.
     */
    private boolean positionDragging;
    private boolean volumeDragging;
    private boolean brightnessDragging;
    private long dragStartPosition;
    private int dragStartVolume;
    private float dragStartBrightness;
    /**
     * The seek target as a whole percent from 0 to 100. It is kept until the finger is lifted and
     * only then turned into a seekTo.
     */
    private int newPositionProgress;

    public BaseVideoController(Context context) {
        super(context);
        // Defaults to true when the key has never been written.
        shouldShowFlingGuide = PrefsUtil.getBoolean("sp_common_system", "key_video_fling_is_show", true);
        // The minimum of width and height gives the same value in portrait and in landscape.
        int width = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        gestureDetector = new GestureDetector(context, new MediaPlayerGestureDetector(width, this));
    }

    public void setTravelMediaPlayer(MediaPlayerControl mediaPlayer) {
        this.travelMediaPlayer = mediaPlayer;
    }

    public void setLive(boolean isLive) {
        this.live = isLive;
    }

    public abstract void setTitle(String title);

    public abstract void onPlayerStateChanged(int playState);

    public abstract void onOrientationChanged(int orientation);

    /**
     * Puts the views back to their state before playback.
     */
    public abstract void resetState();

    protected abstract void updateProgress();

    protected abstract void onChangePosition(long totalDuration, int newPositionProgress);

    protected abstract void hideChangePosition();

    protected abstract void onChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    protected abstract void onChangeBrightness(int newBrightnessProgress);

    protected abstract void hideChangeBrightness();

    /**
     * Stops the timers and resets the views; called when a player takes this controller or closes.
     */
    public void reset() {
        cancelUpdateProgressTimer();
        resetState();
    }

    protected void startUpdateProgressTimer() {
        // Cancelling first keeps a second start from leaving two posts, which would double the
        // refresh rate.
        cancelUpdateProgressTimer();
        progressTimerRunning = true;
        // Posted without delay, so the first refresh does not wait a second.
        progressHandler.post(progressTask);
    }

    protected void cancelUpdateProgressTimer() {
        progressTimerRunning = false;
        progressHandler.removeCallbacks(progressTask);
    }

    protected boolean isUpdateProgressTimerRunning() {
        return progressTimerRunning;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so updateProgress is not called on a view that is off the window.
        cancelUpdateProgressTimer();
    }

    /**
     * Drags count only in full screen while playing or paused; taps still reach the click
     * listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (travelMediaPlayer != null && travelMediaPlayer.isFullScreen()
                && (travelMediaPlayer.isPlaying() || travelMediaPlayer.isPaused())) {
            // The detector sees every event, including down, so onDown fires before any scroll
            // callback.
            gestureDetector.onTouchEvent(event);
            int action = event.getAction();
            // Consuming the release after a drag keeps it from counting as a click.
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && finishDrag()) {
                return true;
            }
            // The down event never gets here, because no flag is set yet, so it reaches super and
            // taps still work.
            if (positionDragging || volumeDragging || brightnessDragging) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean finishDrag() {
        // Read before the flags are cleared, so the caller learns whether this gesture was a drag.
        boolean dragged = positionDragging || volumeDragging || brightnessDragging;
        if (positionDragging) {
            hideChangePosition();
            // For example, a duration of 200 with progress 37 seeks to 74. Seeks therefore land on
            // whole percents of the duration.
            travelMediaPlayer.seekTo((long) (travelMediaPlayer.getDuration() * newPositionProgress / 100f));
        }
        if (volumeDragging) {
            hideChangeVolume();
        }
        if (brightnessDragging) {
            hideChangeBrightness();
        }
        // All three are cleared so the next touch starts with no drag.
        positionDragging = volumeDragging = brightnessDragging = false;
        return dragged;
    }

    @Override
    public void onDown(MotionEvent event) {
        dragStartPosition = travelMediaPlayer.getCurrentPosition();
        dragStartVolume = travelMediaPlayer.getVolume();
        Activity activity = VideoUtils.getActivity(getContext());
        // A negative screenBrightness means the window follows the system setting. Then 0.5 is
        // used as the starting point.
        dragStartBrightness = activity == null ? 0.5f : activity.getWindow().getAttributes().screenBrightness;
        if (dragStartBrightness < 0) {
            dragStartBrightness = 0.5f;
        }
    }

    @Override
    public void onSingleTap(MotionEvent event) {
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    /**
     * A drag across the whole width moves the position by the whole duration.
     */
    @Override
    public void onProgressScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        long duration = travelMediaPlayer.getDuration();
        // Also keeps a duration of zero from dividing by zero at the percentage below.
        if (live || duration <= 0) {
            return;
        }
        positionDragging = true;
        // For example, a width of 1000 px, a duration of 600 and a finger moved 250 px to the
        // right give a delta of 150. Moving left gives a negative delta.
        long delta = (long) (duration * (e2.getX() - e1.getX()) / getWidth());
        long newPosition = Math.max(0, Math.min(duration, dragStartPosition + delta));
        // For example, position 450 of 600 gives 75.
        newPositionProgress = (int) (100f * newPosition / duration);
        onChangePosition(duration, newPositionProgress);
    }

    /**
     * A drag over the whole height changes the volume by the whole range.
     */
    @Override
    public void onVolumeScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int max = travelMediaPlayer.getMaxVolume();
        // Also guards the division by max when computing the percentage.
        if (max <= 0) {
            return;
        }
        volumeDragging = true;
        // Screen Y grows downward, so the sign flip makes an upward drag louder. For example, max
        // 15, height 1080 and a 540 px drag up give a delta of 7 after truncation.
        int delta = (int) (max * -(e2.getY() - e1.getY()) / getHeight());
        int volume = Math.max(0, Math.min(max, dragStartVolume + delta));
        travelMediaPlayer.setVolume(volume);
        // For example, volume 10 of 15 gives 66.
        onChangeVolume(100 * volume / max);
    }

    @Override
    public void onBrightnessScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Activity activity = VideoUtils.getActivity(getContext());
        if (activity == null) {
            return;
        }
        brightnessDragging = true;
        // A drag over the full height changes brightness by 1.0, and dragging up brightens.
        float brightness = dragStartBrightness - (e2.getY() - e1.getY()) / getHeight();
        // For example, a start of 0.5 and a drag down by three quarters of the height gives -0.25,
        // which is clamped to 0.01.
        brightness = Math.max(0.01f, Math.min(1f, brightness));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        // The window applies changed attributes only after setAttributes.
        activity.getWindow().setAttributes(params);
        onChangeBrightness((int) (brightness * 100));
    }
}
