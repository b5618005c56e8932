/*
 * Renders one feed card for an ArticleEntityV3 whose item_type is "city_live", as one of several
 * providers sharing that entity class. The cover is sized once when the holder is created. Each
 * bind loads the image at that size and fills the title and view-count text. A tap opens the
 * entity's url through SchemeRouter and records an analytics event carrying a fixed type label and
 * the title.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.view.recalculateRespectRatio
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

class DestCityFeedOperationViewProvider : ItemViewProvider<ArticleEntityV3>() {
    override
    fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, group: ViewGroup?): SimpleViewHolder {
        val simpleViewHolder: SimpleViewHolder = super.onCreateViewHolder(context, inflater, group)
        val view = simpleViewHolder.itemView
        val target: ImageView = view.findViewById<AsyncImageView>(R.id.iv_cover)
        val layoutParams = target.layoutParams
        // Sizing happens per holder rather than per bind, so every recycled card keeps the same
        // cover size; assigning the params back makes the view lay out again with them.
        layoutParams.recalculateRespectRatio(0.445f, 167f, 167f)
        target.layoutParams = layoutParams
        return simpleViewHolder
    }

    override
    fun accept(item: ArticleEntityV3?, position: Int): Boolean {
        // A null item fails the check through the safe call, so this provider never claims it.
        return "city_live" == item?.item_type
    }

    override
    fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        val view = holder.itemView.findViewById<View>(R.id.iv_cover) as AsyncImageView
        val tvTag = holder.itemView.findViewById<View>(R.id.tv_left_tag) as TextView
        val tvTitle = holder.itemView.findViewById<View>(R.id.tv_title) as TextView
        val tvViewCount = holder.itemView.findViewById<View>(R.id.tv_total_view_count) as TextView
        // The thumbnail is requested at the width and height fixed in onCreateViewHolder.
        view.loadThumbnail(entity.image, view.layoutParams.width, view.layoutParams.height)
        tvTitle.text = entity.title
        tvViewCount.text = "${entity.view_num}人看过"
        // The listener is replaced on every bind, so a recycled card always opens and tracks the
        // entity it currently shows.
        holder.itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, entity.url)
            val properties = Properties()
            properties.put("type", "运营位")
            properties.put("title", entity.title)
            AnalyticsManager.trackEvent("destination_content2_category_name", properties)
        }
    }

    override
    fun getLayoutId(): Int {
        return R.layout.list_item_dest_city_feed_operation_layout
    }
}
