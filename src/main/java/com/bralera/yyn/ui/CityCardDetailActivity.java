/*
 * Shows a city detail screen: it reads a city id from the launching intent, sets default hotel
 * dates, posts a loading message and requests the city card from the API. The network callback
 * stores the result in cityCard and posts a numbered message to a weak handler, which swaps
 * between the loading view and the scroll content. On success it binds each content module, hiding
 * any module whose data is null. Share, collect and read-duration reporting all use the cityId,
 * referrer and collected fields, and a DestSelectedEvent from EventBus replaces the city id and
 * reloads the screen.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.event.DestSelectedEvent;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.ArticleItem;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.HotelSearchKeywordHistory;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CityCardInfo;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.ShareData;
import com.bralera.yyn.ui.hotel.HotelDetailActivity;
import com.bralera.yyn.ui.hotel.HotelListActivity;
import com.bralera.yyn.ui.mapguide.MapGuideActivity;
import com.bralera.yyn.ui.view.CityCardDetailHotelView;
import com.bralera.yyn.ui.view.CityCardDetailTravelStrategyView;
import com.bralera.yyn.ui.view.CityCardHeader;
import com.bralera.yyn.ui.view.FunctionModuleLongItemView;
import com.bralera.yyn.ui.view.FunctionModuleView;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.StatusBarUtils;
import com.bralera.yyn.utils.BroadcastNavigator;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements StatusBarMode so the title bar, attached in initView with this activity, can switch
 * the icon and title styling through setLightMode and setTransparentMode.
 */
@Deprecated
public class CityCardDetailActivity extends BaseActivity implements StatusBarUtils.StatusBarMode {

    ImmersionTitleBar mTitleBar;
    CityCardHeader mCityCardHeader;
    CityCardDetailTravelStrategyView mCityCardDetailTravelStrategyView;
    /**
     * Scroll container for all modules; bindCityCard sets the header background image as its
     * target, and its scroll offsets are forwarded to the title bar.
     */
    HeadZoomNestedScrollView mNestedScrollView;
    LoadingView mLoadingView;
    FunctionModuleView mOnlineLiveModule;
    FunctionModuleView mActivityCityCardDetailDistrict;
    FunctionModuleView mActivityCityCardDetailScenic;
    FunctionModuleLongItemView mActivityCityCardDetailTravelNotes;
    FunctionModuleView mHowToPlayModule;
    CityCardDetailHotelView mCityCardDetailHotelView;

    View mActivityCityCardDetailOnlineDivider;
    View mActivityCityCardDetailTravelNotesDivider;
    View mActivityCityCardDetailHowToPlayDivider;
    View mActivityCityCardDetailHotelDivider;


    /**
     * Key for the city card request, the collect item and the read report; it comes from the
     * "city_id" extra and is replaced when a DestSelectedEvent arrives.
     */
    private String cityId;
    /**
     * Value of the "ref" extra, read through BundleExtraUtils; it is passed on to the header,
     * collect info, share report and read report.
     */
    private String referrer;

    /**
     * Current favourite state: set from is_collect == 1 when the card binds, and flipped by the
     * collect success callback, so the next share dialog starts from the right state.
     */
    private boolean collected = false;
    /**
     * Hotel search state handed to the hotel detail and hotel list screens; initHotelSearchParams
     * fills its dates and city id, and bindCityCard fills the city name.
     */
    private HotelSearchKeywordHistory.HotelSearchKeyword hotelSearchKeyword = new HotelSearchKeywordHistory.HotelSearchKeyword();
    /**
     * Stays null until a card loads; share() then passes a null ShareInfo to ShareManager.
     */
    private ShareData shareData;

    /**
     * Start of the current visit; reportReadDuration measures from here to onPause.
     */
    private long resumeTimeMillis;

    /**
     * Stays empty until a card loads; setLightMode shows it as the title only when it is
     * non-empty, and the map guide receives it as is.
     */
    private String cityAbbr;

