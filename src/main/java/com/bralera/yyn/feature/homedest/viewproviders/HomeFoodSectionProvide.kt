package com.bralera.yyn.feature.homedest.viewproviders

import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import java.util.Properties

/**
 * The home page's "food" section: a row of food cards. A card click is
 * tracked with the section title as type and the card title as title.
 */
class HomeFoodSectionProvide : HomeItemSectionProvider() {

    override fun registerProvider(adapter: SimpleAdapter, item: HomeFragmentItemModelV3) {
        adapter.register(SmallCardCateViewProvider {
            val properties = Properties()
            properties["type"] = item.item?.title ?: ""
            properties["title"] = it.title ?: ""
            AnalyticsManager.trackEvent("yyn_home_content1_name_click", properties)
        })
    }

    override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
        return t?.type == "food"
    }
}
