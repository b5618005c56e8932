package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link NoScrollViewPager} that swipes by default; setSupportScroll(false) leaves page changes to
 * setCurrentItem (a tab strip).
 */
public class ScrollModeViewPager extends NoScrollViewPager {

    public ScrollModeViewPager(Context context) {
        this(context, null);
    }

    public ScrollModeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNoScroll(false);
    }

    public void setSupportScroll(boolean supportScroll) {
        setNoScroll(!supportScroll);
    }
}
