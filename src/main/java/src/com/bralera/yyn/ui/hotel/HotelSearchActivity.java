/*
 * Runs the hotel search screen for one city. Before anything is typed it shows saved keyword tags
 * and a paged two-column grid of hot scenic spots; typing switches it to a paged list of search
 * results. Network callbacks only fill the shared lists and paging fields, then post a message
 * code to uiHandler, which refreshes the adapters and footers and calls updateViewState to swap
 * between the module view (mode 0) and the result view (mode 1). Search requests are delayed by
 * 500 ms, and only the latest one is applied. Choosing a keyword, hotel, scenic spot or history
 * tag saves it to the city's history, posts a KeywordHolder on EventBus and closes the screen.
 */
package com.bralera.yyn.ui.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HotScenicAdapter;
import com.bralera.yyn.adapter.HotelSearchAdapter;
import com.bralera.yyn.config.HistoryCache;
import com.bralera.yyn.event.KeywordHolder;
import com.bralera.yyn.model.HotelSearchKeywordHistory;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.HotelHoteScenicList;
import com.bralera.yyn.network.model.HotelSearchList;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AutoWrapLineLayout;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseItemAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadingListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshAdapter2;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.DensityUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotelSearchActivity extends BaseActivity {

    @BindView(R.id.activity_hotel_search_history_look)
    TextView mHistoryLookTxt;
    @BindView(R.id.activity_hotel_search_hot_scenic_txt)
    TextView mHotScenicTxt;
    @BindView(R.id.activity_hotel_search_cancel_txt)
    TextView mCancelTxt;
    @BindView(R.id.activity_hotel_search_clear_history)
    TextView mClearTxt;
    @BindView(R.id.activity_hotel_search_keyword_cet)
    ClearEditText mClearEditText;
    @BindView(R.id.activity_hotel_search_history_content)
    AutoWrapLineLayout mHistoryContent;
    @BindView(R.id.activity_hotel_search_hot_scenic_view)
    PullToRefreshRecyclerView mHotSceniRecyclerView;
    @BindView(R.id.activity_hotel_search_recycler_view)
    PullToRefreshRecyclerView mSearchRecyclerView;
    @BindView(R.id.activity_hotel_search_loading_view)
    LoadingView mLoadingView;

    private HotScenicAdapter scenicAdapter;
    private HotelSearchAdapter searchAdapter;

    /**
     * Taken from the incoming search keyword. Its id keys the history cache and is sent with every
     * scenic and search request.
     */
    private CommonCity city;
    private String keyword;
    /**
     * Paging cursor for the scenic list. While it is null, the next response replaces scenicItems
     * instead of appending to them.
     */
    private String scenicContext;
    /**
     * Starts as "1" after resetSearchPaging. Each response's list type is compared with it to
     * decide whether the first recommended item gets a title.
     */
    private String listType;
    /**
     * Paging cursor for search results. It is null for the first page and is set back to null once
     * the server reports the results complete.
     */
    private String pageContext;
    /**
     * Mirrors the server's complete flag. Message 17 reads it to turn off the load-more footer.
     */
    private boolean complete;
    /**
     * Holds the most recently built search call. Callbacks from any other call see that they are
     * no longer this one and return without doing anything.
     */
    private Call<HotelSearchList> searchCall;
    private int mode = 0; // 0为模块页，1为搜索页
    /**
     * Number of items asked for per search page and per scenic page.
     */
    private int pageSize = 20;
    private int scenicPageSize = 30;

    /**
     * Read from the launching intent. Its keyword and hotel id are rewritten before it is saved
     * and posted back.
     */
    HotelSearchKeywordHistory.HotelSearchKeyword searchKeyword;

    /**
     * Shared between the network callbacks, which fill these lists, and uiHandler, which hands
     * them to the adapters.
     */
    private List<HotelSearchList.HotelSearchItem> searchItems = new ArrayList<>();
    private List<HotelHoteScenicList.HotScenic> scenicItems = new ArrayList<>();

    /**
     * Message codes: 0 shows the spinner, 17 shows search results, 18 handles an empty or failed
     * search, 19 shows scenic spots, 20 handles an empty or failed scenic load.
     */
    private WeakHandler uiHandler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0: {
                    // loadingView转圈显示
                    mLoadingView.showLoading();
                    break;
                }
                case 17: {
                    // keyword becomes null when the field is emptied, so a late response cannot
                    // bring back the result view after the user clears the text.
                    if (!TextUtils.isEmpty(keyword)) {
                        searchAdapter.setDataList(searchItems);
                        searchAdapter.notifyDataSetChanged();
                        // Once the server reports no more pages, the add-more footer is removed so
                        // it does not trigger another load.
                        if (complete) {
                            mSearchRecyclerView.setFootViewAddMore(false);
                        } else {
                            mSearchRecyclerView.setFootViewAddMore(true);
                        }
                        updateViewState(1);
                    }
                    break;
                }
                case 18: {
                    // With nothing loaded, the screen falls back to the module view instead of
                    // showing an empty result list.
                    if (searchItems.size() == 0) {
                        updateViewState(0);
                    } else {
                        // 加载失败且列表中数据不为空时，更新列表底部状态
                        mSearchRecyclerView.updateLoadingFooter(true, true);
                    }
                    break;
                }
                case 19: {
                    // Hides the spinner shown by message 0 and pushes the accumulated scenic list
                    // into the grid.
                    mLoadingView.setVisibility(View.GONE);
                    scenicAdapter.setDataList(scenicItems);
                    scenicAdapter.notifyDataSetChanged();
                    mHotSceniRecyclerView.updateFooterStatus(false,false,false);
                    break;
                }
                case 20: {
                    mLoadingView.setVisibility(View.GONE);
                    // When no scenic spots exist, the header and the grid are both hidden. If
                    // earlier pages had loaded, only the footer changes to its retry state.
                    if (scenicItems.size() == 0) {
                        mHotScenicTxt.setVisibility(View.GONE);
                        mHotSceniRecyclerView.setVisibility(View.GONE);
                    } else {
                        // 加载失败且列表中数据不为空时，更新列表底部状态
                        mHotSceniRecyclerView.updateFooterStatus(true,true,true);
                    }
                    break;
                }
                default:
                    break;
            }
            return true;
        }
    });
    /**
     * Holds only the pending delayed search runnable, so removeCallbacksAndMessages(null) drops
     * exactly that pending request.
     */
    private WeakHandler delayHandler = new WeakHandler();

    public static final String PARAM_HOTEL_SEARCH_KEYWORD = "hotel_search_keyword";

    /**
     * A null activity is ignored. The keyword is parcelled under PARAM_HOTEL_SEARCH_KEYWORD, which
     * initActivityHelper reads back.
     */
    public static void startIntent(Activity context, HotelSearchKeywordHistory.HotelSearchKeyword searchKeyword) {
        if (null != context) {
            Intent finalIntent = new Intent(context, HotelSearchActivity.class);
            finalIntent.putExtra(PARAM_HOTEL_SEARCH_KEYWORD, searchKeyword);
            context.startActivity(finalIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_search);
        ButterKnife.bind(this);
        // initActivityHelper may call finish(). The isFinishing check then stops setup, because
        // the later steps read searchKeyword and city.
        initActivityHelper();
        if (isFinishing()) {
            return;
        }
        setupViews();
        setupListeners();
        loadInitialData();
    }

    private void initActivityHelper(){
        searchKeyword = (HotelSearchKeywordHistory.HotelSearchKeyword) getIntent().getParcelableExtra(PARAM_HOTEL_SEARCH_KEYWORD);
        if(null == searchKeyword || searchKeyword.isValid()) {
            finish();
            return;
        }
        // city must be set before setupViews, because loadHistoryTags looks up history by city id.
        city = searchKeyword.getCity();
    }

    private void setupViews(){

        // Builds the history tags first; if no history exists, the history views are hidden.
        loadHistoryTags();

        String keyword = searchKeyword.getKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            mClearEditText.setText(keyword);
            mClearEditText.setSelection(keyword.length());
        }

        // The scenic grid uses two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        mHotSceniRecyclerView.setLayoutManager(gridLayoutManager);
        scenicAdapter = new HotScenicAdapter(mHotSceniRecyclerView);
        PullToRefreshAdapter2 scenicPullToRefreshAdapter = new PullToRefreshAdapter2(scenicAdapter, false, false);
        mHotSceniRecyclerView.setAdapter(scenicPullToRefreshAdapter);

        // Paging is reset before any search can run, so listType is "1" and not null. The response
        // handler calls listType.equals and would throw on null.
        resetSearchPaging();
        searchAdapter = new HotelSearchAdapter(mSearchRecyclerView);
        mSearchRecyclerView.setAdapter(new PullToRefreshAdapter2(searchAdapter, false, true));

    }

    private void setupListeners() {

        // 清除历史记录
        mClearTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClearTxt.setVisibility(View.GONE);
                mHistoryLookTxt.setVisibility(View.GONE);
                mHistoryContent.setVisibility(View.GONE);
                // Stores an empty history for this city. The tag views already added stay inside
                // mHistoryContent but are hidden.
                HistoryCache.saveHotelSearchHistory(new HotelSearchKeywordHistory(), city.getId());
            }
        });

        mCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each listed IME action commits the typed text as a plain keyword, even when the text is
        // empty. Returning true consumes every action, including ones not listed.
        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_DONE:

                        keyword = mClearEditText.getText().toString();
                        searchKeyword.setKeyword(keyword);
                        // Clearing the hotel id keeps a hotel chosen earlier from being carried
                        // along with a free-text keyword.
                        searchKeyword.setHotelId("");
                        HistoryCache.addHotelSearchKeyword(searchKeyword, city.getId());
                        EventBus.getDefault().post(new KeywordHolder(searchKeyword));
                        finish();
                        break;
                }

                return true;
            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Results from the previous text are cleared on every edit, so old rows never show
                // under the new keyword.
                searchItems.clear();
                searchAdapter.notifyDataSetChanged();
                if (null != editable && editable.length() > 0) {
                    keyword = editable.toString();
                    // 关键字变化先搜索第一页
                    resetSearchPaging();
                    mSearchRecyclerView.scrollToPosition(0);
                    requestSearchResults();
                } else {
                    // Keyword is set to null so pending results are ignored by message 17. Mode 0
                    // brings back the scenic grid and history if they have content.
                    keyword = null;
                    updateViewState(0);
                }
            }
        });

        searchAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position, int viewType) {
                openHotelSearchItem(view, (HotelSearchList.HotelSearchItem) itemData, position, viewType);
            }

            public void openHotelSearchItem(View itemView, HotelSearchList.HotelSearchItem itemData, int position, int viewType) {
                // Items without a hotel id are ignored. A valid item's id and hotel name replace
                // the keyword before it is saved and posted.
                if (itemData == null || TextUtils.isEmpty(itemData.getHotel_id()))
                    return;
                searchKeyword.setHotelId(itemData.getHotel_id());
                searchKeyword.setKeyword(itemData.getHotel_name());
                HistoryCache.addHotelSearchKeyword(searchKeyword, city.getId());
                EventBus.getDefault().post(new KeywordHolder(searchKeyword));
                finish();

            }

        });

        scenicAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, Object itemData, int position, int viewType) {
                openScenic(view, (HotelHoteScenicList.HotScenic) itemData, position, viewType);
            }

            public void openScenic(View itemView, HotelHoteScenicList.HotScenic itemData, int position, int viewType) {
                // Scenic spots without a name are ignored. The name becomes a plain keyword with
                // no hotel id.
                if (itemData == null || TextUtils.isEmpty(itemData.getName()))
                    return;
                searchKeyword.setKeyword(itemData.getName());
                searchKeyword.setHotelId("");
                HistoryCache.addHotelSearchKeyword(searchKeyword, city.getId());
                EventBus.getDefault().post(new KeywordHolder(searchKeyword));
                finish();
            }

        });

        // Load-more and retry both call requestSearchResults with the current pageContext, so they
        // fetch the next page or repeat the page that failed.
        mSearchRecyclerView.setFooterLoadingListener(new LoadingListener() {

            @Override
            public void onLoading() {
                requestSearchResults();
            }

            @Override
            public void onRetry() {
                onLoading();
            }
        });

        mHotSceniRecyclerView.setFooterLoadingListener(new LoadingListener() {

            @Override
            public void onLoading() {
                requestHotScenics();
            }

            @Override
            public void onRetry() {
                requestHotScenics();
            }
        });

    }

    private void loadInitialData() {

        // Shows the spinner until message 19 or 20 hides it.
        uiHandler.sendEmptyMessage(0);

        requestHotScenics();
    }

    private void loadHistoryTags() {
        // History is kept per city. ListUtils.size guards the loop, so an empty history hides the
        // clear button, the label and the tag container.
        List<HotelSearchKeywordHistory.HotelSearchKeyword> history = HistoryCache.getHotelSearchKeywords(city.getId());
        if (ListUtils.size(history) > 0) {
            // Each tag is 26 dp tall and as wide as its text, with 10 dp side padding. Text longer
            // than 9 ems is cut with an ellipsis at the end.
            final int padding = (int) DensityUtils.dpToPx(10);
            for (HotelSearchKeywordHistory.HotelSearchKeyword keywork : history) {
                final ViewGroup.MarginLayoutParams viewParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) DensityUtils.dpToPx(26));
                final TextView tag = new TextView(this);
                tag.setBackgroundResource(R.drawable.bg_gray_corner_selector);
                tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                tag.setGravity(Gravity.CENTER);
                tag.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tag.setSingleLine();
                tag.setMaxEms(9);
                tag.setPadding(padding, 0, padding, 0);
                tag.setTextColor(getResources().getColorStateList(R.color.tag_color_selector));
                tag.setText(keywork.getKeyword());
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The trimmed tag text is reused as a plain keyword and the hotel id is
                        // cleared, so even a saved hotel pick comes back as a text search.
                        keyword = tag.getText().toString().trim();
                        searchKeyword.setKeyword(keyword);
                        searchKeyword.setHotelId("");
                        HistoryCache.addHotelSearchKeyword(searchKeyword, city.getId());
                        EventBus.getDefault().post(new KeywordHolder(searchKeyword));
                        finish();
                    }
                });
                mHistoryContent.addView(tag, viewParams);
            }
        } else {
            mClearTxt.setVisibility(View.GONE);
            mHistoryLookTxt.setVisibility(View.GONE);
            mHistoryContent.setVisibility(View.GONE);
        }
    }

    private void requestHotScenics() {
        // Nothing is requested when city is null, and the spinner from loadInitialData then stays
        // visible.
        if (null != city) {
            ApiClient.getService().getHotScenicList(city.getId(),
                    scenicPageSize, scenicContext).enqueue(new Callback<HotelHoteScenicList>() {
                @Override
                public void onResponse(Call<HotelHoteScenicList> call, Response<HotelHoteScenicList> response) {
                    if (null != response && null != response.body() && null != response.body().getData()) {
                        HotelHoteScenicList.DataBean data = response.body().getData();
                        // A null cursor marks the first page, so older scenic items are dropped
                        // before the new ones are added.
                        if (scenicContext == null) {
                            scenicItems.clear();
                        }
                        scenicContext = data.getContext();
                        scenicItems.addAll(data.getList());
                        // Message 19 is sent whenever any items have loaded so far, even if this
                        // page added none.
                        if (scenicItems.size() > 0) {
                            uiHandler.sendEmptyMessage(19);
                        } else {
                            uiHandler.sendEmptyMessage(20);
                        }
                    } else {
                        uiHandler.sendEmptyMessage(20);
                    }
                }

                @Override
                public void onFailure(Call<HotelHoteScenicList> call, Throwable t) {
                    uiHandler.sendEmptyMessage(20);
                }

            });
        }
    }

    /**
     * Mode 1 shows only the result list. Mode 0 resets paging and hides the results, then shows
     * the scenic grid and history only when they have content; it never hides them itself. Any
     * other value is only stored.
     */
    private void updateViewState(int mode) {
        this.mode = mode;
        if (this.mode == 1) {
            mSearchRecyclerView.setVisibility(View.VISIBLE);
            mHotScenicTxt.setVisibility(View.GONE);
            mHotSceniRecyclerView.setVisibility(View.GONE);
            mClearTxt.setVisibility(View.GONE);
            mHistoryContent.setVisibility(View.GONE);
            mHistoryLookTxt.setVisibility(View.GONE);
        } else if (this.mode == 0) {
            // Resetting here means the next keyword typed after the field was emptied starts from
            // page one with listType "1".
            resetSearchPaging();
            mSearchRecyclerView.setVisibility(View.GONE);
            if (ListUtils.size(scenicItems) > 0) {
                mHotSceniRecyclerView.setVisibility(View.VISIBLE);
                mHotScenicTxt.setVisibility(View.VISIBLE);
            }
            if (ListUtils.size(HistoryCache.getHotelSearchKeywords(city.getId())) > 0) {
                mClearTxt.setVisibility(View.VISIBLE);
                mHistoryContent.setVisibility(View.VISIBLE);
                mHistoryLookTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The call is built at once with the current keyword and cursor and stored as searchCall, but
     * it is only enqueued 500 ms later. For example, keystrokes "a" then "ab" 200 ms apart: the
     * second call removes the first runnable, so only "ab" is sent, 500 ms after the second
     * keystroke.
     */
    private void requestSearchResults() {
        final Call<HotelSearchList> request =
                ApiClient.getService().searchHotels(city.getId(), keyword, pageSize, pageContext, listType);
        searchCall = request;
        // 清除延时发送的请求，保证最后一次输入对应最后一次请求的结果
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request.enqueue(new Callback<HotelSearchList>() {
                    @Override
                    public void onResponse(@NonNull Call<HotelSearchList> call, @NonNull Response<HotelSearchList> response) {
                        // A call that was already sent but then replaced still returns here; its
                        // result is dropped so it cannot overwrite newer results.
                        if (request != searchCall) return;

                        if (null != response && null != response.body() && null != response.body().getData()) {
                            HotelSearchList.DataBean data = response.body()
                                    .getData();
                            complete = data.isComplete();
                            // pageContext is read when the response arrives. If it is null, this
                            // is page one and the old results are replaced.
                            if (pageContext == null) {
                                searchItems.clear();
                            }
                            pageContext = data.getContext();
                            // When complete, the cursor is cleared, and message 17 removes the
                            // load-more footer based on complete.
                            if (complete) {
                                pageContext = null;
                            }
                            if (!data.getDocs()
                                    .isEmpty()) {
                                searchItems.addAll(data.getDocs());
                            }
                            // Recommended items are added after the regular results. For example,
                            // with listType "1" and a response list type of "2", the first
                            // recommended item gets a title. listType then becomes "2", so later
                            // pages of the same type do not repeat the title.
                            if (!data.getRecommend_list().isEmpty()) {
                                if (!listType.equals(data.getList_type())) {
                                    data.getRecommend_list()
                                            .get(0)
                                            .setShowRecommedTitle(true);
                                }
                                searchItems.addAll(data.getRecommend_list());
                            }
                            if (ListUtils.size(searchItems) > 0) {
                                uiHandler.sendEmptyMessage(17);
                            } else {
                                uiHandler.sendEmptyMessage(18);
                            }
                            listType = data.getList_type();
                        } else {
                            uiHandler.sendEmptyMessage(18);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<HotelSearchList> call, @NonNull Throwable t) {
                        if (request != searchCall) return;
                        uiHandler.sendEmptyMessage(18);
                    }

                });
            }
        }, 500);
    }

    /**
     * Restores the state for requesting page one: list type "1", no cursor, not complete.
     */
    private void resetSearchPaging() {
        listType = "1";
        pageContext = null;
        complete = false;
    }
}
