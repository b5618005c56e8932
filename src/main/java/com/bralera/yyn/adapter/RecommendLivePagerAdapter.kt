/*
 * Pages through recommended articles in a ViewPager, built on the video pager base class.
 * instantiateItem maps the pager's raw position onto an article index, inflates a page and loads
 * the article's picture. It caches the page by raw position, adds it to the container and hands it
 * to attachMovableView. destroyItem undoes the add and the cache entry for that same position.
 */
package com.bralera.yyn.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.bralera.yyn.R
import com.bralera.yyn.model.Article
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

class RecommendLivePagerAdapter(context: Context,
                                viewPager: ViewPager
) : VideoPagerAdapter(context, viewPager) {

    /**
     * This side padding is used only when there is a single article.
     */
    private val pagePadding = DisplayUtil.dpToPixelsFloat(10f).toInt()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Objects that are not Views are ignored. These are the placeholders that instantiateItem
        // returns when no page was built.
        if (obj is View) {
            container.removeView(obj)
            viewCache.remove(position)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        var returnValue: Any = Any()

        var showPosition = position

        if (articles.size > 0) {

            //如果传进来的数据只有0.1.2，那么showPosition为0.1.2.0.1.2.0.1.2
            if (dataCount > 2) {
                // Wrap-around only happens when dataCount is above 2. For example, position 4 with
                // 3 articles gives 4 % 3 = 1. For a negative position, -1 gives articles.size +
                // (-1 % 3) = 3 - 1 = 2 when there are 3 articles. With 2 or fewer, the raw
                // position is used as is.
                showPosition = if (position >= 0) {
                    position % dataCount
                } else {
                    articles.size + position % dataCount
                }
            }

            val article: Article? = ListUtils.get(articles, showPosition)

            if (article != null) {
                val layout = inflater.inflate(R.layout.list_recommend_live_video_pager_item, container, false) as ViewGroup
                returnValue = layout

                // The cache is keyed by the raw position, not showPosition, so that destroyItem
                // removes the same key.
                viewCache.put(position, layout)
                if (dataCount == 1) {
                    layout.setPadding(pagePadding, 0, pagePadding, 0)
                }

                val asyncImageView = layout.findViewById<AsyncImageView>(R.id.item_recommend_live_focus_bg_asiv)
                asyncImageView.loadImageResource(article.pic, R.color.transparent)
                asyncImageView.setDefaultImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP)

                container.addView(layout)

                // A page counts as current only when its raw position equals currentPosition.
                val isCurrent = if (position == currentPosition) {
                    true
                } else false

                attachMovableView(layout, isCurrent, true, article)
            }

        }
        // This returns the inflated page, or a bare Any when there are no articles or the lookup
        // gave null.
        return returnValue
    }


}