    /**
     * Messages: 5 means loading, 1 means success, 2 means failure (obj holds the Response or null)
     * and 4 means no network. All view changes go through this handler instead of being made in
     * the network callbacks.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Messages that arrive after finish() are dropped so that views of a closing activity
            // are not touched.
            if (isFinishing()) {
                return true;
            }

            switch (message.what) {
                // request failed
                case 2:
                    // On failure the bar goes white, the share and map icons are hidden, and the
                    // loading view shows the response error; that response is null when a card
                    // body comes back empty.
                    applyTitleBarMode(View.GONE);
                    Response response = (Response) message.obj;
                    mLoadingView.showResponseError(response);
                    mNestedScrollView.setVisibility(View.GONE);
                    break;

                // request succeeded
                case 1:
                    /*初始化view*/
                    mNestedScrollView.setVisibility(View.VISIBLE);
                    applyTitleBarMode(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    // cityAbbr is set before binding so that the title shown in light mode and the
                    // map guide launch use the loaded name.
                    cityAbbr = cityCard != null ? cityCard.getAbbr() : "";
                    bindCityCard(cityCard);
                    shareData = cityCard.getShare();
                    break;

                // no network
                case 4:
                    applyTitleBarMode(View.GONE);
                    // A fixed destination title is shown because no city name is known when the
                    // request never reached the server.
                    mTitleBar.setTitleText(getString(R.string.dest_title));
                    mLoadingView.showNetworkError();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;

                // loading
                case 5:
                    applyTitleBarMode(View.GONE);
                    mLoadingView.showLoading();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;
            }
            return true;
        }
    });
    /**
     * Written on the success callback before message 1 is posted; the handler and bindScenic read
     * it from this field.
     */
    private CityCardInfo.DataBean cityCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_detail);
        ButterKnife.bind(this);
        // Registered here so handleDestSelectedEvent can receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Order matters: initVar sets cityId before initData uses it for the hotel city and the
        // request, and initView attaches the title bar before initListener uses its images.
        initVar();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCityCardHeader != null) {
            // The header owns a video player, which is released here; onPause and onResume only
            // pause and resume it.
            mCityCardHeader.releaseVideo();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCityCardHeader != null) {
            mCityCardHeader.pauseVideo();
        }
        // A read event is reported on every pause, so one visit can produce several reports, each
        // measured from its own onResume.
        reportReadDuration();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
        if (mCityCardHeader != null) {
            mCityCardHeader.resumeVideo();

        }
    }

    private void initData() {
        initHotelSearchParams();
        // The loading state is posted before the request starts, so a quick response's message 1
        // or 2 is handled after it.
        handler.sendEmptyMessage(5);
        loadCityCard();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the header video is playing.
        if (mCityCardHeader != null && mCityCardHeader.isVideoPlaying()) {
            return;
        }
        super.onBackPressed();
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);

        // Opens the map guide for this city; before a card loads, cityAbbr is still empty.
        mTitleBar.getRightLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到地图导览
                MapGuideActivity.Companion.start(CityCardDetailActivity.this,
                        cityId, cityAbbr);

            }
        });

        mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The top-right icon opens the full share panel; after login, onActivityResult
                // reopens it in collect-only mode.
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL);
            }
        });

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                // Scroll offsets go to the title bar, which uses them to restyle itself over the
                // header.
                mTitleBar.onContentScrollChanged(x, y, oldX, oldY);
            }
        });

        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Retry repeats the loading message and request but keeps the hotel dates that
                // were already set.
                handler.sendEmptyMessage(5);
                loadCityCard();
            }
        });
    }

    private void initVar() {
        cityId = getIntent().getStringExtra("city_id");
        // With an empty id the activity is finished, since every request and report needs one.
        if (TextUtils.isEmpty(cityId)) {
            finish();
        }

        referrer = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "ref");
    }

    private void initView() {
        mTitleBar.attach(this, this);
    }

    /**
     * Convenience launcher with an empty referrer.
     */
    public static void startIntent(Context context, String cityId) {
        startIntent(context, cityId, "");
    }

    /**
     * A selected destination replaces cityId and reruns initData, which resets the hotel dates and
     * city and reloads the card for the new city.
     */
    @Subscribe
    public void handleDestSelectedEvent(DestSelectedEvent destSelectedEvent) {
        if (destSelectedEvent != null && destSelectedEvent.getDest() != null) {
            cityId = destSelectedEvent.getDest().getCityId();
            if (TextUtils.isEmpty(cityId)) {
                finish();
            }
            initData();
        }
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20002 is the request code that share() uses to launch login. After a successful login
        // only the collect action is offered again.
        if (requestCode == 20002 && resultCode == RESULT_OK) {
            share(ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT);
        }
    }

    /**
     * Writes the "city_id" and "ref" extras that initVar reads back.
     */
    public static void startIntent(Context context, String cityId, String ref) {
        Intent intent = new Intent(context, CityCardDetailActivity.class);
        intent.putExtra("city_id", cityId);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }

    /**
     * Callbacks only post messages. The body is stored in cityCard, and all view work happens in
     * the handler.
     */
    private void loadCityCard() {
        ApiServices.getApiService()
                .getCityCardInfo(cityId)
                .enqueue(new NetCallback<CityCardInfo>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<CityCardInfo> call, @Nullable Response<CityCardInfo> response) {
                        // The response may be null here, and case 2 passes it straight to
                        // showResponseError.
                        Message message = new Message();
                        message.what = 2;
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<CityCardInfo> call, @NonNull Throwable t) {
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<CityCardInfo> call,
                            @NonNull Response<CityCardInfo> response) {
                        // A successful HTTP call with null data is treated as a failure and posts
                        // 2 with no response object.
                        cityCard = response.body().getData();
                        if(cityCard != null) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    }

                });
    }

    private void bindCityCard(CityCardInfo.DataBean cityCard) {
        // Only the value 1 counts as collected, so any other value reads as not collected.
        collected = cityCard.getIs_collect() == 1;

        // initHotelSearchParams always sets a city holding only the id, so this adds the display
        // name used by the hotel list.
        if(hotelSearchKeyword.getCity() != null) {
            hotelSearchKeyword.getCity().setName(cityCard.getAbbr());
        }

        // The header background image becomes the scroll view's target, which is set each time a
        // card is bound.
        mNestedScrollView.setTarget(mCityCardHeader.findViewById(R.id.layout_city_detail_header_bg_img), true);
        mCityCardHeader.bindCityCard(cityId, cityCard, referrer);
        /** Online Live  */
        bindOnlineLive(cityCard.getLive());
        /** Scenic  */
        bindScenic(cityCard.getScenic());
        /** Travel Strategy */
        bindTravelStrategy(cityCard);
        /** District  */
        bindDistrict(cityCard.getDistrict());
        /** Travel notes */
        bindTravelNotes(cityCard.getRecommend());
        /** How to play */
        bindHowToPlay(cityCard.getGuides());
        /* hotels */
        bindHotels(cityCard);
    }

    /**
     * hasMore is the inverse of isOver and gates "look all". inCurrentCity compares the card's
     * adcode with the current city, and the module and the list screen both receive it.
     */
    private void bindScenic(ArticleItem scenics) {
        if (scenics != null) {
            final boolean hasMore = !scenics.isOver();
            final boolean inCurrentCity = CodeUtil.isInCurrentCity(cityCard.getAdcode());
            mActivityCityCardDetailScenic.bindModule(scenics, hasMore, inCurrentCity, new FunctionModuleView.OnModuleViewClickListener<Article>() {
                @Override
                public void onItemClick(Article item) {
                    trackEvent("yyn_city_card_scenic_recommend_click");
                    ScenicDetailActivity.startIntent(CityCardDetailActivity.this, item.getId());
                }

                @Override
                public void onLookAllClick() {
                    if (hasMore) {
                        RecommendListActivity.startIntent(CityCardDetailActivity.this,
                                scenics.getContext(), scenics.getTitle(), inCurrentCity);
                    }
                }
            });
        } else {
            mActivityCityCardDetailScenic.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden when there is no card or no tips; otherwise the city name, province and tips are
     * passed to the view.
     */
    private void bindTravelStrategy(final CityCardInfo.DataBean cityCard) {
        if(cityCard != null && cityCard.getTips() != null) {
            mCityCardDetailTravelStrategyView.bindTravelStrategy(cityCard.getAbbr(), cityCard.getProvince(), cityCard.getTips());
        } else {
            mCityCardDetailTravelStrategyView.setVisibility(View.GONE);
        }
    }

    /**
     * Notes and their divider are shown or hidden together, and item clicks go to
     * FunctionModuleView.ArticleClickHandler.
     */
    private void bindTravelNotes(ArticleItem notes) {
        if (notes != null) {
            final boolean hasMore = !notes.isOver();
            mActivityCityCardDetailTravelNotesDivider.setVisibility(View.VISIBLE);
            mActivityCityCardDetailTravelNotes.bindItem(notes, hasMore, new FunctionModuleView.ArticleClickHandler(this, notes));
        } else {
            mActivityCityCardDetailTravelNotesDivider.setVisibility(View.GONE);
            mActivityCityCardDetailTravelNotes.setVisibility(View.GONE);
        }
    }


    /**
     * Same pattern as travel notes, but bound in the standard module view.
     */
    private void bindHowToPlay(ArticleItem guides) {
        if(guides != null) {
            final boolean hasMore = !guides.isOver();
            mActivityCityCardDetailHowToPlayDivider.setVisibility(View.VISIBLE);
            mHowToPlayModule.bindModule(guides, hasMore, new FunctionModuleView.ArticleClickHandler(this, guides));
        } else {
            mActivityCityCardDetailHowToPlayDivider.setVisibility(View.GONE);
            mHowToPlayModule.setVisibility(View.GONE);
        }
    }

    /**
     * Item clicks open a destination detail of type "district"; "look all" only reacts when the
     * list is not over.
     */
    private void bindDistrict(ArticleItem district) {
        if (district != null) {
            final boolean hasMore  = !district.isOver();
            mActivityCityCardDetailDistrict.bindModule(district, hasMore, new FunctionModuleView.OnModuleViewClickListener<Article>() {
                @Override
                public void onItemClick(Article item) {
                    trackEvent("yyn_city_card_district_recommend_click");
                    DestnationDetailActivity.startIntent(CityCardDetailActivity.this, "district", item.getId());
                }

                @Override
                public void onLookAllClick() {
                    if(hasMore) {
                        RecommendListActivity.startIntent(CityCardDetailActivity.this, district.getContext(), district.getTitle());
                    }
                }
            });
        } else {
            mActivityCityCardDetailDistrict.setVisibility(View.GONE);
        }
    }

    /**
     * The divider is shown together with the module, and item clicks open a broadcast detail
     * chosen by the item's id and type.
     */
    private void bindOnlineLive(ArticleItem live) {
        if(live != null) {
            mActivityCityCardDetailOnlineDivider.setVisibility(View.VISIBLE);

            final boolean hasMore  = !live.isOver();
            mOnlineLiveModule.bindModule(live, hasMore, new FunctionModuleView.OnModuleViewClickListener<Article>() {
                @Override
                public void onItemClick(Article item) {
                    BroadcastNavigator.startBroadcastDetail(CityCardDetailActivity.this, item.getId(), item.getItemType());
                }

                @Override
                public void onLookAllClick() {
                    if(hasMore) {
                        RecommendListActivity.startIntent(CityCardDetailActivity.this, live.getContext(), live.getTitle());

                    }
                }
            });
        } else {
            mActivityCityCardDetailOnlineDivider.setVisibility(View.GONE);
            mOnlineLiveModule.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only when the hotel list is non-empty. Both views are set visible explicitly, so a
     * reload with hotels shows them again after an earlier hide.
     */
    private void bindHotels(CityCardInfo.DataBean cityCard) {
        if(cityCard.getHotels() != null && cityCard.getHotels().getList() != null
                    && cityCard.getHotels().getList().size() > 0) {
            mActivityCityCardDetailHotelDivider.setVisibility(View.VISIBLE);
            mCityCardDetailHotelView.setVisibility(View.VISIBLE);
            mCityCardDetailHotelView.bindHotelsBean(cityCard.getHotels(), cityCard.getAbbr(), new FunctionModuleView.OnModuleViewClickListener<CityCardInfo.HotelItem>() {
                @Override
                public void onItemClick(CityCardInfo.HotelItem item) {
                    //数据统计
                    Properties properties = new Properties();
                    // Analytics record the hotel name and a fixed source label before the detail
                    // screen opens.
                    properties.setProperty("title", item.getHotel_detail().getHotel_name());
                    properties.setProperty("source", "城市卡片详情");
                    AnalyticsManager.trackCustomEvent("yyn_hotel_detail_source_click", properties);

                    // The hotel detail opens with the check-in and check-out days from
                    // initHotelSearchParams.
                    HotelDetailActivity.startIntent(CityCardDetailActivity.this,
                            item.getHotel_id(), hotelSearchKeyword.getCheckInDay(), hotelSearchKeyword.getCheckOutDay());

                }

                @Override
                public void onLookAllClick() {
                    if(hotelSearchKeyword != null) {
                        HotelListActivity.startIntent(CityCardDetailActivity.this, hotelSearchKeyword);
                    }
                }
            });
        } else {
            mActivityCityCardDetailHotelDivider.setVisibility(View.GONE);
            mCityCardDetailHotelView.setVisibility(View.GONE);
        }
    }

    /**
     * VISIBLE is used once content is shown: a transparent bar with a white back icon. Any other
     * value gives a white bar with a gray back icon and hides the share and map icons.
     */
    private void applyTitleBarMode(int visibility) {
        if(visibility == View.VISIBLE) {
            mTitleBar.setTransparentImmersion();
        } else {
            mTitleBar.setWhiteImmersion();
        }

        mTitleBar.getBackButton().setImageResource(visibility == View.VISIBLE ? R.drawable.ic_back_white :
                R.drawable.ic_back_gray);
        mTitleBar.getRightImage().setVisibility(visibility);
        mTitleBar.getRightLeftImage().setVisibility(visibility);
    }

    /**
     * Light style: gray icons, plus the city name in a dark color once a card has loaded.
     */
    @Override
    public void setLightMode(View statusBar) {
        if(mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_gray);
            mTitleBar.setRightImageResource(R.drawable.ic_more_gray);
            mTitleBar.setRightLeftResource(R.drawable.ic_map_gray);
            if(!TextUtils.isEmpty(cityAbbr)) {
                mTitleBar.setTitleText(cityAbbr);
                mTitleBar.setTitleTextColor(getResources().getColor(R.color.color_4a4a4a));
            }

        }
    }

    /**
     * Transparent style: white icons, and the title is cleared so only the header shows.
     */
    @Override
    public void setTransparentMode(View statusBar) {
        if(mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_white);
            mTitleBar.setRightImageResource(R.drawable.ic_more_white);
            mTitleBar.setRightLeftResource(R.drawable.ic_map_white);
            mTitleBar.getTitleTv().setText("");
        }
    }

    /**
     * Left empty, so no style change happens during the transition.
     */
    @Override
    public void setTransitionMode(View statusBar, float fraction) {
    }

    /**
     * Default stay is one night. If isPastDayStart is true for the current time, the stay is today
     * D to D+1; otherwise it is D-1 to D.
     */
    private void initHotelSearchParams() {
        boolean hasLate = CalendarUtils.isPastDayStart(CalendarUtils.currentTime());
        CalendarMonthAdapter.CalendarDay today = CalendarUtils.getToday();
        // hasLate: today and tomorrow, otherwise yesterday and today
        CalendarMonthAdapter.CalendarDay startDate = hasLate ? today : today.getCalendarYesterday();
        CalendarMonthAdapter.CalendarDay endDate = hasLate ? today.getCalendarTomorrow() : today;

        hotelSearchKeyword.setCheckInDay(startDate);
        hotelSearchKeyword.setCheckOutDay(endDate);

        // Only the id is set here; bindCityCard fills in the name after loading.
        CommonCity city = new CommonCity();
        city.setId(cityId);

        hotelSearchKeyword.setCity(city);
    }

    /**
     * Each call builds new collect and report objects from the current fields. Collecting is
     * allowed only when the user is logged in, and a tap while logged out opens login with request
     * code 20002.
     */
    private void share(ShareManager.SHARE_TYPE shareType) {
        CollectInfo collectInfo = new CollectInfo();
        collectInfo.setId(cityId);
        collectInfo.setCurrentFavor(collected);
        collectInfo.setType("city");
        collectInfo.setAllowCollect(LoginManager.getInstance().isLogin());
        collectInfo.set__ref(referrer);
        collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
            @Override
            public void onItemClick(int itemView) {
                if(!LoginManager.getInstance().isLogin()) {
                    LoginHomeActivity.startIntent(CityCardDetailActivity.this, 20002);
                }
            }
        });

        collectInfo.setCallback(new CollectManager.CollectCallback() {
            @Override
            public void success() {
                // The local flag is toggled only on success, so a failed collect leaves the state
                // unchanged.
                collected = !collected;
            }

            @Override
            public void failure() {

            }
        });
        ShareReporteModel reportData = new ShareReporteModel();
        reportData.setId(cityId);
        reportData.setResourceType(EventTrackManager.ReportItemType.CITY.toString());
        reportData.set__ref(referrer);

        // Share content exists only after a successful load and is null before that.
        ShareInfo shareInfo = shareData == null ? null : shareData.toShareInfoH5();

        ShareManager.getInstance().share(CityCardDetailActivity.this, shareInfo, shareType,
                collectInfo, reportData);
    }

    /**
     * Every tracked click is tagged with the same "level" property from a string resource.
     */
    private void trackEvent(String eventName) {
        Properties properties = new Properties();
        properties.put("level", getString(R.string.mta_level_home));
        AnalyticsManager.trackCustomEvent(eventName, properties);
    }

    /**
     * The duration is in whole seconds, since integer division drops the remainder. For a resume
     * at 10,000 ms and a pause at 73,500 ms, 63,500 / 1000 gives "63". The ref is added only when
     * it is non-empty.
     */
    private void reportReadDuration() {
        EventTrackManager.ReportEvent reportEvent = new EventTrackManager.ReportEvent();
        reportEvent.setAction(EventTrackManager.ReportAction.READ.getValue());
        reportEvent.setAppCity(cityId);
        reportEvent.setItemId(cityId);
        reportEvent.setItemType(EventTrackManager.ReportItemType.CITY.toString());
        Map<String, String> attrMap = new HashMap<>();
        attrMap.put("duration", (System.currentTimeMillis() - resumeTimeMillis) / 1000 + "");
        if (!TextUtils.isEmpty(referrer)) {
            attrMap.put("ref", referrer);
        }
        reportEvent.setAttrMap(attrMap);
        EventTrackManager.INSTANCE.trackEvent(reportEvent);
    }
}
