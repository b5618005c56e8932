/*
 * Handles a tap on one home navigation button. It first opens the button's URL through
 * SchemeRouter, then reports the click only when that URL is non-empty. Mode 0 of the fragment's
 * defalutMode sends an entrance ad report plus an icon analytics event, mode 2 sends a mall
 * analytics event, and any other mode reports nothing.
 */
package com.bralera.yyn.feature.homedest.view

import android.text.TextUtils
import android.view.View
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.HomeButton
import com.bralera.yyn.manager.EventAdReportManager
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import java.util.Properties

class NavigationButtonClickListener(
    private val button: HomeButton,
    private val adapter: HomeFragmentNavigationV3.NavigationAdapterV3,
    private val holder: CommonViewHolder,
    private val position: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        // Routing runs before the empty check, so a null or empty URL still goes to SchemeRouter;
        // only the reporting below is skipped for it.
        SchemeRouter.openUrl(adapter.context, button.url)
        if (TextUtils.isEmpty(button.url)) {
            return
        }

        if (adapter.fragment.defalutMode == 0) {
            val reportParams = EventAdReportManager.parseAdUrl(button.url!!)
            // The reported slot is 1-based, so the button at adapter position 0 is reported as 1.
            EventAdReportManager.report(
                null,
                EventAdReportManager.Position.ENTRANCE.position,
                position + 1,
                reportParams.id,
                reportParams.type,
                reportParams.extra
            )

            val properties = Properties().apply {
                put("title1", adapter.context.getString(R.string.mta_level_home) + "_" + button.name)
                put("title2", button.name.toString())
            }
            AnalyticsManager.trackEvent("yyn_function_icon_click_count",properties)
        } else if(adapter.fragment.defalutMode == 2) {
            // An exception thrown while building or sending the mall event is swallowed, so the
            // tap still completes after the URL has opened.
            try {
                val analyProperties = Properties()
                analyProperties.put("title", button.name)
                AnalyticsManager.trackEvent("mall_function_click",analyProperties)
            }catch (e: Exception){}
        }

    }
}
