/*
 * Scrolls the activity's content NestedScrollView back to its top-left origin whenever run.
 */
package com.bralera.yyn.ui.carrental

import androidx.core.widget.NestedScrollView
import app.resource.ViewIds

class ScrollToTopRunnable(private val activity: CarRentalHomeActivity) : Runnable {
    override fun run() {
        activity.findViewById<NestedScrollView>(ViewIds.activity_carrental_content_layout).scrollTo(0, 0)
    }
}
