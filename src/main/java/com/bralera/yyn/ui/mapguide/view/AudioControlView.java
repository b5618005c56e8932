/*
 * A floating, draggable mini audio player bound to an ExoPlayer Player. It shows cover art that
 * spins while audio plays, a play/pause button, a close button, and a bubble that opens the guide
 * player screen when tapped. Player callbacks in PlayerEventListener post refreshes to the view's
 * thread, and those refreshes do nothing unless the view is both shown and attached. onTouch tells
 * a tap from a drag. A drag moves floatRootView and stores its x/y in AudioPlayerManager; on
 * release, a one-shot layout listener docks the bubble at the nearer screen edge through
 * MoveAnimator. UiHolder sets the bubble's width from the docking side and the playing state.
 */
package com.bralera.yyn.ui.mapguide.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.common.Priority;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.gyf.immersionbar.ImmersionBar;
import com.bralera.yyn.R;
import com.bralera.yyn.audio.AudioPlayerManager;
import com.bralera.yyn.feature.guide.activity.GuideAudioPlayerActivity;
import com.bralera.yyn.feature.guide.model.GuideCloseFollowAudioEvent;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.Audio;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.layout.QMUILinearLayout;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.Formatter;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * A view for controlling {@link Player} instances.
 */
public class AudioControlView extends ConstraintLayout implements View.OnTouchListener {

    static {
        // Registers this UI module name with ExoPlayer's library info once, when the class is
        // first loaded.
        ExoPlayerLibraryInfo.registerModule("goog.exo.ui");
    }

    /**
     * Gap between a docked bubble and the screen edge, 16dp in pixels. On the left it is the
     * target x; on the right it is subtracted after the bubble width.
     */
    public static final int EDGE_MARGIN = (int) DisplayUtil.dpToPixelsFloat(16);

    /**
     * A callback to be notified when the visibility of the control changes.
     */
    public interface VisibilityListener {
        /**
         * Called when the visibility changes.
         *
         * @param visibility The new visibility.
         */
        void onVisibilityChanged(int visibility);
    }

    /**
     * The bubble that is dragged, docked and resized. Position reads and writes use its x/y, not
     * those of this full-size container.
     */
    private final QMUILinearLayout floatRootView;
    private AsyncImageView coverView;

    private final View playButton;

    /**
     * Built lazily by startRotation and paused when playback stops. hide() and detach cancel it
     * and set it to null, so the next start makes a fresh one from 0 degrees.
     */
    private ObjectAnimator rotationAnimator;
    View closeButton;
    /**
     * Same dp values as UiHolder's expanded and compact widths, so the right-edge x that
     * animateToSide computes matches the width the docked holder applies.
     */
    int idleWidth = (int) DisplayUtil.dpToPixelsFloat(134);
    int playingWidth = (int) DisplayUtil.dpToPixelsFloat(96);

    /**
     * Written as a side effect of isLeftSide().
     */
    private boolean leftHalf;

    /**
     * Cancelled in hide() and onDetachedFromWindow().
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            onHideTimeout();
        }
    };


    /**
     * Reused by timeline.getWindow calls in updateTimeline and seekToPosition instead of
     * allocating a window per call.
     */
    private final Timeline.Window window;
    private final StringBuilder formatBuilder;
    /**
     * One object serves as the Player listener and as the click listener for the bubble, play and
     * close views; setPlayer adds it to and removes it from the player.
     */
    private final PlayerEventListener listener;
    private ControlDispatcher controlDispatcher;
    /**
     * Null until setPlayer. The seek helpers dereference it directly; they are reached only from
     * handleKeyEvent and onClick, which check it for null first.
     */
    @Nullable private Player player;
    private VisibilityListener visibilityListener;

    /**
     * Lets refreshes that were posted earlier do nothing once the view has left the window.
     */
    private boolean attachedToWindow;
    private boolean dragging = false;
    /**
     * Set by the first move outside the tap threshold. It makes onTouch consume events, and it
     * makes ACTION_UP dock the bubble instead of clicking.
     */
    private boolean hasMoved = false;

