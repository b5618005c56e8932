/*
 * Accepts home feed items whose type is "yn_all_city" and registers a small city card view
 * provider on the adapter, whose click callback sends an analytics event.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import java.util.Properties

class HomeCitySectionProvide: HomeItemSectionProvider() {
    override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
        return t?.type == "yn_all_city"
    }

    override fun registerProvider(adapter: SimpleAdapter, item: HomeFragmentItemModelV3) {
        adapter.register(SmallCardCityViewProvider(true, false, false) { entity ->
            run {
                AnalyticsManager.trackEvent("yyn_home_content1_name_click", Properties().apply {
                    // Null titles are sent as empty strings; the section title comes from the item
                    // and the card title from the clicked entity.
                    put("type", item.item?.title ?: "")
                    put("title", entity.title ?: "")
                })
            }
        })
    }
}
