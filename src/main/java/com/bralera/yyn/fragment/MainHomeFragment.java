/*
 * Builds the home screen: a banner carousel, a navigation row, at most one card chosen from the
 * loaded data, a recommendation block, and a pager of feed tabs, all under a pull-to-refresh
 * container. requestHomeData reads the current city on a TaskManager runnable and calls the home
 * API. Its callbacks post HomeMessageHandler messages that switch between the loading, error and
 * content views and call bindHomeData. homeModel is the shared state: the API callbacks write it,
 * falling back to the ConfigPrefs cache, and the bind methods, the banner click listener and the
 * pager read it. onResume/onPause and setUserVisibleHint start and stop the card animations and an
 * hourly silent refresh timer.
 */
package com.bralera.yyn.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.drawable.ScalingUtils;
import com.bralera.yyn.R;
import com.bralera.yyn.event.LoginEvent;
import com.bralera.yyn.config.ConfigPrefs;
import com.bralera.yyn.listener.OnTabClickListener;
import com.bralera.yyn.manager.AppConfigManager;
import com.bralera.yyn.manager.CityCacheManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.RouterManager;
import com.bralera.yyn.model.HomeBannerModel;
import com.bralera.yyn.model.HomeModel;
import com.bralera.yyn.model.HomeModelResp;
import com.bralera.yyn.model.HomeNavigationModel;
import com.bralera.yyn.model.HomeTabModel;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.HomeSearchActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.HomeNavigationView;
import com.bralera.yyn.ui.view.HomeRecommendView;
import com.bralera.yyn.ui.view.HomeSecretaryCityCardView;
import com.bralera.yyn.ui.view.HomeSecretaryLiveView;
import com.bralera.yyn.ui.view.HomeSecretaryTripView;
import com.bralera.yyn.ui.view.HomeSecretaryVoiceView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.PictureTitleBar;
import com.bralera.yyn.ui.view.HomePullToRefreshHeader;
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager;
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener;
import com.bralera.yyn.ui.view.home.CustomPtrFrameLayout;
import com.bralera.yyn.ui.view.home.HeaderViewPager;
import com.bralera.yyn.ui.view.SlidingTabLayout;
import com.bralera.yyn.ui.view.home.PtrHandler;
import com.bralera.yyn.ui.view.home.scrollable.ScrollableContainer;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.StringUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Hosts the home feed and acts as page-change and tab-click listener for the sliding tab strip;
 * the activity is reached through the inherited activity field.
 */
public class MainHomeFragment extends BaseFragment<MainActivity> implements ViewPager.OnPageChangeListener, OnTabClickListener {

    /**
     * Message codes for HomeMessageHandler. They are only compared in its switch, so each value
     * must stay distinct.
     */
    private static final int MSG_HOME_DATA_DOWNLOAD_OK = 1;
    private static final int MSG_HOME_DATA_DOWNLOAD_ERROR = 2;
    private static final int MSG_HOME_DATA_DOWNLOAD_NETWORK_ERROR = 4;
    private static final int MSG_HOME_DATA_DOWNLOAD = 5;
    private static final int MSG_HOME_DATA_DOWNLOAD_REFRESH = 8;
    private static final int MSG_HOME_DATA_DOWNLOAD_REFRESH_FINISH = 9;

    /**
     * ButterKnife fills these fields in onCreateView and unbinder releases them in onDestroyView,
     * so none may be used outside that window.
     */
    @BindView(R.id.home_ad_viewpaper)
    CycleImageViewPager mCycleViewPager;
    @BindView(R.id.home_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.home_head_content_ll)
    LinearLayout mHeadContentLl;
    @BindView(R.id.home_title)
    PictureTitleBar mTitleBar;
    @BindView(R.id.home_head_container)
    LinearLayout mHeadRl;
    @BindView(R.id.home_tab)
    SlidingTabLayout mSlidingTabView;
    @BindView(R.id.home_container)
    HeaderViewPager mScrollableLayout;
    @BindView(R.id.home_ptr)
    CustomPtrFrameLayout mHomePtr;
    @BindView(R.id.home_pager)
    ViewPager mPager;
    @BindView(R.id.home_app_introduce)
    RelativeLayout mAppIntroduceRL;
    @BindView(R.id.home_search_tv)
    TextView mSearchTextView;

