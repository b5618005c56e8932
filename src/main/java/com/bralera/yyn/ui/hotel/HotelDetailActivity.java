/*
 * Shows one hotel's details and bookable rooms, and lets the user share, collect and start a
 * booking. Static startIntent overloads pack the hotel id, stay dates and selection extras into an
 * Intent, filling in default dates when none are valid. On create, the views and adapter chain are
 * built, listeners are attached, and the detail request is sent for the current dates. Every
 * network callback only posts a numbered message to the shared handler, which switches the screen
 * between loading, loaded, no-room, error and no-network states. Calendar, cancel and hotel-info
 * events arrive over EventBus and either reload the detail or close the screen.
 */
package com.bralera.yyn.ui.hotel;

import com.bralera.yyn.prefs.PrefsUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HotelDetailRoomAdapter;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.event.CalendarSelectEvent;
import com.bralera.yyn.event.CancelEvent;
import com.bralera.yyn.event.HotelInfoEvent;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.HotelCheckOpenResponse;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.network.model.ShareData;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.HotelDetaiFooter;
import com.bralera.yyn.ui.view.HotelDetailHeader;
import com.bralera.yyn.ui.view.HotelProductDetailDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.PictureTitleBar;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen state lives in fields written by the request callbacks and read later by the handler, so
 * the handler always draws whatever the last response stored.
 */
