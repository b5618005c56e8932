/*
 * Renders live-scenic entries of a destination city feed as a card in a multi-item list, accepting
 * only items whose item_type is sceniclive. It follows the same flow as the guide card: the base
 * provider inflates the layout from getLayoutId, and onCreateViewHolder resizes the cover once per
 * holder. onBindViewHolder loads the thumbnail at that size, fills the title and location label,
 * and installs a click handler that opens the url and logs an analytics event.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.view.gone
import app.common.view.recalculateRespectRatio
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

class DestCityFeedLiveViewProvider : ItemViewProvider<ArticleEntityV3>() {

    override fun accept(t: ArticleEntityV3?, position: Int): Boolean {
        return t?.item_type == "sceniclive"
    }

    /**
     * Differs from the guide provider only in the last value passed to recalculateRespectRatio;
     * bind relies on these params for the thumbnail size.
     */
    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val imageView: ImageView = holder.itemView.findViewById<AsyncImageView>(R.id.iv_cover)
        imageView.apply {
            layoutParams = layoutParams.apply {
                recalculateRespectRatio(16f, 9f, 2, 167f, 167f)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        val ivCover = holder.itemView.findViewById<View>(R.id.iv_cover) as AsyncImageView
        val tvLocationCity = holder.itemView.findViewById<View>(R.id.tv_location_city) as TextView
        val tvTitle = holder.itemView.findViewById<View>(R.id.tv_title) as TextView
        val llGuideLocationLayout = holder.itemView.findViewById<View>(R.id.ll_guide_lcoation_layout) as LinearLayout

        ivCover.loadThumbnail(
                entity.image,
                ivCover.layoutParams.width,
                ivCover.layoutParams.height
        )
        tvTitle.setText(entity.title)
        tvLocationCity.visible(entity.scenic.isNullOrBlank().not()) {
            tvLocationCity.setText(entity.scenic)
        }
        // This block runs after the scenic-only visibility call and decides the final visibility
        // and text. If both fields are blank, the label and its container are hidden. Otherwise
        // one of the branches below always writes the text, for example scenic "A" with city "B"
        // shows "A·B".
        if (entity.scenic.isNullOrBlank() && entity.city.isNullOrBlank()) {
            tvLocationCity.gone()
            llGuideLocationLayout.gone()
        } else {
            tvLocationCity.visible()
            llGuideLocationLayout.visible()
            val scenic = entity.scenic
            val city = entity.city

            tvLocationCity.run {
                when {
                    !scenic.isNullOrBlank() && !city.isNullOrEmpty() -> {
                        text = "${entity.scenic}·${entity.city}"
                    }
                    !city.isNullOrEmpty() -> {
                        text = entity.city
                    }
                    !scenic.isNullOrEmpty() -> {
                        text = entity.scenic
                    }
                }
            }
        }
        // Reassigned on each bind, so a recycled holder opens this entity's url. The event name
        // matches the guide card's, and only the type label differs.
        holder.itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, entity.url)
            AnalyticsManager.trackEvent("destination_content2_category_name", Properties().apply {
                put("type", "直播")
                put("title", entity.title)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.list_item_dest_city_feed_live_layout
    }
}
