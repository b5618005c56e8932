/*
 * Runs a search screen whose behavior is chosen by an integer type read from the launching Intent.
 * The type selects the input hint, the saved-history slot, the hot-words endpoint and the search
 * channel. While the input is empty, a scrollable panel shows history chips, hot-word chips and a
 * grid of recommended scenic spots. Each text change switches to the results list and sends a
 * search tagged with the current keyword field, and replies for an older keyword are dropped.
 * Loading-view changes go through a Handler by message code, forward routes to a URL while
 * recording history and analytics, and the city id arrives through a sticky EventBus event.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import debug.log.ErrorLogger;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HomeSearchContentAdapter;
import com.bralera.yyn.adapter.HomeSearchHotScenicdapter;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.event.GlobalCityChangedEvent;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.model.HomeHotSearch;
import com.bralera.yyn.model.HomeHotSearchHotScenic;
import com.bralera.yyn.model.HomeHotSearchResp;
import com.bralera.yyn.model.HomeSearchCombinationModel;
import com.bralera.yyn.model.HomeSearchDocModel;
import com.bralera.yyn.model.HomeSearchModel;
import com.bralera.yyn.model.HomeSearchResp;
import com.bralera.yyn.network.ArgumentCallback;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.view.AutoWrapLineLayout;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.HomeSearchHeadView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class HomeSearchActivity extends BaseActivity {
    /**
     * These values are matched in switches and also compared as raw numbers (0, 2, 3, 4) in
     * loadHotWords and onCreate, so renumbering one means updating both places.
     */
    public static final int TYPE_HOME = 0;
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_CITY_SCENIC = 2;
    public static final int TYPE_TICKET = 3;
    public static final int TYPE_WEATHER = 4;
    public static final int TYPE_SCENICLIVE= 5;

    /**
     * Intent extra keys shared by startIntent and onCreate; they are not final, so reassigning one
     * changes the key on both sides.
     */
    public static String TYPE = "type";
    public static String KEY_WORD = "KEY_WORD";

    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    ClearEditText mKeywordCet;

    TextView mCancelTv;

    AutoWrapLineLayout mHistoryContent;

    LinearLayout mHistoryLl;

    AutoWrapLineLayout mHotCityContent;

    LinearLayout mHotCityLl;

    PullRefreshRecyclerView mHotScenicLlPullview;

    LinearLayout mHotScenicLl;

    ImageView mDeleteHistory;

    //内容区
    LoadingView mContentLoadingView;

    NestedScrollView mSearchEmptyNSV;  //展示热词和历史搜索

    RelativeLayout mSearchContentLl; //展示搜索结果列表

    PullRefreshRecyclerView mContentRC; //搜索结果列表

    /**
     * Defaults to TYPE_HOME (0) when the Intent has no type extra; it also selects which stored
     * history list is read and written.
     */
    private int type;

    /**
     * Null until a GlobalCityChangedEvent with a city is received; it is sent with every search
     * except the weather type, which passes null instead.
     */
    private String cityId;
    //关键词
    private volatile String keyword;
    //是否来源首页
    private boolean fromHome = false;
    //历史数据
    private List<String> historyKeywords;
    //热门搜索
    private List<String> hotCities;

    // 热门景区
    private HomeSearchHotScenicdapter hotScenicAdapter;
    /**
     * Replaced by a new head view each time a non-null combination is shown.
     */
    HomeSearchHeadView headView;
    /**
     * Recreated for every result set by showDocResults, so it only ever holds the latest results.
     */
    HomeSearchContentAdapter contentAdapter;

    /**
     * Handler(Callback) binds to the looper of the thread that builds the activity, so network
     * callbacks post codes here and the LoadingView is only touched on that thread.
     */
    Handler handler = new Handler(new MessageCallback());

    /**
     * Message codes: 5 loading, 4 no network, 2 response error with the Response in obj, 10 login
     * failure, 3 no data, 1 data shown; returning true marks every message as handled.
     */
    class MessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    mContentLoadingView.showLoading();
                    break;
                case 4:
                    mContentLoadingView.showNetworkError();
                    break;
                case 2:
                    // obj can be null here, because onFailureCallback receives a @Nullable
                    // response and forwards it as is.
                    Response response = (Response) msg.obj;
                    mContentLoadingView.showResponseError(response);
                    break;
                case 10:
                    mContentLoadingView.showLoginFailure();
                    break;
                case 3:
                    mContentLoadingView.showNoData("\u6682\u65e0\u6570\u636e");
                    //无数据，埋点
                    trackSearchResult(false);
                    break;
                case 1:
                    // Hiding the loading view uncovers the results list that showDocResults filled
                    // just before code 1 was posted.
                    mContentLoadingView.setVisibility(View.GONE);
                    //有数据，埋点
                    trackSearchResult(true);
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    //是否匹配关键词
    private synchronized boolean isMatchKeyWord(String keyWord) {
        // Returns false whenever the current keyword is null or empty; otherwise a reply is
        // accepted only if its tag equals the field exactly.
        return !TextUtils.isEmpty(keyword) && keyword.equals(keyWord);
    }

    /**
     * Keeps history newest-first, without duplicates, capped at ten. For example, with ten entries
     * a..j, adding k drops j and puts k first, while adding e moves e to the front and leaves the
     * size unchanged. The list is then saved under the current type and the chips are rebuilt.
     */
    private void addHistoryData(String keyword) {
        if (historyKeywords.contains(keyword)) {
            historyKeywords.remove(keyword);
            historyKeywords.add(0, keyword);
        } else {
            if (historyKeywords.size() >= 10) {
                historyKeywords.remove(historyKeywords.size() - 1);
                historyKeywords.add(0, keyword);
            } else {
                historyKeywords.add(0, keyword);
            }
        }
        AppConfigStore.saveHomeSearchHistory(historyKeywords, type);
        renderHistory();
    }


    /**
     * Called from onCreate after binding and initData, so every view used here already exists.
     */
    private void setListener() {
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared in place and saved empty; renderHistory then hides the
                // section because the size is 0.
                historyKeywords.clear();
                AppConfigStore.saveHomeSearchHistory(historyKeywords, type);
                renderHistory();
            }
        });

        mContentLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Retries with the keyword field, which holds the last non-empty keyword set by
                // applyKeyword or forward.
                requestSearch(keyword);
            }
        });

        mKeywordCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for programmatic setText calls from startSearch and chip clicks,
                // so those searches start here too. Empty text only swaps panels and leaves the
                // keyword field as it was.
                if (s == null || FormatUtils.isEmpty(s.toString())) {
                    showEmptyState();
                } else {
                    // applyKeyword must run before requestSearch, because the callback is tagged
                    // with the keyword field at enqueue time. In the other order, the reply would
                    // carry the previous keyword and be discarded as a mismatch.
                    applyKeyword(s.toString());
                    requestSearch(s.toString());

                }
            }
        });
        mSearchEmptyNSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any exception from hiding the keyboard is logged so that scrolling never crashes
                // the screen.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
        //滑动隐藏键盘
        mContentRC.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag hides the keyboard; settling or idle states leave it as it is.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING ) {
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0); //强制隐藏键盘
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            }
        });
    }

    private void initData() {
        //设置输入框的hint
        String hint = "";
        // Non-home types use fixed string resources; home and any unknown type use the remote
        // search text when it is not blank, else the local default.
        switch (type) {
            case TYPE_LIVE:
                hint = getString(R.string.live_search_hint);
                break;
            case TYPE_CITY_SCENIC: // 景区
                hint = getString(R.string.dest_fragment_select_find_the_sights_you_desire);
                break;
            case TYPE_TICKET: //门票
                hint = getString(R.string.ticket_search_hint);
                break;
            case TYPE_WEATHER: //天气
                hint = getString(R.string.weather_search_hint);
                break;
            case TYPE_SCENICLIVE: //景区直播
                hint = getString(R.string.scenic_live_search_title);
                break;
            case TYPE_HOME:
            default:
                // 内置未拉取到远端配置内容时，使用默认配置
                if (!FormatUtils.isBlank(RemoteConfigManager.getSearchText())) {
                    hint = RemoteConfigManager.getSearchText();
                } else {
                    hint = getString(R.string.home_search_hint);
                }
                break;
        }
        mKeywordCet.setHint(hint);

        //加载历史
        loadSearchHistory();
        //初始化内容区域
        initContentLayout();
    }

    private void loadHotWords() {
        Call<HomeHotSearchResp> request = null;
        // Ticket type (3) asks for hot search with "ticket_detail", home (0) and city scenic (2)
        // pass null, and the others use the video blank-search endpoint. Weather (4) never reaches
        // here because onCreate skips it.
        if (type == 3) {
            request = ApiServices.getApiService().getHotSearch("ticket_detail");
        } else if (type == 0 || type == 2) {
            request = ApiServices.getApiService().getHotSearch(null);
        } else {
            request = ApiServices.getExtraApi().videoBlankSearch();
        }
        request.enqueue(new NetCallback<HomeHotSearchResp>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<HomeHotSearchResp> call, @NonNull Response<HomeHotSearchResp> response) {
                super.onSuccessCallback(call, response);
                if (response.body() != null) {
                    HomeHotSearch homeHotSearchResp = response.body().getData();
                    // Hot words are ignored for the ticket type even when returned, while
                    // recommended scenics are shown for any type whenever the list is non-empty.
                    if(homeHotSearchResp!=null&&homeHotSearchResp.getHot_words()!=null&&type!=3) {
                        setHotCities(homeHotSearchResp.getHot_words().getHotwords());
                    }
                    if(homeHotSearchResp!=null&&homeHotSearchResp.getRecommend_scenics()!=null&&homeHotSearchResp.getRecommend_scenics().size()>0) {
                        showHotScenics(homeHotSearchResp.getRecommend_scenics());
                    }
                }

            }
        });

    }

    private void showEmptyState() {
        // Exactly one of the two panels is visible after either of these methods runs.
        mSearchContentLl.setVisibility(View.GONE);
        mSearchEmptyNSV.setVisibility(View.VISIBLE);
    }

    private void showContentState() {
        mSearchEmptyNSV.setVisibility(View.GONE);
        mSearchContentLl.setVisibility(View.VISIBLE);
    }

    private void requestSearch(String query) {
        // The loading state is posted first, so it shows even if the reply is already waiting.
        handler.sendEmptyMessage(5);
        Call<HomeSearchResp> request=null;
        switch (type) {
            case TYPE_LIVE:
                request = ApiServices.getApiService().searchGlobal(query,"live",cityId);
                break;
            case TYPE_TICKET:
                request = ApiServices.getApiService().searchGlobal(query,"scenicticket",cityId);
                break;
            case TYPE_WEATHER:
                // Weather searches always send a null city, whatever cityId holds.
                request = ApiServices.getApiService().searchGlobal(query, "weather", null);
                break;
            case TYPE_SCENICLIVE:
                request = ApiServices.getApiService().searchGlobal(query,"sceniclive",cityId);
                break;
            case TYPE_HOME:
            default:
                request = ApiServices.getApiService().searchGlobal(query,"global",cityId);
                break;
        }

        // Each callback carries the keyword field as its tag. If "ab" is typed and then "abc", a
        // late reply for "ab" fails isMatchKeyWord against "abc" and is ignored, so only the
        // newest query updates the screen.
        request.enqueue(new ArgumentCallback<HomeSearchResp>(keyword) {
            @Override
            protected void onSuccessCallback(@NonNull Call<HomeSearchResp> call, @NonNull Response<HomeSearchResp> response) {
                super.onSuccessCallback(call, response);
                if (!isMatchKeyWord(getArgument())) {
                    return;
                }
                if (response.body() != null) {
                    HomeSearchModel homeSearchResp = response.body().getData();
                    // There are three outcomes: non-empty docs show the list plus any card header
                    // (code 1); no docs but a combination with a card shows an empty list plus the
                    // header (code 1); anything else posts code 3.
                    if(homeSearchResp!=null&&homeSearchResp.getDocs()!=null&&homeSearchResp.getDocs().size()>0) {
                        //展示结果和卡片
                        List<HomeSearchDocModel> data = homeSearchResp.getDocs();
                        showDocResults(data);
                        showCombinationHead(homeSearchResp.getCombination());
                        handler.sendEmptyMessage(1);
                    }else if(homeSearchResp!=null&&homeSearchResp.getCombination()!=null&&homeSearchResp.getCombination().isHas_card()){
                        //仅展示卡片
                        showDocResults(new ArrayList<HomeSearchDocModel>());
                        showCombinationHead(homeSearchResp.getCombination());
                        handler.sendEmptyMessage(1);
                    }
                    else{
                        //无结果
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    //无结果
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<HomeSearchResp> call, @Nullable Response<HomeSearchResp> response) {
                // The match check runs before super, so a stale failure skips both the base
                // handling and the error view.
                if (!isMatchKeyWord(getArgument())) {
                    return;
                }
                super.onFailureCallback(call, response);
                handler.obtainMessage(2, response).sendToTarget();
            }


            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<HomeSearchResp> call, @NonNull Throwable t) {
                // A stale no-network callback is dropped in the same way; otherwise code 4 shows
                // the network error.
                if (!isMatchKeyWord(getArgument())) {
                    return;
                }
                super.onHandledNoNetWorkCallback(call, t);
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * 追踪搜索结果
     *
     * @param isSuccess 是否有结果
     */
    private void trackSearchResult(boolean isSuccess) {
        //追踪搜索结果埋点
        Map<String, String> properties = new HashMap<>();
        // entry is "home" only while fromHome is true, which startSearch sets after its own search
        // was sent.
        properties.put("title", keyword);
        properties.put("result", isSuccess ? "1" : "0");
        properties.put("entry", fromHome ? "home" : "search");
        AnalyticsManager.trackEvent("search_result_interview", properties);
    }

    /**
     * 展示搜索结果
     */
    private void showDocResults(List<HomeSearchDocModel> data) {
        // A fresh adapter is set on each result, replacing the previous list completely.
        contentAdapter = new HomeSearchContentAdapter(this);
        mContentRC.setAdapter(contentAdapter);
        contentAdapter.setData(data);
    }

    /**
     * 展示综合卡片信息
     */
    private void showCombinationHead(HomeSearchCombinationModel combination) {
        // A null combination adds no header; each non-null one builds a new head view and adds it
        // to the list.
        if (combination != null) {
            headView = new HomeSearchHeadView(this);
            headView.bindData(combination,this);
            mContentRC.addHeaderView(headView);
        }
    }

    private void setHotCities(List<String> hotwords) {
        // The reference is stored as given, then the chips are rebuilt from it.
        this.hotCities = hotwords;
        renderHotCities();
    }

    private void refreshHistory() {
        // Called once in onCreate after initData has loaded the history list.
        renderHistory();
    }

    /**
     * 加载历史
     */
    private void loadSearchHistory() {
        // History is stored per type; a null result becomes an empty list so contains, add and
        // clear work later.
        historyKeywords = AppConfigStore.getHomeSearchHistory(type);
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<>();
        }
    }

    /**
     * 初始化内容区域
     */
    private void initContentLayout() {
        // Set once, before any adapter is attached by showDocResults.
        mContentRC.setLayoutManager(new LinearLayoutManager(this));
    }

    public void forward(String url) {
        // Uses the current input text as the keyword recorded for this navigation.
        forward(mKeywordCet.getText().toString(), url);
    }

    public void forward(String keyword, String url) {
        try{
            // Hiding the keyboard is isolated in its own try block, so a failure there still lets
            // the navigation below run.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mKeywordCet.getWindowToken(), 0); //强制隐藏键盘
            }
        }catch (Exception e){
            ErrorLogger.log(e);
        }

        try{
            this.keyword = keyword;
            // History is saved before routing, so the keyword is kept even if routing or tracking
            // then throws and is logged.
            addHistoryData(this.keyword);
            SchemeRouter.routeUrl(this, url);

            //跳转页面埋点
            EventTrackManager.ReportEvent event = new EventTrackManager.ReportEvent();
            Map<String, String> keywordParams = new HashMap<>();
            keywordParams.put("keyword", this.keyword);
            event.setAttrMap(keywordParams);
            event.setAction(EventTrackManager.ReportAction.SEARCH.getValue());
            EventTrackManager.INSTANCE.trackEvent(event);

        }catch (Exception e){
            ErrorLogger.log(e);
        }

    }

    public static void startIntent(Context context, int type,String keyword) {
        // A null context is ignored; a non-empty keyword extra makes onCreate start that search
        // immediately.
        if (context != null) {
            Intent intent = new Intent(context, HomeSearchActivity.class);
            intent.putExtra(TYPE, type);
            intent.putExtra(KEY_WORD, keyword);
            context.startActivity(intent);
        }
    }

    public static void startIntent(Context context, int type) {
        if (context != null) {
            Intent intent = new Intent(context, HomeSearchActivity.class);
            intent.putExtra(TYPE, type);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        // Binding must come before initData, setListener and anything else that touches the view
        // fields.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            type = getIntent().getIntExtra(HomeSearchActivity.TYPE, 0);
        }
        // Registering before the first search lets a sticky city event set cityId in time for it.
        EventBus.getDefault().register(this);
        initData();
        refreshHistory();
        setListener();
        // Weather type (4) never requests hot words, so its hot sections are never filled.
        if (type != 4) {
            loadHotWords();
        }

        if (getIntent() != null) {
            String keyword = getIntent().getStringExtra(HomeSearchActivity.KEY_WORD);
            if (!TextUtils.isEmpty(keyword)) {
                // startSearch calls setText, which runs the TextWatcher attached by setListener
                // above and sends the search; without that earlier call, no request would start.
                startSearch(keyword);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so that no further events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Being sticky, the last posted event is delivered as soon as the activity registers; an event
     * with no city leaves the previous cityId in place.
     */
    @Subscribe(sticky = true)
    public void onGlobalCityChanged(GlobalCityChangedEvent event) {
        if (event != null && event.getCity() != null) {
            cityId = event.getCity().getId();
        }
    }

    private void renderHistory() {
        if (ListUtils.size(historyKeywords) > 0) {
            mHistoryLl.setVisibility(View.VISIBLE);
            // Old chips are removed first, so repeated calls rebuild the list instead of adding
            // duplicates.
            mHistoryContent.removeAllViews();
            // Padding of 10dp horizontally and 9dp vertically, converted to whole pixels by
            // truncation.
            int paddingLr = (int) DisplayUtil.dpToPixelsFloat(10);
            int paddingTb = (int) DisplayUtil.dpToPixelsFloat(9);
            for (final String keyword : historyKeywords) {
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(this);
                textView.setBackgroundResource(R.drawable.bg_gray_corner_selector);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setGravity(Gravity.CENTER);
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView.setSingleLine();
                textView.setPadding(paddingLr, paddingTb, paddingLr, paddingTb);
                // With one line, END ellipsize and at most 9 ems, a long keyword is cut off with
                // an ellipsis.
                textView.setMaxEms(9);
                textView.setTextColor(getResources().getColorStateList(R.color.tag_color_selector));
                textView.setText(keyword);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the text runs the TextWatcher, which applies the keyword again
                        // and sends the search; the cursor is then moved to the end. These clicks
                        // do not add to history, since only forward does that.
                        applyKeyword(keyword);
                        mKeywordCet.setText(HomeSearchActivity.this.keyword);
                        mKeywordCet.setSelection(HomeSearchActivity.this.keyword.length());
                        AnalyticsManager.trackEvent("search_history_click", AnalyticsManager.buildKeywordParams(HomeSearchActivity.this.keyword));
                    }
                });
                mHistoryContent.addView(textView, layoutParams);
            }
        } else {
            mHistoryLl.setVisibility(View.GONE);
        }
    }

    private void renderHotCities() {
        if (ListUtils.size(hotCities) > 0) {
            mHotCityLl.setVisibility(View.VISIBLE);
            mHotCityContent.removeAllViews();
            int paddingLr = (int) DisplayUtil.dpToPixelsFloat(10);
            int paddingTb = (int) DisplayUtil.dpToPixelsFloat(9);
            for (final String historyKeyword : hotCities) {
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(this);
                textView.setBackgroundResource(R.drawable.bg_gray_corner_selector);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setGravity(Gravity.CENTER);
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView.setSingleLine();
                textView.setMaxEms(9);
                textView.setPadding(paddingLr, paddingTb, paddingLr, paddingTb);
                textView.setTextColor(getResources().getColorStateList(R.color.tag_color_selector));
                // Hot-word chips are built the same way as history chips, but a click also reports
                // the word through a Properties-based event.
                textView.setText(historyKeyword);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyKeyword(historyKeyword);
                        mKeywordCet.setText(HomeSearchActivity.this.keyword);
                        mKeywordCet.setSelection(HomeSearchActivity.this.keyword.length());

                        // 热门搜索结果点击埋点
                        Properties properties = new Properties();
                        properties.put("keyword", historyKeyword);
                        AnalyticsManager.trackPropertiesEvent("yyn_search_hot_word_click_count", properties);
                    }
                });
                mHotCityContent.addView(textView, layoutParams);
            }
        } else {
            mHotCityLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested on every resume, including a return from a page opened by forward.
        mKeywordCet.requestFocus();

    }

    /**
     * 应用搜索关键词
     */
    private void applyKeyword(String keyword) {
        //为空展示为空视图
        if (!FormatUtils.isEmpty(keyword)) {
            // A non-empty keyword is stored and the results panel is shown; an empty one shows the
            // panel and leaves the stored keyword unchanged.
            this.keyword = keyword;
            showContentState();
        } else {
            showEmptyState();
        }
        // Reset on every call, so a keyword applied later is tracked as "search"; startSearch sets
        // it back afterwards.
        fromHome = false;
    }

    /**
     * 根据关键词开始搜索
     */
    private void startSearch(String keyword) {
        applyKeyword(keyword);
        mKeywordCet.setText(this.keyword);
        // onCreate only calls this with non-empty text, so this.keyword was just set by
        // applyKeyword.
        mKeywordCet.setSelection(this.keyword.length());
        // This is set after setText, because the watcher's applyKeyword resets the flag; the
        // search already sent is therefore tracked as "home" when its result arrives.
        fromHome = true;
    }

    //展示热门景区
    private void showHotScenics(List<HomeHotSearchHotScenic> hotScenicList) {
        if(hotScenicList!=null&&hotScenicList.size()>0) {
            mHotScenicLl.setVisibility(View.VISIBLE);
            //设置网格布局,2列
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            mHotScenicLlPullview.setLayoutManager(manager);
            mHotScenicLlPullview.setNestedScrollingEnabled(false);
            hotScenicAdapter = new HomeSearchHotScenicdapter();

            hotScenicAdapter.setData(hotScenicList);
            mHotScenicLlPullview.setAdapter(hotScenicAdapter);
            hotScenicAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag() != null && view.getTag() instanceof HomeHotSearchHotScenic) {
                        HomeHotSearchHotScenic keyword = (HomeHotSearchHotScenic) view.getTag();
                        // Home and city-scenic types put the title in the box, which starts a
                        // search; all other types open the item's scheme directly through forward,
                        // which records the title in history.
                        if(type == TYPE_HOME||type == TYPE_CITY_SCENIC) {
                            applyKeyword(keyword.getTitle());
                            mKeywordCet.setText(HomeSearchActivity.this.keyword);
                            mKeywordCet.setSelection(HomeSearchActivity.this.keyword.length());
                        }else{
                            forward(keyword.getTitle(), keyword.getScheme());
                        }

                    }
                }
            });
        }

    }



}
