/*
 * Shows scenic live streams as a two-column grid of cards below a list header, with theme,
 * category, city and star filters. onCreateView binds views, builds the adapter, registers
 * listeners and then calls loadCityData, which fetches the header data, the first page of cards,
 * the filter options and the default selections. Each filter listener rewrites one of four
 * selection lists and calls loadScenicList(true). That method sends the lists as JSON with the
 * pageContext cursor, and a footer click appends the next page. The same order labels appear
 * twice, inside the list header and in a floating header that updateFilterHeader shows once the
 * list header scrolls away.
 */
package com.bralera.yyn.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.model.HomeFragmentCacheModel;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Item;
import com.bralera.yyn.network.model.RecommendLiveList;
import com.bralera.yyn.network.model.ScenicLivePageResp;
import com.bralera.yyn.network.model.ScenicLiveResp;
import com.bralera.yyn.ui.decoration.SpaceItemDecoration2;
import com.bralera.yyn.ui.live.LiveListActivity;
import com.bralera.yyn.ui.live.NestedRecyclerProvider;
import com.bralera.yyn.ui.live.view.SceniLiveFilter;
import com.bralera.yyn.ui.live.view.ScenicLiveDetailFilterView;
import com.bralera.yyn.ui.live.viewproviders.EmptySelectedItemViewProvider;
import com.bralera.yyn.ui.live.viewproviders.LiveRecomFeedItemView;
import com.bralera.yyn.ui.live.viewproviders.LiveScenicHeaderItemView;
import com.bralera.yyn.ui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.mutilitemview.Items;
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * onClick serves the filter labels by view id, and getRecyclerView hands the grid to an outer
 * nested-scroll container through NestedRecyclerProvider.
 */
public class ScenicLiveFragment extends BaseLazyFragment<LiveListActivity> implements View.OnClickListener, NestedRecyclerProvider {

    /**
     * Grid of cards that also provides pull-to-refresh, a clickable footer and the load-more state
     * used by both request methods.
     */
    @BindView(R.id.fragment_slow_live_recycler_view)
    QMUIContinuousNestedBottomRecyclerView mPullRefreshRecyclerView;

    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    /**
     * Floating copies of the four order labels; onClick pairs each one with its counterpart in
     * headerView when opening a panel.
     */
    @BindView(R.id.tv_live_scenic_theme_order)
    TextView tvLiveScenicThemeOrder;

    @BindView(R.id.tv_live_scenic_scenic_order)
    TextView tvLiveScenicScenicOrder;

    @BindView(R.id.tv_live_scenic_all_order)
    TextView tvLiveScenicAllOrder;

    @BindView(R.id.tv_live_scenic_star_order)
    TextView tvLiveScenicStarOrder;

    /**
     * Floating filter header; updateFilterHeader toggles it, and setupRecyclerView gives it an
     * empty click listener so clicks on it go nowhere else.
     */
    @BindView(R.id.fragment_slow_live_filter_mask)
    ConstraintLayout liveFilterHeader;

    @BindView(R.id.fragment_slow_live_filter_view)
    ScenicLiveDetailFilterView mFilterView;

    /**
     * Paging cursor from the server. An empty value asks for the first page and, after a response,
     * means there is no further page.
     */
    private String pageContext;

    private Unbinder butterKnifeUnbinder;

    private SimpleAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * The four selection lists hold the getValue() strings of the chosen filter items and are sent
     * as JSON on every list request. Listeners replace their contents in full rather than merging.
     */
    private List<String> selectedThemes = new ArrayList<>();
    private List<String> selectedCategories = new ArrayList<>();
    private List<String> selectedCities = new ArrayList<>();
    private List<String> selectedStars = new ArrayList<>();
    /**
     * City id read from the activity's view model; when it is non-empty, loadCityData switches to
     * a city-only filter.
     */
    String selectedCityId;

    /**
     * Initial empty list given to the adapter; loadCityData later swaps in a new list through
     * adapter.setItems.
     */
    private Items items = new Items();

    /**
     * Provider for the list's first row; its label getters are updated after data loads and are
     * used by onClick.
     */
    LiveScenicHeaderItemView headerView;

