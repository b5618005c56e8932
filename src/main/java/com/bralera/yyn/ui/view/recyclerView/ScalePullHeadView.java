/*
 * A pull-to-refresh header whose own height is headerHeight. Callers set that height while
 * dragging, and timer-driven animations set it afterwards. Its single child is laid out against
 * the bottom edge, and the refresh image is sized from the current height. An int state tracks the
 * phases: 0 shows the refresh image; startReleaseAnimation sets 1; the next height update switches
 * to 2 and plays the looping loading animation; startFinishAnimation turns 2 into 3; reaching
 * height 0 resets to 0. Both animations run a PullAnimationTimer that eases the height from
 * startHeight down by animDistance. The finish animation then notifies the RefreshStateListener.
 */
package com.bralera.yyn.ui.view.recyclerView;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;

public class ScalePullHeadView extends ViewGroup {

    /**
     * Cubic ease-out, f(t) = (t - 1)^3 + 1: at t = 0.5 it gives 0.875, so most of the distance is
     * covered early.
     */
    private static final Interpolator easeOutInterpolator = new Interpolator() {
        public float getInterpolation(float input) {
            --input;
            return input * input * input + 1F;
        }
    };

    /**
     * When true, isRefreshable returns true once and then clears the flag.
     */
    private boolean skipCheck = false;

    private View rootView;
    private ImageView refreshImageView;
    private LottieAnimationView loadingAnimationView;
    private PullAnimationTimer animator;
    private Handler handler;
    /**
     * Becomes this view's measured height. onMeasure clamps it at 0 or above, and setHeaderHeight
     * drops values above maxHeaderHeight.
     */
    private int headerHeight;
    private int maxHeaderHeight;
    /**
     * startHeight and animDistance are shared with the running timer, which computes each tick as
     * startHeight - eased * animDistance.
     */
    private int animDistance;
    private int startHeight;
    private int refreshThreshold;
    private RefreshStateListener stateListener;
    /**
     * -1 means no finish notification is pending; any other value makes the timer's onFinish
     * notify the listener once and reset this field.
     */
    private int refreshingState = -1;

    public ScalePullHeadView(Context context) {
        super(context);
        init(context);
    }

