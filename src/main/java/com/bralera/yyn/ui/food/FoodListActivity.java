/*
 * Shows a paged, filterable restaurant list for one city, with a rank header, a sticky filter bar
 * and ad entries. onCreate binds views, then initView builds the adapter chain, initListener wires
 * clicks, scrolling and EventBus, and initData builds the region, price, sort and category lists
 * and asks for the first page. Filter picks, city picks, retries and footer paging all go through
 * loadRestaurants. Its callback fills the shared restaurants list and posts a message code to
 * uiHandler, which is the only place views change after a response. A response is used only while
 * the key it was created with still equals getRequestKey(), so replies for replaced filters are
 * dropped.
 */
package com.bralera.yyn.ui.food;

import app.listener.FilterViewListener;
import app.listener.FilterViewStateListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.RestaurantAdapter;
import com.bralera.yyn.event.AdCloseResultEvent;
import com.bralera.yyn.event.GlobalCityChangedEvent;
import com.bralera.yyn.fragment.AdFragmentHelper;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.ArgumentCallback;
import com.bralera.yyn.network.model.AdDateEntry;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.FilterItem;
import com.bralera.yyn.network.model.Restaurant;
import com.bralera.yyn.network.model.RestaurantList;
import com.bralera.yyn.network.model.RestaurantRank;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CitySelectInYunnanActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.FoodHeaderView;
import com.bralera.yyn.ui.view.FoodListFilterLayout;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class FoodListActivity extends BaseActivity implements LoadStateListener, View.OnClickListener,
FilterViewListener, FilterViewStateListener
{
	public static final String ALL_ID = "";
	/**
	 * Label of the leading no-restriction entry in the region and price lists; setFilterText
	 * treats it like empty text and shows the tab's default label instead.
	 */
	public static final String ALL_TEXT = "\u4e0d\u9650";
	/**
	 * Also mapped to the tab's default label by setFilterText.
	 */
	public static final String OPTION_TEXT = "\u5168\u90e8\u7f8e\u98df";

	// 排行榜数据
	private RestaurantRank rank;

	// 当前的排序
	private String sortValue;
	// 当前的价格区间
	private String priceValue;
	// 当前的菜系
	private String categoryValue;

	/**
	 * Display names handed to the header through setFilterTexts; resetFilters empties all of them
	 * except sortName, which it takes from the first sort entry.
	 */
	private String regionName;
	private String priceName;
	private String sortName;
	private String categoryName;

	/**
	 * District id sent with each request and part of the request key; it holds the data of the
	 * chosen region entry.
	 */
	private String districtId;

	PullToRefreshRecyclerView mRecyclerView;

	TextView mCityTv;

	FoodListFilterLayout mFilterLayout;

	LoadingView mLoadingView;

	/**
	 * Built in initView and added as a list header; its measured height sets where the filter bar
	 * becomes sticky.
	 */
	private FoodHeaderView headerView;

	private RestaurantAdapter adapter;

	/**
	 * Set by the sticky GlobalCityChangedEvent, and used by initData as the city id when the
	 * intent carries none.
	 */
	private String globalCityId;

//	 是否还有更多
	private boolean hasMore = true;
//	获取下一页数据的context
	private String nextPageContext;

//	 列表页当前偏移
	private int scrollY = 0;
//	 吸附的偏移
	private int stickyOffset = 0;
	/**
	 * Cached header height minus a fixed dimension; stays 0 until the first layout pass after a
	 * fill with a rank list.
	 */
	private int headerHeight = 0;

	/**
	 * Holds only the id and name copied in initData, until a picked city replaces it in
	 * onActivityResult.
	 */
	private CommonCity currentCity = new CommonCity();
//	 当前筛选的索引   0：区域，1：排序，2：价格， 3：分类
	private int regionIndex = 0;
	private int sortIndex = 0;
	private int priceIndex = 0;
	private int categoryIndex = 0;

	/**
	 * Decides the sort list and whether distances are shown; it must be set before loadSortFilters
	 * runs.
	 */
	private boolean isYunnan = false;

//	 区域筛选项
	List<FilterItem> districtFilters = new ArrayList<>();
//	 价格筛选项
	List<FilterItem> priceFilters = new ArrayList<>();
//	 排序筛选项
	List<FilterItem> sortFilters = new ArrayList<>();
//	 分类筛选项
	List<FilterItem> categoryFilters = new ArrayList<>();

//	 当前显示筛选项的TextView
	private TextView currentFilterTv;

//	 吸顶条
	View mFilterHeaderView;

//	 地区筛选入口
	TextView mRegionTv;
//	 排序筛选入口
	TextView mSortTv;
//	 价格筛选入口
	TextView mPriceTv;
//	 分类筛选入口
	TextView mCategoryTv;

//	 当前所有搜索结果
	private List<Restaurant> restaurants = new ArrayList<>();

//	 是否为初始加载（非筛选或翻页发起），只有初始加载时才展示空列表
	private boolean isFreshQuery = true;

	/**
	 * Wraps the adapter in a header wrapper that holds headerView, then in a second header
	 * wrapper, then in a pull-to-refresh wrapper before attaching it to the list.
	 */
	private void initView() {
		headerView = new FoodHeaderView(this);
		adapter = new RestaurantAdapter(mRecyclerView);

		HeaderFooterWrapper headerFooterWrapper = new HeaderFooterWrapper(adapter);
		headerFooterWrapper.addHeaderView(headerView);
		mRecyclerView.setAdapter(new PullToRefreshHeaderFooterWrapper(new HeaderFooterWrapper(headerFooterWrapper),
			false, true));
	}

	private void initData() {
		// The intent's city id wins; otherwise the id from the sticky city event is used.
		String cityId = BundleExtraUtils.getStringExtra(getIntent(), "cityId", globalCityId);

		CommonCity city = CityManager2.findCityByIdOrDefault(cityId);
		if (city != null)
		{
			currentCity.setId(city.getId());
			currentCity.setName(city.getName());
			mCityTv.setText(city.getName());
			// Distances are shown only when both the city check and the location check pass.
			isYunnan = CodeUtil.isSameCity(city) && LocationManager.INSTANCE.isInYunnanProvince();
			adapter.setShowDistance(isYunnan);
			loadDistrictFilters(city);
		}
		if (LocationManager.INSTANCE.getTencentLocation() != null)
		{
			adapter.setUserLocation(LocationManager.INSTANCE.getTencentLocation().getLatitude(),
				LocationManager.INSTANCE.getTencentLocation().getLongitude());
		}
		// The price list always starts with the no-restriction entry, and each array entry i gets
		// id i+1; a three-item array gives ids "", "1", "2", "3".
		priceFilters.clear();
		priceFilters.add(new FilterItem("", ALL_TEXT));
		String priceArray[] = getResources().getStringArray(R.array.food_price_array);
		if (priceArray.length > 0)
		{
			for (int i = 0; i < priceArray.length; i++)
			{
				priceFilters.add(new FilterItem(Integer.toString(i + 1), priceArray[i]));
			}
		}
		// Runs after isYunnan is set above, because that flag picks the sort array.
		loadSortFilters();
		categoryFilters.clear();
		categoryFilters.add(new FilterItem("", getResources().getString(R.string.air_filter_mCategory_all)));
		// The filter layout gets the intent's district as its initial selection, but resetFilters
		// clears districtId right after.
		districtId = BundleExtraUtils.getStringExtra(getIntent(), "districtId", "");
		mFilterLayout.setFilterItems(districtFilters, priceFilters, sortFilters, categoryFilters, districtId);
		resetFilters();

		// Read again because resetFilters emptied it; without this the first request would ignore
		// the intent's district.
		districtId = BundleExtraUtils.getStringExtra(getIntent(), "districtId", "");
		mFilterLayout.loadCategories(currentCity.getId(), districtId);
		if (!TextUtils.isEmpty(districtId))
		{
			// Finds the region entry whose data equals the intent's district; a match also needs a
			// non-empty city id.
			int index = -1;
			if (districtFilters != null)
			{
				for (int i = 0; i < districtFilters.size(); i++)
				{
					if (!TextUtils.isEmpty(districtFilters.get(i).getData().toString()) && !TextUtils.isEmpty(cityId)
					&& districtFilters.get(i).getData().toString().equals(districtId))
					{
						index = i;
						break;
					}
				}
			}
			// With no match the region tab keeps the default label and index 0, while the request
			// still sends the intent's district.
			if (index != -1)
			{
				this.regionIndex = index;
				if (districtFilters.get(index) != null)
				{
					setFilterText(mRegionTv, districtFilters.get(index).getName(), R.string.food_filter_region);
					headerView.setRegion(districtFilters.get(index).getName());
				}
			}
		}
		// Marks this as an initial load, so an empty result shows the empty state.
		isFreshQuery = true;
		loadRestaurants(true);
	}

	private void initListener() {
		// A retry reloads page one with whatever filters are current.
		mLoadingView.setOnRetryListener(new Runnable()
		{
			@Override
			public void run() {
				FoodListActivity.this.loadRestaurants(true);
			}
		});
		adapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<Restaurant>()
		{
			@Override
			public void onItemClick(final View view, Restaurant item, int position, int viewType) {
				if (item == null)
				{
					return;
				}
				// Ad rows open their link in a web view with an analytics event name; other rows
				// open the detail page by business id.
				if (item.isAd())
				{
					AdDateEntry entry = item.getAd_date();
					BaseWebViewActivity.startIntent(FoodListActivity.this,
						entry.getLink(),
						"yyn_ad_foods_feeds_detail_read",
						AnalyticsManager.buildTitleProperties(entry.getTitle()));
				}
				else
				{
					FoodDetailActivity.startIntent(FoodListActivity.this, item.getBusiness_id());
				}
			}
		});

		// Footer load-more and retry come back through onLoading and onRetry.
		mRecyclerView.setFooterLoadingListener(this);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// scrollY is a running sum of deltas, which is correct only because each
				// first-page fill scrolls to the top and resets it to 0.
				scrollY += dy;
				updateFilterHeaderVisibility();
			}
		});

		// Tab clicks inside the header use the same onClick as the sticky bar, so both tab rows
		// behave alike.
		headerView.setOnHeaderItemClickListener(new FoodHeaderView.OnHeaderItemClickListener()
		{
			@Override
			public void onItemClick(View v) {
				FoodListActivity.this.onClick(v);
			}
		});
		mFilterLayout.setOnFilterViewClickListener(this);
		mFilterLayout.setOnFoodFilterViewChangedListener(this);

		// Registered before initData runs, so a pending sticky city event sets globalCityId before
		// the city id is read.
		EventBus.getDefault().register(this);
	}

