/*
 * Flips the given article's isCollection flag between 0 and 1 when a collect request succeeds, and
 * leaves it unchanged on failure.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.manager.CollectManager
import com.bralera.yyn.model.Article

class ArticleCollectCallback(private val article: Article) : CollectManager.Callback {
    override fun success() {
        if (article.isCollection == 0) {
            article.isCollection = 1
        } else {
            article.isCollection = 0
        }
    }

    override fun failure() {
    }
}
