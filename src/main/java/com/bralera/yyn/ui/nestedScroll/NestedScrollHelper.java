package com.bralera.yyn.ui.nestedScroll;

import android.view.View;

/**
 * Types shared by the parts of the continuous nested scroll (QMUIContinuousNestedScrollLayout and its
 * children).
 */
public final class NestedScrollHelper {

    private NestedScrollHelper() {
    }

    /**
     * Told by a scroll child each time its own scroll changes, so the layout that holds it can report the
     * whole position.
     */
    public interface OnScrollListener {

        void onScroll(int current, int range);

        void onScrollStateChange(View view, int newScrollState);
    }
}
