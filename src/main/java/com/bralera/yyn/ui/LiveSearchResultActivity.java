/*
 * Shows a pull-to-refresh list of live articles filtered by a city id and a scenic id taken from
 * intent extras. Requests go through ApiClient's getLiveArticleList with a paging context token;
 * the callbacks only update fields (articles, moreArticles, nextContext, noMoreData) and post a
 * numbered message, and the WeakHandler callback applies the matching view changes. loadFirstPage
 * replaces the list and loadNextPage appends to it; the latter runs on a footer click and makes no
 * request once no token remains. Pull-to-refresh and the loading view's retry both restart from
 * the first page.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.SlowLiveAdapter;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.ArticleList;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.OnRefreshListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LiveSearchResultActivity extends BaseActivity {

    @BindView(R.id.live_search_result_rv)
    PullRefreshRecyclerView mPullRefreshRecyclerView;
    @BindView(R.id.live_search_result_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.live_search_result_title_bar)
    TitleBar mTitleBar;

    private SlowLiveAdapter adapter;
    /**
     * Paging token from the last response, sent to fetch the following page; null means no further
     * page is requested.
     */
    private String nextContext;

    /**
     * articles holds the whole first page and is handed to the adapter; moreArticles is refilled
     * for each later page and appended to the adapter.
     */
    private List<Article> articles = new ArrayList<>();
    private List<Article> moreArticles = new ArrayList<>();
    private boolean noMoreData = false;

    private String cityId;
    private String cityName;
    private String scenicId;
    private String scenicName;

    /**
     * Requested page size; a response reporting fewer items than this is treated as the last page.
     */
    private int pageSize = 20;

    /**
     * The extras are read back in initArguments under the same keys; any of them may be null.
     */
    public static void start(Context context, String cityId, String cityName, String scenicId, String scenicName) {
        Intent intent = new Intent(context, LiveSearchResultActivity.class);
        intent.putExtra("city_id", cityId);
        intent.putExtra("city_name", cityName);
        intent.putExtra("scenic_id", scenicId);
        intent.putExtra("scenic_name", scenicName);
        context.startActivity(intent);
    }

    /**
     * Message codes: 1 first page ready, 2 server error, 3 empty result, 4 network error, 5
     * loading, 6 next page ready, 7 next page unavailable, 10 login invalid. Messages arriving
     * while the activity is finishing are dropped and reported as unhandled, so views are not
     * touched after finish.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 1:
                    mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                    mPullRefreshRecyclerView.refreshComplete();
                    mLoadingView.setVisibility(View.GONE);
                    // Shows the first page, then sets the footer from noMoreData: (false, false,
                    // false) on the last page, (true, true, false) when more may follow.
                    adapter.setData(articles);
                    adapter.notifyDataSetChanged();
                    if (noMoreData) {
                        mPullRefreshRecyclerView.setFooterState(false, false, false);
                    } else {
                        mPullRefreshRecyclerView.setFooterState(true, true, false);
                    }
                    break;
                case 2:
                    // An error replaces the list with the loading view only when nothing is
                    // displayed yet; with items already shown the list stays and a toast reports
                    // the error. msg.obj holds the Response only when sent from onServerError; the
                    // null-data path sends no object.
                    if (adapter.getData().size() == 0) {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        Response response = (Response) msg.obj;
                        mLoadingView.showServerError(response);
                    } else {
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mPullRefreshRecyclerView.refreshComplete();
                        mLoadingView.setVisibility(View.GONE);
                        TipsToast.INSTANCE.show("服务器错误,请稍后刷新");
                    }
                    break;
                case 3:
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNoData("暂无数据");
                    break;
                case 4:
                    if (adapter.getData().size() == 0) {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                    } else {
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        mPullRefreshRecyclerView.refreshComplete();
                        TipsToast.INSTANCE.show("暂无网络,请稍后刷新");
                    }
                    break;
                case 5:
                    mLoadingView.showLoading();
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    break;
                case 6:
                    adapter.addData(moreArticles);
                    adapter.notifyDataSetChanged();
                    if (noMoreData) {
                        mPullRefreshRecyclerView.setFooterState(false, false, false);
                    } else {
                        mPullRefreshRecyclerView.setFooterState(true, true, false);
                    }
                    break;
                case 7:
                    // Sent when no token remains or a next-page request failed; only the footer
                    // changes and loaded items stay.
                    mPullRefreshRecyclerView.setFooterState(false, true, true);
                    break;
                case 10:
                    if (adapter.getData().size() == 0) {
                        mLoadingView.showLoginInvalid();
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                    } else {
                        mPullRefreshRecyclerView.refreshComplete();
                        mLoadingView.setVisibility(View.GONE);
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        // With items shown, login expiry keeps the list visible and sets the
                        // footer the same way as code 7.
                        mPullRefreshRecyclerView.setFooterState(false, true, true);
                        TipsToast.INSTANCE.show("登录态失效，请稍后再试");
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search_result);
        ButterKnife.bind(this);
        // initRecycler runs first because the handler dereferences adapter and initArguments
        // already starts the first load.
        initRecycler();
        initListeners();
        initArguments();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mPullRefreshRecyclerView.setLayoutManager(manager);
        adapter = new SlowLiveAdapter();
        mPullRefreshRecyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        mPullRefreshRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });

        mPullRefreshRecyclerView.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                loadNextPage();
            }
        });

        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Shows the loading view again before refetching, as on the initial load.
                handler.sendEmptyMessage(5);
                loadFirstPage();
            }
        });
    }

    private void initArguments() {
        if (getIntent() != null) {
            cityId = getIntent().getStringExtra("city_id");
            cityName = getIntent().getStringExtra("city_name");
            scenicId = getIntent().getStringExtra("scenic_id");
            scenicName = getIntent().getStringExtra("scenic_name");
        }
        // When both names are present the scenic name wins because it is set last; with neither,
        // the title bar keeps its current text.
        if (!StringUtils.isEmpty(cityName)) {
            mTitleBar.setTitleText(cityName);
        }
        if (!StringUtils.isEmpty(scenicName)) {
            mTitleBar.setTitleText(scenicName);
        }
        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loading state is shown before the request so the list stays hidden until a result
        // message arrives.
        handler.sendEmptyMessage(5);
        loadFirstPage();
    }

    private void loadFirstPage() {
        ApiClient.getInstance()
                .getLiveArticleList(null, cityId, scenicId, null, null, pageSize)
                .enqueue(new ApiCallback<ArticleList>() {
                    @Override
                    protected void onSuccess(Call<ArticleList> call, Response<ArticleList> response) {
                        ArticleList.InnerData data = response.body().getData();
                        if (data != null) {
                            // The list is cleared only once data arrived, so a failed refresh
                            // keeps showing the previous items.
                            articles.clear();
                            nextContext = data.getContext();
                            // E.g. pageSize 20 and size 12: last page, token dropped, footer
                            // hidden. Size 20 keeps the token, so a footer click fetches more. The
                            // test uses data.getSize(), not the list length.
                            if (pageSize > (data.getSize())) {
                                noMoreData = true;
                                nextContext = null;
                            } else {
                                noMoreData = false;
                            }
                            articles.addAll((data.getList()));
                            if (articles.size() == 0) {
                                handler.sendEmptyMessage(3);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // A body without data is shown as a server error, with no Response
                            // attached to the message.
                            handler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    protected void onServerError(Call<ArticleList> call, Response<ArticleList> obj) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = obj;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onNetworkError(Call<ArticleList> call, Throwable throwable) {
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    protected void onLoginInvalid(Call<ArticleList> call, Response<ArticleList> response) {
                        handler.sendEmptyMessage(10);
                    }
                });
    }

    private void loadNextPage() {
        // A null token means the last page was already reached or no first page succeeded, so no
        // request is made.
        if (nextContext == null) {
            handler.sendEmptyMessage(7);
        } else {
            ApiClient.getInstance()
                    .getLiveArticleList(nextContext, cityId, scenicId, null, null, pageSize)
                    .enqueue(new ApiCallback<ArticleList>() {
                        @Override
                        protected void onSuccess(Call<ArticleList> call, Response<ArticleList> response) {
                            ArticleList.InnerData data = response.body().getData();
                            if (data != null) {
                                nextContext = data.getContext();
                                if (pageSize > (data.getSize())) {
                                    noMoreData = true;
                                    nextContext = null;
                                } else {
                                    noMoreData = false;
                                }
                                // Cleared before refilling so message 6 appends only this page's
                                // items.
                                moreArticles.clear();
                                moreArticles.addAll((data.getList()));
                                handler.sendEmptyMessage(6);
                            } else {
                                handler.sendEmptyMessage(7);
                            }
                        }

                        @Override
                        protected void onServerError(Call<ArticleList> call, Response<ArticleList> response) {
                            // Failures other than login expiry leave loaded items and nextContext
                            // untouched, so another footer click retries with the same token.
                            handler.sendEmptyMessage(7);
                        }

                        @Override
                        protected void onNetworkError(Call<ArticleList> call, Throwable throwable) {
                            handler.sendEmptyMessage(7);
                        }

                        @Override
                        protected void onLoginInvalid(Call<ArticleList> call, Response<ArticleList> response) {
                            handler.sendEmptyMessage(10);
                        }
                    });
        }

    }


}
