package com.bralera.yyn.ui.carrental

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.resource.ViewIds

/**
 * The floating pick-car button hides while the content scrolls down and comes back when it
 * scrolls up.
 */
class GestureListener(private val activity: CarRentalHomeActivity) : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        activity.findViewById<AppCompatImageView>(ViewIds.activity_carrental_home_to_pick_car_iv).visibility =
                if (distanceY > 0) View.GONE else View.VISIBLE
        return false
    }
}
