/*
 * Enlarges ViewPager pages while the user swipes. The constructor registers this listener on the
 * pager. Each scroll callback scales the two pages in view by up to 14% according to the offset,
 * looking their views up through DestDefaultAdapter.getViewAt. The scroll direction is inferred by
 * comparing each offset with the previous one, kept in lastOffset. The page selection and scroll
 * state callbacks do nothing.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bralera.yyn.adapter.DestDefaultAdapter;

import debug.log.ErrorLogger;

public class ViewPagerScaleListener implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private DestDefaultAdapter adapter;
    /**
     * Starts at 0, so the first callback is always treated as a forward scroll.
     */
    private float lastOffset;

    public ViewPagerScaleListener(ViewPager viewPager, DestDefaultAdapter adapter) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int currentPosition, float currentPositionOffset, int positionOffsetPixels) {

        // A drop in the offset since the last callback means the pager is moving back toward the
        // lower page.
        boolean goLeft = lastOffset > currentPositionOffset;
        int leftPosition, rightPosition;
        float currentOffset, nextOffset;
        if (goLeft) {
            // Both branches give page currentPosition the factor 1+(1-offset)*0.14 and page
            // currentPosition+1 the factor 1+offset*0.14. For example, at position 2 with offset
            // 0.25, page 2 gets 1.105 and page 3 gets 1.035.
            leftPosition = currentPosition + 1;
            rightPosition = currentPosition;
            currentOffset = currentPositionOffset;
            nextOffset = 1 - currentPositionOffset;
        } else {
            leftPosition = currentPosition;
            rightPosition = currentPosition + 1;
            currentOffset = 1 - currentPositionOffset;
            nextOffset = currentPositionOffset;
        }

        // Stored before the bounds check, so the next comparison uses the latest offset even when
        // nothing was scaled.
        this.lastOffset = currentPositionOffset;

        // On the last page, currentPosition+1 is past count-1, so no view is scaled there.
        if (rightPosition > adapter.getCount() - 1 || leftPosition > adapter.getCount() - 1) {
            return;
        }

        View currentView = adapter.getViewAt(leftPosition);
        if (currentView != null) {
            // The factor ranges from 1.0 at offset 0 up to 1.14 when the page is fully in place.
            float currentScale = 1.0f + currentOffset * 0.14f;
            currentView.setScaleX(currentScale);
            currentView.setScaleY(currentScale);
        } else {
            // A missing view is only logged, and the other page is still scaled.
            ErrorLogger.debug("Current View is null! positon: %d", leftPosition);
        }

        View nextView = adapter.getViewAt(rightPosition);
        if (nextView != null) {
            float nextScale = 1.0f + nextOffset * 0.14f;
            nextView.setScaleX(nextScale);
            nextView.setScaleY(nextScale);
        } else {
            ErrorLogger.debug("NextView is null! positon: %d", rightPosition);
        }
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
