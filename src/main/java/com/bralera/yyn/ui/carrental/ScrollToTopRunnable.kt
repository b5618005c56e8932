package com.bralera.yyn.ui.carrental

import androidx.core.widget.NestedScrollView
import support.ui.res.AppResourceIds

class ScrollToTopRunnable(private val activity: CarRentalHomeActivity) : Runnable {
    override fun run() {
        // Resets the content scroll view to its top-left origin.
        activity.findViewById<NestedScrollView>(AppResourceIds.activity_carrental_content_layout).scrollTo(0, 0)
    }
}
