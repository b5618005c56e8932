/*
 * Handles a tap on a government content item by logging a government_content_click event, then
 * opening the feed's URL in the holder's context.
 */
package com.bralera.yyn.fragment

import android.view.View
import com.bralera.yyn.fragment.MainGovernmentServicesFragment.GovernmentContentHolder
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.Feed
import java.util.Properties

class GovernmentContentClickListener(private val feed: Feed,
                                     private val holder: GovernmentContentHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        val params = Properties()
        params["type"] = holder.item.title
        // Uses the feed's name, not its title; Properties rejects null values, so the item title
        // and feed name must be non-null for tracking to succeed.
        params["title"] = feed.name
        AnalyticsManager.track("government_content_click", params)
        SchemeRouter.openUrl(holder.context, feed.url)
    }
}
