/*
 * Shows items of type "yunnan_impression" as a three-column grid section whose cards report clicks
 * to analytics.
 */
package com.bralera.yyn.feature.home.viewprovider

import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

import java.util.Properties

class HomeImpressionProvider : HomeItemSectionGridProvider(3) {
    override fun registerProvider(adapter: SimpleAdapter, item: HomeItemV4) {
        adapter.register(HomeCardImpressionProvider(3){
            entity: ArticleEntityV3 ->
            val properties = Properties()
            val sectionTitle = item.item?.title ?: ""
            properties["type"] = sectionTitle
            properties["title"] = entity.title ?: ""
            AnalyticsManager.trackEvent("yyn_home_content1_name_click", properties)
        })
    }

    override fun accept(t: HomeItemV4?, position: Int): Boolean {
        return t?.type == "yunnan_impression"
    }

}
