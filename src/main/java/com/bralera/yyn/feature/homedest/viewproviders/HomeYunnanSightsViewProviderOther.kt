/*
 * Sends every article that is not live or video, including a null one, to the big-picture card
 * provider.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.network.model.ArticleEntityV3

class HomeYunnanSightsViewProviderOther(homeItem: HomeFragmentItemModelV3):HomeBigPicViewProvider(homeItem) {
    override fun accept(t: ArticleEntityV3?, position: Int): Boolean {
        return t?.item_type != "live"&&t?.item_type != "video"
    }
}
