/*
 * Scrolls one single-line text view across this frame with an endlessly repeating ObjectAnimator
 * on translationX. setData builds the text and start() sets the started flag, and both then call
 * refreshLayout. refreshLayout cancels any running animator and, once the view has a width,
 * creates a new one whose duration keeps the speed at PIXELS_PER_SECOND. The started and paused
 * flags outlive each animator, so a rebuilt run comes up paused if pause() was called before it.
 */
package com.bralera.yyn.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralera.yyn.model.LiveMessage;

/**
 * Live comments over the video: once started, the system message and the top user's message run
 * from the right edge to the left, over and over, until paused or cleared.
 */
public class VideoDanmuView extends FrameLayout {

    /**
     * Scroll speed; the duration grows with width plus text width, so the speed stays the same on
     * any screen.
     */
    private static final long PIXELS_PER_SECOND = 120;

    private final TextView messageView;
    private ObjectAnimator animator;
    private boolean started;
    private boolean paused;

    public VideoDanmuView(Context context) {
        this(context, null);
    }

    public VideoDanmuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        messageView = new TextView(context);
        messageView.setSingleLine(true);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
    }

    public void setData(LiveMessage message) {
        StringBuilder text = new StringBuilder();
        // The system message comes first and the top user's message second; either is skipped when
        // its text is empty.
        if (message != null && message.getSystem_msg() != null && !TextUtils.isEmpty(message.getSystem_msg().getMsg())) {
            text.append(message.getSystem_msg().getMsg());
        }
        if (message != null && message.getTop_user_msg() != null && !TextUtils.isEmpty(message.getTop_user_msg().getMsg())) {
            if (text.length() > 0) {
                // Four spaces separate the two messages, but only when both are present.
                text.append("    ");
            }
            if (!TextUtils.isEmpty(message.getTop_user_msg().getName())) {
                // A name, when present, is followed by a full-width colon.
                text.append(message.getTop_user_msg().getName()).append("：");
            }
            text.append(message.getTop_user_msg().getMsg());
        }
        messageView.setText(text);
        refreshLayout();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Whether start() has been called since the last clear().
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * Begins running the comments; pause() and resume() apply after this.
     */
    public void start() {
        // Clears paused as well, so a start after a pause runs.
        started = true;
        paused = false;
        refreshLayout();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void pause() {
        paused = true;
        if (animator != null) {
            // Before the first animator exists only the flag is set; refreshLayout applies it
            // later.
            animator.pause();
        }
    }

    public void resume() {
        paused = false;
        if (animator != null) {
            animator.resume();
        }
    }

    public void clear() {
        stop();
        // The paused flag is kept; only the started flag and the text are reset.
        started = false;
        messageView.setText("");
    }

    /**
     * Starts the run again across the current width, e.g. after the player changed size.
     */
    public void refreshLayout() {
        stop();
        // Nothing runs before start() or with empty text, but the stop() above still cancels the
        // old run.
        if (!started || TextUtils.isEmpty(messageView.getText())) {
            return;
        }
        // Posted so the width is measured; a width of 0 or less leaves no animation until the next
        // refresh.
        post(new Runnable() {
            @Override
            public void run() {
                int width = getWidth();
                int textWidth = (int) messageView.getPaint().measureText(messageView.getText().toString());
                if (width <= 0) {
                    return;
                }
                // Stopped again because several posted refreshes may run in a row; only the last
                // animator survives.
                stop();
                // Runs from translationX equal to the width, with the text's left edge at the
                // right border, to minus the text width, fully past the left edge.
                animator = ObjectAnimator.ofFloat(messageView, "translationX", width, -textWidth);
                // E.g. width 1080 and text 360 give 1440 px at 120 px/s, so 12000 ms per pass.
                animator.setDuration((width + textWidth) * 1000L / PIXELS_PER_SECOND);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.start();
                if (paused) {
                    animator.pause();
                }
            }
        });
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the animator so it does not keep running after the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
