/*
 * Click handler that routes the captured article's url to SchemeRouter, with the same body as
 * ArticleLinkClickListener and ArticleTitleClickListener.
 */
package com.bralera.yyn.ui.destination.fragment

import android.view.View
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3

internal class ArticleUrlClickListener(private val article: ArticleEntityV3,
                                       private val fragment: DestnationDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The context is read on each click.
        SchemeRouter.openUrl(fragment.context, article.url)
    }
}
