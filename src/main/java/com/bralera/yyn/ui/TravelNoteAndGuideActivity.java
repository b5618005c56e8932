/*
 * Shows a paged list of travel notes and guides that can be filtered by city, district, scenic
 * spot and article type. A single overlay panel holds one RecyclerView, and each filter button
 * swaps in its own adapter. Those adapters also keep the current selection, which request() reads
 * to build the article query. Any filter change empties pageContext and calls request(), which
 * clears the list and loads the first page; footer loads then add further pages using the context
 * the server returned. A request counter drops responses that arrive after a newer request has
 * started, and a city from the intent or from a static cache set by a sticky event picks the
 * starting city filter.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.GlobalCityChangedEvent;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.HomeNewsModel;
import com.bralera.yyn.model.HomeTabModel;
import com.bralera.yyn.model.RecommendResp;
import com.bralera.yyn.model.Scenic;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.ScenicListResponse;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.DrawableCenterTextView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 游记/攻略列表
 */
public class TravelNoteAndGuideActivity extends BaseActivity {
    /**
     * Static, so its value outlives this activity and is seen by every later instance in the same
     * process. Only onGlobalCityChanged sets it, and initData swaps it for the matching object
     * from the loaded city list.
     */
    @Nullable
    private static CommonCity cachedCity; // 缓存的城市信息

    /**
     * Overlay shown while a filter button is in the selected state. Tapping it (see onViewClicked)
     * or pressing back hides it and unselects all four buttons.
     */
    FrameLayout mActivityTravelNoteAndGuideDialog;
    /**
     * All four filter adapters are built against this one view. onViewClicked sets whichever
     * adapter belongs to the tapped button, so only one filter list is visible at a time.
     */
    RecyclerView mActivityTravelNoteAndGuideDialogRecyclerView;
    /**
     * Filter bar row. It is hidden when the article request fails and shown when it succeeds, and
     * the loading view is anchored below either this row or the title bar to match.
     */
    LinearLayout mActivityTravelNoteAndGuideLl;
    TitleBar mActivityTravelNoteAndGuideTitleBar;
    PullToRefreshRecyclerView mActivityTravelNoteAndGuideRecyclerView;
    LoadingView mActivityTravelNoteAndGuideLoadingView;
    /**
     * The four filter buttons. A button's selected state marks which panel is open, and
     * toggleFilter keeps at most one of them selected.
     */
    DrawableCenterTextView mActivityTravelNoteAndGuideLlCity;
    DrawableCenterTextView mActivityTravelNoteAndGuideLlRegion;
    DrawableCenterTextView mActivityTravelNoteAndGuideLlScenic;
    DrawableCenterTextView mActivityTravelNoteAndGuideLlType;

    /**
     * When this is empty or null, the next request() is treated as a first page and clears the
     * list. After each non-empty successful page it holds the server's data.getContext() for the
     * next page.
     */
    private String pageContext; // 分页参数
    /**
     * Incremented before each article request and captured by that request's callbacks. A callback
     * whose captured value no longer matches knows a newer request has replaced it.
     */
    private int articleRequestId; // 最近一次文章列表请求的序号

    private NewsAdapter newsAdapter;
    private CityFilterAdapter cityAdapter;
    private CityFilterAdapter regionAdapter;
    private TypeFilterAdapter typeAdapter;
    private ScenicFilterAdapter scenicAdapter;
    /**
     * Has an empty id and sits at index 0 of both the city list and every region list.
     * onViewClicked reads an empty id as "no city" or "no district", and request() sends the empty
     * id as the filter value.
     */
    private CommonCity allCityItem; // 表示“全部”的城市选项
    /**
     * Has an empty id. It is put first in each loaded scenic list and is the object that
     * resetScenicFilter selects.
     */
    private Scenic allScenicItem; // 表示"全部"的景区选项

