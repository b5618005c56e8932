/*
 * A grid section provider for items of type "yunnan_impression", built on
 * HomeItemSectionGridProvider with 3. It registers a card provider whose click callback logs an
 * analytics event.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.feature.home.viewprovider.HomeCardImpressionProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import java.util.Properties

class HomeImpressionSectionProvide : HomeItemSectionGridProvider(3) {

    override fun registerProvider(adapter: SimpleAdapter, item: HomeFragmentItemModelV3) {
        // On a card click the event records "type" as the section's title and "title" as the
        // clicked card's title. Each becomes "" when null.
        adapter.register(HomeCardImpressionProvider(3) {
            AnalyticsManager.trackEvent("yyn_home_content1_name_click",
                    Properties().apply {
                        put("type", item.item?.title ?: "")
                        put("title", it.title ?: "")
                    })
        })
    }

    override fun accept(v: HomeFragmentItemModelV3?, position: Int): Boolean {
        return "yunnan_impression" == v?.type
    }
}
