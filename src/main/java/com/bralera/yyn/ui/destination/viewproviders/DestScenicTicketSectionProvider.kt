/*
 * Claims the section keyed "ticket" and lists its items with ScenicTicketViewProvider(1), passing
 * -1, true and true positionally to the base provider.
 */
package com.bralera.yyn.ui.destination.viewproviders

import com.bralera.yyn.network.model.DestScenicDetailResponse
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class DestScenicTicketSectionProvider : IDestScenicGrideLayoutSectionProvider(-1,true,true) {
    override fun accept(t: DestScenicDetailResponse.DataBean.DestScenicScetion, position: Int): Boolean {
        return "ticket" == t.key
    }

    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, position: Int) {
        subSimpleAdapter.register(ScenicTicketViewProvider(1))
    }
}
