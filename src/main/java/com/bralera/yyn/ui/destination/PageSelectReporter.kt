/*
 * Logs an analytics event each time the pager selects a page, sending that page's tab title from
 * the adapter. The scroll and scroll-state callbacks do nothing.
 */
package com.bralera.yyn.ui.destination

import androidx.viewpager.widget.ViewPager
import com.bralera.yyn.manager.AnalyticsManager
import java.util.Properties

internal class PageSelectReporter(private val adapter: ScenicLiveSpotActivity.ScenicSpotAdapter) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val properties = Properties()
        // The position is clamped to 0..2 before the title lookup, and a null title is sent as an
        // empty string.
        val title = adapter.getPageTitle(position.coerceIn(0, 2))
        properties.setProperty("title", title?.toString() ?: "")
        AnalyticsManager.trackEvent("yyn_destination_live_click", properties)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
