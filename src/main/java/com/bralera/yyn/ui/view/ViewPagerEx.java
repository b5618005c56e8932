/*
 * ViewPager whose page-settling scroller is swapped through reflection for a DurationScroller with
 * an ease-out curve, so setDuration can set how long page changes animate. Both touch methods call
 * super inside a try block, and if it throws they log the Throwable and return false.
 */
package com.bralera.yyn.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class ViewPagerEx extends ViewPager {
    private static final Interpolator SCROLL_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Computes (t-1)^5 + 1: t=0 gives 0, t=1 gives 1 and t=0.5 gives 0.96875, so the
            // motion starts fast and settles slowly.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    protected DurationScroller scroller;

    public ViewPagerEx(Context context) {
        super(context);
        initScroller(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private void initScroller(Context context) {
        try {
            // mScroller is a private ViewPager field; if the lookup fails, the error is logged,
            // scroller stays null and the pager keeps its own scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new DurationScroller(context, SCROLL_INTERPOLATOR);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            debug.log.ErrorLogger.log(e);
        }
    }

    /**
     * Does nothing when reflection failed before the scroller was created.
     */
    public void setDuration(int time) {
        if (scroller != null) {
            scroller.setDuration(time);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // If super throws, the event is reported as not intercepted.
            result = super.onInterceptTouchEvent(ev);
        } catch (Throwable e) {
            debug.log.ErrorLogger.log(e);
        }

        return result;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onTouchEvent(ev);
        } catch (Throwable e) {
            debug.log.ErrorLogger.log(e);
        }

        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        requestLayout();
    }
}
