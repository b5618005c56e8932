package com.bralera.yyn.feature.dest.viewprovider

import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.viewproviders.bindSmallArticleCard
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * A recommendation ("recommend") of the city page's OTA tabs as a small card: picture, title and
 * brief; a tap opens it.
 */
class DestCityRecommendProvider : ItemViewProvider<ArticleEntityV3>() {

    override fun getLayoutId() = R.layout.view_base_small_card_artilce_layout

    override fun accept(entity: ArticleEntityV3, position: Int) = entity.item_type == "recommend"

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        bindSmallArticleCard(holder, entity, entity.brief)
    }
}