//	 初始化筛选项，有就选中数据，默认选中一项，没有数据就按照“不限”展示
	private void resetFilters() {

		// sortName and sortValue are not cleared here; they come from sort entry 0 below and keep
		// their old values if the sort list is empty.
		categoryName = "";
		priceName = "";
		regionName = "";
		categoryValue = "";
		priceValue = "";
		districtId = "";
		sortIndex = 0;
		categoryIndex = 0;
		priceIndex = 0;
		regionIndex = 0;
		setFilterText(mRegionTv, null, R.string.food_filter_region);
		setFilterText(mPriceTv, null, R.string.food_filter_price);
		setFilterText(mCategoryTv, null, R.string.food_filter_option);

		FilterItem item = ListUtils.get(sortFilters, sortIndex);
		if (item != null)
		{
			sortName = item.getName();
			sortValue = (String)item.getData();
			setFilterText(mSortTv, item.getName(), R.string.food_filter_sort);
		}
		headerView.setFilterTexts(regionName, priceName, sortName, categoryName);
	}

	//	 没有context信息时为第一页
	private boolean isFirstPage() {
		// loadRestaurants(true) sets this to null, and only a filled response sets it again.
		return nextPageContext == null;
	}

	/**
	 * Both branches give the first entry id "5". For a three-item array the Yunnan branch gives
	 * "5", "1", "2" and the other gives "5", "2", "3".
	 */
	private void loadSortFilters() {
		sortFilters.clear();

		if (isYunnan)
		{
			String sortArray[] = getResources().getStringArray(R.array.food_sort_yunan_array);
			if (sortArray.length > 0)
			{
				for (int i = 0; i < sortArray.length; i++)
				{
					if (i == 0)
					{
						sortFilters.add(new FilterItem("5", sortArray[0]));
					}
					else
					{
						sortFilters.add(new FilterItem(Integer.toString(i), sortArray[i]));
					}
				}
			}
		}
		else
		{
			String sortArray[] = getResources().getStringArray(R.array.food_sort_array);
			if (sortArray.length > 0)
			{
				for (int i = 0; i < sortArray.length; i++)
				{
					if (i == 0)
					{
						sortFilters.add(new FilterItem("5", sortArray[0]));
					}
					else
					{
						sortFilters.add(new FilterItem(Integer.toString(i + 1), sortArray[i]));
					}
				}
			}
		}
	}

	/**
	 * With fresh true it drops the paging context, so the server returns page one, and it shows
	 * the loading view.
	 */
	private void loadRestaurants(final boolean fresh) {
		if (fresh)
		{
			nextPageContext = null;
			uiHandler.sendEmptyMessage(UI_START_LOADING);
		}

		// The saved ad-closing text goes with every request.
		String adDislikeText = AdFragmentHelper.Companion.getSavedShutDown("key_ad_shut_down_food");

		// Asks for 20 items per page, using the current city and filter values.
		ApiServices.getApiService()
			.getRestaurantListFiltered(20,
				nextPageContext,
				currentCity.getId(),
				districtId,
				priceValue,
				categoryValue,
				sortValue,
				adDislikeText)
			.enqueue(new ArgumentCallback<RestaurantList>(getRequestKey())
			{
				@Override
				protected void onFailureCallback(@NonNull Call<RestaurantList> call,
					@Nullable Response<RestaurantList> response) {
					// The key check drops the reply if the city or any filter changed after the
					// request was sent.
					if (getArgument().equals(FoodListActivity.this.getRequestKey()))
					{
						// Errors only reach the UI on page one; a failed next page posts nothing
						// from here.
						if (isFirstPage())
						{
							Message msg = new Message();
							msg.what = UI_QUERY_EXCEPTION;
							msg.obj = response;
							uiHandler.sendMessage(msg);
						}
					}
				}

				@Override
				protected void onHandledNoNetWorkCallback(@NonNull Call<RestaurantList> call,
					@NonNull Throwable t) {
					if (getArgument().equals(FoodListActivity.this.getRequestKey()))
					{
						if (isFirstPage())
						{
							uiHandler.sendEmptyMessage(UI_NETWORK_ERROR);
						}
					}
				}

				@Override
				protected void onSuccessCallback(@NonNull Call<RestaurantList> call,
					@NonNull Response<RestaurantList> response) {
					if (getArgument().equals(FoodListActivity.this.getRequestKey()))
					{
						RestaurantList.DataBean data = response.body().getData();
						List<Restaurant> restaurantList = data.getInfos();
						rank = data.getRank();
						// 第一页
						if (isFirstPage())
						{
							// && binds tighter than ||, so data counts as present if the rank has
							// entries or the restaurant list does.
							boolean hasData = rank != null && rank.getInfos().size() > 0 || restaurantList.size() > 0;
							// An empty first page after a filter change, where isFreshQuery is
							// false, falls through and fills an empty list, so the header and
							// filter bar stay on screen.
							if (!hasData && isFreshQuery)
							{
								uiHandler.sendEmptyMessage(UI_EMPTY_LIST);
							}
							else
							{
								restaurants.clear();

								if (!restaurantList.isEmpty())
								{
									restaurants.addAll(restaurantList);
								}
								nextPageContext = data.getContext();
								// More pages need both an incomplete result and a non-empty
								// context.
								hasMore = !data.isComplete() && !TextUtils.isEmpty(nextPageContext);
								uiHandler.sendEmptyMessage(UI_COMPLETE_FIRST_FILL);
							}
						}
						// 下一页
						else
						{
							// An empty next page ends paging and leaves nextPageContext as it was.
							if (!restaurantList.isEmpty())
							{
								restaurants.addAll(restaurantList);
								nextPageContext = data.getContext();
								hasMore = !data.isComplete() && !TextUtils.isEmpty(nextPageContext);
								uiHandler.sendEmptyMessage(UI_NEXT_PAGE_RESPONSE);
							}
							else
							{
								hasMore = false;
								uiHandler.sendEmptyMessage(UI_NEXT_PAGE_RESPONSE);
							}
						}
					}
				}
			});
	}

	// 设置某个筛选项tab的样式，isOpen为true时高亮
	private void highlightFilterTab(TextView textView, boolean isOpen) {
		// The open tab gets the main color and the blue arrow; a closed tab gets gray and the
		// plain arrow.
		if (textView != null)
		{
			if (isOpen)
			{
				textView.setTextColor(getResources().getColor(R.color.common_app_main_color));
				textView.setCompoundDrawablesWithIntrinsicBounds(0,
					0,
					R.drawable.ic_hotel_blue_tab_more,
					0);
			}
			else
			{
				textView.setTextColor(getResources().getColor(R.color.color_4a4a4a));
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hotel_tab_more, 0);
			}
		}
	}

	/**
	 * Entry 0 is the no-restriction item with empty id, so district k of the city sits at list
	 * index k+1; a null city leaves the list unchanged.
	 */
	private void loadDistrictFilters(CommonCity commonCity) {
		if (commonCity == null)
		{
			return;
		}
		districtFilters.clear();
		districtFilters.add(new FilterItem("", ALL_TEXT));
		for (CommonCity item : commonCity.getDistrict_list())
		{
			if (item != null)
			{
				districtFilters.add(new FilterItem(item.getId(), item.getName()));
			}
		}
	}

	/**
	 * Empty text or either generic label shows the default string resource instead.
	 */
	private void setFilterText(TextView textView, String text, int defaultString) {
		if (textView == null)
		{
			return;
		}

		if (TextUtils.isEmpty(text) || ALL_TEXT.equals(text) || OPTION_TEXT.equals(text))
		{
			textView.setText(defaultString);
		}
		else
		{
			textView.setText(text);
		}
	}

	/**
	 * Scrolls just far enough to reach the sticky point, for example 400 px when stickyOffset is
	 * 600 and scrollY is 200; it does nothing once past that point.
	 */
	private void scrollToStickyHeader() {
		int post = stickyOffset - scrollY;
		if (post > 0)
		{
			mRecyclerView.scrollBy(0, post);
		}
	}

	/**
	 * stickyOffset stays 0 until the first fill, so the bar is hidden until then.
	 */
	private void updateFilterHeaderVisibility() {
		if (stickyOffset > 0 && scrollY >= stickyOffset)
		{
			mFilterHeaderView.setVisibility(View.VISIBLE);
		}
		else
		{
			mFilterHeaderView.setVisibility(View.GONE);
		}
	}

	/**
	 * Joins city id and filter values with nulls as empty text; city "c1", price "2" and sort "5"
	 * with the rest empty give "c125".
	 */
	public String getRequestKey() {
		return currentCity.getId() + FormatUtils.nullToEmpty(districtId)
			+ FormatUtils.nullToEmpty(priceValue)
			+ FormatUtils.nullToEmpty(categoryValue)
			+ FormatUtils.nullToEmpty(sortValue);
	}

	/**
	 * Each tab case clears the old tab's highlight, remembers the new tab for onFilterViewOpen,
	 * scrolls to the sticky point, then opens the panel at that filter's saved index.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId())
		{
			case R.id.food_list_title_back_aciv:
				finish();
				break;
			case R.id.food_list_title_tv:
				mRecyclerView.scrollToPosition(0);
				break;
			case R.id.food_list_city_tv:
				mFilterLayout.hideFilter();
				// Request code 0 is the one onActivityResult checks for.
				CitySelectInYunnanActivity.startIntent(this, 0, 0);
				break;
			case R.id.food_list_search_aciv:
				mFilterLayout.hideFilter();
				FoodSearchActivity.startIntent(this, currentCity);
				break;
			case R.id.food_filter_nearby_ll:
				highlightFilterTab(currentFilterTv, false);
				currentFilterTv = mRegionTv;
				scrollToStickyHeader();
				mFilterLayout.selectFilter(view, regionIndex);
				break;
			case R.id.food_filter_sort_ll:
				highlightFilterTab(currentFilterTv, false);
				currentFilterTv = mSortTv;
				scrollToStickyHeader();
				mFilterLayout.selectFilter(view, sortIndex);
				break;
			case R.id.food_filter_price_ll:
				highlightFilterTab(currentFilterTv, false);
				currentFilterTv = mPriceTv;
				scrollToStickyHeader();
				mFilterLayout.selectFilter(view, priceIndex);
				break;
			case R.id.food_filter_option_ll:
				highlightFilterTab(currentFilterTv, false);
				currentFilterTv = mCategoryTv;
				scrollToStickyHeader();
				mFilterLayout.selectFilter(view, categoryIndex);
				break;
			default:
				break;
		}
	}

////////////////////////////////////////////////////////////////////////////
	//
	//  接口函数
	//
	///////////////////////////////////////////////////////////////////////////

	// 开始进入二级页面或者关闭时
	@Override
	public void onFilterViewOpen() {
		// While the panel is open the header is hidden and the sticky bar is forced visible.
		headerView.setVisibility(View.GONE);
		mFilterHeaderView.setVisibility(View.VISIBLE);
		highlightFilterTab(currentFilterTv, true);
	}

	@Override
	public void onFilterViewClose() {
		headerView.setVisibility(View.VISIBLE);
		// On close the bar's visibility depends on the scroll position again.
		updateFilterHeaderVisibility();
		highlightFilterTab(currentFilterTv, false);
	}

	// 选中筛选项后关闭筛选浮层并重新加载
	@Override
	public void onFilterViewClicked(int filter, int index, FilterItem item) {
		// The panel closes even when item is null, but only a non-null item changes filters and
		// reloads.
		mFilterLayout.hideFilter();

		if (item != null)
		{
			switch (filter)
			{
				case 0:
					regionIndex = index;
					regionName = item.getName();
					districtId = (String)item.getData();
					// Categories depend on the district, so a region change reloads them.
					mFilterLayout.loadCategories(currentCity.getId(), districtId);
					setFilterText(mRegionTv, item.getName(), R.string.food_filter_region);
					break;
				case 1:
					sortIndex = index;
					sortName = item.getName();
					sortValue = (String)item.getData();
					setFilterText(mSortTv, item.getName(), R.string.food_filter_sort);
					break;
				case 2:
					priceIndex = index;
					priceName = item.getName();
					priceValue = (String)item.getData();
					setFilterText(mPriceTv, item.getName(), R.string.food_filter_price);
					break;
				case 3:
					categoryIndex = index;
					categoryName = item.getName();
					categoryValue = (String)item.getData();
					setFilterText(mCategoryTv, item.getName(), R.string.food_filter_option);

					break;
				default:
					break;
			}
			headerView.setFilterTexts(regionName, priceName, sortName, categoryName);
			// A filter-driven query, so an empty result keeps the list instead of the empty state.
			isFreshQuery = false;
			loadRestaurants(true);
		}
	}

	public static void startIntent(Context context) {
		startIntent(context, null, null);
	}

	/**
	 * Null ids go into both extras.
	 */
	public static void startIntent(Context context, String cityId, String districtId) {
		if (context != null)
		{
			Intent intent = new Intent(context, FoodListActivity.class);
			intent.putExtra("cityId", cityId);
			intent.putExtra("districtId", districtId);
			context.startActivity(intent);
		}
	}

	@Override
	protected boolean isSlidingGesture() {
		return false;
	}

