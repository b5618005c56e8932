/*
 * Shows a list of tickets for one city, with filter tabs that narrow the server query and a footer
 * that loads further pages. onCreate binds the views, reads the intent extras, builds the list and
 * wires the listeners. It then resolves the city on a background task and sends the first request.
 * Network callbacks only store results in fields and post a message to messageHandler, whose
 * callback changes the views on the thread that built the activity. Filter picks and city changes
 * rewrite the query fields and call requestData again. The pageContext returned by each page is
 * sent with the next load-more request.
 */
package com.bralera.yyn.ui.ticket;

import app.listener.FilterViewListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.TicketAdapter;
import com.bralera.yyn.event.GlobalCityChangedEvent;
import com.bralera.yyn.event.ScenicTicketEvent;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.FilterItem;
import com.bralera.yyn.network.model.TicketList;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CitySelectInYunnanActivity;
import com.bralera.yyn.ui.HomeSearchActivity;
import com.bralera.yyn.ui.decoration.SpaceItemDecoration;
import com.bralera.yyn.ui.ticket.view.TicketFilterLayout;
import com.bralera.yyn.ui.ticket.view.TicketFilterMoreView;
import com.bralera.yyn.ui.ticket.view.TicketHeaderView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;
import debug.log.ErrorLogger;

/**
 * Also listens to its own header, filter layout and filter-more view; onItemClick forwards to
 * onClick, so a header tap scrolls the list and selects a tab the same way a top-bar tap does.
 */
