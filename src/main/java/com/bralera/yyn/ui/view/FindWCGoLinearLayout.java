/*
 * Makes a panel that expands and collapses by animating its own top margin: a margin of 0 is fully
 * expanded, and collapseOffset is collapsed. A posted runnable measures the child RecyclerView and
 * sets the collapsed margin without animation. Touches that reach the panel go to a
 * GestureDetector, which expands on an upward fling and collapses on any other fling.
 * onInterceptTouchEvent takes over events during an animation, or when the panel is expanded, the
 * finger moves down and the list is at its top. The animating flag and lastTouchY are shared
 * between touch handling and the animator callbacks.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.DensityUtils;

/**
 * 通过顶部外边距展开/收起的面板：向上滑动展开，向下滑动收起
 */
public class FindWCGoLinearLayout extends LinearLayout {

    /**
     * Looked up in onFinishInflate and dereferenced by the posted runnable and by the intercept
     * check, so the layout must contain this id.
     */
    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    /**
     * Y of the last event that was not intercepted. 0 means no reference yet, so the next event
     * cannot trigger a downward takeover. It is reset to 0 whenever the margin reaches 0.
     */
    float lastTouchY = 0;
    /**
     * Collapsed top margin: the list's measured height minus 110dp. For example, an 800px list at
     * density 2 gives 800 - 220 = 580px.
     */
    private int collapseOffset;
    /**
     * Set true by the animator's start callback and false on end or cancel. While true, new margin
     * animations are dropped and every touch is intercepted.
     */
    private boolean animating;

    public FindWCGoLinearLayout(Context context) {
        this(context, null);
    }

    public FindWCGoLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindWCGoLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setFocusable(true);
        setClickable(true);

        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep receiving the rest of the
                // gesture, which onFling needs in order to fire.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Screen Y grows downward, so a negative velocity is an upward fling and expands
                // the panel to margin 0; zero or positive velocity collapses it.
                if (velocityY < 0) {
                    animateTopMargin(0, true);
                } else {
                    collapse();
                }
                return true;
            }
        });

        // Deferred with post so the list has a measured height when this runs; measured inside the
        // constructor it would be 0.
        post(new Runnable() {
            @Override
            public void run() {
                collapseOffset = recyclerView.getMeasuredHeight() - (int) DensityUtils.dpToPx(110);
                animateTopMargin(collapseOffset, false);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) this.findViewById(R.id.activity_find_wc_navi_recycler_view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // During an animation every event is taken by the panel and goes to the gesture detector,
        // so the list cannot scroll mid-animation.
        if (animating) {
            return true;
        }

        // Takes over only when the panel is expanded, the finger moved down since the last event,
        // and the list cannot scroll further up. For example, with lastTouchY 300, an event at
        // 320, margin 0 and the list at its top, the panel intercepts and the detector can fling
        // it closed.
        if (lastTouchY != 0 && getTopMargin() == 0 && ev.getY() - lastTouchY > 0 && !recyclerView.canScrollVertically(-1)) {
            return true;
        }

        // Updated only on events the panel lets through, so the comparison above always uses the
        // last event the child saw.
        lastTouchY = ev.getY();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because onDown returns true, the panel claims every gesture that reaches it here.
        return gestureDetector.onTouchEvent(event);
    }

    public int getTopMargin() {
        // The cast throws ClassCastException if the parent supplies layout params without margins.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        return layoutParams.topMargin;
    }

    public void collapse() {
        animateTopMargin(collapseOffset, true);
    }

    private void animateTopMargin(final int targetMargin, boolean animate) {
        final MarginLayoutParams layoutParams = (MarginLayoutParams) this.getLayoutParams();
        int startTopMargin = layoutParams.topMargin;

        // In case we are animating...
        if (animating) {
            // A request made during an animation is dropped, not queued; for example, a fling
            // during a collapse has no effect.
            return;
        }

        if (animate) {
            ValueAnimator animator = ValueAnimator.ofInt(startTopMargin, targetMargin);
            animator.setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the interpolated margin back into the same params object
                    // and reapplies it, over 200 ms with accelerate-decelerate easing.
                    layoutParams.topMargin = (Integer) animation.getAnimatedValue();
                    FindWCGoLinearLayout.this.setLayoutParams(layoutParams);
                    FindWCGoLinearLayout.this.requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    animating = false;
                    // Reaching margin 0 clears lastTouchY, so the first move after expanding only
                    // records a position instead of triggering a takeover.
                    if (targetMargin == 0) {
                        lastTouchY = 0;
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                    if (targetMargin == 0) {
                        lastTouchY = 0;
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                }
            });
        } else {
            // The immediate path, used for the initial collapse, applies the margin in one step
            // and never touches the animating flag.
            layoutParams.topMargin = targetMargin;
            if (targetMargin == 0) {
                lastTouchY = 0;
            }
            this.setLayoutParams(layoutParams);
            this.requestLayout();
        }
    }
}
