/*
 * Shows a travel agency's header and a paged list of its travel lines. onCreate binds the views,
 * wires the listeners and reads the agency id, then loadAgency fetches the agency together with
 * the first 20 lines and the server's page cursor. loadMoreLines fetches later pages with that
 * cursor and appends them. Both requests post numbered messages to mHandler, whose
 * StateMessageHandler swaps the loading, error, empty and content states, with code 6 refreshing
 * the list after a page is appended. mHasMore is true while the cursor is non-empty and gates
 * further paging.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.TravelLineAdapter;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.TravelAgency;
import com.bralera.yyn.network.model.TravelAgencyResponse;
import com.bralera.yyn.network.model.TravelLine;
import com.bralera.yyn.network.model.TravelLineList;
import com.bralera.yyn.network.model.TravelLineListResponse;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.TravelAgencyHeaderView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadMoreAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadMoreListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.IntentUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功能: 妥旅详情页
 */

public class TravelAgencyDetailActivity extends BaseActivity
        implements LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<TravelLine> {
    @BindView(R.id.common_list_title_tb)
    protected TitleBar mTitleBar;
    @BindView(R.id.common_list_view_lv)
    protected PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.common_list_loading_lv)
    protected LoadingView mLoadingView;

    private TravelAgencyHeaderView mHeaderView;
    private TravelLineAdapter mAdapter;
    /**
     * The server's paging cursor; it is empty once no further pages remain.
     */
    private String mPageContext = "";
    private String mAgencyId = "";
    private TravelAgency mAgency = new TravelAgency();
    private List<TravelLine> mLines = new ArrayList<>();
    /**
     * Codes: 1 content, 2 error with the Response in obj, 3 empty, 4 network error, 5 loading and
     * 6 refresh after load-more.
     */
    private Handler mHandler = new Handler(new StateMessageHandler());
    private boolean mHasMore;

    public static void launch(Activity activity, String agencyId) {
        // Does nothing for a null activity or an empty id.
        if (activity != null && !TextUtils.isEmpty(agencyId)) {
            Intent intent = new Intent(activity, TravelAgencyDetailActivity.class);
            intent.putExtra("agencyId", agencyId);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);

        initViews();
        bindListeners();
        loadFromIntent();
    }

    private void initViews() {
        // Bound here, before any bound view is used in this method or in bindListeners.
        ButterKnife.bind(this);
        mTitleBar.setTitleText(R.string.travel_agency_detail_title);
        mHeaderView = new TravelAgencyHeaderView(this);
        mAdapter = new TravelLineAdapter(mRecyclerView);

        // The line adapter is wrapped by a HeaderAdapter that holds the header view; that adapter
        // is wrapped in another HeaderAdapter and the result in a LoadMoreAdapter, which is set on
        // the list.
        HeaderAdapter headerAdapter = new HeaderAdapter(mAdapter);
        headerAdapter.addHeaderView(mHeaderView);
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(new HeaderAdapter(headerAdapter), false, true);
        mRecyclerView.setAdapter(loadMoreAdapter);
    }

    private void bindListeners() {
        mTitleBar.setBackClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setFooterLoadingListener(this);
        // Tapping the title bar scrolls the list back to the top.
        mTitleBar.setTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });

        mLoadingView.setRetryListener(new Runnable() {
            @Override
            public void run() {
                // Retrying repeats the full agency load, including the loading state and the first
                // page.
                loadAgency();
            }
        });
    }

    private void loadFromIntent() {
        // A missing id reads as "" and closes the screen.
        String agencyId = IntentUtils.getString(getIntent(), "agencyId", "");
        if (!TextUtils.isEmpty(agencyId)) {
            mAgencyId = agencyId;
            loadAgency();
        } else {
            finish();
        }
    }

    private void loadAgency() {
        mHandler.sendEmptyMessage(5);
        ApiClient.getService().getTravelAgencyDetail(mAgencyId, 20).enqueue(new ApiCallback<TravelAgencyResponse>() {
            @Override
            protected void onSuccess(Call<TravelAgencyResponse> call, Response<TravelAgencyResponse> response) {
                TravelAgencyResponse.Data data = response.body().getData();
                // Data is accepted only when its id matches the requested agency; null data or
                // another id shows the empty state, not an error.
                if (data != null && data.getId().equals(mAgencyId)) {
                    mAgency.init(data);
                    TravelLineList lineList = data.getLine_list();
                    mLines.clear();
                    if (lineList.getList().size() > 0) {
                        mLines.addAll(lineList.getList());
                    }
                    mPageContext = lineList.getContext();
                    // Example: a cursor of "abc" allows another page, while "" or null stops
                    // paging.
                    mHasMore = !TextUtils.isEmpty(mPageContext);

                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            protected void onFailed(Call<TravelAgencyResponse> call, Response<TravelAgencyResponse> response) {
                Message message = new Message();
                message.what = 2;
                message.obj = response;
                mHandler.sendMessage(message);
            }

            @Override
            protected void onNetworkError(Call<TravelAgencyResponse> call, Throwable t) {
                mHandler.sendEmptyMessage(4);
            }
        });
    }

    private void loadMoreLines() {
        // Sends the stored cursor so the server returns the page after the lines already shown.
        ApiClient.getService().getTravelLineList(mAgencyId, 20, mPageContext).enqueue(new ApiCallback<TravelLineListResponse>() {
            @Override
            protected void onSuccess(Call<TravelLineListResponse> call, Response<TravelLineListResponse> response) {
                TravelLineList data = response.body().getData();
                // A null or empty page ends paging; both branches post 6 so the footer reflects
                // the new mHasMore.
                if (data != null && !data.getList().isEmpty()) {
                    mLines.addAll(data.getList());
                    mPageContext = data.getContext();
                    mHasMore = !TextUtils.isEmpty(mPageContext);
                    mHandler.sendEmptyMessage(6);
                } else {
                    mHasMore = false;
                    mHandler.sendEmptyMessage(6);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, TravelLine item, int position, int bag) {
        // Only lines with a detail URL open a detail page.
        if (item != null && item.getDetail_url() != null) {
            TravelLineDetailActivity.start(this, item.getDetail_url());
        }
    }

    @Override
    public void onLoadMore() {
        // Skips the request once the last page has loaded; onFooterLoadMore goes through this same
        // check.
        if (mHasMore) {
            loadMoreLines();
        }
    }

    @Override
    public void onFooterLoadMore() {
        onLoadMore();
    }

    @Override
    protected void onDestroy() {
        // Drops pending state messages so none is handled while the activity is being destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private class StateMessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false leaves the message unhandled, so views of a closing activity are not
            // updated.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 1:
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.hide();

                    mHeaderView.setData(mAgency);
                    mAdapter.setData(mLines);
                    mAdapter.notifyDataSetChanged();
                    // The footer shows the load-more state and the list scrolls to the top only
                    // when lines exist; otherwise the footer is hidden.
                    if (ListUtils.size(mLines) > 0) {
                        mRecyclerView.setFootViewAddMore(mHasMore);
                        mRecyclerView.scrollToPosition(0);
                    } else {
                        mRecyclerView.hideFootView();
                    }
                    break;

                case 2:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showErrorView((Response) msg.obj);
                    break;

                case 3:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showEmptyView(getString(R.string.no_data));
                    break;

                case 4:
                    mRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNetworkErrorView();
                    break;

                case 5:
                    mLoadingView.showLoadingView();
                    mRecyclerView.setVisibility(View.GONE);
                    break;

                case 6:
                    // Refreshes after an appended page without changing visibility or scroll
                    // position.
                    mAdapter.setData(mLines);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.setFootViewAddMore(mHasMore);
                    break;

                default:
                    break;
            }
            return true;
        }
    }
}
