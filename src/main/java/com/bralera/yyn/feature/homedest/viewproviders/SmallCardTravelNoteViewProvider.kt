package com.bralera.yyn.feature.homedest.viewproviders

import android.view.View
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * A travel note ("travel_notes") as a small card: its picture, title and author; a tap opens it.
 */
class SmallCardTravelNoteViewProvider : ItemViewProvider<ArticleEntityV3>() {

    override fun getLayoutId() = R.layout.view_base_small_card_artilce_layout

    override fun accept(entity: ArticleEntityV3, position: Int) = entity.item_type == "travel_notes"

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        bindSmallArticleCard(holder, entity, entity.author)
    }
}

/**
 * The card rows shared by the travel note and guide cards: picture, two-line title and one line
 * below it; the other rows of the card stay hidden.
 */
internal fun bindSmallArticleCard(holder: SimpleViewHolder, entity: ArticleEntityV3, subtitle: String?) {
    holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic).setUrl(entity.image)
    holder.getView<TextView>(R.id.tv_base_small_card_title)?.maxLines = 2
    holder.setText(R.id.tv_base_small_card_title, entity.title)
    holder.getView<TextView?>(R.id.tv_base_small_card_compound)?.text = subtitle ?: ""
    holder.getView<View?>(R.id.tv_base_small_card_distance)?.visibility = View.GONE
    holder.getView<View?>(R.id.flow_base_small_card_tags)?.visibility = View.GONE
    holder.getView<View?>(R.id.tv_base_small_card_price)?.visibility = View.GONE
    holder.itemView.setOnClickListener {
        SchemeRouter.openUrl(holder.context, entity.url)
    }
}
