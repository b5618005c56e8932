/*
 * Shows a titled vertical list of articles: the layout supplies a FunctionModuleTitleBar and a
 * PullRefreshRecyclerView, which init sets up with a linear layout manager and one
 * FunctionModuleLongItemAdapter. bindItem unpacks an ArticleItem and forwards to
 * bindTitleAndArticles, which hides the whole view when there is no item or no article, otherwise
 * sets the title and arrow and hands the list to the adapter. Clicks on the title bar and on list
 * rows both go to a single OnModuleViewClickListener; a row click is forwarded only when the
 * clicked view's tag is an Article.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FunctionModuleLongItemAdapter;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.ArticleItem;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.ListUtils;

import java.util.List;

public class FunctionModuleLongItemView extends RelativeLayout {
    private Context context;
    private FunctionModuleLongItemAdapter adapter;
    /**
     * Read inside the click callbacks at click time, so replacing it after binding changes where
     * later clicks go.
     */
    private FunctionModuleView.OnModuleViewClickListener<Article> articleClickListener;

    FunctionModuleTitleBar mFunctionModuleTitleBar;
    PullRefreshRecyclerView mRecyclerView;

    public FunctionModuleLongItemView(Context context) {
        this(context, null);
    }

    public void setOnModuleViewClickListener(FunctionModuleView.OnModuleViewClickListener<Article> listener) {
        articleClickListener = listener;
    }

    public FunctionModuleLongItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_function_module_long_item, this, true);
        ButterKnife.bind(this);

        //竖向布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the list be measured from its children, which suits a list that does
        // not scroll by itself.
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);//设置Item稳定性
        mRecyclerView.setNestedScrollingEnabled(false);//手势NestedScrollView中滚动，只交给父View处理
        // One adapter lives for the view's lifetime; later binds pass new data to this same
        // adapter.
        adapter = new FunctionModuleLongItemAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    public FunctionModuleLongItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A null articleItem hides the view and leaves any earlier listener in place.
     */
    public void bindItem(ArticleItem articleItem, boolean showMoreArrow, FunctionModuleView.OnModuleViewClickListener<Article> listener) {
        if (articleItem == null) {
            setVisibility(GONE);
            return;
        }
        setOnModuleViewClickListener(listener);
        bindTitleAndArticles(articleItem.getTitle(), articleItem.getArticleList(), showMoreArrow);
    }


    public void bindTitleAndArticles(String title, List<Article> articles, boolean showMoreArrow) {
        // Fewer than one article, as counted by ListUtils.size, hides the module instead of
        // showing an empty header.
        if (ListUtils.size(articles) < 1) {
            setVisibility(GONE);
            return;
        }
        // Visibility is restored explicitly because an earlier bind may have hidden this view.
        setVisibility(VISIBLE);
        mFunctionModuleTitleBar.setTitleAndArrow(title, showMoreArrow);
        // A fresh listener is installed on every bind; it calls onLookAllClick only if a module
        // listener is set when the bar is clicked.
        mFunctionModuleTitleBar.setOnLookAllClickerListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleClickListener != null) {
                    articleClickListener.onLookAllClick();
                }
            }
        });
        adapter.setData(articles);

        adapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks whose view has no tag, or a tag that is not an Article, are dropped.
                if (articleClickListener != null && view.getTag() != null && view.getTag() instanceof Article) {
                    articleClickListener.onItemClick((Article) view.getTag());
                }
            }
        });
    }
}