public class TicketActivity extends BaseActivity implements TicketHeaderView.OnHeaderItemClickListener,
		FilterViewListener, TicketFilterMoreView.OnFilterContentChangeListener2,
		TicketFilterLayout.ViewStatusListener {

	TitleBar mTitleBar;

	ConstraintLayout mTopFilter;

	PullRefreshRecyclerView mRecyclerView;

	TicketFilterLayout mFilterLayout;

	LoadingView mLoadingView;

	TextView mNearByTv;

	TextView mSortTv;

	TextView mPriceTv;

	TextView mOptionTv;

	TextView ticket_search_location_iv;

	/**
	 * The view binding attaches this to the keyword field's click; it opens the search screen,
	 * passing 3.
	 */
	public void doSearch() {
		HomeSearchActivity.startIntent(getActivity(), 3);
	}

	TicketAdapter adapter;
	LinearLayoutManager layoutManager;

	/**
	 * Running sum of vertical scroll deltas since the last full fill, reset to 0 when a first page
	 * is shown; it is compared with topFilterThreshold to decide whether the pinned filter bar
	 * shows.
	 */
	private int scrollOffset = 0;
	/**
	 * Scroll distance in pixels after which the pinned bar appears, set after layout by
	 * measureTopOffset; while it is 0, updateTopFilterVisibility keeps the bar hidden.
	 */
	private int topFilterThreshold = 0;

	/**
	 * Paging cursor from the last response, sent by loadMoreData and replaced by each page.
	 */
	String pageContext = "";
	private String cityId = "";
	private String cityName = "";

	private String sourceFrom;

	private String nearByName;
	private String sortName;
	private String priceName;
	List<FilterItem> districtFilters = new ArrayList<>();
	List<FilterItem> priceFilters = new ArrayList<>();
	List<FilterItem> sortFilters = new ArrayList<>();

	TicketList ticketList;
	TicketList moreTicketList;
	/**
	 * Query filters sent by requestData and loadMoreData; categoryId null and the int fields at 0
	 * form the unfiltered state that resetFilters restores, and locationMode 1 also makes
	 * requestData send coordinates.
	 */
	private String categoryId = null;
	private int priceId = 0;
	private int locationMode = 0;
	private int sortId = 0;
	private int districtId = 0;

	@Override
	protected boolean isSlidingGesture() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initVar();
		initView();
		initListeners();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Closes this screen once a ticket has been picked elsewhere; events without ticket info are
	 * ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFreeTravelTicketSelectEvent(ScenicTicketEvent event) {
		if (event == null || event.getScenicTicketInfo() == null) {
			return;
		}

		finish();
	}

	/**
	 * Message codes for messageHandler; MESSAGE_UI_CITY_CHANGE also serves as the request code for
	 * city selection, which onActivityResult matches.
	 */
	private static final int MESSAGE_UI_FILL_DATA = 1;
	private static final int MESSAGE_UI_LOADING_ERROR = 2;
	private static final int MESSAGE_UI_NO_DATA = 3;
	private static final int MESSAGE_UI_LOADING_DATA = 5;
	private static final int MESSAGE_UI_CITY_CHANGE = 256;
	private static final int MESSAGE_UI_APPEND_FILL_DATA = 257;
	private static final int MESSAGE_UI_LOAD_MORE_ERROR = 258;
	private static final int MESSAGE_UI_NETWORK_ERROR = 4;

	/**
	 * Taken from the last page's isComplete and passed to finishLoad; a failed append leaves it
	 * unchanged.
	 */
	private boolean hasMore = true;
	Handler messageHandler = new Handler(new UiMessageCallback());

	/**
	 * Runs every UI change posted by the network callbacks and the background task; an exception
	 * in any case is logged, and the message still counts as handled.
	 */
	class UiMessageCallback implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case MESSAGE_UI_FILL_DATA:
						mRecyclerView.setVisibility(View.VISIBLE);
						if ("from_free_travel_customize".equals(sourceFrom)) {
						}
						// A full fill replaces the adapter content, rebuilds the filter options
						// from the new districts, scrolls to the top and resets scrollOffset so
						// the pinned-bar logic starts fresh.
						adapter.setTicketList(ticketList);
						// The threshold can only be read after the new rows are laid out, so a
						// one-shot layout listener is queued here.
						measureTopOffset();
						initFilterItems();
						mLoadingView.setVisibility(View.GONE);
						mRecyclerView.scrollToPosition(0);
						scrollOffset = 0;
						// Cursor and flag come from this first page; later appends overwrite them.
						pageContext = ticketList.getContext();
						hasMore = ticketList.isComplete();
						mRecyclerView.finishLoad(true, hasMore, hasMore);
						break;
					case MESSAGE_UI_APPEND_FILL_DATA:
						// If the page body was null, nothing is appended and the footer is
						// finished as for a load error.
						if (moreTicketList != null) {
							adapter.appendTickets(moreTicketList.getTicketList());
							hasMore = moreTicketList.isComplete();
							pageContext = moreTicketList.getContext();
							mRecyclerView.finishLoad(false, hasMore, hasMore);
						} else {
							mRecyclerView.finishLoad(false, hasMore, true);
						}
						break;
					case MESSAGE_UI_LOAD_MORE_ERROR:
						// A load-more failure keeps the rows already loaded and the current
						// hasMore.
						mRecyclerView.finishLoad(false, hasMore, true);
						break;
					case MESSAGE_UI_LOADING_DATA:
						mRecyclerView.setVisibility(View.GONE);
						mLoadingView.showLoading();
						break;
					case MESSAGE_UI_LOADING_ERROR:
						mRecyclerView.setVisibility(View.GONE);
						if ("from_free_travel_customize".equals(sourceFrom)) {
						}
						// msg.obj is the failed Response or null; requestData posts null for an
						// empty body and for no network.
						mLoadingView.showResponseError((Response<TicketList>) msg.obj);
						break;
					case MESSAGE_UI_NO_DATA:
						mRecyclerView.setVisibility(View.GONE);
						if ("from_free_travel_customize".equals(sourceFrom)) {
						}
						mLoadingView.showNoData(getString(R.string.ticket_no_data));
						break;
					case MESSAGE_UI_NETWORK_ERROR:
						mRecyclerView.setVisibility(View.VISIBLE);
						if ("from_free_travel_customize".equals(sourceFrom)) {
						}
						mLoadingView.showNetworkError();
						break;
					case MESSAGE_UI_CITY_CHANGE:
						// Posted from the background city lookup so the label is set on the
						// handler's thread.
						updateCityText();
					default:
						break;
				}
			} catch (Exception e) {
				ErrorLogger.error(e);
			}
			return true;
		}
	}

	@Override
	public void onItemClick(View view) {
		onClick(view);
	}

	@Override
	public void onViewOpen() {
		mTopFilter.setVisibility(View.VISIBLE);
		View childView = mRecyclerView.getChildAt(0);
		if (childView != null) {
			childView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewClose() {
		updateTopFilterVisibility();
		View childView = mRecyclerView.getChildAt(0);
		if (childView != null) {
			childView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows loading first, then looks up the city off the handler's thread from the intent's
	 * cityId, with the current cityId field as the default when the extra is absent.
	 */
	private void initData() {
		messageHandler.obtainMessage(MESSAGE_UI_LOADING_DATA).sendToTarget();
		final String cityId = BundleExtraUtils.getStringExtra(getIntent(), "cityId", this.cityId);
		TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
			@Override
			public void execute() {
				CommonCity selectCity;
				// If this returns null, cityId and cityName keep their values and the request
				// still runs.
				selectCity = CityManager2.findCityByIdOrDefault(cityId);
				if (selectCity != null) {
					TicketActivity.this.cityId = selectCity.getId();
					TicketActivity.this.cityName = selectCity.getName();
				}
				messageHandler.obtainMessage(MESSAGE_UI_CITY_CHANGE).sendToTarget();
				// Called on the background task; the request is asynchronous and its callback
				// posts back to the handler.
				requestData();
				Properties properties = new Properties();
				properties.setProperty("destination", cityName);
				AnalyticsManager.reportEvent("ticket_list_interview", properties);
			}

			@Override
			public String name() {
				return null;
			}
		});
	}

	/**
	 * Fetches the first page for the current filters; coordinates are sent only when locationMode
	 * is 1, otherwise lat and lng stay null.
	 */
	private void requestData() {
		Double lat = null;
		Double lng = null;
		if (locationMode == 1) {
			lat = LocationManager.INSTANCE.getLat();
			lng = LocationManager.INSTANCE.getLng();
		}

		ApiServices.getApiService().getTicketList(cityId, categoryId, locationMode, sortId, priceId, districtId, lat, lng)
				.enqueue(new NetCallback<TicketList>() {
					@Override
					protected void onSuccessCallback(@NonNull Call<TicketList> call, @NonNull Response<TicketList> response) {
						if (response.body() != null) {
							ticketList = response.body();
							// A body counts as data if either list has an entry, e.g. 0 hot and 3
							// regular tickets fill the list, while 0 and 0 show the no-data view.
							if (ListUtils.size(ticketList.getHotTicketList()) != 0 ||
									ListUtils.size(ticketList.getTicketList()) != 0) {
								messageHandler.obtainMessage(MESSAGE_UI_FILL_DATA).sendToTarget();
							} else {
								messageHandler.obtainMessage(MESSAGE_UI_NO_DATA).sendToTarget();
							}
						} else {
							messageHandler.obtainMessage(MESSAGE_UI_LOADING_ERROR, null).sendToTarget();
						}
					}

					@Override
					protected void onFailureCallback(@NonNull Call<TicketList> call, @Nullable Response<TicketList> response) {
						super.onFailureCallback(call, response);
						messageHandler.obtainMessage(MESSAGE_UI_LOADING_ERROR, response).sendToTarget();
					}

					@Override
					protected void onHandledNoNetWorkCallback(@NonNull Call<TicketList> call, @NonNull Throwable t) {
						messageHandler.obtainMessage(MESSAGE_UI_LOADING_ERROR, null).sendToTarget();
					}
				});
	}

	/**
	 * Must run before initView, which reads sourceFrom; startDate stays null unless the extra is a
	 * Date, and maxCount defaults to 0.
	 */
	private void initVar() {
		sourceFrom = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "param_from");
		Serializable serializable = BundleExtraUtils.getSerializable(getIntent().getExtras(), "param_start_date");
		if (serializable instanceof Date) {
			startDate = (Date) serializable;
		}
		maxCount = BundleExtraUtils.getInt(getIntent().getExtras(), "param_max_count", 0);
	}

	/**
	 * Only the free-travel source passes visit info (source, start date, max count) to the
	 * adapter.
	 */
	private void initView() {
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		adapter = new TicketAdapter(this);
		if ("from_free_travel_customize".equals(sourceFrom)) {
			adapter.setVisitInfo(sourceFrom, startDate, maxCount);
		}
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0,
				CodeUtil.getAppDimension(R.dimen.px_40)));
		mRecyclerView.setLayoutManager(layoutManager);

		checkFromFreeTravel();
	}

	private void checkFromFreeTravel() {
		if ("from_free_travel_customize".equals(sourceFrom)) {
		}
	}

	/**
	 * The first global layout removes the listener and sets the threshold to the first child's
	 * height minus the px_104 dimension, e.g. 600 - 104 = 496; if the observer is no longer alive,
	 * the listener does nothing.
	 */
	private void measureTopOffset() {
		if (mRecyclerView != null) {
			final ViewTreeObserver observer = mRecyclerView.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (observer.isAlive()) {
						observer.removeOnGlobalLayoutListener(this);
						topFilterThreshold = mRecyclerView.getChildAt(0).getHeight() - getResources().getDimensionPixelSize(R.dimen.px_104);
					}
				}
			});
		}
	}

	private void initListeners() {
		mTitleBar.setBackClickListener(this);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The deltas add up, so scrollOffset is relative to the position at the last fill,
				// not an absolute measure.
				scrollOffset += dy;
				updateTopFilterVisibility();
			}
		});
		ticket_search_location_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideFilter();
				// The request code equals MESSAGE_UI_CITY_CHANGE so onActivityResult can match the
				// reply.
				CitySelectInYunnanActivity.startIntent(getActivity(), 3, MESSAGE_UI_CITY_CHANGE);
			}
		});
		mFilterLayout.setOnFilterViewClickListener(this);
		mFilterLayout.setOnFilterContentChangeListener(this);
		// Retry repeats only the first-page request with the current filters.
		mLoadingView.setOnRetryListener(new Runnable() {
			@Override
			public void run() {
				messageHandler.obtainMessage(MESSAGE_UI_LOADING_DATA).sendToTarget();
				requestData();
			}
		});
		mRecyclerView.setOnClickFootViewListener(new FootViewClickListener() {
			@Override
			public void onClickFootView() {
				loadMoreData();
			}
		});
		mFilterLayout.setOnFilterViewStatusListener(this);
	}

	/**
	 * Requests the next page with pageContext and the same filters, but without coordinates.
	 * Success stores the body, which may be null, and posts an append; failures only finish the
	 * footer.
	 */
	private void loadMoreData() {
		ApiServices.getApiService().getTicketSpotList(cityId, pageContext, categoryId, locationMode, sortId, priceId, districtId)
				.enqueue(new NetCallback<TicketList>() {
					@Override
					protected void onSuccessCallback(@NonNull Call<TicketList> call, @NonNull Response<TicketList> response) {
						moreTicketList = response.body();
						messageHandler.obtainMessage(MESSAGE_UI_APPEND_FILL_DATA).sendToTarget();
					}

					@Override
					protected void onFailureCallback(@NonNull Call<TicketList> call, @Nullable Response<TicketList> response) {
						messageHandler.obtainMessage(MESSAGE_UI_LOAD_MORE_ERROR).sendToTarget();
					}

					@Override
					protected void onHandledNoNetWorkCallback(@NonNull Call<TicketList> call, @NonNull Throwable t) {
						messageHandler.obtainMessage(MESSAGE_UI_LOAD_MORE_ERROR).sendToTarget();
					}
				});
	}

	public void onClick(View v) {
		// Scrolls so the filter row reaches its pinned position before the tab opens: threshold -
		// scrollOffset + px_10, e.g. 496 - 100 + 10 = 406 px down; once scrolled past that point,
		// nothing moves.
		int offset = topFilterThreshold - scrollOffset + getResources().getDimensionPixelSize(R.dimen.px_10);
		if (offset > 0) {
			mRecyclerView.scrollBy(0, offset);
		}
		mFilterLayout.selectTab(v.getId());
	}

	@Override
	public void onFilterViewClicked(int type, int position, FilterItem item) {
		hideFilter();
		if (type == 0) {
			categoryId = (String) item.getData();
			if ("0".equals(categoryId)) {
				nearByName = "";
			} else {
				nearByName = item.getName();
			}
		} else if (1 == type) {
			// Types 1 and 2 need Integer data and type 0 needs String data, or the cast throws.
			priceId = (int) item.getData();
			if (priceId == 0) {
				priceName = "";
			} else {
				priceName = item.getName();
			}
		} else if (2 == type) {
			locationMode = (int) item.getData();
			sortName = item.getName();
		}
		requestData();
		updateFilterLabels();
	}

	@Override
	public void onContentChange(int distanceId, int position) {
		hideFilter();
        sortId = position;
        districtId = distanceId;
        requestData();
	}

    /**
     * Passes no city id, so initData falls back to the current cityId field.
     */
    public static void startIntent(Context context) {
        startIntent(context, null);
    }

	/**
	 * param from 用来做区分页面来源
	 */
	private static final String PARAM_FROM = "param_from";
	private Date startDate;
	private static final String PARAM_START_DATE = "param_start_date";
	private int maxCount;
	private static final String PARAM_MAX_COUNT = "param_max_count";

	/**
	 * The start date and max count matter only when from is the free-travel source, which initView
	 * checks.
	 */
	public static void startIntent(Context context, String cityId, Date startDate, String from, int maxCount) {
		if (context != null) {
			Intent intent = new Intent(context, TicketActivity.class);
			intent.putExtra("cityId", cityId);
			intent.putExtra(PARAM_FROM, from);
			intent.putExtra(PARAM_START_DATE, startDate);
			intent.putExtra(PARAM_MAX_COUNT, maxCount);
			context.startActivity(intent);
		}
	}

	public static void startIntent(Context context, String cityId) {
		if (context != null) {
			Intent intent = new Intent(context, TicketActivity.class);
			intent.putExtra("cityId", cityId);
			context.startActivity(intent);
		}
	}

	/**
	 * Sticky, so the latest event is delivered at registration in onCreate, before initData reads
	 * the intent. Only events from "from_home" whose adcode starts with "53" change the city, and
	 * nothing is requested here.
	 */
	@Subscribe(sticky = true)
	public void onGlobalCityChanged(GlobalCityChangedEvent event) {
		if (event == null || event.getCity() == null) {
			return;
		}
		if ("from_home".equals(event.getFrom())) {
			CommonCity commonCity = event.getCity();
			if (commonCity.getAdcode().startsWith("53")) {
				cityName = commonCity.getName();
				cityId = commonCity.getId();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == MESSAGE_UI_CITY_CHANGE) {
			if (resultCode == RESULT_OK && data != null) {
				CommonCity newCity = data.getParcelableExtra("select_city");
				if (newCity != null) {
					cityName = newCity.getName();
					cityId = newCity.getId();
					updateCityText();
					resetFilters();
					requestData();
				}
			}
		}
	}

	/**
	 * Restores the unfiltered query values and blank labels; updateFilterLabels turns the blanks
	 * into the default texts.
	 */
	private void resetFilters() {
		categoryId = null;
		priceId = 0;
		locationMode = 0;
		sortId = 0;
		districtId = 0;
		if (mFilterLayout != null) {
			mFilterLayout.resetFilters();
		}
		nearByName = "";
		sortName = "";
		priceName = "";
		updateFilterLabels();
	}

	private void updateTopFilterVisibility() {
		// Shows the bar only after the threshold is measured and the scroll passes it, e.g.
		// threshold 496 with scrollOffset 500 shows it, 496 hides it.
		if (topFilterThreshold != 0 && scrollOffset > topFilterThreshold) {
			mTopFilter.setVisibility(View.VISIBLE);
		} else {
			mTopFilter.setVisibility(View.GONE);
		}
	}

	private void updateCityText() {
		ticket_search_location_iv.setText(cityName);
	}

	private void updateFilterLabels() {
		// Empty or null names fall back to default strings, while the raw names, empty or not, go
		// to the adapter header.
		if (!TextUtils.isEmpty(nearByName)) {
			mNearByTv.setText(nearByName);
		} else {
			mNearByTv.setText(R.string.order_travel_all);
		}
		if (!TextUtils.isEmpty(priceName)) {
			mPriceTv.setText(priceName);
		} else {
			mPriceTv.setText(R.string.filter_price);
		}
		if (!TextUtils.isEmpty(sortName)) {
			mSortTv.setText(sortName);
		} else {
			mSortTv.setText(R.string.filter_sort);
		}
		if (adapter != null) {
			adapter.setHeaderInfo(nearByName, priceName, sortName);
		}
	}

	/**
	 * Rebuilt on each full fill: the districts come from the response, and null entries are
	 * skipped.
	 */
	private void initFilterItems() {
		districtFilters.clear();
		priceFilters.clear();
		sortFilters.clear();

		if (ticketList != null) {
			for (int i = 0, size = ListUtils.size(ticketList.getScenicDistrictList()); i < size; i++) {
				TicketList.TicketDistrict item = ticketList.getScenicDistrictList().get(i);
				if (item != null) {
					districtFilters.add(new FilterItem(item.getDistrictId(), item.getName()));
				}
			}
		}

		// Price ids 0 to 4 are boxed ints and become priceId when a type 1 item is picked; 0
		// clears the price label.
		priceFilters.add(new FilterItem(0, "不限"));
		priceFilters.add(new FilterItem(1, "50元以下"));
		priceFilters.add(new FilterItem(2, "50-100元"));
		priceFilters.add(new FilterItem(3, "100-300元"));
		priceFilters.add(new FilterItem(4, "300元以上"));

		// Sort ids 0 to 3 are boxed ints; a type 2 pick stores them in locationMode, and 1 makes
		// requestData send coordinates.
		sortFilters.add(new FilterItem(0, "智能排序"));
		sortFilters.add(new FilterItem(1, "距离优先"));
		sortFilters.add(new FilterItem(2, "价格从低到高"));
		sortFilters.add(new FilterItem(3, "价格从高到低"));

		mFilterLayout.setFilterData(districtFilters, priceFilters, sortFilters);
	}

	/**
	 * Hides the pinned bar whatever the scroll position; the next scroll event recomputes it.
	 */
	private void hideFilter() {
		mFilterLayout.hideFilter();
		mTopFilter.setVisibility(View.GONE);
	}

}
