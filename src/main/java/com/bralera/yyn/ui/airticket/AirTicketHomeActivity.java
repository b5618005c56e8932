/*
 * Hosts the flight search form, where the user picks departure and arrival cities, a date, a cabin
 * class and a child option before opening the ticket list. In onCreate the views are bound and the
 * activity registers for events before initActivity wires listeners and initData loads defaults.
 * initData fills searchHistory on a background task from saved history, intent extras or the
 * located city, then requestData fetches banner data. Every screen change goes through messages to
 * uiHandler: 5 shows loading, 1 shows the form with banners, 2 and 4 show error pages. Swapping
 * cities, picking results, calendar events and the cabin wheel all update the shared startCity,
 * endCity, takeoffTimeMillis and cabinClass fields that the search click reads.
 */
package com.bralera.yyn.ui.airticket;

import com.bralera.yyn.network.ApiClient;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.badoo.mobile.util.WeakHandler;
import com.facebook.drawee.drawable.ScalingUtils;
import com.bralera.yyn.R;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.event.CalendarSelectEvent;
import com.bralera.yyn.event.FlightInfoEvent;
import com.bralera.yyn.event.GlobalCityChangedEvent;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.model.AirHomeHistory;
import com.bralera.yyn.model.HomeFragmentCacheModel;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.AdDateEntry;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.FilghtBannerResponse;
import com.bralera.yyn.network.model.FlightBanner;
import com.bralera.yyn.network.model.FlightBannerDataBean;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.AirCitySelectActivity;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CalendarActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.WheelPickerDialog;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.ui.view.cycleview.AdCycleViewPager;
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the wheel callback so the cabin picker dialog can report its selection back through
 * onWheelCallback.
 */
