/*
 * Measures every child to this layout's full height, stacks the children one under another, and
 * switches between them by scrolling. onInterceptTouchEvent records downY and takes over a
 * vertical drag past the slop when the current page cannot scroll further that way. onTouchEvent
 * then decides the switch on release, and show moves the scroll and notifies the listener. The
 * field current is shared state between these methods.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Two full-height pages stacked vertically: the upper one is shown first; dragging it up past the
 * touch slop shows the lower one, and dragging the lower one down while it is at its top shows the
 * upper one again. The listener hears which page is shown.
 */
public class DragScrollDetailsLayout extends LinearLayout {

    public enum CurrentTargetIndex {
        UPSTAIRS,
        DOWNSTAIRS
    }

    public interface OnSlideDetailsListener {
        void onStatueChanged(CurrentTargetIndex status);
    }

    /**
     * Minimum drag distance in pixels before a move counts as a drag rather than a tap.
     */
    private final int touchSlop;
    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent and read by both touch methods to measure the
     * drag.
     */
    private float downY;
    /**
     * Starts on the upper page; only show changes it.
     */
    private CurrentTargetIndex current = CurrentTargetIndex.UPSTAIRS;
    private OnSlideDetailsListener listener;

    public DragScrollDetailsLayout(Context context) {
        this(context, null);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each page takes the whole height of this layout.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The upper page spans 0 to h and the lower page h to 2h; the lower page is reached by
            // scrolling, not by moving children.
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // getChildAt(1) is null when there is a single child, and canScroll treats null as
            // unable to scroll.
            View target = current == CurrentTargetIndex.UPSTAIRS ? getChildAt(0) : getChildAt(1);
            // Example with touchSlop 24: an upward move of 30 px gives dy = -30 < -24. If the
            // upper page cannot scroll further down, the gesture is intercepted.
            if (current == CurrentTargetIndex.UPSTAIRS && dy < -touchSlop && !canScroll(target, 1)) {
                return true;
            }
            return current == CurrentTargetIndex.DOWNSTAIRS && dy > touchSlop && !canScroll(target, -1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The switch is decided only on release or cancel; the pages do not follow the finger
        // during the drag.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            float dy = ev.getY() - downY;
            if (current == CurrentTargetIndex.UPSTAIRS && dy < -touchSlop) {
                show(CurrentTargetIndex.DOWNSTAIRS);
            } else if (current == CurrentTargetIndex.DOWNSTAIRS && dy > touchSlop) {
                show(CurrentTargetIndex.UPSTAIRS);
            }
        }
        // Returning true keeps this view receiving the rest of a gesture that no child consumed.
        return true;
    }

    private void show(CurrentTargetIndex target) {
        // With fewer than two pages, current stays as it is and the listener is not called.
        if (getChildCount() < 2) {
            return;
        }
        current = target;
        // The lower page's offset equals the upper page's height, for example 1920.
        scrollTo(0, target == CurrentTargetIndex.UPSTAIRS ? 0 : getChildAt(0).getHeight());
        if (listener != null) {
            listener.onStatueChanged(target);
        }
    }

    private static boolean canScroll(View view, int direction) {
        // A direction of 1 asks whether more content lies below; -1 asks whether more lies above.
        return view != null && view.canScrollVertically(direction);
    }
}
