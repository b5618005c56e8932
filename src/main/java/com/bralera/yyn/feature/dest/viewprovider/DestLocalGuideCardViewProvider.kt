package com.bralera.yyn.feature.dest.viewprovider

import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.viewproviders.bindSmallArticleCard
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * A card of the city page's local guide: picture, title and brief. A tap opens the card and then
 * hands its title to onItemClick (for tracking).
 */
class DestLocalGuideCardViewProvider(private val onItemClick: (String?) -> Unit) :
    ItemViewProvider<ArticleEntityV3>() {

    override fun getLayoutId() = R.layout.view_base_small_card_artilce_layout

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        bindSmallArticleCard(holder, entity, entity.brief)
        holder.itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, entity.url)
            onItemClick(entity.title)
        }
    }
}
