/*
 * Shows the flights between two airport cities for one day. The user can sort them by departure
 * time or price, filter them through the filter panel, step to the previous or next day, and open
 * a flight's product page. Launch extras read in initData set the cities, date, cabin and child
 * flag, and loadFlights then fetches the list for mAppDate. The response lives in mFlightData,
 * filterFlights copies the matching flights into mFilteredFlights, and refreshSortState sorts that
 * list in place. Screen-state changes are sent as numbered messages to mHandler, whose callback
 * updates the views and gives the list to the adapter.
 */
package com.bralera.yyn.ui.airticket;

import app.listener.EndlessScrollListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FlightListAdapter;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.event.CalendarSelectEvent;
import com.bralera.yyn.event.FlightInfoEvent;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.ArgumentCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.network.model.FlightCabin;
import com.bralera.yyn.network.model.FlightList;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CalendarActivity;
import com.bralera.yyn.ui.view.AirFilterLayout;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 航班列表页面
 */
public class AirTicketListActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener<Flight>, AirFilterLayout.OnFilterSelectedListener {

    protected View mBottomView;
    protected View mToadyLayout;
    protected View mToadyMove1Layout;
    protected View mToadyMove2Layout;
    protected TextView mTodayDate1Tv;
    protected TextView mTodayPrice1Tv;
    protected TextView mTodayDate2Tv;
    protected TextView mTodayPrice2Tv;

    protected View mPrcieView;
    protected View mDateView;
    protected View mFilterView;

    protected AppCompatImageView mPriceAciv;
    protected TextView mPrcieTv;
    protected AppCompatImageView mDateAciv;
    protected TextView mDateTv;
    protected AppCompatImageView mFilterAciv;
    protected TextView mFilterTv;

    protected TitleBar mTitleBar;
    protected AirFilterLayout mFilterLayout;
    protected PullToRefreshRecyclerView mListView;
    protected LoadingView mLoadingView;
    protected View mEmptyView;

    protected TextView mPreDayTv;
    protected TextView mNextDayTv;

    // 所选舱位
    private String mSelectedCabin;

    // 传入的舱位
    private String mCabinId = "Economy";

    /**
     * Created in initView with the list view; it receives mFilteredFlights and the selected cabin
     * only when message 101 is handled.
     */
    private FlightListAdapter mAdapter;

    // 出发城市
    private CommonCity mStartCity = new CommonCity();
    // 到达城市
    private CommonCity mEndCity = new CommonCity();
    // 是否同行儿童
    private boolean mHasChild;
    // 出发时间
    private long mAppDate;
    // 是否有过滤
    private boolean mFilterActive = false;
    // 是否有航班
    private boolean mHasFlights = false;
    // 最低价格
    private int mLowestPrice = Integer.MAX_VALUE;

    /**
     * Last accepted server response, also read by the empty-view click, the filter callback and
     * item clicks for its sid. It is replaced by a fresh Data before each successful response is
     * examined, so a rejected response never leaves the previous day's data behind.
     */
    private FlightList.Data mFlightData = new FlightList.Data();

    // 匹配筛选后的列表
    private List<Flight> mFilteredFlights = new ArrayList<>();

    // 是否按日期排序
    private boolean mSortByDate = true;
    // 日期是否由小到大排序
    private boolean mDateAsc = false;
    // 价格是否由小到大排序
    private boolean mPriceAsc = false;

    /**
     * 来源参数
     */
    private String mFromParam;
    // 传入的数量参数
    private int mParamCount;

