/*
 * Hotel search home screen: it builds one search keyword (city, check-in and check-out days,
 * keyword or hotel id, sort order) and hands it to the calendar, city, search, list and detail
 * screens. The shared searchKeyword is restored or created in initData, then changed by clicks and
 * by EventBus events, and the views are redrawn after each change. Two network loads start in
 * onCreate. Banner data goes through a WeakHandler that fills the pager and the special grid. The
 * ad request either shows a bottom ad fragment or falls back to the smart-entry check.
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
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.facebook.drawee.drawable.ScalingUtils;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HotelHomeOperateSpecialAdapter;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.event.CalendarSelectEvent;
import com.bralera.yyn.event.GlobalCityChangedEvent;
import com.bralera.yyn.event.CityPositionEvent;
import com.bralera.yyn.event.KeywordHistoryEvent;
import com.bralera.yyn.fragment.AdBottomFragment;
import com.bralera.yyn.fragment.AdFragmentHelper;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.model.HomeFragmentCacheModel;
import com.bralera.yyn.model.HotelSearchKeywordHistory;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.AdDateEntry;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.HoteHomeBanner;
import com.bralera.yyn.network.model.HoteHomeBannerData;
import com.bralera.yyn.network.model.HoteHomeBannerNet;
import com.bralera.yyn.network.model.HotelAdResponse;
import com.bralera.yyn.network.model.HotelCheckOpenResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CalendarActivity;
import com.bralera.yyn.ui.CalendarActivity.CalendarParam;
import com.bralera.yyn.ui.CitySelectInYunnanActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.HotelOrderView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter.CalendarDay;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager;
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * ButterKnife binds the views in onCreate. Every handler below uses those views and searchKeyword
 * directly, so binding and initData must have run before any click or event arrives.
 */
public class HotelHomeActivity extends BaseActivity {
    @BindView(R.id.activity_hotel_home_banner) ImmersionTitleBar mTitleBar;
    @BindView(R.id.activity_hotel_home_banner) CycleImageViewPager mHomeBanner;
    @BindView(R.id.activity_hotel_home_checkin_date) TextView mCheckInDateTxt;
    @BindView(R.id.activity_hotel_home_checkout_date) TextView mCheckOutDateTxt;
    @BindView(R.id.activity_hotel_home_input_clear_iv) TextView mTotleNightTxt;
    @BindView(R.id.activity_hotel_home_input_clear_iv) ImageView mInputClearIv;
    @BindView(R.id.activity_hotel_home_loading_view) LoadingView mLoadingView;
    @BindView(R.id.activity_hotel_home_operate_special_rv) NestedScrollView mHomeNestedScrollView;
    @BindView(R.id.activity_hotel_home_operate_special_rv) RecyclerView mOperateSpecialRv;

    @BindView(R.id.activity_hotel_home_checkin_txt) TextView mCheckinTxt;
    @BindView(R.id.activity_hotel_home_checkout_txt) TextView mCheckOutTxt;
    @BindView(R.id.activity_hotel_home_week_checkin_label) TextView mCheckInWeekTxt;
    @BindView(R.id.activity_hotel_home_week_checkout_label) TextView mCheckOutWeekTxt;
    @BindView(R.id.activity_hotel_home_city_txt) TextView mCityTxt;
    @BindView(R.id.activity_hotel_home_input_txt) TextView mInputTxt;
    @BindView(R.id.activity_hotel_home_search_txt) TextView mSearchTxt;
    @BindView(R.id.activity_hotel_home_search_distance)CheckedTextView activityHotelHomeSearchDistance;
    @BindView(R.id.activity_hotel_home_search_integrity)CheckedTextView activityHotelHomeSearchIntegrity;
    @BindView(R.id.activity_hotel_home_search_price) CheckedTextView activityHotelHomeSearchPrice;
    @BindView(R.id.activity_hotel_home_smart_iv) AsyncImageView activityHotelHomeSmartIv;

    /**
     * currentCity is the city the screen shows. A sticky GlobalCityChangedEvent can set it before
     * initData runs; otherwise initData uses defaultCity.
     */
    private CommonCity defaultCity, currentCity;
    /**
     * Single mutable search state shared by every click and event handler. It is saved to
     * AppConfigStore on search and passed to the other screens.
     */
    private HotelSearchKeywordHistory.HotelSearchKeyword searchKeyword;
    private HotelHomeOperateSpecialAdapter specialAdapter;
    /**
     * Kept in a field so onPause can cancel the smart-entry request and the callback can see that
     * it was cancelled.
     */
    Call<HotelCheckOpenResponse> checkOpenCall;

