/*
 * ViewPager with user swiping off by default: touch handling is bypassed while noScroll is true,
 * and paging with setCurrentItem still works.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import debug.log.ErrorLogger;

public class NoScrollViewPager extends ViewPager{
    private boolean noScroll = true;// 是否禁止滚动。true：不能滚动，false：可以滚动

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Returning false while noScroll is set leaves the gesture to other views. An
            // IllegalArgumentException from the superclass is logged and treated as not
            // intercepted.
            return !noScroll && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            ErrorLogger.logError(e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The same rule applies to touches already routed here: disabled paging consumes
            // nothing, and an IllegalArgumentException counts as unhandled.
            return !noScroll && super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            ErrorLogger.logError(e);
            return false;
        }
    }

    /**
     * 设置viewpager是否可以滚动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
