/*
 * A FrameLayout that lets the user drag its first HoverView child vertically between the FILL and
 * HOVER tops that ViewState computes, using a ViewDragHelper with bottom-edge tracking. Touch
 * events go to the helper, and DragCallback clamps each drag step and reports the clamped top to
 * the ScrollListener. On release the callback settles to the nearer state through setState, which
 * animates with smoothSlideViewTo plus computeScroll and notifies the StateChangeListener. When
 * inflation finds no HoverView child, a zero-sized placeholder is added as the drag target, and
 * each layout pass snaps the view back to HOVER without notifying.
 */
package com.bralera.yyn.ui.view.hover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import debug.log.ErrorLogger;

public class HoverViewContainer extends FrameLayout implements Hoverable {

    /**
     * Each container keeps its own, created at construction.
     */
    HoverView placeholder;
    private ViewDragHelper dragHelper;
    private DragCallback dragCallback = new DragCallback();
    private HoverView hoverView;

    private ScrollListener scrollListener;
    private StateChangeListener stateChangeListener;

    /**
     * Starts at CLOSE, but the first layout pass moves it to HOVER.
     */
    private ViewState state = ViewState.CLOSE;

    public HoverViewContainer(Context context) {
        super(context);
        init(context);
    }

    public HoverViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HoverViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // A sensitivity of 1f keeps ViewDragHelper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, dragCallback);
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        placeholder = new HoverView(context);
        // Zero-by-zero params so the placeholder takes no space once added.
        placeholder.setLayoutParams(new LayoutParams(0, 0));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hoverView = findHoverView();
        // The placeholder is added as a child so its getContainer resolves to this container;
        // without that ViewState would compute 0 for every top.
        if (hoverView == placeholder) {
            addView(placeholder);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Covers containers built in code, where onFinishInflate never runs; then findHoverView
        // may return the unattached placeholder, whose tops are all 0.
        if (hoverView == null) hoverView = findHoverView();
        // Every layout pass resets the view to HOVER instantly and without notifying listeners, so
        // a FILL state set earlier does not survive a relayout.
        transitionTo(ViewState.HOVER, false);
    }

    private HoverView findHoverView() {
        // The first HoverView in child order is the one dragged; later ones are ignored.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof HoverView) {
                return (HoverView) getChildAt(i);
            }
        }
        return placeholder;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides interception, taking the gesture from children once a drag on the
        // hover view begins.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        dragHelper.processTouchEvent(e);
        // Returning true keeps the rest of the gesture coming here even when no child consumed the
        // down event.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call advances the settle animation one step; invalidating again keeps computeScroll
        // being called until the slide ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Smoothly transition to a new view state.
     *
     * @param state new view state
     */
    public void setState(ViewState state) {
        transitionTo(state, true);
        // Listeners are told as the slide starts, not when it finishes.
        notifyStateChanged(state);
    }

    /**
     * Transition to a new view state
     *
     * @param state    new view state
     * @param settling if false, the transition will be instantaneously. If true, the transition
     *                 will be smooth.
     */
    public void transitionTo(ViewState state, boolean settling) {
        // The state changes before the view moves, so getState reports the target state throughout
        // the animation.
        this.state = state;
        if (settling) {
            slideTo(getTopFor(state));
        } else {
            offsetHoverTop(getTopFor(state));
        }
    }

    public ViewState getState() {
        return state;
    }


    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setViewStateChangeListener(StateChangeListener listener) {
        stateChangeListener = listener;
    }

    int getTopFor(ViewState state) {
        return state.getTop(hoverView);
    }

    private void slideTo(int top) {
        dragHelper.smoothSlideViewTo(hoverView, 0, top);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void offsetHoverTop(int top) {
        // Offsets by the difference rather than setting a position: a current top of 300 and a
        // target of 800 give dy 500.
        int dy = top - hoverView.getTop();
        ViewCompat.offsetTopAndBottom(hoverView, dy);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void notifyStateChanged(ViewState newState) {
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(newState);
        }
    }

    public interface ScrollListener {

        void onScrolled(int top);
    }

    public interface StateChangeListener {

        void onStateChanged(ViewState state);
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int clampedY = top;
            if (child == hoverView) {
                // Logs every drag step.
                ErrorLogger.log("dy " + dy);
                // Upward steps (dy ≤ 0) are bounded by the FILL top and downward steps by the
                // HOVER top; with FILL 209 and HOVER 806, a drag stays within 209 to 806.
                if (dy <= 0) {
                    clampedY = Math.max(top, ViewState.FILL.getTop(hoverView));
                } else {
                    clampedY = Math.min(top, ViewState.HOVER.getTop(hoverView));
                }

                // send event to listeners
                if (scrollListener != null) {
                    scrollListener.onScrolled(clampedY);
                }
            }
            return clampedY;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the current hover view, which may be the placeholder, can be captured; drags on
            // other children are refused.
            return child == hoverView;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (releasedChild == hoverView) {
                final int top = releasedChild.getTop();
                // Velocity is ignored. Released anywhere other than the HOVER top, the first call
                // picks FILL or HOVER by midpoint; the second call matches only when top equals
                // the HOVER top exactly, so that release still calls setState(HOVER) and notifies.
                if (top != getTopFor(ViewState.HOVER)) settleBetween(ViewState.FILL, ViewState.HOVER, top);
                settleBetween(ViewState.HOVER, ViewState.HOVER, top);
            }
        }

        private void settleBetween(ViewState whichTop, ViewState btTop, int top) {
            final int firstTop = getTopFor(whichTop);
            final int secondTop = getTopFor(btTop);

            // A top outside the two positions starts no settle and leaves the state unchanged.
            if (top >= firstTop && top <= secondTop) {
                // The midpoint is integer-divided: with FILL 209 and HOVER 806 it is 507, so a
                // release at 600 settles to HOVER and one at 400 to FILL.
                setState(top >= (firstTop + secondTop) / 2 ? btTop : whichTop);
            }
        }
    }

}