    /**
     * 46dp in pixels, for example 138px at density 3, used as the visibility threshold for the
     * floating header, the base of the footer calculation and the scroll offset.
     */
    private int headerHeight = (int) DisplayUtil.dpToPixelsFloat(46);

    /**
     * Copies the values of every currently checked item into selectedThemes, in the SparseArray's
     * ascending key order, then closes the panel and reloads from the first page. A null array
     * leaves the selection empty, so the next request has no theme filter.
     */
    private SceniLiveFilter.ConditionSelectedListener themeFilterListener = new SceniLiveFilter.ConditionSelectedListener() {
        @Override
        public void onConditionSelected(String key, String clickValue, SparseArray<Item> currentItems) {
            selectedThemes.clear();
            if (currentItems != null) {
                List<String> selects = new ArrayList<>();
                for (int i = 0; i < currentItems.size(); i++) {
                    Item item = currentItems.valueAt(i);
                    selects.add(item.getValue());
                }
                selectedThemes.addAll(selects);
            }

            mFilterView.hidePanel();
            loadScenicList(true);
        }

    };
    /**
     * Same steps as the theme listener, applied to selectedCategories.
     */
    private SceniLiveFilter.ConditionSelectedListener categoryFilterListener = new SceniLiveFilter.ConditionSelectedListener() {
        @Override
        public void onConditionSelected(String key, String clickValue, SparseArray<Item> currentItems) {
            selectedCategories.clear();
            if (currentItems != null) {
                List<String> selects = new ArrayList<>();
                for (int i = 0; i < currentItems.size(); i++) {
                    Item item = currentItems.valueAt(i);
                    selects.add(item.getValue());
                }
                selectedCategories.addAll(selects);
            }
            mFilterView.hidePanel();
            loadScenicList(true);
        }

    };
    /**
     * Same steps as the theme listener, applied to selectedCities.
     */
    private SceniLiveFilter.ConditionSelectedListener cityFilterListener = new SceniLiveFilter.ConditionSelectedListener() {
        @Override
        public void onConditionSelected(String key, String clickValue, SparseArray<Item> currentItems) {
            selectedCities.clear();
            if (currentItems != null) {
                List<String> selects = new ArrayList<>();
                for (int i = 0; i < currentItems.size(); i++) {
                    Item item = currentItems.valueAt(i);
                    selects.add(item.getValue());
                }
                selectedCities.addAll(selects);
            }
            mFilterView.hidePanel();
            loadScenicList(true);
        }

    };
    /**
     * Same steps as the theme listener, applied to selectedStars.
     */
    private SceniLiveFilter.ConditionSelectedListener starFilterListener = new SceniLiveFilter.ConditionSelectedListener() {
        @Override
        public void onConditionSelected(String key, String clickValue, SparseArray<Item> currentItems) {
            selectedStars.clear();
            if (currentItems != null) {
                List<String> selects = new ArrayList<>();
                for (int i = 0; i < currentItems.size(); i++) {
                    Item item = currentItems.valueAt(i);
                    selects.add(item.getValue());
                }
                selectedStars.addAll(selects);
            }
            mFilterView.hidePanel();
            loadScenicList(true);
        }

    };

    /**
     * The view model is scoped to the activity, so the city id is the one the activity last set;
     * getValue() returns null if nothing was posted yet. This must run after setupRecyclerView
     * because the response handlers use the adapter.
     */
    private void initData() {
        LiveListActivity.LiveCityViewModel viewModel = ViewModelProviders.of(getActivity()).get(LiveListActivity.LiveCityViewModel.class);
        selectedCityId = viewModel.getCityIdLiveData().getValue();

        loadCityData();
    }

    private void initListener() {
        // The panel can force the floating header visible (see the headerView callback), so
        // closing it re-checks the scroll position.
        mFilterView.setOnFilterViewCloseListener(() -> {
            updateFilterHeader();
        });
        // Pull-to-refresh reloads only the first page of cards with the current selections; it
        // does not fetch the filter options again.
        mPullRefreshRecyclerView.setOnRefreshListener(() -> {
            loadScenicList(true);
        });

        mPullRefreshRecyclerView.setOnClickFootViewListener(() -> {
            loadScenicList(false);
        });

        // Retry repeats the full initial load, because the loading view shows errors only from
        // loadCityData.
        mLoadingView.setOnRetryListener(() -> loadCityData());
    }

