package com.bralera.yyn.ui.view.photodraweeview;

/**
 * Receives the pinch, drag and fling gestures that {@link ScaleDragGestureDetector} recognises.
 */
public interface ScaleDragListener {

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
