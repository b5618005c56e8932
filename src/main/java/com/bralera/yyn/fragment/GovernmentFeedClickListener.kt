/*
 * Handles a tap on a government feed item: it logs a government_feed_click event with the feed
 * title, then opens the feed URL through SchemeRouter using the holder's context.
 */
package com.bralera.yyn.fragment

import android.view.View
import com.bralera.yyn.fragment.MainGovernmentServicesFragment.GovernmentFeedHolder
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.Feed
import java.util.Properties

class GovernmentFeedClickListener(private val feed: Feed,
                                  private val holder: GovernmentFeedHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        val params = Properties()
        params["title"] = feed.title
        AnalyticsManager.track("government_feed_click", params)
        SchemeRouter.openUrl(holder.context, feed.url)
    }
}
