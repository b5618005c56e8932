/*
 * Click handler that opens the url of one captured article through SchemeRouter.
 */
package com.bralera.yyn.ui.destination.fragment

import android.view.View
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3

internal class ArticleLinkClickListener(private val article: ArticleEntityV3,
                                        private val fragment: DestnationDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // fragment.context is read on each click, so it reflects whether the fragment is attached
        // at that moment.
        SchemeRouter.openUrl(fragment.context, article.url)
    }

}
