/*
 * Search screen for travel routes with two view states. In state 1 it shows a grid of hot
 * destination cities, loaded on start. In state 2 it shows paged keyword search results. Picking a
 * city or submitting the keyword field moves to state 2 and starts a fresh search, while clearing
 * the field returns to state 1. Network callbacks update the shared fields (travelLines, cursor,
 * hasMore, hotCities) and send a numbered message to the handler, whose callback switches views by
 * message code and the current viewState; paging follows the cursor each reply returns.
 */
package com.bralera.yyn.ui.travelline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.DestAdapter;
import com.bralera.yyn.adapter.TravelLineAdapter;
import com.bralera.yyn.model.Dest;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.ArgumentCallback;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CityList;
import com.bralera.yyn.network.model.TravelLine;
import com.bralera.yyn.network.model.TravelLineList;
import com.bralera.yyn.network.model.TravelLineListResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.decoration.TwoColumnItemDecoration;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 旅游行程搜索
 */
public class TravelSearchActivity extends BaseActivity implements LoadStateListener,
        BaseListAdapter.OnItemClickListener<TravelLine> {
    /**
     * View fields are assigned by TravelSearchActivity_ViewBinding from the same package and set
     * back to null by its unbind, so they cannot be private.
     */
    protected ClearEditText mEditText;
    protected View mHotCityLayout;
    protected PullToRefreshRecyclerView mHotCityRecyclerView;
    protected PullToRefreshRecyclerView mSearchRecyclerView;
    protected LoadingView mLoadingView;
    TitleBar mTitleBar;
    LinearLayout mActivityTravelSearchTopLl;

    /**
     * Paging cursor sent with each search request: null asks for the first page, and after a
     * non-empty reply it holds that list's context value.
     */
    private String cursor = null;
    /**
     * Keyword of the current search; replies sent for any other keyword are discarded.
     */
    private String keyword;
    /**
     * True when the last non-empty page came with a non-empty cursor and paging has not been ended
     * by an empty page; onLoading only requests another page while it is true.
     */
    private boolean hasMore;
    private TravelLineAdapter searchAdapter;
    private DestAdapter hotCityAdapter;
    /**
     * Results loaded so far for the current keyword, filled by the search callbacks and handed to
     * searchAdapter by handler codes 1 and 6.
     */
    private List<TravelLine> travelLines = new ArrayList<>();
    protected ArrayList<Dest> hotCities = new ArrayList<>();
    /**
     * Whether the most recent loadTravelLines call was a refresh; stale load-more replies and
     * failures outside a refresh are ignored by checking it.
     */
    private boolean refreshing = true;
    /**
     * 1 means hot-city mode, 2 means search mode; most handler cases check it so a late reply
     * cannot redraw the wrong mode.
     */
    private int viewState = 1;

    /**
     * Handler bound to the thread that builds the activity; every view change from a network reply
     * goes through HandlerMessageCallback by message code.
     */
    private Handler handler = new Handler(new HandlerMessageCallback());

    /**
     * 启动当前页面
     *
     * @param context
     */
    public static void startIntent(Context context, String hotSearch) {
        // Does nothing when context is null; initView puts the hot_search extra into the search
        // field.
        if (context != null) {
            Intent intent = new Intent(context, TravelSearchActivity.class);
            intent.putExtra("hot_search", hotSearch);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the one-argument form, plus a searchHint extra that initView uses as the field's
     * hint when it is not empty.
     */
    public static void startIntent(Context context, String hotSearch, String searchHint) {
        if (context != null) {
            Intent intent = new Intent(context, TravelSearchActivity.class);
            intent.putExtra("hot_search", hotSearch);
            intent.putExtra("searchHint", searchHint);
            context.startActivity(intent);
        }
    }


    /**
     * Wired by the binding class to the cancel button; closes the screen.
     */
    public void onButtonClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_search);
        ButterKnife.bind(this);
        // initView must run before initListener, which uses the adapters it creates; initData then
        // starts the hot-city request.
        initView();
        initListener();
        initData();
    }


    @Override
    protected void onDestroy() {
        // Drops queued messages so no view update runs after destroy; the callback's isFinishing
        // check covers any message sent later.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void initView() {
        ButterKnife.bind(this);
        // Uses an empty string when the hot_search extra is absent.
        mEditText.setText(BundleExtraUtils.getStringExtra(getIntent(), "hot_search", ""));
        String searchHint = BundleExtraUtils.getStringExtra(getIntent(), "searchHint", "");
        if (!FormatUtils.isEmpty(searchHint)) mEditText.setHint(searchHint);
        // Hot cities are laid out in a two-column grid.
        mHotCityRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mHotCityRecyclerView.addItemDecoration(new TwoColumnItemDecoration());
        hotCityAdapter = new DestAdapter(mHotCityRecyclerView);
        PullToRefreshHeaderFooterWrapper wrapper = new PullToRefreshHeaderFooterWrapper(hotCityAdapter, false, false);
        mHotCityRecyclerView.setAdapter(wrapper);
        searchAdapter = new TravelLineAdapter(mSearchRecyclerView);
        wrapper = new PullToRefreshHeaderFooterWrapper(searchAdapter, false, true);
        mSearchRecyclerView.setAdapter(wrapper);
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        searchAdapter.setItemOnClickListener(this);
        hotCityAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<Dest>() {
            @Override
            public void onItemClick(View view, Dest dest, int position, int id) {
                // Cities that are null or have no name are ignored; otherwise the name becomes the
                // keyword and a fresh search starts as if it had been typed.
                if (dest == null || TextUtils.isEmpty(dest.getCityName())) {
                    return;
                }
                keyword = dest.getCityName();
                mEditText.setText(keyword);
                mEditText.setSelection(keyword.length());//将光标移至文字末尾
                setViewState(2);
                loadTravelLines(true);
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these keyboard actions counts as submit, and the listener always returns
                // true so the action is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    String keyword = v.getText().toString().trim();
                    // A blank keyword starts no search and only hides the keyboard;
                    // setViewState(2) runs before loadTravelLines so the reply passes the
                    // viewState check.
                    if (!TextUtils.isEmpty(keyword)) {
                        setViewState(2);
                        TravelSearchActivity.this.keyword = keyword;
                        loadTravelLines(true);
                    } else {
                        CodeUtil.hideSoftInput(TravelSearchActivity.this);
                    }
                }
                return true;
            }
        });
        mEditText.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field, or leaving only spaces, returns to hot-city mode: results
                // are dropped and code 101 redisplays the cached hotCities without a new request.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    setViewState(1);
                    travelLines.clear();
                    handler.sendEmptyMessage(101);
                }

            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Retry repeats whichever request the current mode depends on.
                if (viewState == 2) {
                    loadTravelLines(true);
                } else {
                    loadHotCities();
                }
            }
        });
        // The result list's footer calls onLoading when it wants the next page.
        mSearchRecyclerView.setFooterLoadingListener(this);
    }

    private void initData() {
        loadHotCities();
    }

    private void loadHotCities() {
        // Code 5 shows the loading view and hides both lists before the request is sent.
        handler.sendEmptyMessage(5);
        ApiServices.getApiService().getDestinationCityList()
                .enqueue(new NetCallback<CityList>() {

                    @Override
                    protected void onFailureCallback(@NonNull Call<CityList> call,
                                                     @Nullable Response<CityList> response) {
                        super.onFailureCallback(call, response);
                        // After a failure, code 101 still runs, so the cities already held, if
                        // any, are shown.
                        handler.sendEmptyMessage(101);

                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<CityList> call, @NonNull Throwable t) {
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<CityList> call,
                                                     @NonNull Response<CityList> response) {
                        ArrayList<Dest> hotCitiesTemp = response.body().getData();
                        // A null or empty list keeps the cities already held rather than clearing
                        // them; code 101 then hides the layout if there are none.
                        if (hotCitiesTemp != null && hotCitiesTemp.size() > 0) {
                            hotCities.clear();
                            hotCities.addAll(hotCitiesTemp);
                        }
                        handler.sendEmptyMessage(101);
                    }

                });
    }

    /**
     * 加载搜索结果
     *
     * @param refresh 是否是刷新
     */
    private void loadTravelLines(final boolean refresh) {
        // A refresh also resets the cursor to request the first page and shows the loading view; a
        // load-more keeps the cursor from the last reply.
        refreshing = refresh;
        if (refresh) {
            cursor = null;
            handler.sendEmptyMessage(5);
        }
        // Asks for 20 items per page; the callback is built with the keyword at send time.
        // Example: searching "a" then "ab" sends two requests, and when the "a" reply arrives
        // keyword is "ab", so it is dropped.
        ApiServices.getApiService().getTravelLineSearch(20, cursor, keyword)
                .enqueue(new ArgumentCallback<TravelLineListResponse>(keyword) {
                    @Override
                    protected void onFailureCallback(@NonNull Call<TravelLineListResponse> call,
                                                     @Nullable Response<TravelLineListResponse> response) {
                        // Failures are shown only for refreshes in search mode; a failed load-more
                        // sends no message.
                        if (viewState != 2 || !refreshing) return;
                        if (getArgument().equals(keyword)) {
                            Message message = new Message();
                            message.what = 2;
                            // The response may be null; code 2 passes it to the loading view's
                            // error display.
                            message.obj = response;
                            handler.sendMessage(message);

                        }
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<TravelLineListResponse> call, @NonNull Throwable t) {
                        if (viewState != 2 || !refreshing) return;
                        // 只处理当前关键字的请求结果
                        if (getArgument().equals(keyword)) {
                            handler.sendEmptyMessage(4);
                        }
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<TravelLineListResponse> call,
                                                     @NonNull Response<TravelLineListResponse> response) {
                        // 不在搜索状态或关键字已变化时，舍弃此次搜索结果
                        if ((viewState != 2) || !getArgument().equals(keyword)) return;
                        // A load-more reply that comes after a new search has started is dropped.
                        if (!refresh && refreshing) return;
                        TravelLineList travelLineList = response.body().getData();
                        // A refresh with a non-empty page replaces travelLines, stores the list's
                        // context as the next cursor, and sets hasMore to false when that context
                        // is null or empty; an empty or null list sends code 3 instead.
                        if (refresh) {
                            if (travelLineList != null && !travelLineList.getList().isEmpty()) {
                                // 刷新并且有数据
                                travelLines.clear();
                                travelLines.addAll(travelLineList.getList());
                                cursor = travelLineList.getContext();
                                hasMore = !TextUtils.isEmpty(cursor);
                                handler.sendEmptyMessage(1);
                            } else {
                                // 刷新但无数据
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // A load-more appends to travelLines; an empty page ends paging by
                            // clearing hasMore, and code 6 updates list and footer in both cases.
                            if (travelLineList != null && !travelLineList.getList().isEmpty()) {
                                travelLines.addAll(travelLineList.getList());
                                cursor = travelLineList.getContext();
                                hasMore = !TextUtils.isEmpty(cursor);
                                handler.sendEmptyMessage(6);
                            } else {
                                hasMore = false;
                                handler.sendEmptyMessage(6);
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoading() {
        // When no pages remain, the footer's request starts nothing.
        if (hasMore) {
            loadTravelLines(false);
        }
    }

    @Override
    public void onRetry() {
        // A footer retry asks for the next page again.
        onLoading();
    }

    @Override
    public void onItemClick(View view, TravelLine travelLine, int position, int viewType) {
        // Rows without a detail URL do nothing; others open the detail screen with the URL, name
        // and real_travel value.
        if (travelLine == null || TextUtils.isEmpty(travelLine.getDetail_url())) {
            return;
        }
        TravelLineDetailActivity.startIntent(this, travelLine.getDetail_url(), travelLine.getName(), travelLine.getReal_travel());
    }

    /**
     * Entering mode 2 also hides the keyboard; views themselves are switched only by the handler.
     */
    private void setViewState(int viewState) {
        this.viewState = viewState;
        if (this.viewState == 2) {
            CodeUtil.hideSoftInput(this);
        }
    }

    private class HandlerMessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Once the activity is finishing, no message touches views.
            if (isFinishing()) return false;
            switch (msg.what) {
                case 1: // 刷新有数据
                {
                    // Code 1 swaps the title bar for the search bar, hides the loading view and
                    // hot cities, shows travelLines, sets the footer from hasMore and scrolls to
                    // the top.
                    if (viewState == 2) {
                        mTitleBar.setVisibility(View.GONE);
                        mActivityTravelSearchTopLl.setVisibility(View.VISIBLE);
                        mHotCityLayout.setVisibility(View.GONE);
                        mSearchRecyclerView.setVisibility(View.VISIBLE);
                        mLoadingView.hide();
                        searchAdapter.addDataList(travelLines);
                        searchAdapter.notifyDataSetChanged();
                        mSearchRecyclerView.setFootViewAddMore(hasMore);
                        mSearchRecyclerView.scrollToPosition(0);
                    }
                }
                break;
                case 2: // 刷新数据异常
                {
                    if (viewState == 2) {
                        mHotCityLayout.setVisibility(View.GONE);
                        mSearchRecyclerView.setVisibility(View.GONE);
                        // msg.obj is the Response from onFailureCallback and may be null.
                        mLoadingView.showResponseError((Response) msg.obj);
                        mTitleBar.setVisibility(View.GONE);
                        mActivityTravelSearchTopLl.setVisibility(View.VISIBLE);
                    }
                }
                break;
                case 3: // 刷新无数据
                {
                    if (viewState == 2) {
                        mHotCityLayout.setVisibility(View.GONE);
                        mSearchRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNoData(getString(R.string.no_data));
                        mTitleBar.setVisibility(View.GONE);
                        mActivityTravelSearchTopLl.setVisibility(View.VISIBLE);
                    }
                }
                break;
                case 4: // 无网络
                {
                    // In search mode only the lists are hidden; in hot-city mode the keyboard is
                    // also hidden and the title bar replaces the search bar beside the network
                    // error.
                    if (viewState == 2) {
                        mHotCityLayout.setVisibility(View.GONE);
                        mSearchRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                    } else {
                        CodeUtil.hideSoftInput(TravelSearchActivity.this);
                        mActivityTravelSearchTopLl.setVisibility(View.GONE);
                        mTitleBar.setVisibility(View.VISIBLE);
                        mLoadingView.showNetworkError();
                    }
                }
                break;
                case 5: // 加载中
                {
                    // Shown for both kinds of request, whatever the viewState.
                    mLoadingView.showLoading();
                    mHotCityLayout.setVisibility(View.GONE);
                    mSearchRecyclerView.setVisibility(View.GONE);
                }
                break;
                case 6: // 加载更多返回
                {
                    // Code 6 refreshes the list and footer after a load-more; the footer stops
                    // offering more when hasMore is false.
                    if (viewState == 2) {
                        searchAdapter.addDataList(travelLines);
                        searchAdapter.notifyDataSetChanged();
                        mSearchRecyclerView.setFootViewAddMore(hasMore);
                    }
                }
                break;
                case 101:// 更新城市
                {
                    // Code 101 applies only in hot-city mode, so a late city reply during a search
                    // changes nothing; the layout stays hidden when no cities are held.
                    if (viewState == 1) {
                        mLoadingView.hide();
                        mSearchRecyclerView.setVisibility(View.GONE);
                        if (ListUtils.size(hotCities) > 0) {
                            mHotCityLayout.setVisibility(View.VISIBLE);
                            hotCityAdapter.addDataList(hotCities);
                            hotCityAdapter.notifyDataSetChanged();
                        } else {
                            mHotCityLayout.setVisibility(View.GONE);
                        }
                        mActivityTravelSearchTopLl.setVisibility(View.VISIBLE);
                        mTitleBar.setVisibility(View.GONE);

                    }
                }
                break;
            }

            // Returning true marks the message handled; codes with no case are ignored.
            return true;
        }
    }
}
