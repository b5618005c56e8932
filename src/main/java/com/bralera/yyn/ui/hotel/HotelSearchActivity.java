/*
 * Lets the user pick a hotel search keyword for one city, then hands it back by saving it to that
 * city's history and posting a KeywordHistoryEvent before finishing. On start it shows the saved
 * history tags and loads a paged grid of hot scenic spots. Typing switches to a paged list of
 * hotel search results, which is requested only after a 500 ms pause. Network callbacks fill
 * searchItems or scenicItems and then send a message to mainHandler, whose handler applies the
 * lists to the adapters and toggles visibility through applySearchMode. Search paging state lives
 * in searchContext, listType and searchComplete, and resetSearchState restores it before each new
 * keyword.
 */
package com.bralera.yyn.ui.hotel;

import com.bralera.yyn.network.ApiClient;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HotScenicAdapter;
import com.bralera.yyn.adapter.HotelSearchAdapter;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.event.KeywordHistoryEvent;
import com.bralera.yyn.model.HotelSearchKeywordHistory;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.HotelHoteScenicList;
import com.bralera.yyn.network.model.HotelSearchList;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AutoWrapLineLayout;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotelSearchActivity extends BaseActivity {
    /**
     * Intent extra key under which startIntent stores the HotelSearchKeyword parcel that initVar
     * reads back.
     */
    public static final String PARAM_HOTEL_SEARCH_KEYWORD = "hotel_search_keyword";

    /*
     * 无数据和显示推荐数据区域，不显示任何内容区域
     */
    private static final int SEARCH_MODE_INVALID = 0;
    /*
     * 显示搜索结果区域
     */
    private static final int SEARCH_MODE_VALID = 1;

    /**
     * Message codes for mainHandler. Network callbacks only fill the lists and send one of these,
     * so all view changes happen in handleMessage.
     */
    private static final int WEAK_HANDLER_START_LOADING = 0;
    private static final int WEAK_HANDLER_REQUEST_DATA_COMPLETED = 17;
    private static final int WEAK_HANDLER_REQUEST_DATA_FAILED = 18;
    private static final int WEAK_HANDLER_REQUEST_SCENIC_DATA_COMPLETED = 19;
    private static final int WEAK_HANDLER_REQUEST_SCENIC_DATA_FAILED = 20;

    /**
     * Set by HotelSearchActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set back
     * to null by its unbind.
     */
    TextView mHistoryLookTxt;
    TextView mHotScenicTxt;
    TextView mCancelTxt;
    TextView mClearTxt;
    ClearEditText mClearEditText;
    AutoWrapLineLayout mHistoryContent;
    PullToRefreshRecyclerView mHotSceniRecyclerView;
    PullToRefreshRecyclerView mSearchRecyclerView;
    LoadingView mLoadingView;

    /**
     * Holds the mode that was last passed to applySearchMode.
     */
    private int searchMode = SEARCH_MODE_INVALID;

    private String keyword;
    /**
     * The parcel received in the intent. The selection handlers overwrite its keyword and hotel
     * id, then save and post it, so it also serves as the result object.
     */
    HotelSearchKeywordHistory.HotelSearchKeyword searchKeyword;

    private CommonCity city;
    /**
     * Number of results asked for per search page, passed to searchHotel.
     */
    private int pageSize = 20;
    /**
     * Server paging cursor for search. While it is null, the next response is treated as a first
     * page and clears searchItems.
     */
    private String searchContext;
    /**
     * Most recently built search call, kept so that the next loadSearchResults can cancel it.
     */
    private Call<HotelSearchList> searchCall;
    /**
     * The list_type of the previous response, set to "1" by resetSearchState. Each new response is
     * compared with it to decide whether the first recommendation gets a title.
     */
    private String listType;
    /**
     * True once the server reports no further pages. It decides whether the search footer still
     * offers loading more.
     */
    private boolean searchComplete;

    /*
     * 记录请求酒店搜索结果
     */
    private List<HotelSearchList.HotelSearchItem> searchItems = new ArrayList<>();
    private HotelSearchAdapter searchAdapter;

    /**
     * Hot scenic page size. scenicContext is the scenic paging cursor, and it is null before the
     * first page.
     */
    private int scenicPageSize = 30;
    private String scenicContext;

    /*
     * 记录热门景点列表
     */
    private List<HotelHoteScenicList.HotScenic> scenicItems = new ArrayList<>();
    private HotScenicAdapter scenicAdapter;

    /**
     * Created while the activity is constructed, so its messages are handled on the main thread.
     * Every view change caused by a network response goes through here.
     */
    private WeakHandler mainHandler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WEAK_HANDLER_START_LOADING: {
                    mLoadingView.showLoading();
                }
                break;
                case WEAK_HANDLER_REQUEST_DATA_COMPLETED: {
                    // Results that arrive after the field was emptied (keyword null) are ignored,
                    // so the history and scenic area stays on screen.
                    if (!TextUtils.isEmpty(keyword)) {
                        searchAdapter.addDataList(searchItems);
                        searchAdapter.notifyDataSetChanged();

                        // When the search is complete the add-more footer is turned off. Otherwise
                        // reaching the footer calls onLoading for the next page.
                        if (searchComplete) {
                            mSearchRecyclerView.setFootViewAddMore(false);
                        } else {
                            mSearchRecyclerView.setFootViewAddMore(true);
                        }

                        applySearchMode(SEARCH_MODE_VALID);
                    }
                }
                break;
                case WEAK_HANDLER_REQUEST_DATA_FAILED: {
                    // With nothing loaded, the screen falls back to history and hot scenic spots.
                    // When earlier pages exist they stay and only the footer changes state.
                    if (searchItems.size() == 0) {
                        applySearchMode(SEARCH_MODE_INVALID);
                    } else {
                        mSearchRecyclerView.updateFooterState(true, true);
                    }
                }
                break;
                case WEAK_HANDLER_REQUEST_SCENIC_DATA_COMPLETED: {
                    mLoadingView.setVisibility(View.GONE);

                    scenicAdapter.addDataList(scenicItems);
                    scenicAdapter.notifyDataSetChanged();

                    mHotSceniRecyclerView.applyFooterState(false, false, false);
                }
                break;
                case WEAK_HANDLER_REQUEST_SCENIC_DATA_FAILED: {
                    mLoadingView.setVisibility(View.GONE);

                    // When no scenic spot loaded at all, the heading and grid are hidden instead
                    // of left empty.
                    if (scenicItems.size() == 0) {
                        mHotScenicTxt.setVisibility(View.GONE);
                        mHotSceniRecyclerView.setVisibility(View.GONE);
                    } else {
                        mHotSceniRecyclerView.applyFooterState(true, true, true);
                    }
                }
                break;
                default:
                    break;
            }
            // Returning true marks every message code as handled, including unknown ones.
            return true;
        }
    });
    /**
     * Used only to delay search requests. Clearing its queue drops a search that has not been sent
     * yet.
     */
    private WeakHandler requestHandler = new WeakHandler();

    /**
     * Does nothing when activity is null.
     */
    public static void startIntent(Activity activity, HotelSearchKeywordHistory.HotelSearchKeyword keywordHistory) {
        if (activity != null) {
            Intent intent = new Intent(activity, HotelSearchActivity.class);
            intent.putExtra(PARAM_HOTEL_SEARCH_KEYWORD, keywordHistory);
            activity.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_search);
        // Binding must come before initView and initListener, which both use the bound views.
        ButterKnife.bind(this);
        initVar();
        // initVar may already have called finish(). Returning here skips setup that needs
        // searchKeyword and city.
        if (isFinishing()) {
            return;
        }
        initView();
        initListener();
        initData();
    }

    private void initVar() {
        searchKeyword = getIntent().getParcelableExtra(HotelSearchActivity.PARAM_HOTEL_SEARCH_KEYWORD);
        if (searchKeyword == null || searchKeyword.isValid()) {
            finish();
            return;
        }

        // The city id keys every history read and write and every request made here.
        city = searchKeyword.getCity();
    }

    private void initView() {
        initHistoryView();

        String searchKeywordStr = searchKeyword.getKeyword();
        if (!TextUtils.isEmpty(searchKeywordStr)) {
            // Set before initListener adds the TextWatcher, so prefilling the field does not start
            // a search.
            mClearEditText.setText(searchKeywordStr);
            mClearEditText.setSelection(searchKeywordStr.length());
        }

        mHotSceniRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        scenicAdapter = new HotScenicAdapter(mHotSceniRecyclerView);
        mHotSceniRecyclerView.setAdapter(new PullToRefreshHeaderFooterWrapper(scenicAdapter, false, false));

        // Gives listType its starting value before any search. Without it, the listType.equals
        // comparison in loadSearchResults would run on null.
        resetSearchState();
        searchAdapter = new HotelSearchAdapter(mSearchRecyclerView);
        mSearchRecyclerView.setAdapter(new PullToRefreshHeaderFooterWrapper(searchAdapter, false, true));
    }

    private void initListener() {
        mClearTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏搜索历史并清空已保存的记录
                mClearTxt.setVisibility(View.GONE);
                mHistoryLookTxt.setVisibility(View.GONE);
                mHistoryContent.setVisibility(View.GONE);
                AppConfigStore.saveHotelHistory(new HotelSearchKeywordHistory(), city.getId());
            }
        });

        mCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Each listed IME action commits the typed text as a plain keyword. The method
                // returns true for every action, so the editor never handles any of them itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    keyword = mClearEditText.getText().toString();

                    searchKeyword.setKeyword(keyword);
                    // An empty hotel id marks the choice as a free keyword rather than one hotel,
                    // as in the history and scenic handlers.
                    searchKeyword.setHotelId("");
                    AppConfigStore.saveHotelKeywordToHistory(searchKeyword, city.getId());
                    EventBus.getDefault().post(new KeywordHistoryEvent(searchKeyword));

                    HotelSearchActivity.this.finish();
                }

                return true;
            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing on every edit drops the old text's results at once. A non-empty keyword
                // then restarts from page one, through resetSearchState and a scroll to the top.
                searchItems.clear();
                searchAdapter.notifyDataSetChanged();

                if (s != null && s.length() > 0) {
                    keyword = s.toString();
                    resetSearchState();
                    mSearchRecyclerView.scrollToPosition(0);
                    loadSearchResults();
                } else {
                    // A null keyword makes late search responses be ignored in handleMessage.
                    // INVALID mode brings back the history and scenic areas.
                    keyword = null;
                    applySearchMode(SEARCH_MODE_INVALID);
                }
            }
        });

        searchAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<HotelSearchList.HotelSearchItem>() {
            @Override
            public void onItemClick(View view, HotelSearchList.HotelSearchItem data, int position, int viewType) {
                // Items without a hotel id are ignored. A chosen hotel stores both its id and its
                // name as the keyword.
                if (data == null || TextUtils.isEmpty(data.getHotel_id())) {
                    return;
                }

                searchKeyword.setHotelId(data.getHotel_id());
                searchKeyword.setKeyword(data.getHotel_name());

                AppConfigStore.saveHotelKeywordToHistory(searchKeyword, city.getId());
                EventBus.getDefault().post(new KeywordHistoryEvent(searchKeyword));

                HotelSearchActivity.this.finish();
            }
        });

        scenicAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<HotelHoteScenicList.HotScenic>() {
            @Override
            public void onItemClick(View view, HotelHoteScenicList.HotScenic data, int position, int viewType) {
                // Scenic spots without a name are ignored. The name becomes a plain keyword with
                // no hotel id.
                if (data == null || TextUtils.isEmpty(data.getName())) {
                    return;
                }
                searchKeyword.setKeyword(data.getName());
                searchKeyword.setHotelId("");

                AppConfigStore.saveHotelKeywordToHistory(searchKeyword, city.getId());
                EventBus.getDefault().post(new KeywordHistoryEvent(searchKeyword));

                HotelSearchActivity.this.finish();
            }
        });

        mSearchRecyclerView.setFooterLoadingListener(new LoadStateListener() {
            @Override
            public void onLoading() {
                // 加载下一页面
                loadSearchResults();
            }

            @Override
            public void onRetry() {
                // Retry reuses the same cursor, because searchContext only moves forward on a
                // successful response.
                onLoading();
            }
        });

        mHotSceniRecyclerView.setFooterLoadingListener(new LoadStateListener() {
            @Override
            public void onLoading() {
                loadHotScenics();
            }

            @Override
            public void onRetry() {
                loadHotScenics();
            }
        });
    }

    private void initData() {
        // Shows the loading view for the first scenic request. Either scenic outcome hides it
        // again.
        mainHandler.sendEmptyMessage(WEAK_HANDLER_START_LOADING);
        loadHotScenics();
    }

    private void loadSearchResults() {
        // The keyword, cursor and list type are captured when the call is built, not when the
        // delayed runnable runs.
        final Call<HotelSearchList> requestHotelSearchList =
                ApiServices.getApiService().searchHotel(city.getId(), keyword, pageSize, searchContext, listType);
        // Dropping the pending runnable and cancelling the previous call lets only the newest
        // request report back. For example, typing "a", "ab", "abc" within 500 ms sends only the
        // "abc" request.
        requestHandler.removeCallbacksAndMessages(null);
        if (searchCall != null) {
            searchCall.cancel();
        }
        searchCall = requestHotelSearchList;
        // 延迟发起请求，输入过快时只请求最后一次
        requestHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestHotelSearchList.enqueue(new Callback<HotelSearchList>() {
                    @Override
                    public void onResponse(@NonNull
                                                   Call<HotelSearchList> call, @NonNull Response<HotelSearchList> response) {
                        // A call cancelled after it was enqueued still reaches these callbacks.
                        // This check stops it from touching the shared lists.
                        if (call.isCanceled()) {
                            return;
                        }
                        if (response == null || response.body() == null || response.body().getData() == null) {
                            mainHandler.sendEmptyMessage(WEAK_HANDLER_REQUEST_DATA_FAILED);
                            return;
                        }

                        HotelSearchList.DataBean searchData = response.body().getData();
                        searchComplete = searchData.isComplete();
                        if (searchContext == null) {
                            // 第一页，重新刷新
                            searchItems.clear();
                        }
                        searchContext = searchData.getContext();
                        // Once complete, the cursor returns to null. The footer then stops
                        // offering more, so no further page is requested with a stale cursor.
                        if (searchComplete) {
                            searchContext = null;
                        }
                        if (!searchData.getDocs().isEmpty()) {
                            searchItems.addAll(searchData.getDocs());
                        }

                        if (!searchData.getRecommend_list().isEmpty()) {

                            // Example: after a reset listType is "1". A first page with list_type
                            // "2" and recommendations flags its first recommendation. A later page
                            // that is also "2" adds no second title.
                            if (!listType.equals(searchData.getList_type())) {
                                // 顺序列表类型有所变化，则为第一条推荐内容设置标题
                                HotelSearchList.HotelSearchItem recommend = searchData.getRecommend_list().get(0);
                                recommend.setShowRecommedTitle(true);
                            }
                            searchItems.addAll(searchData.getRecommend_list());
                        }

                        if (ListUtils.size(searchItems) > 0) {
                            mainHandler.sendEmptyMessage(WEAK_HANDLER_REQUEST_DATA_COMPLETED);
                        } else {
                            mainHandler.sendEmptyMessage(WEAK_HANDLER_REQUEST_DATA_FAILED);
                        }

                        // Updated after the comparison, so each page is compared with the page
                        // before it.
                        listType = searchData.getList_type();
                    }

                    @Override
                    public void onFailure(@NonNull Call<HotelSearchList> call, @NonNull Throwable t) {
                        if (call.isCanceled()) {
                            return;
                        }
                        mainHandler.sendEmptyMessage(WEAK_HANDLER_REQUEST_DATA_FAILED);
                    }
                });
            }
        }, 500);
    }

    private void initHistoryView() {
        List<HotelSearchKeywordHistory.HotelSearchKeyword> historyKeywords = AppConfigStore.getHotelSearchKeywords(city.getId());
        if (ListUtils.size(historyKeywords) > 0) {
            // Tags are 26 dp tall with 10 dp side padding. Long keywords stay on one line of at
            // most 9 ems and end with an ellipsis.
            final int paddingLR = (int) DisplayUtil.dpToPixelsFloat(10);
            for (final HotelSearchKeywordHistory.HotelSearchKeyword history : historyKeywords) {
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPixelsFloat(26));

                final TextView tagView = new TextView(this);
                tagView.setBackgroundResource(R.drawable.bg_gray_corner_selector);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                tagView.setGravity(Gravity.CENTER);
                tagView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tagView.setSingleLine();
                tagView.setMaxEms(9);
                tagView.setPadding(paddingLR, 0, paddingLR, 0);
                tagView.setTextColor(getResources().getColorStateList(R.color.tag_color_selector));
                tagView.setText(history.getKeyword());
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the tag's trimmed text and clears the hotel id, so a history entry
                        // for a specific hotel comes back as a plain keyword.
                        keyword = tagView.getText().toString().trim();
                        searchKeyword.setKeyword(keyword);
                        searchKeyword.setHotelId("");

                        AppConfigStore.saveHotelKeywordToHistory(searchKeyword, city.getId());
                        EventBus.getDefault().post(new KeywordHistoryEvent(searchKeyword));

                        HotelSearchActivity.this.finish();
                    }
                });

                mHistoryContent.addView(tagView, layoutParams);
            }
        } else {
            // With no saved keywords, the clear button, heading and tag area are hidden from the
            // start.
            mClearTxt.setVisibility(View.GONE);
            mHistoryLookTxt.setVisibility(View.GONE);
            mHistoryContent.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is requested without a city. A failed later page keeps the list already shown and
     * puts the footer in its retry state.
     */
    private void loadHotScenics() {
        if (city == null) {
            return;
        }

        Call<HotelHoteScenicList> requestHotScenicList
                = ApiClient.getService().getHotelHotScenicList(city.getId(), scenicPageSize, scenicContext);
        requestHotScenicList.enqueue(new Callback<HotelHoteScenicList>() {
            @Override
            public void onResponse(Call<HotelHoteScenicList> call, Response<HotelHoteScenicList> response) {
                if (response == null || response.body() == null || response.body().getData() == null) {
                    mainHandler.sendEmptyMessage(WEAK_HANDLER_REQUEST_SCENIC_DATA_FAILED);
                    return;
                }

                HotelHoteScenicList.DataBean scenicData = response.body().getData();
                // A null cursor means this is the first page, so earlier spots are discarded.
                if (scenicContext == null) {
                    // 第一页
                    scenicItems.clear();
                }

                // The cursor always takes whatever the server returns. There is no completion flag
                // here, so each footer load asks for another page.
                scenicContext = scenicData.getContext();
                scenicItems.addAll(scenicData.getList());

                if (scenicItems.size() > 0) {
                    mainHandler.sendEmptyMessage(WEAK_HANDLER_REQUEST_SCENIC_DATA_COMPLETED);
                } else {
                    mainHandler.sendEmptyMessage(WEAK_HANDLER_REQUEST_SCENIC_DATA_FAILED);
                }
            }

            @Override
            public void onFailure(Call<HotelHoteScenicList> call, Throwable t) {
                mainHandler.sendEmptyMessage(WEAK_HANDLER_REQUEST_SCENIC_DATA_FAILED);
            }
        });
    }

    private void applySearchMode(int searchMode) {
        this.searchMode = searchMode;
        if (this.searchMode == SEARCH_MODE_VALID) {
            mSearchRecyclerView.setVisibility(View.VISIBLE);

            mHotScenicTxt.setVisibility(View.GONE);
            mHotSceniRecyclerView.setVisibility(View.GONE);

            mClearTxt.setVisibility(View.GONE);
            mHistoryContent.setVisibility(View.GONE);
            mHistoryLookTxt.setVisibility(View.GONE);
        } else if (this.searchMode == SEARCH_MODE_INVALID) {
            // INVALID also resets paging, so the next typed keyword starts again at the first
            // page.
            resetSearchState();

            mSearchRecyclerView.setVisibility(View.GONE);

            // The scenic area returns only if spots are loaded. History returns only if the city's
            // saved keywords, read fresh from AppConfigStore, are non-empty, so after a clear it
            // stays hidden.
            if (ListUtils.size(scenicItems) > 0) {
                mHotSceniRecyclerView.setVisibility(View.VISIBLE);
                mHotScenicTxt.setVisibility(View.VISIBLE);
            }

            List<HotelSearchKeywordHistory.HotelSearchKeyword> searchKeywords =
                    AppConfigStore.getHotelSearchKeywords(city.getId());
            if (ListUtils.size(searchKeywords) > 0) {
                mClearTxt.setVisibility(View.VISIBLE);
                mHistoryContent.setVisibility(View.VISIBLE);
                mHistoryLookTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    private void resetSearchState() {
        // "1" is the baseline list type that loadSearchResults compares against the first
        // response.
        this.listType = "1";
        this.searchContext = null;
        this.searchComplete = false;
    }
}