    /**
     * Raw screen coordinates and time of the last ACTION_DOWN; dragTo adds the raw finger delta to
     * startViewX/startViewY.
     */
    private float touchDownX;
    private float touchDownY;
    private long touchDownTime;
    private float startViewX;
    private float startViewY;
    protected MoveAnimator moveAnimator;

    /**
     * Mode 0 gives the minimized 48dp width used while dragging. The left (0x04) and right (0x02)
     * modes are both non-zero, so applyLayout treats them alike.
     */
    private UiHolder draggingHolder;
    private UiHolder dockedLeftHolder;
    private UiHolder dockedRightHolder;
    /**
     * Upper limit for the bubble's y while dragging, read once from the hosting Activity.
     */
    private int statusBarHeight;
    /**
     * Lower limit for the bubble's bottom edge while dragging, refreshed on touch down, on window
     * focus and after layout.
     */
    private int screenHeight;

    public AudioControlView(Context context) {
        this(context, null);
    }

    public AudioControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passes attrs again as the playback attributes.
     */
    public AudioControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    public AudioControlView(Context context, AttributeSet attrs, int defStyleAttr,
            AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr);

        int controllerLayoutId = R.layout.view_audio_player;
        DisplayUtil.dpToPixelsFloat(48);

        // Inflating with this as root attaches the layout to this view and returns this view, so
        // rootView below is the container itself.
        View rootView = LayoutInflater.from(context).inflate(controllerLayoutId, this);
        ButterKnife.bind(this);
        new Timeline.Period();
        window = new Timeline.Window();
        formatBuilder = new StringBuilder();
        new Formatter(formatBuilder, Locale.getDefault());