public class AirTicketHomeActivity extends BaseActivity
        implements WheelPickerDialog.WheelSelectCallback {

    /**
     * The param_from values decide how initData picks cities, whether the child option is shown,
     * how search starts and whether onDestroy saves history.
     */
    public static final String FROM_HOME = "from_home";//首页进入
    private static final String FROM_FREE_TRAVEL_CUSTOMIZE = "from_free_travel_customize";
    public static final String FROM_DEST = "from_dest";//从景点进入
    @BindView(R.id.activity_air_ticket_title_tb)
    ImmersionTitleBar mTitleView;
    @BindView(R.id.activity_air_ticket_start_anim)
    TextView mStartAnimv;
    @BindView(R.id.activity_air_ticket_end_anim)
    TextView mEndAnimv;
    @BindView(R.id.activity_air_ticket_start_tv)
    TextView mStartTv;
    @BindView(R.id.activity_air_ticket_end_tv)
    TextView mEndTv;
    @BindView(R.id.activity_air_anim_plane_lav)
    LottieAnimationView mAnimPlaneTv;
    @BindView(R.id.activity_air_search_tv)
    TextView mSearchTv;
    @BindView(R.id.activity_air_ticket_seat_tv)
    TextView mCabinTv;
    @BindView(R.id.activity_air_ticket_date_tv)
    TextView mDateTv;
    @BindView(R.id.activity_air_ticket_child_ctv)
    AppCompatCheckBox mChildCheckTv;
    @BindView(R.id.activity_air_ticket_child_desc_tv)
    TextView mChildDescTv;
    @BindView(R.id.activity_air_ticket_child_border_v)
    View mChildBorderV;
    @BindView(R.id.activity_air_ticket_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.activity_air_ticket_content_rl)
    RelativeLayout mContentRl;
    @BindView(R.id.activity_air_ticket_content_nsv)
    NestedScrollView mScrollView;
    @BindView(R.id.activity_air_ticket_title_banner)
    AdCycleViewPager mBanner;
    @BindView(R.id.tv_tags_hint)
    TextView tv_tags_hint;

    /**
     * Holds the param_from extra, compared against the FROM_ constants throughout.
     */
    private String fromSource;
    private String[] weekNames;
    private String[] cabinNames;
    /**
     * The cabin picker, created once, given its items by the background task in initData and its
     * callback in initActivity.
     */
    private WheelPickerDialog cabinDialog = WheelPickerDialog.newInstance();
    /**
     * Horizontal space left for the plane icon when working out how far each city label slides
     * during the swap animation.
     */
    private int planeOffsetPx = (int) DisplayUtil.dpToPixelsFloat(80);
    /**
     * Both animators and the set are built empty here and are given targets in
     * prepareSwapAnimation, then a property and values in startPlaneAnimation.
     */
    private ObjectAnimator startAnimator = new ObjectAnimator();
    private ObjectAnimator endAnimator = new ObjectAnimator();
    private AnimatorSet swapAnimatorSet = new AnimatorSet();
    /**
     * Start empty so they are not null before initData replaces them with the resolved cities.
     */
    private CommonCity startCity = new CommonCity();
    private CommonCity endCity = new CommonCity();
    private long takeoffTimeMillis;//起飞时间
    /**
     * Position in the cabin wheel, 0 for economy and 1 otherwise, kept in step with cabinClass.
     */
    private int cabinIndex = 0;
    /**
     * Cleared when the search is launched and set again in onResume, so calendar events that
     * arrive while the list screen is in front are ignored.
     */
    private boolean canSelectDate = true;//是否可以选择日期
    /**
     * Holds either "Economy" or "BusinessAndFirst", matching the wheel positions set in
     * onWheelCallback.
     */
    private String cabinClass = "Economy";//舱位等级
    /**
     * Working copy of the form. initData fills it, onDestroy writes the final choices back into it
     * and stores it.
     */
    private AirHomeHistory searchHistory = new AirHomeHistory();
    /**
     * Scroll distance over which the title bar fades from clear to solid, set to twice the title
     * bar height in initActivity.
     */
    private float titleScrollThreshold;
    /**
     * Read once when the activity is built, so it is the width in effect at that time.
     */
    private int screenWidthPx = PhoneInfoManager.INSTANCE.getScreenWidthPx();
    /**
     * Child flag and passenger count from the intent, passed on to the list screen only for the
     * free travel source.
     */
    private boolean hasChildExtra;
    private int passengerCount;

    /**
     * Set from a sticky city change event and used by initData as the fallback arrival city.
     */
    private CommonCity selectedStartCity = null;
    /**
     * City found from the current location's city code in initActivity; it may be null when no
     * city matches.
     */
    private CommonCity locationCity = null;

    /**
     * Last banner payload from requestData, read by message 1 in the handler.
     */
    private FlightBannerDataBean flightBannerData = null;

    /**
     * Runs all view updates on the main thread and drops messages once the activity is finishing,
     * so late network replies do not touch views that are going away.
     */
    private WeakHandler uiHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isFinishing()) {
                switch (msg.what) {
                    // Success: shows the form filled from the resolved fields, then the banner
                    // part only if banner data has arrived.
                    case 1:
                        setTitleBarDark();
                        mLoadingView.setVisibility(View.GONE);
                        mScrollView.setVisibility(View.VISIBLE);
                        mStartTv.setText(startCity.getName());
                        mEndTv.setText(endCity.getName());
                        mStartAnimv.setText(startCity.getName());
                        mEndAnimv.setText(endCity.getName());

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(takeoffTimeMillis);
                        mDateTv.setText(FormatUtils.formatCalendarDay(calendar, weekNames));
                        // Picks the label for the current cabin index, and falls back to the
                        // default cabin text when the lookup gives empty text.
                        String select_cabin = ListUtils.get(cabinNames, cabinIndex);
                        //当前页面只保留经济舱和商务/头等舱
                        if(TextUtils.isEmpty(select_cabin))
                            select_cabin=AirTicketHomeActivity.this.getString(R.string.air_cabin_default);
                        mCabinTv.setText(select_cabin);
                        mChildCheckTv.setChecked(searchHistory.isHasChild());

                        // load banner data
                        if (flightBannerData == null) {
                            break;
                        }
                        int banner_height;
                        List<String> imgUrls = new ArrayList<>();
                        List<AdCycleViewPager.AdBanner> adBanners = new ArrayList<>();
                        // Non-empty banner list: builds one entry per non-null banner, switches to
                        // the light title bar over the images and uses a 60dp top margin. With no
                        // banners, the margin is 85dp and the title bar stays dark.
                        if (ListUtils.size(flightBannerData.getBanner()) > 0) {
                            for (FlightBanner flightBanner : flightBannerData.getBanner()) {
                                if (flightBanner != null) {
                                    imgUrls.add(flightBanner.getPic());
                                    AdDateEntry adDate = flightBanner.getAd_date();
                                    // An entry carrying ad data uses the ad's image, link and
                                    // title and is flagged as an ad; otherwise the banner's own
                                    // picture, url and title are used.
                                    boolean isAD = (adDate != null);
                                    if (isAD) {
                                        adBanners.add(new AdCycleViewPager.AdBanner(adDate.getImgUrl(), adDate.getLink(),
                                                adDate.getTitle(), true, getString(R.string.ad_category_1)));
                                    } else {
                                        adBanners.add(new AdCycleViewPager.AdBanner(flightBanner.getPic(),
                                                flightBanner.getUrl(), flightBanner.getTitle(), false, ""));
                                    }
                                }
                            }
                            setTitleBarLight();
                            banner_height = (int) DisplayUtil.dpToPixelsFloat(60);
                        } else {
                            banner_height = (int) DisplayUtil.dpToPixelsFloat(85);
                        }
                        // refresh content layout
                        if (mContentRl.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            // The content sits under the banner by this top margin, so the banner
                            // height chosen above decides how much of the banner shows.
                            ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) mContentRl.getLayoutParams();
                            contentLayoutParams.topMargin = banner_height;
                            mContentRl.setLayoutParams(contentLayoutParams);
                        }
                        // banners
                        mBanner.setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                        mBanner.setDatas(adBanners);
                        // The listener captures this call's adBanners list, so taps map to the
                        // entries built in the same pass.
                        mBanner.setOnPageItemClickListener(new OnPageItemClickListener() {
                            @Override
                            public void onPageItemClicked(View view, int position) {
                                // Ignores positions past the list and entries with no url.
                                if (position >= ListUtils.size(adBanners)) {
                                    return;
                                }
                                AdCycleViewPager.AdBanner adBanner = adBanners.get(position);
                                if (adBanner == null || TextUtils.isEmpty(adBanner.getUrl())) {
                                    return;
                                }
                                // Ads open in the web view with an analytics event built from the
                                // title; other links go through the scheme router.
                                if (adBanner.isAd()) {
                                    BaseWebViewActivity.startIntent(AirTicketHomeActivity.this, adBanner.getUrl(), "yyn_ad_airticket_banner_detail_read", AnalyticsManager.buildTitleProperties(adBanner.getTitle()));
                                } else {
                                    SchemeRouter.openUrl(AirTicketHomeActivity.this, adBanner.getUrl());
                                }
                            }
                        });
                        // update flightBannerData text
                        if (!TextUtils.isEmpty(flightBannerData.getTags())) {
                            tv_tags_hint.setVisibility(View.VISIBLE);
                            tv_tags_hint.setText(flightBannerData.getTags());
                        }
                        break;
                    // Server error: shows the error page for the response carried in msg.obj and
                    // hides the form.
                    case 2:
                        setTitleBarDark();
                        mLoadingView.showResponseError((Response<?>) msg.obj);
                        mScrollView.setVisibility(View.GONE);
                        break;
                    // No network: shows the network error page and hides the form.
                    case 4:
                        setTitleBarDark();
                        mLoadingView.showNetworkError();
                        mScrollView.setVisibility(View.GONE);
                        break;
                    // Loading: hides the form and shows the spinner; initData sends this first,
                    // before any data is ready.
                    case 5:
                        setTitleBarDark();
                        mScrollView.setVisibility(View.GONE);
                        mLoadingView.setVisibility(View.VISIBLE);
                        mLoadingView.showLoading();
                        break;
                }
            }
            // Returns true for every message, so the message counts as handled whatever its code.
            return true;
        }
    });

    // 西双版纳
    @Nullable
    private CommonCity xishuangbannaCity() {
        // Builds a new city object on every call, used as a fallback arrival city in
        // resolveStartCity.
        return new CommonCity("392", "34", "532800", "西双版纳", 2, "云南", "JHG",
                Collections.singletonList("JHG"));
    }

    // 昆明
    @Nullable
    private CommonCity kunmingCity() {
        // Builds a new city object on every call. Its id "385" is the one resolveStartCity checks
        // to tell whether the located city is this one.
        return new CommonCity("385", "34", "530100", "昆明", 2, "云南", "KMG",
                Collections.singletonList("KMG"));
    }

    /**
     * Sets up views and listeners once after binding. locationCity must be set here, before
     * initData, because the background task and resolveStartCity read it.
     */
    private void initActivity() {
        mTitleView.attach(this, null);
        locationCity = CityManager.findCityByAdcode(LocationManager.INSTANCE.getCityCode());
        titleScrollThreshold = getResources().getDimensionPixelSize(R.dimen.title_bar_height) * 2;
        AnalyticsManager.trackEvent("yyn_airticket_enter_page");
        // title bar
        mTitleView.setBackClickListener(this);
        // planes
        mTitleView.post(new Runnable() {
            @Override
            public void run() {
                prepareSwapAnimation();
            }
        });
        // title bar color
        setTitleBarLight();
        // Fades the title bar with scroll. Example: with a 48px title bar the threshold is 96px,
        // so y = 48 gives alpha 0.5 and a background alpha of 127.5; y = 96 or more switches to
        // the dark style, and y = 0 goes back to the light style.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldx, int oldy) {
                if (y >= titleScrollThreshold) {
                    setTitleBarDark();
                } else {
                    float alpha = y / titleScrollThreshold;
                    mTitleView.setBackgroundAlpha(255 * alpha);
                    if (0f == alpha) {
                        setTitleBarLight();
                    }
                }
            }
        });
        // headers
        mBanner.setAutoPlay(true);
        mBanner.setShowIndicator(true);
        mBanner.setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // Passes a raw alignment value to the banner's indicator; its meaning is defined by the
        // banner view.
        mBanner.setIndicatorAlignment(11);
        // child checkbox
        mChildCheckTv.setClickable(true);
        // dialog
        cabinDialog.setWheelSelectCallback(this);

        // error page
        mLoadingView.setOnRetryListener(new Runnable() {
            // The error page's retry fetches only the banner again; cities and dates resolved
            // earlier stay.
            @Override
            public void run() {
                requestData();
            }
        });
    }

    /**
     * Shows loading at once, reads intent extras, and hands the slow work to a background task
     * that resolves searchHistory, copies it into the form fields and then requests banner data.
     */
    private void initData() {
        uiHandler.sendEmptyMessage(5);

        String departureCityId = BundleExtraUtils.getStringExtra(getIntent(), "departure_id", null);
        String arrivalCityId = BundleExtraUtils.getStringExtra(getIntent(), "arrival_id", null);
        // The takeoff_time extra is multiplied by 1000, so it is read as seconds; a missing extra
        // gives 0.
        long takeOfTime = BundleExtraUtils.getLongExtra(getIntent(), "takeoff_time", 0L) * 1000L;
        fromSource = getIntent().getStringExtra("param_from");
        passengerCount = getIntent().getIntExtra("param_count", 0);
        hasChildExtra = getIntent().getBooleanExtra("has_child", false);

        // Free travel customize hides the child option; updateChildVisibility later applies the
        // same rule together with the cabin.
        if (FROM_FREE_TRAVEL_CUSTOMIZE.equals(fromSource)) {
            mChildCheckTv.setVisibility(View.GONE);
            mChildDescTv.setVisibility(View.GONE);
            mChildBorderV.setVisibility(View.GONE);
        } else {
            mChildCheckTv.setVisibility(View.VISIBLE);
            mChildDescTv.setVisibility(View.VISIBLE);
            mChildBorderV.setVisibility(View.VISIBLE);
        }

        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                // string resources
                weekNames = getResources().getStringArray(R.array.week_array);
                cabinNames = getResources().getStringArray(R.array.air_cabin_array);
                cabinDialog.setItems(Arrays.asList(cabinNames));
                // search history
                AirHomeHistory h = AppConfigStore.getLastAirHistory();
                // Saved history is used only if it exists and reports itself valid; otherwise the
                // empty object built with the field is kept.
                if (h != null && h.isValid()) {
                    searchHistory = h;
                }
                // handle history
                if (FROM_FREE_TRAVEL_CUSTOMIZE.equals(fromSource)) {
                    CommonCity start = CityManager.findCityById(departureCityId);
                    searchHistory.setStartCity(start);

                    CommonCity end = CityManager.findCityById(arrivalCityId);
                    searchHistory.setEndCity(end);

                    searchHistory.setDate(takeOfTime);
                    searchHistory.setCabin("Economy");
                } else {
                    // Coming from a destination, the arrival id and the location decide both
                    // cities in resolveStartCity, and the date is set by applyTakeoffTime.
                    if (FROM_DEST.equals(fromSource)) {
                        resolveStartCity(arrivalCityId);
                        applyTakeoffTime(takeOfTime);
                    } else {
                        // Other sources: the departure id wins if it names an airport city; with
                        // no id, the located city is used if it has an airport. A departure id
                        // that fails the check leaves the start null.
                        searchHistory.setStartCity(null);
                        if (!TextUtils.isEmpty(departureCityId)) {
                            CommonCity city = CityManager.findCityById(departureCityId);
                            if (city != null && city.isAirportCity()) {
                                searchHistory.setStartCity(city);
                            }
                        } else if (locationCity != null && locationCity.isAirportCity()) {
                            searchHistory.setStartCity(locationCity);
                        }
                        // The arrival id wins if it names an airport city; with no id, the city
                        // from the sticky event is used if it has an airport.
                        searchHistory.setEndCity(null);
                        if (!TextUtils.isEmpty(arrivalCityId)) {
                            CommonCity city = CityManager.findCityById(arrivalCityId);
                            if (city != null && city.isAirportCity()) {
                                searchHistory.setEndCity(city);
                            }
                        } else if (selectedStartCity != null && selectedStartCity.isAirportCity()) {
                            searchHistory.setEndCity(selectedStartCity);
                        }
                        // Any missing city, missing id, non-airport city or the same id at both
                        // ends resets the pair to the Beijing entry and the Kunming entry, so
                        // search always starts from two distinct airport cities.
                        if (searchHistory.getStartCity() == null ||
                                searchHistory.getEndCity() == null ||
                                searchHistory.getStartCity().getId() == null ||
                                searchHistory.getEndCity().getId() == null ||
                                !searchHistory.getStartCity().isAirportCity() ||
                                !searchHistory.getEndCity().isAirportCity() ||
                                searchHistory.getStartCity().getId().equals(searchHistory.getEndCity().getId())) {
                            searchHistory.setStartCity(new CommonCity("54", "4", "110100", "北京", 2, "北京", "BJS",
                                    Arrays.asList("NAY", "PEK")));
                            searchHistory.setEndCity(kunmingCity());
                        }
                        // take off time
                        long time = System.currentTimeMillis();
                        long setTime = FormatUtils.startOfDayMillis(time);
                        // A requested date from the start of today onward is used. Otherwise a
                        // saved date before today becomes the current time, and a saved date from
                        // today on is kept. Example: with no extra, takeOfTime is 0, so a saved
                        // date of yesterday becomes now.
                        if (takeOfTime >= setTime) {
                            searchHistory.setDate(takeOfTime);
                        } else if (searchHistory.getDate() < setTime) {
                            searchHistory.setDate(System.currentTimeMillis());
                        }
                        // cabin
                        if (TextUtils.isEmpty(searchHistory.getCabin())) {
                            searchHistory.setCabin("Economy");
                        }
                    }
                }
                // arguments
                startCity = searchHistory.getStartCity();
                endCity = searchHistory.getEndCity();
                takeoffTimeMillis = searchHistory.getDate();
                cabinClass = searchHistory.getCabin();
                // Posted to the main thread because it changes view visibility, which the
                // background task must not do itself.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateChildVisibility();
                    }
                });
                // Maps the cabin string to the wheel position used by onWheelCallback: economy is
                // 0 and every other value is 1.
                cabinIndex = "Economy".equals(cabinClass) ? 0 : 1;
                refreshDisplay();
                requestData();
            }

            @Override
            public String name() {
                return "load history data";
            }
        });
    }

    /**
     * Fetches banner data for the city chosen on the home screen. Each outcome becomes a handler
     * message, so the callback never touches views itself.
     */
    private void requestData() {
        String homeSelectCityId = HomeFragmentCacheModel.Companion.getHomeSelectCityId();
        ApiClient.getService().getFlightBanner(homeSelectCityId).enqueue(new NetCallback<FilghtBannerResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<FilghtBannerResponse> call, @NonNull Response<FilghtBannerResponse> response) {
                // A reply with no body or no data is treated as a server error, sent without a
                // response object.
                if (response == null || response.body() == null || response.body().getData() == null) {
                    uiHandler.sendEmptyMessage(2);
                    return;
                }
                flightBannerData = response.body().getData();
                uiHandler.sendEmptyMessage(1);
            }

            @Override
            protected void onFailureCallback(@NonNull Call<FilghtBannerResponse> call, @Nullable Response<FilghtBannerResponse> response) {
                // The failed response is attached so the error page can show it; a null response
                // is passed on unchanged.
                Message message = new Message();
                message.what = 2;
                message.obj = response;
                uiHandler.sendMessage(message);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<FilghtBannerResponse> call, @NonNull Throwable throwable) {
                uiHandler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Sticky, so an event posted before this screen opened is delivered when onCreate registers,
     * before initData's task reads selectedStartCity.
     */
    @Subscribe(sticky = true)
    public void hanldeCitySelected(GlobalCityChangedEvent event) {
        if (event != null) {
            selectedStartCity = event.getCity();
        }
    }

    /**
     * 启动航班首页
     */
    public static void startIntent(@Nullable Context context) {
        // Opens the screen from the home page with no preset cities and a zero takeoff time.
        startIntent(context, null, null, 0L, FROM_HOME);
    }

    /**
     * 启动航班首页
     */
    public static void startIntent(@Nullable Context context,
                                   @Nullable String departureId, @Nullable String arrivalId, long takeoffTimeSecond,
                                   @NonNull String from) {
        // A null context starts nothing. The takeoff time is stored as given, and initData
        // multiplies it by 1000.
        if (context != null) {
            Intent intent = new Intent(context, AirTicketHomeActivity.class);
            intent.putExtra("departure_id", departureId);
            intent.putExtra("arrival_id", arrivalId);
            intent.putExtra("takeoff_time", takeoffTimeSecond);
            intent.putExtra("param_from", from);
            context.startActivity(intent);
        }
    }

    /**
     * 启动航班首页
     */
    public static void startIntent(@Nullable Context context,
                                   @Nullable String departureId, @Nullable String arrivalId,
                                   long takeoffTimeMillis, boolean hasChild,
                                   int count, @NonNull String from) {
        // Also carries the child flag and passenger count, which initData reads into hasChildExtra
        // and passengerCount.
        if (context != null) {
            Intent intent = new Intent(context, AirTicketHomeActivity.class);
            intent.putExtra("departure_id", departureId);
            intent.putExtra("arrival_id", arrivalId);
            intent.putExtra("takeoff_time", takeoffTimeMillis);
            intent.putExtra("has_child", hasChild);
            intent.putExtra("param_count", count);
            intent.putExtra("param_from", from);
            context.startActivity(intent);
        }
    }

    // activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with data count. Request code 0 is the departure picker and 1 is
        // the arrival picker, matching the codes passed in onClick.
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        // start city
        if (requestCode == 0) {
            CommonCity startCity = data.getParcelableExtra("select_city");
            if (startCity != null) {
                this.startCity = startCity;
                mStartTv.setText(startCity.getName());
                mStartAnimv.setText(startCity.getName());
            }
        }
        // destination
        if (requestCode == 1) {
            CommonCity endCity = data.getParcelableExtra("select_city");
            if (endCity != null) {
                this.endCity = endCity;
                mEndTv.setText(endCity.getName());
                mEndAnimv.setText(endCity.getName());
                mEndTv.invalidate();
            }
        }
        refreshDisplay();
    }

    /**
     * Applies the date chosen in the calendar screen while canSelectDate is true.
     */
    @Subscribe
    public void onCalendarDaySelected(@Nullable CalendarSelectEvent event) {
        if (canSelectDate && event != null) {
            CalendarActivity.CalendarParam param = event.calendarParam;
            if (param != null && param.getSelectedDay() != null) {
                Calendar calendar = Calendar.getInstance();
                CalendarMonthAdapter.CalendarDay calendarDay = event.calendarParam.getSelectedDay();
                // Only year, month and day are set, so the time of day stays that of the moment
                // the Calendar was created.
                calendar.set(calendarDay.year, calendarDay.month, calendarDay.day);
                takeoffTimeMillis = calendar.getTimeInMillis();
                mDateTv.setText(FormatUtils.formatCalendarDay(calendar, weekNames));
            }
        }
    }

    /**
     * Handles taps on the form views by their ids, presumably wired through layout attributes
     * since no listener is set here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // cities
            case R.id.activity_air_ticket_start_tv: {// choose start city
                AirCitySelectActivity.startIntent(this, 0);
                break;
            }
            case R.id.activity_air_ticket_end_tv: {// choose end city
                AirCitySelectActivity.startIntent(this, 1);
                break;
            }
            // choose date
            case R.id.activity_air_ticket_date_ll: {
                // Opens the calendar at the current takeoff day; the choice comes back through
                // onCalendarDaySelected.
                CalendarMonthAdapter.CalendarDay calendarDay = CalendarUtils.dayOf(takeoffTimeMillis);
                CalendarActivity.startIntent(this, new CalendarActivity.CalendarParam(2, null, null, calendarDay));
                break;
            }
            // choose cabin
            case R.id.activity_air_ticket_seat_aciv:
            case R.id.activity_air_ticket_seat_tv: {
                // Opens the wheel at the current index; the choice comes back through
                // onWheelCallback.
                cabinDialog.setSelectedIndex(cabinIndex);
                cabinDialog.show(getSupportFragmentManager(), "");
                break;
            }
            // search
            case R.id.activity_air_search_tv:
                AnalyticsManager.trackEvent("yyn_airticket_query_button_click");
                // The same id at both ends shows an error dialog and stops the search.
                if (startCity.getId().equals(endCity.getId())) {
                    ConfirmDialog2.newInstance("", getString(R.string.air_ticket_city_same_error),
                            getString(R.string.known)).show(getSupportFragmentManager(), "");
                    return;
                }
                // Blocks calendar events until onResume runs again.
                canSelectDate = false;
                // Free travel customize passes the child flag and passenger count from the intent;
                // other sources pass the checkbox state.
                if (FROM_FREE_TRAVEL_CUSTOMIZE.equals(fromSource)) {
                    AirTicketListActivity.startIntent(this, startCity, endCity,
                            takeoffTimeMillis, cabinClass, hasChildExtra, passengerCount, fromSource);
                } else {
                    AirTicketListActivity.startIntent(this, startCity, endCity,
                            takeoffTimeMillis, cabinClass, mChildCheckTv.isChecked());
                }
                break;
            // plane animation
            case R.id.activity_air_anim_plane_lav: {
                startPlaneAnimation();
                break;
            }
            case R.id.activity_air_ticket_child_desc_tv: {
                // Tapping the description toggles the checkbox, so the text acts as part of the
                // control.
                mChildCheckTv.setChecked(!mChildCheckTv.isChecked());
                break;
            }
        }
    }

    /**
     * Registration comes before initData so sticky events are delivered before the background task
     * uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initActivity();
        initData();
    }

    /**
     * Saves the form as the last search only for sources other than free travel and destination,
     * and only when both cities are set and a date is present. Unregistering last stops further
     * event delivery.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!FROM_FREE_TRAVEL_CUSTOMIZE.equals(fromSource) && !FROM_DEST.equals(fromSource)) {
            //缓存搜索历史
            if (startCity != null && endCity != null && takeoffTimeMillis != 0) {
                searchHistory.setStartCity(startCity);
                searchHistory.setEndCity(endCity);
                searchHistory.setDate(takeoffTimeMillis);
                searchHistory.setCabin(cabinClass);
                searchHistory.setHasChild(mChildCheckTv.isChecked());
                AppConfigStore.saveLastAirHistory(searchHistory);
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * For free travel customize, the screen closes once a flight has been chosen downstream.
     */
    @Subscribe
    public void onFlightSelected(@Nullable FlightInfoEvent event) {
        if (FROM_FREE_TRAVEL_CUSTOMIZE.equals(fromSource) &&
                event != null && event.getFlightInfo() != null) {
            finish();
        }
    }

    /**
     * Stops banner auto-scroll while hidden; onResume restarts it and allows date picks again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mBanner.stopAutoRun();
    }

    @Override
    protected void onResume() {
        super.onResume();
        canSelectDate = true;
        mBanner.restartAutoRun();
    }

    /**
     * Position 0 means economy and every other position means business or first. The child option
     * is updated before the label, so choosing a non-economy cabin also clears the child choice.
     */
    @Override
    public void onWheelCallback(int position, String displayInfo) {
        cabinIndex = position;
        if (position == 0) {
            cabinClass = "Economy";
        } else {
            cabinClass = "BusinessAndFirst";
        }
        updateChildVisibility();
        mCabinTv.setText(displayInfo);
    }

    /**
     * Shows the child option only for the economy class.
     */
    private void updateChildVisibility() {
        // Visible only for economy and never for free travel customize. Switching away from
        // economy clears both hasChildExtra and the checkbox.
        boolean isEconomy = "Economy".equals(cabinClass);
        int visibility = isEconomy && !FROM_FREE_TRAVEL_CUSTOMIZE.equals(fromSource) ? View.VISIBLE : View.GONE;
        mChildCheckTv.setVisibility(visibility);
        mChildDescTv.setVisibility(visibility);
        mChildBorderV.setVisibility(visibility);
        if (!isEconomy) {
            hasChildExtra = false;
            mChildCheckTv.setChecked(hasChildExtra);
        }
    }

    /**
     * Sets durations and targets and adds the listener once. Starting is left to
     * startPlaneAnimation.
     */
    private void prepareSwapAnimation() {
        // Both cities are set from the field defaults at this point, so the setup runs on a normal
        // start.
        if (startCity != null && endCity != null) {
            startAnimator.setDuration(450);
            startAnimator.setTarget(mStartAnimv);

            endAnimator.setDuration(450);
            endAnimator.setTarget(mEndAnimv);

            swapAnimatorSet.playTogether(startAnimator, endAnimator);
            swapAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mStartTv.setVisibility(View.INVISIBLE);
                    mEndTv.setVisibility(View.INVISIBLE);
                    mStartAnimv.setVisibility(View.VISIBLE);
                    mEndAnimv.setVisibility(View.VISIBLE);
                    mAnimPlaneTv.playAnimation();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end the cities are swapped and written to both label sets. Running
                    // each animator in reverse with zero duration snaps the copies back to their
                    // start position, which is why startPlaneAnimation must set the duration to
                    // 450 again each time.
                    super.onAnimationEnd(animation);
                    CommonCity temp = startCity;
                    startCity = endCity;
                    endCity = temp;
                    mStartTv.setVisibility(View.VISIBLE);
                    mEndTv.setVisibility(View.VISIBLE);
                    mStartAnimv.setVisibility(View.GONE);
                    mEndAnimv.setVisibility(View.GONE);
                    mStartTv.setText(startCity.getName());
                    mStartAnimv.setText(startCity.getName());
                    mEndTv.setText(endCity.getName());
                    mEndAnimv.setText(endCity.getName());
                    startAnimator.setDuration(0);
                    startAnimator.reverse();
                    endAnimator.setDuration(0);
                    endAnimator.reverse();
                    refreshDisplay();
                    mAnimPlaneTv.cancelAnimation();
                }
            });
        }
    }

    private void refreshDisplay() {
    }

    /**
     * Solid title bar with a gray back icon and dark text, used over plain content and on loading
     * and error pages.
     */
    private void setTitleBarDark() {
        if (mTitleView != null) {
            mTitleView.getBackButton().setImageResource(R.drawable.ic_back_gray);
            mTitleView.setBackgroundAlpha(255);
            mTitleView.setTitleTextColor(getResources().getColor(R.color.color_4a4a4a));
        }
    }

    /**
     * Clear title bar with a white back icon and text, used over the banner image.
     */
    private void setTitleBarLight() {
        if (mTitleView != null) {
            mTitleView.getBackButton().setImageResource(R.drawable.ic_back_white);
            mTitleView.setBackgroundAlpha(0);
            mTitleView.setTitleTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Ignores taps while a swap is running, then slides the start label right and the end label
     * left. Example: on a 1080px screen with a 200px start label and an 80dp offset at 3x density
     * (240px), the start label moves 1080 − 200 − 240 = 640px.
     */
    private void startPlaneAnimation() {
        if (swapAnimatorSet.isRunning()) {
            // 正在执行动画时不允许再次点击
            return;
        }
        startAnimator.setPropertyName("translationX");
        endAnimator.setPropertyName("translationX");
        startAnimator.setDuration(450);
        endAnimator.setDuration(450);

        int startLocIn = screenWidthPx - mStartTv.getMeasuredWidth() - planeOffsetPx;
        int endLocIn = screenWidthPx - mEndTv.getMeasuredWidth() - planeOffsetPx;

        startAnimator.setFloatValues(0, startLocIn);
        endAnimator.setFloatValues(0, -endLocIn);
        swapAnimatorSet.start();
    }

    /**
     * Picks the start and end cities from the located city and the given arrival city id.
     */
    private void resolveStartCity(String arrivalId) {

        // With no located city, Beijing is used as the start and the mainland flag stays false, so
        // the arrival becomes Kunming.
        boolean isInMainlandChina = false;
        if (locationCity != null) {
            isInMainlandChina = CityManager.isMainlandAdcode(locationCity.getAdcode());
        } else {
            locationCity = new CommonCity("54", "4", "110100", "北京", 2, "北京", "BJS",
                    Arrays.asList("NAY", "PEK"));
        }

        // Outside the mainland, the located city stays as the start and Kunming is the arrival,
        // whatever arrival id was given.
        searchHistory.setStartCity(locationCity);

        if (!isInMainlandChina) {//境外, 设置为昆明
            searchHistory.setEndCity(kunmingCity());
            return;
        }

        //大陆直接走
        boolean isAirPort = locationCity.isAirportCity();
        // A mainland city without an airport is replaced by Kunming as the start.
        if (!isAirPort) {
            searchHistory.setStartCity(kunmingCity());
        }

        String locationCityId = locationCity.getId();
        // When the arrival is the located city itself: an airport city other than Kunming flies
        // there to Kunming, and otherwise the pair becomes Kunming to Xishuangbanna.
        if (locationCityId.equals(arrivalId)) {

            if (!locationCityId.equals("385") && isAirPort) {
                searchHistory.setEndCity(kunmingCity());
            } else {
                searchHistory.setStartCity(kunmingCity());
                searchHistory.setEndCity(xishuangbannaCity());
            }

        } else if (!TextUtils.isEmpty(arrivalId)) {
            CommonCity endCity = CityManager.findCityById(arrivalId);
            if (endCity == null || !endCity.isAirportCity()) {
                if (!locationCityId.equals("385") && isAirPort) {
                    searchHistory.setEndCity(kunmingCity());
                } else {
                    searchHistory.setStartCity(kunmingCity());
                    searchHistory.setEndCity(xishuangbannaCity());
                }
            } else {
                searchHistory.setEndCity(endCity);
            }
        } else {
            finish();
        }

    }

    /**
     * Applies the same date rule as the default branch of initData: keeps a requested date from
     * today on, and moves a saved date before today to now. An empty cabin is set to economy.
     */
    private void applyTakeoffTime(long takeOfTime) {
        // take off time
        long time = System.currentTimeMillis();
        long setTime = FormatUtils.startOfDayMillis(time);
        if (takeOfTime >= setTime) {
            searchHistory.setDate(takeOfTime);
        } else if (searchHistory.getDate() < setTime) {
            searchHistory.setDate(System.currentTimeMillis());
        }
        // cabin
        if (TextUtils.isEmpty(searchHistory.getCabin())) {
            searchHistory.setCabin("Economy");
        }
    }

}