    /**
     * Screen-state changes funnel through this callback by message code: 1 fills the filter panel,
     * 2 shows a server error, 3 the empty state, 4 a network error, 5 the loading state, 101 the
     * sorted list. Returning false while finishing or before the adapter exists skips any message
     * that arrives then.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing() || mAdapter == null) {
                return false;
            }

            switch (msg.what) {
                case 1:
                    mTodayPrice2Tv.setText("");
                    // Hands every option list of the accepted response, plus the current cabin and
                    // child flag, to the filter panel; sent from onSuccessCallback before
                    // filterFlights runs.
                    mFilterLayout.setFilterData(mFlightData.getDept_airport_list(), mFlightData.getArrv_airport_list(), mFlightData.getCarrier_list(),
                            mFlightData.getTime_range_list(), mFlightData.getCabin_list(), mFlightData.getDirect_flight_list(),
                            mFlightData.getShared_flight_list(), mFlightData.getTotal_list(), mSelectedCabin, mHasChild);
                    break;
                case 2:
                    mListView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    // msg.obj is the Response passed by onFailureCallback, which may be null.
                    mLoadingView.showResponseError((Response) msg.obj);
                    break;
                case 3:
                    mListView.setVisibility(View.GONE);
                    // The bottom bar stays when the day has flights but the current filter or
                    // cabin matched none, so sorting and filtering remain reachable.
                    mBottomView.setVisibility(mHasFlights ? View.VISIBLE : View.GONE);

                    // A generic message is shown when the user's filter emptied the list or the
                    // day has no flights. Otherwise only the cabin is to blame, so a
                    // cabin-specific message is shown and the empty view is enabled, letting its
                    // click listener switch to the other cabin.
                    if (mFilterActive || !mHasFlights) {
                        mEmptyView.setEnabled(false);
                        mLoadingView.showNoData(getString(R.string.air_list_empty));

                    } else {
                        if ("Economy".equals(mSelectedCabin)) {
                            mLoadingView.showNoData(getString(R.string.air_list_economy_empty));
                        } else {
                            mLoadingView.showNoData(getString(R.string.air_list_business_empty));
                        }
                        mEmptyView.setEnabled(true);
                    }
                    break;
                case 4:
                    mListView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    mLoadingView.showNetworkError();
                    break;
                case 5:
                    mListView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    mLoadingView.showLoading();
                    break;
                case 101:
                    mListView.setVisibility(View.VISIBLE);
                    mBottomView.setVisibility(View.VISIBLE);
                    mLoadingView.hide();

                    // Integer.MAX_VALUE is the sentinel set in loadFlights, meaning filterFlights
                    // collected no price. Prices are divided by 100 before formatting, e.g. 123450
                    // becomes 1234.5.
                    if (mLowestPrice == Integer.MAX_VALUE) {
                        mTodayPrice1Tv.setText("");
                    } else {
                        mTodayPrice1Tv.setText(getString(R.string.prices, FormatUtils.formatDoubleDefault((float) mLowestPrice / 100)));
                    }

                    // Every sender of message 101 calls refreshSortState first, so the adapter
                    // shows the list in the current sort order, and the view jumps back to the
                    // top.
                    mAdapter.addDataList(mFilteredFlights);
                    mAdapter.setCabinClass(mSelectedCabin);
                    mAdapter.notifyDataSetChanged();
                    mListView.scrollToPosition(0);
                    break;
                default:
                    break;
            }
            return true;
        }
    });
    private String[] mWeekArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so calendar and flight-selection events
        // reach the @Subscribe methods only while this screen exists.
        EventBus.getDefault().register(this);
        // Order matters: initView creates mAdapter and mEmptyView, which initListener attaches to,
        // and initData then configures the adapter and starts the first load.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // The empty view belongs to the loading view, so its click listener acts on the empty
        // state shown by message 3.
        mEmptyView = mLoadingView.getEmptyView();
        mAdapter = new FlightListAdapter(mListView);
        mListView.setAdapter(mAdapter);
        mWeekArray = getResources().getStringArray(R.array.week_array);
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mAdapter.setItemOnClickListener(this);
        mFilterLayout.setOnFlightFilterClickListener(this);
        // Retrying from an error state reloads the same date.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadFlights();
            }
        });
        // While scrolling down, the bottom sort bar slides off by its height plus its bottom
        // margin; scrolling up brings it back to its resting position.
        mListView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onScrollUp() {
                mBottomView.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2.0f)).start();
            }

            @Override
            public void onScrollDown() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomView.getLayoutParams();
                mBottomView.animate().translationY(mBottomView.getHeight() + layoutParams.bottomMargin).setInterpolator(new AccelerateInterpolator(2.0f)).start();
            }
        });
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offered only when the cabin alone caused the empty state (no user filter, the
                // day has flights) and the response has cabin lists. The other cabin is picked by
                // toggling: "Economy" maps to "BusinessAndFirst", and anything else, null
                // included, maps to "Economy".
                if (!mFilterActive && mHasFlights && mFlightData.getCabin_list().size() > 0) {
                    String cabinId = "Economy".equals(mSelectedCabin)
                            ? "BusinessAndFirst" : "Economy";
                    FlightCabin cabin = findCabin(mFlightData.getCabin_list(), cabinId);
                    // Switches only when that cabin has flight ids. The panel is updated first so
                    // its shown selection matches, then onFilterSelected runs with active=true,
                    // which marks the filter active and turns this shortcut off on the next empty
                    // state.
                    if (cabin != null && cabin.getIds().size() > 0) {
                        mFilterLayout.selectCabin(cabinId);
                        onFilterSelected(cabin.getIds(), cabinId, true);
                    }
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, which overrides the "Economy"
        // default.
        mCabinId = intent.getStringExtra("cabin_id");
        CommonCity startCity = intent.getParcelableExtra("start_city");
        CommonCity endCity = intent.getParcelableExtra("end_city");
        // Dates are epoch milliseconds; when the extra is missing, the current time is used.
        mAppDate = intent.getLongExtra("app_date", System.currentTimeMillis());
        mHasChild = intent.getBooleanExtra("has_child", false);

        mFromParam = intent.getStringExtra("param_from");
        mParamCount = intent.getIntExtra("param_count", 0);

        // Both cities must be present and be airport cities; otherwise the screen closes without
        // loading.
        if ((startCity != null && startCity.isAirportCity()) && (endCity != null && endCity.isAirportCity())) {
            mSelectedCabin = mCabinId;
            mStartCity = startCity;
            mEndCity = endCity;

            mAdapter.setShowChildPrice(mHasChild);
            mTitleBar.setTitleText(getString(R.string.air_ticket_list_title, startCity.getName(), endCity.getName()));
            // Compares whole days since the epoch, one day being 86,400,000 ms and day boundaries
            // falling in UTC. A date on the same day number as now gives equal values and disables
            // the previous-day button, so the user can't step back before today.
            mPreDayTv.setEnabled(mAppDate / TimeUnit.DAYS.toMillis(1) > System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1));
            // The formatter takes seconds, hence the division by 1000.
            mTodayDate1Tv.setText(FormatUtils.formatRelativeDayWithWeek((mAppDate / 1000), mWeekArray));

            // Restores the saved sort. The stored direction belongs to whichever key was saved
            // last, so only that key's flag is set and the other stays false.
            mSortByDate = AppConfigStore.isSortByDate();
            if (mSortByDate) {
                mDateAsc = AppConfigStore.isSortOnAsc();
            } else {
                mPriceAsc = AppConfigStore.isSortOnAsc();
            }

            loadFlights();
        } else {
            finish();
        }
    }

    @Subscribe
    public void onCalendarDaySelected(CalendarSelectEvent event) {
        if (event != null && event.calendarParam != null && event.calendarParam.getSelectedDay() != null) {
            // getInstance starts from the current moment and only year, month and day are
            // replaced, so the time of day stays at now; setAppDate then reloads.
            Calendar calendar = Calendar.getInstance();
            CalendarMonthAdapter.CalendarDay calendarDay = event.calendarParam.getSelectedDay();
            calendar.set(calendarDay.year, calendarDay.month, calendarDay.day);
            setAppDate(calendar.getTimeInMillis());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_airlist_date_fl:
                // Opens the calendar with the current date preselected; the chosen day comes back
                // through onCalendarDaySelected.
                CalendarMonthAdapter.CalendarDay calendarDay = CalendarUtils.dayOf(mAppDate);
                CalendarActivity.startIntent(this, new CalendarActivity.CalendarParam(2,
                        null, null, calendarDay));
                break;
            case R.id.activity_airlist_date_ll:
                // 按日期排序
                mSortByDate = true;
                // Each tap flips the date direction. refreshSortState then resets the price
                // direction and re-sorts before the list is redrawn or the empty state is shown
                // again.
                mDateAsc = !mDateAsc;
                refreshSortState();
                if (mFilteredFlights.size() > 0) {
                    mHandler.sendEmptyMessage(101);
                } else {
                    mHandler.sendEmptyMessage(3);
                }
                // Saves the key and its direction so initData restores them on the next launch.
                AppConfigStore.saveAirSortOptions(mSortByDate, mDateAsc);
                break;
            case R.id.activity_airlist_filter_ll:
                if (mFilterLayout != null) {
                    mFilterLayout.showFilter();
                }
                break;
            case R.id.activity_airlist_next_day_tv:
                setAppDate(FormatUtils.addDays(mAppDate, 1));
                break;
            case R.id.activity_airlist_prcie_ll:
                // 按价格
                mSortByDate = false;
                // Works like the date key. For example, if price was ascending and date was then
                // chosen, refreshSortState reset mPriceAsc to false, so the next price tap flips
                // it to true and sorts ascending again.
                mPriceAsc = !mPriceAsc;
                refreshSortState();
                if (mFilteredFlights.size() > 0) {
                    mHandler.sendEmptyMessage(101);
                } else {
                    mHandler.sendEmptyMessage(3);
                }
                AppConfigStore.saveAirSortOptions(mSortByDate, mPriceAsc);
                break;
            case R.id.activity_airlist_pre_day_tv:
                setAppDate(FormatUtils.addDays(mAppDate, -1));
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes an open filter panel and consumes the key; only with the panel hidden
        // does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mFilterLayout != null && mFilterLayout.isVisible()) {
            mFilterLayout.hideFilter();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onFilterSelected(List<String> flightIds, String cabinId, boolean active) {
        // The cabin chosen in the panel replaces the current one and drives price sorting.
        // filterFlights runs without collecting prices, so the lowest price shown stays the one
        // from the load.
        mSelectedCabin = cabinId;
        filterFlights(flightIds, false);

        refreshSortState();

        mFilterActive = active;
        mFilterAciv.setSelected(mFilterActive);
        mFilterTv.setSelected(mFilterActive);

        if (mFilteredFlights.size() > 0) {
            mHandler.sendEmptyMessage(101);
        } else {
            mHandler.sendEmptyMessage(3);
        }
    }

    @Subscribe
    public void onFlightSelected(FlightInfoEvent event) {
        // 选中机票
        if ("from_free_travel_customize".equals(mFromParam) && event != null && event.getFlightInfo() != null) {
            // Closes the list only when it was opened from the free-travel customize flow and the
            // event carries a flight; other sources stay open.
            finish();
        }
    }

    @Override
    public void onItemClick(View view, Flight data, int viewType, int position) {
        // The free-travel source also passes the count and source extras to the product page; both
        // paths pass the response's sid, and the click is then logged.
        if (data != null) {
            // 产品详情页
            if ("from_free_travel_customize".equals(mFromParam)) {
                AirTicketProductActivity.startIntent(this, data, mStartCity, mEndCity, mSelectedCabin, mHasChild, mParamCount
                        , "", mFlightData.getSid(), mFromParam);
            } else {
                AirTicketProductActivity.startIntent(this, data, mStartCity, mEndCity, mSelectedCabin, mHasChild, mFlightData.getSid());
            }
            AnalyticsManager.trackEvent("yyn_airticket_detail_click");
        }
    }

    private FlightCabin findCabin(List<FlightCabin> cabins, String cabinId) {
        // Matches cabin ids ignoring case and returns the first match, or null for a null or empty
        // list, a null id or no match.
        if (cabins != null && cabins.size() > 0 && cabinId != null) {
            for (FlightCabin cabin : cabins) {
                if (cabin != null && cabinId.equalsIgnoreCase(cabin.getId())) {
                    return cabin;
                }
            }
        }
        return null;
    }

    /**
     * 加载航班列表
     */
    private void loadFlights() {
        // Each load starts again from the launch cabin and clears the filter, the flight flag and
        // the lowest price, so choices made for the previous date don't carry over.
        mSelectedCabin = mCabinId;
        mFilterActive = false;
        mHasFlights = false;
        mLowestPrice = Integer.MAX_VALUE;

        mTodayPrice1Tv.setText("");
        mFilterLayout.clearAll();
        mFilterAciv.setSelected(false);
        mFilterTv.setSelected(false);

        mHandler.sendEmptyMessage(5);

        resetState();

        // The API takes the date in seconds. The callback carries the millisecond date as a
        // string, and each callback compares it with the current mAppDate to drop answers for a
        // date the user has left. For example, tapping next day twice sends two requests, and only
        // the second day's answer updates the screen.
        ApiServices.getApiService().getFlightList(mAppDate / 1000, mStartCity.getCity_code(), mEndCity.getCity_code())
                .enqueue(new ArgumentCallback<FlightList>(Long.toString(mAppDate)) {

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<FlightList> call, @NonNull Throwable t) {
                        if (Long.toString(mAppDate).equals(getArgument())) {
                            mHandler.sendEmptyMessage(4);
                        }
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<FlightList> call, @NonNull Response<FlightList> response) {
                        if (Long.toString(mAppDate).equals(getArgument())) {
                            mFilteredFlights.clear();
                            mFlightData = new FlightList.Data();

                            FlightList.Data data = response.body().getData();
                            // A response is accepted only when both the flight list and the total
                            // id list are non-empty; otherwise mFlightData stays the fresh Data.
                            if (data != null && data.getList().size() > 0 && data.getTotal_list().size() > 0) {
                                mFlightData = data;

                                mHandler.sendEmptyMessage(1);
                                // The first list shown is the flights that are in both the total
                                // list and the selected cabin's ids, e.g. total [A, B, C] and
                                // cabin [B, C, D] give [B, C]. With no matching cabin nothing is
                                // filtered in and the list stays empty. The lowest price is
                                // collected over every non-null flight in the response, not only
                                // the matching ones.
                                FlightCabin cabin  = findCabin(mFlightData.getCabin_list(), mSelectedCabin);
                                if (cabin != null && cabin.getIds().size() > 0) {
                                    List<String> flightIds = new ArrayList<>(mFlightData.getTotal_list());
                                    flightIds.retainAll(cabin.getIds());
                                    filterFlights(flightIds, true);
                                }
                            }

                            // Reflects the whole response, so message 3 can tell an empty cabin
                            // from an empty day.
                            mHasFlights = !(mFlightData.getList().size() <= 0);

                            if (mFilteredFlights.size() > 0) {
                                refreshSortState();
                                mHandler.sendEmptyMessage(101);
                            } else {
                                mHandler.sendEmptyMessage(3);
                            }
                        }
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<FlightList> call, @Nullable Response<FlightList> response) {
                        if (Long.toString(mAppDate).equals(getArgument())) {
                            // Passes the response, possibly null, to the handler for the error
                            // view.
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    private void resetState() {
    }

    /**
     * Applies the current sort key. It updates both labels and their highlights, resets the
     * inactive key's direction to false and sorts mFilteredFlights in place; price sorting uses
     * each flight's price for mSelectedCabin.
     */
    private void refreshSortState() {
        if (mSortByDate) {
            mDateTv.setText(mDateAsc ? R.string.air_ticket_date_asc : R.string.air_ticket_date_desc);
            mPrcieTv.setText(R.string.air_ticket_price_title);
            mPriceAsc = false;

            Collections.sort(mFilteredFlights, new DateComparator(mDateAsc));
            mDateAciv.setSelected(true);
            mDateTv.setSelected(true);
            mPriceAciv.setSelected(false);
            mPrcieTv.setSelected(false);
        } else {
            mPrcieTv.setText(mPriceAsc ? R.string.air_ticket_price_asc : R.string.air_ticket_price_desc);
            mDateTv.setText(R.string.air_ticket_date_title);
            mDateAsc = false;

            Collections.sort(mFilteredFlights, new PriceComparator(mPriceAsc, mSelectedCabin));
            mDateAciv.setSelected(false);
            mDateTv.setSelected(false);
            mPriceAciv.setSelected(true);
            mPrcieTv.setSelected(true);
        }
    }

    private void filterFlights(List<String> flightIds, boolean getLowestPrice) {
        // Rebuilds mFilteredFlights from mFlightData in response order, keeping flights whose id
        // is in flightIds; null or empty ids give an empty list. With getLowestPrice set,
        // mLowestPrice only ever decreases, so the caller must reset it first, as loadFlights
        // does.
        mFilteredFlights.clear();
        if (flightIds != null && flightIds.size() > 0) {
            for (Flight flight : mFlightData.getList()) {
                if (flight != null) {
                    if (getLowestPrice) {
                        int lastPrice = flight.getLowPrice();
                        // Keeps the smaller of the running minimum and this flight's low price.
                        mLowestPrice = mLowestPrice > lastPrice ? lastPrice : mLowestPrice;
                    }
                    if (flightIds.contains(flight.getId())) {
                        mFilteredFlights.add(flight);
                    }
                }
            }
        }
    }

    /**
     * Orders flights by their price in one cabin; sortOrder 1 sorts ascending and -1 descending.
     */
    class PriceComparator implements Comparator<Flight> {
        private int sortOrder = 1;
        private String cabinType;

        public PriceComparator(boolean ascending, String cabinType) {
            this.sortOrder = ascending ? 1 : -1;
            this.cabinType = cabinType;
        }

        @Override
        public int compare(Flight f1, Flight f2) {
            // The sign of the difference becomes plus or minus sortOrder. For example, prices 500
            // and 300 sorted ascending give 200, so 1 is returned and the 500 flight goes after.
            // Equal prices fall back to id order, reversed too when descending, so ties still get
            // a fixed order.
            long uds = f1.getPrice(cabinType) - f2.getPrice(cabinType);
            if (uds == 0) {
                return f1.getId().compareTo(f2.getId()) * sortOrder;
            }
            return uds > 0 ? sortOrder : -sortOrder;
        }
    }

    /**
     * Uses the same scheme as the price comparator, with departure date-time as the key.
     */
    class DateComparator implements Comparator<Flight> {
        private int sortOrder = 1;

        public DateComparator(boolean ascending) {
            this.sortOrder = ascending ? 1 : -1;
        }

        @Override
        public int compare(Flight f1, Flight f2) {
            long uds = f1.getDept_date_time() - f2.getDept_date_time();
            if (uds == 0) {
                return f1.getId().compareTo(f2.getId()) * sortOrder;
            }
            return uds > 0 ? sortOrder : -sortOrder;
        }
    }

    public static void startIntent(Context context, CommonCity startCity, CommonCity endCity, long appDate,
                                   final String cabinId, boolean hasChild) {
        // Returns without starting anything when the context or a city is missing.
        if (context == null || startCity == null || endCity == null) {
            return;
        }
        Intent intent = new Intent(context, AirTicketListActivity.class);
        intent.putExtra("start_city", startCity);
        intent.putExtra("end_city", endCity);
        intent.putExtra("cabin_id", cabinId);
        intent.putExtra("app_date", appDate);
        intent.putExtra("has_child", hasChild);
        context.startActivity(intent);
    }

    /**
     * Adds the count and source extras, which onItemClick and onFlightSelected read back through
     * mParamCount and mFromParam.
     */
    public static void startIntent(Context context, CommonCity startCity, CommonCity endCity, long appDate,
                                   final String cabinId, boolean hasChild, int paramCount, String paramFrom) {
        if (context == null || startCity == null || endCity == null) {
            return;
        }
        Intent intent = new Intent(context, AirTicketListActivity.class);
        intent.putExtra("start_city", startCity);
        intent.putExtra("end_city", endCity);
        intent.putExtra("cabin_id", cabinId);
        intent.putExtra("app_date", appDate);
        intent.putExtra("has_child", hasChild);
        intent.putExtra("param_count", paramCount);
        intent.putExtra("param_from", paramFrom);
        context.startActivity(intent);
    }

    /**
     * 设置新日期
     */
    private void setAppDate(long appDate) {
        // Updates the date, the previous-day button and the date label, then reloads; used by day
        // stepping and by calendar selection.
        mAppDate = appDate;
        mPreDayTv.setEnabled(mAppDate / TimeUnit.DAYS.toMillis(1) > System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1));
        mTodayDate1Tv.setText(FormatUtils.formatRelativeDayWithWeek(mAppDate / 1000, mWeekArray));
        loadFlights();
    }
}
