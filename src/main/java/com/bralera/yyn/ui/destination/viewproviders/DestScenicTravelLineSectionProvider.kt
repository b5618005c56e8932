/*
 * Claims the section keyed "travel_line" and shows its items with SmallCardLineViewProvider(true),
 * configuring the base with showMore false and showHeader true.
 */
package com.bralera.yyn.ui.destination.viewproviders

import com.bralera.yyn.feature.homedest.viewproviders.SmallCardLineViewProvider
import com.bralera.yyn.network.model.DestScenicDetailResponse
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class DestScenicTravelLineSectionProvider : IDestScenicGrideLayoutSectionProvider(showMore = false, showHeader = true) {
    /**
     * The literal comes first, so a null key just fails to match.
     */
    override fun accept(t: DestScenicDetailResponse.DataBean.DestScenicScetion, position: Int): Boolean {
        return "travel_line" == t.key
    }

    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, position: Int) {
        subSimpleAdapter.register(SmallCardLineViewProvider(true))
    }
}