    public ScalePullHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScalePullHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        handler = new Handler(new HandlerCallback());
        // Converts dp to pixels with rounding: at density 2.0 the maximum is 300 px and the
        // threshold below is 200 px.
        maxHeaderHeight = (int) (150 * context.getResources().getDisplayMetrics().density + 0.5f);
        refreshThreshold = (int) (100 * context.getResources().getDisplayMetrics().density + 0.5f);
        // Inflating with attachToRoot true adds the layout as this view's child; getChildView only
        // works when that is the only child.
        LayoutInflater.from(context).inflate(R.layout.layout_pull_head, this, true);
        rootView = findViewById(R.id.pull_head_root_rl);
        refreshImageView = (ImageView) findViewById(R.id.imageview_refresh);
        loadingAnimationView = (LottieAnimationView)findViewById(R.id.imageview_loading);
    }

    public void setStateListener(RefreshStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setBackgroundColor(int bgColor) {
        rootView.setBackgroundColor(bgColor);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildView();
        if (child != null) {
            updateImageSize();
            int cl = 0;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();

            // The child's top is the header height minus the child's height, so a header shorter
            // than its child shows only the child's bottom part.
            int ct = getMeasuredHeight() - ch;
            int cb = ct + ch;

            child.layout(cl, ct, cw, cb);
        }
    }

    private void updateImageSize(){
        ViewGroup.LayoutParams lp = refreshImageView.getLayoutParams();
        if (lp != null) {
            lp.height = headerHeight;
            // Keeps an 8:15 height-to-width ratio with integer division: a height of 160 px gives
            // a width of 300 px.
            lp.width = headerHeight * 15 / 8;
            refreshImageView.setLayoutParams(lp);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算自身的高度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (headerHeight < 0) {
            headerHeight = 0;
        }
        int height = headerHeight;
        setMeasuredDimension(width, height);

        updateImageSize();

        View child = getChildView();
        if (child != null) {
            // The child gets the specs passed to this view, not headerHeight, so it keeps its full
            // size while the header clips it.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    int state = 0;
    public void startReleaseAnimation() {
        state = 1;
        startHeight = headerHeight;
        int toHeight = refreshThreshold;
        // The target is the threshold; if the header is already below it, the distance becomes the
        // whole height and the header collapses to 0. For example, 250 px against 200 px moves 50
        // px in 150 ms.
        animDistance = startHeight - toHeight;
        if (animDistance < 0) {
            animDistance = startHeight;
        }
        // 3 ms per pixel, capped at 350 ms: a 150 px distance would need 450 ms and is cut to 350.
        int duration = 3 * animDistance;
        if (duration > 350) {
            duration = 350;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = new PullAnimationTimer(duration);
        animator.start2();
    }

    public void startFinishAnimation(int refreshingState) {
        // Moving to state 3 stops setHeaderHeight from running either the idle or the release
        // branch; reaching height 0 returns the state to 0.
        if (state == 2) {
            state = 3;
        }

        startHeight = headerHeight;
        animDistance = startHeight;

        // Collapses fully to 0 at 4 ms per pixel, capped at 350 ms: 60 px takes 240 ms.
        int duration = 4 * animDistance;
        if (duration > 350) {
            duration = 350;
        }
        this.refreshingState = refreshingState;
        // Cancels the previous timer so two timers never drive setHeaderHeight at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = new PullAnimationTimer(duration);
        animator.start2();
    }

    public boolean isRefreshable() {
        if (skipCheck) {
            skipCheck = false;
            return true;
        }
        // True once the pull has reached at least the threshold.
        return headerHeight - refreshThreshold >= 0;
    }

    /**
     * 获取唯一的子View
     */
    private View getChildView() {
        int childCount = getChildCount();
        if (childCount != 1) {
            return null;
        }
        return getChildAt(0);
    }

    public void setHeaderHeight(int height) {
        // Repeated zero heights are ignored; heights above the maximum are dropped, not clamped.
        if (headerHeight == height && height == 0) return;
        if (height > maxHeaderHeight) return;
        headerHeight = height;
        if (state == 0) {
            // Idle or dragging: removes any pending play message, then hides and pauses the
            // loading animation and shows the refresh image.
            handler.removeMessages(256);
            loadingAnimationView.setVisibility(View.INVISIBLE);
            if (loadingAnimationView.isAnimating()) {
                loadingAnimationView.pauseAnimation();
            }
            refreshImageView.setVisibility(View.VISIBLE);
        } else if(state == 1){
            // The first height update after a release swaps the visuals once; message 256 asks the
            // handler to start playback.
            state = 2;
            refreshImageView.setVisibility(View.INVISIBLE);
            loadingAnimationView.setVisibility(View.VISIBLE);
            // start the loading animation
            handler.obtainMessage(256).sendToTarget();
        }
        requestLayout();
        // Checked after the state branches, so reaching 0 always ends with state 0 and the loading
        // view hidden.
        if (height == 0) {
            state = 0;
            loadingAnimationView.setVisibility(View.INVISIBLE);
        }
    }

    private class PullAnimationTimer extends CountDownTimer {

        private float timeScale;
        private long startTime;

        public PullAnimationTimer(long millisInFuture) {
            // Ticks every 15 ms; timeScale turns elapsed milliseconds into a 0..1 fraction of the
            // duration.
            super(millisInFuture, 15);
            timeScale = 1f / (float) millisInFuture;
        }

        public void start2() {
            startTime = AnimationUtils.currentAnimationTimeMillis();
            start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Uses the real elapsed animation time rather than millisUntilFinished, so a late tick
            // still lands on the right point of the curve.
            long actualUsedTime = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
            float normalizedTime = actualUsedTime * timeScale;
            float interpolateTime = easeOutInterpolator.getInterpolation(normalizedTime);

            // With startHeight 250 and animDistance 50, halfway through gives 0.875 and a height
            // of 250 - 43.75, truncated to 206.
            setHeaderHeight((int) (startHeight - interpolateTime * animDistance));
        }

        @Override
        public void onFinish() {
            // The listener is called before the final height is applied.
            if (refreshingState != -1) {
                refreshingState = -1;
                if (stateListener != null) {
                    stateListener.onRefreshFinish();
                }
            }

            // Sets the exact end height, since the last tick may stop short of it.
            int toHeight = startHeight - animDistance;
            setHeaderHeight(toHeight);
        }
    }

    private class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 256:
                    // Starts playback only if it is not already running; returning true marks the
                    // message as handled.
                    if (!loadingAnimationView.isAnimating()) {
                        loadingAnimationView.playAnimation();
                    }
                    break;
            }
            return true;
        }
    }
}
