/*
 * Shows a travel-line home screen: a header view above a paged list of travel lines that loads
 * more when scrolled to the end. requestHome fetches the header data and the first page.
 * refreshLines and loadMoreLines fetch pages using the shared pageIndex, tagId and cursor state.
 * Network callbacks only update fields and post a numeric code to the handler, whose switch moves
 * between the loading view and the list. buildRequestKey snapshots that state for each list
 * request, so a response is applied only if the state has not changed since the request was sent.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.TravelLineAdapter;
import com.bralera.yyn.e.OnTravelAgencyClickListener;
import com.bralera.yyn.e.OnTravelLineItemClickListener;
import com.bralera.yyn.e.OnTravelLineTypeTagClickListener;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.TravelAgency;
import com.bralera.yyn.network.model.TravelLine;
import com.bralera.yyn.network.model.TravelLineHomeResponse;
import com.bralera.yyn.network.model.TravelLineList;
import com.bralera.yyn.network.model.TravelLineListResponse;
import com.bralera.yyn.network.model.TravelTag;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.TravelLineHeaderView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadMoreAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadMoreListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own listener for title-bar clicks, header clicks, list item clicks and
 * load-more, so every navigation and paging action starts in this class.
 */
public class TravelLineHomeActivity extends BaseActivity implements View.OnClickListener, OnTravelAgencyClickListener,
        OnTravelLineItemClickListener, OnTravelLineTypeTagClickListener, BaseRecyclerAdapter.OnItemClickListener<TravelLine>, LoadMoreListener {

    @BindView(R.id.common_list_title_tb)
    protected TitleBar mTitleBar;

    @BindView(R.id.common_list_view_lv)
    protected PullToRefreshRecyclerView mRecyclerView;

    @BindView(R.id.common_list_loading_lv)
    protected LoadingView mLoadingView;

    /**
     * Header row placed above the list; it also shows the empty state when a list page returns no
     * lines.
     */
    private TravelLineHeaderView headerView;
    private TravelLineAdapter adapter;

    /**
     * Last home payload; set in requestHome and pushed into the header on code 1001.
     */
    private TravelLineHomeResponse.Data homeData;
    /**
     * Sent as the page parameter; onTagSelected sets it to the tag position plus one, so position
     * 0 gives 1.
     */
    private int pageIndex = 1;
    /**
     * Tag filter sent with list requests; an empty string is sent when no tag is chosen.
     */
    private String tagId = "";
    /**
     * Paging token from the last list response; refreshLines clears it to null, and an empty or
     * null token sets hasMore to false.
     */
    private String cursor = null;
    private boolean hasMore = true; // 当前列表是否还有下一页

    /**
     * True while the home request is outstanding; only then do home errors replace the screen with
     * an error view, and code 1001 sets it back to false.
     */
    private boolean firstLoad = true;

    /**
     * Backing list for the adapter: a refresh clears and refills it, load-more appends to it, and
     * code 1 hands the whole list to the adapter again.
     */
    private List<TravelLine> travelLines = new ArrayList<>();

    /**
     * Every view change caused by a network result goes through these message codes; callbacks
     * update fields first and then post a code.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Drops messages that arrive while the activity is finishing or before initView has
            // created the adapter.
            if (isFinishing() || adapter == null) {
                return false;
            }

            switch (message.what) {
                // List result: when lines exist, the footer offers more only while hasMore holds;
                // otherwise the footer shows no-more and the header shows its empty state.
                case 1:
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.hide();
                    adapter.setData(travelLines);
                    if (ListUtils.size(travelLines) > 0) {
                        mRecyclerView.setFootViewAddMore(hasMore);
                        headerView.setEmptyVisible(false);
                    } else {
                        mRecyclerView.showNoMoreFooter();
                        headerView.setEmptyVisible(true);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // Full-screen loading state while the home request runs.
                case 5:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showLoading();
                    break;
                // Server error; message.obj carries the Retrofit Response for the loading view to
                // show.
                case 2:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showError((Response) message.obj);
                    break;
                // Home payload had no lines.
                case 3:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNoData(getString(R.string.no_data));
                    break;
                // Home request failed without any response.
                case 4:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNetworkError();
                    break;
                // Home loaded: fills the header and list, jumps to the top and ends the first-load
                // phase, so later home errors no longer replace the screen.
                case 1001:
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.hide();
                    headerView.setData(homeData);
                    adapter.setData(travelLines);
                    adapter.notifyDataSetChanged();
                    mRecyclerView.setFootViewAddMore(hasMore);
                    mRecyclerView.scrollToPosition(0);
                    firstLoad = false;
                    break;
            }
            return true;
        }
    });


    /**
     * Does nothing when context is null.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TravelLineHomeActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected boolean enableSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        initView();
        initListeners();
        initData();
    }

    private void initView() {
        mTitleBar.setTitleText(R.string.travel_rank_title);
        mTitleBar.setRightImageEnabled(true);
        mTitleBar.setRightImageResource(R.drawable.live_search);

        headerView = new TravelLineHeaderView(this);

        // The header adapter puts the header view in the list as its first row, and the outer
        // load-more adapter is the one the recycler view gets.
        adapter = new TravelLineAdapter(mRecyclerView);
        HeaderAdapter headerAdapter = new HeaderAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(new HeaderAdapter(headerAdapter), false, true);
        mRecyclerView.setAdapter(loadMoreAdapter);
    }

    private void initListeners() {
        mTitleBar.setBackClickListener(this);
        mTitleBar.getRightImage().setOnClickListener(this);

        // Tapping the title bar scrolls the list back to the top.
        mTitleBar.setTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
        headerView.setOnTravelAgencyClickListener(this);
        headerView.setOnTravelLineItemClickListener(this);
        headerView.setOnTravelLineTypeTagClickListener(this);
        mRecyclerView.setFooterLoadingListener(this);
        // Retry from the error view reruns the whole home request, not just the list.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                requestHome();
            }
        });

        adapter.setOnItemClickListener(this);
    }

    private void initData() {
        requestHome();
    }

    /**
     * Loads header data and the first page together; firstLoad is set first so that a failure of
     * this request shows the full-screen error.
     */
    private void requestHome() {
        firstLoad = true;
        handler.sendEmptyMessage(5);
        ApiClient.getInstance().getTravelLineService().enqueue(new ApiCallback<TravelLineHomeResponse>() {
            @Override
            protected void onSuccess(Call<TravelLineHomeResponse> call, Response<TravelLineHomeResponse> response) {
                homeData = response.body().getData();
                // An empty first page is handled like missing data: it shows the no-data view and
                // leaves travelLines unchanged.
                if (homeData != null && !homeData.getTravel_line().getList().isEmpty()) {
                    travelLines.clear();
                    travelLines.addAll(homeData.getTravel_line().getList());

                    // A non-empty context token means another page exists; for example "abc" sets
                    // hasMore to true and "" sets it to false.
                    cursor = homeData.getTravel_line().getContext();
                    hasMore = !TextUtils.isEmpty(cursor);

                    handler.sendEmptyMessage(1001);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            protected void onError(Call<TravelLineHomeResponse> call, Response<TravelLineHomeResponse> response) {
                if (firstLoad) {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = response;
                    handler.sendMessage(message);
                }
            }

            @Override
            protected void onFailure(Call<TravelLineHomeResponse> call, Throwable t) {
                if (firstLoad) {
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }

    /**
     * Reloads the list for the current tag; cursor is cleared before the key is built, so both the
     * request and its key carry no cursor.
     */
    private void refreshLines() {
        cursor = null;
        ApiClient.getInstance().getTravelLines(20, pageIndex, cursor, tagId).enqueue(new NetCallback<TravelLineListResponse>(buildRequestKey()) {
            @Override
            protected void onSuccess(Call<TravelLineListResponse> call, Response<TravelLineListResponse> response) {
                // Applies the result only if pageIndex, tagId and cursor still produce the key
                // captured at request time; a tag change in between alters the key, so the stale
                // page is dropped.
                if (getKey().equals(buildRequestKey())) {
                    TravelLineList data = response.body().getData();
                    // Clearing before the empty check means an empty page empties the list, and
                    // code 1 then shows the header's empty state.
                    travelLines.clear();
                    if (data == null || data.getList().isEmpty()) {
                        hasMore = false;
                    } else {
                        travelLines.addAll(data.getList());
                        cursor = data.getContext();
                        hasMore = !TextUtils.isEmpty(cursor);
                    }
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Fetches the page after cursor and appends it; it is called only from onLoadMore while
     * hasMore is true.
     */
    private void loadMoreLines() {
        ApiClient.getInstance().getTravelLines(20, pageIndex, cursor, tagId).enqueue(new NetCallback<TravelLineListResponse>(buildRequestKey()) {
            @Override
            protected void onSuccess(Call<TravelLineListResponse> call, Response<TravelLineListResponse> response) {
                if (getKey().equals(buildRequestKey())) {
                    TravelLineList data = response.body().getData();
                    // An empty page stops paging without touching the lines already shown.
                    if (data == null || data.getList().isEmpty()) {
                        hasMore = false;
                    } else {
                        travelLines.addAll(data.getList());
                        cursor = data.getContext();
                        hasMore = !TextUtils.isEmpty(cursor);
                    }
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        TravelSearchActivity.start(this);
    }

    @Override
    public void onLineItemClick(View view, TravelLine item, int position, int headerCount) {
        if (item != null && item.getDetail_url() != null) {
            TravelLineDetailActivity.start(this, item.getDetail_url());
        }
    }

    @Override
    public void openAgencyList() {
        TravelAgencyListActivity.start(this);
    }

    @Override
    public void openAgencyDetail(TravelAgency agency) {
        if (agency != null) {
            TravelAgencyDetailActivity.launch(this, agency.getId());
        }
    }

    @Override
    public void openLineDetail(TravelLine line) {
        if (line != null && line.getDetail_url() != null) {
            TravelLineDetailActivity.start(this, line.getDetail_url());
        }
    }

    /**
     * Switches tag and page together, so position 2 gives pageIndex 3, then reloads; a null tag
     * falls back to an empty tag id.
     */
    @Override
    public void onTagSelected(int position, TravelTag tag) {
        pageIndex = position + 1;
        if (tag != null) {
            tagId = tag.getId();
        } else {
            tagId = "";
        }

        refreshLines();
    }

    /**
     * Deselecting a tag, or receiving a null tag, sends an empty tag id; pageIndex is left
     * unchanged.
     */
    @Override
    public void onTagToggled(TravelTag tag, boolean isSelected) {
        if (isSelected && tag != null) {
            tagId = tag.getId();
        } else {
            tagId = "";
        }

        refreshLines();
    }

    /**
     * Ignores scroll-to-end once hasMore is false, which happens after a response with no lines or
     * no cursor.
     */
    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadMoreLines();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh gesture reloads the list from the start.
        refreshLines();
    }

    /**
     * Joins page, tag and cursor into one string, so pageIndex 2, tagId "7" and cursor "x" give
     * "27x"; list callbacks compare this with the key they were created with.
     */
    public String buildRequestKey() {
        return pageIndex + StringUtils.nullToEmpty(tagId) + StringUtils.nullToEmpty(cursor);
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops queued codes from touching views after the activity is
        // destroyed.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
