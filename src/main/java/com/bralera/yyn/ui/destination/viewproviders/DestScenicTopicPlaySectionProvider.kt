/*
 * Claims the section keyed "topick_play" and shows its items as DestScenicSubjectItemViewProvider
 * cards, passing 1, false and true positionally to the base provider.
 */
package com.bralera.yyn.ui.destination.viewproviders

import com.bralera.yyn.network.model.DestScenicDetailResponse
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class DestScenicTopicPlaySectionProvider : IDestScenicGrideLayoutSectionProvider(1,false,true) {
    override fun accept(t: DestScenicDetailResponse.DataBean.DestScenicScetion, position: Int): Boolean {
        return "topick_play" == t.key
    }

    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, position: Int) {
        subSimpleAdapter.register(DestScenicSubjectItemViewProvider())
    }
}
