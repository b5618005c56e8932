/*
 * Binds an article card with an image, a title and a secondary text line, and opens the article's
 * url when tapped. The secondary line's text and visibility depend on item_type. The score, score
 * title and price views are hidden on every bind. A tap routes the url through SchemeRouter and
 * then records an analytics event.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

class SmallCardViewProvider : ItemViewProvider<ArticleEntityV3>() {
    override fun getLayoutId(): Int {
        return R.layout.dest_nearby_item_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        val itemView = holder.rootView
        itemView.findViewById<AsyncImageView>(ViewIds.iv_dest_nearby_pic).setUrl(entity.image)
        itemView.findViewById<TextView>(ViewIds.tv_dest_nearby_name).text = entity.title
        // The secondary line's color is set again on every bind, so it never depends on what an
        // earlier bind left behind.
        itemView.findViewById<TextView>(ViewIds.tv_dest_nearby_dis).setTextColor(itemView.resources.getColor(R.color.color_333333))
        // Only "guides" shows the secondary line, filled with content. "scenic" and any other type
        // still write the population text but keep the view hidden. For example, item_type
        // "scenic" with population "1200" leaves the line GONE.
        when (entity.item_type) {
            "guides" -> {
                itemView.findViewById<TextView>(ViewIds.tv_dest_nearby_dis).text = entity.content
                itemView.findViewById<TextView>(ViewIds.tv_dest_nearby_dis).visibility = View.VISIBLE
            }
            "scenic" -> {
                itemView.findViewById<TextView>(ViewIds.tv_dest_nearby_dis).text = entity.population
                itemView.findViewById<TextView>(ViewIds.tv_dest_nearby_dis).visibility = View.GONE
            }
            else -> {
                itemView.findViewById<TextView>(ViewIds.tv_dest_nearby_dis).text = entity.population
                itemView.findViewById<TextView>(ViewIds.tv_dest_nearby_dis).visibility = View.GONE
            }
        }

        itemView.findViewById<TextView>(ViewIds.tv_dest_nearby_score_title).visibility = View.GONE
        itemView.findViewById<TextView>(ViewIds.tv_dest_nearby_score).visibility = View.GONE
        itemView.findViewById<TextView>(ViewIds.tv_dest_nearby_price).visibility = View.GONE

        // The url is opened before tracking, so a failure while building or sending the event
        // cannot block navigation. Any exception is swallowed; for example, Properties is a
        // Hashtable and throws on a null title value.
        itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, entity.url)
            try {
                val properties = Properties()
                properties.put("type", "怎么玩")
                properties.put("title", entity.title)
                AnalyticsManager.trackEvent("destination_scenic_content1_click", properties)
            } catch (e: Exception) {
            }
        }
    }
}