    /**
     * The id is read in initData, where a null or empty value is ignored and the cached city (if
     * any) is used instead.
     */
    public static void startIntent(@NonNull Context context, @Nullable String cityId) {
        Intent intent = new Intent(context, TravelNoteAndGuideActivity.class);
        intent.putExtra("city_id", cityId);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel and only leaves the screen when no panel is
        // showing.
        if (mActivityTravelNoteAndGuideDialog.isShown()) {
            clearFilterSelection();
            setFilterDialogVisible(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_note_and_guide);
        ButterKnife.bind(this);
        // Registering before initData matters: EventBus hands a sticky event that was already
        // posted to onGlobalCityChanged during register, so cachedCity is filled in before
        // initData reads it.
        EventBus.getDefault().register(this);

        // initView must run first because initListener and initData use the adapters it creates.
        // request() comes last so it reads the selections that initData set up.
        initView();
        initListener();
        initData();
        request();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, this runs with the last posted event as soon as the
     * activity registers, as well as on later posts. Events whose source is not "from_home" leave
     * the cache unchanged; when the cache is cleared, initData falls back to "all cities".
     */
    @Subscribe(sticky = true)
    public void onGlobalCityChanged(GlobalCityChangedEvent event) {
        // 从首页切换城市时缓存新的城市，adcode 不以 53 开头时不缓存
        if ("from_home".equals(event.getSource())) {
            cachedCity = event.getCity();
            if (!cachedCity.getAdcode().startsWith("53")) {
                cachedCity = null;
            }
        }
    }

    /**
     * Builds the "all" items, fills the city and type lists with defaults, then optionally
     * preselects a starting city. It never sends a request itself; onCreate calls request()
     * straight after.
     */
    private void initData() {
        allCityItem = new CommonCity();
        allCityItem.setId("");
        allCityItem.setName(CodeUtil.getStringResource(R.string.air_filter_all));

        allScenicItem = new Scenic();
        allScenicItem.setId("");
        allScenicItem.setName(CodeUtil.getStringResource(R.string.air_filter_all));

        List<CommonCity> cityList = CityManager2.loadDistrictList();
        // Putting the "all" item at index 0 is what lets the click listeners treat position 0 as
        // "all" and show the dedicated all-city text.
        cityList.add(0, allCityItem);
        cityAdapter.addDataList(cityList);
        cityAdapter.setSelectedCity(allCityItem);

        List<TypeFilterItem> typeList = new ArrayList<>();
        typeList.add(new TypeFilterItem("all", CodeUtil.getStringResource(R.string.air_filter_all)));
        typeList.add(new TypeFilterItem("tips", CodeUtil.getStringResource(R.string.collect_flag_tips)));
        typeList.add(new TypeFilterItem("travel_notes", CodeUtil.getStringResource(R.string.collect_flag_travel_note)));
        typeAdapter.addDataList(typeList);
        // The type filter starts on "all", so getSelectedType() is never null by the time
        // request() or the type binder reads it.
        typeAdapter.setSelectedType(typeList.get(0));

        // A non-empty intent city id wins. The else-if below means the cached city is only used
        // when no usable id was passed.
        CommonCity curIntentCity = null;
        if (getIntent().hasExtra("city_id")) {
            String intentCityId = getIntent().getStringExtra("city_id");
            if (!TextUtils.isEmpty(intentCityId)) {
                curIntentCity = new CommonCity(intentCityId, "");
            }
        }
        if (curIntentCity != null) {
            // The placeholder is swapped for the list's own object because the adapters compare
            // selections by reference when highlighting rows and detecting changes. If no id
            // matches, the placeholder with an empty name is kept.
            for (CommonCity city : cityList) {
                if (city.getId().equals(curIntentCity.getId())) { // 查找对应的城市信息
                    curIntentCity = city;
                    break;
                }
            }
            mActivityTravelNoteAndGuideLlCity.setText(curIntentCity.getName());
            cityAdapter.setSelectedCity(curIntentCity);

            // The region list is a new list built from the city's districts with the shared "all"
            // item first. resetRegionFilter and resetScenicFilter then start district and scenic
            // on "all".
            List<CommonCity> regionList = new ArrayList<>(curIntentCity.getDistrict_list());
            regionList.add(0, allCityItem);
            cityAdapter.notifyDataSetChanged();
            regionAdapter.addDataList(regionList);
            resetRegionFilter();

            resetScenicFilter();

            // Marks the next request() as a first page. The request() call in onCreate then loads
            // with this city.
            pageContext = "";
        } else if (cachedCity != null) {
            // Same steps as the intent branch, using the cached city. Replacing cachedCity with
            // the list object also updates the static cache to that instance.
            for (CommonCity city : cityList) {
                // 用列表中对应的城市对象替换缓存的城市
                if (city.getId().equals(cachedCity.getId())) {
                    cachedCity = city;
                    break;
                }
            }
            mActivityTravelNoteAndGuideLlCity.setText(cachedCity.getName());
            cityAdapter.setSelectedCity(cachedCity);

            List<CommonCity> regionList = new ArrayList<>(cachedCity.getDistrict_list());
            regionList.add(0, allCityItem);
            cityAdapter.notifyDataSetChanged();
            regionAdapter.addDataList(regionList);
            resetRegionFilter();

            resetScenicFilter();

            pageContext = "";
        }
    }

    /**
     * Connects row taps, retry and footer loading to request(), and gives each filter adapter a
     * click handler. Every filter handler closes the panel and only reloads when the tapped item
     * differs from the current selection.
     */
    private void initListener() {
        mActivityTravelNoteAndGuideTitleBar.setBackClickListener(this);
        newsAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<HomeNewsModel>() {
            @Override
            public void onItemClick(View view, HomeNewsModel data, int position, int itemViewType) {
                BaseWebViewActivity.startIntent(TravelNoteAndGuideActivity.this, data.getH5_url());
            }
        });
        // 点击重试时重新拉取数据
        mActivityTravelNoteAndGuideLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                request();
            }
        });
        // 上拉加载及加载失败重试时重新请求
        mActivityTravelNoteAndGuideRecyclerView.setFooterLoadingListener(new LoadStateListener() {
            @Override
            public void onLoading() {
                request();
            }

            @Override
            public void onRetry() {
                request();
            }
        });
        cityAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<CommonCity>() {
            @Override
            public void onItemClick(View view, CommonCity data, int position, int itemViewType) {
                // Position 0 is always the shared "all" item, because every city list is built
                // with it first.
                if (position == 0) { // "全部"文本时，取其他字符串
                    mActivityTravelNoteAndGuideLlCity.setText(R.string.all_city);
                } else {
                    mActivityTravelNoteAndGuideLlCity.setText(data.getName());
                }
                // A reference comparison: tapping the city that is already selected just closes
                // the panel and does not reload.
                boolean selectionChanged = cityAdapter.getSelectedCity() != data;
                cityAdapter.setSelectedCity(data);
                cityAdapter.notifyDataSetChanged();

                clearFilterSelection();
                setFilterDialogVisible(false);

                if (selectionChanged) {
                    // A new city rebuilds the district list with "all" first, resets district and
                    // scenic to "all", then reloads from page one.
                    List<CommonCity> regionList = new ArrayList<>(data.getDistrict_list());
                    regionList.add(0, allCityItem);
                    regionAdapter.addDataList(regionList);

                    resetRegionFilter();
                    resetScenicFilter();

                    // 修改了筛选条件需要重新请求数据
                    pageContext = "";
                    request();
                }
            }
        });
        regionAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<CommonCity>() {
            @Override
            public void onItemClick(View view, CommonCity data, int position, int itemViewType) {
                if (position == 0) { // "全部"文本时，取其他字符串
                    mActivityTravelNoteAndGuideLlRegion.setText(R.string.all_region);
                } else {
                    mActivityTravelNoteAndGuideLlRegion.setText(data.getName());
                }
                // A reference comparison, so tapping the selected district again closes the panel
                // without a reload.
                boolean selectionChanged = regionAdapter.getSelectedCity() != data;
                regionAdapter.setSelectedCity(data);
                regionAdapter.notifyDataSetChanged();

                clearFilterSelection();
                setFilterDialogVisible(false);

                if (selectionChanged) {
                    // 重置景区筛选项
                    resetScenicFilter();
                    // Emptying the scenic data keeps the scenic button from opening (onViewClicked
                    // returns on an empty list) until the new district's list arrives.
                    scenicAdapter.clearData();

                    // 开始请求景区列表
                    String regionId = data.getId();
                    // The "all" district has an empty id, so no scenic list is fetched and the
                    // scenic filter stays empty.
                    if (!TextUtils.isEmpty(regionId)) {
                        if (selectionChanged) {
                            ApiServices.getApiService().getScenicList(regionId)
                                    .enqueue(new NetCallback<ScenicListResponse>() {
                                        @Override
                                        protected void onSuccessCallback(@NonNull retrofit2.Call<ScenicListResponse> call, @NonNull retrofit2.Response<ScenicListResponse> response) {
                                            super.onSuccessCallback(call, response);
                                            // Only a response with a body, data and a list fills
                                            // the scenic filter; in that case the shared "all"
                                            // item is put first and selected. On any other outcome
                                            // the list stays empty.
                                            if (response.body() != null && response.body().getData() != null && response.body().getData().getList() != null) {
                                                List<Scenic> scenicList = response.body().getData().getList();
                                                scenicList.add(0, allScenicItem);
                                                scenicAdapter.setSelectedScenic(allScenicItem);
                                                scenicAdapter.addDataList(scenicList);
                                            }
                                        }
                                    });
                        }
                    }

                    // 修改了筛选条件需要重新请求数据
                    pageContext = "";
                    request();
                }
            }
        });
        scenicAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<Scenic>() {
            @Override
            public void onItemClick(View view, Scenic data, int position, int itemViewType) {
                if (position == 0) { // "全部"文本时，取其他字符串
                    mActivityTravelNoteAndGuideLlScenic.setText(R.string.all_scenic);
                } else {
                    mActivityTravelNoteAndGuideLlScenic.setText(data.getName());
                }
                // A reference comparison, so tapping the current scenic spot again closes the
                // panel without a reload.
                boolean selectionChanged = scenicAdapter.getSelectedScenic() != data;
                scenicAdapter.setSelectedScenic(data);
                scenicAdapter.notifyDataSetChanged();

                clearFilterSelection();
                setFilterDialogVisible(false);

                if (selectionChanged) {
                    // 修改了筛选条件需要重新请求数据
                    pageContext = "";
                    request();
                }
            }
        });
        typeAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<TypeFilterItem>() {
            @Override
            public void onItemClick(View view, TypeFilterItem data, int position, int itemViewType) {
                if (position == 0) { // "全部"文本时，取其他字符串
                    mActivityTravelNoteAndGuideLlType.setText(R.string.all_type);
                } else {
                    mActivityTravelNoteAndGuideLlType.setText(data.label);
                }
                // No notify is made here, but onViewClicked calls notifyDataSetChanged each time
                // the type panel opens, so the highlight matches the new selection.
                boolean selectionChanged = typeAdapter.getSelectedType() != data;
                typeAdapter.setSelectedType(data);

                clearFilterSelection();
                setFilterDialogVisible(false);

                if (selectionChanged) {
                    // 修改了筛选条件需要重新请求数据
                    pageContext = "";
                    request();
                }
            }
        });

    }

    /**
     * Only the news adapter is attached here, wrapped for header and footer handling. The four
     * filter adapters share the dialog's RecyclerView but are attached one at a time by
     * onViewClicked.
     */
    private void initView() {
        newsAdapter = new NewsAdapter(mActivityTravelNoteAndGuideRecyclerView);
        mActivityTravelNoteAndGuideRecyclerView.setAdapter(new PullToRefreshHeaderFooterWrapper(newsAdapter, false, true));

        mActivityTravelNoteAndGuideDialogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityFilterAdapter(mActivityTravelNoteAndGuideDialogRecyclerView);

        regionAdapter = new CityFilterAdapter(mActivityTravelNoteAndGuideDialogRecyclerView);

        typeAdapter = new TypeFilterAdapter(mActivityTravelNoteAndGuideDialogRecyclerView);

        scenicAdapter = new ScenicFilterAdapter(mActivityTravelNoteAndGuideDialogRecyclerView);
    }

    /**
     * Each filter case attaches its adapter, calls notifyDataSetChanged so the highlight follows
     * the current selection, scrolls to the selected row and then toggles the panel. Tapping the
     * overlay itself closes the panel.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_travel_note_and_guide_dialog:
                clearFilterSelection();
                setFilterDialogVisible(false);
                break;
            case R.id.activity_travel_note_and_guide_ll_city:
                mActivityTravelNoteAndGuideDialogRecyclerView.setAdapter(cityAdapter);
                cityAdapter.notifyDataSetChanged();
                mActivityTravelNoteAndGuideDialogRecyclerView.getLayoutManager().scrollToPosition(cityAdapter.getSelectedIndex());
                toggleFilter(mActivityTravelNoteAndGuideLlCity);
                break;
            case R.id.activity_travel_note_and_guide_ll_region:
                CommonCity selectedCity = cityAdapter.getSelectedCity();
                // The district filter needs a real city. A null selection or the "all" item with
                // its empty id shows a hint and leaves the panel as it is.
                if (selectedCity == null || selectedCity.getId().equals("")) { // City选项必须有值才能点击Region控制显示隐藏
                    TipsToast.INSTANCE.show("请先选择城市");
                    return;
                }
                mActivityTravelNoteAndGuideDialogRecyclerView.setAdapter(regionAdapter);
                regionAdapter.notifyDataSetChanged();
                mActivityTravelNoteAndGuideDialogRecyclerView.getLayoutManager().scrollToPosition(regionAdapter.getSelectedIndex());
                toggleFilter(mActivityTravelNoteAndGuideLlRegion);
                break;
            case R.id.activity_travel_note_and_guide_ll_scenic:
                selectedCity = cityAdapter.getSelectedCity();
                CommonCity selectedRegion = regionAdapter.getSelectedCity();
                // The scenic filter needs both a real city and a real district, because scenic
                // lists are only fetched for a district id.
                if (selectedCity == null || selectedCity.getId().equals("") || selectedRegion == null || selectedRegion.getId().equals("")) { // City和Region选项都必须有值才能点击Scenic控制显示隐藏
                    TipsToast.INSTANCE.show("请先选择城市和区县");
                    return;
                }
                // 景区列表为空时不弹出
                if (scenicAdapter.getData().isEmpty()) {
                    return;
                }
                mActivityTravelNoteAndGuideDialogRecyclerView.setAdapter(scenicAdapter);
                scenicAdapter.notifyDataSetChanged();
                mActivityTravelNoteAndGuideDialogRecyclerView.getLayoutManager().scrollToPosition(scenicAdapter.getSelectedIndex());
                toggleFilter(mActivityTravelNoteAndGuideLlScenic);
                break;
            case R.id.activity_travel_note_and_guide_ll_type:
                mActivityTravelNoteAndGuideDialogRecyclerView.setAdapter(typeAdapter);
                typeAdapter.notifyDataSetChanged();
                mActivityTravelNoteAndGuideDialogRecyclerView.getLayoutManager().scrollToPosition(typeAdapter.getSelectedIndex());
                toggleFilter(mActivityTravelNoteAndGuideLlType);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the label and the selection but does not notify the adapter; the list is refreshed when
     * onViewClicked next opens that panel.
     */
    private void resetRegionFilter() {
        mActivityTravelNoteAndGuideLlRegion.setText(R.string.all_region);
        regionAdapter.setSelectedCity(allCityItem);
    }

    /**
     * Same approach as resetRegionFilter: the label and the selection change, and the list is
     * refreshed when the panel opens.
     */
    private void resetScenicFilter() {
        mActivityTravelNoteAndGuideLlScenic.setText(R.string.all_scenic);
        scenicAdapter.setSelectedScenic(allScenicItem);
    }

    private void setFilterDialogVisible(boolean visible) {
        mActivityTravelNoteAndGuideDialog.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void clearFilterSelection() {
        mActivityTravelNoteAndGuideLlCity.setSelected(false);
        mActivityTravelNoteAndGuideLlRegion.setSelected(false);
        mActivityTravelNoteAndGuideLlScenic.setSelected(false);
        mActivityTravelNoteAndGuideLlType.setSelected(false);
    }

    /**
     * Captures the old state before clearing, so a second tap closes the panel. For example,
     * tapping the city button opens the panel with only that button selected; tapping it again
     * leaves every button unselected and hides the panel; tapping the type button while the city
     * panel is open selects type only and keeps the panel shown.
     */
    private void toggleFilter(TextView view) {
        boolean isSelected = view.isSelected();
        clearFilterSelection();
        if (!isSelected) {
            view.setSelected(true);
        }
        setFilterDialogVisible(view.isSelected());
    }

    /**
     * Reads the four filter selections, then loads one page of 20 articles starting from
     * pageContext.
     */
    private void request() {
        // A first page, marked by an empty pageContext, shows the loading view, resets the
        // footer's load state and clears the current list before the call is made.
        if (TextUtils.isEmpty(pageContext)) {
            mActivityTravelNoteAndGuideLoadingView.showLoading();
            mActivityTravelNoteAndGuideRecyclerView.resetLoadState();
            newsAdapter.clearData();
            newsAdapter.notifyDataSetChanged();
        }
        // A null selection is sent as an empty id. The "all" items send their empty ids the same
        // way.
        String city = "";
        CommonCity selectedCity = cityAdapter.getSelectedCity();
        if (selectedCity != null) {
            city = selectedCity.getId();
        }
        String region = "";
        selectedCity = regionAdapter.getSelectedCity();
        if (selectedCity != null) {
            region = selectedCity.getId();
        }
        String scenic = "";
        Scenic selectedScenic = scenicAdapter.getSelectedScenic();
        if (selectedScenic != null) {
            scenic = selectedScenic.getId();
        }
        String type = typeAdapter.getSelectedType().key;
        // This request's number. The callbacks below compare it with the current counter. For
        // example, if two filter taps start requests 1 and 2 and request 1 answers last, it sees 1
        // != 2 and changes nothing.
        final int requestId = ++articleRequestId;
        // The page size of 20 here matches the size check in the success callback that decides
        // whether the footer offers more pages.
        ApiServices.getApiService()
                .getArticleList(city, region, scenic, type, pageContext, 20)
                .enqueue(new NetCallback<RecommendResp>() {
                    @Override
                    protected void onFailureCallback(@NonNull retrofit2.Call<RecommendResp> call, @Nullable retrofit2.Response<RecommendResp> response) {
                        super.onFailureCallback(call, response);
                        if (requestId != articleRequestId) {
                            return;
                        }
                        // With the filter bar hidden, the loading view is re-anchored under the
                        // title bar so the error state fills the space below it.
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mActivityTravelNoteAndGuideLoadingView.getLayoutParams();
                        if (layoutParams.topToBottom != mActivityTravelNoteAndGuideTitleBar.getId()) {
                            layoutParams.topToBottom = mActivityTravelNoteAndGuideTitleBar.getId();
                        }
                        mActivityTravelNoteAndGuideLl.setVisibility(View.GONE);
                        mActivityTravelNoteAndGuideLoadingView.showResponseError(response);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull retrofit2.Call<RecommendResp> call, @NonNull Throwable t) {
                        super.onHandledNoNetWorkCallback(call, t);
                        if (requestId != articleRequestId) {
                            return;
                        }
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mActivityTravelNoteAndGuideLoadingView.getLayoutParams();
                        if (layoutParams.topToBottom != mActivityTravelNoteAndGuideTitleBar.getId()) {
                            layoutParams.topToBottom = mActivityTravelNoteAndGuideTitleBar.getId();
                        }
                        mActivityTravelNoteAndGuideLl.setVisibility(View.GONE);
                        mActivityTravelNoteAndGuideLoadingView.showNetworkError();
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull retrofit2.Call<RecommendResp> call, @NonNull retrofit2.Response<RecommendResp> response) {
                        super.onSuccessCallback(call, response);
                        if (requestId != articleRequestId) {
                            return;
                        }
                        // A response without a body or data is passed on to onFailureCallback with
                        // a null response and handled as a failure.
                        if (response.body() != null && response.body().getData() != null) {
                            HomeTabModel data = response.body().getData();
                            List<HomeNewsModel> homeNewsModelList = data.getList();
                            newsAdapter.addMoreDataList(homeNewsModelList);
                            newsAdapter.notifyDataSetChanged();
                            // A page smaller than the requested 20 is taken as the last page. For
                            // example, a size of 13 turns footer loading off and a size of 20
                            // leaves it on; a null list also turns it off.
                            if (homeNewsModelList == null || data.getSize() < 20) {
                                mActivityTravelNoteAndGuideRecyclerView.setFootViewAddMore(false);
                            } else {
                                mActivityTravelNoteAndGuideRecyclerView.setFootViewAddMore(true);
                            }

                            mActivityTravelNoteAndGuideLl.setVisibility(View.VISIBLE);
                            // On success the filter bar is shown again and the loading view is
                            // anchored back under it.
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mActivityTravelNoteAndGuideLoadingView.getLayoutParams();
                            if (layoutParams.topToBottom != mActivityTravelNoteAndGuideLl.getId()) {
                                layoutParams.topToBottom = mActivityTravelNoteAndGuideLl.getId();
                            }
                            // An empty first page shows the no-data state and leaves pageContext
                            // empty. Since a size of 0 is also below 20, footer loading is already
                            // off.
                            if (TextUtils.isEmpty(pageContext) && data.getSize() == 0) { // 首次请求数据为空，显示空状态
                                mActivityTravelNoteAndGuideLoadingView.showNoData(getString(R.string.no_data));
                            } else {
                                // Stores the server's context so that the next footer load asks
                                // for the following page.
                                pageContext = data.getContext();
                                mActivityTravelNoteAndGuideLoadingView.hide();
                            }
                        } else {
                            onFailureCallback(call, null);
                        }
                    }
                });
    }

    /**
     * Used for both the city list and the district list. The selection is held by reference and
     * may be the shared "all" item.
     */
    private static class CityFilterAdapter extends BaseListAdapter<CommonCity> {
        private CommonCity selectedCity;

        CityFilterAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        void setSelectedCity(CommonCity selectedCity) {
            this.selectedCity = selectedCity;
        }

        CommonCity getSelectedCity() {
            return selectedCity;
        }

        /**
         * Returns the row for scrolling, or 0 when nothing is selected or the selected item is not
         * in the current data. For example, after resetRegionFilter the region adapter returns 0
         * because the "all" item is first.
         */
        int getSelectedIndex() {
            if (selectedCity != null && getData().contains(selectedCity)) {
                return getData().indexOf(selectedCity);
            } else {
                return 0;
            }
        }

        @Override
        protected int getLayoutResId(int itemViewType) {
            return R.layout.list_filter_item;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, CommonCity item, int position, int itemViewType) {
            TextView textView = holder.getView(R.id.list_filter_name_tv, TextView.class);
            textView.setText(item.getName());
            // Highlighting is decided by reference equality, which is why initData swaps in the
            // list's own city object.
            textView.setSelected(selectedCity == item);
        }
    }

    /**
     * Holds the scenic filter's selection by reference. Its data is cleared on each district
     * change and filled once the scenic list request succeeds.
     */
    private static class ScenicFilterAdapter extends BaseListAdapter<Scenic> {
        private Scenic selectedScenic;

        ScenicFilterAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        void setSelectedScenic(Scenic selectedScenic) {
            this.selectedScenic = selectedScenic;
        }

        Scenic getSelectedScenic() {
            return selectedScenic;
        }

        int getSelectedIndex() {
            if (selectedScenic != null && getData().contains(selectedScenic)) {
                return getData().indexOf(selectedScenic);
            } else {
                return 0;
            }
        }

        @Override
        protected int getLayoutResId(int itemViewType) {
            return R.layout.list_filter_item;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, Scenic item, int position, int itemViewType) {
            TextView textView = holder.getView(R.id.list_filter_name_tv, TextView.class);
            // Names are shown trimmed. A null or empty name leaves the row's text as it was.
            if (!TextUtils.isEmpty(item.getName())) {
                textView.setText(item.getName().trim());
            }
            textView.setSelected(selectedScenic == item);
        }
    }

    /**
     * Holds the article type choice. Its key is sent as the type parameter of the article request.
     */
    private static class TypeFilterAdapter extends BaseListAdapter<TypeFilterItem> {
        private TypeFilterItem selectedType;

        TypeFilterAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        void setSelectedType(TypeFilterItem selectedType) {
            this.selectedType = selectedType;
        }

        TypeFilterItem getSelectedType() {
            return selectedType;
        }

        int getSelectedIndex() {
            if (selectedType != null && getData().contains(selectedType)) {
                return getData().indexOf(selectedType);
            } else {
                return 0;
            }
        }

        @Override
        protected int getLayoutResId(int itemViewType) {
            return R.layout.list_filter_item;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, TypeFilterItem item, int position, int itemViewType) {
            TextView textView = holder.getView(R.id.list_filter_name_tv, TextView.class);
            textView.setText(item.label);
            // TypeFilterItem does not override equals, so this is a reference check. It needs
            // selectedType to be non-null, which initData makes sure of.
            textView.setSelected(selectedType.equals(item));
        }
    }

    /**
     * Binds article rows. Tapping a row opens its h5 url through the listener set in initListener.
     */
    private static class NewsAdapter extends BaseListAdapter<HomeNewsModel> {
        /**
         * The image width is the screen width minus twice 20dp. For example, a 1080px screen at
         * density 3 gives 1080 - (60 + 60) = 960px.
         */
        private int itemWidth = (int) (PhoneInfoManager.INSTANCE.getScreenWidthPx() - (PhoneInfoManager.INSTANCE.getDensity() * 20 + PhoneInfoManager.INSTANCE.getDensity() * 20));
        /**
         * Height is 43% of the width, truncated. For example, 960 * 0.43 = 412.8, which is stored
         * as 412.
         */
        private int itemHeight = (int) (itemWidth * 0.43);

        NewsAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getLayoutResId(int itemViewType) {
            return R.layout.home_news_long_item;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder commonViewHolder, HomeNewsModel dataModel, int position, int itemViewType) {
            TextView itemLabel = (TextView) commonViewHolder.getView(R.id.home_news_item_label);
            itemLabel.setText(dataModel.getTag());
            itemLabel.setBackgroundResource(R.drawable.home_news_item_flag_bg);

            commonViewHolder.getView(R.id.home_news_item_head_share2).setVisibility(View.GONE);
            commonViewHolder.getView(R.id.home_news_item_name, TextView.class).setText(dataModel.getTitle());
            AsyncImageView aiv = commonViewHolder.getView(R.id.home_news_item_ai, AsyncImageView.class);
            aiv.setUrl(dataModel.getPic());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            aiv.setLayoutParams(layoutParams);
            commonViewHolder.getView(R.id.home_news_item_play_count_value).setVisibility(View.GONE);
            TextView viewCount = commonViewHolder.getView(R.id.home_news_item_view_count_value, TextView.class);
            // Only the exact string "0" hides the view count; any other value, including an empty
            // one, is shown.
            if ("0".equals(dataModel.getView_num())) {
                viewCount.setVisibility(View.GONE);
            } else {
                viewCount.setText(String.valueOf(dataModel.getView_num()));
                viewCount.setVisibility(View.VISIBLE);
            }
            TextView collectCount = commonViewHolder.getView(R.id.home_news_item_collect_count_value, TextView.class);
            if ("0".equals(dataModel.getCollect_num())) {
                collectCount.setVisibility(View.GONE);
            } else {
                collectCount.setText(String.valueOf(dataModel.getCollect_num()));
                collectCount.setVisibility(View.VISIBLE);
            }

            View home_news_item_head_ll = commonViewHolder.getView(R.id.home_news_item_head_ll);
            // Both the avatar url and the author name must be present; if either is missing, the
            // whole author row is hidden.
            if (FormatUtils.isEmpty(dataModel.getHead_img_url()) || FormatUtils.isEmpty(dataModel.getAuthor())) { // 为空的话，隐藏作者区
                home_news_item_head_ll.setVisibility(View.GONE);
            } else {
                commonViewHolder.getView(R.id.home_news_item_head_iv, AsyncImageView.class).setUrl(dataModel.getHead_img_url());
                commonViewHolder.getView(R.id.home_news_item_head_name, TextView.class).setText(dataModel.getAuthor());

                home_news_item_head_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pairs the type value sent to the server (key) with the text shown in the filter list and on
     * the type button (label).
     */
    private static class TypeFilterItem {
        public String key;
        public String label;

        TypeFilterItem(String key, String label) {
            this.key = key;
            this.label = label;
        }
    }
}
