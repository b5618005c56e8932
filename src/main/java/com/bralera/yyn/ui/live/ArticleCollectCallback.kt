/*
 * Toggles the wrapped article's isCollection flag after a successful collect call: 0 becomes 1,
 * any other value becomes 0; failure changes nothing.
 */
package com.bralera.yyn.ui.live

import com.bralera.yyn.manager.CollectManager
import com.bralera.yyn.model.Article

class ArticleCollectCallback(private val article: Article) : CollectManager.Callback {

    override fun success() {
        val isCollect = article.isCollection
        if (isCollect == 0) {
            article.isCollection = 1
        } else {
            article.isCollection = 0
        }
    }

    override fun failure() {

    }
}
