/*
 * A LinearLayoutManager whose smooth scrolls use SnapToStartSmoothScroller. Each
 * smoothScrollToPosition call builds a fresh scroller from the RecyclerView's context, sets its
 * target and starts it. The constructors only create an initial scroller, which is replaced on the
 * first smooth scroll.
 */
package com.bralera.yyn.ui.view.secretary;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class InnerLinearLayoutManager extends LinearLayoutManager {

    /**
     * The most recent scroller; a new one is created for every call.
     */
    private SnapToStartSmoothScroller smoothScroller;

    public InnerLinearLayoutManager(Context context) {
        super(context);
        initScroller(context);
    }

    public InnerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initScroller(context);
    }

    public InnerLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initScroller(context);
    }

    private void initScroller(Context context) {
        smoothScroller = new SnapToStartSmoothScroller(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Starting a new instance stops any smooth scroll still running.
        initScroller(recyclerView.getContext());
        // The target must be set before startSmoothScroll, because the scroller needs it to find
        // the view to scroll to.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
