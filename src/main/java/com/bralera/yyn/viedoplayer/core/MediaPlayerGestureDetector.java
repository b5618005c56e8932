/*
 * Sorts each touch sequence into one gesture kind and forwards it to a GestureListener. onDown
 * resets the mode and passes the down on. onScroll stays undecided until the finger has moved more
 * than 80 px from the down point, then locks one mode for the rest of the sequence. Taps are
 * forwarded as a confirmed single tap or as the up of a double tap.
 */
package com.bralera.yyn.viedoplayer.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bralera.yyn.viedoplayer.i.GestureListener;

//外部能用的手势判断的一个类。可以根据不同手势行为去更新视频播放器的 UI
public class MediaPlayerGestureDetector extends GestureDetector.SimpleOnGestureListener {

    private SlideMode slideMode;
    private GestureListener listener;
    /**
     * Compared with the total movement from the down event (e1), not with the per-event distance
     * arguments.
     */
    private int slopThreshold = 80;  // pixel
    private double halfWidth;

    private enum SlideMode {
        SLIDE_NONE,//确定为滑动的开始,可能为常规滑动、音量滑动或亮度滑动
        SLIDE_POSITION,//为水平方向的滑动
        SLIDE_VOLUME,//为非左侧区域的垂直滑动
        SLIDE_BRIGHTNESS//为屏幕左侧的垂直滑动
    }

    /**
     * MediaPlayerController passes the screen's short side here, not the view's measured width.
     */
    public MediaPlayerGestureDetector(int measuredWidth, GestureListener listener) {
        this.listener = listener;
        halfWidth = measuredWidth * 0.5;
    }

    /**
     * GestureDetector calls this for the down, the moves and the up of the second tap, so the
     * listener's onDoubleTap is run only on the up, once per double tap.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (listener != null && e.getActionMasked() == MotionEvent.ACTION_UP) {
            listener.onDoubleTap(e);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {

        // Each new down starts undecided, so a mode never carries over between gestures.
        slideMode = SlideMode.SLIDE_NONE;
        if (listener != null) {
            listener.onDown(e);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float deltaY = e2.getY() - e1.getY();
        float deltaX = e2.getX() - e1.getX();

        // The move that crosses the threshold only picks the mode; forwarding starts with the next
        // move event.
        switch (slideMode) {
            case SLIDE_NONE:
                // Horizontal is tested first, so with dx 100 and dy 120 the gesture becomes a
                // seek.
                if (Math.abs(deltaX) > slopThreshold) {  //水平方向偏移大于阈值，认为是快进
                    slideMode = SlideMode.SLIDE_POSITION;

                } else if (Math.abs(deltaY) > slopThreshold) {   //垂直方向
                    // The brightness region is the left quarter of the width passed in; with 1080,
                    // that is a down x below 270.
                    if (e1.getX() < halfWidth * 0.5) {
                        slideMode = SlideMode.SLIDE_BRIGHTNESS;
                    } else {
                        slideMode = SlideMode.SLIDE_VOLUME;
                    }
                }
                break;
            case SLIDE_VOLUME:
                if (listener != null) {
                    listener.onVolumeScroll(e1, e2, distanceX, distanceY);
                }
                return true;
            case SLIDE_BRIGHTNESS:
                if (listener != null) {
                    listener.onBrightnessScroll(e1, e2, distanceX, distanceY);
                }
                return true;
            case SLIDE_POSITION:
                if (listener != null) {
                    listener.onProgressScroll(e1, e2, distanceX, distanceY);
                }
                return true;

        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (listener != null) {
            listener.onSingleTap(e);
        }
        
        return super.onSingleTapConfirmed(e);
    }
}
