/*
 * Fills the shared small article card layout from a DestListItem, hiding the slogan, distance,
 * tags and price views this card does not use.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.model.DestListItem
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * A card of the city page's "glamour city" section: picture, title and tips. A tap opens its
 * moreUrl and then hands its title to onItemClick (for tracking).
 */
class DestCityGlamourCityItemViewProvider(private val onItemClick: (String?) -> Unit) :
    ItemViewProvider<DestListItem>() {

    override fun getLayoutId() = R.layout.view_base_small_card_artilce_layout

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: DestListItem, position: Int) {
        holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic).setUrl(entity.image)
        // The two-line limit is set on every bind, because the same layout may serve cards with
        // other limits.
        holder.getView<TextView>(R.id.tv_base_small_card_title)?.maxLines = 2
        holder.setText(R.id.tv_base_small_card_title, entity.title)
        // A null tips value becomes an empty string, so a reused holder does not show an earlier
        // card's text.
        holder.getView<TextView?>(R.id.tv_base_small_card_compound)?.text = entity.tips ?: ""
        // These four views are hidden on every bind, and nothing in this provider shows them
        // again.
        holder.getView<View?>(R.id.tv_base_small_card_slogan)?.visibility = View.GONE
        holder.getView<View?>(R.id.tv_base_small_card_distance)?.visibility = View.GONE
        holder.getView<View?>(R.id.flow_base_small_card_tags)?.visibility = View.GONE
        holder.getView<View?>(R.id.tv_base_small_card_price)?.visibility = View.GONE
        holder.itemView.setOnClickListener {
            // The URL opens before the callback runs, and the callback gets the title, which may
            // be null.
            SchemeRouter.openUrl(holder.context, entity.moreUrl)
            onItemClick(entity.title)
        }
    }
}
