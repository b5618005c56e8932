/*
 * Click callback that receives the clicked view, its Article and its list position.
 */
package app.listener;

import android.view.View;

import com.bralera.yyn.model.Article;

public interface ArticleClickListener {
    void onArticleClick(View view, Article article, int position);
}