public class HotelDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the hotel id; initData reads it back and every request and tracking
     * call uses it.
     */
    public static final String PARAM_HOTEL_ID = "hotel_id";

    /**
     * Intent extra key for the check-in CalendarDay, which is put as a parcelable and read back
     * with getParcelableExtra in initDates.
     */
    public static final String PARAM_HOTEL_CHECKIN_DATE = "hotel_checkin_date";

    /**
     * Intent extra key for the check-out CalendarDay; it is paired with the check-in extra, and if
     * either one is missing or invalid both are replaced.
     */
    public static final String PARAM_HOTEL_CHECKOUT_DATE = "hotel_checkout_date";

    /**
     * Handler message code for the smart-hotel dialog; it lies outside the state codes 1 to 5 that
     * the handler also switches on.
     */
    public static final int SHOW_SMART_HOTEL_TIPS = 101;

    PictureTitleBar mPictureTitleBar;

    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    LoadingView mLoadingView;

    /**
     * Hotel part of the last successful response; it stays null until the first response, and the
     * book listeners check for that.
     */
    private HotelDetail.HotelDetailBean hotelDetail;

    /**
     * Room list adapter; it is created in initView and must exist before initListener attaches the
     * book and product listeners to it.
     */
    private HotelDetailRoomAdapter hotelAdapter;

    /**
     * Header row added through the wrapper; on a loaded or no-room state it is rebound with the
     * hotel, the dates and the nearest scenic spot.
     */
    private HotelDetailHeader headerView;

    /**
     * Collect state; each successful response overwrites it, and each successful collect callback
     * flips it.
     */
    boolean isCollected = false;

    private HotelDetaiFooter footerView;

    /**
     * Read from the Intent in initData; it is used as the request key and as the suffix of the
     * per-hotel dialog preference key.
     */
    private String hotelId;

    /**
     * Share payload from the last response; share() passes a null ShareInfo while this is still
     * null.
     */
    private ShareData shareData;

    /**
     * One list is reused across reloads: each successful response clears it and refills it, and
     * the same instance is then handed to the adapter.
     */
    private List<HotelDetail.RoomBean> rooms = new ArrayList<>();

    // 滚动距离超过这个值的时候，变成不透明背景
    private float scrollThreshold = DisplayUtil.dpToPixelsFloat(50f) * 2;

    /**
     * Selected stay dates as calendar objects; they are passed to the header and the order
     * screens, and their string forms are kept in checkinDate and checkoutDate.
     */
    private CalendarMonthAdapter.CalendarDay checkinDay;

    private CalendarMonthAdapter.CalendarDay checkoutDay;

    /**
     * String form from getCalendarDay; the detail request sends it, and booking is refused while
     * it is null.
     */
    private String checkinDate;

    private String checkoutDate;

    private HotelDetail.NearestScenic nearestScenic;

    private String ref;

    /**
     * Set in onResume and read in onPause to measure how long the screen was visible.
     */
    private long resumeTime;

    /**
     * Source tag from the Intent; the value "from_free_travel_customize" sends bookings to the
     * free-travel order screen.
     */
    private String sourceFrom;

    private String selectId;

    private int selectRateId;

    /**
     * Read from the Intent with a default of 0 and only forwarded to the free-travel order screen.
     */
    private int maxCount;

    /**
     * Created once with fixed texts; case 1 shows it when the face-recognition tip conditions
     * hold.
     */
    private ConfirmDialog2 smartHotelTipDialog = ConfirmDialog2.newInstance("新功能上线提醒",
            "该酒店支持免身份证刷脸入住,快来预定吧!", "知道啦!");

    /**
     * The single place where views change after a request. Callbacks send codes 1 to 5 or
     * SHOW_SMART_HOTEL_TIPS, and a finishing activity drops every message.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning before the switch stops a late network reply from touching views while the
            // activity is closing.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 1://初始化数据
                    applyTransparentTitleBar();//显示透明状态栏

                    mLoadingView.setVisibility(View.GONE);
                    mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);

                    mPictureTitleBar.setTitle(hotelDetail.getHotel_name());
                    mPictureTitleBar.getTitleTxt().setVisibility(View.GONE);
                    headerView.bindData(hotelId, hotelDetail, checkinDay, checkoutDay, nearestScenic);
                    footerView.setData(hotelDetail);
                    footerView.setTopDividerVisibility(true);

                    headerView.setNoHouseTipVisibility(false);

                    // Only the first room starts expanded; when the list is empty no room is
                    // expanded.
                    if (rooms.size() > 0) {
                        rooms.get(0).setExtend(true);
                    }
                    hotelAdapter.addDataList(rooms);
                    hotelAdapter.notifyDataSetChanged();

                    mPullToRefreshRecyclerView.finishRefresh();
                    // Turns off the pull-to-refresh footer states once the content is shown.
                    mPullToRefreshRecyclerView.applyFooterState(false, false, false);

                    // The && order matters: shouldShowFaceSwipeTip writes today's date when it
                    // returns true, so it is only called, and the date only recorded, when the
                    // hotel is not a smart hotel and its face-recognition flag is 1.
                    if (!isSmartHotel() && hotelDetail.getIs_face_recog() == 1 &&
                            shouldShowFaceSwipeTip()) {
                        smartHotelTipDialog.show(getSupportFragmentManager(), "");
                    }

                    break;

                case 2://加载失败
                    // true hides the more icon, so sharing cannot be opened while the error view
                    // covers the list.
                    applyTitleBarStyle(true);
                    mLoadingView.setVisibility(View.VISIBLE);
                    mPullToRefreshRecyclerView.setVisibility(View.GONE);

                    // obj is the Response from onFailureCallback, or null when sendEmptyMessage(2)
                    // came from an empty success body, so showError can receive null.
                    Response<HotelDetail> response = (Response<HotelDetail>) msg.obj;
                    mLoadingView.showError(response);

                    break;

                case 3://无房
                    // No-room state: the header, footer and an empty room list are still drawn,
                    // with the no-house tip visible and the footer divider hidden.
                    applyTitleBarStyle(true);
                    mLoadingView.setVisibility(View.GONE);
                    mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                    headerView.bindData(hotelId, hotelDetail, checkinDay, checkoutDay, nearestScenic);
                    footerView.setData(hotelDetail);
                    footerView.setTopDividerVisibility(false);
                    headerView.setNoHouseTipVisibility(true);
                    hotelAdapter.addDataList(rooms);
                    hotelAdapter.notifyDataSetChanged();
                    mPullToRefreshRecyclerView.applyFooterState(false, false, false);

                    break;

                case 4://无网络
                    mLoadingView.setVisibility(View.VISIBLE);
                    mPullToRefreshRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNetworkError();

                    break;

                case 5://数据加载中
                    applyTitleBarStyle(true);
                    mLoadingView.setVisibility(View.VISIBLE);
                    mPullToRefreshRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showLoading();

                    break;

                // Comes from loadCheckOpen with the server's title and content. After the dialog
                // is shown, a true flag is stored under a key ending in the hotel id, and
                // shouldShowSmartHotelTip reads that flag to keep it from showing again for this
                // hotel.
                case SHOW_SMART_HOTEL_TIPS:
                    HotelCheckOpenResponse.DataBean data = (HotelCheckOpenResponse.DataBean) msg.obj;
                    ConfirmDialog2 dialog =
                            ConfirmDialog2.newInstance(data.getTitle(), data.getContent());
                    dialog.showAllowingStateLoss(getSupportFragmentManager(),
                            ConfirmDialog2.class.getSimpleName());
                    PrefsUtil.putBoolean("sp_common_system",
                            "key_hotel_detail_smart_hotel_dialog_show_timestamp_"
                                    + hotelId,
                            true);

                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Opens the detail with no ref and default dates.
     */
    public static void startIntent(@NonNull Context context, String hotelId) {
        startIntent(context, hotelId, "");
    }

    public static void startIntent(@NonNull Context context, String hotelId, String ref) {
        launchIntent(context, hotelId, null, null, null, 0, 0, null, ref);
    }

    /**
     * Opens the detail with the caller's dates but no room preselection, source or max count.
     */
    public static void startIntent(@NonNull Context context, String hotelId,
            CalendarMonthAdapter.CalendarDay checkinDay,
            CalendarMonthAdapter.CalendarDay checkoutDay) {
        startIntent(context, hotelId, checkinDay, checkoutDay, null, 0, 0, null);
    }

    public static void startIntent(@NonNull Context context, String hotelId,
            CalendarMonthAdapter.CalendarDay checkinDay,
            CalendarMonthAdapter.CalendarDay checkoutDay, String selectId, int selectRateId,
            int maxCount, String sourceFrom) {
        launchIntent(context, hotelId, checkinDay, checkoutDay, selectId, selectRateId, maxCount,
                sourceFrom, "");
    }

    /**
     * Shared builder for all overloads; with a null context it does nothing. Dates are replaced
     * whenever either one is null or invalid, so the activity normally receives a valid pair.
     */
    private static void launchIntent(@NonNull Context context, String hotelId,
            CalendarMonthAdapter.CalendarDay checkinDay,
            CalendarMonthAdapter.CalendarDay checkoutDay, String selectId, int selectRateId,
            int maxCount, String sourceFrom,
            String ref) {
        if (context == null) {
            return;
        }

        if (checkinDay == null || checkoutDay == null || !checkinDay.isValid() ||
                !checkoutDay.isValid()) {
            // Default stay: after the cutoff CalendarUtils checks, check-in is today and check-out
            // is tomorrow; before it, check-in is yesterday and check-out is today.
            boolean isPastCutOff = CalendarUtils.isPastDayStart(CalendarUtils.currentTime());
            checkoutDay = CalendarUtils.getToday();
            if (isPastCutOff) {
                checkinDay = checkoutDay;
                checkoutDay = checkinDay.getCalendarTomorrow();
            } else {
                checkinDay = checkoutDay.getCalendarYesterday();
            }
        }

        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra(PARAM_HOTEL_ID, hotelId);
        intent.putExtra(PARAM_HOTEL_CHECKIN_DATE, checkinDay);
        intent.putExtra(PARAM_HOTEL_CHECKOUT_DATE, checkoutDay);
        // Extra keys here are string literals, and initView and initData must read back exactly
        // the same strings.
        intent.putExtra("param_from", sourceFrom);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("param_select_id", selectId);
        intent.putExtra("param_select_rate_id", selectRateId);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView creates hotelAdapter, which initListener uses, and initData
        // starts the request only after the listeners are in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);

        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so the calendar, cancel and hotel-info
        // events reach this screen only while it exists.
        EventBus.getDefault().register(this);

        initView();
        initListener();
        initData();
    }

    /**
     * Reads the selection extras before building the adapter, because the adapter takes them in
     * its constructor.
     */
    private void initView() {
        applyTransparentTitleBar();

        mPullToRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        sourceFrom = getIntent().getStringExtra("param_from");
        selectId = getIntent().getStringExtra("param_select_id");
        selectRateId = getIntent().getIntExtra("param_select_rate_id", 0);
        maxCount = getIntent().getIntExtra("max_count", 0);
        // The adapter is wrapped for header and footer, that wrapper is wrapped again, and the
        // result is given to PullToRefreshHeaderFooterWrapper with both flags false.
        hotelAdapter = new HotelDetailRoomAdapter(mPullToRefreshRecyclerView, sourceFrom, selectId, selectRateId);
        HeaderFooterWrapper headerFooterWrapper = new HeaderFooterWrapper(hotelAdapter);

        // 添加头部
        headerView = new HotelDetailHeader(this);
        headerFooterWrapper.addHeaderView(headerView);

        // 添加底部
        footerView = new HotelDetaiFooter(this);
        headerFooterWrapper.addFooterView(footerView);

        PullToRefreshHeaderFooterWrapper pullToRefreshHeaderFooterWrapper = new
                PullToRefreshHeaderFooterWrapper(new HeaderFooterWrapper(headerFooterWrapper), false, false);

        mPullToRefreshRecyclerView.setAdapter(pullToRefreshHeaderFooterWrapper);

    }

    /**
     * The dates must be resolved before loadHotelDetail, because the request sends checkinDate and
     * checkoutDate.
     */
    private void initData() {
        ref = getIntent().getStringExtra("ref");
        hotelId = getIntent().getStringExtra(PARAM_HOTEL_ID);
        initDates();

        // Code 5 shows the loading view before the request goes out.
        handler.sendEmptyMessage(5);
        loadHotelDetail();
    }

    private void initListener() {
        mPictureTitleBar.setBackClickListener(this);
        mPictureTitleBar.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more icon opens the full share panel; onActivityResult reopens it with
                // SHARE_TYPE_ONLY_COLLECT.
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL);
            }
        });

        // Booking needs a loaded hotel, both date strings and a product, and does nothing when any
        // is missing. A free-travel source gets the whole hotel detail and maxCount; any other
        // source gets only the hotel name.
        hotelAdapter.setBookClickListener(new HotelDetailRoomAdapter.BookClickListener() {
            @Override
            public void onBookClick(String roomId, String ratePlanId, HotelDetail.Product product) {
                if (hotelDetail == null) {
                    return;
                }

                if (checkinDate == null || checkoutDate == null) {
                    return;
                }

                if (product != null) {
                    if ("from_free_travel_customize".equals(sourceFrom)) {
                        HotelOrderAddFreeTravelActivity.startIntent(HotelDetailActivity.this,
                                product, checkinDay, checkoutDay, hotelId, hotelDetail, roomId,
                                ratePlanId, maxCount, sourceFrom);
                    } else {
                        HotelOrderAddActivity.startIntent(HotelDetailActivity.this, product,
                                checkinDay, checkoutDay, hotelId, hotelDetail.getHotel_name(), roomId, ratePlanId);
                    }
                }
            }
        });

        hotelAdapter.setProductClickListener(new HotelDetailRoomAdapter.ProductClickListener() {

            @Override
            public void onProductClick(HotelDetail.RoomBean roomBean, HotelDetail.Product product) {

                // The product dialog gets its own book listener with the same guards and routing
                // as the adapter's listener, so the two paths stay in step.
                HotelProductDetailDialog dialog = HotelProductDetailDialog.newInstance(roomBean, product);
                dialog.setBookListener(new HotelDetailRoomAdapter.BookClickListener() {
                    @Override
                    public void onBookClick(String roomId, String ratePlanId, HotelDetail.Product product) {

                        if (hotelDetail == null) {
                            return;
                        }

                        if (checkinDate == null || checkoutDate == null) {
                            return;
                        }

                        if (product != null) {
                            if ("from_free_travel_customize".equals(sourceFrom)) {
                                HotelOrderAddFreeTravelActivity.startIntent(HotelDetailActivity.this,
                                        product, checkinDay, checkoutDay, hotelId, hotelDetail, roomId,
                                        ratePlanId, maxCount, sourceFrom);
                            } else {
                                HotelOrderAddActivity.startIntent(HotelDetailActivity.this, product,
                                        checkinDay, checkoutDay, hotelId, hotelDetail.getHotel_name(), roomId, ratePlanId);
                            }
                        }
                    }
                });

                dialog.show(getSupportFragmentManager(), "");
            }
        });

        // Retry repeats the first load: the loading state first, then a new request.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(5);
                loadHotelDetail();
            }
        });

        mPullToRefreshRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of dy, so it tracks the distance scrolled since the listener was added.
            int scrollOffset = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Below the threshold the bar fades in step with scrolling. For example, if
                // scrollThreshold is 300 pixels, an offset of 150 gives alpha 0.5 and an offset of
                // 300 or more makes the bar opaque.
                scrollOffset += dy;
                if (scrollOffset >= scrollThreshold) {
                    showOpaqueTitleBar();
                } else {
                    float alpha = scrollOffset / scrollThreshold;
                    setTransitionImmersionBar(mPictureTitleBar, alpha);
                    // The transparent style is applied again only at exactly zero offset, which
                    // brings back the white icons and the empty title.
                    if (alpha == 0) {
                        applyTransparentTitleBar();
                    }
                }
            }
        });
    }

    /**
     * 处理日期改变，重新进行加载酒店详情
     */
    @Subscribe
    public void handleCalendarDaySelectedEvent(CalendarSelectEvent event) {
        // With no thread mode set, EventBus calls this on the thread that posted the event. The
        // calendar objects and the date strings are both updated before the reload, so the request
        // uses the new dates.
        if (event == null) {
            return;
        }

        CalendarMonthAdapter.CalendarDay startDate = new CalendarMonthAdapter.CalendarDay();
        startDate.set(event.calendarParam.getStartDay());

        checkinDay = startDate;

        CalendarMonthAdapter.CalendarDay endDate = new CalendarMonthAdapter.CalendarDay();
        endDate.set(event.calendarParam.getEndDay());

        checkoutDay = endDate;

        headerView.updateDates(startDate, endDate);
        checkinDate = checkinDay.getCalendarDay();
        checkoutDate = checkoutDay.getCalendarDay();
        handler.sendEmptyMessage(5);
        loadHotelDetail();
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Limits the tip to once per calendar day: it compares the stored yyyy-MM-dd string with
     * today's and writes today's date when they differ. On a first run the default "" never
     * matches, so the tip shows.
     */
    private boolean shouldShowFaceSwipeTip() {
        String oldDate = PrefsUtil.getString("sp_common_system",
                "key_hotel_swipe_face_timestamp", "");
        String currentDate = LocalDate.now().format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        boolean shouldShow = !oldDate.equals(currentDate);
        if (shouldShow) {
            PrefsUtil.putString("sp_common_system",
                    "key_hotel_swipe_face_timestamp", currentDate);
        }
        return shouldShow;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Reports a READ event for this hotel each time the screen pauses, with the visible time
        // in whole seconds. For example, 65400 ms gives "65".
        EventTrackManager.ReportEvent event = new EventTrackManager.ReportEvent();
        event.setAction(EventTrackManager.ReportAction.READ.getValue());
        event.setItemId(hotelId);
        event.setItemType(EventTrackManager.ReportItemType.HOTEL.toString());
        Map<String, String> attrMap = new HashMap<String, String>();
        attrMap.put("duration", (System.currentTimeMillis() - resumeTime) / 1000 + "");
        event.setAttrMap(attrMap);
        EventTrackManager.INSTANCE.trackEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20002 is the request code share() gives to the login screen; after a successful login
        // only the collect panel is reopened.
        if (requestCode == 20002 && resultCode == Activity.RESULT_OK) {
            share(ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT);
        }
    }

    /**
     * Reloads without posting code 5, so the current content stays on screen until the response
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotelPriceChangeEvent(CancelEvent event) {
        loadHotelDetail();
    }

    /**
     * Any HotelInfoEvent carrying hotel info closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFreeTravelHotelSelectEvent(HotelInfoEvent event) {
        if (event == null || event.getHotelInfo() == null) {
            return;
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the collect info and share report from the current fields. Collecting is allowed only
     * when logged in, and a tap from a guest opens login with request code 20002.
     */
    private void share(ShareManager.SHARE_TYPE shareType) {
        CollectInfo collectInfo = new CollectInfo();
        collectInfo.setId(hotelId);
        collectInfo.setCurrentFavor(isCollected);
        collectInfo.setType("hotel");
        collectInfo.setAllowCollect(LoginManager.getInstance().isLogin());
        collectInfo.set__ref(ref);
        //点击收藏后登录
        collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
            @Override
            public void onItemClick(int type) {
                if (!LoginManager.getInstance().isLogin()) {
                    LoginHomeActivity.startIntent(HotelDetailActivity.this, 20002);
                }
            }
        });
        collectInfo.setCallback(new CollectManager.CollectCallback() {
            @Override
            public void success() {
                // The flip runs only on success, so isCollected stays in step with the server. The
                // analytics status is "1" after collecting and "0" after un-collecting.
                isCollected = !isCollected;
                //埋点
                Properties properties = new Properties();
                properties.put("status", isCollected ? "1" : "0");
                AnalyticsManager.trackEvent("yyn_hotel_collect_click", properties);
            }

            @Override
            public void failure() {
            }
        });
        ShareReporteModel shareReporteModel = new ShareReporteModel();
        shareReporteModel.setId(hotelId);
        shareReporteModel.setResourceType(EventTrackManager.ReportItemType.HOTEL.toString());
        shareReporteModel.set__ref(ref);
        shareReporteModel.setMta_id("yyn_hotel_share_click");

        ShareInfo shareInfo = shareData == null ? null : shareData.toShareInfoH5();
        ShareManager.getInstance().share(this, shareInfo, shareType, collectInfo, shareReporteModel);
    }

    /**
     * Reads hotelDetail without a null check, so it may only be called once a response has been
     * stored.
     */
    private boolean isSmartHotel() {
        return hotelDetail.getIs_smart_hotel() == 1;
    }

    private boolean wasSmartHotelTipShown() {
        return PrefsUtil.getBoolean("sp_common_system",
                "key_hotel_detail_smart_hotel_dialog_show_timestamp_" + hotelId, false);
    }

    /**
     * All outcomes go through the handler: a failure posts 2 with the response, a success with an
     * empty body posts 2, no rooms posts 3, rooms post 1, and no network posts 4.
     */
    private void loadHotelDetail() {
        ApiServices.getApiService().getHotelDetail(hotelId, checkinDate, checkoutDate).enqueue(new NetCallback<HotelDetail>() {
            @Override
            protected void onFailureCallback(@NonNull Call<HotelDetail> call, @Nullable Response<HotelDetail> response) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<HotelDetail> call, @NonNull Response<HotelDetail> response) {
                if (response == null || response.body() == null || response.body().getData() == null) {
                    handler.sendEmptyMessage(2);
                    return;
                }

                HotelDetail.DataBean data = response.body().getData();
                // These fields are stored before any message is sent, so the handler reads the new
                // values when it runs.
                hotelDetail = data.getHotel_detail();
                isCollected = data.isIs_collection_hotel();
                shareData = data.getShare();
                nearestScenic = data.getNearest_scenic();

                if (rooms != null) {
                    rooms.clear();
                }

                if (data.getRooms() != null) {
                    rooms.addAll(Arrays.asList(data.getRooms()));
                }

                if (rooms.size() == 0) {
                    handler.sendEmptyMessage(3);
                } else {
                    // The smart-hotel check runs only when there are rooms, and loadCheckOpen runs
                    // next to message 1, so its dialog can appear over the loaded content.
                    if (shouldShowSmartHotelTip()) {
                        loadCheckOpen();
                    }
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<HotelDetail> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Posts SHOW_SMART_HOTEL_TIPS only when the body has data and is_open equals 1; every other
     * reply is ignored.
     */
    private void loadCheckOpen() {
        ApiServices.getApiService().getHotelCheckOpen(hotelId).enqueue(new NetCallback<HotelCheckOpenResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<HotelCheckOpenResponse> call,
                    @NonNull Response<HotelCheckOpenResponse> response) {
                super.onSuccessCallback(call, response);
                if (response != null && response.body() != null && response.body().getData() != null) {
                    HotelCheckOpenResponse.DataBean data = response.body().getData();
                    if (data.getIs_open() == 1) {
                        Message msg = new Message();
                        msg.what = SHOW_SMART_HOTEL_TIPS;
                        msg.obj = data;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    private void showOpaqueTitleBar() {
        applyTitleBarStyle(false);
    }

    /**
     * The transparent state keeps a white background at alpha 0, so the fade in the scroll
     * listener can change only the opacity.
     */
    private void applyTransparentTitleBar() {
        if (mPictureTitleBar == null) {
            return;
        }

        mPictureTitleBar.getBackIv().setImageResource(R.drawable.ic_back_white);
        mPictureTitleBar.getMoreIv().setImageResource(R.drawable.ic_more_white);
        mPictureTitleBar.getMoreIv().setVisibility(View.VISIBLE);
        mPictureTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        if (mPictureTitleBar.getBackground() != null) {
            mPictureTitleBar.getBackground().setAlpha(0);
        }
        mPictureTitleBar.setTitle("");
        setTransparentImmersionBar(mPictureTitleBar);
    }

    /**
     * fullOpaque is true for the loading, error and no-room states, where the more icon is hidden,
     * and false on scroll, where it stays visible. The title is shown only when a non-blank hotel
     * name has been loaded.
     */
    private void applyTitleBarStyle(boolean fullOpaque) {
        if (mPictureTitleBar == null) {
            return;
        }

        mPictureTitleBar.getBackIv().setImageResource(R.drawable.ic_back_gray);
        mPictureTitleBar.getMoreIv().setImageResource(R.drawable.ic_more_gray);
        mPictureTitleBar.getMoreIv().setVisibility(fullOpaque ? View.GONE : View.VISIBLE);
        mPictureTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mPictureTitleBar.setTitleTextColor(getResources().getColor(R.color.color_4a4a4a));
        if (hotelDetail != null && !FormatUtils.isBlank(hotelDetail.getHotel_name())) {
            mPictureTitleBar.setTitle(hotelDetail.getHotel_name());
            mPictureTitleBar.setTitleTextColor(getResources().getColor(R.color.color_4a4a4a));
        }
        setWhiteImmersionBar(mPictureTitleBar);
    }

    /**
     * All three conditions must hold: the credit guide was shown, the hotel is a smart hotel, and
     * the dialog was not yet flagged for this hotel id.
     */
    private boolean shouldShowSmartHotelTip() {
        if (!AppConfigStore.isCreditGuideShown()) {
            return false;
        }

        if (!isSmartHotel()) {
            return false;
        }

        return !wasSmartHotelTipShown();
    }

    /**
     * Applies the same default-date rule as launchIntent to whatever the Intent carries, so
     * checkinDate and checkoutDate are never null after it returns.
     */
    private void initDates() {
        checkinDay =
                (CalendarMonthAdapter.CalendarDay) getIntent().getParcelableExtra(PARAM_HOTEL_CHECKIN_DATE);
        checkoutDay =
                (CalendarMonthAdapter.CalendarDay) getIntent().getParcelableExtra(PARAM_HOTEL_CHECKOUT_DATE);

        if (checkinDay == null || checkoutDay == null || !checkinDay.isValid() ||
                !checkoutDay.isValid()) {
            boolean isPastCutOff = CalendarUtils.isPastDayStart(CalendarUtils.currentTime());
            checkoutDay = CalendarUtils.getToday();
            if (isPastCutOff) {
                checkinDay = checkoutDay;
                checkoutDay = checkinDay.getCalendarTomorrow();
            } else {
                checkinDay = checkoutDay.getCalendarYesterday();
            }
        }

        checkinDate = checkinDay.getCalendarDay();
        checkoutDate = checkoutDay.getCalendarDay();
    }
}
