package com.bralera.yyn.ui.view.secretary;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class InnerLinearLayoutManager extends LinearLayoutManager {

    /**
     * One scroller is reused for every call, and only its target changes.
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
        // Starting the same instance again replaces any smooth scroll still running.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
