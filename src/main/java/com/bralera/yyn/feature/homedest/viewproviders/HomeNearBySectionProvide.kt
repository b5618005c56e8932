/*
 * Handles the home section of type "circum" by registering four small-card providers on its
 * horizontal list. Each provider's click callback sends the "yyn_home_content1_name_click" event
 * with the section title as "type" and the card title as "title". Hotel cards also send
 * "yyn_hotel_detail_source_click", with the home source string from app resources.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import java.util.Properties

/**
 *附近模块
 */
class HomeNearBySectionProvide : HomeItemSectionLinkageProvider() {
    /**
     * All four callbacks read item.item at click time rather than at registration time.
     */
    override fun registerProvider(adapter: SimpleAdapter, item: HomeFragmentItemModelV3) {
        adapter.register(SmallCardCateViewProvider {
            var properties = Properties()
            // Titles fall back to an empty string because java.util.Properties, a Hashtable,
            // throws on null values.
            var type = item.item?.title ?: ""
            properties["type"] = (type)
            var title = it.title
            properties["title"] = (title
                    ?: "")
            AnalyticsManager.trackEvent(
                "yyn_home_content1_name_click",
                properties
            )
        })
        adapter.register(SmallCardHotelViewProvider {
            var properties = Properties()
            var type = item.item?.title ?: ""
            properties["type"] = (type)
            var title = it.title
            properties["title"] = (title
                    ?: "")
            AnalyticsManager.trackEvent(
                "yyn_home_content1_name_click",
                properties
            )
            // A second, separate Properties object holds the hotel-detail source event, so its
            // keys do not mix with the first event's.
            var properties1 = Properties()
            properties1["source"] = (TravelApplication.getInstance()
                .getString(R.string.mta_level_home))
            var title1 = it.title
            properties1["title"] = (title1 ?: "")
            AnalyticsManager.trackEvent(
                "yyn_hotel_detail_source_click",
                properties1
            )
        })
        adapter.register(SmallCardLineViewProvider {
            var properties = Properties()
            var type = item.item?.title ?: ""
            properties["type"] = (type)
            var title = it.title
            properties["title"] = (title
                    ?: "")
            AnalyticsManager.trackEvent(
                "yyn_home_content1_name_click",
                properties
            )
        })
        adapter.register(SmallCardTicketViewProvider {
            var properties = Properties()
            var type = item.item?.title ?: ""
            properties["type"] = (type)
            var title = it.title
            properties["title"] = (title
                    ?: "")
            AnalyticsManager.trackEvent(
                "yyn_home_content1_name_click",
                properties
            )
        })
    }

    /**
     * Only non-null items whose type is exactly "circum" are claimed by this provider. Null items
     * are rejected.
     */
    override fun accept(v: HomeFragmentItemModelV3?, position: Int): Boolean {
        return v != null && v.type == "circum"

    }

}
