/*
 * Home page row that shows a title over a horizontal, snapping list of feed items. setData
 * replaces the title and the list. Taps come back from the adapter to onFeedItemClick, which opens
 * the video feature screen with the tapped item converted to an Article. onPause stops a running
 * fling.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.listener.FeedItemListener;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HomeLiveScrollAdapter;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.model.FeedCommonObject;
import com.bralera.yyn.ui.decoration.FirstItemDecoration;
import com.bralera.yyn.ui.live.HomeVideoFeatureActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveScrollView extends ConstraintLayout implements FeedItemListener {
    private Context context;

    protected TextView mTitleTv;

    protected RecyclerView mRecyclerView;

    private HomeLiveScrollAdapter adapter;

    public HomeLiveScrollView(Context context) {
        this(context, null);
    }

    public HomeLiveScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLiveScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflation attaches the layout to this view before ButterKnife binds mTitleTv and
        // mRecyclerView, so both are set before the RecyclerView is configured below.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_home_live_scroll, this, true));
        // Sets full width and content height on the row itself; a parent that adds the row with
        // its own params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.addItemDecoration(new FirstItemDecoration());

        adapter = new HomeLiveScrollAdapter();
        // LinearSnapHelper settles the list so the item nearest the center lines up after a fling
        // or drag.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // The adapter reports taps through the FeedItemListener this view implements.
        adapter.setListener(this);
    }

    /**
     * The row's title and its videos.
     */
    public void setData(String title, List<FeedCommonObject> list) {
        mTitleTv.setText(title);
        adapter.setData(list);
        // notifyDataSetChanged redraws every row, since the whole list is replaced.
        adapter.notifyDataSetChanged();
    }

    /**
     * The rows only show a still cover with a play icon, so nothing needs to start again when the
     * page shows.
     */
    public void onResume() {
    }

    /**
     * Stops a fling still running when the page is hidden.
     */
    public void onPause() {
        mRecyclerView.stopScroll();
    }

    @Override
    public void onFeedItemClick(FeedCommonObject itemData, int position) {
        // Items without an id are ignored, so no screen opens for them.
        if (itemData == null || TextUtils.isEmpty(itemData.getId())) {
            return;
        }
        Article article = new Article(itemData);
        HomeVideoFeatureActivity.startIntent(context, article);
    }
}
