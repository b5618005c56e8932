/*
 * Accepts only recommendation sections whose key is city_story, and registers a single article
 * small-card view provider on that section's sub-adapter, passing the hiddenVisite flag through
 * unchanged.
 */
package com.bralera.yyn.feature.homedest.viewproviders.recommend

import com.bralera.yyn.network.model.DestinationRecommendResponse
import com.bralera.yyn.ui.destination.viewproviders.ArticleSmallCardViewProvider
import com.bralera.yyn.ui.destination.viewproviders.IDestinationRecomSectionProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class DestRecomendCityStorySectionProvider(var hiddenVisite: Boolean? = false) : IDestinationRecomSectionProvider(2){
    override fun registerItemViewProvider(subSimpleAdapter: SimpleAdapter, spanCount: Int) {
        subSimpleAdapter.register(ArticleSmallCardViewProvider(hiddenVisit = hiddenVisite))
    }

    override fun accept(t: DestinationRecommendResponse.DataBean.SectionBean, position: Int): Boolean {
        // The literal is on the left, so a null key compares false instead of throwing.
        return "city_story" == t.key
    }
}
