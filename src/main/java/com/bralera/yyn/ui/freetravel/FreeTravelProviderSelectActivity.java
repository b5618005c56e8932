/*
 * Lists travel agencies or travel planners, chosen by the travel type in the launching intent,
 * lets the user pick one, and passes its id on to calendar selection. The network callbacks do not
 * touch views themselves. They fill the shared firstPageItems and moreItems lists and the paging
 * state, then send a numbered message to the WeakHandler, which applies the matching screen state.
 * Paging follows nextPageToken: each first-page load resets it, each response replaces it, and a
 * null token tells the load-more path to stop. onCreate must run initView, initListener and
 * initData in that order, because each step uses what the one before it set up.
 */
package com.bralera.yyn.ui.freetravel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.ContextListAdapter;
import com.bralera.yyn.adapter.FreeTravelAgencyAdapter;
import com.bralera.yyn.adapter.FreeTravelPlannerAdapter;
import com.bralera.yyn.event.ScrollStateEvent;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.FreeTravelAgencyList;
import com.bralera.yyn.network.model.FreeTravelPlannerList;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.RefreshListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class FreeTravelProviderSelectActivity extends BaseActivity {
    /**
     * Page size sent with every request. It is also the last-page test: a page with fewer than 20
     * items is treated as the final one.
     */
    private static final int PAGE_NUMBER = 20;

    /**
     * 2 selects agencies and 3 selects planners. It is read from the intent in initView and
     * decides both the adapter and the request endpoint.
     */
    private int travelType;

    /**
     * Paging cursor returned by the server; null means there is no further page to fetch. Each
     * first-page load sets it to null, and so does a detected last page.
     */
    private String nextPageToken;

    /**
     * Staging lists that the callbacks fill and that handler cases 1 and 6 pass to the adapter.
     * initData allocates them before the first request is sent.
     */
    private List<ContextListAdapter.AdapterItem> firstPageItems;
    private List<ContextListAdapter.AdapterItem> moreItems;

    /**
     * Becomes true once a page arrives short or without a token. Handler cases 1 and 6 use it to
     * pick the footer state, and refresh and retry reset it.
     */
    private boolean noMoreData = false;

    /**
     * View fields from here down are assigned by FreeTravelProviderSelectActivity_ViewBinding, so
     * they must stay non-private.
     */
    TitleBar mFreeTravelProviderSelectTitleBar;

    TextView mFreeTravelProviderSelectTipTv;

    Button mFreeTravelProviderNextBtn;

    PullToRefreshRecyclerView mPullRefreshRecyclerView;

    LoadingView mLoadingView;

    Group mGroup;

    private ContextListAdapter adapter;

    /**
     * The item whose id the Next button sends, or null. It is cleared each time a new first page
     * is shown.
     */
    private ContextListAdapter.AdapterItem selectedItem;

    /**
     * Message codes: 1 first page ready, 2 first-page error, 3 empty result, 4 no network, 5
     * loading, 6 next page ready, 7 load-more stopped.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the list, ends the pull-refresh, installs the page, and drops any
                // selection with Next disabled, because the old selected item may no longer be in
                // the list.
                case 1:
                    mGroup.setVisibility(View.VISIBLE);
                    mPullRefreshRecyclerView.finishRefresh();
                    mLoadingView.setVisibility(View.GONE);
                    adapter.addDataList(firstPageItems);
                    selectedItem = null;
                    setNextButtonEnabled(false);
                    adapter.notifyDataSetChanged();
                    if (noMoreData) {
                        mPullRefreshRecyclerView.applyFooterState(false, false, false);
                    } else {
                        mPullRefreshRecyclerView.applyFooterState(true, true, false);
                    }
                    break;

                case 2:
                    // Only an empty list gets a full-page error carrying the Response from
                    // msg.obj. If items are already shown, they stay visible and a toast reports
                    // the error instead.
                    if (adapter.isEmpty()) {
                        mGroup.setVisibility(View.GONE);
                        Response response = (Response) msg.obj;
                        mLoadingView.showResponseError(response);
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        mGroup.setVisibility(View.VISIBLE);
                        mPullRefreshRecyclerView.applyFooterState(true, true, true);
                        mPullRefreshRecyclerView.finishRefresh();
                        TipsToast.INSTANCE.show("服务器错误,请稍后刷新");
                    }
                    break;

                case 3:
                    mGroup.setVisibility(View.GONE);
                    mLoadingView.showNoData("暂无数据");
                    break;

                // Same split as case 2, for a failed network connection.
                case 4:
                    if (adapter.isEmpty()) {
                        mGroup.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        mGroup.setVisibility(View.VISIBLE);
                        mPullRefreshRecyclerView.applyFooterState(true, true, true);
                        mPullRefreshRecyclerView.finishRefresh();
                        TipsToast.INSTANCE.show("暂无网络,请稍后刷新");
                    }
                    break;

                case 5:
                    mLoadingView.showLoading();
                    mGroup.setVisibility(View.GONE);
                    break;

                case 6:
                    // The staged page is appended after the existing rows. The footer again
                    // depends on noMoreData.
                    adapter.addMoreDataList(moreItems);
                    adapter.notifyDataSetChanged();
                    if (noMoreData) {
                        mPullRefreshRecyclerView.applyFooterState(false, false, false);
                    } else {
                        mPullRefreshRecyclerView.applyFooterState(true, true, false);
                    }
                    break;

                case 7:
                    // Sent for load-more failures, a missing token and a null list. Its only
                    // effect is this footer state.
                    mPullRefreshRecyclerView.applyFooterState(false, true, true);

                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Stores the type with FreeTravelActivity.addFreeTravelType so that initView can read it back
     * with getFreeTravelType.
     */
    public static void startIntent(Context context, int freeTravelType) {
        Intent intent = new Intent(context, FreeTravelProviderSelectActivity.class);
        FreeTravelActivity.addFreeTravelType(intent, freeTravelType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_provider_select);
        // Binding must come before initView, which uses the bound view fields.
        ButterKnife.bind(this);

        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any non-null ScrollStateEvent posted on the default EventBus closes this screen.
     */
    @Subscribe
    public void onFinishActivityEvent(ScrollStateEvent event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * Wired to the Next button by the view binding. setNextButtonEnabled only changes
     * clickability, so the selection and its id are checked again here before launching calendar
     * selection.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.free_travel_provider_next_btn:
                if (selectedItem == null || !(selectedItem instanceof ContextListAdapter.SelectableItem)) {
                    return;
                }

                String providerId = ((ContextListAdapter.SelectableItem) selectedItem).getId();
                if (TextUtils.isEmpty(providerId)) {
                    return;
                }

                FreeTravelCalendarSelectActivity.startIntent(FreeTravelProviderSelectActivity.this, travelType, providerId);
                break;

            default:
                break;
        }
    }

    private void initView() {
        travelType = FreeTravelActivity.getFreeTravelType(getIntent());
        String typeName = getString(FreeTravelActivity.getFreeTravelTypeName(travelType));

        mFreeTravelProviderSelectTitleBar.setTitleText(typeName);

        // Type 2 gets the agency adapter and type 3 the planner adapter; any other value finishes
        // the activity.
        if (travelType == 2) {
            adapter = new FreeTravelAgencyAdapter(mPullRefreshRecyclerView);

        } else if (travelType == 3) {
            adapter = new FreeTravelPlannerAdapter(mPullRefreshRecyclerView);

        } else {
            finish();
        }

        // 关闭条目变更动画
        ((SimpleItemAnimator) mPullRefreshRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter is wrapped twice, first for header and footer, then for pull-to-refresh. If
        // the second constructor throws, the error is logged and the screen closes.
        HeaderFooterWrapper wrapper = new HeaderFooterWrapper(adapter);
        PullToRefreshHeaderFooterWrapper pullWrapper = null;
        try {
            pullWrapper = new PullToRefreshHeaderFooterWrapper(wrapper, true, true);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        if (pullWrapper == null) {
            finish();
            return;
        }

        mPullRefreshRecyclerView.setAdapter(pullWrapper);
        mPullRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.item_list_divider_margin_px_40));
        mPullRefreshRecyclerView.addItemDecoration(decoration);

        // The tip text is formatted with the same type name as the title.
        mFreeTravelProviderSelectTipTv.setText(getString(R.string.free_travel_provider_select_tip, typeName));
    }

    private void initListener() {
        mFreeTravelProviderSelectTitleBar.setBackClickListener(FreeTravelProviderSelectActivity.this);

        EventBus.getDefault().register(this);

        // Single-selection toggle. Example: B is selected and the user taps A. The loop finds B
        // and clears it; lastItem is B, not A, so A is selected, selectedItem becomes A and Next
        // is enabled. Tapping A again finds A itself, so it stays cleared and Next is disabled.
        adapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<ContextListAdapter.SelectableItem>() {
            @Override
            public void onItemClick(View view, ContextListAdapter.SelectableItem item, int position, int viewType) {
                ContextListAdapter.SelectableItem lastItem = null;
                // Stops at the first selected entry. Every entry is cast to SelectableItem.
                for (int i = 0; i < adapter.getItemCount(); i ++) {
                    ContextListAdapter.SelectableItem temp = (ContextListAdapter.SelectableItem) adapter.getData().get(i);
                    if (temp.isSelected()) {
                        lastItem = temp;
                        lastItem.setSelected(false);
                        break;
                    }
                }

                selectedItem = null;

                boolean selected = item == lastItem;
                item.setSelected(!selected);

                // The redraw is posted to run later rather than called from inside the click
                // callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });

                if (!selected) {
                    selectedItem = item;
                }

                setNextButtonEnabled(selectedItem != null);
            }
        });

        // Pull-to-refresh resets paging, requests the first page again and scrolls to the top
        // right away, without waiting for the response.
        mPullRefreshRecyclerView.setHeaderRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                noMoreData = false;
                nextPageToken = null;

                requestList();

                mPullRefreshRecyclerView.scrollToPosition(0);
            }
        });
        // Both footer loading and footer retry go through loadMore, which uses the token left by
        // the last response.
        mPullRefreshRecyclerView.setFooterLoadingListener(new LoadStateListener() {
            @Override
            public void onLoading() {
                loadMore();
            }

            @Override
            public void onRetry() {
                loadMore();
            }
        });

        // Retry from the full-page error: shows the loading state, then fetches the first page
        // again.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(5);
                noMoreData = false;
                requestList();
            }
        });
    }

    private void initData() {
        firstPageItems = new ArrayList<>();
        moreItems = new ArrayList<>();

        handler.sendEmptyMessage(5);
        requestList();
    }

    /**
     * Chooses the first-page request by travelType; any other value sends nothing.
     */
    private void requestList() {
        if (travelType == 2) {
            loadAgencies();

        } else if (travelType == 3) {
            loadPlanners();
        }
    }

    /**
     * Fetches the first agency page. Nulling the token makes the request start from the beginning.
     * A success whose body or data is null sends no message, so the screen stays as it was.
     */
    private void loadAgencies() {
        nextPageToken = null;

        NetCallback<FreeTravelAgencyList> callback = new NetCallback<FreeTravelAgencyList>() {
            @Override
            protected void onFailureCallback(@NonNull Call<FreeTravelAgencyList> call, @Nullable Response<FreeTravelAgencyList> errorResponse) {
                showFirstPageError(errorResponse);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<FreeTravelAgencyList> call, @NonNull Response<FreeTravelAgencyList> response) {
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        FreeTravelAgencyList.DataBean data = response.body().getData();
                        // The token is stored before showFirstPage, because that method reads it
                        // to decide whether more pages exist.
                        nextPageToken = data.getContext();
                        showFirstPage(data.getList());
                    }
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<FreeTravelAgencyList> call, @NonNull Throwable t) {
                showNetworkError();
            }
        };

        Call<FreeTravelAgencyList> call = ApiServices.getApiService()
                .getFreeTravelAgencyList(nextPageToken, PAGE_NUMBER);
        call.enqueue(callback);
    }

    /**
     * Fetches the next agency page. With no token it sends message 7 and makes no request.
     */
    private void loadMoreAgencies() {
        if (nextPageToken == null) {
            handler.sendEmptyMessage(7);
            return;
        }

        NetCallback<FreeTravelAgencyList> callback = new NetCallback<FreeTravelAgencyList>() {
            @Override
            protected void onFailureCallback(@NonNull Call<FreeTravelAgencyList> call, @Nullable Response<FreeTravelAgencyList> errorResponse) {
                showLoadMoreError(errorResponse);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<FreeTravelAgencyList> call, @NonNull Response<FreeTravelAgencyList> response) {
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        FreeTravelAgencyList.DataBean data = response.body().getData();
                        nextPageToken = data.getContext();
                        appendMoreItems(data.getList());
                    }
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<FreeTravelAgencyList> call, @NonNull Throwable t) {
                showLoadMoreNoNetwork();
            }
        };

        Call<FreeTravelAgencyList> call = ApiServices.getApiService()
                .getFreeTravelAgencyList(nextPageToken, PAGE_NUMBER);
        call.enqueue(callback);
    }

    /**
     * Footer callback entry point; it chooses the load-more request by travelType.
     */
    private void loadMore() {
        if (travelType == 2) {
            loadMoreAgencies();
        } else if (travelType == 3) {
            loadMorePlanners();
        }
    }

    /**
     * Planner version of loadMoreAgencies, with the same rule for a null token.
     */
    private void loadMorePlanners() {
        if (nextPageToken == null) {
            handler.sendEmptyMessage(7);
            return;
        }

        NetCallback<FreeTravelPlannerList> callback = new NetCallback<FreeTravelPlannerList>() {
            @Override
            protected void onFailureCallback(@NonNull Call<FreeTravelPlannerList> call, @Nullable Response<FreeTravelPlannerList> errorResponse) {
                showLoadMoreError(errorResponse);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<FreeTravelPlannerList> call, @NonNull Response<FreeTravelPlannerList> response) {
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        FreeTravelPlannerList.DataBean data = response.body().getData();
                        nextPageToken = data.getContext();
                        appendMoreItems(data.getList());
                    }
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<FreeTravelPlannerList> call, @NonNull Throwable t) {
                showLoadMoreNoNetwork();
            }
        };

        Call<FreeTravelPlannerList> call = ApiServices.getApiService()
                .getFreeTravelPlannerList(nextPageToken, PAGE_NUMBER);
        call.enqueue(callback);
    }

    /**
     * Planner version of loadAgencies: it resets the token, and a null body or data sends no
     * message.
     */
    private void loadPlanners() {
        nextPageToken = null;

        NetCallback<FreeTravelPlannerList> callback = new NetCallback<FreeTravelPlannerList>() {
            @Override
            protected void onFailureCallback(@NonNull Call<FreeTravelPlannerList> call, @Nullable Response<FreeTravelPlannerList> errorResponse) {
                showFirstPageError(errorResponse);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<FreeTravelPlannerList> call, @NonNull Response<FreeTravelPlannerList> response) {
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        FreeTravelPlannerList.DataBean data = response.body().getData();
                        nextPageToken = data.getContext();
                        showFirstPage(data.getList());
                    }
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<FreeTravelPlannerList> call, @NonNull Throwable t) {
                showNetworkError();
            }
        };

        Call<FreeTravelPlannerList> call = ApiServices.getApiService()
                .getFreeTravelPlannerList(nextPageToken, PAGE_NUMBER);
        call.enqueue(callback);
    }

    private void showNetworkError() {
        handler.sendEmptyMessage(4);
    }

    /**
     * Decides whether this was the last page. Example: token "abc" with 20 items means more pages;
     * 12 items or an empty token sets noMoreData and clears the token, so the next loadMore stops
     * without a request. The items are copied into the field list because the handler reads it
     * later. A null list sends 7.
     */
    private void appendMoreItems(List<? extends ContextListAdapter.AdapterItem> moreItems) {
        if (moreItems != null) {
            if (TextUtils.isEmpty(nextPageToken) || PAGE_NUMBER > moreItems.size()) {
                noMoreData = true;
                nextPageToken = null;
            } else {
                noMoreData = false;
            }

            this.moreItems.clear();
            this.moreItems.addAll(moreItems);
            handler.sendEmptyMessage(6);

        } else {
            handler.sendEmptyMessage(7);
        }
    }

    /**
     * Uses the same last-page rule as appendMoreItems. A non-null empty list sends 3, and a null
     * list sends 2 with no response object.
     */
    private void showFirstPage(List<? extends ContextListAdapter.AdapterItem> firstPageItems) {
        if (firstPageItems != null) {
            this.firstPageItems.clear();

            if (TextUtils.isEmpty(nextPageToken) || PAGE_NUMBER > firstPageItems.size()) {
                noMoreData = true;
                nextPageToken = null;
            } else {
                noMoreData = false;
            }

            this.firstPageItems.addAll(firstPageItems);

            if (this.firstPageItems.isEmpty()) {
                handler.sendEmptyMessage(3);
            } else {
                handler.sendEmptyMessage(1);
            }

        } else {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * The response is ignored; a load-more error only changes the footer.
     */
    private void showLoadMoreError(Response<?> errorResponse) {
        handler.sendEmptyMessage(7);
    }

    /**
     * The response travels in msg.obj so that handler case 2 can pass it to
     * LoadingView.showResponseError. It may be null.
     */
    private void showFirstPageError(Response<?> errorResponse) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = errorResponse;
        handler.sendMessage(msg);
    }

    private void showLoadMoreNoNetwork() {
        handler.sendEmptyMessage(7);
    }

    /**
     * Switches clickability and the background selector together. The button's enabled state is
     * never changed.
     */
    private void setNextButtonEnabled(boolean isEnabled) {
        mFreeTravelProviderNextBtn.setClickable(isEnabled);
        int resId = isEnabled ? R.drawable.bg_common_main_color_radius_3_selector
                : R.drawable.bg_common_main_color_disabled_radius_3_selector;
        mFreeTravelProviderNextBtn.setBackgroundResource(resId);
    }
}
