/*
 * Shows a pageable list of service providers of one type (agencies when the type is 2, planners
 * when it is 3), lets the user pick one row, and passes that row's id to the calendar screen.
 * Network callbacks only update the shared fields items, moreItems, pageContext and noMorePages,
 * then post a numeric message. The WeakHandler built in the constructor turns each message into a
 * view state: loading, content, empty, server error, network error, appended page or footer
 * failure. pageContext is the server's paging cursor: a first-page fetch resets it, each
 * successful response replaces it, and a null cursor stops any further page request. The screen
 * also listens on the default EventBus so a FinishActivityEvent closes it.
 */
package com.bralera.yyn.ui;

import com.bralera.yyn.network.ApiServices;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.AgencyAdapter;
import com.bralera.yyn.adapter.PlannerAdapter;
import com.bralera.yyn.adapter.ProviderAdapter;
import com.bralera.yyn.event.FinishActivityEvent;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.FreeTravelAgencyList;
import com.bralera.yyn.network.model.FreeTravelPlannerList;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderRefreshListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadMoreAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadMoreListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @description 选择服务商
 */
public class FreeTravelProviderSelectActivity extends BaseActivity {
    @BindView(R.id.free_travel_provider_select_tip_tv)
    TextView mFreeTravelProviderSelectTipTv;
    @BindView(R.id.free_travel_provider_select_rv)
    PullToRefreshRecyclerView mPullRefreshRecyclerView;
    @BindView(R.id.free_travel_provider_select_title_bar)
    TitleBar mFreeTravelProviderSelectTitleBar;
    @BindView(R.id.free_travel_provider_select_loading_view)
    LoadingView mLoadingView;
    /**
     * Content group shown and hidden as one unit, always opposite to mLoadingView's full-screen
     * states.
     */
    @BindView(R.id.free_travel_provider_select_content_group)
    Group mGroup;
    @BindView(R.id.free_travel_provider_next_btn)
    Button mFreeTravelProviderNextBtn;

    /**
     * Rows of the latest first page, rebuilt on each first-page load and handed to the adapter by
     * message 1.
     */
    private List<ProviderAdapter.Item> items;
    /**
     * Holds only the most recent next page; it is cleared before each fill and appended to the
     * adapter by message 6.
     */
    private List<ProviderAdapter.Item> moreItems;
    private ProviderAdapter adapter;
    private WeakHandler handler;
    /**
     * Read from the intent in initViews; 2 and 3 choose both the adapter and the API endpoint used
     * for every fetch.
     */
    private int providerType;
    /**
     * Null whenever no row is selected; onViewClicked and the Next button's look both depend on
     * it.
     */
    private ProviderAdapter.Item selectedItem;
    /**
     * Cursor returned by the server with each page; null means no next page may be requested.
     */
    private String pageContext;
    /**
     * True once a page arrives with an empty cursor or fewer than 20 rows; chooses the footer
     * state in messages 1 and 6.
     */
    private boolean noMorePages;

    /**
     * The type is stored with FreeTravelActivity.putTypeExtra and read back with getTypeExtra in
     * initViews.
     */
    public static void start(Context context, int providerType) {
        Intent intent = new Intent(context, FreeTravelProviderSelectActivity.class);
        FreeTravelActivity.putTypeExtra(intent, providerType);
        context.startActivity(intent);
    }

