/*
 * Shows a paged hotel search list for one city, filtered by stay dates, keyword, sort order,
 * price, brand, grade and district. onCreate binds the views, builds the adapter chain and wires
 * the listeners, then initData reads the Intent and builds the search on a TaskManager task that
 * posts message 1001 to start the first load. Every list load calls loadHotelList, whose callbacks
 * post numbered messages to messageHandler, where the views are updated. The accumulated hotels,
 * paginationContext, listType and the filter fields are shared by all these paths. EventBus
 * results from the calendar, city and keyword screens change the query and reload it.
 */
package com.bralera.yyn.ui.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.tencent.map.geolocation.TencentLocation;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HotelListAdapter;
import com.bralera.yyn.config.Constants;
import com.bralera.yyn.event.CalendarSelectEvent;
import com.bralera.yyn.event.CancelEvent;
import com.bralera.yyn.event.CityPositionEvent;
import com.bralera.yyn.event.HotelInfoEvent;
import com.bralera.yyn.event.KeywordHistoryEvent;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.model.HotelOrder;
import com.bralera.yyn.model.HotelSearchKeywordHistory;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.HotelFilter;
import com.bralera.yyn.network.model.HotelList;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CalendarActivity;
import com.bralera.yyn.ui.CitySelectInYunnanActivity;
import com.bralera.yyn.ui.decoration.FirstItemDecoration;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.HotelListFilterView;
import com.bralera.yyn.ui.view.HotelOrderView;
import com.bralera.yyn.ui.view.HotelPriceRankView;
import com.bralera.yyn.ui.view.HotelRegionScenicView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotelListActivity extends BaseActivity {

    /**
     * Extra keys for the city, district and time overload of startIntent. The keyword overload
     * stores the keyword under the same string as PARAM_HOTEL_SEARCH_KEYWORD, but written as a
     * literal.
     */
    public static final String PARAM_HOTEL_CITY = "hotel_search_city";
    public static final String PARAM_HOTEL_SEARCH_KEYWORD = "hotel_search_keyword";
    public static final String PARAM_HOTEL_TIME = "hotel_search_time";
    public static final String PARAM_HOTEL_DISTRICT = "hotel_search_district";

    // 头部View
    @BindView(R.id.activity_hotel_list_title_bar_date_select_ll)
    View mTopSearchView;
    @BindView(R.id.activity_hotel_list_city_select_txt)
    TextView mCityTxt;
    @BindView(R.id.activity_hotel_list_title_bar_keywrod)
    TextView mKeywordTxt;
    @BindView(R.id.activity_hotel_list_title_bar_day_select)
    TextView mCheckInDateTxt;
    @BindView(R.id.activity_hotel_list_title_bar_date_select)
    TextView mCheckOutDateTxt;
    @BindView(R.id.activity_hotel_list_title_bar_back)
    AppCompatImageView mBackIv;
    @BindView(R.id.activity_hotel_list_keyword_root)
    LinearLayout mKeywordLlt;

    // 过滤器位置视图
    @BindView(R.id.activity_hotel_list_smart_order)
    TextView mSmartOrderTxt;
    @BindView(R.id.activity_hotel_list_price_grade)
    TextView mPriceGradeTxt;
    @BindView(R.id.activity_hotel_list_region_scenic)
    TextView mRegionScenicTxt;
    /**
     * Drop-down panel for order, price or brand, and region. Its listeners in initListener write
     * the filter fields and start reloads.
     */
    @BindView(R.id.acitivty_hotel_list_filter_view)
    HotelListFilterView mHotelListFilterView;

    @BindView(R.id.activity_hotel_list_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    @BindView(R.id.activity_hotel_list_loading_view)
    LoadingView mLoadingView;

    // header view
    private View filterTitleBar;
    private TextView headerSmartOrderTxt;
    private TextView headerPriceGradeTxt;
    private TextView headerRegionScenicTxt;
    private TextView recommendTitleTxt;
    private TextView recommendSubTitleTxt;
    private TextView recommendPageNumTxt;
    private RecyclerView recommendRecyclerView;
    private ConstraintLayout recommendContainer;


    /**
     * Holds the city, stay dates, keyword, hotel id and order for the current query. It comes from
     * the Intent or is built in initData. loadHotelList and the click and event handlers read it
     * and expect it to be set.
     */
    HotelSearchKeywordHistory.HotelSearchKeyword hotelSearchKeyword;
    /**
     * Read from the Intent and only passed on to HotelDetailActivity.
     */
    private int maxCount;
    /**
     * Read by the 1001 handler, which hides city selection for "from_free_travel_customize", and
     * by the keyword handler, which compares it with HotelHomeActivity's simple name.
     */
    private String fromSource;
    private CommonCity city;
    /**
     * Empty or null means no district filter. It defaults to "" from the Intent and is set to null
     * by reset() or by an empty district choice.
     */
    private String districtId;
    /**
     * City sent to the list and filter requests. initData declares a local of the same name and
     * writes this field through HotelListActivity.this.cityId.
     */
    private String cityId;
    /**
     * The price, grade and brand filters are null when not set, because the panel listener turns
     * empty values into null.
     */
    private String priceMinFilter;
    private String gradeFilter;
    private String brandFilter;
    private String priceMaxFilter;
    /**
     * List type of the last page. resetPagination sets it to "1", and each response replaces it
     * with the server's list_type. loadHotelList compares it with the new value to decide whether
     * the first recommended hotel shows a title.
     */
    private String listType;


    private HotelListAdapter hotelAdapter;
    /**
     * Server cursor for the next page. Null means the next load is a first page, so the success
     * callback clears hotels and rebinds the recommendation header. It is also null once the list
     * is complete.
     */
    private String paginationContext;
    /**
     * Hotels from every page loaded since the last first-page load, both regular and recommended,
     * in arrival order.
     */
    private List<HotelList.Hotel> hotels = new ArrayList<>();
    private boolean listComplete = false;

    /**
     * Created during activity construction on the main thread. Messages posted from the
     * TaskManager task and from network callbacks are therefore handled on that thread, where
     * views may be touched. The codes are 1 page loaded, 2 server error, 3 empty, 4 no network, 5
     * loading and 1001 search ready.
     */
    private WeakHandler messageHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);

                    // The adapter is handed the whole accumulated list after every page, not just
                    // the new page.
                    hotelAdapter.addDataList(hotels);
                    hotelAdapter.notifyDataSetChanged();

                    mPullToRefreshRecyclerView.finishRefresh();
                    // When the last response marked the list complete, the footer gets an
                    // all-false state. Otherwise it gets the state it keeps between pages.
                    if (listComplete) {
                        mPullToRefreshRecyclerView.applyFooterState(false, false, false);
                    } else {
                        mPullToRefreshRecyclerView.applyFooterState(true, true, false);
                    }

                    break;
                case 2:
                    // If some hotels are on screen and a next-page cursor is held, the error is
                    // shown only in the footer (third flag true), and retrying there calls
                    // onLoading again. Otherwise, including any failed first page where the cursor
                    // is null, the list is hidden and the response, which may be null, goes to the
                    // full-screen error.
                    if (hotels.size() != 0 && paginationContext != null) {
                        mLoadingView.setVisibility(View.GONE);
                        mPullToRefreshRecyclerView.applyFooterState(true, true, true);
                    } else {
                        mPullToRefreshRecyclerView.setVisibility(View.GONE);
                        Response response = (Response) msg.obj;
                        mLoadingView.showResponseError(response);
                    }
                    break;
                // Only reached when no hotel has been gathered since the last first page, or when
                // a first page has no data.
                case 3:
                    mPullToRefreshRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNoData("即将上线，敬请期待");
                    break;
                case 4:
                    // Same split as message 2, but the full-screen state is the network error.
                    if (hotels.size() != 0 && paginationContext != null) {
                        mLoadingView.setVisibility(View.GONE);
                        mPullToRefreshRecyclerView.applyFooterState(true, true, true);
                    } else {
                        mPullToRefreshRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                    }
                    break;
                // Posted before the first load and on a city change, so the full-screen spinner
                // replaces the list until message 1 or an error arrives.
                case 5:
                    mLoadingView.showLoading();
                    mPullToRefreshRecyclerView.setVisibility(View.GONE);
                    break;
                // Posted by initData's task once hotelSearchKeyword, city and cityId are set.
                case 1001:
                    if ("from_free_travel_customize".equals(fromSource)) {
                        // 隐藏城市选择
                        mCityTxt.setVisibility(View.GONE);
                    }

                    // Uses the same isValid() test under which initData accepted a passed keyword.
                    // The labels, filter panel, first load and filter load all happen only inside
                    // this branch.
                    if (hotelSearchKeyword != null && !hotelSearchKeyword.isValid()) {
                        mCityTxt.setText(city.getName());
                        mHotelListFilterView.updateOrderByCity(city);
                        mHotelListFilterView.setCityRegion(city.getId(), districtId);
                        // 默认选中值为所传递的值
                        mHotelListFilterView.setDefaultSelectedOrderTextView(hotelSearchKeyword.getOrder());
                        updateSmartOrderLabel(hotelSearchKeyword.getOrder());
                        mCheckInDateTxt.setText(hotelSearchKeyword.getCheckInDay().getCalendarMonthDay());
                        mCheckOutDateTxt.setText(hotelSearchKeyword.getCheckOutDay().getCalendarMonthDay());
                        if (!TextUtils.isEmpty(hotelSearchKeyword.getKeyword())) {
                            mKeywordTxt.setText(hotelSearchKeyword.getKeyword());
                            mKeywordTxt.setTextColor(getResources().getColor(R.color.black));
                        }

                        // Only now may the city and date bar be tapped, because their handlers
                        // read hotelSearchKeyword.
                        setSearchEnabled(true);

                        // Ensures the first load starts from page one with listType "1".
                        resetPagination();
                        loadHotelList();

                        loadHotelFilters();
                    }
                    break;
            }

            return true;
        }
    });


    /**
     * Defaults to a maxCount of 0 and an empty source.
     */
    public static void startIntent(Context context, HotelSearchKeywordHistory.HotelSearchKeyword keyword) {
        startIntent(context, keyword, 0, "");
    }

    public static void startIntent(Context context, HotelSearchKeywordHistory.HotelSearchKeyword keyword, String from) {
        startIntent(context, keyword, 0, from);
    }

    /**
     * The keyword path. initData later accepts this keyword only when its isValid() returns false.
     */
    public static void startIntent(Context context, HotelSearchKeywordHistory.HotelSearchKeyword keyword, int maxCount, String from) {
        Intent intent = new Intent(context, HotelListActivity.class);
        intent.putExtra("hotel_search_keyword", keyword);
        intent.putExtra("param_from", from);
        intent.putExtra("max_count", maxCount);
        context.startActivity(intent);
    }

    /**
     * The time is in seconds, because initData multiplies it by 1000. For example, 1,000 becomes
     * 1,000,000 ms before being turned into the check-in day.
     */
    public static void startIntent(Context context, String cityId, String districtId, long time) {
        Intent intent = new Intent(context, HotelListActivity.class);
        intent.putExtra(PARAM_HOTEL_CITY, cityId);
        intent.putExtra(PARAM_HOTEL_DISTRICT, districtId);
        intent.putExtra(PARAM_HOTEL_TIME, time);
        context.startActivity(intent);
    }

    /**
     * Accepts two entry modes, a city id from the extras or a passed keyword. If neither is
     * present the activity finishes at once, so a new entry point must supply one of them.
     */
    private void initData() {
        hotelSearchKeyword = getIntent().getParcelableExtra("hotel_search_keyword");
        fromSource = getIntent().getStringExtra("param_from");
        maxCount = getIntent().getIntExtra("max_count", 0);
        String cityId = BundleExtraUtils.getStringExtra(getIntent(), PARAM_HOTEL_CITY, null);
        districtId = BundleExtraUtils.getStringExtra(getIntent(), PARAM_HOTEL_DISTRICT, "");
        // Converts seconds to milliseconds. A missing extra gives 0.
        final long time = BundleExtraUtils.getLongExtra(getIntent(), PARAM_HOTEL_TIME, 0L) * 1000;
        if (!TextUtils.isEmpty(cityId) || (hotelSearchKeyword != null && !hotelSearchKeyword.isValid())) {
            // The spinner is shown before the queued task runs, so the empty list is never
            // visible.
            messageHandler.sendEmptyMessage(5);  // show loading view
            // City lookup and keyword setup run as a TaskManager task named "initHotelData". The
            // results reach the views only through message 1001, not by touching views here.
            TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
                @Override
                public void execute() {
                    // A city id takes precedence over any passed keyword. It builds a fresh
                    // keyword with check-in on the day of the given time and check-out on the day
                    // after, for example day D and day D+1.
                    if (!TextUtils.isEmpty(cityId)) {
                        hotelSearchKeyword = new HotelSearchKeywordHistory.HotelSearchKeyword();
                        hotelSearchKeyword.setCity(CityManager2.findCityByIdOrDefault(cityId));
                        CalendarMonthAdapter.CalendarDay day = CalendarUtils.dayOf(time);
                        hotelSearchKeyword.setCheckInDay(day);
                        hotelSearchKeyword.setCheckOutDay(day.getCalendarTomorrow());
                    }

                    city = hotelSearchKeyword.getCity();
                    HotelListActivity.this.cityId = city.getId();
                    int order = hotelSearchKeyword.getOrder();
                    // Replaces an UNDEFINED order with DEFAULT, so the request and the order
                    // labels always carry a concrete order.
                    if (order == HotelOrderView.OrderType.UNDEFINED.getValue()) {
                        hotelSearchKeyword.setOrder(HotelOrderView.OrderType.DEFAULT.getValue());
                    }
                    messageHandler.sendEmptyMessage(1001);
                }

                @Override
                public String name() {
                    return "initHotelData";
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Must run after initView, because it uses hotelAdapter, filterTitleBar and the header text
     * views that initView creates.
     */
    private void initListener() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        hotelAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<HotelList.Hotel>() {
            @Override
            public void onItemClick(View itemView, HotelList.Hotel item, int position, int viewType) {
                // The adapter position is passed as is. trackHotelClick subtracts one for the
                // reported position.
                trackHotelClick(item, position);

                // The detail screen receives the list's current stay dates, maxCount and source.
                HotelDetailActivity.startIntent(HotelListActivity.this, item.getHotel_id(),
                        hotelSearchKeyword.getCheckInDay(), hotelSearchKeyword.getCheckOutDay(), null,
                        0, maxCount, fromSource);

                Properties properties = new Properties();
                properties.setProperty("title", item.getHotel_name());
                properties.setProperty("source","酒店列表页");
                AnalyticsManager.trackEventWithProperties("yyn_hotel_detail_source_click",properties);
                // 埋点 酒店列表页 酒店点击
                AnalyticsManager.trackEvent("yyn_hotel_list_cell_click");

            }
        });

        mHotelListFilterView.setOnOrderWayChangeListener(new HotelOrderView.OnOrderWayChangeListener() {
            @Override
            public void onOrderWayChanged(int order, String orderText) {
                // hide popup window first
                mHotelListFilterView.hidePanel();
                // Choosing the order already in use only closes the panel, with no reload.
                if (hotelSearchKeyword.getOrder() == order) {
                    return;
                } else {
                    hotelSearchKeyword.setOrder(order);
                    // Every filter change follows this order: reset to page one, request, then
                    // smooth-scroll to the top. Without the reset, the new filter would be applied
                    // to the old cursor and appended to the old hotels.
                    resetPagination();
                    loadHotelList();
                    scrollToTop();
                    // An empty order text leaves both labels unchanged.
                    if (!TextUtils.isEmpty(orderText)) {
                        mSmartOrderTxt.setText(orderText);
                        headerSmartOrderTxt.setText(orderText);
                    }
                }
            }
        });

        mHotelListFilterView.setOnPriceRankChangeListener(new HotelPriceRankView.PriceRankChangeListener() {
            @Override
            public void onPriceRankChanged(String priceMinFilter, String priceMaxFilter, String brandFilter, String gradeFilter) {
                mHotelListFilterView.hidePanel();

                // Empty values are stored as null. Both empty clears the range, and a minimum
                // alone keeps the minimum with no maximum. Any other case keeps both values as
                // given, so ("", "300") stores "" as the minimum and "300" as the maximum.
                if (TextUtils.isEmpty(priceMinFilter) && TextUtils.isEmpty(priceMaxFilter)) {
                    HotelListActivity.this.priceMinFilter = null;
                    HotelListActivity.this.priceMaxFilter = null;
                } else if (!TextUtils.isEmpty(priceMinFilter) && TextUtils.isEmpty(priceMaxFilter)) {
                    HotelListActivity.this.priceMinFilter = priceMinFilter;
                    HotelListActivity.this.priceMaxFilter = null;
                } else {
                    HotelListActivity.this.priceMinFilter = priceMinFilter;
                    HotelListActivity.this.priceMaxFilter = priceMaxFilter;
                }

                if (TextUtils.isEmpty(brandFilter)) {
                    HotelListActivity.this.brandFilter = null;
                } else {
                    HotelListActivity.this.brandFilter = brandFilter;
                }

                if (TextUtils.isEmpty(gradeFilter)) {
                    HotelListActivity.this.gradeFilter = null;
                } else {
                    HotelListActivity.this.gradeFilter = gradeFilter;
                }

                resetPagination();
                loadHotelList();
                scrollToTop();
            }
        });

        mHotelListFilterView.setOnCityRegionSelectedListener(new HotelRegionScenicView.CityRegionSelectedListener() {
            @Override
            public void onCitySelected(String cityName) {
                mRegionScenicTxt.setText(cityName);
                headerRegionScenicTxt.setText(cityName);
            }

            @Override
            public void onDistrictSelected(String districtId, String districtName) {
                mHotelListFilterView.hidePanel();

                // An empty district id clears the district filter.
                if (TextUtils.isEmpty(districtId)) {
                    HotelListActivity.this.districtId = null;
                } else {
                    HotelListActivity.this.districtId = districtId;
                }

                resetPagination();
                loadHotelList();
                scrollToTop();
                // An empty district name keeps the previous label text.
                if (!TextUtils.isEmpty(districtName)) {
                    mRegionScenicTxt.setText(districtName);
                    headerRegionScenicTxt.setText(districtName);
                }
            }
        });

        // Loads the next page with the current cursor. Retry does exactly the same, since a failed
        // page leaves paginationContext unchanged.
        mPullToRefreshRecyclerView.setFooterLoadingListener(new LoadStateListener() {
            @Override
            public void onLoading() {
                loadHotelList();
            }

            @Override
            public void onRetry() {
                this.onLoading();
            }
        });

        // Retry from the full-screen error always starts again at page one.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                resetPagination();
                loadHotelList();
            }
        });

        mPullToRefreshRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 40dp converted to pixels. At a density of 3 this is 120 px.
            private int threshold = (int) DisplayUtil.dpToPixelsFloat(40);
            // The layout manager is read once, when the listener is created. A null value turns
            // the listener into a no-op.
            private LinearLayoutManager layoutManager = (LinearLayoutManager) mPullToRefreshRecyclerView.getLayoutManager();
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (layoutManager == null) {
                    return;
                }

                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The pinned filter bar is hidden while adapter position 0 is the first visible
                // item and its bottom edge is at least the threshold from the top. With a 120 px
                // threshold, a bottom at 150 hides the bar and a bottom at 100 shows it.
                if (firstVisibleItemPosition == 0 && layoutManager.findViewByPosition(0).getBottom() >= threshold) {
                    filterTitleBar.setVisibility(View.GONE);
                } else {
                    filterTitleBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each header button shows the pinned bar, scrolls so that position 1 is at the top, and
        // then sends the matching pinned view to onClick. The panel therefore opens against the
        // pinned view rather than the header copy.
        headerSmartOrderTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show filter title bar
                filterTitleBar.setVisibility(View.VISIBLE);
                scrollToFilterPosition();

                HotelListActivity.this.onClick(mSmartOrderTxt);
            }
        });

        headerPriceGradeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show filter title bar
                filterTitleBar.setVisibility(View.VISIBLE);
                scrollToFilterPosition();

                HotelListActivity.this.onClick(mPriceGradeTxt);
            }
        });

        headerRegionScenicTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show filter title bar
                filterTitleBar.setVisibility(View.VISIBLE);
                scrollToFilterPosition();

                HotelListActivity.this.onClick(mRegionScenicTxt);
            }
        });
    }

    /**
     * Builds the adapter chain: HotelListAdapter, then a HeaderFooterWrapper holding the header
     * view, then a second HeaderFooterWrapper with nothing added, then
     * PullToRefreshHeaderFooterWrapper. The header holds the filter buttons and the recommendation
     * carousel.
     */
    private void initView() {
        hotelAdapter = new HotelListAdapter(mPullToRefreshRecyclerView);
        filterTitleBar = findViewById(R.id.activity_hotel_list_filter_title);

        View headerView = View.inflate(this, R.layout.view_hotel_header, null);
        headerSmartOrderTxt = headerView.findViewById(R.id.view_hotel_header_smart_order);
        headerPriceGradeTxt = headerView.findViewById(R.id.view_hotel_header_price_grade);
        headerRegionScenicTxt = headerView.findViewById(R.id.view_hotel_header_region_scenic);
        recommendTitleTxt = headerView.findViewById(R.id.hotel_header_title_tv);
        recommendSubTitleTxt = headerView.findViewById(R.id.hotel_header_sub_title_tv);
        recommendPageNumTxt = headerView.findViewById(R.id.hotel_header_title_page_num_tv);
        recommendRecyclerView = headerView.findViewById(R.id.hotel_header_recycler_view);
        recommendContainer = headerView.findViewById(R.id.hotel_header_hot_content);

        // A horizontal carousel. PagerSnapHelper makes it settle on one item at a time.
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        recommendRecyclerView.setHasFixedSize(false);
        recommendRecyclerView.addItemDecoration(new FirstItemDecoration());

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recommendRecyclerView);
        recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Gives the 1-based index of the first fully visible item. When no item is
                    // fully visible the call returns -1, so the value is 0 and the counter is left
                    // unchanged.
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1;
                    if (firstVisibleItemPosition > 0) {
                        // For the third of five items the text is "3 / 5". xIndex is 2, so the
                        // colour span covers "/ 5".
                        String pageNum = String.format(Locale.ENGLISH, "%d / %d", firstVisibleItemPosition, recyclerView.getAdapter().getItemCount());
                        int xIndex = pageNum.indexOf("/");
                        recommendPageNumTxt.setText(FormatUtils.colorSpan(pageNum, 0xFFCCCCCC, xIndex, pageNum.length()));
                    }
                }
            }
        });

        HeaderFooterWrapper headerWrapper = new HeaderFooterWrapper(hotelAdapter);
        headerWrapper.addHeaderView(headerView);
        HeaderFooterWrapper headerFooterWrapper = new HeaderFooterWrapper(headerWrapper);

        mPullToRefreshRecyclerView.setAdapter(new PullToRefreshHeaderFooterWrapper(headerFooterWrapper, false, true));

        // Kept disabled until message 1001 has filled hotelSearchKeyword.
        setSearchEnabled(false);
    }

    /**
     * The order matters. Binding must come before any view use, and the EventBus registration is
     * paired with the unregister in onDestroy. initView creates what initListener wires, and
     * initData goes last because it queues the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        initListener();
        initData();
    }

    /**
     * Uses the default EventBus thread mode, so it runs on the thread that posted the event. Type
     * 1 is the type onClick passes to CalendarActivity, so only ranges picked from this screen are
     * applied.
     */
    @Subscribe
    public void handleCalendarDaySelectedEvent(CalendarSelectEvent event) {
        if (event != null && event.calendarParam != null && event.calendarParam.getCalendarType() == 1) {
            CalendarMonthAdapter.CalendarDay calendarCheckInDay = new CalendarMonthAdapter.CalendarDay();
            calendarCheckInDay.set(event.calendarParam.getStartDay());
            CalendarMonthAdapter.CalendarDay calendarCheckOutDay = new CalendarMonthAdapter.CalendarDay();
            calendarCheckOutDay.set(event.calendarParam.getEndDay());

            hotelSearchKeyword.setCheckInDay(calendarCheckInDay);
            hotelSearchKeyword.setCheckOutDay(calendarCheckOutDay);

            mCheckInDateTxt.setText(calendarCheckInDay.getCalendarMonthDay());
            mCheckOutDateTxt.setText(calendarCheckOutDay.getCalendarMonthDay());

            resetPagination();
            loadHotelList();

            // Jumps to the top at once, unlike scrollToTop, which animates.
            mPullToRefreshRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Picking the current city again does nothing. Any other city clears the keyword, dates, order
     * and filters through reset(), then writes the new id and name into the existing city object.
     */
    @Subscribe
    public void handleCitySelectedEvent(CityPositionEvent event) {
        if (event != null && event.city != null) {
            if (city != null && city.getId().equals(event.city.getId())) {
                return;
            }

            reset();

            city.setId(event.city.getId());
            city.setName(event.city.getName());
            // Must come after reset(), which sets cityId to null.
            cityId = city.getId();
            hotelSearchKeyword.setCity(city);
            mCityTxt.setText(city.getName());
            if (mHotelListFilterView != null) {
                mHotelListFilterView.updateOrderByCity(city);
                mHotelListFilterView.setCityRegion(cityId, "");
            }

            // Shows the spinner because reset() has left the list holding the old city's hotels
            // until the first page arrives.
            messageHandler.sendEmptyMessage(5);
            loadHotelList();

            loadHotelFilters();

            mPullToRefreshRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * A hotel chosen elsewhere in the free-travel flow closes this list. It runs on the main
     * thread, as finish() there expects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFreeTravelHotelSelectEvent(HotelInfoEvent event) {
        if (event != null && event.getHotelInfo() != null) {
            finish();
        }
    }

    /**
     * Copies only the keyword and hotel id, so the dates, order and filters stay as they are. A
     * blank keyword brings back the grey placeholder.
     */
    @Subscribe
    public void handleHotelKeywordSelectedEvent(KeywordHistoryEvent event) {
        if (event != null && event.keyword != null) {
            HotelSearchKeywordHistory.HotelSearchKeyword keyword = event.keyword;
            hotelSearchKeyword.setKeyword(keyword.getKeyword());
            hotelSearchKeyword.setHotelId(keyword.getHotelId());

            if (!TextUtils.isEmpty(keyword.getKeyword())) {
                mKeywordTxt.setTextColor(getResources().getColor(R.color.black));
                mKeywordTxt.setText(hotelSearchKeyword.getKeyword());
            } else {
                mKeywordTxt.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                mKeywordTxt.setText(getResources().getString(R.string.hotel_list_input_keyword));
            }
            // 关键字带有效 hotel_id 时直接跳转到酒店详情页
            if (!TextUtils.isEmpty(hotelSearchKeyword.getHotelId())) {
                // When the source is HotelHomeActivity the detail screen is not opened. In every
                // case the list is reloaded from page one below.
                if(!HotelHomeActivity.class.getSimpleName().equals(fromSource)){
                    Properties properties = new Properties();
                    properties.setProperty("title", hotelSearchKeyword.getKeyword());
                    properties.setProperty("source","酒店列表页关键字查询页");
                    AnalyticsManager.trackEventWithProperties("yyn_hotel_detail_source_click", properties);

                    HotelDetailActivity.startIntent(this, hotelSearchKeyword.getHotelId(),
                            hotelSearchKeyword.getCheckInDay(), hotelSearchKeyword.getCheckOutDay(),
                            null, 0, maxCount, fromSource);
                }

            }

            resetPagination();
            loadHotelList();
            mPullToRefreshRecyclerView.scrollToPosition(0);


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reloads with the current cursor and does not reset it. When a next-page cursor is held, it
     * therefore requests that page and appends to the list rather than refreshing page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotelPriceChangeEvent(CancelEvent event) {
        loadHotelList();
    }

    /**
     * An open filter panel takes the back press and closes, and the activity stays.
     */
    @Override
    public void onBackPressed() {
        if (mHotelListFilterView != null && mHotelListFilterView.isExpanded()) {
            mHotelListFilterView.hidePanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Bound by ButterKnife and also called directly by the header buttons with the pinned views.
     * Each action that leaves this screen closes the panel first.
     */
    @OnClick({R.id.activity_hotel_list_city_select_txt, R.id.activity_hotel_list_keyword_root,
            R.id.activity_hotel_list_title_bar_date_select, R.id.activity_hotel_list_title_bar_day_select,
            R.id.activity_hotel_list_smart_order, R.id.activity_hotel_list_price_grade,
            R.id.activity_hotel_list_region_scenic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_hotel_list_city_select_txt:
                mHotelListFilterView.hidePanel();
                CitySelectInYunnanActivity.startIntent(this, 1);
                break;
            case R.id.activity_hotel_list_keyword_root:
                mHotelListFilterView.hidePanel();
                HotelSearchActivity.startIntent(this, hotelSearchKeyword);
                break;
            case R.id.activity_hotel_list_title_bar_day_select:
            case R.id.activity_hotel_list_title_bar_date_select:
                mHotelListFilterView.hidePanel();
                CalendarMonthAdapter.CalendarDay calendarCheckInDay = hotelSearchKeyword.getCheckInDay();
                CalendarMonthAdapter.CalendarDay calendarCheckOutDay = hotelSearchKeyword.getCheckOutDay();
                // Type 1 is what handleCalendarDaySelectedEvent checks for when the chosen range
                // comes back.
                CalendarActivity.startIntent(this, new CalendarActivity.CalendarParam(1, calendarCheckInDay, calendarCheckOutDay, null));
                break;
            case R.id.activity_hotel_list_smart_order:
                // The pinned view is passed as the anchor for the panel.
                mHotelListFilterView.selectFilter(HotelListFilterView.HotelFilterType.ORDER, mSmartOrderTxt);
                break;
            case R.id.activity_hotel_list_price_grade:
                mHotelListFilterView.selectFilter(HotelListFilterView.HotelFilterType.PRICE, mPriceGradeTxt);
                break;
            case R.id.activity_hotel_list_region_scenic:
                mHotelListFilterView.selectFilter(HotelListFilterView.HotelFilterType.REGION, mRegionScenicTxt);
                break;
            default:
                break;
        }
    }


    /**
     * Makes the next loadHotelList a first page. The null cursor makes the callback clear hotels
     * and rebind the header, and listType returns to its "1" baseline.
     */
    private void resetPagination() {
        paginationContext = null;
        listType = "1";
    }

    /**
     * Puts adapter position 1 flush with the top, which scrolls position 0 out of view.
     */
    private void scrollToFilterPosition() {
        ((LinearLayoutManager) mPullToRefreshRecyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
    }

    private void scrollToTop() {
        mPullToRefreshRecyclerView.smoothScrollToPosition(0);
    }


    /**
     * Requests 20 hotels per page using the current query state. An empty keyword is sent as null.
     * The callback gathers hotels and then posts a single message for the views.
     */
    private void loadHotelList() {
        ApiServices.getApiService()
                .getHotelList(20, cityId,
                        hotelSearchKeyword.getCheckInDay().getCalendarDay(), hotelSearchKeyword.getCheckOutDay().getCalendarDay(),
                        paginationContext, TextUtils.isEmpty(hotelSearchKeyword.getKeyword()) ? null : hotelSearchKeyword.getKeyword(),
                        priceMinFilter, priceMaxFilter, brandFilter, districtId, gradeFilter,
                        hotelSearchKeyword.getOrder(), listType)
                .enqueue(new NetCallback<HotelList>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<HotelList> call, @NonNull Response<HotelList> response) {
                        HotelList.InnerData data = response.body().getData();
                        if (data != null) {
                            if (paginationContext == null) {
                                hotels.clear();
                                bindRecommendSection(data.getRecommend_hotel());
                            }
                            // The cursor is dropped once the server reports the list complete. For
                            // example, page one returns "c1" with complete false, and page two
                            // returns complete true, which leaves the cursor null.
                            listComplete = data.isComplete();
                            paginationContext = data.getContext();
                            if (listComplete) {
                                paginationContext = null;
                            }

                            List<HotelList.Hotel> hotelItems = data.getHotels();
                            // Distances are filled in before the hotels are added to the list, so
                            // the adapter already has them when message 1 binds.
                            if (!hotelItems.isEmpty()) {
                                calculateHotelDistances(hotelItems); // 计算与当前定位点之间的直线距离
                                hotels.addAll(hotelItems);
                            }
                            // Recommended hotels follow the regular ones. If the previous listType
                            // was "1" and this page's list_type is "2", the first recommended item
                            // gets a title, and a later page that is still "2" adds none.
                            List<HotelList.Hotel> recommendList = data.getRecommend_list();
                            if (!recommendList.isEmpty()) {
                                if (!listType.equals(data.getList_type())) {
                                    recommendList.get(0).setShowRecommendTitle(true);
                                }
                                calculateHotelDistances(recommendList);
                                hotels.addAll(recommendList);
                            }
                            listType = data.getList_type();
                            // Because hotels accumulates, this is empty only when nothing has
                            // arrived since the last first page.
                            if (hotels.size() == 0) {
                                // 只定义了第一页的列表为空的情况
                                messageHandler.sendEmptyMessage(3);
                            } else {
                                messageHandler.sendEmptyMessage(1);
                            }
                        } else {
                            // A later page with no data posts nothing, so the footer keeps its
                            // current state.
                            if (paginationContext == null) {
                                messageHandler.sendEmptyMessage(3);
                            }
                        }
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<HotelList> call, @Nullable Response<HotelList> response) {
                        // The response, which may be null, travels in msg.obj to the message 2
                        // branch.
                        Message message = new Message();
                        message.what = 2;
                        message.obj = response;
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<HotelList> call, @NonNull Throwable t) {
                        messageHandler.sendEmptyMessage(4);
                    }
                });
    }

    /**
     * Affects only the title-bar date area and the city text. The keyword row stays as it is.
     */
    private void setSearchEnabled(boolean enabled) {
        mTopSearchView.setEnabled(enabled);
        mCityTxt.setEnabled(enabled);
    }

    /**
     * Puts the query back to its defaults: no keyword or hotel id, today and tomorrow as dates,
     * DEFAULT order, no filters and page one. It also resets the labels and the panel. It sets
     * cityId to null, so callers must set it again before loading.
     */
    private void reset() {
        hotelSearchKeyword.setHotelId("");
        hotelSearchKeyword.setKeyword("");
        CalendarMonthAdapter.CalendarDay defaultCheckInDay = CalendarUtils.getToday();
        CalendarMonthAdapter.CalendarDay defaultCheckOutDay = defaultCheckInDay.getCalendarTomorrow();
        hotelSearchKeyword.setCheckInDay(defaultCheckInDay);
        hotelSearchKeyword.setCheckOutDay(defaultCheckOutDay);
        hotelSearchKeyword.setOrder(HotelOrderView.OrderType.DEFAULT.getValue());

        mSmartOrderTxt.setText(HotelOrderView.OrderType.DEFAULT.getName());
        headerSmartOrderTxt.setText(HotelOrderView.OrderType.DEFAULT.getName());
        cityId = null;
        priceMinFilter = null;
        priceMaxFilter = null;
        districtId = null;
        gradeFilter = null;
        brandFilter = null;

        resetPagination();

        //update view
        hotelSearchKeyword.setCheckInDay(defaultCheckInDay);
        hotelSearchKeyword.setCheckOutDay(defaultCheckOutDay);
        mCheckInDateTxt.setText(defaultCheckInDay.getCalendarMonthDay());
        mCheckOutDateTxt.setText(defaultCheckOutDay.getCalendarMonthDay());

        mKeywordTxt.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        mKeywordTxt.setText(getResources().getString(R.string.hotel_list_input_keyword));

        mSmartOrderTxt.setTextColor(getResources().getColor(R.color.common_text_color));
        mPriceGradeTxt.setText(getResources().getString(R.string.hotel_list_price_brand));
        mPriceGradeTxt.setTextColor(getResources().getColor(R.color.common_text_color));
        mRegionScenicTxt.setText(getResources().getString(R.string.hotel_list_region_scenic));
        mRegionScenicTxt.setTextColor(getResources().getColor(R.color.common_text_color));

        headerPriceGradeTxt.setText(getResources().getString(R.string.hotel_list_price_brand));
        headerRegionScenicTxt.setText(getResources().getString(R.string.hotel_list_region_scenic));

        mHotelListFilterView.resetFilters();
        mHotelListFilterView.setDefaultSelectedOrderTextView(hotelSearchKeyword.getOrder());
    }

    /**
     * Finds the entry in Constants.buildHotelOrders whose id equals the order and shows its value
     * on both order labels. If no entry matches, the labels are left unchanged.
     */
    private void updateSmartOrderLabel(int order) {
        List<HotelOrder> orderList = Constants.buildHotelOrders();
        for (int i = 0; i < orderList.size(); i++) {
            HotelOrder orderType = orderList.get(i);
            if (orderType != null) {
                if (mSmartOrderTxt != null) {
                    if (orderType.getId() == order) {
                        mSmartOrderTxt.setText(orderType.getValue());
                        headerSmartOrderTxt.setText(orderType.getValue());
                    }
                }
            }
        }
    }

    /**
     * Loads star and brand options for cityId into the price panel. Missing data and failures both
     * pass null lists, which lets the panel handle the absence itself.
     */
    private void loadHotelFilters() {
        ApiServices.getApiService()
                .getHotelFilter(cityId)
                .enqueue(new Callback<HotelFilter>() {
                    @Override
                    public void onResponse(@NonNull Call<HotelFilter> call, @NonNull Response<HotelFilter> response) {
                        if (response != null && response.body() != null && response.body().getData() != null) {
                            HotelFilter.InnerData hotelFilter = response.body().getData();
                            List starsList = new ArrayList<>();
                            if (hotelFilter.getStars() != null) {
                                starsList.addAll(Arrays.asList(hotelFilter.getStars()));
                            }
                            List brandList = new ArrayList<>();
                            if (hotelFilter.getBrands() != null) {
                                brandList.addAll(Arrays.asList(hotelFilter.getBrands()));
                            }

                            mHotelListFilterView.setPriceFilterData(starsList, brandList);
                        } else {
                            mHotelListFilterView.setPriceFilterData((List)null, (List)null);
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<HotelFilter> call, @NonNull Throwable t) {
                        mHotelListFilterView.setPriceFilterData((List)null, (List)null);
                    }
                });
    }

    /**
     * Fills each hotel's distance text only when a location is known, the user is in Yunnan, and
     * CodeUtil.isSameCity(city) is true. Hotels without both coordinates keep whatever distance
     * they had. The parameter shadows the hotels field.
     */
    private void calculateHotelDistances(List<HotelList.Hotel> hotels) {
        if (hotels == null || hotels.size() == 0 || city == null) {
            return;
        }

        TencentLocation location = LocationManager.INSTANCE.getTencentLocation();
        if (location != null && LocationManager.INSTANCE.isInYunnanProvince() && CodeUtil.isSameCity(city)) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();

            for (HotelList.Hotel hotel : hotels) {
                if (hotel.getLat() != null && hotel.getLng() != null) {
                    String distance = FormatUtils.distanceText(latitude, longitude, hotel.getLat().doubleValue(), hotel.getLng().doubleValue());
                    hotel.setDistance(distance);
                }
            }
        }
    }

    /**
     * The reported display position is one less than the adapter position, so position 3 is
     * reported as "2". The city is sent only when cityId is non-empty.
     */
    private void trackHotelClick(HotelList.Hotel hotel, int pos) {
        if (hotel == null) {
            return;
        }
        EventTrackManager.ReportEvent trackEvent = new EventTrackManager.ReportEvent();
        trackEvent.setItemId(hotel.getHotel_id());
        trackEvent.setItemType(EventTrackManager.ReportItemType.HOTEL.toString());
        trackEvent.setAction(EventTrackManager.ReportAction.CLICK.getValue());
        trackEvent.setDisplayPos("" + (pos - 1));
        if (!TextUtils.isEmpty(cityId)) {
            trackEvent.setAppCity(cityId);
        }
        EventTrackManager.INSTANCE.trackEvent(trackEvent);
    }

    /**
     * Called only for first pages. It builds a new carousel adapter each time, so the counter
     * starts again at "1 / n". A null recommendation hides the whole carousel block.
     */
    private void bindRecommendSection(HotelList.RecommendHotel recommendHotel) {
        if (recommendHotel != null) {
            recommendContainer.setVisibility(View.VISIBLE);
            recommendTitleTxt.setText(recommendHotel.getRecommend_info().getTitle());
            recommendSubTitleTxt.setText(recommendHotel.getRecommend_info().getDesc());

            BaseListAdapter recommendAdapter = new RecommendHotelAdapter(recommendRecyclerView);
            recommendAdapter.addDataList(recommendHotel.getList());
            recommendRecyclerView.setAdapter(recommendAdapter);

            String pageNum = String.format(Locale.ENGLISH, "%d / %d", 1, recommendAdapter.getItemCount());
            int xIndex = pageNum.indexOf("/");
            recommendPageNumTxt.setText(FormatUtils.colorSpan(pageNum, 0xFFCCCCCC, xIndex, pageNum.length()));
        } else {
            recommendContainer.setVisibility(View.GONE);
        }
    }

    /**
     * An inner class, so it uses the activity's resources and strings when binding cards.
     */
    private class RecommendHotelAdapter extends BaseListAdapter<HotelList.RecommendHotelItem> {

        RecommendHotelAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_hotel_hot;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, final HotelList.RecommendHotelItem data, int position, int viewType) {
            AsyncImageView imageView = holder.getView(R.id.item_hotel_hot_img, AsyncImageView.class);
            imageView.setUrl(data.getCover_url());

            TextView nameTxt = holder.getView(R.id.item_hotel_hot_line_0, TextView.class);
            nameTxt.setText(data.getHotel_name());

            TextView priceTxt = (TextView) holder.getView(R.id.item_hotel_hot_line_1);
            // Compares the price string with "0", and such hotels show the no-price text in
            // smaller grey type. Other prices are formatted through R.string.prices at 16sp, with
            // sizeSpan given size 11 for the span from index 0 to 1.
            if (data.getPrice().equals("0")) {
                priceTxt.setText("暂无价格");
                priceTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                priceTxt.setTextColor(getResources().getColor(R.color.color_9b9b9b));
            } else {
                String price = getString(R.string.prices, data.getPrice());
                priceTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                priceTxt.setText(FormatUtils.sizeSpan(price, 11, 0, 1));
                priceTxt.setTextColor(getResources().getColor(R.color.color_ff5858));
            }
            // A carousel card opens the detail screen with only the hotel id, not the list's stay
            // dates.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Properties properties = new Properties();
                    properties.setProperty("title", data.getHotel_name());
                    properties.setProperty("source","酒店列表页推荐位");
                    AnalyticsManager.trackEventWithProperties("yyn_hotel_detail_source_click",properties);
                    HotelDetailActivity.startIntent(HotelListActivity.this, data.getHotel_id());
                    // 埋点 酒店列表页 酒店点击
                    AnalyticsManager.trackEvent("yyn_hotel_list_cell_click");
                }
            });

            TextView tagsTxt = (TextView) holder.getView(R.id.tv_hotel_hot_tags);
            // Hides the tag line when the tags are empty, and shows it again otherwise because
            // views are recycled.
            if (TextUtils.isEmpty(data.getTags())) {
                tagsTxt.setVisibility(View.GONE);
            } else {
                tagsTxt.setText(data.getTags());
                tagsTxt.setVisibility(View.VISIBLE);
            }
        }
    }
}
