/*
 * Scales ViewPager pages during a swipe, so the page coming into view grows toward 1.14 and the
 * page leaving shrinks back toward 1. The constructor registers the listener on the pager itself.
 * onPageScrolled compares each offset with the previous one to tell the swipe direction, then
 * fetches both pages through the adapter's getViewAt.
 */
package com.bralera.yyn.ui.view;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.bralera.yyn.adapter.DestDefaultAdapter;

public class PageScaleListener implements ViewPager.OnPageChangeListener {
    private final float scaleDelta = 0.14f;
    private ViewPager viewPager;
    private float lastOffset;
    private DestDefaultAdapter adapter;

    public PageScaleListener(ViewPager view, DestDefaultAdapter adapter) {
        this.viewPager = view;
        this.viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int nextPosition;
        float offSet;
        // Direction comes from whether the offset fell since the last callback; lastOffset starts
        // at 0, so the first callback always counts as turning right.
        boolean turnLeft = lastOffset > positionOffset;

        if (turnLeft) {
            // turn left
            nextPosition = position;
            position++;
            offSet = 1 - positionOffset;
        } else {
            // turn right
            nextPosition = position + 1;
            offSet = positionOffset;
        }

        lastOffset = positionOffset;
        // Both indices must be below the adapter count, so on the last page nothing is scaled.
        if (nextPosition <= adapter.getCount() - 1 && position <= adapter.getCount() - 1) {
            View curView = adapter.getViewAt(position);
            if (curView != null) {
                // Turning right at offset 0.25 gives 1+0.14*0.75=1.105 here and 1.035 for the next
                // page; turning left at position 2, offset 0.25 makes this view page 3 at 1.035
                // and page 2 at 1.105.
                curView.setScaleX(1 + scaleDelta * (1 - offSet));
                curView.setScaleY(1 + scaleDelta * (1 - offSet));
            } else {
                debug.log.ErrorLogger.debug("Current View is null! positon: %d", position);
            }

            View nextView = adapter.getViewAt(nextPosition);
            if (nextView != null) {
                nextView.setScaleX(1 + scaleDelta * offSet);
                nextView.setScaleY(1 + scaleDelta * offSet);
            } else {
                debug.log.ErrorLogger.debug("NextView is null! positon: %d", nextPosition);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
