/*
 * Section provider for grid sections keyed "glamour_city", registering a city scenic item provider
 * into each matching section's sub-adapter.
 */
package com.bralera.yyn.ui.destination.viewproviders

import com.bralera.yyn.network.model.DestScenicDetailResponse
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class GlamourCitySectionProvider : IDestScenicGrideLayoutSectionProvider(3) {

    override fun accept(
        t: DestScenicDetailResponse.DataBean.DestScenicScetion?,
        position: Int
    ): Boolean {
        // The safe call makes a null section return false instead of throwing.
        return "glamour_city" == t?.key
    }

    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, position: Int) {
        subSimpleAdapter.register(DestDetailCityScenicViewProvider(position))
    }
}
