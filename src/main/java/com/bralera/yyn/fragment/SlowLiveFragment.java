/*
 * Shows a pull-to-refresh article list that can be narrowed by a horizontal category tag bar and a
 * two-condition filter panel. Network callbacks from loadArticles, loadMoreArticles and
 * loadFilterConditions do not touch views: they store results in fields (articles, moreArticles,
 * recommendArticles, nextContext, endReached, the condition lists) and post a numbered message to
 * the handler, which then updates the views. onCreateView has to bind the views and build the
 * adapter before loadInitialData runs, because every handler case uses them. Paging sends back the
 * server's context token, and the token is dropped as soon as a short page arrives.
 */
package com.bralera.yyn.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.SlowLiveAdapter;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.ArticleList;
import com.bralera.yyn.network.model.LiveCondition;
import com.bralera.yyn.network.model.Item;
import com.bralera.yyn.ui.LiveListActivity;
import com.bralera.yyn.ui.view.LiveListFilterView;
import com.bralera.yyn.ui.view.LiveScenicRankView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.NoDataEmptyView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.horizontaltagbar.HorizontalTagBar;
import com.bralera.yyn.ui.view.horizontaltagbar.TagBarCallback;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.OnRefreshListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SlowLiveFragment extends BaseFragment<LiveListActivity> {

    @BindView(R.id.fragment_slow_live_horizontal_tag_bar)
    HorizontalTagBar mHorizontalTagBar;

    @BindView(R.id.fragment_slow_live_select_bg)
    View mSelectBg;

    @BindView(R.id.fragment_slow_live_select_iv)
    AppCompatImageView mSelectIv;

    @BindView(R.id.fragment_slow_live_recycler_view)
    PullRefreshRecyclerView mPullRefreshRecyclerView;

    @BindView(R.id.fragment_slow_live_filter_view)
    LiveListFilterView mLiveListFilterView;

    @BindView(R.id.fragment_slow_live_loading_view)
    LoadingView mLoadingView;

    /**
     * Header view added above the list items; it works as a banner showing the active filter label
     * and/or the no-data info text.
     */
    private NoDataEmptyView noDataView;

    private List<Item> categories;
    private List<Item> cities;
    private List<Item> scenicStarts;

    /**
     * firstFilter, secondFilter and tagValue start null, and only filterLabel starts as ""; all
     * three are passed unchanged to both the first-page and load-more requests, so paging keeps
     * the current filter.
     */
    private String firstFilter, secondFilter, tagValue, filterLabel = "";

    private SlowLiveAdapter adapter;

    /**
     * Holds only the most recent first page; each successful loadArticles clears and refills it
     * before message 1 hands it to the adapter.
     */
    private List<Article> articles = new ArrayList<>();

    /**
     * Holds only the most recent extra page, appended to the adapter by message 6.
     */
    private List<Article> moreArticles = new ArrayList<>();

    /**
     * Fallback list the server returns with an empty first page; message 3 shows it in place of
     * results.
     */
    private List<Article> recommendArticles = new ArrayList<>();

    /**
     * Server cursor for the next page; null means there are no more pages, and loadMoreArticles
     * then posts message 7 without making a request.
     */
    private String nextContext;

    private boolean endReached = false;

    /**
     * A page counts as the last one when the server reports fewer items than this, e.g. size 12 <
     * 20 sets endReached, while size 20 leaves paging on.
     */
    private int pageSize = 20;

    /**
     * Set at the start of every loadArticles; only pull-to-refresh passes true, and error cases 2
     * and 4 use it to keep a non-empty list on screen with a toast instead of an error screen.
     */
    private boolean refreshing = false;  //刷新标志，用于区别LoadingView显示什么内容

    private Unbinder unbinder;

    /**
     * Message codes: 1 first page loaded, 2 response error, 3 empty result, 4 no network, 5 show
     * loading, 6 extra page loaded, 7 load-more failed, 10 login expired, 513 filter conditions
     * ready.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after the fragment is no longer alive, or after its views
            // were unbound, are dropped without touching the views.
            if (!isActivityAlive() || mLoadingView == null) return false;
            switch (msg.what) {
                case 1:    //数据获取成功
                    if (mPullRefreshRecyclerView != null)
                        mPullRefreshRecyclerView.completeRefresh();
                    // The banner appears with results only when a filter label is set.
                    if (!TextUtils.isEmpty(filterLabel)) {
                        noDataView.setNoDataEmptyVisibility(true);
                        noDataView.setNoDataEmptyTxt("筛选条件：" + filterLabel);
                    } else {
                        noDataView.setNoDataEmptyVisibility(false);
                    }
                    mLoadingView.setVisibility(View.GONE);
                    mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                    adapter.addDataList(articles);
                    // Scrolling back to the top keeps a new filter or refresh from leaving the
                    // list at the old offset.
                    mPullRefreshRecyclerView.scrollToPosition(0);
                    adapter.notifyDataSetChanged();
                    // The footer's load-more state follows endReached: all false after the last
                    // page, otherwise the enabled state.
                    if (endReached)
                        mPullRefreshRecyclerView.setLoadMoreState(false, false, false);
                    else
                        mPullRefreshRecyclerView.setLoadMoreState(true, true, false);
                    break;
                case 2:    //响应不成功
                    // Only a pull-to-refresh over a list that already has items keeps that list.
                    // Initial loads, retries and tag or filter changes show the error screen. When
                    // the message comes from a body with null data, msg.obj is null and null is
                    // passed to showResponseError.
                    if (refreshing && adapter.getArticles().size() != 0) {
                        mLoadingView.setVisibility(View.GONE);
                        noDataView.setNoDataEmptyVisibility(false);
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mPullRefreshRecyclerView.completeRefresh();
                        TipsToast.INSTANCE.show("服务器错误,请稍后刷新");
                    } else {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        Response response = (Response) msg.obj;
                        mLoadingView.showResponseError(response);
                    }
                    break;
                case 3:    //为空
                    // With no recommendations either, the full no-data screen replaces the list
                    // and the case returns early.
                    if (recommendArticles.size() == 0) {
                        mLoadingView.showNoData("暂无数据");
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        return true;
                    }
                    if (mPullRefreshRecyclerView != null)
                        mPullRefreshRecyclerView.completeRefresh();
                    // Here the banner is always shown: the filter label plus the no-data info when
                    // a label is set, the info alone otherwise.
                    noDataView.setNoDataEmptyVisibility(true);
                    if (!TextUtils.isEmpty(filterLabel)) {
                        noDataView.setNoDataEmptyTxt("筛选条件：" + filterLabel + "\n"
                                + getResources().getString(R.string.slow_live_no_data_info));
                    } else {
                        noDataView.setNoDataInfo(R.string.slow_live_no_data_info);
                    }
                    mLoadingView.setVisibility(View.GONE);
                    mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                    adapter.addDataList(recommendArticles);
                    mPullRefreshRecyclerView.scrollToPosition(0);
                    adapter.notifyDataSetChanged();
                    // The recommendation list never pages, so load-more is switched off whatever
                    // endReached holds.
                    mPullRefreshRecyclerView.setLoadMoreState(false, false, false);
                    break;
                case 4:    //网络异常
                    // The error screen appears for an empty list or any non-refresh load; only a
                    // refresh over existing items keeps the list and shows a toast.
                    if (adapter.getArticles().size() == 0 || !refreshing) {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        noDataView.setNoDataEmptyVisibility(false);
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mPullRefreshRecyclerView.completeRefresh();
                        TipsToast.INSTANCE.show("暂无网络,请稍后刷新");
                    }
                    break;
                case 5:    //数据获取中，loadingView显示加载状态，加载的意思
                    mLoadingView.showLoading();
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    break;
                case 6:     //加载更多
                    // Appends the extra page and resets the footer from endReached, the same way
                    // as case 1.
                    adapter.addMoreDataList(moreArticles);
                    adapter.notifyDataSetChanged();
                    if (endReached)
                        mPullRefreshRecyclerView.setLoadMoreState(false, false, false);
                    else
                        mPullRefreshRecyclerView.setLoadMoreState(true, true, false);
                    break;
                case 7:     //加载更多异常
                    // Used both when no cursor is left and when a load-more request fails; the
                    // existing list is left as it is.
                    mPullRefreshRecyclerView.setLoadMoreState(false, true, true);
                    break;
                case 10:    //登录态失效，请重新登录
                    // With an empty list the login-failure screen is shown; otherwise the list
                    // stays and the footer gets the same state as case 7.
                    if (adapter.getArticles().size() == 0) {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showLoginFailure();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        noDataView.setNoDataEmptyVisibility(false);
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mPullRefreshRecyclerView.completeRefresh();
                        mPullRefreshRecyclerView.setLoadMoreState(false, true, true);
                        TipsToast.INSTANCE.show("登录态失效，请稍后再试");
                    }
                    break;
                //条件筛选框展示
                case 513:
                    // The tag bar, filter button and its background appear only once conditions
                    // have loaded; until then they stay in their layout state.
                    mHorizontalTagBar.setVisibility(View.VISIBLE);
                    mSelectIv.setVisibility(View.VISIBLE);
                    mSelectBg.setVisibility(View.VISIBLE);
                    setupTagBar();
                    break;
            }
            return true;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through LayoutInflater.from(getContext()) rather than the inflater passed in.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_slow_live, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        initListeners();
        // Must come after initRecyclerView, because the loading message and callbacks use the
        // adapter and the noDataView header.
        loadInitialData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, and the handler checks mLoadingView for
        // null to drop messages that arrive later.
        if (unbinder != null) unbinder.unbind();
    }

    public static SlowLiveFragment newInstance() {
        return new SlowLiveFragment();
    }

    private void initRecyclerView() {
        mPullRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SlowLiveAdapter(getActivity());
        mPullRefreshRecyclerView.setAdapter(adapter);

        noDataView = new NoDataEmptyView(getActivity(), null);
        noDataView.setNoDataEmptyVisibility(false);
        mPullRefreshRecyclerView.addHeaderView(noDataView);
    }

    private void initListeners() {
        mSelectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLiveListFilterView.showFilter();
            }
        });

        mLiveListFilterView.setOnConditionChangedListener(new LiveScenicRankView.OnConditionChangedListener() {
            @Override
            public void onConditionChanged(String firstCondition, String secondCondition, String label) {
                firstFilter = firstCondition;
                secondFilter = secondCondition;
                filterLabel = label;
                handler.sendEmptyMessage(5);
                loadArticles(false);
                if (TextUtils.isEmpty(firstFilter) && TextUtils.isEmpty(secondFilter)) {  //无筛选条件
                    mSelectIv.setImageResource(R.drawable.ic_live_filter_no_selected);
                } else {
                    mSelectIv.setImageResource(R.drawable.ic_live_filter_selected);
                }
                mLiveListFilterView.hide();  //关闭条件筛选动画
            }
        });

        mPullRefreshRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true marks a pull-to-refresh, so failures keep the current list (see cases 2 and
                // 4).
                loadArticles(true);
            }
        });

        mPullRefreshRecyclerView.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                loadMoreArticles();
            }
        });

        // Retry from an error screen reloads the first page as a non-refresh load.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(5);
                loadArticles(false);
            }
        });
    }

    private void loadInitialData() {
        handler.sendEmptyMessage(5);
        loadFilterConditions();
        loadArticles(false);
    }

    /**
     * Only a successful response with non-null data posts 513; both error callbacks are empty, so
     * on failure the tag bar and filter button are never shown.
     */
    private void loadFilterConditions() {
        ApiClient.getService().getLiveCondition().enqueue(new ApiCallback<LiveCondition>() {
            @Override
            protected void onSuccess(Call<LiveCondition> call, Response<LiveCondition> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    LiveCondition liveCondition = response.body();
                    categories = liveCondition.getData().getCategory();
                    cities = liveCondition.getData().getCity();
                    scenicStarts = liveCondition.getData().getScenic_start();
                    handler.sendEmptyMessage(513);
                }
            }

            @Override
            protected void onResponseError(Call<LiveCondition> call, Response<LiveCondition> response) {

            }

            @Override
            protected void onNoNetwork(Call<LiveCondition> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the first page for the current tag and filters with no cursor (null context),
     * resetting paging state from the reply and posting 1, 2, 3, 4 or 10.
     */
    private void loadArticles(final boolean refresh) {
        refreshing = refresh;
        ApiClient.getService().getSlowLiveList(tagValue, firstFilter, null, null, secondFilter, null, pageSize)
                .enqueue(new ApiCallback<ArticleList>() {
                    @Override
                    protected void onSuccess(Call<ArticleList> call, Response<ArticleList> response) {
                        ArticleList articleList = response.body();
                        ArticleList.InnerData innerData = articleList.getData();
                        if (innerData != null) {
                            // Cleared only when data is present, so a failed request leaves the
                            // last results in the field.
                            articles.clear();
                            nextContext = innerData.getContext();
                            // Sets endReached from the reported size and drops the cursor on a
                            // short page, so load-more stops.
                            if (pageSize > innerData.getSize()) {
                                endReached = true;
                                nextContext = null;
                            } else {
                                endReached = false;
                            }
                            articles.addAll(innerData.getList());
                            // An empty list switches to the server's recommendations through
                            // message 3 instead of showing results.
                            if (articles.size() == 0) {
                                recommendArticles.clear();
                                recommendArticles.addAll(innerData.getRecommend());
                                handler.sendEmptyMessage(3);  //recommend
                            } else {
                                handler.sendEmptyMessage(1);  //success
                            }
                        } else {
                            handler.sendEmptyMessage(2);  //callback error
                        }
                    }

                    @Override
                    protected void onResponseError(Call<ArticleList> call, Response<ArticleList> response) {
                        Message msg = new Message();
                        msg.what = 2;
                        // The response goes along so the loading view can show an error for it.
                        msg.obj = response;
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onNoNetwork(Call<ArticleList> call, Throwable t) {
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    protected void onUnLogin(Call<ArticleList> call, Response<ArticleList> response) {
                        handler.sendEmptyMessage(10);  //登录态过期，显示重新登录
                    }
                });
    }

    /**
     * Requests the page after nextContext with the same tag and filters; every failure, including
     * a body with null data, becomes message 7 except an expired login, which posts 10.
     */
    private void loadMoreArticles() {
        if (nextContext == null) {
            handler.sendEmptyMessage(7);
            return;
        }
        ApiClient.getService().getSlowLiveList(tagValue, firstFilter, null, null, secondFilter, nextContext, pageSize)
                .enqueue(new ApiCallback<ArticleList>() {
                    @Override
                    protected void onSuccess(Call<ArticleList> call, Response<ArticleList> response) {
                        ArticleList articleList = response.body();
                        ArticleList.InnerData innerData = articleList.getData();
                        if (innerData != null) {
                            // Same end-of-list rule as loadArticles: a page shorter than pageSize
                            // clears the cursor.
                            nextContext = innerData.getContext();
                            if (pageSize > innerData.getSize()) {
                                endReached = true;
                                nextContext = null;
                            } else {
                                endReached = false;
                            }
                            moreArticles.clear();
                            moreArticles.addAll(innerData.getList());
                            handler.sendEmptyMessage(6);  //加载更多成功
                        } else {
                            handler.sendEmptyMessage(7);  //加载更多异常
                        }
                    }

                    @Override
                    protected void onResponseError(Call<ArticleList> call, Response<ArticleList> response) {
                        handler.sendEmptyMessage(7);
                    }

                    @Override
                    protected void onNoNetwork(Call<ArticleList> call, Throwable t) {
                        handler.sendEmptyMessage(7);
                    }

                    @Override
                    protected void onUnLogin(Call<ArticleList> call, Response<ArticleList> response) {
                        handler.sendEmptyMessage(10);
                    }
                });
    }

    private void setupTagBar() {
        // Builds one tag per category; the first tag gets a 24dp left margin and is drawn as
        // selected, but tagValue is not set from it, so it stays null until a tag is tapped.
        mHorizontalTagBar.setTags(categories, R.layout.view_live_condition_tag, new TagBarCallback<Item>() {
            @Override
            public void onBindTag(int index, View view, Item item) {
                TextView textView = view.findViewById(R.id.live_condition_tag_txt);
                textView.setText(item.getName());
                if (index == 0) {  //第一个tag来设置leftMargin和默认选中
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.leftMargin = (int) DensityUtils.dpToPx(24);
                    textView.setLayoutParams(params);
                    textView.setSelected(true);
                }
            }

            @Override
            public void onSelectedChanged(View view, boolean selected) {
                TextView textView = view.findViewById(R.id.live_condition_tag_txt);
                textView.setSelected(selected);
            }

            @Override
            public void onTagClick(Item item) {
                // A non-null tap stores the tag value and reloads the first page; the filter panel
                // is closed in either case.
                if (item != null) {
                    tagValue = item.getValue();
                    handler.sendEmptyMessage(5);
                    loadArticles(false);
                }
                mLiveListFilterView.hide();  //关闭条件筛选动画
            }
        });
        // Conditions go to the filter panel when at least one of the two lists arrived, so either
        // argument may be null.
        if (cities != null || scenicStarts != null)
            mLiveListFilterView.setConditions(cities, scenicStarts);
    }

    /**
     * Returns true when the back press was used to close an open filter panel, and false when the
     * panel is hidden or the views are unbound.
     */
    public boolean handleBackPress() {
        if (mLiveListFilterView != null && mLiveListFilterView.isShowing()) {
            mLiveListFilterView.hide();
            return true;
        }
        return false;
    }
}
