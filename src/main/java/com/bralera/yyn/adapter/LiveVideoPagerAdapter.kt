/*
 * Builds the pages of a live video pager on top of VideoPagerAdapter, using its articles,
 * dataCount, viewCache, currentPosition and attachMovableView. Each page inflates a layout, loads
 * the article picture as a centre-cropped background, caches the view under its pager position and
 * attaches the movable video view. destroyItem removes the view from both the container and
 * viewCache, so the cache holds only pages the pager still keeps.
 */
package com.bralera.yyn.adapter

import android.content.Context
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.drawable.ScalingUtils
import com.bralera.yyn.R
import app.resource.ViewIds
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.utils.DensityUtils
import com.bralera.yyn.utils.ListUtils

class LiveVideoPagerAdapter(private val context: Context, viewPager: ViewPager) : VideoPagerAdapter(context, viewPager) {

    private val padding: Int

    init {
        // Ten dp converted to pixels, used as side padding only when there is exactly one item.
        padding = DensityUtils.dpToPx(10f).toInt()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // This placeholder is returned when there are no articles or no article at realPosition,
        // and then no view is added to the container.
        var itemView: Any = Any()
        if (articles.size > 0) {
            // With more than two articles, pager positions wrap. For example, with dataCount 5,
            // position 7 maps to 2. A negative position such as -1 maps to articles.size - 1.
            val realPosition = if ((dataCount > 2)) {
                if (position >= 0) position % dataCount else articles.size + position % dataCount
            } else {
                position
            }
            val article = ListUtils.get(articles, realPosition)
            if (article != null) {
                itemView = inflater.inflate(R.layout.list_recommend_live_video_pager_item, container, false) as ViewGroup
                viewCache.put(position, itemView)

                if (dataCount == 1) {
                    itemView.setPadding(padding, 0, padding, 0)
                }

                (itemView as View).findViewById<AsyncImageView>(ViewIds.item_recommend_live_focus_bg_asiv).apply {
                    this.loadImageWithColor(article.pic, R.color.transparent)
                    this.setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                }

                container.addView(itemView as View)
                // The video is attached as current only for the page at currentPosition.
                attachMovableView(itemView, position == currentPosition, true, article)
            }
        }
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only pages built by instantiateItem are Views; the placeholder object is skipped, so
        // nothing is removed for it.
        if (obj is View) {
            container.removeView(obj)
            viewCache.remove(position)
        }
    }

}
