package com.bralera.yyn.feature.homedest.viewproviders

import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

/**
 * The home page's "activity" section: a row of big picture cards, each with its date block.
 */
class HomeActivitySectionProvide : HomeItemSectionProvider() {

    override fun registerProvider(adapter: SimpleAdapter, item: HomeFragmentItemModelV3) {
        adapter.register(HomeBigPicViewProvider(item))
    }

    override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
        return t?.type == "activity"
    }
}