    /**
     * Feed tab models from the last bound response. HomeTabAdapter reads this field directly for
     * getCount and getPageTitle, so the pager size follows it.
     */
    private List<HomeTabModel> tabs;

    Unbinder unbinder;
    /**
     * Each card view is assigned only when showHeadLayout builds that card, which is why every use
     * is null-checked.
     */
    private HomeSecretaryTripView tripView; // view for trip module
    private HomeSecretaryVoiceView voiceView; // view for audio module
    private HomeSecretaryLiveView liveView;
    private HomeSecretaryCityCardView cityCardView;
    private HomeRecommendView recommendView;
    /**
     * Last response data or cached copy, written by the API callbacks and read when the handler
     * binds views.
     */
    private HomeModel homeModel;
    /**
     * Rebuilt on every bindHomeData call, so it is null until the first successful load.
     */
    private HomeTabAdapter pagerAdapter;
    /**
     * Created once and re-added on each head rebuild; showHeadLayout clears the container first
     * because a View can have only one parent.
     */
    private HomeNavigationView navigationView;

    private Bundle savedState;
    /**
     * Replaced rather than rescheduled, because a cancelled java.util.Timer cannot take new tasks.
     */
    private Timer refreshTimer;

    /**
     * City request parameters, recomputed on each request and reset to empty when no current city
     * is cached.
     */
    private String cityId = "";
    private String cityPid = "";
    private String cityAdcode = "";

