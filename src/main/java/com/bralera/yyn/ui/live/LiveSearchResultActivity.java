/*
 * Lists live articles for a city or scenic spot taken from the intent, with pull-to-refresh, a
 * tap-to-load-more footer and a retry action on the loading view. onCreate binds the views, sets
 * the adapter and installs the listeners, then runs initData, which resolves the local city id on
 * a TaskManager task before the first loadData. The network callbacks of loadData and loadMoreData
 * store their results in shared fields (articles, moreArticles, cursor, noMoreData) and post
 * message codes. The WeakHandler callback reads those fields and updates the adapter, the list and
 * the loading view. The cursor returned with each page becomes the request parameter for the next
 * page.
 */
package com.bralera.yyn.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.SlowLiveAdapter;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.ArticleList;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.OnRefreshListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LiveSearchResultActivity extends BaseActivity {

    PullRefreshRecyclerView mPullRefreshRecyclerView;

    LoadingView mLoadingView;

    TitleBar mTitleBar;

    private SlowLiveAdapter adapter;

    /**
     * articles holds the latest first page and moreArticles only the most recent extra page. The
     * callbacks fill both lists, and the handler passes each one to the adapter when the matching
     * message arrives.
     */
    private List<Article> articles = new ArrayList<>();
    private List<Article> moreArticles = new ArrayList<>();

    /**
     * This is the paging token from the last response. loadData resets it to null, and each
     * successful response with data replaces it.
     */
    private String cursor;

    /**
     * This becomes true once a page reports fewer items than pageSize or comes back without a
     * cursor. It decides the flags passed to setLoadMoreState.
     */
    private boolean noMoreData = false;

    private int pageSize = 20;

    private String cityName;
    private String cityId;
    /**
     * This is set on the TaskManager task in initData and stays null when no local city is found.
     * It is sent with every list request.
     */
    private String currentCityId;//当前城市id
    private String scenicId;
    private String scenicName;

    /**
     * These message codes are posted from the network callbacks to the handler, and only the
     * handler changes the views.
     */
    private static final int MSG_RECYCLER_LAYOUT_MANAGER = 1;
    private static final int MSG_LOAD_DATA_FAILURE = 2;
    private static final int MSG_NO_DATA = 3;
    private static final int MSG_NO_NETWORK = 4;
    private static final int MSG_SHOW_LOADING = 5;
    private static final int MSG_LOAD_MORE_DATA = 6;
    private static final int MSG_LOAD_MORE_DATA_FAILURE = 7;

    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once the activity is finishing, messages are left unhandled so no view is touched.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    mLoadingView.showLoading();
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    break;
                case MSG_RECYCLER_LAYOUT_MANAGER:
                    mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                    mPullRefreshRecyclerView.completeRefresh();
                    mLoadingView.setVisibility(View.GONE);

                    // The first page goes through addDataList. Both of the first two load-more
                    // flags are the inverse of noMoreData.
                    adapter.addDataList(articles);
                    adapter.notifyDataSetChanged();
                    mPullRefreshRecyclerView.setLoadMoreState(!noMoreData, !noMoreData, false);
                    break;
                case MSG_LOAD_MORE_DATA:
                    // Extra pages are appended with addMoreDataList, which reads moreArticles as
                    // the latest loadMoreData response refilled it.
                    adapter.addMoreDataList(moreArticles);
                    adapter.notifyDataSetChanged();
                    mPullRefreshRecyclerView.setLoadMoreState(!noMoreData, !noMoreData, false);
                    break;
                case MSG_LOAD_DATA_FAILURE:
                    // When nothing is shown yet, the error replaces the list. When items are
                    // already shown, they stay visible and only a toast appears. msg.obj holds the
                    // failed Response, or null when a success response carried no data.
                    if (adapter.getArticles().size() == 0) {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showResponseError((Response) msg.obj);
                    } else {
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mPullRefreshRecyclerView.completeRefresh();
                        mLoadingView.setVisibility(View.GONE);
                        TipsToast.INSTANCE.show("服务器错误,请稍后刷新");
                    }
                    break;
                case MSG_LOAD_MORE_DATA_FAILURE:
                    // A load-more failure leaves the current list untouched and changes only the
                    // footer state.
                    mPullRefreshRecyclerView.setLoadMoreState(false, true, true);
                    break;
                case MSG_NO_DATA:
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNoData("暂无数据");
                    break;
                case MSG_NO_NETWORK:
                    // This mirrors the failure case: an empty adapter gets the full-screen network
                    // error, and otherwise the list stays with a toast.
                    if (adapter.getArticles().size() == 0) {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                    } else {
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        mPullRefreshRecyclerView.completeRefresh();
                        TipsToast.INSTANCE.show("暂无网络,请稍后刷新");
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Refresh and retry both restart from the first page through loadData; only the footer tap
     * pages forward through loadMoreData.
     */
    private void initListener() {
        mPullRefreshRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // 点击底部加载更多
        mPullRefreshRecyclerView.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                loadMoreData();
            }
        });
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Retry switches back to the loading state before requesting the first page again.
                handler.sendEmptyMessage(MSG_SHOW_LOADING);
                loadData();
            }
        });
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mPullRefreshRecyclerView.setLayoutManager(manager);
        adapter = new SlowLiveAdapter(this);
        mPullRefreshRecyclerView.setAdapter(adapter);
    }

    /**
     * The extra keys must match the ones initData reads. initData reads them without defaults, so
     * any of the four values may arrive as null.
     */
    public static void startIntent(Context context, String cityId, String cityName, String scenicId, String scenicName) {
        Intent intent = new Intent(context, LiveSearchResultActivity.class);
        intent.putExtra("city_id", cityId);
        intent.putExtra("city_name", cityName);
        intent.putExtra("scenic_id", scenicId);
        intent.putExtra("scenic_name", scenicName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search_result);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initData() {

        if (getIntent() != null) {
            cityId = getIntent().getStringExtra("city_id");
            cityName = getIntent().getStringExtra("city_name");
            scenicId = getIntent().getStringExtra("scenic_id");
            scenicName = getIntent().getStringExtra("scenic_name");
        }

        // scenicName is applied after cityName, so when both are present the title shows the
        // scenic name. For example, city "A" and scenic "B" give the title "B".
        if (!FormatUtils.isEmpty(cityName)) {
            mTitleBar.setTitleText(cityName);
        }

        if (!FormatUtils.isEmpty(scenicName)) {
            mTitleBar.setTitleText(scenicName);
        }

        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The loading view is shown before the task is queued, so the screen is not blank while
        // the city id is resolved.
        handler.sendEmptyMessage(MSG_SHOW_LOADING);

        // The task sets currentCityId before calling loadData, so the first request already
        // carries the local city id when one is found.
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {

            @Override
            public String name() {
                return "initcityid";
            }

            @Override
            public void execute() {
                CommonCity commonCity = CityManager2.getLocalCityInYunnan();
                if (commonCity != null) {
                    currentCityId = commonCity.getId();
                }

                loadData();
            }
        });
    }

    private void loadMoreData() {
        // Requests the page after the current cursor. If no first page has succeeded yet, the
        // cursor sent is null.
        ApiServices.getExtraApi().requestSlowLiveList(null, cityId, currentCityId, scenicId, null, cursor, pageSize)
                .enqueue(new NetCallback<ArticleList>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<ArticleList> call, @Nullable Response<ArticleList> response) {
                        handler.sendEmptyMessage(MSG_LOAD_MORE_DATA_FAILURE);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<ArticleList> call, @NonNull Throwable t) {
                        handler.sendEmptyMessage(MSG_LOAD_MORE_DATA_FAILURE);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<ArticleList> call, @NonNull Response<ArticleList> response) {
                        ArticleList.InnerData innerData = response.body().getData();
                        if (innerData != null) {
                            cursor = innerData.getContext();
                            // For example, with pageSize 20, a reported size of 12 makes
                            // noMoreData true. A size of 20 with a non-empty cursor keeps it
                            // false. An empty cursor on its own also ends paging.
                            noMoreData = pageSize > innerData.getSize() || TextUtils.isEmpty(cursor);
                            // moreArticles is cleared first so the handler appends only this page
                            // and not earlier ones.
                            moreArticles.clear();
                            moreArticles.addAll(innerData.getList());
                            handler.sendEmptyMessage(MSG_LOAD_MORE_DATA);
                        } else {
                            handler.sendEmptyMessage(MSG_LOAD_MORE_DATA_FAILURE);
                        }

                    }
                });
    }

    private void loadData() {
        // The cursor is reset so this request fetches the first page. A later loadMoreData then
        // continues from the cursor this response returns.
        cursor = null;
        ApiServices.getExtraApi().requestSlowLiveList(null, cityId, currentCityId, scenicId, null, cursor, pageSize)
                .enqueue(new NetCallback<ArticleList>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<ArticleList> call, @Nullable Response<ArticleList> response) {
                        Message message = new Message();
                        message.what = MSG_LOAD_DATA_FAILURE;
                        // The Response, which may be null, travels with the message so the error
                        // view can show it.
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<ArticleList> call, @NonNull Throwable t) {
                        handler.sendEmptyMessage(MSG_NO_NETWORK);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<ArticleList> call, @NonNull Response<ArticleList> response) {
                        ArticleList.InnerData innerData = response.body().getData();
                        if (innerData != null) {
                            // articles is replaced rather than appended. An empty first page shows
                            // the no-data view instead of the list.
                            articles.clear();
                            articles.addAll(innerData.getList());
                            cursor = innerData.getContext();
                            noMoreData = pageSize > innerData.getSize() || TextUtils.isEmpty(cursor);
                            if (articles.size() == 0) {
                                handler.sendEmptyMessage(MSG_NO_DATA);
                            } else {
                                handler.sendEmptyMessage(MSG_RECYCLER_LAYOUT_MANAGER);
                            }
                        } else {
                            handler.sendEmptyMessage(MSG_LOAD_DATA_FAILURE);

                        }
                    }
                });
    }


}
