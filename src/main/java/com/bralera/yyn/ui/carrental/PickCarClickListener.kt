package com.bralera.yyn.ui.carrental

import android.view.View

/**
 * Opens the car selection without a preselected hot car.
 */
class PickCarClickListener(private val activity: CarRentalHomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.gotoCenterPage(null)
    }
}