    public static ScenicLiveFragment newInstance() {
        ScenicLiveFragment fragment = new ScenicLiveFragment();
        return fragment;
    }

    /**
     * Hides the floating header only while the list header is the first visible row and its bottom
     * is still at least headerHeight below the top. Example at density 3: a bottom of 200px is at
     * least 138px, so the header stays hidden; after scrolling to a bottom of 100px it becomes
     * visible.
     */
    private void updateFilterHeader() {
        if (layoutManager == null) {
            return;
        }
        if (layoutManager.findFirstVisibleItemPosition() == 0
                && layoutManager.findViewByPosition(0).getBottom() >= headerHeight) {
            liveFilterHeader.setVisibility(View.GONE);
        } else {
            liveFilterHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stretches the footer so a short grid still fills the recycler. Rows are the card count
     * divided by two and rounded up. Each row costs the height of the second attached child plus
     * 24dp. The footer gets the leftover height, never below zero, plus 70dp. Example: 3 cards
     * give 2 rows; with 500px children, 24dp=72px and 138px of header, content is 138+1144=1282; a
     * 2000px recycler gives 718px plus 210px, so 928px.
     */
    private void adjustFooterHeight() {
        if (adapter == null || adapter.getItems() == null || mPullRefreshRecyclerView == null) {
            return;
        }
        // Posted so the measurement runs after the next layout pass, when child heights are known.
        mPullRefreshRecyclerView.post(() -> {
            if (mPullRefreshRecyclerView == null) {
                return;
            }
            int liveCount = 0;
            Iterator<Object> iterator = adapter.getItems().iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof RecommendLiveList.HotLiveItemBean) {
                    liveCount++;
                }
            }
            int rowCount = (int) Math.ceil(liveCount / 2f);
            int contentHeight = headerHeight;
            if (rowCount > 0 && mPullRefreshRecyclerView.getChildCount() > 1) {
                View child = mPullRefreshRecyclerView.getChildAt(1);
                contentHeight += child.getHeight() * rowCount + rowCount * DisplayUtil.dpToPixels(getContext(), 24f);
            }
            int footerHeight = Math.max(0, mPullRefreshRecyclerView.getHeight() - contentHeight);
            if (mPullRefreshRecyclerView.getFooterView() != null && mPullRefreshRecyclerView.getFooterView().getLayoutParams() != null) {
                mPullRefreshRecyclerView.getFooterView().getLayoutParams().height = footerHeight  + DisplayUtil.dpToPixels(getContext(), 70f);
                mPullRefreshRecyclerView.getFooterView().requestLayout();
            }
        });
    }

