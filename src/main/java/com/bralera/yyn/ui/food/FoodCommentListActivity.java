/*
 * Lists one restaurant's comments and opens a comment's detail screen when a row is tapped.
 * startIntent passes a non-empty comment list and the restaurant as extras. onCreate binds the
 * views, then initView creates the adapter, initListener registers this activity on it, and
 * initData loads the extras into it or finishes. That order matters because the listener and data
 * steps both use the adapter created in initView.
 */
package com.bralera.yyn.ui.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FoodCommentAdapter;
import com.bralera.yyn.network.model.RestComment;
import com.bralera.yyn.network.model.Restaurant;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FoodCommentListActivity
        extends BaseActivity
        implements FoodCommentAdapter.CommentListener, BaseListAdapter.OnItemClickListener<RestComment>
{

    protected TitleBar                    mTitleBar;
    protected PullToRefreshRecyclerView   mListView;
    protected LoadingView                 mLoadingView;

    /**
     * Holds the comments copied from the intent; this list is what gets handed to the adapter.
     */
    private List<RestComment> comments = new ArrayList<>();
    private Restaurant restaurant = new Restaurant();
    private FoodCommentAdapter adapter;

    private void initData()
    {
        ArrayList<RestComment> comments   =
                getIntent().getParcelableArrayListExtra("comments");
        Restaurant restaurant = getIntent().getParcelableExtra("restaurant");
        // A missing or empty list, or a missing restaurant, ends the activity instead of showing
        // an empty screen.
        if(comments != null && comments.size() > 0 && restaurant != null) {
            this.restaurant = restaurant;
            this.comments.clear();
            this.comments.addAll(comments);
            adapter.addDataList(this.comments);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    private void initListener()
    {
        mTitleBar.setBackClickListener(this);
        adapter.setItemOnClickListener(this);
        adapter.setListener(this);
    }

    private void initView()
    {
        mTitleBar.setTitleText(R.string.food_detail_comment_title);
        // The data comes from the intent and not from a request, so the loading view is hidden
        // from the start.
        mLoadingView.setVisibility(View.GONE);
        adapter = new FoodCommentAdapter(mListView);
        mListView.setAdapter(adapter);
    }

    public static void startIntent(Context context, ArrayList<RestComment> comments,
                                   Restaurant restaurant)
    {
        // Does nothing unless the list holds at least one comment and a restaurant is given, the
        // same conditions initData checks on arrival.
        if(context != null && comments != null && comments.size() > 0 && restaurant!= null) {
            Intent intent = new Intent(context, FoodCommentListActivity.class);
            intent.putExtra("comments", comments);
            intent.putExtra("restaurant", restaurant);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);

        initView();
        initListener();
        initData();
    }

    /**
     * Opens the detail screen for the tapped comment together with the restaurant stored by
     * initData.
     */
    @Override
    public void onItemClick(View view, RestComment data, int position, int viewType)
    {
        if(data != null) {
            FoodCommentDetailActivity.startIntent(this, data, this.restaurant);
        }
    }

    public void onCommentImageClick(RestComment comment, int position)
    {

    }

}
