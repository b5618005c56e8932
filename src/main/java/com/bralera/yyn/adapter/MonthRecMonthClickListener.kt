/*
 * Click handler for the month slot of the month recommendation card. It dispatches the slot's URL
 * through the home adapter held by the bind action, then records an analytics event titled with
 * the month and title joined together.
 */
package com.bralera.yyn.adapter

import android.view.View
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.ui.view.AsyncImageView
import java.util.Properties

class MonthRecMonthClickListener(private val url: String,
                                 monthImageView: AsyncImageView,
                                 private val special: HomeFragmentResp.Special,
                                 private val bindAction: MonthRecBindAction) : View.OnClickListener {

    override fun onClick(v: View) {
        HomeFragmentAdapter.dispatchUrl(bindAction.adapter, url)

        val properties = Properties()
        // The two strings are joined with no separator, so month "5" and title "Spring" give
        // "5Spring".
        properties["title"] = (special.month + special.title)
        AnalyticsManager.trackCustomEvent("yyn_caiyunzhinan_1_click_count", properties)
    }

}
