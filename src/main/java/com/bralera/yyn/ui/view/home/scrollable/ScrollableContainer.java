package com.bralera.yyn.ui.view.home.scrollable;

import android.view.View;

/**
 * A page of the home pager whose list scrolls under the header of {@link com.bralera.yyn.ui.view.home.HeaderViewPager}.
 */
public interface ScrollableContainer {
    /**
     * The view that scrolls the page's content; the header comes back only once it is at its top.
     */
    View getScrollableView();
}
