package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * A card of the city page's local guide, one part of the section: the picture of its first
 * article, its title and that article's title. A tap opens the first article and then hands the
 * part's title to onItemClick (for tracking).
 */
class DestLocalGuideCardViewProvider(private val onItemClick: (String?) -> Unit) :
    ItemViewProvider<DestDetailSectionEntry.Section>() {

    override fun getLayoutId() = R.layout.view_base_small_card_artilce_layout

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: DestDetailSectionEntry.Section, position: Int) {
        val first = entity.list?.firstOrNull()
        holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic).setUrl(first?.image)
        holder.getView<TextView>(R.id.tv_base_small_card_title)?.maxLines = 2
        holder.setText(R.id.tv_base_small_card_title, entity.title)
        holder.getView<TextView?>(R.id.tv_base_small_card_compound)?.text = first?.title ?: ""
        holder.getView<View?>(R.id.tv_base_small_card_slogan)?.visibility = View.GONE
        holder.getView<View?>(R.id.tv_base_small_card_distance)?.visibility = View.GONE
        holder.getView<View?>(R.id.flow_base_small_card_tags)?.visibility = View.GONE
        holder.getView<View?>(R.id.tv_base_small_card_price)?.visibility = View.GONE
        holder.itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, first?.url)
            onItemClick(entity.title)
        }
    }
}