    /**
     * Written by the banner callback. The handler's case 1 reads it, and so do banner page clicks,
     * which index into its list by page position.
     */
    private HoteHomeBannerData bannerData;

    @OnClick({R.id.activity_hotel_home_checkin_date, R.id.activity_hotel_home_checkout_date,
            R.id.activity_hotel_home_checkin_txt, R.id.activity_hotel_home_checkout_txt,
            R.id.activity_hotel_home_week_checkin_label, R.id.activity_hotel_home_week_checkout_label,
            R.id.activity_hotel_home_down_iv_container, R.id.activity_hotel_home_input_clear_iv_container,
            R.id.activity_hotel_home_input_txt, R.id.activity_hotel_home_search_txt, R.id.activity_hotel_home_city_txt,
            R.id.activity_hotel_home_search_distance, R.id.activity_hotel_home_search_integrity,
            R.id.activity_hotel_home_search_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_hotel_home_checkin_date:
            case R.id.activity_hotel_home_checkin_txt:
            case R.id.activity_hotel_home_week_checkin_label:
            case R.id.activity_hotel_home_checkout_date:
            case R.id.activity_hotel_home_checkout_txt:
            case R.id.activity_hotel_home_week_checkout_label:
                // All six date views open the same calendar in mode 1, seeded with the current
                // range. handleCalendarDaySelectedEvent accepts results only for mode 1.
                CalendarDay calendarStartDay = searchKeyword.getCheckInDay();
                CalendarDay calendarEndDay = searchKeyword.getCheckOutDay();
                CalendarParam param = new CalendarParam(1, calendarStartDay, calendarEndDay, null);
                CalendarActivity.startIntent(this, param);
                break;
            case R.id.activity_hotel_home_city_txt:
            case R.id.activity_hotel_home_down_iv_container:
                // The chosen city is handled in handleCitySelectedEvent, which receives
                // CityPositionEvent.
                CitySelectInYunnanActivity.startIntent(this, 1);
                break;
            case R.id.activity_hotel_home_input_txt:
                HotelSearchActivity.startIntent(this, searchKeyword);
                break;
            case R.id.activity_hotel_home_input_clear_iv_container:
                // Restores the hint look (grey, 20dip) and empties the keyword. Only the keyword
                // is cleared; the hotel id stays as it was.
                mInputTxt.setText(getResources().getString(R.string.hotel_home_input_keyword));
                mInputTxt.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                mInputTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                searchKeyword.setKeyword("");
                mInputClearIv.setVisibility(View.GONE);
                break;
            case R.id.activity_hotel_home_search_txt:
                // Saving the keyword here is what lets initData restore it the next time the
                // screen opens.
                if (searchKeyword != null) {
                    AppConfigStore.saveLastHotelKeyword(searchKeyword);
                    HotelListActivity.startIntent(this, searchKeyword, HotelHomeActivity.class.getSimpleName());
                    AnalyticsManager.trackEvent("yyn_hotel_query_button_click");
                }
                break;
            case R.id.activity_hotel_home_search_distance :
                // The three sort chips act like a radio group. All are unchecked first, then one
                // is checked and its order value is written to the keyword.
                resetOrderChecks();
                activityHotelHomeSearchDistance.setChecked(true);
                searchKeyword.setOrder(HotelOrderView.OrderType.DISTANCE_ORDER.getValue());
                break;
            case R.id.activity_hotel_home_search_integrity:
                resetOrderChecks();
                activityHotelHomeSearchIntegrity.setChecked(true);
                searchKeyword.setOrder(HotelOrderView.OrderType.INTERGRITY_ORDER.getValue());
                break;
            case R.id.activity_hotel_home_search_price:
                resetOrderChecks();
                activityHotelHomeSearchPrice.setChecked(true);
                searchKeyword.setOrder(HotelOrderView.OrderType.PRICE_ORDER.getValue());
                break;
            default:
                break;
        }
    }

