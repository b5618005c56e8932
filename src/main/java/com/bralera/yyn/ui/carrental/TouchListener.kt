package com.bralera.yyn.ui.carrental

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

/**
 * Feeds the touches to the detector and returns false, so the view still scrolls.
 */
class TouchListener(private val detector: GestureDetectorCompat) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return false
    }
}
