/*
 * Header that shows at most three same-city articles in a non-scrolling vertical list, with a
 * title and a "more" control that appears only when more than three articles were supplied.
 * setData trims the incoming list, passes the selected id to the adapter and refreshes the list; a
 * null or empty list hides the header. The adapter reports item clicks to onItemClick, which
 * passes them on to an ArticleClickListener. The generated binding sends clicks on the more view
 * to onClickView, which passes them on to an ActionCallback2.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.LiveSameCityAdapter;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import app.listener.ActionCallback2;
import app.listener.ArticleClickListener;

public class LiveSameCityHeaderView extends ConstraintLayout implements BaseListAdapter.OnItemClickListener<Article> {

    protected TextView mTitleTv;
    protected View mMoveView;
    protected RecyclerView mRecyclerView;

    private LiveSameCityAdapter adapter;
    private List<Article> articles = new ArrayList<>();
    private ArticleClickListener itemClickListener;
    private ActionCallback2 moreClickListener;

    public LiveSameCityHeaderView(Context context) {
        this(context, null);
    }

    public LiveSameCityHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Assigned in the three-argument constructor before initView runs, because initView uses it to
     * inflate the layout and to build the layout manager.
     */
    private Context context;

    public LiveSameCityHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_live_header_same_city, this, true);
        ButterKnife.bind(this, view);
        // Replaces any layout params given by the parent or XML: full width, with the height
        // wrapping the at most three rows.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Vertical scrolling is turned off, and nested scrolling is disabled below, so the list
        // lays out all its rows and the container holding this header does the scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LiveSameCityAdapter(mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);

        adapter.setItemOnClickListener(this);
    }

    public void setData(List<Article> articles, String clickTag) {
        if (ListUtils.size(articles) > 0) {
            setVisibility(VISIBLE);
            mTitleTv.setText(R.string.live_same_city_title);
            // Uses the full list size, not the trimmed one. For example, five articles show the
            // more view and only the first three rows.
            mMoveView.setVisibility(articles.size() > 3 ? VISIBLE : GONE);
            // The internal list is cleared and refilled. addAll copies the elements out of the
            // subList view returned by firstThree, so the caller's list is not kept.
            this.articles.clear();
            this.articles.addAll(firstThree(articles));
            adapter.setSelectedId(clickTag);
            adapter.addDataList(this.articles);
            adapter.notifyDataSetChanged();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Returns a subList view of the first min(size, 3) items, for example items 0 to 1 for a list
     * of two. It returns null for null or empty input, but setData calls it only after checking
     * that the size is above zero.
     */
    private List<Article> firstThree(List<Article> articles) {
        if (articles != null && articles.size() > 0) {
            int size = articles.size();
            return articles.subList(0, (size > 3) ? 3 : size);
        }
        return null;
    }

    /**
     * Called by the binding's debounced click listener on the more view.
     */
    public void onClickView(View view) {
        if (moreClickListener != null) {
            moreClickListener.onAction();
        }
    }

    public void setOnLiveSameCityItemClickListener(ArticleClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setOnLiveSameCityMoreClickListener(ActionCallback2 clickListener) {
        this.moreClickListener = clickListener;
    }

    @Override
    public void onItemClick(View itemView, Article data, int positionInAdapter, int column) {
        if (itemClickListener != null) {
            itemClickListener.onArticleClick(itemView, data, positionInAdapter);
        }
    }
}