////////////////////////////////////////////////////////////////////////////
	//
	//  Handler message
	//
	///////////////////////////////////////////////////////////////////////////

	private static final int UI_START_LOADING = 5;
	/**
	 * These codes only need to be distinct; each picks one branch in handleMessage.
	 */
	private static final int UI_COMPLETE_FIRST_FILL = 1;
	private static final int UI_QUERY_EXCEPTION = 2;
	private static final int UI_NETWORK_ERROR = 4;
	private static final int UI_NEXT_PAGE_RESPONSE = 6;
	private static final int UI_EMPTY_LIST = 3;

	/**
	 * Network callbacks only set fields and post codes, and all view changes happen here.
	 */
	private WeakHandler uiHandler = new WeakHandler(new Handler.Callback()
	{

		// With a rank list the sticky point is the header height, measured on the next layout if
		// not yet known. Without one it is 1, so the bar shows after any scroll.
		private void computeStickyOffset() {
			if (rank != null && rank.hasRankList())
			{
				if (headerHeight > 0)
				{
					stickyOffset = headerHeight;
				}
				else
				{
					registerStickyOffsetListener();
				}
			}
			else
			{
				stickyOffset = 1;
			}
		}

		// A one-shot layout listener that removes itself and caches the header height, so later
		// fills reuse it.
		private void registerStickyOffsetListener() {
			if (mRecyclerView == null || headerView == null)
			{
				return;
			}
			final ViewTreeObserver observer = headerView.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout() {
					if (observer.isAlive())
					{
						observer.removeOnGlobalLayoutListener(this);
						headerHeight = headerView.getHeight()
							- getResources().getDimensionPixelSize(R.dimen.px_104);
						stickyOffset = headerHeight;
					}
				}
			});
		}

		@Override
		public boolean handleMessage(Message msg) {
			// Messages that arrive while finishing, or before the adapter exists, are ignored.
			if (isFinishing() || adapter == null)
			{
				return false;
			}
			switch (msg.what)
			{
				case UI_COMPLETE_FIRST_FILL:
					mRecyclerView.setVisibility(View.VISIBLE);
					mLoadingView.hide();
					// scrollY resets before computeStickyOffset, matching the scroll to the top
					// below.
					scrollY = 0;
					computeStickyOffset();
					headerView.setData(rank);
					adapter.addDataList(restaurants);
					adapter.notifyDataSetChanged();
					mRecyclerView.setFootViewAddMore(hasMore);
					mRecyclerView.scrollToPosition(0);
					break;
				case UI_NEXT_PAGE_RESPONSE:
					adapter.addDataList(restaurants);
					adapter.notifyDataSetChanged();
					mRecyclerView.setFootViewAddMore(hasMore);
					break;
				case UI_EMPTY_LIST:
					mRecyclerView.setVisibility(View.GONE);
					mLoadingView.showNoData(getString(R.string.food_empty));
					break;
				case UI_QUERY_EXCEPTION:
					mRecyclerView.setVisibility(View.GONE);
					// msg.obj is the Response that onFailureCallback attached.
					mLoadingView.showResponseError((Response)msg.obj);
					break;
				case UI_NETWORK_ERROR:
					mRecyclerView.setVisibility(View.GONE);
					mLoadingView.showNetworkError();
					break;
				case UI_START_LOADING:
					mRecyclerView.setVisibility(View.GONE);
					mLoadingView.showLoading();
					break;
			}
			return true;
		}

	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_food_list);
		ButterKnife.bind(this);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Pending messages are cleared so no handler code runs after destruction.
		super.onDestroy();
		if (uiHandler != null)
		{
			uiHandler.removeCallbacksAndMessages(null);
		}
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handles only the city picker's result, which was started with request code 0.
		if (requestCode == 0 && resultCode == RESULT_OK && data != null)
		{
			CommonCity city = data.getParcelableExtra("select_city");
			if (city != null)
			{
				city = CityManager2.findCityById(city.getId());
				// The picked city is looked up again, and cities with no districts are ignored,
				// leaving everything unchanged.
				if (city == null || city.getDistrict_list().size() <= 0)
				{
					return;
				}
				currentCity = city;
				// Cleared before the filters and layout are rebuilt for the new city, then the
				// query restarts as an initial load.
				districtId = "";
				loadDistrictFilters(currentCity);
				mCityTv.setText(currentCity.getName());
				mFilterLayout.setFilterItems(districtFilters, priceFilters, sortFilters, categoryFilters, districtId);
				resetFilters();
				mFilterLayout.loadCategories(currentCity.getId(), districtId);
				isFreshQuery = true;
				loadRestaurants(true);
			}
		}
	}

	/**
	 * Sticky, so an event posted before this activity registers is still delivered when it
	 * registers.
	 */
	@Subscribe(sticky = true)
	public void onGlobalCityChanged(GlobalCityChangedEvent event) {
		if (event != null && event.getCity() != null && "from_home".equals(event.getFrom()))
		{
			CommonCity city = event.getCity();
			// Uses the event's city id only when its adcode starts with "53"; otherwise it clears
			// globalCityId. Events not marked "from_home" are ignored.
			globalCityId = city.getAdcode().startsWith("53") ? city.getId() : null;
			districtId = "";
		}
	}

	@Override
	public void onLoading() {
		// Paging stops once hasMore is false, and each next page counts as a non-initial load.
		if (hasMore)
		{
			isFreshQuery = false;
			loadRestaurants(false);
		}
	}

	@Override
	public void onRetry() {
		// A footer retry simply asks for the next page again.
		onLoading();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
			// Back first closes an open filter panel and consumes the key; otherwise the normal
			// back handling runs.
			if (mFilterLayout != null && mFilterLayout.isFilterOpened())
			{
				mFilterLayout.hideFilter();
			}
			else
			{
				return super.onKeyUp(keyCode, event);
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Subscribe
	public void onSubscribeAdCloseEvent(AdCloseResultEvent event) {
		// The event position is used as an index into restaurants, and positions outside it are
		// ignored.
		if (event.getPosition() < 0 || event.getPosition() >= restaurants.size())
		{
			return;
		}
		restaurants.remove(event.getPosition());
		adapter.addDataList(restaurants);
		adapter.notifyDataSetChanged();
	}

}