        listener = new PlayerEventListener();
        controlDispatcher = new DefaultControlDispatcher();

        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        floatRootView = findViewById(R.id.float_root_view);
        setClipChildren(false);
        setClipToPadding(false);
        // Asks for match-parent in both dimensions, so the bubble can be placed anywhere over the
        // parent's area.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        if (floatRootView != null) {
            floatRootView.setOnClickListener(listener);
        }
        floatRootView.setClickable(true);
        // Bubble touches go to onTouch below, which decides between a tap, which calls
        // performClick, and a drag.
        floatRootView.setOnTouchListener(this);
        coverView = findViewById(R.id.audio_player_cover);
        playButton = findViewById(R.id.audio_player_play);
        if (playButton != null) {
            playButton.setOnClickListener(listener);
        }

        if (rootView != null) {
            // Returns false, so touches on the container outside the bubble go on to its normal
            // touch handling.
            rootView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
        closeButton = findViewById(R.id.audio_player_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
        moveAnimator = new MoveAnimator();
        // Holder modes select the width rule in UiHolder.applyLayout; all three share the close
        // view as the view they hide.
        dockedLeftHolder = new UiHolder(floatRootView, 0x04, playButton, closeButton);
        draggingHolder = new UiHolder(floatRootView, 0, playButton, closeButton);
        dockedRightHolder = new UiHolder(floatRootView, 0x02, playButton, closeButton);
        // The cast needs an Activity context; any other Context throws ClassCastException here.
        statusBarHeight = ImmersionBar.getStatusBarHeight((Activity) context);
    }

    /**
     * Chooses the docked holder from the stored position, not from the bubble's current x.
     */
    private void applyHolder() {
        if (isLeftSide()) {
            dockedLeftHolder.applyLayout(floatRootView);
        } else {
            dockedRightHolder.applyLayout(floatRootView);
        }
    }

    /**
     * Compares the stored x with half the screen width. For example, a width of 1080 gives 540,
     * and a stored x of 300 counts as left.
     */
    private boolean isLeftSide() {
        int x = PhoneInfoManager.INSTANCE.getScreenWidthPx() / 2;
        int[] position = AudioPlayerManager.getInstance().getControlSize();
        leftHalf = position[0] < x;
        return leftHalf;
    }

    /**
     * Reads the playing flag from AudioPlayerManager, not from the player. The tag passed on is
     * the Audio at the current window only while playing, and null otherwise.
     */
    final void refreshAudioState() {
        boolean playing = AudioPlayerManager.getInstance().isPlaying();
        onPlayingChanged(playing);
        Audio specialTagViewTag = null;
        if (player != null && playing) {
            int windowIndex = player.getCurrentWindowIndex();
            specialTagViewTag = AudioPlayerManager.getInstance()
                    .getAudioAt(windowIndex);
        }
        setSpecailTag(specialTagViewTag);
    }

    public Audio getSpeicialTagViewTag() {
        return null;
    }

    public void setSpecailTag(Audio audio) {}

    public void onPlayingChanged(boolean playing) {}

    private void checkPlayer() {
        if (player == null) {
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Media keys get a chance first; other keys, and all keys when there is no player, fall
        // through to normal dispatch.
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Nullable public Player getPlayer() {
        return player;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before updateAll so the posted refreshes pass their attached check.
        attachedToWindow = true;
        updateAll();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        removeCallbacks(hideRunnable);
        // The rotation is rebuilt by updatePlayButton when the view is attached again.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // A gesture is a tap when the finger stays under 10 px from the down point and under 200
        // ms pass. For example, moving 6 px right and 8 px down gives exactly 10, which already
        // counts as a drag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                hasMoved = false;
                recordTouchStart(event);
                updateScreenSize();
                moveAnimator.stop();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.sqrt((event.getRawX() - touchDownX) * (event.getRawX() - touchDownX)
                        + (event.getRawY() - touchDownY) * (event.getRawY() - touchDownY)) < 10
                        && System.currentTimeMillis() - touchDownTime
                        < 200) { // simple click
                    hasMoved = false;
                } else {
                    // On the first drag move, dragging is still false and this is skipped. From
                    // the second move on, each move applies the minimized dragging width again.
                    if (dragging) {
                        dragging = false;
                        draggingHolder.applyLayout(floatRootView);
                    }
                    hasMoved = true;
                    dragging = true;
                    dragTo(event);
                    // The position is stored after every drag move, so the stored x/y follow the
                    // finger.
                    persistPosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (!hasMoved) {// simple click
                    // Checks the threshold again at release: a slow press with no movement fails
                    // the 200 ms test and does not click.
                    if (Math.sqrt((event.getRawX() - touchDownX) * (event.getRawX() - touchDownX)
                            + (event.getRawY() - touchDownY) * (event.getRawY() - touchDownY))
                            < 10
                            && System.currentTimeMillis() - touchDownTime < 200) {
                        hasMoved = false;
                        // Runs the bubble's click listener, which opens the guide player screen
                        // when a player is set.
                        floatRootView.performClick();
                    }
                } else {
                    // After a drag, docking waits for the next layout pass.
                    setupLayoutListener();
                }
                break;
            default:
                break;
        }
        // Moved gestures are consumed here; other gestures are passed to this container's own
        // onTouchEvent.
        return hasMoved || super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Screen height may have changed while the window was unfocused, for example after
        // rotation.
        if (hasWindowFocus) {
            updateScreenSize();
        }
    }

    /**
     * Sets the {@link ControlDispatcher}.
     *
     * @param controlDispatcher The {@link ControlDispatcher}, or null to use {@link
     *     DefaultControlDispatcher}.
     */
    public void setControlDispatcher(@Nullable ControlDispatcher controlDispatcher) {
        // Null restores the default dispatcher, so controlDispatcher is never null.
        this.controlDispatcher =
                controlDispatcher == null ? new DefaultControlDispatcher() : controlDispatcher;
    }

    /**
     * Sets the {@link Player} to control.
     *
     * @param player The {@link Player} to control.
     */
    public void setPlayer(@Nullable Player player) {
        // Re-setting the same player returns early, so the listener is never added twice.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(listener);
        }
        updateAll();
    }

    public void setShowMultiWindowTimeBar(boolean showMultiWindowTimeBar) {
        checkPlayer();
    }

    /**
     * Sets the {@link VisibilityListener}.
     *
     * @param listener The listener to be notified about visibility changes.
     */
    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * Shows the playback controls.
     */
    public void show() {
        // Becoming visible also docks the bubble and may take focus for the play button.
        if (!isControllerShown()) {
            setVisibility(VISIBLE);
            setupLayoutListener();
            requestPlayFocus();
        }
        // The listener is told the current visibility even when the view was already shown.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(getVisibility());
        }
    }

    /**
     * Hides the controller.
     */
    public void hide() {
        if (isControllerShown()) {
            // Clears any translation. The stored bubble x/y then become the left and bottom
            // margins of bottom-start gravity before the view is hidden.
            animate().translationY(0).translationX(0).start();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            params.gravity = Gravity.BOTTOM | Gravity.START;
            int[] position = AudioPlayerManager.getInstance().getControlSize();
            params.leftMargin = position[0];
            params.bottomMargin = position[1];
            setLayoutParams(params);
            setVisibility(GONE);
            removeCallbacks(hideRunnable);
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
                rotationAnimator = null;
            }
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(getVisibility());
        }
    }

    /**
     * Returns whether the playback controls are currently visible.
     */
    public boolean isControllerShown() {
        return getVisibility() == VISIBLE;
    }

    // Internal methods.

    @SuppressWarnings({"ConstantConditions"})
    @SuppressLint("SwitchIntDef")
    private void updateCover() {
        // Does nothing while hidden or detached, or when there is no player or no Audio at the
        // current window.
        if (!isControllerShown() || !attachedToWindow) {
            return;
        }

        Player player = this.player;
        if (player == null) {
            return;
        }
        int windowIndex = player.getCurrentWindowIndex();
        Audio audio = AudioPlayerManager.getInstance()
                .getAudioAt(windowIndex);
        if (audio == null) {
            return;
        }
        if (coverView != null) {
            // Sets the placeholder before loading, so it shows until the cover image arrives.
            GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) coverView.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.ic_guide_jingdian);
            coverView.loadImageWithPriority(audio.getPic(), false, Priority.HIGH);
        }

    }

    private void postUpdateCover() {
        // Posting runs the update on the view's thread after the current callback returns. Many
        // events in a row queue many runs.
        post(new Runnable() {
            @Override
            public void run() {
                updateCover();
            }
        });
    }

    private void postUpdateTimeline() {
        post(new Runnable() {
            @Override
            public void run() {
                updateTimeline();
            }
        });
    }

    @SuppressLint("SwitchIntDef")
    private void updateTimeline() {
        // Fills the shared window for the current index only when the timeline is non-empty and no
        // ad is playing.
        if (!isControllerShown() || !attachedToWindow) {
            return;
        }
        Player player = this.player;
        Timeline timeline = player != null ? player.getCurrentTimeline() : null;
        boolean haveTimeline = timeline != null && !timeline.isEmpty();
        if (haveTimeline && !player.isPlayingAd()) {
            timeline.getWindow(player.getCurrentWindowIndex(), window);
            boolean isSeekable = window.isSeekable;
            if (!window.isDynamic) {
                player.getPreviousWindowIndex();
            }
            if (!window.isDynamic) {
                player.getNextWindowIndex();
            }
        }
    }

    private void postUpdatePlayButton() {
        post(new Runnable() {
            @Override
            public void run() {
                updatePlayButton();
            }
        });
    }

    private void updatePlayButton() {
        if (!isControllerShown() || !attachedToWindow) {
            return;
        }
        boolean requestPlayPauseFocus = false;
        // The selected state of the button shows pause while isPlaying holds.
        boolean shouldShowPauseButton = isPlaying(player);
        if (playButton != null) {
            // Focus is requested again only if the button already had it and now shows pause.
            requestPlayPauseFocus |= shouldShowPauseButton && playButton.isFocused();
            playButton.setSelected(shouldShowPauseButton);
            // Docks again, because the docked width depends on the playing state.
            setupLayoutListener();
            // Pausing keeps the animator's angle, so a later resume goes on from where it stopped.
            if (!shouldShowPauseButton && rotationAnimator != null) {
                rotationAnimator.pause();
            } else if (shouldShowPauseButton) {
                startRotation();
            }
        }
        if (requestPlayPauseFocus) {
            requestPlayFocus();
        }
    }

    /**
     * Posts all three refreshes. Each one checks the shown and attached state when it runs.
     */
    private void updateAll() {
        postUpdatePlayButton();
        postUpdateTimeline();
        postUpdateCover();
    }

    private void startRotation() {
        if (null == rotationAnimator) {
            // One full turn every 15 seconds at constant speed, repeated without end.
            rotationAnimator = ObjectAnimator
                    .ofFloat(coverView, "rotation", 0, 360);
            rotationAnimator.setDuration(15000);
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.start();
        } else {
            rotationAnimator.resume();
        }
    }

    private void requestPlayFocus() {
        // Focuses the play button when there is no player or when it is not set to play.
        boolean requestPlayPauseFocus = playButton != null &&
                (player == null || !player.getPlayWhenReady());
        if (requestPlayPauseFocus) {
            playButton.requestFocus();
        }
    }

    private void seekToNext() {
        // INDEX_UNSET means there is no next window, so nothing is seeked. TIME_UNSET seeks to the
        // window's default position.
        int windowIndex = player.getNextWindowIndex();
        if (windowIndex != C.INDEX_UNSET) {
            seekTo(windowIndex, C.TIME_UNSET);
        }
    }

    private void seekToPrevious() {
        int previousWindowIndex = player.getPreviousWindowIndex();
        if (previousWindowIndex != C.INDEX_UNSET) {
            seekTo(previousWindowIndex, C.TIME_UNSET);
        }
    }
    private void persistPosition() {
        // Posted so the coordinates are read after the current move has been applied. They are
        // stored as {x, y}, which isLeftSide and hide() read back.
        post(new Runnable() {
            @Override
            public void run() {
                int[] position = new int[] {(int)floatRootView.getX(), (int)floatRootView.getY()};
                AudioPlayerManager.getInstance().setControlSize(position);
            }
        });
    }
    public void moveToSide() {
        // The side is taken from the stored position, not from the bubble's current x.
        animateToSide(isLeftSide());
    }

    public void setupLayoutListener() {
        // The listener removes itself before acting, so it runs once, on the next layout. Each
        // call adds a new one.
        getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        updateScreenSize();
                        moveToSide();
                    }
                });
        // Applies the docked width right away; the layout pass this causes then triggers docking.
        applyHolder();
    }

    protected void updateScreenSize() {
        PhoneInfoManager.INSTANCE.getScreenWidthPx();
        floatRootView.getWidth();
        // Only the screen height is kept.
        screenHeight = PhoneInfoManager.INSTANCE.getScreenHeightPx();
    }

    private boolean isPlaying(Player player) {
        // Needs a player set to play that is neither ended nor idle. For example, playWhenReady
        // true with STATE_ENDED counts as not playing.
        return player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE;
    }

    @SuppressLint("InlinedApi")
    private static boolean isMediaKeyCode(int keyCode) {
        // Only these five keys are handled; any other key goes to normal dispatch.
        return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS;
    }

    public boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // When a player is set, returns true for every media key, including key-ups and repeats,
        // so none reach super. Actions run only on the first key-down.
        if (player == null || !isMediaKeyCode(keyCode)) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        controlDispatcher
                                .dispatchSetPlayWhenReady(player, !player.getPlayWhenReady());
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        // Playback starts only if AudioPlayerManager obtains audio focus.
                        if (AudioPlayerManager.getInstance().requestAudioFocus()) {
                            controlDispatcher.dispatchSetPlayWhenReady(player, true);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        controlDispatcher.dispatchSetPlayWhenReady(player, false);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        seekToNext();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        seekToPrevious();
                        break;
                    default:
                        break;
                }
            }
        }
        return true;
    }

    @SuppressLint("SwitchIntDef")
    private void seekTo(int windowIndex, long positionMs) {
        // A false result means the dispatcher did not perform the seek.
        boolean dispatched = controlDispatcher.dispatchSeekTo(player, windowIndex,
                positionMs);
        if (!dispatched) {
            onHideTimeout();
        }
    }

    /**
     * Walks the windows and subtracts their durations until the position fits. For example,
     * windows of 30000 ms and 20000 ms with a position of 40000 seek window 1 at 10000 ms.
     */
    private void seekToPosition(long positionMs) {
        Timeline timeline = player.getCurrentTimeline();
        int windowIndex;
        long remainingMs = positionMs;
        if (!timeline.isEmpty()) {
            int windowCount = timeline.getWindowCount();
            windowIndex = 0;
            while (true) {
                long windowDurationMs = timeline.getWindow(windowIndex, window)
                        .getDurationMs();
                if (remainingMs < windowDurationMs) {
                    break;
                } else if (windowIndex == windowCount - 1) {
                    // Seeking past the end of the last window should seek to the end of the timeline.
                    remainingMs = windowDurationMs;
                    break;
                }
                remainingMs -= windowDurationMs;
                windowIndex++;
            }
        } else {
            // With an empty timeline the position is applied to the current window without change.
            windowIndex = player.getCurrentWindowIndex();
        }
        seekTo(windowIndex, remainingMs);
    }

    private void moveBy(float x, float y) {
        // Moves relative to the bubble's current coordinates; MoveAnimator calls this for each
        // frame.
        floatRootView.setX(floatRootView.getX() + x);
        floatRootView.setY(floatRootView.getY() + y);
    }

    public void setPosition(float x, float y) {
        floatRootView.setX(x);
        floatRootView.setY(y);
    }

    /**
     * Places the floating control at the position AudioPlayerManager keeps for it ({x, y}, its
     * control size) and gives it the width of the side it docks on.
     */
    public void updateLayout(int x, int y) {
        setPosition(x, y);
        applyHolder();
    }

    /**
     * Keeps the current y. On the right, x is the screen width minus the current docked width
     * minus the margin. For example, with a 1080 px screen at 3x density and idle: 1080 - 402 - 48
     * = 630.
     */
    public void animateToSide(boolean toLeft) {

        int x;
        boolean playing = isPlaying(player);
        if (toLeft) {
            x = EDGE_MARGIN;
        } else {
            int screenWidthPx = PhoneInfoManager.INSTANCE.getScreenWidthPx();
            x = screenWidthPx - (playing?playingWidth:idleWidth) - EDGE_MARGIN;
        }

        moveAnimator.start(x, floatRootView.getY());
    }

    private void recordTouchStart(MotionEvent event) {
        startViewX = floatRootView.getX();
        startViewY = floatRootView.getY();
        touchDownX = event.getRawX();
        touchDownY = event.getRawY();
        touchDownTime = System.currentTimeMillis();
    }

    private void dragTo(MotionEvent event) {

        // x is not clamped. For example, with a 72 px status bar, a screen height of 2340 and a
        // bubble 144 px high, y is kept between 72 and 2196.
        float x = startViewX + event.getRawX() - touchDownX;
        float y = startViewY + event.getRawY() - touchDownY;

        // 不要超出状态栏
        if (y < statusBarHeight) {
            y = statusBarHeight;
        }

        // 不要超出最下面
        if (y > screenHeight - floatRootView.getHeight()) {
            y = screenHeight - floatRootView.getHeight();
        }

        floatRootView.setX(x);
        floatRootView.setY(y);

    }

    private void onHideTimeout() {

    }

    private final class PlayerEventListener implements Player.EventListener,
            OnClickListener {

        @Override
        @SuppressLint("SwitchIntDef")
        public void onClick(View view) {
            // With no player, any click only hides this view.
            if (player != null) {
                if (playButton == view) {
                    // The toggle happens only if audio focus is granted. Playback that has ended
                    // is first sent back to position 0, so play starts from the beginning.
                    if (AudioPlayerManager.getInstance().requestAudioFocus()) {
                        if (player.getPlaybackState() == Player.STATE_ENDED) {
                            seekToPosition(0);
                        }
                        boolean playing = AudioControlView.this.isPlaying(player);
                        controlDispatcher.dispatchSetPlayWhenReady(player, !playing);
                        // Docks again, because the playing state changes the width.
                        setupLayoutListener();
                    }
                } else if (view.getId() == R.id.audio_player_close) {
                    // Close hides the view, posts GuideCloseFollowAudioEvent on the default
                    // EventBus and stops playback through AudioPlayerManager.
                    AudioControlView.this.setVisibility(GONE);
                    EventBus.getDefault().post(new GuideCloseFollowAudioEvent());
                    AudioPlayerManager.getInstance().stopPlayback();
                } else if (view.getId() == R.id.float_root_view) {
                    GuideAudioPlayerActivity.Companion.startIntent(view.getContext());
                }
            } else {
                AudioControlView.this.setVisibility(GONE);
            }

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Errors cause a pause and a refresh only while the network is connected; offline
            // errors leave the state as it is.
            if (NetworkStateManager.INSTANCE.isConnected()) {
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
                postUpdatePlayButton();
                postUpdateCover();
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

            // Each player event only posts refreshes; the refreshes read the player themselves
            // when they run.
            postUpdateTimeline();
            postUpdateCover();
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            postUpdateTimeline();
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            postUpdateTimeline();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            postUpdateTimeline();
            postUpdateCover();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            postUpdatePlayButton();
            postUpdateCover();
        }

    }

    /**
     * Docks the bubble by reposting itself on the main looper. Progress is elapsed time over 400
     * ms, capped at 1, and each frame moves that fraction of the remaining distance. For example,
     * at 100 ms, 0.25 of a remaining 200 px is 50 px.
     */
    protected class MoveAnimator implements Runnable {

        private Handler handler;
        private float destinationX;
        private float destinationY;
        private long startingTime;

        void start(float x, float y) {
            this.destinationX = x;
            this.destinationY = y;
            // Resets the clock, so progress always starts again from 0.
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        MoveAnimator() {
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void run() {
            // Stops once the view hierarchy has no parent, so a detached view is not moved.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);
            float deltaX = (destinationX - floatRootView.getX()) * progress;
            float deltaY = (destinationY - floatRootView.getY()) * progress;
            moveBy(deltaX, deltaY);
            if (progress < 1) {
                handler.post(this);
            } else {
                // At progress 1 the bubble lands exactly on the target, and the final docked
                // position is stored.
                stop();
                persistPosition();
            }
        }

        private void stop() {
            handler.removeCallbacks(this);
        }
    }

    /**
     * Sets the bubble width: minimized (48dp) in mode 0; in other modes compact (96dp) while
     * playing and expanded (134dp) otherwise, with the close view hidden while playing.
     */
    public static class UiHolder {
        int mode;

        View targetView;

        int expandedWidth = (int) DisplayUtil.dpToPixelsFloat(134);
        int compactWidth = (int) DisplayUtil.dpToPixelsFloat(96);
        int minimizedWidth = (int) DisplayUtil.dpToPixelsFloat(48);

        /**
         * Keeps only the mode and the close view; the other arguments are not stored.
         */
        public UiHolder(QMUILinearLayout rootView, int mode, View playView, View closeView) {
            this.mode = mode;
            this.targetView = closeView;
        }

        /**
         * Applies this holder's width to the layout. Mode 0 uses the minimized width; other modes
         * hide {@link #targetView} while audio is playing and pick the width accordingly.
         *
         * @param layout target layout
         */
        private void applyLayout(QMUILinearLayout layout) {
            // Playing state comes from AudioPlayerManager, so the width follows the manager and
            // not any single player.
            boolean playing = AudioPlayerManager.getInstance().isPlaying();
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            if (mode == 0) {
                layoutParams.width = minimizedWidth;
            } else {
                targetView.setVisibility(playing? GONE:VISIBLE);
                layoutParams.width = playing ? compactWidth : expandedWidth;
            }

            // The width and the 24dp corner radius are applied on the next pass of the layout's
            // message queue.
            layout.post(new Runnable() {
                @Override
                public void run() {
                    layout.setRadius(DisplayUtil.dpToPixels(layout.getContext(), 24));
                    layout.setLayoutParams(layoutParams);

                }
            });
        }
    }
}
