/*
 * Adds smooth scrolling that puts the chosen item in the middle of the RecyclerView, not at an
 * edge. smoothScrollToCenter builds a CenterSmoothScroller, which overrides the offset to line up
 * centers and a fixed scroll speed, then passes it to the layout manager.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Needs the RecyclerView only for its context; the scroll itself runs on this layout manager,
     * which must be attached to that RecyclerView.
     */
    public void smoothScrollToCenter(RecyclerView mRecyclerView, int pos) {
        RecyclerView.SmoothScroller scroller = new CenterSmoothScroller(mRecyclerView.getContext());
        scroller.setTargetPosition(pos);
        startSmoothScroll(scroller);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the distance between the container's center and the view's center, and
            // ignores snapPreference. Example: box 0..1000 and view 100..300 give 500 - 200 = 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Gives 200 ms per inch, whatever the screen density; at 400 dpi that is 0.5 ms per
            // pixel.
            return 200f / displayMetrics.densityDpi;
        }
    }
}
