/*
 * Handles a tap on a service content item: it logs the same government_content_click event as
 * government content, with the holder item's title as type and the feed title, then opens the feed
 * URL.
 */
package com.bralera.yyn.fragment

import android.view.View
import com.bralera.yyn.fragment.MainGovernmentServicesFragment.ServiceContentHolder
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.Feed
import java.util.Properties

class ServiceContentClickListener(private val feed: Feed,
                                  private val holder: ServiceContentHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        val params = Properties()
        params["type"] = holder.item.title
        params["title"] = feed.title
        AnalyticsManager.track("government_content_click", params)
        SchemeRouter.openUrl(holder.context, feed.url)
    }
}
