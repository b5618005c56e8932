/*
 * Picks out sections keyed "how_to_play" and passes 2 to the grid section base. It fills each
 * matching section's sub-adapter with both a travel-note and a guide small-card provider.
 */
package com.bralera.yyn.ui.destination.viewproviders

import com.bralera.yyn.feature.homedest.viewproviders.SmallCardGuidesViewProvider
import com.bralera.yyn.feature.homedest.viewproviders.SmallCardTravelNoteViewProvider
import com.bralera.yyn.network.model.DestScenicDetailResponse
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class HowToPlaySectionProvider : IDestScenicGrideLayoutSectionProvider(2, null, true) {
    override fun accept(
        t: DestScenicDetailResponse.DataBean.DestScenicScetion,
        position: Int
    ): Boolean {
        return "how_to_play" == t.key
    }

    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, position: Int) {
        // Both providers are registered into the same sub-adapter for every matching section.
        subSimpleAdapter.register(SmallCardTravelNoteViewProvider())
        subSimpleAdapter.register(SmallCardGuidesViewProvider())
    }
}
