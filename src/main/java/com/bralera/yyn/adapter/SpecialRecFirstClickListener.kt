/*
 * Opens a special entry's URL through the home adapter reached via the SpecialRecBinder, then
 * records a custom analytics event carrying the entry's title. Each of the four SpecialRec
 * listeners does the same and differs only in the event name.
 */
package com.bralera.yyn.adapter

import android.view.View
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.ui.view.AsyncImageView
import java.util.Properties

class SpecialRecFirstClickListener(private val url: String,
                                   firstImageView: AsyncImageView,
                                   private val special: HomeFragmentResp.Special,
                                   private val bindAction: SpecialRecBinder) : View.OnClickListener {
    override fun onClick(v: View?) {
        HomeFragmentAdapter.dispatchUrl(bindAction.adapter, url)

        val properties = Properties()
        // Properties extends Hashtable and rejects null values, so a null title would throw here.
        properties["title"] = (special.title)
        AnalyticsManager.trackCustomEvent("yyn_zhutiwanle_1_click_count", properties)
    }

}
