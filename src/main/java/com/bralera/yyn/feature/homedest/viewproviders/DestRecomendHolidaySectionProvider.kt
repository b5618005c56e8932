/*
 * Adds the "holiday" section to the destination recommendation list. Its inner adapter gets one
 * article card provider that shows titles only, and the base is built with 1.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import com.bralera.yyn.network.model.DestinationRecommendResponse
import com.bralera.yyn.ui.destination.viewproviders.ArticleSmallCardViewProvider
import com.bralera.yyn.ui.destination.viewproviders.IDestinationRecomSectionProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

/**
 * Section of the recommendation list keyed "holiday": one row of cards showing their titles.
 */
class DestRecomendHolidaySectionProvider : IDestinationRecomSectionProvider(1) {
    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, spanCount: Int) {
        subSimpleAdapter.register(ArticleSmallCardViewProvider(onlyShowTitle = true))
    }

    /**
     * The literal is on the left, so a null key simply does not match.
     */
    override fun accept(t: DestinationRecommendResponse.DataBean.SectionBean, position: Int): Boolean {
        return "holiday" == t.key
    }
}
