/*
 * Opens, through SchemeRouter, the url of the article at the clicked pager position.
 */
package com.bralera.yyn.ui.destination.fragment

import android.view.View
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener

internal class ArticlePageClickListener(private val articles: List<*>, private val fragment: DestnationDetailFragment) : OnPageItemClickListener {
    override fun onPageItemClicked(view: View?, position: Int) {
        // position must be within articles, and that element must be an ArticleEntityV3, or this
        // line throws.
        val article = articles[position] as ArticleEntityV3
        SchemeRouter.openUrl(fragment.context, article.url)
    }
}
