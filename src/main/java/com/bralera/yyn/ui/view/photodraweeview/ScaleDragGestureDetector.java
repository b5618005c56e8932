/*
 * Turns raw touch events into pinch-scale, drag and fling calls on a ScaleDragListener.
 * handleTouchEvent first feeds each event to a platform ScaleGestureDetector, which calls back
 * onScale and onScaleEnd here. It then updates the active pointer, and only after that interprets
 * the action as a drag. The active pointer id and index, the last position and the dragging flag
 * are shared between those steps. A VelocityTracker is obtained on ACTION_DOWN and released on
 * ACTION_UP or ACTION_CANCEL, and it supplies the fling velocities.
 */
package com.bralera.yyn.ui.view.photodraweeview;

import android.content.Context;
import androidx.core.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class ScaleDragGestureDetector implements ScaleGestureDetector.OnScaleGestureListener {

    private final ScaleGestureDetector scaleDetector;
    private final ScaleDragListener listener;
    private final float minimumFlingVelocity;
    private final float touchSlop;
    private VelocityTracker velocityTracker;
    /**
     * Position of the active pointer at the last accepted drag step; deltas are measured from
     * here, so it advances only once dragging has started.
     */
    float lastX;
    float lastY;
    private boolean isDragging;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private int activePointerIndex = 0;

    public ScaleDragGestureDetector(Context context, ScaleDragListener listener) {
        scaleDetector = new ScaleGestureDetector(context, this);
        this.listener = listener;

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both thresholds come already scaled for screen density: pixels per second for the fling
        // velocity and pixels for the slop.
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        boolean handled = true;
        float scaleFactor = detector.getScaleFactor();

        // NaN or infinite factors are reported as unhandled and never reach the listener.
        if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
            listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector continue the gesture, so onScale gets called.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        listener.onScaleEnd();
    }

    public boolean isScaleInProgress() {
        return scaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return isDragging;
    }

    private float getActiveX(MotionEvent ev) {
        try {
            // If reading at the stored index throws, the event's first-pointer coordinate is used
            // instead.
            return MotionEventCompat.getX(ev, activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    private float getActiveY(MotionEvent ev) {
        try {
            return MotionEventCompat.getY(ev, activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public boolean handleTouchEvent(MotionEvent event) {
        // The scale detector sees every event, including those that drive a drag, so pinch and
        // drag are tracked side by side.
        scaleDetector.onTouchEvent(event);

        int action = MotionEventCompat.getActionMasked(event);

        // Must run before handleTouchAction so that positions are read at this event's index for
        // the active pointer.
        updateActivePointer(action, event);

        handleTouchAction(action, event);

        return true;
    }

    private void updateActivePointer(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = MotionEventCompat.getActionIndex(event);
                int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);

                if (pointerId == activePointerId) {
                    // When the active finger lifts, another takes over: if index 0 lifted, index 1
                    // becomes active, otherwise index 0. lastX/lastY jump to that finger so the
                    // next move produces no sudden delta.
                    pointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                    lastX = MotionEventCompat.getX(event, pointerIndex);
                    lastY = MotionEventCompat.getY(event, pointerIndex);
                }
                break;
            default:
                break;
        }

        // Converts the pointer id to an index within this event; with no active pointer, id 0 is
        // looked up.
        activePointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
    }

    private void handleTouchAction(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                lastX = getActiveX(event);
                lastY = getActiveY(event);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(event);
                final float y = getActiveY(event);
                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!isDragging) {
                    // Dragging starts once the distance from the last position reaches touchSlop;
                    // e.g. with slop 8, dx 6 and dy 6 give about 8.49, and that first onDrag
                    // carries the whole 6, 6.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    // Movements are recorded only while dragging, so velocity reflects the drag
                    // itself.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:

                if (isDragging) {
                    if (velocityTracker != null) {
                        lastX = getActiveX(event);
                        lastY = getActiveY(event);

                        velocityTracker.addMovement(event);
                        // A unit of 1000 gives pixels per second, matching minimumFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // One axis reaching the threshold is enough; the velocities are negated
                        // before being passed, so a rightward swipe reaches onFling with a
                        // negative x value.
                        if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity)) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // Recycled on every up, dragging or not, so each ACTION_DOWN obtains a fresh
                // tracker.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
        }
    }


}
