/*
 * Renders travel-note and article entries of a destination city feed as one card layout in a
 * multi-item list. The base ItemViewProvider inflates the layout named by getLayoutId, and accept
 * picks which ArticleEntityV3 items this provider handles. onCreateViewHolder resizes the cover
 * once for each holder. onBindViewHolder then fills the views and requests the thumbnail at the
 * cover's resized width and height. Each bind also installs a click handler that opens the entry's
 * url and logs an analytics event.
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

class DestCityFeedGuideViewProvider : ItemViewProvider<ArticleEntityV3>() {

    /**
     * A null entity fails both comparisons, so it is never accepted; item_type must match one of
     * the two values exactly.
     */
    override fun accept(t: ArticleEntityV3?, position: Int): Boolean {
        return t?.item_type == "travel_notes" || t?.item_type == "article"
    }

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        // The cover is sized here rather than on bind, so its layout params are adjusted once per
        // created holder; bind later passes those params' width and height to loadThumbnail.
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val imageView: ImageView = holder.itemView.findViewById<AsyncImageView>(R.id.iv_cover)
        imageView.apply {
            layoutParams = layoutParams.apply {
                recalculateRespectRatio(16f, 9f, 2, 167f, 220f)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        val ivCover = holder.itemView.findViewById<View>(R.id.iv_cover) as AsyncImageView
        val tvLocationCity = holder.itemView.findViewById<View>(R.id.tv_location_city) as TextView
        val llGuideLocationLayout = holder.itemView.findViewById<View>(R.id.ll_guide_lcoation_layout) as LinearLayout
        val tvTitle = holder.itemView.findViewById<View>(R.id.tv_title) as TextView
        val ivGuideAvatar = holder.itemView.findViewById<View>(R.id.iv_guide_avator) as AsyncImageView
        val tvGuideAuthor = holder.itemView.findViewById<View>(R.id.tv_guide_author) as TextView
        val tvGuideVisit = holder.itemView.findViewById<View>(R.id.tv_guide_visit) as TextView
        val tvLeftTag = holder.itemView.findViewById<View>(R.id.tv_left_tag) as TextView

        ivCover.loadThumbnail(
                entity.image,
                ivCover.layoutParams.width,
                ivCover.layoutParams.height
        )
        tvTitle.setText(entity.title)
        ivGuideAvatar?.loadImageResource(entity.author_head, R.drawable.ic_mine_xiaoyun_head)
        tvGuideAuthor.setText(entity.author)
        tvGuideVisit.setText(entity.view_num)
        tvLeftTag.setText(entity.tag)
        // Blank means null, empty or whitespace-only. The label and its container are hidden
        // together only when both fields are blank. Holders are recycled, so each branch sets
        // visibility explicitly.
        if (entity.scenic.isNullOrBlank() && entity.city.isNullOrBlank()) {
            tvLocationCity.gone()
            llGuideLocationLayout.gone()
        } else {
            tvLocationCity.visible()
            llGuideLocationLayout.visible()
            val scenic = entity.scenic
            val city = entity.city

            tvLocationCity.run {
                // In this branch one case always matches, so text left from an earlier binding is
                // always replaced. For example, scenic "A" with city "B" gives "A·B", scenic null
                // with city "B" gives "B", and scenic "A" with city null gives "A".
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

        // Set on every bind, so it replaces the listener from the holder's previous entity and
        // captures this entity's url and title.
        holder.itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, entity.url)
            AnalyticsManager.trackEvent("destination_content2_category_name", Properties().apply {
                put("type", "游记")
                put("title", entity.title)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.list_item_dest_city_feed_guide_layout
    }
}