    /**
     * Message codes: 5 shows the loading view, 1 renders bannerData and then runs on into 2, and 2
     * hides the loading view. Network callbacks only send codes. The view work runs on the
     * handler's looper thread, which is the main thread because the field is initialised when the
     * activity is built.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                mLoadingView.showLoading();
                break;
                case 1:
                    // Only image URLs go to the pager. A page click looks up the URL again in
                    // bannerData by index, so both lists stay in the same order.
                    List<String> bannerList = new ArrayList<>();
                    for (HoteHomeBanner item : bannerData.getList()) {
                        bannerList.add(item.getImage());
                    }
                    mHomeBanner.setData(bannerList);
                    // With at least one banner, the title bar turns transparent and the scroll
                    // view is pinned to the parent top, so the banner sits behind the bar.
                    if (ListUtils.size(bannerList) > 0) {
                        setTransparentImmersionBar(mTitleBar);
                        mTitleBar.setBackBtnResource(R.drawable.ic_complaint_back);
                        mTitleBar.getTitleTv().setVisibility(View.GONE);
                        ((ConstraintLayout.LayoutParams) mHomeNestedScrollView.getLayoutParams()).topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    }

                    // Keeps at most the first three special items, which fill one row of the
                    // three-column grid. For example, five items from the server show only the
                    // first three.
                    List<HoteHomeBanner> specialList = new ArrayList<>();
                    if (bannerData != null && bannerData.getSpecial() != null) {
                        for (HoteHomeBanner item : bannerData.getSpecial().getList()) {
                            if (specialList.size() < 3) {
                                specialList.add(item);
                            }
                        }
                    }
                    if (specialList.size() > 0) {
                        mOperateSpecialRv.setVisibility(View.VISIBLE);
                        specialAdapter.addDataList(specialList);
                        specialAdapter.notifyDataSetChanged();
                    } else {
                        mOperateSpecialRv.setVisibility(View.GONE);
                    }
                // Case 1 has no break above, so it continues here and hides the loading view after
                // rendering.
                case 2:
                    mLoadingView.hide();
                    break;
            }
            return true;
        }
    });

    /**
     * Picks the starting search state. The last saved keyword is reused only when its check-in,
     * check-out and city are all set and check-in is not before today; otherwise a fresh keyword
     * with today and tomorrow is used. For example, a saved stay that started yesterday is
     * dropped. Even a reused keyword has its city replaced and its order reset to default.
     */
    private void initData() {
        // Fallback city, looked up by a fixed id. It is used when no city was set before this
        // method runs.
        defaultCity = CityManager2.findCityById("385");
        CalendarDay calendarStartDay = CalendarUtils.getToday();
        CalendarDay calendarEndDay = calendarStartDay.getCalendarTomorrow();
        HotelSearchKeywordHistory.HotelSearchKeyword param = AppConfigStore.getLastHotelKeyword();

        if (param != null) {
            CalendarDay startDay = param.getCheckInDay();
            CalendarDay endDay = param.getCheckOutDay();
            CommonCity city = param.getCity();
            if (startDay != null && endDay != null && city != null) {
                if (!startDay.before(calendarStartDay)) {
                    searchKeyword = param;
                    calendarStartDay = startDay;
                    calendarEndDay = endDay;
                }
            }
        }
        if (searchKeyword == null) {
            searchKeyword = new HotelSearchKeywordHistory.HotelSearchKeyword();
        }

       // currentCity may already hold a city from the sticky event delivered while registering in
       // onCreate.
       if (currentCity != null) {
           searchKeyword.setCity(currentCity);
       } else {
           currentCity = defaultCity;
           searchKeyword.setCity(currentCity);
       }
        searchKeyword.setCheckInDay(calendarStartDay);
        searchKeyword.setCheckOutDay(calendarEndDay);
        searchKeyword.setOrder(HotelOrderView.OrderType.DEFAULT.getValue());
        mCheckInDateTxt.setText(calendarStartDay.getCalendarZhMonthDay());
        mCheckOutDateTxt.setText(calendarEndDay.getCalendarZhMonthDay());

        mCheckInWeekTxt.setText(calendarStartDay.getWeekLabel());
        mCheckOutWeekTxt.setText(calendarEndDay.getWeekLabel());
        // The night count passes check-out first and check-in second to getDaysBetween, and wraps
        // the result as 共N晚.
        mTotleNightTxt.setText("共" + CalendarUtils.getDaysBetween(calendarEndDay, calendarStartDay) + "晚");
        mCityTxt.setText(resolveCityName(currentCity));
        // A non-empty keyword is shown in black at 24dip with the clear button. An empty keyword
        // leaves the input text as it is and hides the button.
        if (!TextUtils.isEmpty(searchKeyword.getKeyword())) {
            mInputTxt.setText(searchKeyword.getKeyword());
            mInputTxt.setTextColor(getResources().getColor(R.color.black));
            mInputTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            mInputClearIv.setVisibility(View.VISIBLE);
        } else {
            mInputClearIv.setVisibility(View.GONE);
        }

        // Distance sort is offered only when LocationManager reports the device inside the
        // province.
        if (LocationManager.INSTANCE.isInYunnanProvince()) {
            activityHotelHomeSearchDistance.setVisibility(View.VISIBLE);
        } else {
            activityHotelHomeSearchDistance.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before loadBanners delivers code 1, because the handler's case 1 uses the
     * specialAdapter created here.
     */
    private void initListener() {
        setWhiteImmersionBar(mTitleBar);
        mTitleBar.setBackClickListener(this);
        mTitleBar.setBackBtnResource(R.drawable.ic_back);
        mHomeBanner.setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mHomeBanner.setAutoPlay(true);
        mHomeBanner.setIndicatorLayout(11, 0, 0, 24, 9);
        mHomeBanner.setOnPageItemClickListener(new OnPageItemClickListener() {
            @Override
            public void onPageItemClicked(View view, int index) {
                // index is the pager position, which matches the order of bannerData's list.
                SchemeRouter.openUrl(getActivity(), bannerData.getList().get(index).getUrl());
            }
        });

        specialAdapter = new HotelHomeOperateSpecialAdapter(mOperateSpecialRv);
        // Three columns match the three-item cap in handler case 1.
        mOperateSpecialRv.setLayoutManager(new GridLayoutManager(this, 3));
        mOperateSpecialRv.setAdapter(specialAdapter);
    }

    public static void startIntent(@NonNull Context context) {
        startIntent(context, null);
    }

    /**
     * Puts a cityId extra, which is null from the one-argument overload. A null context starts
     * nothing.
     */
    public static void startIntent(@NonNull Context context, String cityId) {
        if (context != null) {
            Intent intent = new Intent(context, HotelHomeActivity.class);
            intent.putExtra("cityId", cityId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_home);
        ButterKnife.bind(this);
        // Registering also delivers any sticky GlobalCityChangedEvent at once on this thread, so
        // onGlobalCityChanged can set currentCity before initData reads it.
        EventBus.getDefault().register(this);
        // initListener precedes loadBanners so the adapter exists when banner data arrives.
        initListener();
        loadHotelAd();
        initData();
        loadBanners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void handleCalendarDaySelectedEvent(CalendarSelectEvent event) {
        // Only calendar results of mode 1, the mode this screen opens, are applied. The chosen
        // days are copied into fresh CalendarDay objects before they are stored, and every date
        // label and the night count are redrawn.
        if (event != null && event.calendarParam != null) {
            if (event.calendarParam.getCalendarType() == 1) {
                CalendarDay checkInDay = new CalendarDay();
                CalendarDay checkOutDay = new CalendarDay();
                checkInDay.set(event.calendarParam.getStartDay());
                checkOutDay.set(event.calendarParam.getEndDay());
                searchKeyword.setCheckInDay(checkInDay);
                searchKeyword.setCheckOutDay(checkOutDay);

                mCheckInDateTxt.setText(checkInDay.getCalendarZhMonthDay());
                mCheckOutDateTxt.setText(checkOutDay.getCalendarZhMonthDay());
                mCheckInWeekTxt.setText(checkInDay.getWeekLabel());
                mCheckOutWeekTxt.setText(checkOutDay.getWeekLabel());
                mTotleNightTxt.setText("共" + CalendarUtils.getDaysBetween(checkOutDay, checkInDay) + "晚");
            }
        }
    }

    @Subscribe
    public void handleCitySelectedEvent(CityPositionEvent event) {
        // changeCity resets the whole search for the new city. The label then uses
        // resolveCityName.
        if (event != null && event.city != null) {
            changeCity(event.city);
            if (currentCity != null) {
                mCityTxt.setText(resolveCityName(currentCity));
            }
        }
    }

    /**
     * Sticky, so an event posted before this screen existed still arrives at registration. Only
     * events whose source is from_home are used. A city whose adcode starts with "53" becomes
     * currentCity; any other city sets it to null, so initData falls back to defaultCity. After
     * initData has run, this changes only the field, not the views or the keyword.
     */
    @Subscribe(sticky = true)
    public void onGlobalCityChanged(GlobalCityChangedEvent event) {
        if (event == null || event.getCity() == null) {
            return;
        }
        if (!"from_home".equals(event.getSource())) {
            return;
        }
        CommonCity city = event.getCity();
        currentCity = city.getAdcode().startsWith("53") ? city : null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops a late smart-entry response from showing the icon, because that
        // callback checks isCanceled.
        if (checkOpenCall != null) {
            checkOpenCall.cancel();
        }
    }

    /**
     * Switching city resets the search: sort chips unchecked, keyword and hotel id emptied, dates
     * back to today and tomorrow, order set to default, and the input returned to its hint look.
     */
    private void changeCity(CommonCity city) {
        resetOrderChecks();
        searchKeyword.setHotelId("");
        searchKeyword.setKeyword("");
        CalendarDay calendarStartDay = CalendarUtils.getToday();
        CalendarDay calendarEndDay = calendarStartDay.getCalendarTomorrow();
        searchKeyword.setCheckInDay(calendarStartDay);
        searchKeyword.setCheckOutDay(calendarStartDay.getCalendarTomorrow());
        searchKeyword.setOrder(HotelOrderView.OrderType.DEFAULT.getValue());
        currentCity = city;
        searchKeyword.setCity(currentCity);

        mCheckInDateTxt.setText(calendarStartDay.getCalendarZhMonthDay());
        mCheckOutDateTxt.setText(calendarEndDay.getCalendarZhMonthDay());
        mCheckInWeekTxt.setText(calendarStartDay.getWeekLabel());
        mCheckOutWeekTxt.setText(calendarEndDay.getWeekLabel());
        mTotleNightTxt.setText("共" + CalendarUtils.getDaysBetween(calendarEndDay, calendarStartDay) + "晚");
        mCityTxt.setText(resolveCityName(currentCity));
        mInputTxt.setText(getResources().getString(R.string.hotel_home_input_keyword));
        mInputTxt.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        mInputTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        mInputClearIv.setVisibility(View.GONE);
    }

    @Subscribe
    public void handleHotelKeywordSelectedEvent(KeywordHistoryEvent event) {
        // Copies only the keyword and hotel id from the event, so city, dates and order are kept.
        // If a hotel id is present, the hotel's detail page opens at once with the current dates
        // and the source is logged. A plain keyword only updates the input.
        if (event != null && event.keyword != null) {
            HotelSearchKeywordHistory.HotelSearchKeyword param = event.keyword;
            searchKeyword.setKeyword(param.getKeyword());
            searchKeyword.setHotelId(param.getHotelId());

            if (!TextUtils.isEmpty(searchKeyword.getKeyword())) {
                mInputTxt.setText(searchKeyword.getKeyword());
                mInputTxt.setTextColor(getResources().getColor(R.color.black));
                mInputTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                mInputClearIv.setVisibility(View.VISIBLE);
            } else {
                mInputTxt.setText(getResources().getString(R.string.hotel_home_input_keyword));
                mInputTxt.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                mInputTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                mInputClearIv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(searchKeyword.getHotelId())) {
                // Properties serves as a string map of event attributes for
                // AnalyticsManager.trackKvEvent.
                Properties properties = new Properties();
                properties.setProperty("title", searchKeyword.getKeyword());
                properties.setProperty("source", "酒店首页关键字查询页");
                AnalyticsManager.trackKvEvent("yyn_hotel_detail_source_click", properties);
                HotelDetailActivity.startIntent(this, searchKeyword.getHotelId(), searchKeyword.getCheckInDay(),searchKeyword.getCheckOutDay());
            }
        }
    }

    /**
     * Code 5 shows the loading view. Failure and no-network send 2 to hide it, and a success with
     * data stores bannerData and sends 1.
     */
    private void loadBanners() {
        handler.sendEmptyMessage(5);
        ApiServices.getApiService().getHotelBanner().enqueue(new NetCallback<HoteHomeBannerNet>() {
            @Override
            protected void onFailureCallback(@NonNull Call<HoteHomeBannerNet> call,
                                             @Nullable retrofit2.Response<HoteHomeBannerNet> response) {
                handler.sendEmptyMessage(2);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<HoteHomeBannerNet> call,
                                             @NonNull retrofit2.Response<HoteHomeBannerNet> response) {
                super.onSuccessCallback(call, response);
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        bannerData = response.body().getData();
                        handler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<HoteHomeBannerNet> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Clears all three sort chips. Callers then check one, or leave all unchecked for the default
     * order.
     */
    private void resetOrderChecks() {
        activityHotelHomeSearchDistance.setChecked(false);
        activityHotelHomeSearchPrice.setChecked(false);
        activityHotelHomeSearchIntegrity.setChecked(false);
    }

    /**
     * Uses the located address when the device is in the province and CodeUtil.isSameCity accepts
     * the city. An empty address, or any other case, falls back to city.getName().
     */
    private String resolveCityName(CommonCity city) {
        String cityName = "";
        if (LocationManager.INSTANCE.isInYunnanProvince() && CodeUtil.isSameCity(city)) { // 在云南省
            cityName = LocationManager.INSTANCE.getCityAddress();
        }
        return TextUtils.isEmpty(cityName) ? city.getName() : cityName;
    }

    AdBottomFragment adFragment;

    /**
     * The ad position comes from the value saved under key_ad_shut_down_hotel1, and the city id
     * from the home cache. A non-empty data list shows the ad of its first entry only and skips
     * the smart entry. An empty or missing list, or a finishing activity, goes to loadSmartEntry
     * instead.
     */
    private void loadHotelAd() {
        String positionId = AdFragmentHelper.Companion.getSavedShutDown("key_ad_shut_down_hotel1");
        String mCityId = HomeFragmentCacheModel.Companion.getHomeSelectCityId();

        ApiServices.getApiService().getHotelIndexAd(positionId, mCityId)
                .enqueue(new NetCallback<HotelAdResponse>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<HotelAdResponse> call, @NonNull Response<HotelAdResponse> response) {
                        if (!isFinishing() && response != null && response.body() != null && response.body().getData() != null) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                HotelAdResponse.DataBean dataBean = response.body().getData().get(0);
                                showAdFragment(dataBean.getAd_data());
                                return;
                            }
                        }
                        loadSmartEntry();
                    }
                });
    }

    private void loadSmartEntry() {
        // Stored before enqueue so onPause can cancel it.
        checkOpenCall = ApiServices.getApiService().getHotelCheckOpen("");
        checkOpenCall.enqueue(new NetCallback<HotelCheckOpenResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<HotelCheckOpenResponse> call, @NonNull Response<HotelCheckOpenResponse> response) {
                super.onSuccessCallback(call, response);
                // A response that arrives after the screen began finishing touches no views.
                if (HotelHomeActivity.this.isFinishing()) {
                    return;
                }

                if (response != null && response.body() != null
                        && response.body().getData() != null
                        && response.body().getData().getIs_open() == 1) {
                    // Checked once is_open is 1, so a call cancelled in onPause never reveals the
                    // icon.
                    if (checkOpenCall.isCanceled()) {
                        return;
                    }
                    activityHotelHomeSmartIv.setVisibility(View.VISIBLE);
                    activityHotelHomeSmartIv.setUrl(response.body().getData().getImg_url());
                }
            }
        });
    }

    private void showAdFragment(AdDateEntry data) {
        // Reuses a fragment already in the container, so repeated calls do not stack ads.
        // Arguments are set only on a newly created fragment.
        adFragment = (AdBottomFragment) getSupportFragmentManager().findFragmentById(R.id.fg_ad_container);
        if (adFragment == null) {
            adFragment = new AdBottomFragment();
            Bundle args = new Bundle();
            args.putString("extra_key_pic_url", data.getImgUrl());
            args.putString("extra_key_ad_url", data.getLink());
            args.putString("extra_key_ad_type", "hotel1");
            args.putString("extra_key_ad_title", getString(R.string.ad_category_1));
            adFragment.setArguments(args);
            // commitAllowingStateLoss lets the add go ahead even when the response arrives after
            // the activity state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fg_ad_container, adFragment)
                    .commitAllowingStateLoss();
        }
    }
}
