/*
 * A ViewPager that keeps the device's density-scaled touch slop and a HeaderViewPager handed in
 * after construction, while its scroll and page-selection overrides pass straight through to the
 * standard pager behavior.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import com.bralera.yyn.ui.view.home.HeaderViewPager;

public class HomeViewPager extends ViewPager {
    private int touchSlop;
    private boolean touchHandled = false;
    private boolean lockScroll = false;

    private HeaderViewPager headerViewPager;

    /**
     * The two-argument constructor is the one Android calls when inflating this view from an XML
     * layout.
     */
    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is the pixel distance, scaled for screen density, a finger must travel before
        // movement counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The reference stays null until this is called.
     */
    public void setHeaderViewPager(HeaderViewPager headerViewPager) {
        this.headerViewPager = headerViewPager;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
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
