/*
 * Shows a two-column, pull-to-refresh grid of recommended articles for a recommend context passed
 * in the launching intent, fetching pages of 20 through the API service. onCreate binds the views,
 * builds the grid and adapter, wires the refresh, footer-click and retry listeners, then reads the
 * extras and starts the first-page load. Network callbacks update the paging state (articles,
 * moreArticles, page, nextContext, reachedEnd) and post a numbered message, and the handler
 * callback applies that state to the list, loading view and toasts. Refresh and retry restart from
 * page 0 with the original context, while a footer click continues from nextContext.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.RecommentListAdapter;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.ArticleList;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RecommendListActivity extends BaseActivity {
    TitleBar mTitleBar;
    PullRefreshRecyclerView mPullRefreshRecyclerView;
    LoadingView mLoadingView;
    protected RecommentListAdapter adapter;

    public static final String PARAM_RECOMMEND_CONTEXT = "recommend_context";
    public static final String PARAM_RECOMMEND_TITLE = "recommend_title";
    public static final String PARAM_RECOMMEND_INAREA = "recommend_inarea";
    public static final String PARAM_RECOMMEND_COMEFROM = "recommend_comefrom";

    private String context;
    private String title;
    // paging context for the next page, null when there is none
    private String nextContext;
    /**
     * Result of the latest first-page load; it is cleared and refilled only after data arrives,
     * then message 1 hands it to the adapter.
     */
    private List<Article> articles = new ArrayList<>();
    /**
     * Holds just the most recently fetched next page, cleared before each fill and passed to
     * addMoreDataList by message 6.
     */
    private List<Article> moreArticles = new ArrayList<>();
    /**
     * Set true when a response brings fewer than 20 items, and read by messages 1 and 6 to pick
     * the footer state.
     */
    private boolean reachedEnd = false;
    /**
     * Page index sent with the next-page request: 1 after a first-page success, then incremented
     * per next page, e.g. page 0 loaded gives 1, that request succeeding gives 2.
     */
    private int page = 0;
    private boolean inArea = false;

    /**
     * Network callbacks post numbered messages here instead of touching views: 1 first page
     * loaded, 2 server error, 3 empty, 4 no network, 5 loading, 6 next page loaded, 7 next page
     * unavailable.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // first page loaded
                    mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                    mPullRefreshRecyclerView.completeRefresh();
                    mLoadingView.setVisibility(View.GONE);
                    adapter.addDataList(articles);
                    adapter.notifyDataSetChanged();
                    // Footer goes to (false, false, false) once the last page has arrived and to
                    // (true, true, false) while more may follow.
                    if (reachedEnd) {
                        mPullRefreshRecyclerView.setLoadMoreState(false, false, false);
                    } else {
                        mPullRefreshRecyclerView.setLoadMoreState(true, true, false);
                    }
                    break;
                case 2: // first page failed
                    // With nothing shown yet a full-screen error replaces the list; otherwise the
                    // current items stay and a toast reports the error. msg.obj is null when the
                    // message came from a success without data.
                    if (adapter.getData().size() == 0) {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        Response response = (Response) msg.obj;
                        mLoadingView.showResponseError(response);
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mPullRefreshRecyclerView.completeRefresh();
                        TipsToast.INSTANCE.show("服务器错误,请稍后刷新");
                    }
                    break;
                case 4: // first page failed without network
                    // Same split as message 2, but for a missing network.
                    if (adapter.getData().size() == 0) {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mPullRefreshRecyclerView.completeRefresh();
                        TipsToast.INSTANCE.show("暂无网络,请稍后刷新");
                    }
                    break;
                case 5: // loading
                    mLoadingView.showLoading();
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    break;
                case 3: // first page empty
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNoData("暂无数据");
                    break;
                case 6: // next page loaded
                    adapter.addMoreDataList(moreArticles);
                    adapter.notifyDataSetChanged();
                    if (reachedEnd) {
                        mPullRefreshRecyclerView.setLoadMoreState(false, false, false);
                    } else {
                        mPullRefreshRecyclerView.setLoadMoreState(true, true, false);
                    }
                    break;
                case 7: // next page failed or not available
                    // Reached when nextContext is null or the next-page request fails or returns
                    // no data.
                    mPullRefreshRecyclerView.setLoadMoreState(false, true, true);
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Needs the adapter and title bar from initView, so onCreate calls it last. The title is set
     * before the check, and a missing or empty context closes the activity without any request.
     */
    private void initData() {
        context = getIntent().getStringExtra(PARAM_RECOMMEND_CONTEXT);
        title = getIntent().getStringExtra(PARAM_RECOMMEND_TITLE);
        inArea = getIntent().getBooleanExtra(PARAM_RECOMMEND_INAREA, false);
        adapter.setCompact(inArea);
        mTitleBar.setTitleText(title);
        if (TextUtils.isEmpty(context)) {
            finish();
            return;
        }
        handler.sendEmptyMessage(5);
        loadFirstPage();
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mPullRefreshRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared so the footer state is recomputed from the new first-page response.
                reachedEnd = false;
                loadFirstPage();
            }
        });
        mPullRefreshRecyclerView.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                loadNextPage();
            }
        });
        // Shows the full-screen loading state again before reloading from page 0.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(5);
                reachedEnd = false;
                loadFirstPage();
            }
        });
    }

    /**
     * Starts the list in non-area mode; a null context starts nothing.
     */
    public static void startIntent(Context context, String recommend_context, String title) {
        if (context != null) {
            startIntent(context, recommend_context, title, false);
        }
    }

    public static void startIntent(Context context, String recommend_context, String title, boolean is_in_area) {
        if (context != null) {
            Intent intent = new Intent(context, RecommendListActivity.class);
            intent.putExtra(PARAM_RECOMMEND_CONTEXT, recommend_context);
            intent.putExtra(PARAM_RECOMMEND_TITLE, title);
            intent.putExtra(PARAM_RECOMMEND_INAREA, is_in_area);
            // The caller's class name reaches the adapter as its source name in initView.
            intent.putExtra(PARAM_RECOMMEND_COMEFROM, context.getClass().getName());
            context.startActivity(intent);
        }
    }

    public void initView() {

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mPullRefreshRecyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        mPullRefreshRecyclerView.setAdapter(adapter);
        if (getIntent().hasExtra(PARAM_RECOMMEND_COMEFROM)) {
            adapter.setSourceName(getIntent().getStringExtra(PARAM_RECOMMEND_COMEFROM));
        }
    }

    /**
     * initView calls this before attaching the adapter, so an override supplies a different
     * RecommentListAdapter for the grid.
     */
    protected RecommentListAdapter createAdapter() {
        return new RecommentListAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomment_list);
        // Fills the three view fields through the generated binding; initView, initListener and
        // initData all depend on them.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void loadNextPage() {
        // nextContext is null before any first-page success and after a short page, so the footer
        // just reports 7 without a request.
        if (nextContext == null) {
            handler.sendEmptyMessage(7);
            return;
        }
        Call<ArticleList> articleListCall = ApiServices.getApiService().getRecommendArticles(
                nextContext,
                20,
                page);
        articleListCall.enqueue(new NetCallback<ArticleList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<ArticleList> call,
                                             @NonNull Response<ArticleList> response) {
                ArticleList.InnerData betaList = response.body().getData();
                if (betaList != null) {
                    page++;
                    nextContext = betaList.getContext();
                    // E.g. 12 items: reachedEnd is true and nextContext is cleared, so the next
                    // footer click yields 7; 20 items keep the server's context.
                    if (20 > betaList.getSize()) {
                        reachedEnd = true;
                        nextContext = null;
                    } else {
                        reachedEnd = false;
                    }
                    moreArticles.clear();
                    moreArticles.addAll(betaList.getList());
                    handler.sendEmptyMessage(6);
                } else {
                    // A response without data counts as a failed next page.
                    handler.sendEmptyMessage(7);
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<ArticleList> call,
                                             @Nullable Response<ArticleList> response) {
                handler.sendEmptyMessage(7);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<ArticleList> call,
                                                      @NonNull Throwable t) {
                handler.sendEmptyMessage(7);
            }
        });
    }

    private void loadFirstPage() {
        // Always uses the intent's context and page 0, whatever nextContext holds.
        Call<ArticleList> articleListCall = ApiServices.getApiService().getRecommendArticles(
                context,
                20,
                0);
        articleListCall.enqueue(new NetCallback<ArticleList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<ArticleList> call,
                                             @NonNull Response<ArticleList> response) {
                ArticleList store = response.body();
                ArticleList.InnerData betaList = store.getData();
                if (betaList != null) {
                    // Only reached with data, so a failed refresh leaves the previous list in
                    // place.
                    articles.clear();
                    page = 1;
                    nextContext = betaList.getContext();
                    if (20 > betaList.getSize()) {
                        reachedEnd = true;
                        nextContext = null;
                    } else {
                        reachedEnd = false;
                    }
                    articles.addAll(betaList.getList());
                    // An empty first page shows the no-data view (3) instead of an empty grid.
                    if (articles.size() == 0) {
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    // Missing data is shown as a server error with no response attached.
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<ArticleList> call,
                                             @Nullable Response<ArticleList> response) {
                // The failure response, possibly null, travels in msg.obj so message 2 can pass it
                // to showResponseError.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<ArticleList> call,
                                                      @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }
        });
    }
}
