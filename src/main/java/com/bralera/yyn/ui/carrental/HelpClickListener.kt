/*
 * On click, records a help-click analytics event, then opens the given url through LinkOpener from
 * the car rental activity.
 */
package com.bralera.yyn.ui.carrental

import android.view.View
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.LinkOpener

class HelpClickListener(private val url: String, private val activity: CarRentalHomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsManager.onEvent("yyn_traffic_home_help_click_count")
        LinkOpener.open(activity, url)
    }
}
