/*
 * Lets the user find travel lines by keyword: the screen opens on a grid of hot cities loaded from
 * the server, and a typed keyword or a tapped city starts a paged search whose results replace
 * that grid. The request callbacks update shared fields (travelLines, nextPageContext, hasMore,
 * hotCities) and post a message code to handler, and MessageHandler turns each code into
 * visibility changes, acting only when state still matches the view the message belongs to. state
 * switches between KEY_HOT and KEY_SEARCH and must be KEY_SEARCH before a search reply arrives, or
 * the reply is dropped. Paging uses a context string from the server: null asks for the first
 * page, and a null or empty one returned means no further page.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HotCityAdapter;
import com.bralera.yyn.adapter.TravelLineAdapter;
import com.bralera.yyn.model.Dest;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CityList;
import com.bralera.yyn.network.model.TravelLine;
import com.bralera.yyn.network.model.TravelLineList;
import com.bralera.yyn.network.model.TravelLineListResponse;
import com.bralera.yyn.ui.decoration.SpaceItemDecoration;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadMoreAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadMoreListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 旅游线路搜索activity
 */
public class TravelSearchActivity extends BaseActivity implements
        BaseRecyclerAdapter.OnItemClickListener<TravelLine>, LoadMoreListener {

    /**
     * Message codes for handler; each one picks a screen layout in MessageHandler, and they only
     * need to differ from one another.
     */
    private static final int START_LOADING = 5;
    private static final int CHECK_CALLBACK = 1;
    private static final int ERROR_CALLBACK = 2;
    private static final int EMPTY_CALLBACK = 3;
    private static final int NO_MORE_DATA = 4;
    private static final int BEGIN_SEARCH_MORE = 6;

    /**
     * Values of state, kept apart from the message codes; every search-result message is ignored
     * while state is KEY_HOT.
     */
    private static final int KEY_HOT = 1;
    private static final int KEY_SEARCH = 2;
    /**
     * Message code that redraws the hot-city view; it is handled only while state is KEY_HOT.
     */
    private static final int FEATURE_LOAD_MORE = 101;

    private static final int PAGE_SIZE = 20;

    @BindView(R.id.activity_travel_search_keyword_cet)
    protected ClearEditText mEditText;
    @BindView(R.id.activity_travel_search_hot_nsv)
    protected View mHotCityLayout;
    @BindView(R.id.activity_travel_search_hot_prrv)
    protected PullToRefreshRecyclerView mHotCityRecyclerView;
    @BindView(R.id.activity_travel_search_result_prrv)
    protected PullToRefreshRecyclerView mSearchRecyclerView;
    @BindView(R.id.activity_travel_search_loading_lv)
    protected LoadingView mLoadingView;

    private TravelLineAdapter searchAdapter;
    private HotCityAdapter hotCityAdapter;

    private String searchKeyword;
    /**
     * Null asks the server for the first page; after each non-empty page it holds the context the
     * server returned for the next one.
     */
    private String nextPageContext = null;
    private List<TravelLine> travelLines = new ArrayList<>();
    protected ArrayList<Dest> hotCities = new ArrayList<>();

    /**
     * This records whether the latest request replaces the list (true) or appends to it (false).
     * The error callbacks read it.
     */
    private boolean isRefreshing = true;
    /**
     * True when the last page came with a non-empty next context; loadMore sends no request while
     * it is false.
     */
    private boolean hasMore;
    /**
     * Starts as KEY_HOT because the screen opens on the hot-city grid.
     */
    private int state = KEY_HOT;

    /**
     * Built with no Looper argument, so it uses the looper of the thread constructing the
     * activity, the main thread, and message handling runs where views may be changed.
     */
    private Handler handler = new Handler(new MessageHandler());

    private class MessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false leaves the message unhandled, so a late reply does not update views
            // of a finishing activity.
            if (isFinishing()) {
                return false;
            }

            switch (msg.what) {
                case FEATURE_LOAD_MORE:
                    if (state == KEY_HOT) {
                        mLoadingView.hide();
                        mSearchRecyclerView.setVisibility(View.GONE);
                        // With no hot cities loaded, for example after a failed request, the grid
                        // area is hidden rather than shown empty.
                        if (ListUtils.size(hotCities) > 0) {
                            mHotCityLayout.setVisibility(View.VISIBLE);
                            hotCityAdapter.setDataList(hotCities);
                            hotCityAdapter.notifyDataChanged();
                        } else {
                            mHotCityLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Not guarded by state, since it is posted both before the hot-city request and
                // before a first-page search.
                case START_LOADING:
                    mLoadingView.showLoading();
                    mHotCityLayout.setVisibility(View.GONE);
                    mSearchRecyclerView.setVisibility(View.GONE);
                    break;
                case CHECK_CALLBACK:
                    if (state == KEY_SEARCH) {
                        mHotCityLayout.setVisibility(View.GONE);
                        mSearchRecyclerView.setVisibility(View.VISIBLE);
                        mLoadingView.hide();
                        searchAdapter.setDataList(travelLines);
                        searchAdapter.notifyDataChanged();
                        mSearchRecyclerView.setFootViewAddMore(hasMore);
                        // A fresh first page starts scrolled to the top; BEGIN_SEARCH_MORE skips
                        // this so appended rows keep the current scroll position.
                        mSearchRecyclerView.moveToPosition(0);
                    }
                    break;
                case NO_MORE_DATA:
                    if (state == KEY_SEARCH) {
                        mHotCityLayout.setVisibility(View.GONE);
                        mSearchRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showFailure();
                    }
                    break;
                case ERROR_CALLBACK:
                    if (state == KEY_SEARCH) {
                        mHotCityLayout.setVisibility(View.GONE);
                        mSearchRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showError((Response) msg.obj);
                    }
                    break;
                case EMPTY_CALLBACK:
                    if (state == KEY_SEARCH) {
                        mHotCityLayout.setVisibility(View.GONE);
                        mSearchRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNoData(getString(R.string.no_data));
                    }
                    break;
                // Posted after each later page, including an empty one, so the list is redrawn
                // with the appended lines and with hasMore, which the empty-page case has set to
                // false.
                case BEGIN_SEARCH_MORE:
                    if (state == KEY_SEARCH) {
                        searchAdapter.setDataList(travelLines);
                        searchAdapter.notifyDataChanged();
                        mSearchRecyclerView.setFootViewAddMore(hasMore);
                    }
                default:
                    break;
            }
            return true;
        }
    }

    public static void start(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, TravelSearchActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_search);
        // Views must be bound before listeners are set on them, and the hot-city request goes last
        // so its reply finds the adapters ready.
        initViews();
        initListeners();
        loadInitialData();
    }

    private void initViews() {
        ButterKnife.bind(this);
        mHotCityRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mHotCityRecyclerView.addDecoration(new SpaceItemDecoration());
        hotCityAdapter = new HotCityAdapter(mHotCityRecyclerView);
        mHotCityRecyclerView.setAdapter(new LoadMoreAdapter(hotCityAdapter, false, false));

        searchAdapter = new TravelLineAdapter(mSearchRecyclerView);
        mSearchRecyclerView.setAdapter(new LoadMoreAdapter(searchAdapter, false, true));
    }

    private void initListeners() {
        // item监听事件
        searchAdapter.setOnItemClickListener(this);
        hotCityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Dest>() {
            @Override
            public void onItemClick(View view, Dest itemData, int position, int dataPosition) {
                // A city with no name gives nothing to search for, so the tap is ignored.
                if (itemData == null || TextUtils.isEmpty(itemData.getCityName())) {
                    return;
                }

                searchKeyword = itemData.getCityName();
                mEditText.setText(searchKeyword);
                mEditText.setSelection(searchKeyword.length());
                // 搜索
                switchState(KEY_SEARCH);
                searchTravelLines(true);
            }
        });

        // 确定键搜索
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Any of these IME actions starts a search, so keyboards whose enter key reports a
                // different action id still work.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED ) {
                    String keywords = textView.getText().toString().trim();
                    // Input of only spaces trims to empty, so it just hides the keyboard and
                    // leaves the current view as it is.
                    if (!TextUtils.isEmpty(keywords)) {
                        switchState(KEY_SEARCH);
                        searchKeyword = keywords;
                        searchTravelLines(true);
                    } else {
                        ResourceUtils.hideKeyboard(TravelSearchActivity.this);
                    }
                }
                // Returning true consumes every editor action, even when no search starts.
                return true;
            }
        });

        mEditText.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int before) {
                String keywords = s.toString().trim();
                // Emptying the box, or leaving only spaces, returns to the hot-city grid; with
                // state KEY_HOT any search reply still in flight is ignored, and FEATURE_LOAD_MORE
                // redraws the grid from the cached hotCities without a new request.
                if (TextUtils.isEmpty(keywords)) {
                    switchState(KEY_HOT);
                    travelLines.clear();
                    handler.sendEmptyMessage(FEATURE_LOAD_MORE);
                }
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        // 检查网络加载
        mLoadingView.setRetryListener(new Runnable() {
            @Override
            public void run() {
                searchTravelLines(true);
            }
        });

        // 底部加载更多
        mSearchRecyclerView.setFooterLoadingListener(this);
    }

    private void loadInitialData() {
        loadHotCities();
    }

    private void loadHotCities() {
        // Shows the loading view and hides both lists until the reply comes.
        handler.sendEmptyMessage(START_LOADING);
        ApiClient.getService().getCityCardList()
                .enqueue(new ApiCallback<CityList>() {
                    @Override
                    protected void onSuccess(Call<CityList> call, Response<CityList> response) {

                        ArrayList<Dest> dests = response.body().getData();
                        // An empty or missing list keeps any earlier hotCities rather than
                        // clearing them.
                        if (dests != null && dests.size() > 0) {
                            hotCities.clear();
                            hotCities.addAll(dests);
                        }
                        // Success, failure and error all post FEATURE_LOAD_MORE, so the loading
                        // view is hidden in each case while state is KEY_HOT.
                        handler.sendEmptyMessage(FEATURE_LOAD_MORE);
                    }

                    @Override
                    protected void onFailure(Call<CityList> call, Throwable t) {
                        handler.sendEmptyMessage(FEATURE_LOAD_MORE);
                    }

                    @Override
                    protected void onError(Call<CityList> call, Response<CityList> response) {
                        super.onError(call, response);
                        handler.sendEmptyMessage(FEATURE_LOAD_MORE);
                    }
                });
    }

    private void searchTravelLines(boolean refreshing) {
        // Kept in a field, which onError and onFailure read when the reply arrives.
        isRefreshing = refreshing;
        if (refreshing) {
            // 重新搜索时从第一页开始
            nextPageContext = null;
            handler.sendEmptyMessage(START_LOADING);
        }
        // Captured per request, so the reply is judged against the values at send time rather than
        // the fields, which later requests may change.
        final boolean firstPage = refreshing;
        final String requestContext = nextPageContext;
        ApiClient.getService().searchTravelLines(PAGE_SIZE, nextPageContext, searchKeyword)
                .enqueue(new NetCallback<TravelLineListResponse>(searchKeyword) {
            @Override
            protected void onSuccess(Call<TravelLineListResponse> call, Response<TravelLineListResponse> response) {

                // Example: a load-more sent with requestContext "c2" is applied only if
                // nextPageContext is still "c2"; if another page already moved it to "c3", or a
                // new search reset it to null, the reply is ignored, so one page is never appended
                // twice.
                if (state == KEY_SEARCH && getTag().equals(searchKeyword)
                        && (firstPage || TextUtils.equals(requestContext, nextPageContext))) {
                    TravelLineList lineList = response.body().getData();

                    if (firstPage) {
                        // An empty first page shows the no-data view and leaves travelLines,
                        // nextPageContext and hasMore as they were.
                        if (lineList == null || lineList.getList().isEmpty()) {
                            handler.sendEmptyMessage(EMPTY_CALLBACK);
                        } else {
                            travelLines.clear();
                            travelLines.addAll(lineList.getList());
                            nextPageContext = lineList.getContext();
                            // Example: 20 lines with context "c1" give hasMore true; a null or
                            // empty context ends paging.
                            hasMore = !TextUtils.isEmpty(nextPageContext);
                            handler.sendEmptyMessage(CHECK_CALLBACK);
                        }
                    } else {
                        if (lineList == null || lineList.getList().isEmpty()) {
                            // An empty later page ends paging and leaves nextPageContext
                            // unchanged.
                            hasMore = false;
                            handler.sendEmptyMessage(BEGIN_SEARCH_MORE);
                        } else {
                            travelLines.addAll(lineList.getList());
                            nextPageContext = lineList.getContext();
                            hasMore = !TextUtils.isEmpty(nextPageContext);
                            handler.sendEmptyMessage(BEGIN_SEARCH_MORE);
                        }
                    }
                }
            }

            @Override
            protected void onError(Call<TravelLineListResponse> call, Response<TravelLineListResponse> response) {

                // Errors are shown only while isRefreshing is true, that is when the latest
                // request was a first page; a failed later page leaves the list as it was.
                if (state == KEY_SEARCH && isRefreshing && getTag().equals(searchKeyword)) {
                    // 请求失败
                    Message message = new Message();
                    message.what = ERROR_CALLBACK;
                    message.obj = response;
                    handler.sendMessage(message);
                }
            }

            @Override
            protected void onFailure(Call<TravelLineListResponse> call, Throwable t) {
                if (state == KEY_SEARCH && isRefreshing && getTag().equals(searchKeyword)) {
                    // A failure with no response, such as a lost connection, is shown through
                    // NO_MORE_DATA, which puts the loading view in its failure state.
                    handler.sendEmptyMessage(NO_MORE_DATA);
                }
            }
        });
    }

    @OnClick(R.id.activity_travel_search_cancel_btn)
    public void onButtonClick(View view) {
        finish();
    }

    @Override
    public void onItemClick(View view, TravelLine itemData, int position, int dataPosition) {
        if (itemData == null || TextUtils.isEmpty(itemData.getDetail_url())) {
            return;
        }

        TravelLineDetailActivity.start(this, itemData.getDetail_url());
    }

    // 加载更多
    @Override
    public void loadMore() {
        // Skips the request once the last page had no next context, so reaching the end after
        // paging stopped sends nothing.
        if (hasMore) {
            searchTravelLines(false);
        }
    }


    // 底部重试
    @Override
    public void onFooterRetry() {
        // Goes through loadMore so a retry also respects hasMore.
        loadMore();
    }

    private void switchState(int newState) {
        // Only entering KEY_SEARCH hides the keyboard; returning to KEY_HOT leaves it open while
        // the user types.
        state = newState;
        if (state == KEY_SEARCH) {
            ResourceUtils.hideKeyboard(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops queued messages so none is handled after destroy; replies arriving later may
            // still post new ones, which handleMessage skips once isFinishing is true.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
