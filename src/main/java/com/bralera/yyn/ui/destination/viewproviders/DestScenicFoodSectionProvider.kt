/*
 * Claims the detail-page section whose key is exactly "food" and fills its nested adapter with
 * SmallCardCateViewProvider cards, configuring the base with showMore false and showHeader true.
 */
package com.bralera.yyn.ui.destination.viewproviders

import com.bralera.yyn.feature.homedest.viewproviders.SmallCardCateViewProvider
import com.bralera.yyn.network.model.DestScenicDetailResponse
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class DestScenicFoodSectionProvider : IDestScenicGrideLayoutSectionProvider(showMore = false, showHeader = true) {
    /**
     * The literal is on the left, so a null key simply fails to match.
     */
    override fun accept(t: DestScenicDetailResponse.DataBean.DestScenicScetion, position: Int): Boolean {
        return "food" == t.key
    }

    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, position: Int) {
        subSimpleAdapter.register(SmallCardCateViewProvider());
    }
}
