/*
 * Replaces the app bar's handling of nested scroll starts and flings with a version that animates
 * the bar to a chosen offset. onStartNestedScroll() decides whether the bar joins a scroll, stops
 * any running animation and clears the parent's lastNestedScrollingChildRef by reflection.
 * onNestedFling() picks an end offset from the fling direction and records the outcome in the
 * parent's mWasNestedFlung. flingToOffset() turns distance and speed into a duration, and
 * animateToOffset() drives mFlingAnimator through setHeaderTopBottomOffset().
 */
package com.google.android.material.appbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.animation.AnimationUtils;

import java.lang.reflect.Field;

@Deprecated
public class AppBarFlingFixBehavior extends AppBarLayout.Behavior {

    /**
     * Created on the first animateToOffset() call and reused afterwards; it is cancelled when a
     * new nested scroll is claimed.
     */
    private ValueAnimator mFlingAnimator;

    public AppBarFlingFixBehavior() {
        super();
    }

    public AppBarFlingFixBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Claims the scroll only when the vertical bit is set, appBarLayout.hasScrollableChildren()
     * holds and the target leaves at most the app bar's height uncovered. Field
     * lastNestedScrollingChildRef is cleared whether or not the scroll is claimed.
     */
    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout,
                                  final AppBarLayout appBarLayout, View directTargetChild,
                                  View target, int nestedScrollAxes, int type) {

        // 2 为垂直滚动轴
        final boolean started = (nestedScrollAxes & 2) != 0
                && appBarLayout.hasScrollableChildren()
                && coordinatorLayout.getHeight() - target.getHeight()
                <= appBarLayout.getHeight();

        // Example: a coordinator 1920 tall with a 1700 tall target leaves 220 uncovered, and with
        // a 300 tall bar 220 <= 300, so the scroll is claimed. A claimed scroll stops any running
        // fling, so the animation no longer moves the bar under the user's drag.
        if (started && mFlingAnimator != null) {
            mFlingAnimator.cancel();
        }
        // 使用反射清空父类字段 lastNestedScrollingChildRef
        clearInternalField(null);
        return started;
    }

    /**
     * 通过反射机制，设置父类字段 lastNestedScrollingChildRef 的值
     */
    private void clearInternalField(Object value) {
        try {
            // Any failure, such as the field being absent, is printed and swallowed, and the
            // scroll goes on without the clear.
            Field field = AppBarLayout.BaseBehavior.class.getDeclaredField("lastNestedScrollingChildRef");
            field.setAccessible(true);
            field.set(this, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout parent, final AppBarLayout child,
                                   View target, float velocityX, float velocityY, boolean consumed) {
        boolean flung = true;

        // An unconsumed fling uses the parent's fling(), bounded by fully collapsed
        // (-getTotalScrollRange()) and fully expanded (0), with the velocity negated.
        if (!consumed) {
            // It hasn't been consumed so let's fling ourselves
            flung = fling(parent, child,
                    -child.getTotalScrollRange(), 0, -velocityY);
        } else if (velocityY < 0.0f) {
            // We're flinging down
            final int targetScroll = -child.getTotalScrollRange() + child.getDownNestedPreScrollRange();
            // Example: a total range of 400 and a down pre-scroll range of 100 give targetScroll
            // -300. An offset of -400 animates to -300, while -300 or above reports no fling.
            if (getTopBottomOffsetForScrollingSibling() < targetScroll) {
                flingToOffset(parent, child, targetScroll, velocityY);
            } else {
                flung = false;
            }
        } else {
            // We're flinging up
            final int bottomBound = -child.getUpNestedPreScrollRange();
            // Flinging up animates only while getTopBottomOffsetForScrollingSibling() is above the
            // bound; otherwise nothing moves and false is reported.
            if (getTopBottomOffsetForScrollingSibling() > bottomBound) {
                // Example: an up pre-scroll range of 400 gives a bound of -400, so an offset of
                // -100 animates to -400.
                flingToOffset(parent, child, bottomBound, velocityY);
            } else {
                flung = false;
            }
        }
        setWasNestedFlung(flung);
        return flung;
    }

    /**
     * 通过反射机制，更改mWasNestedFlung的值
     */
    private void setWasNestedFlung(boolean flung) {
        try {
            Field field = AppBarLayout.Behavior.class.getDeclaredField("mWasNestedFlung");
            field.setAccessible(true);
            field.set(this, flung);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void flingToOffset(CoordinatorLayout coordinatorLayout, final AppBarLayout child,
                               final int offset, float velocity) {

        final int distance = Math.abs(getTopBottomOffsetForScrollingSibling() - offset);
        final float absVelocity = Math.abs(velocity);
        final int duration;
        // The duration is three times the time the distance takes at fling speed: 300 px at 2000
        // px/s gives 3 * round(150) = 450 ms. With zero speed it scales with bar height instead:
        // 300 px on a 600 tall bar gives (0.5 + 1) * 150 = 225 ms.
        if (absVelocity > 0) {
            duration = 3 * Math.round(1000 * (distance / absVelocity));
        } else {
            final float distanceRatio = (float) distance / child.getHeight();
            duration = (int) ((distanceRatio + 1) * 150);
        }
        animateToOffset(coordinatorLayout, child, offset, duration);
    }

    private void animateToOffset(final CoordinatorLayout coordinatorLayout, final AppBarLayout child,
                                 final int offset, final int duration) {

        // Already at the target: a running animation is stopped and no new one starts.
        final int currentOffset = getTopBottomOffsetForScrollingSibling();
        if (currentOffset == offset) {
            if (mFlingAnimator != null && mFlingAnimator.isRunning()) {
                mFlingAnimator.cancel();
            }
            return;
        }

        if (mFlingAnimator == null) {
            mFlingAnimator = new ValueAnimator();
            mFlingAnimator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
            // Attached only once, so this listener keeps the coordinatorLayout and child from the
            // first call for all later animations.
            mFlingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    setHeaderTopBottomOffset(coordinatorLayout, child, (Integer) animator.getAnimatedValue());
                }
            });
        } else {
            mFlingAnimator.cancel();
        }

        // Capped at 600 ms, so 300 px at 1000 px/s asks for 900 ms but gets 600.
        mFlingAnimator.setDuration(Math.min(duration, 600));
        mFlingAnimator.setIntValues(currentOffset, offset);
        mFlingAnimator.start();
    }
}
