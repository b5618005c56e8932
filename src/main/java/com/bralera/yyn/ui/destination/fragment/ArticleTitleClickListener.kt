/*
 * Opens the captured article's url through SchemeRouter when its view is clicked.
 */
package com.bralera.yyn.ui.destination.fragment

import android.view.View
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3

internal class ArticleTitleClickListener(private val article: ArticleEntityV3,
                                         private val fragment: DestnationDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The clicked view is ignored, so only the captured article decides the target.
        SchemeRouter.openUrl(fragment.context, article.url)
    }
}
