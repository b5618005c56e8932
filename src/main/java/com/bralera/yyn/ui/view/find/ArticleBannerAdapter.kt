/*
 * Supplies the pages of a cycling banner from a list of articles. setArticles replaces the list,
 * getItemCount reports its size, and createItemView inflates a new banner view for a position and
 * fills its image, title and description from the article there.
 */
package com.bralera.yyn.ui.view.find

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.network.model.Article
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.cycleview.PagerItemProvider
import com.bralera.yyn.utils.ListUtils
import java.util.LinkedList

class ArticleBannerAdapter(private val context: Context) : PagerItemProvider() {
    private val articles = LinkedList<Article>()

    /**
     * Copies the items into the adapter's own list, so later changes to data are not seen; nothing
     * here tells the pager to refresh.
     */
    fun setArticles(data: List<Article>) {
        articles.clear()
        articles.addAll(data)
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun createItemView(position: Int): View {
        val item = LayoutInflater.from(context).inflate(R.layout.item_find_image_banner, null)
        val article = ListUtils.get(articles, position)
        // If no article is found for the position, the inflated layout is returned with its
        // default contents.
        if (article != null) {
            var imageView: AsyncImageView = item.findViewById(ViewIds.item_find_image_banner_image_asiv)
            imageView.setUrl(article.cover_image)
            var titleView: TextView = item.findViewById(ViewIds.item_find_image_banner_title_tv)
            titleView.text = article.title
            var subTitleView: TextView = item.findViewById(ViewIds.item_find_image_banner_subtitle_tv)
            subTitleView.text = article.description
        }
        return item
    }
}
