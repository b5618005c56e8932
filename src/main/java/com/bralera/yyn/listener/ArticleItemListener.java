/*
 * Callback for a click on an article item, giving the view and the list position.
 */
package com.bralera.yyn.listener;

import android.view.View;

import com.bralera.yyn.model.Article;

public interface ArticleItemListener {
    void onArticleClick(View view, Article article, int itemPosition);
}
