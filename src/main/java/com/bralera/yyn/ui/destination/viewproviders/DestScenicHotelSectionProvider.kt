/*
 * Handles only sections whose key is "hotel", showing the tab bar but hiding the subtitle. It
 * fills the inner list with small hotel cards that log an analytics event when tapped. Binding,
 * layout and tab switching all come from the base class, so this subclass only decides which
 * sections it takes and which item provider the inner adapter uses.
 */
package com.bralera.yyn.ui.destination.viewproviders

import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.viewproviders.SmallCardHotelViewProvider
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.DestScenicDetailResponse
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import java.util.Properties

/**
 * Hotel recommend section provider.
 */
class DestScenicHotelSectionProvider : IDestScenicGrideLayoutSectionProvider(
    hiddenTabBar = false,
    hiddenSubTitle = true
) {
    override fun accept(t: DestScenicDetailResponse.DataBean.DestScenicScetion, position: Int): Boolean {
        // The literal is on the left, so a null key gives false instead of throwing.
        return "hotel" == t.key
    }

    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, spanCount: Int) {
        subSimpleAdapter.register(
            SmallCardHotelViewProvider(
                afterItemClick = {
                    val properties = Properties().apply {
                        put("source", TravelApplication.getInstance().getString(R.string.mta_level_dest))
                        // A card with a null title is logged with an empty string.
                        put("title", it.title ?: "")
                    }
                    AnalyticsManager.trackEvent("yyn_hotel_detail_source_click", properties)
                }
            )
        )
    }
}