    public FreeTravelProviderSelectActivity() {
        noMorePages = false;
        items = new ArrayList<>();
        moreItems = new ArrayList<>();

        // Built before any view is bound, but messages are only sent after onCreate has bound the
        // views. Codes: 1 first page shown, 2 server error, 3 no data, 4 network error, 5 loading,
        // 6 page appended, 7 next-page failure or end of cursor.
        handler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // The full error page appears only when the list is empty; otherwise the
                    // loaded rows stay visible and a toast is shown. msg.obj carries the Response
                    // from postErrorResponse; the empty message sent by onFirstPageLoaded for a
                    // null list carries none.
                    case 2:
                        if (adapter.isDataEmpty()) {
                            mGroup.setVisibility(View.GONE);
                            mLoadingView.showServerError((Response) msg.obj);
                        } else {
                            mLoadingView.setVisibility(View.GONE);
                            mGroup.setVisibility(View.VISIBLE);
                            mPullRefreshRecyclerView.setFooterState(true, true, true);
                            mPullRefreshRecyclerView.finishRefresh();
                            TipsToast.INSTANCE.show("服务器错误,请稍后刷新");
                        }
                        break;

                    // Same split as case 2, but for a request that produced no response at all.
                    case 4:
                        if (adapter.isDataEmpty()) {
                            mGroup.setVisibility(View.GONE);
                            mLoadingView.showNetworkError();
                        } else {
                            mLoadingView.setVisibility(View.GONE);
                            mGroup.setVisibility(View.VISIBLE);
                            mPullRefreshRecyclerView.setFooterState(true, true, true);
                            mPullRefreshRecyclerView.finishRefresh();
                            TipsToast.INSTANCE.show("暂无网络,请稍后刷新");
                        }
                        break;

                    // Replaces the adapter's rows with items. The selection is cleared and Next is
                    // disabled, because the chosen row may not exist in the new list.
                    case 1:
                        mGroup.setVisibility(View.VISIBLE);

                        mPullRefreshRecyclerView.finishRefresh();
                        mLoadingView.setVisibility(View.GONE);

                        adapter.setDataList(items);
                        selectedItem = null;
                        setNextButtonEnabled(false);
                        adapter.notifyDataSetChanged();
                        if (noMorePages) {
                            mPullRefreshRecyclerView.setFooterState(false, false, false);
                        } else {
                            mPullRefreshRecyclerView.setFooterState(true, true, false);
                        }

                        break;

                    // Sent when a first page arrives with zero rows.
                    case 3:
                        mGroup.setVisibility(View.GONE);
                        mLoadingView.showNoData("暂无数据");
                        break;

                    // Sent before every first-page fetch on start and on retry, so the old content
                    // is hidden while the request runs.
                    case 5:
                        mLoadingView.showLoading();
                        mGroup.setVisibility(View.GONE);
                        break;

                    // Appends only the newest page. The current selection is kept, because the
                    // rows already in the list are not replaced.
                    case 6:
                        adapter.addDataList(moreItems);
                        adapter.notifyDataSetChanged();
                        if (noMorePages) {
                            mPullRefreshRecyclerView.setFooterState(false, false, false);
                        } else {
                            mPullRefreshRecyclerView.setFooterState(true, true, false);
                        }

                        break;

                    // Used for every next-page failure and when no cursor remains; no rows change.
                    case 7:
                        mPullRefreshRecyclerView.setFooterState(false, true, true);
                        break;

                    default:
                }
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_provider_select);
        ButterKnife.bind(this);

        initViews();
        initListeners();
        loadData();
    }

    /**
     * Must run before initListeners, which uses the adapter created here, and providerType must be
     * read before the adapter is chosen.
     */
    private void initViews() {
        providerType = FreeTravelActivity.getTypeExtra(getIntent());
        String title = getString(FreeTravelActivity.getTypeTitle(providerType));
        mFreeTravelProviderSelectTitleBar.setTitleText(title);

        if (providerType == 2) {
            adapter = new AgencyAdapter(mPullRefreshRecyclerView);
        } else if (providerType == 3) {
            adapter = new PlannerAdapter(mPullRefreshRecyclerView);
        } else {
            finish();
        }

        ((SimpleItemAnimator)mPullRefreshRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The rows are wrapped in a header adapter and then in a load-more adapter, which give the
        // pull-to-refresh header and the paging footer. Change animations are switched off just
        // above, so the full refresh after each selection click redraws rows without a cross-fade.
        HeaderAdapter headerAdapter = new HeaderAdapter(adapter);
        mPullRefreshRecyclerView.setAdapter(new LoadMoreAdapter(headerAdapter, true, true));
        mPullRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.item_list_divider_margin_px_40));
        mPullRefreshRecyclerView.addItemDecoration(decoration);
        // The tip string is formatted with the same type title shown in the title bar.
        mFreeTravelProviderSelectTipTv.setText(getString(R.string.free_travel_provider_select_tip, title));
    }

    /**
     * Registers this activity on EventBus; onDestroy unregisters it.
     */
    private void initListeners() {
        mFreeTravelProviderSelectTitleBar.setBackClickListener(this);
        EventBus.getDefault().register(this);

        // Single selection: the scan clears the first selected row it finds, then the clicked row
        // is selected unless it was that same row. Example: A selected, click B → A cleared, B
        // selected, Next enabled; click B again → B cleared, toSelect false, selectedItem null,
        // Next disabled.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProviderAdapter.SelectableItem>() {

            @Override
            public void onItemClick(View view, ProviderAdapter.SelectableItem item,
                                    int position, int viewType) {
                ProviderAdapter.SelectableItem oldSelectedItem = null;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ProviderAdapter.SelectableItem candidate = (ProviderAdapter.SelectableItem)adapter.getDataList().get(i);
                    if (candidate.isSelected()) {
                        candidate.setSelected(false);
                        oldSelectedItem = candidate;
                        break;
                    }
                }

                selectedItem = null;
                // Clicking the already selected item deselects it
                final boolean toSelect = (item != oldSelectedItem);
                item.setSelected(toSelect);
                // Posted, so the refresh runs on a later pass of the main loop, after this click
                // callback has returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });

                if (toSelect) {
                    selectedItem = item;
                }

                setNextButtonEnabled(null != selectedItem);
            }
        });

        // Pull-to-refresh clears the end-of-list flag and the cursor, then reloads from the first
        // page and scrolls back to the top.
        mPullRefreshRecyclerView.setHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh() {
                noMorePages = false;
                pageContext = null;
                fetchFirstPage();
                mPullRefreshRecyclerView.scrollToPosition(0);
            }
        });
        // Loading more and retrying from the footer both request the page named by the current
        // pageContext.
        mPullRefreshRecyclerView.setFooterLoadingListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                fetchNextPage();
            }

            @Override
            public void onLoadMoreRetry() {
                fetchNextPage();
            }
        });
        // Retry from a full-screen error shows the loading state again and reloads the first page.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(5);
                noMorePages = false;
                fetchFirstPage();
            }
        });
    }

    /**
     * First load on create: message 5 shows the spinner, then the first page is requested.
     */
    private void loadData() {
        handler.sendEmptyMessage(5);
        fetchFirstPage();
    }

    /**
     * The button is also made non-clickable by setNextButtonEnabled. Here a click is ignored when
     * no row is selected or the selected row's id is empty. The instanceof check is needed because
     * only SelectableItem exposes getId.
     */
    @OnClick(R.id.free_travel_provider_next_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.free_travel_provider_next_btn) {
            if (null == selectedItem || !(selectedItem instanceof ProviderAdapter.SelectableItem)) {
                return;
            }

            String providerId = ((ProviderAdapter.SelectableItem)selectedItem).getId();
            if (TextUtils.isEmpty(providerId)) {
                return;
            }

            FreeTravelCalendarSelectActivity.start(this, providerType, providerId);
        }
    }

    /**
     * Type values other than 2 and 3 request nothing.
     */
    private void fetchFirstPage() {
        if (providerType == 2) {
            requestAgencies();

        } else if (providerType == 3) {
            requestPlanners();

        }
    }

    /**
     * Next-page counterpart of fetchFirstPage, with the same type dispatch.
     */
    private void fetchNextPage() {
        if (providerType == 2) {
            requestMoreAgencies();

        } else if (providerType == 3) {
            requestMorePlanners();
        }
    }

    /**
     * Always starts from a null cursor, with a page size of 20.
     */
    private void requestAgencies() {
        pageContext = null;
        ApiServices.getApiService().getFreeTravelAgencyList(pageContext, 20)
                .enqueue(new ApiCallback<FreeTravelAgencyList>() {
                    @Override
                    protected void onSuccess(Call<FreeTravelAgencyList> call,
                                             Response<FreeTravelAgencyList> response) {
                        // A response with no body or no data posts no message, so the screen keeps
                        // its current state.
                        if (null != response.body()
                                && null != response.body().getData()) {
                            FreeTravelAgencyList.DataBean agencyDataBean
                                    = response.body().getData();
                            // The new cursor is stored before onFirstPageLoaded, because that
                            // method reads it to decide whether more pages exist.
                            pageContext = agencyDataBean.getContext();
                            onFirstPageLoaded(agencyDataBean.getList());
                        }
                    }

                    @Override
                    protected void onError(Call<FreeTravelAgencyList> call,
                                           Response<FreeTravelAgencyList> response) {
                        // onError routes the response to the server-error state (message 2);
                        // onFailure goes to the network-error state (message 4).
                        postErrorResponse(response);
                    }

                    @Override
                    protected void onFailure(Call<FreeTravelAgencyList> call,
                                             Throwable t) {
                        postNetworkError();
                    }
                });
    }

    /**
     * A null cursor means the last page was already reached, or no first page has loaded. Message
     * 7 is then sent and no request is made.
     */
    private void requestMoreAgencies() {
        if (null == pageContext) {
            handler.sendEmptyMessage(7);
            return;
        }

        ApiServices.getApiService().getFreeTravelAgencyList(pageContext, 20)
                .enqueue(new ApiCallback<FreeTravelAgencyList>() {
                    @Override
                    protected void onSuccess(Call<FreeTravelAgencyList> call,
                                             Response<FreeTravelAgencyList> response) {
                        if (null != response.body()
                                && null != response.body().getData()) {
                            FreeTravelAgencyList.DataBean agencyDataBean
                                    = response.body().getData();
                            // The cursor is updated before onNextPageLoaded, which tests it.
                            pageContext = agencyDataBean.getContext();
                            onNextPageLoaded(agencyDataBean.getList());
                        }
                    }

                    @Override
                    protected void onError(Call<FreeTravelAgencyList> call,
                                           Response<FreeTravelAgencyList> response) {
                        // Both failure paths of a next-page request end in message 7, so the
                        // loaded rows are never touched.
                        postNextPageError(response);
                    }

                    @Override
                    protected void onFailure(Call<FreeTravelAgencyList> call,
                                             Throwable t) {
                        postNextNetworkError();
                    }
                });
    }

    /**
     * Same flow as requestAgencies, but it calls the planner endpoint and reads the planner
     * response type.
     */
    private void requestPlanners() {
        pageContext = null;
        ApiServices.getApiService().getFreeTravelPlannerList(pageContext, 20)
                .enqueue(new ApiCallback<FreeTravelPlannerList>() {
                    @Override
                    protected void onSuccess(Call<FreeTravelPlannerList> call,
                                             Response<FreeTravelPlannerList> response) {
                        if (null != response.body()
                                && null != response.body().getData()) {
                            FreeTravelPlannerList.DataBean plannerDataBean
                                    = response.body().getData();
                            pageContext = plannerDataBean.getContext();
                            onFirstPageLoaded(plannerDataBean.getList());
                        }
                    }

                    @Override
                    protected void onError(Call<FreeTravelPlannerList> call,
                                           Response<FreeTravelPlannerList> response) {
                        postErrorResponse(response);
                    }

                    @Override
                    protected void onFailure(Call<FreeTravelPlannerList> call,
                                             Throwable t) {
                        postNetworkError();
                    }
                });
    }

    /**
     * Same flow as requestMoreAgencies, for planners.
     */
    private void requestMorePlanners() {
        if (null == pageContext) {
            handler.sendEmptyMessage(7);
            return;
        }

        ApiServices.getApiService().getFreeTravelPlannerList(pageContext, 20)
                .enqueue(new ApiCallback<FreeTravelPlannerList>() {
                    @Override
                    protected void onSuccess(Call<FreeTravelPlannerList> call,
                                             Response<FreeTravelPlannerList> response) {
                        if (null != response.body()
                                && null != response.body().getData()) {
                            FreeTravelPlannerList.DataBean plannerDataBean
                                    = response.body().getData();
                            pageContext = plannerDataBean.getContext();
                            onNextPageLoaded(plannerDataBean.getList());
                        }
                    }

                    @Override
                    protected void onError(Call<FreeTravelPlannerList> call,
                                           Response<FreeTravelPlannerList> response) {
                        postNextPageError(response);
                    }

                    @Override
                    protected void onFailure(Call<FreeTravelPlannerList> call,
                                             Throwable t) {
                        postNextNetworkError();
                    }
                });
    }

    /**
     * A page is treated as the last one if its cursor is empty or it has fewer than 20 rows.
     * Example: 12 rows with a non-empty cursor → 12 < 20, so noMorePages is true and the cursor is
     * nulled, and the next load-more sends 7 without a request. A null list gives message 2; an
     * empty list gives message 3.
     */
    private void onFirstPageLoaded(List<? extends ProviderAdapter.Item> list) {
        if (null != list) {
            items.clear();
            if (TextUtils.isEmpty(pageContext)
                    || 20 > list.size()) {
                noMorePages = true;
                pageContext = null;
            } else {
                noMorePages = false;
            }
            items.addAll(list);

            if (items.isEmpty()) {
                handler.sendEmptyMessage(3);
            } else {
                handler.sendEmptyMessage(1);
            }
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * The Response rides in msg.obj so case 2 can pass it to LoadingView.showServerError.
     */
    private void postErrorResponse(Response response) {
        Message message = new Message();
        message.what = 2;
        message.obj = response;
        handler.sendMessage(message);
    }

    private void postNetworkError() {
        handler.sendEmptyMessage(4);
    }

    /**
     * Uses the same end-of-list rule as onFirstPageLoaded. An empty page (0 < 20) ends paging and
     * appends nothing through message 6. A null list gives message 7.
     */
    private void onNextPageLoaded(List<? extends ProviderAdapter.Item> list) {
        if (null != list) {
            if (TextUtils.isEmpty(pageContext)
                    || 20 > list.size()) {
                noMorePages = true;
                pageContext = null;
            } else {
                noMorePages = false;
            }
            moreItems.clear();
            moreItems.addAll(list);

            handler.sendEmptyMessage(6);
        } else {
            handler.sendEmptyMessage(7);
        }
    }

    /**
     * The response is not inspected; every next-page error ends in message 7.
     */
    private void postNextPageError(Response response) {
        handler.sendEmptyMessage(7);
    }

    private void postNextNetworkError() {
        handler.sendEmptyMessage(7);
    }

    /**
     * Changes clickability, not the enabled state. The look is switched by swapping between the
     * disabled and normal background drawables.
     */
    private void setNextButtonEnabled(boolean enabled) {
        mFreeTravelProviderNextBtn.setClickable(enabled);
        int resId = R.drawable.bg_common_main_color_disabled_radius_3_selector;
        if (enabled) {
            resId = R.drawable.bg_common_main_color_radius_3_selector;
        }

        mFreeTravelProviderNextBtn.setBackgroundResource(resId);
    }

    /**
     * Unregisters the subscriber registered in initListeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any non-null FinishActivityEvent posted on the default bus closes this screen.
     */
    @Subscribe
    public void onFinishActivityEvent(FinishActivityEvent event) {
        if (null != event) {
            finish();
        }
    }

}