    private void loadCityData() {

        mLoadingView.showLoading();
        // The request uses the city cached by the home screen, not selectedCityId.
        String cityId = HomeFragmentCacheModel.Companion.getHomeSelectCityId();
        ApiServices.getExtraApi().getScenicLive(cityId).enqueue(new NetCallback<ScenicLiveResp>() {
            @Override
            protected void onFailureCallback(@NonNull Call<ScenicLiveResp> call, @Nullable Response<ScenicLiveResp> response) {
                // Both error paths leave the current items and filters as they were and switch the
                // footer to its error state.
                super.onFailureCallback(call, response);
                if (!isActivityEnable()) {
                    return;
                }
                mLoadingView.showResponseError(response);
                mPullRefreshRecyclerView.setLoadMoreState(false, true, true);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<ScenicLiveResp> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                if (!isActivityEnable()) {
                    return;
                }
                mLoadingView.showNetworkError();
                mPullRefreshRecyclerView.setLoadMoreState(false, true, true);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<ScenicLiveResp> call, @NonNull Response<ScenicLiveResp> response) {
                if (!isActivityEnable()) {
                    return;
                }
                // Without a preselected city the loading view is hidden at once; with one it stays
                // until the city-filtered loadScenicList response hides it.
                if (mLoadingView != null && FormatUtils.isBlank(selectedCityId)) {
                    mLoadingView.hide();
                }
                if (!isActivityEnable()) {
                    return;
                }
                // An empty body or missing data ends loading without touching the list or the
                // filters.
                if (response.body() == null || response.body().getData() == null) {
                    mLoadingView.hide();
                    return;
                }
                ScenicLiveResp.ScenicLiveData data = response.body().getData();
                // New list: header data at index 0, then either the Integer 1 marker or the first
                // page of cards.
                Items subItems = new Items();
                subItems.add(data.getCity_live());
                if (data.getScenic_live() == null || data.getScenic_live().getList() == null
                        || data.getScenic_live().getList().size() <= 0) {
                    // Same marker that updateLoadMoreState(false) places at index 1, after the header.
                    subItems.add(Integer.valueOf(1));
                } else {
                    pageContext = data.getScenic_live().getContext();
                    for (RecommendLiveList.HotLiveItemBean item : data.getScenic_live().getList()) {
                        subItems.add(item);
                    }
                    // This acts on the adapter's previous items, removing an old marker at index 1
                    // if one is there, before setItems below replaces the list.
                    updateLoadMoreState(true);
                }

                // The server's default categories and themes become the active selection for later
                // requests.
                selectedCategories.clear();
                selectedCategories.addAll(data.getDefaultCategories());

                selectedThemes.clear();
                selectedThemes.addAll(data.getDefaultThemes());
                String defaultCityName = null;
                // With an activity city set, only that city (or CityManager2's fallback) is
                // selected, the other three selections are cleared, and the first page is
                // requested again with the city filter. Its response is handled later and replaces
                // the cards installed here.
                if (!FormatUtils.isEmpty(selectedCityId)) {
                    selectedCities.clear();
                    CommonCity commonCity = CityManager2.findCityByIdOrDefault(selectedCityId);
                    defaultCityName =  commonCity.getName();
                    selectedCities.add(commonCity.getId());

                    selectedThemes.clear();
                    selectedCategories.clear();
                    selectedStars.clear();

                    loadScenicList(true);
                }

                adapter.setItems(subItems);

                // adjustFooterHeight posts its work, so it measures after notifyDataSetChanged has
                // laid out the new items.
                adjustFooterHeight();
                adapter.notifyDataSetChanged();
                mPullRefreshRecyclerView.completeRefresh();
                // The footer offers more items only when the first page returned a cursor.
                mPullRefreshRecyclerView.setLoadMoreState(true, !TextUtils.isEmpty(pageContext), false);
                // Final copy so the posted lambda below can capture the city name.
                final String cityName = defaultCityName;
                // City mode preselects the matching city and opens the theme and category panels
                // with nothing checked. Otherwise the server's default positions are checked and
                // no city is.
                if (!FormatUtils.isEmpty(cityName)) {
                    //locate city
                    List<Item> list = data.getCityItems();
                    // If no item's value matches selectedCityId, index stays 0 and the first city
                    // is shown as checked.
                    int index = 0;
                    for (int i= 0; i < list.size(); i++) {
                        if (list.get(i).getValue().equals(selectedCityId)) {
                            index = i;
                            break;
                        }
                    }
                    List<Integer> positions = new ArrayList<>();
                    positions.add(index);
                    mFilterView.setAllItems(data.getCityItems(), positions, cityFilterListener);
                    mFilterView.setThemeItems(data.getThemeItems(), new ArrayList<>(), themeFilterListener);
                    mFilterView.setSpotItems(data.getCategoryItems(), new ArrayList(), categoryFilterListener);
                } else {
                    mFilterView.setThemeItems(data.getThemeItems(), data.getDefaultThemePositions(), themeFilterListener);
                    mFilterView.setSpotItems(data.getCategoryItems(), data.getDefaultCategoryPositions(), categoryFilterListener);
                    mFilterView.setAllItems(data.getCityItems(), new ArrayList<>(), cityFilterListener);
                }

                // The star panel always starts with nothing checked.
                mFilterView.setStarItems(data.getStarItems(), new ArrayList(), starFilterListener);
                // Labels with a name show it in the main color; those given null are reset to the
                // default style and keep their previous text.
                if (FormatUtils.isEmpty(cityName)) {
                    setOrderText(tvLiveScenicThemeOrder, data.getDefaultThemeNames());
                    setOrderText(tvLiveScenicScenicOrder, data.getDefaultCategoryNames());
                } else {
                    setOrderText(tvLiveScenicThemeOrder, null);
                    setOrderText(tvLiveScenicScenicOrder, null);
                }
                setOrderText(tvLiveScenicAllOrder, cityName);
                setOrderText(tvLiveScenicStarOrder, null);

                // Posted so the header row has been bound by the time its labels are set;
                // setOrderText ignores any label getter that returns null.
                mPullRefreshRecyclerView.post(() -> {
                    if (headerView == null) {
                        return;
                    }
                    if (FormatUtils.isEmpty(cityName)) {
                        setOrderText(headerView.getTvFakeThemeOrder(), data.getDefaultThemeNames());
                        setOrderText(headerView.getTvFakeSpotOrder(), data.getDefaultCategoryNames());
                    } else {
                        setOrderText(headerView.getTvFakeThemeOrder(), null);
                        setOrderText(headerView.getTvFakeSpotOrder(), null);
                    }
                    setOrderText(headerView.getTvFakeAllOrder(), cityName);
                    setOrderText(headerView.getTvFakeStarOrder(), null);
                });
            }
        });
    }

