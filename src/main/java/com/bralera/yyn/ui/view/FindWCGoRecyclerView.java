/*
 * Makes a RecyclerView that drops every touch event unless its direct parent is a
 * FindWCGoLinearLayout with a top margin of 0. The list therefore scrolls only while that panel is
 * fully expanded, and inside any other parent it never receives touches.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 仅当父面板完全展开时才接收触摸事件的列表
 */
public class FindWCGoRecyclerView extends RecyclerView {

    public FindWCGoRecyclerView(Context context) {
        this(context, null);
    }

    public FindWCGoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindWCGoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A dropped event returns false, so the list does not claim the gesture and the event
        // falls back to the parent panel's own touch handling.
        return isAtTop() && super.dispatchTouchEvent(ev);

    }

    private boolean isAtTop() {
        if (getParent() instanceof FindWCGoLinearLayout) {
            return ((FindWCGoLinearLayout) getParent()).getTopMargin() == 0;
        }

        return false;
    }
}