    /**
     * A Handler built without an explicit Looper binds to the Looper of the thread constructing
     * the fragment; network and timer callbacks post here instead of touching views.
     */
    Handler handler = new Handler(new HomeMessageHandler());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, container, false);
        // Must run before any bound field is used below.
        unbinder = ButterKnife.bind(this, view);

        // The same header object is set as the header view and registered as a UI handler, so it
        // both shows and reacts to pull states.
        HomePullToRefreshHeader headView = new HomePullToRefreshHeader(getContext(), null);
        mHomePtr.setHeaderView(headView);
        mHomePtr.addPtrUIHandler(headView);

        mSlidingTabView = view.findViewById(R.id.home_tab);
        mSlidingTabView.setTabViewIds(R.layout.view_news_sliding_tabbar, R.id.news_sliding_tab_title_tv);
        mSlidingTabView.setSelectedIndicatorColors(getResources().getColor(R.color.common_app_main_color));
        mSlidingTabView.setOnPageChangeListener(this);
        mSlidingTabView.setOnTabClickListener(this);

        navigationView = new HomeNavigationView(activity);

        mCycleViewPager = view.findViewById(R.id.home_ad_viewpaper);
        mCycleViewPager.setAutoPlay(true);
        mCycleViewPager.setShowIndicator(true);
        mCycleViewPager.setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mCycleViewPager.setIndicatorAlignment(11);

        // Registration is undone in onDestroyView; it must precede loadInitialData so location
        // events are not missed while loading.
        EventBus.getDefault().register(this);
        // Shows the loading state and starts the first non-pull request.
        loadInitialData();

        setListeners();

        return view;
    }

    /**
     * Cancels any existing timer first, so repeated calls from onResume and setUserVisibleHint
     * never stack timers. The first run and each repeat come after 3,600,000 ms (60 × 60 × 1000,
     * one hour). The task runs on the Timer thread and only enqueues requestHomeData(true), so the
     * refresh is silent: the loading view is not shown.
     */
    public void startRefreshTimer() {
        try {
            if (null != refreshTimer) {
                refreshTimer.cancel();
            }
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    requestHomeData(true);
                }
            }, 3600000L, 3600000L);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Only cancels; startRefreshTimer builds a fresh Timer on the next start.
     */
    public void stopRefreshTimer() {
        try {
            if (null != refreshTimer) {
                refreshTimer.cancel();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Hands the saved bundle to the adapter so getItem can find tab fragments by their saved tags.
     * When no data has been bound yet the adapter is null and nothing is restored.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        if (pagerAdapter != null) {
            pagerAdapter.restoreState(savedInstanceState);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Stores each page's fragment tag under a key built by tagKey, read back in
     * HomeTabAdapter.getItem.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (pagerAdapter != null) {
            pagerAdapter.saveFragmentTags(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Undoes the ButterKnife binding and EventBus registration made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These four callbacks satisfy the listeners registered on mSlidingTabView and do nothing;
     * switching the scroll container on page change is done by the listener added in setupPager.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onTabClick(int position) {

    }

    /**
     * Refreshes only when both the located city code and the current cityAdcode are non-empty. It
     * then stores the new code, which requestHomeData keeps because it fills cityAdcode only when
     * empty. The refresh runs in pull mode, so the loading view is not shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LoginEvent event) {
        if (!isActivityAlive() || null == event) {
            return;
        }

        if (!StringUtils.isNullOrEmpty(LocationManager.INSTANCE.getCityCode()) && !StringUtils.isNullOrEmpty(cityAdcode)) {
            cityAdcode = LocationManager.INSTANCE.getCityCode();
            requestHomeData(true);
        }
    }

    /**
     * Clears the head container and rebuilds it with navigation always first and recommendations
     * always last. The middle card is chosen by type: 1 trip, 2 city card, 3 live, 4 voice; any
     * other value, such as the 5 from chooseHeadLayout, adds none. Card views are new instances
     * each call, so data must be bound again afterwards.
     */
    private void showHeadLayout(int type) {
        mHeadContentLl.removeAllViews();
        switch (type) {
            case 1: {
                mHeadContentLl.addView(navigationView);
                tripView = new HomeSecretaryTripView(activity);
                mHeadContentLl.addView(tripView);
                recommendView = new HomeRecommendView(activity);
                mHeadContentLl.addView(recommendView);
                break;
            }
            case 2: {
                mHeadContentLl.addView(navigationView);
                cityCardView = new HomeSecretaryCityCardView(activity);
                mHeadContentLl.addView(cityCardView);
                recommendView = new HomeRecommendView(activity);
                mHeadContentLl.addView(recommendView);
                break;
            }
            case 3: {
                mHeadContentLl.addView(navigationView);
                liveView = new HomeSecretaryLiveView(activity);
                mHeadContentLl.addView(liveView);
                recommendView = new HomeRecommendView(activity);
                mHeadContentLl.addView(recommendView);
                break;
            }
            case 4: {
                mHeadContentLl.addView(navigationView);
                voiceView = new HomeSecretaryVoiceView(activity);
                mHeadContentLl.addView(voiceView);
                recommendView = new HomeRecommendView(activity);
                mHeadContentLl.addView(recommendView);
                break;
            }
            default: {
                mHeadContentLl.addView(navigationView);
                recommendView = new HomeRecommendView(activity);
                mHeadContentLl.addView(recommendView);
                break;
            }
        }
    }

    /**
     * Pushes each section into its card only when both the data and the view exist. The voice card
     * needs a scenic card and a non-empty audio list; every card also receives the shared slogan.
     */
    private void bindSecretaryCards() {
        if (homeModel != null && homeModel.getLive() != null && liveView != null) {
            liveView.setData(homeModel.getLive(), homeModel.getYun_slogan());
        }

        if (homeModel != null && homeModel.getCitycard() != null && cityCardView != null) {
            cityCardView.setData(homeModel.getCitycard(), homeModel.getYun_slogan());
        }

        if (homeModel != null && homeModel.getJourney() != null && tripView != null) {
            tripView.bindData(homeModel.getJourney(), homeModel.getWeather(), homeModel.getYun_slogan(), homeModel.getDate());
        }

        if (homeModel != null && homeModel.getAudio() != null && homeModel.getAudio().getSceniccard() != null
                && homeModel.getAudio().getAudio() != null && homeModel.getAudio().getAudio().size() > 0
                && voiceView != null) {
            voiceView.bindData(homeModel.getAudio(), homeModel.getYun_slogan());
        }

        if (homeModel != null && homeModel.getBusiness() != null && recommendView != null) {
            recommendView.setData(homeModel.getBusiness());
        }
    }

    private void setListeners() {
        // Click position indexes homeModel.getBanner() directly, which works because setBannerData
        // adds pictures in the same order; a null banner is ignored.
        mCycleViewPager.setOnPageItemClickListener(new OnPageItemClickListener() {
            @Override
            public void onPageItemClicked(View view, int position) {
                if (homeModel != null) {
                    HomeBannerModel banner = ListUtils.get(homeModel.getBanner(), position);
                    if (banner != null) {
                        RouterManager.getInstance().open(banner.getUrl());
                    }
                }
            }
        });

        // Opens the notice page only when the app config and its notice URL are both present.
        mAppIntroduceRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != AppConfigManager.config && !StringUtils.isNullOrEmpty(AppConfigManager.config.getH5_app_notice_url())) {
                    BaseWebViewActivity.start(getActivity(), AppConfigManager.config.getH5_app_notice_url());
                }
            }
        });

        // Same steps as loadInitialData: show loading, then a full non-pull request.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(MSG_HOME_DATA_DOWNLOAD).sendToTarget();
                requestHomeData(false);
            }
        });

        // Pull-to-refresh is allowed only while the scroll container is at its top, so the gesture
        // does not compete with scrolling.
        mHomePtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(CustomPtrFrameLayout frame, View content, View header) {
                return mScrollableLayout.isAtTop();
            }

            @Override
            public void onRefreshBegin(CustomPtrFrameLayout frame) {
                requestHomeData(true);
            }
        });

        // Forwards the scroll offset to the voice card, the only card that follows scrolling.
        mScrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScrolled(int currentY, int maxY) {
                if (null != voiceView) {
                    voiceView.onPositionChanged(currentY);
                }
            }
        });

        mSearchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSearchActivity.start(activity, HomeSearchActivity.SEARCH_TYPE);
            }
        });
    }

    /**
     * The loading message is posted before the request so the loading view is showing before any
     * result can arrive.
     */
    private void loadInitialData() {
        handler.obtainMessage(MSG_HOME_DATA_DOWNLOAD).sendToTarget();
        requestHomeData(false);
    }

    /**
     * Runs on a TaskManager runnable, reading the cached current city and then calling the home
     * API. isPullRefresh selects the messages. In pull mode success posts REFRESH and failures
     * post REFRESH_FINISH, so the header closes. In initial mode success posts OK, and failures
     * fall back to the cache or post an error message.
     */
    private  void requestHomeData(final boolean isPullRefresh){
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                // With no cached city, or one without an id, all three parameters are reset to
                // empty, so the request is sent without a city.
                CommonCity city = CityCacheManager.getCurrent();
                if (null != city && !StringUtils.isNullOrEmpty(city.getId())) {
                    cityId = city.getId();
                    cityPid = city.getPid();

                    if (StringUtils.isNullOrEmpty(cityAdcode)) {
                        cityAdcode = city.getAdcode();
                    }
                } else {
                    cityId = "";
                    cityPid = "";
                    cityAdcode = "";
                }

                ApiClient.getInstance().getHomeData(cityId, cityPid, 20).enqueue(new ApiCallback<HomeModelResp>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void onSuccess(Call<HomeModelResp> call, Response<HomeModelResp> response) {
                        super.onSuccess(call, response);
                        if (null != response.body()) {
                            homeModel = response.body().getData();
                            //所有项为未空！则采用缓存数据
                            if (null == homeModel || !homeModel.isHaveValue()) {
                                homeModel = ConfigPrefs.getHomeModel();
                            } else {
                                //缓存数据到
                                ConfigPrefs.saveHomeModel(homeModel);
                            }

                            // Example: an empty fresh response with a filled cache binds the cache
                            // as if it were fresh; with an empty cache, a pull refresh closes the
                            // header and then shows the error view with a null response.
                            if (null != homeModel && homeModel.isHaveValue()) {
                                if (isPullRefresh) {
                                    handler.obtainMessage(MSG_HOME_DATA_DOWNLOAD_REFRESH).sendToTarget();
                                } else {
                                    handler.obtainMessage(MSG_HOME_DATA_DOWNLOAD_OK).sendToTarget();
                                }
                            } else {
                                if (isPullRefresh) {
                                    handler.obtainMessage(MSG_HOME_DATA_DOWNLOAD_REFRESH_FINISH).sendToTarget();
                                }
                                handler.obtainMessage(MSG_HOME_DATA_DOWNLOAD_ERROR).sendToTarget();
                            }
                        }
                    }

                    @Override
                    protected void onResponseError(Call<HomeModelResp> call, Response<HomeModelResp> response) {
                        super.onResponseError(call, response);
                        // In pull mode API errors do not fall back to the cache: the header is
                        // closed and the error view replaces the content, carrying the response.
                        if (isPullRefresh) {
                            handler.obtainMessage(MSG_HOME_DATA_DOWNLOAD_REFRESH_FINISH).sendToTarget();
                            handler.obtainMessage(MSG_HOME_DATA_DOWNLOAD_ERROR, response).sendToTarget();
                        } else {
                            // On the first load a cached model with values is shown instead of the
                            // error, so the screen still has content.
                            homeModel = ConfigPrefs.getHomeModel();
                            if (null != homeModel && homeModel.isHaveValue()) {
                                handler.obtainMessage(MSG_HOME_DATA_DOWNLOAD_OK).sendToTarget();
                            } else {
                                handler.obtainMessage(MSG_HOME_DATA_DOWNLOAD_ERROR, response).sendToTarget();
                            }
                        }
                    }

                    @Override
                    protected void onNoNetwork(Call<HomeModelResp> call, Throwable t) {
                        super.onNoNetwork(call, t);
                        // In pull mode a lost network only closes the header and keeps the current
                        // content; on the first load it shows the network-error view.
                        if (isPullRefresh) {
                            handler.obtainMessage(MSG_HOME_DATA_DOWNLOAD_REFRESH_FINISH).sendToTarget();
                        } else {
                            handler.obtainMessage(MSG_HOME_DATA_DOWNLOAD_NETWORK_ERROR).sendToTarget();
                        }
                    }
                });
            }

            @Override
            public String name() {
                return "homerequest";
            }
        });
    }

    /**
     * Order matters: the head layout must be built before bindSecretaryCards because it creates
     * fresh card views, and tabs must be set before setupPager reads them.
     */
    private void bindHomeData() {
        if (null != homeModel) {
            setBannerData(homeModel.getBanner());
            setNavigationData(homeModel.getButton());
            chooseHeadLayout();
            bindSecretaryCards();
            setTabModels(homeModel.getFeed());
            setupPager();
        }
    }

    /**
     * Picks one card by priority: city card, then live, then journey, then audio with both a list
     * and a scenic card, else none. Example: a response with both citycard and journey shows only
     * the city card.
     */
    private void chooseHeadLayout() {
        if (null != homeModel) {
            if (homeModel.getCitycard() != null) {
                showHeadLayout(2);
            } else if (homeModel.getLive() != null) {
                showHeadLayout(3);
            } else if (homeModel.getJourney() != null) {
                showHeadLayout(1);
            } else if (homeModel.getAudio() != null && homeModel.getAudio().getAudio() != null
                    && homeModel.getAudio().getSceniccard() != null) {
                showHeadLayout(4);
            } else {
                showHeadLayout(5);
            }
        }
    }

    private void setTabModels(List<HomeTabModel> data) {
        tabs = data;
    }

    private void setNavigationData(List<HomeNavigationModel> list) {
        navigationView.setData(list);
    }

    /**
     * A null list leaves the carousel unchanged. Pictures are added in banner order so click
     * positions map back to the same banners.
     */
    private void setBannerData(List<HomeBannerModel> data) {
        if (data == null) {
            return;
        }

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getPic());
        }
        mCycleViewPager.setData(list);
    }

    /**
     * Builds a new adapter on the child fragment manager with one HomeTabFragment per tab, in tab
     * order. Page 0 gets its scroll container set directly, because selecting the first page does
     * not fire onPageSelected. With no tabs getItem(0) returns null, the instanceof check fails
     * and no container is set.
     */
    private void setupPager() {
        pagerAdapter = new HomeTabAdapter(getChildFragmentManager());
        for (int i = 0; i < ListUtils.size(tabs); i++) {
            pagerAdapter.addFragment(HomeTabFragment.create(tabs.get(i)));
        }

        mPager.setAdapter(pagerAdapter);
        mPager.setCurrentItem(0);

        Fragment fragment = pagerAdapter.getItem(0);
        if (fragment instanceof ScrollableContainer) {
            mScrollableLayout.setCurrentScrollableContainer((ScrollableContainer) fragment);
        }
        // Keeps the header pager scrolling against the list of whichever tab is selected.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment instanceof ScrollableContainer) {
                    mScrollableLayout.setCurrentScrollableContainer((ScrollableContainer) fragment);
                }
            }
        });

        // Bound last so the strip reads page titles from the adapter just set.
        mSlidingTabView.setViewPager(mPager);
    }

    /**
     * Runs right after bindHomeData, so it walks the fragments of the adapter that was just built;
     * fragments not yet attached are skipped, since refreshData would have no view to work on.
     */
    private void refreshFragments() {
        if (null != pagerAdapter && pagerAdapter.getFragments() != null) {
            List<HomeTabFragment> fragments = pagerAdapter.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                HomeTabFragment item = fragments.get(i);
                if (item.isAdded()) {
                    item.refreshData();
                }
            }
        }
    }

    /**
     * Resets the header container and, when the current tab's content is a RecyclerView, its list.
     * Any exception is logged instead of thrown.
     */
    public void scrollToTop() {
        try {
            if (null != mScrollableLayout) {
                mScrollableLayout.scrollTo(0, 0);
            }

            if (pagerAdapter != null && pagerAdapter.getFragments() != null) {
                HomeTabFragment item = ListUtils.get(pagerAdapter.getFragments(), mPager.getCurrentItem());
                if (item != null && item.getContentView() != null && item.getContentView() instanceof RecyclerView) {
                    ((RecyclerView) item.getContentView()).scrollToPosition(0);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * This can be called before onCreateView, when no card view exists, hence the null checks.
     * Visibility also drives the refresh timer, alongside onResume and onPause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (null != voiceView) {
            voiceView.setUserVisibleHint(isVisibleToUser);
        }

        if (null != tripView) {
            tripView.setUserVisibleHint(isVisibleToUser);
        }

        if (null != liveView) {
            liveView.setUserVisibleHint(isVisibleToUser);
        }

        if (null != cityCardView) {
            cityCardView.setUserVisibleHint(isVisibleToUser);
        }

        if (isVisibleToUser) {
            startRefreshTimer();
        } else {
            stopRefreshTimer();
        }
    }

    /**
     * Restarts the carousel, card animations, voice card and refresh timer; each is undone in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != mCycleViewPager) {
            mCycleViewPager.restartAutoRun();
        }

        if (null != tripView) {
            tripView.startAnimation();
        }

        if (null != liveView) {
            liveView.playAnimation();
        }

        if (null != voiceView) {
            voiceView.resume();
        }

        if (null != cityCardView) {
            cityCardView.playAnimation();
        }

        startRefreshTimer();
    }

    /**
     * Stops what onResume started, so nothing animates or refreshes while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != mCycleViewPager) {
            mCycleViewPager.stopAutoRun();
        }

        if (null != tripView) {
            tripView.stopAnimation();
        }

        if (null != liveView) {
            liveView.pauseAnimation();
        }

        if (null != voiceView) {
            voiceView.pause();
        }

        if (null != cityCardView) {
            cityCardView.pauseAnimation();
        }

        stopRefreshTimer();
    }


    /**
     * Pager adapter holding the tab fragments built in setupPager; after a state restore, getItem
     * prefers a fragment found by its saved tag over the list entry.
     */
    class HomeTabAdapter extends FragmentPagerAdapter {

        private final FragmentManager fragmentManager;
        private final List<HomeTabFragment> fragments = new ArrayList<>();
        /**
         * Position-to-tag map, filled as pages are instantiated and written out by
         * saveFragmentTags.
         */
        private final Map<Integer, String> fragmentTags = new HashMap<>();
        /**
         * Starts empty so getItem falls through to the fragment list; restoreState replaces it and
         * may set null, which getItem checks.
         */
        private Bundle savedState = new Bundle();

        public HomeTabAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        public List<HomeTabFragment> getFragments() {
            return fragments;
        }

        public void addFragment(HomeTabFragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            HomeTabModel item = ListUtils.get(tabs, position);
            if (item != null) {
                return item.getTab_name();
            }

            return "";
        }

        @Override
        public int getCount() {
            // Counts tabs, not fragments; the two match because setupPager adds one fragment per
            // tab.
            return ListUtils.size(tabs);
        }

        Fragment getFragmentAt(int position) {
            return ListUtils.get(fragments, position);
        }


        /**
         * super may return a fragment the manager already holds; its tag is recorded so it can be
         * saved.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentTags.put(position, fragment.getTag());
            return fragment;
        }

        /**
         * FragmentPagerAdapter builds fragment tags from this id, so fragment instances from a
         * later rebind get new ids and are not matched to old fragments kept by the manager.
         */
        @Override
        public long getItemId(int position) {
            Fragment fragment = getFragmentAt(position);
            if (fragment != null) {
                return fragment.hashCode();
            }

            return super.getItemId(position);
        }

        public void restoreState(Bundle savedInstanceState) {
            this.savedState = savedInstanceState;
        }

        public void saveFragmentTags(Bundle outState) {
            Set<Entry<Integer, String>> entries = fragmentTags.entrySet();
            for (Entry<Integer, String> entry : entries) {
                outState.putString(tagKey(entry.getKey()), entry.getValue());
            }
        }

        /**
         * Example: if the saved bundle holds
         * "com.bralera.yyn.fragment.MainHomeFragment$HomeTabAdapter:1", position 1 returns the
         * fragment the manager has under that tag; otherwise the list entry is used.
         */
        @Override
        public Fragment getItem(int position) {
            if (savedState != null) {
                String tag = savedState.getString(tagKey(position));
                if (!TextUtils.isEmpty(tag)) {
                    return fragmentManager.findFragmentByTag(tag);
                }
            }

            return getFragmentAt(position);
        }

        private String tagKey(int position) {
            return HomeTabAdapter.class.getName() + ":" + position;
        }

    }


    /**
     * Messages are dropped once the activity is gone. It always returns false, so Handler then
     * calls its own handleMessage, a no-op for a plain Handler.
     */
    class HomeMessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (!isActivityAlive()) {
                return false;
            }

            switch (msg.what) {
                case MSG_HOME_DATA_DOWNLOAD:
                    mLoadingView.showLoading();
                    mScrollableLayout.setVisibility(View.GONE);
                    break;
                case MSG_HOME_DATA_DOWNLOAD_OK:
                    mLoadingView.setVisibility(View.GONE);
                    mScrollableLayout.setVisibility(View.VISIBLE);
                    bindHomeData();
                    break;
                case MSG_HOME_DATA_DOWNLOAD_ERROR:
                    // obj is the Response for API errors and null when the error comes from an
                    // empty body with no usable cache.
                    mLoadingView.showError((Response) msg.obj);
                    mScrollableLayout.setVisibility(View.GONE);
                    break;
                case MSG_HOME_DATA_DOWNLOAD_NETWORK_ERROR:
                    mLoadingView.showNetworkError();
                    mScrollableLayout.setVisibility(View.GONE);
                    break;
                // Silent refresh path: closes the header, rebinds everything and refreshes the tab
                // fragments without touching the loading view.
                case MSG_HOME_DATA_DOWNLOAD_REFRESH:
                    mHomePtr.refreshComplete();
                    bindHomeData();
                    refreshFragments();
                    break;
                case MSG_HOME_DATA_DOWNLOAD_REFRESH_FINISH:
                    mHomePtr.refreshComplete();
                    break;
            }

            return false;
        }
    }

}