    /**
     * Inside LiveListActivity the parent scrolls by the second attached child's Y minus
     * headerHeight, which puts that child just under the floating header. Elsewhere the grid
     * itself scrolls position 1 to a 45dp offset.
     */
    private void scrollToFilterHeader() {
        if (getActivity() instanceof LiveListActivity) {
            LiveListActivity parent = (LiveListActivity) getActivity();
            if (mPullRefreshRecyclerView.getChildCount() > 1) {
                View cv = mPullRefreshRecyclerView.getChildAt(1);
                parent.scrollBy(cv.getY() - headerHeight);
            }

        } else {
            // The cast works because the grid's GridLayoutManager extends LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mPullRefreshRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(1, DisplayUtil.dpToPixels(getContext(), 45f));
        }
    }

    /**
     * A tap in the list header scrolls the filter row into place, then on the next frame shows the
     * floating header and passes the tapped view to onClick. Because onClick switches on view id,
     * only views whose ids match the four floating labels open a panel.
     */
    private void setupRecyclerView() {
        mPullRefreshRecyclerView.setHasFixedSize(true);
        adapter = new SimpleAdapter(getContext(), items, mPullRefreshRecyclerView);
        headerView = new LiveScenicHeaderItemView((type, view) -> {
            scrollToFilterHeader();
            view.post(new Runnable() {
                @Override
                public void run() {
                    liveFilterHeader.setVisibility(View.VISIBLE);
                    ScenicLiveFragment.this.onClick(view);
                }
            });
        });

        // swallow clicks on the header
        liveFilterHeader.setOnClickListener(v -> {

        });


        // register returns the view type of each provider; feedItemType drives the span lookup and
        // the spacing below.
        int headerViewType = adapter.register(headerView);
        final LiveRecomFeedItemView itemView = new LiveRecomFeedItemView(true);
        int feedItemType = adapter.register(itemView);
        adapter.register(new EmptySelectedItemViewProvider());

        // Cards take one of the two columns; the header, the empty marker and any other row span
        // both.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == feedItemType) {
                    return 1;
                }
                return 2;
            }
        });

        SpaceItemDecoration2 spaceItemDecoration = new SpaceItemDecoration2(false);
        // Vertical gap given to each card; the header gets no offset in either direction.
        int ver = getContext().getResources().getDimensionPixelOffset(R.dimen.px_32);
        getContext().getResources().getDimensionPixelOffset(R.dimen.px_48);

        spaceItemDecoration.setOffsetProvider(headerViewType, new SpaceItemDecoration2.SpaceOffsetProvider() {
            @Override
            public int getHorizontalOffset(RecyclerView parent, int adapterPosition) {
                return 0;
            }

            @Override
            public int getVerticalOffset(RecyclerView parent, int adapterPosition) {
                return 0;
            }
        });
        spaceItemDecoration.setOffsetProvider(feedItemType, new SpaceItemDecoration2.SpaceOffsetProvider() {
            @Override
            public int getHorizontalOffset(RecyclerView parent, int adapterPosition) {
                return 0;
            }

            @Override
            public int getVerticalOffset(RecyclerView parent, int adapterPosition) {
                return ver;
            }
        });

        mPullRefreshRecyclerView.setLayoutManager(layoutManager);
        // Adds the spacing decoration only if none is attached yet, so a repeated setup does not
        // double the gaps.
        if (mPullRefreshRecyclerView.getItemDecorationCount() == 0) {
            mPullRefreshRecyclerView.addItemDecoration(spaceItemDecoration);
        }

        // Reads back the grid manager as a LinearLayoutManager for updateFilterHeader, which then
        // runs on every scroll event.
        this.layoutManager = (LinearLayoutManager) mPullRefreshRecyclerView.getLayoutManager();
        mPullRefreshRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateFilterHeader();
            }
        });
    }

    /**
     * Back closes an open filter panel and is consumed; otherwise it is left to the caller.
     */
    @Override
    public boolean onBackPressed() {
        if (mFilterView != null && mFilterView.isPanelOpen()) {
            mFilterView.hidePanel();
            return true;
        }
        return false;
    }

    /**
     * Opens the panel for the tapped label's filter type, passing both the list-header label and
     * the floating label. headerView must already exist, which setupRecyclerView ensures before
     * any click.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_live_scenic_all_order:
                mFilterView.selectFilter(ScenicLiveDetailFilterView.ScenicFilterType.ALL, headerView.getTvFakeAllOrder(), tvLiveScenicAllOrder);
                break;
            case R.id.tv_live_scenic_scenic_order:
                mFilterView.selectFilter(ScenicLiveDetailFilterView.ScenicFilterType.SPOT, headerView.getTvFakeSpotOrder(), tvLiveScenicScenicOrder);
                break;
            case R.id.tv_live_scenic_star_order:
                mFilterView.selectFilter(ScenicLiveDetailFilterView.ScenicFilterType.STAR, headerView.getTvFakeStarOrder(), tvLiveScenicStarOrder);
                break;
            case R.id.tv_live_scenic_theme_order:
                mFilterView.selectFilter(ScenicLiveDetailFilterView.ScenicFilterType.THEME, headerView.getTvFakeThemeOrder(), tvLiveScenicThemeOrder);
                break;
        }
    }

    /**
     * Order matters: binding must come before setup, and the adapter and listeners must exist
     * before initData starts the first request.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slow_live, container, false);
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        setupViews(inflater, container);
        initListener();
        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
    }

    /**
     * Reports the analytics event each time the fragment becomes visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            AnalyticsManager.reportEvent("yyn_live_scenic");
        }
    }

    /**
     * Manages the Integer 1 marker at index 1, right after the header. true only removes an
     * existing marker. false inserts one unless index 1 already holds a String or the list is
     * empty. Example: after a refresh that found no matches, [header, card, card] becomes [header,
     * 1, card, card].
     */
    private void updateLoadMoreState(boolean loadMore) {

        if (adapter == null || adapter.getItems() == null) {
            return;
        }
        // drop the Integer placeholder at position 1, if present
        if (adapter.getItems().size() > 1 && adapter.getItems().get(1) instanceof Integer
                && ((Integer)adapter.getItems().get(1)).intValue() == 1) {
            adapter.removeItem(1);
        }
        if (!loadMore) {
            if (adapter.getItems().size() > 1 && adapter.getItems().get(1) instanceof String) {
                return;
            }

            if (adapter.getItems().size() == 0) {
                return;
            }
            adapter.insertItem(1, 1);
        }
    }

    /**
     * A refresh clears the cursor so the server returns the first page. The four selections are
     * sent as JSON in theme, city, star, category order.
     */
    private void loadScenicList(boolean refreshPage) {
        if (refreshPage) {
            pageContext = "";
        }
        String themeJson = CodeUtil.toJson2(selectedThemes);
        String cityJson = CodeUtil.toJson2(selectedCities);
        String scenicJson = CodeUtil.toJson2(selectedCategories);
        String starJson = CodeUtil.toJson2(selectedStars);
        ApiServices.getExtraApi().getScenicLiveByPage(themeJson, cityJson, starJson, scenicJson, pageContext).enqueue(new NetCallback<ScenicLivePageResp>() {
            @Override
            protected void onFailureCallback(@NonNull Call<ScenicLivePageResp> call, @Nullable Response<ScenicLivePageResp> response) {
                // On errors the list is left unchanged; the loading view is hidden and the footer
                // shows its error state.
                if (!isActivityEnable()) {
                    return;
                }
                mLoadingView.hide();
                mPullRefreshRecyclerView.setLoadMoreState(false, true, true);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<ScenicLivePageResp> call, @NonNull Throwable t) {
                if (!isActivityEnable()) {
                    return;
                }
                mLoadingView.hide();
                mPullRefreshRecyclerView.setLoadMoreState(false, true, true);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<ScenicLivePageResp> call, @NonNull Response<ScenicLivePageResp> response) {
                ScenicLivePageResp.ScenicLivePageData data = response.body().getData();
                if (!isActivityEnable()) {
                    return;
                }
                if (data != null) {
                    // A refresh removes every existing card but keeps the header and any marker,
                    // so the new cards are appended after them.
                    if (refreshPage) {
                        ArrayList curItems = adapter.getItems();
                        Items items = new Items();
                        for (int i = 0; i < curItems.size(); i++) {
                            Object item = curItems.get(i);
                            if (item instanceof RecommendLiveList.HotLiveItemBean) {
                                items.add(item);
                            }
                        }
                        adapter.getItems().removeAll(items);
                    }

                    // Matching results advance the cursor and, on refresh, remove the marker. With
                    // no matches, the command_list cards are appended, a refresh adds the marker,
                    // and the cursor is cleared so paging stops. With neither list, paging stops
                    // as well.
                    if (data.getSelect_list() != null && data.getSelect_list().getList() != null
                            && data.getSelect_list().getList().size() > 0) {
                        pageContext = data.getSelect_list().getContext();
                        Items items = new Items();
                        for (RecommendLiveList.HotLiveItemBean item : data.getSelect_list().getList()) {
                            items.add(item);
                        }
                        adapter.addItems(items);
                        if (refreshPage) {
                            updateLoadMoreState(true);
                        }
                    }  else if (data.getCommand_list() != null) {
                        Items items = new Items();
                        for (RecommendLiveList.HotLiveItemBean item : data.getCommand_list()) {
                            items.add(item);
                        }
                        adapter.addItems(items);
                        if (refreshPage) {
                            updateLoadMoreState(false);
                        }
                        pageContext = "";
                    } else {
                        pageContext = "";
                    }
                    adjustFooterHeight();
                    adapter.notifyDataSetChanged();
                    mLoadingView.hide();
                    mPullRefreshRecyclerView.completeRefresh();
                    // The footer offers more only while the cursor is non-empty, which is the case
                    // only after a non-empty select_list.
                    mPullRefreshRecyclerView.setLoadMoreState(true, !TextUtils.isEmpty(pageContext), false);
                }
            }
        });
    }



    /**
     * Lets the outer nested-scroll container reach the grid.
     */
    @Override
    public QMUIContinuousNestedBottomRecyclerView getRecyclerView() {
        return mPullRefreshRecyclerView;
    }

    /**
     * Both parameters are ignored; only the grid is set up.
     */
    private void setupViews(LayoutInflater inflater, ViewGroup container) {
        setupRecyclerView();
    }

    /**
     * A null label is ignored. An empty value resets the color and icon but leaves the old text; a
     * non-empty value switches to the main color and down icon and shows the value.
     */
    private void setOrderText(TextView textView, String value) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            textView.setTextColor(getResources().getColor(R.color.common_text_color));
            Drawable drawable = getResources().getDrawable( R.drawable.ic_hotel_tab_more);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null,drawable, null);
        } else {

            textView.setTextColor(getResources().getColor(R.color.common_app_main_color));
            Drawable drawable = getResources().getDrawable( R.drawable.ic_tab_more_down);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null,drawable, null);
            textView.setText(value);
        }
    }
}
