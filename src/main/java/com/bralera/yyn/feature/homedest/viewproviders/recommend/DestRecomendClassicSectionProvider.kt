/*
 * Adds the "classic" section to the destination recommendation list. The base is built with 2, and
 * the inner article cards are created with hiddenVisit set.
 */
package com.bralera.yyn.feature.homedest.viewproviders.recommend

import com.bralera.yyn.network.model.DestinationRecommendResponse
import com.bralera.yyn.ui.destination.viewproviders.ArticleSmallCardViewProvider
import com.bralera.yyn.ui.destination.viewproviders.IDestinationRecomSectionProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

/**
 * Section of the recommendation list keyed "classic": cards in two columns with their briefs.
 */
class DestRecomendClassicSectionProvider : IDestinationRecomSectionProvider(2) {
    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, spanCount: Int) {
        // hiddenVisit = true is the only option passed, so the card's other settings stay at their
        // defaults.
        subSimpleAdapter.register(ArticleSmallCardViewProvider(hiddenVisit = true))
    }

    override fun accept(t: DestinationRecommendResponse.DataBean.SectionBean, position: Int): Boolean {
        return "classic" == t.key
    }
}
