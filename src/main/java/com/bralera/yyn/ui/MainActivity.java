/*
 * Hosts the app's five-tab main screen: a ViewPager fed by an inner FragmentStatePagerAdapter that
 * also listens to the NavigationBar and to page changes, so bar taps, swipes and restored or new
 * intents all meet in currentTabIndex. Creation may first start a splash activity; in that case
 * view setup is posted 80 ms later on a WeakHandler, otherwise it is posted at once. EventBus
 * events drive the bar's remote icons, its per-tab top state, and floating tips about city changes
 * or remote operations. As a QueueHandler it lets QueueDialogManager schedule dialogs through show
 * and cancel, which share one handler token, while canShow is true only on the first page when the
 * activity is resumed and was not opened through startIntent.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.bralera.yyn.R;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.event.ActionEvent;
import com.bralera.yyn.event.RemoteTabIconEvent;
import com.bralera.yyn.event.RemoteYunYingIconEvent;
import com.bralera.yyn.feature.dest.fragment.MainDestFragment;
import com.bralera.yyn.feature.home.fragment.CurLocationScenic;
import com.bralera.yyn.feature.home.fragment.MainHomeFragmentV4;
import com.bralera.yyn.feature.home.model.HomeNavigationBarClickEvent;
import com.bralera.yyn.feature.home.model.HomeTopStateChangedEvent;
import com.bralera.yyn.feature.home.view.FloatTipsView;
import com.bralera.yyn.fragment.BaseLazyFragment;
import com.bralera.yyn.fragment.MainGovernmentServicesFragment;
import com.bralera.yyn.fragment.MainMineFragment;
import com.bralera.yyn.fragment.MainTravelFragment;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.AppUpdateManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.manager.ShortcutsManager;
import com.bralera.yyn.manager.StarterManager;
import com.bralera.yyn.model.ScreenInfo;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.NavigationBar;
import com.bralera.yyn.ui.view.dialog.DestChangeEvent;
import com.bralera.yyn.ui.view.dialog.QueueDialogEvent;
import com.bralera.yyn.ui.view.dialog.QueueDialogManager;
import com.bralera.yyn.ui.view.dialog.QueueHandler;
import com.bralera.yyn.utils.AppExitHelper;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.video.util.MediaHelper;

import java.util.Properties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements QueueHandler {

    /**
     * Set to true by startIntent; initData copies it into launchedFromOutStart, which makes
     * onResume return early, so resumed stays false and no queued dialog can show.
     */
    public static final String PARAM_OUT_START = "param_out_start";
    /**
     * Tab index read by restoreCurrentPage, defaulting to 0; onRestoreInstanceState writes the
     * saved tab back into the intent under this key so the deferred init restores it.
     */
    public static final String PARAM_CURRENT_PAGE_INDEX = "current_page_index";
    @BindView(R.id.main_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.main_navigation_bar)
    NavigationBar mNavigationBar;
    @BindView(R.id.main_float_tip)
    FloatTipsView mFloatTipsView;
    @BindView(R.id.cl_main_activity)
    ConstraintLayout mMainConstraintLayout;
    /**
     * Shared by the activity and the adapter; onTabSelected and onPageScrollStateChanged update
     * it, and it is saved as "last_pos".
     */
    private int currentTabIndex;
    private MainPagerAdapter pagerAdapter;
    private BaseLazyFragment currentFragment;
    /**
     * Set as soon as a splash attempt is made and kept in the saved state, so a recreated activity
     * does not start the splash again.
     */
    private volatile boolean isAdShown = false;

    private boolean launchedFromOutStart = false;
    private boolean resumed = false;
    private boolean cityTipShown = false;
    private boolean queueDialogShown = false;
    /**
     * Set inside the deferred init runnable; onResume checks it so onPageChanged never runs before
     * the views are bound.
     */
    private volatile boolean initialized = false;
    /**
     * Runs the deferred init and the queue-dialog callbacks; only the latter carry the shared
     * token, so cancel removes them without dropping a pending init.
     */
    private WeakHandler mHandler = new WeakHandler();

    /**
     * When the guide has not been shown in this process and needs to start, the original intent
     * goes to GuideActivity; otherwise only its data URI is carried over, CLEAR_TOP clears
     * activities above an existing MainActivity in the task, and no transition animation plays
     * when called from an Activity.
     */
    public static void startActivity(Context context, Intent intent) {
        if (!GuideActivity.IS_SHOWED && GuideActivity.needToStart(context)) {
            GuideActivity.startActivity(context, intent);
        } else {
            Intent mainIntent = new Intent(context, MainActivity.class);
            if (intent != null && intent.getData() != null) {
                mainIntent.setData(intent.getData());
            }
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
            }
        }
    }

    /**
     * Runs StarterManager initialisation on the application instance, then routes exactly as
     * startActivity does.
     */
    public static void startActivityAndInitThirdSDK(Context context, Intent intent) {
        StarterManager.Companion.doInit(TravelApplication.getInstance());
        startActivity(context, intent);
    }

    /**
     * Unlike startActivity this never passes through the guide, copies every extra of the bundle
     * and marks the launch with PARAM_OUT_START.
     */
    public static void startIntent(Context context, Bundle bundle) {
        Intent outIntent = new Intent(context, MainActivity.class);
        if (bundle != null) {
            outIntent.putExtras(bundle);
        }
        outIntent.putExtra(PARAM_OUT_START, true);
        outIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(outIntent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
        }
    }

    @Override
    protected ImmersionBar immersionConfig(ImmersionBar defaultBar) {
        return defaultBar.reset().barColor(R.color.white).autoDarkModeEnable(true);
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife binds views; EventBus
        // registration comes after binding because sticky icon events are delivered during
        // register and dereference mNavigationBar; initView creates pagerAdapter, which initData's
        // restoreCurrentPage needs.
        Runnable init = () -> {
            getWindow().getDecorView().setBackgroundResource(R.color.white);
            initialized = true;
            setContentView(R.layout.activity_main);
            ButterKnife.bind(this);
            EventBus.getDefault().register(this);
            QueueDialogManager.INSTANCE.init(MainActivity.this);
            AppUpdateManager.checkAppUpdate(MainActivity.this, false);
            ShortcutsManager.INSTANCE.init(this);
            initView();
            initData();
        };
        // Restored before showAdIfNeeded so a recreated activity skips the splash.
        if (savedInstanceState != null) {
            isAdShown = savedInstanceState.getBoolean("key_is_ad_activity_runned");
        }
        // A started splash gets 80 ms before the heavy layout work; otherwise init runs on the
        // next main-loop turn.
        if (showAdIfNeeded()) {
            mHandler.postDelayed(init, 80);
        } else {
            mHandler.post(init);
        }

        // Screen info is reported on TaskManager's queue, independently of the deferred init.
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                reportScreenInfo();
            }

            @Override
            public String name() {
                return "mta track sreen info thread";
            }
        });
    }

    /**
     * Tracks screen_info with three properties, e.g. smallest width 360 gives
     * "model:<model>,smallestWidth:360" and "360". Failures are passed to ErrorLogger.error.
     */
    private void reportScreenInfo() {
        try {
            Properties properties = new Properties();
            ScreenInfo screenInfo = new ScreenInfo();
            String all_info = CodeUtil.toJson2(screenInfo);
            String model_smallest_width = "model:" + screenInfo.getModel() + ",smallestWidth:" + screenInfo.getSmallest_width();
            String smallest_width = String.valueOf(screenInfo.getSmallest_width());
            properties.setProperty("all_info", all_info);
            properties.setProperty("model_smallest_width", model_smallest_width);
            properties.setProperty("smallest_width", smallest_width);
            AnalyticsManager.trackEvent("screen_info", properties);
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }

    }

    /**
     * Shows at most once per activity instance, only when LocationManager reports Yunnan and the
     * current city name is not "全国"; the city is then stored with setLastTipCity.
     */
    private void showCityChangeTip() {
        if (!cityTipShown && LocationManager.INSTANCE.isInYunnan() && !"全国".equals(CurLocationScenic.INSTANCE.getCurLocationCityName())) {
            cityTipShown = true;
            mFloatTipsView.showFloat(getResources().getString(R.string.dest_city_location_changed_tips, CurLocationScenic.INSTANCE.getCurLocationCityName()), 1, false);
            AppConfigStore.setLastTipCity(CurLocationScenic.INSTANCE.getCurLocationCityName());
        }
    }


    /**
     * Returns true only when a splash activity is actually started; isAdShown is set even when
     * splashState is neither 1 nor 2, so later calls in this instance return false.
     */
    private boolean showAdIfNeeded() {
        boolean needToShow = false;
        if (isAdShown == false && !GuideActivity.IS_SHOWED) {
            isAdShown = true;

            // 1: ad splash, 2: material splash
            if (RemoteConfigManager.splashState == 1) {
                needToShow = true;
                AdActivity.startIntent(this);
            } else if (RemoteConfigManager.splashState == 2) {
                needToShow = true;
                AdMaterialActivity.startIntent(this);
            }
        }

        return needToShow;
    }


    private void initData() {
        restoreCurrentPage();
        // Read after the page is restored, so the first restore is not affected by the flag.
        launchedFromOutStart = BundleExtraUtils.getBooleanExtra(getIntent(), PARAM_OUT_START, false);
    }

    private void initView() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mViewPager, mNavigationBar);
        mViewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 5 keeps every created tab fragment attached whichever tab is
        // current.
        mViewPager.setOffscreenPageLimit(5);
        // Deep links in the launching intent are routed only after the pager has its adapter.
        SchemeRouter.handleDeepLinkIntent(this, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (launchedFromOutStart) {
            return;
        }
        resumed = true;
        // On first launch onResume runs before the posted init, when the views are still unbound.
        if (initialized) {
            onPageChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing resumed makes canShow false, and cancel drops any pending dialog callback.
        resumed = false;
        cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        QueueDialogManager.INSTANCE.destory();
        MediaHelper.INSTANCE.onDestory();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            currentTabIndex = savedInstanceState.getInt("last_pos");
            getIntent().putExtra(PARAM_CURRENT_PAGE_INDEX, currentTabIndex);
            if (mNavigationBar != null) {
                mNavigationBar.setSelectedStatus(currentTabIndex);
            }
            isAdShown = savedInstanceState.getBoolean("key_is_ad_activity_runned");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("last_pos", currentTabIndex);
            outState.putBoolean("key_is_ad_activity_runned", isAdShown);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDestChangeEvent(DestChangeEvent event) {
        if (TextUtils.isEmpty(event.getCity())) {
            return;
        }
        boolean inYunnan = AppConfigStore.isCityChanged(event.getCity());
        if (inYunnan && queueDialogShown) {
            showCityChangeTip();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handleHomeTopStateChangedEvent(HomeTopStateChangedEvent event) {
        if (event != null) {
            mNavigationBar.setTabState(event.getIndex(), event.isTop());
        }
    }

    /**
     * 处理Remote config 更新的icon
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleRemoteTabIconEvent(RemoteTabIconEvent event) {

        mNavigationBar.setTabCache(event.getTabIcons());
        // Re-applies the current selection after the icon cache is replaced, so the selected tab
        // is drawn from the new cache.
        mNavigationBar.setSelectedStatus(currentTabIndex);
    }

    @Override
    public void show(Function0<Unit> onShow, int delay) {
        // A new show replaces any pending one; the callback runs delay milliseconds from now on
        // the uptime clock.
        mHandler.removeCallbacksAndMessages("");
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                onShow.invoke();
            }
        }, "", SystemClock.uptimeMillis() + delay);
    }

    /**
     * Removes only callbacks tagged with the shared token, then cancels the manager's own state.
     */
    public void cancel() {
        mHandler.removeCallbacksAndMessages("");
        QueueDialogManager.INSTANCE.cancel();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
    }

    /**
     * Only onPageSelected sets currentFragment, so this is null until a recorded page has been
     * selected.
     */
    public BaseLazyFragment getCurFragment() {
        BaseLazyFragment fragment = currentFragment;
        if (fragment != null) {
            return currentFragment;
        }
        return null;

    }


    @Override
    public void onBackPressed() {

        // Back goes first to the current fragment, then to media playback, and only then to
        // AppExitHelper.
        if (getCurFragment() != null && getCurFragment().onBackPressed()) {
            return;
        }
        if (MediaHelper.INSTANCE.onBackPressed()) {
            return;
        }

        AppExitHelper.handleBackPress(this);
    }


    @Override
    public boolean canShow() {
        return this.mViewPager != null && mViewPager.getCurrentItem() == 0 && resumed;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Any exception from routing the new intent or restoring the page goes to ErrorLogger.error
        // instead of propagating.
        try {
            super.onNewIntent(intent);
            // setIntent must precede restoreCurrentPage, which reads the tab index from
            // getIntent().
            setIntent(intent);
            restoreCurrentPage();
            SchemeRouter.handleDeepLinkIntent(this, intent);
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }
    }

    public void onPageChanged() {
        // Pending dialogs from the previous page are cancelled before deciding whether the new
        // page may show one.
        cancel();
        if (canShow()) {
            QueueDialogManager.INSTANCE.onPageChanged();

        }
        // Every page change makes the bar visible again, undoing navigationBarGone.
        if (mNavigationBar != null && mNavigationBar.getVisibility() != View.VISIBLE) {
            mNavigationBar.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleQueueDialogEvent(QueueDialogEvent event) {
        // Marks that the queue has produced a dialog event, which handleDestChangeEvent requires
        // before showing the city tip.
        queueDialogShown = true;
        if (event != null && event.getType() == 5) {
            if (RemoteConfigManager.pageStartData != null && RemoteConfigManager.pageStartData.getOperation() != null) {
                // Operation order is 1-based while tab indices are 0-based, so order 3 puts the
                // tip over tab index 2.
                mFloatTipsView.showFloat(RemoteConfigManager.pageStartData.getOperation().getBrief(),
                        RemoteConfigManager.pageStartData.getOperation().getOrder() - 1, true);
            }
        }
        boolean cityToChange = !TextUtils.isEmpty(CurLocationScenic.INSTANCE.getCurLocationCityName()) && AppConfigStore.isCityChanged(CurLocationScenic.INSTANCE.getCurLocationCityName());
        String currentCityFloatTipsName = com.bralera.yyn.prefs.PrefsUtil.getString("sp_home", "key_last_float_tips", "");
        String operationCityName = "";
        if (RemoteConfigManager.pageStartData != null && RemoteConfigManager.pageStartData.getOperation() != null) {
            operationCityName = RemoteConfigManager.pageStartData.getOperation().getBrief();
        }
        boolean homeFloatTipsAlreadyShown = (!TextUtils.isEmpty(operationCityName) && currentCityFloatTipsName.equals(operationCityName));
        // The city tip appears when the city changed and there is either no operation brief or the
        // brief equals the last stored float tip; e.g. brief "A" with "A" stored allows it, while
        // "A" with "B" stored does not.
        if (cityToChange && (TextUtils.isEmpty(operationCityName) || homeFloatTipsAlreadyShown)) {
            showCityChangeTip();

        }
    }

    /**
     * 处理Remote config 更新的云影icon
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleRemoteYunYingIconEvent(RemoteYunYingIconEvent event) {
        // Tab index 2 gets the remote bitmaps; reselecting it redraws the selected state only when
        // it is current.
        mNavigationBar.replaceWithYunyingTab(2, event.getCenterBitmap(), event.getCenterClickBitmap());
        if (currentTabIndex == 2) {
            mNavigationBar.setSelectedStatus(currentTabIndex);
        }
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeTabSelectEvent(ActionEvent event) {
    }

    public void navigationBarVisable() {
        if (mNavigationBar != null) {
            mNavigationBar.setVisibility(View.VISIBLE);
        }
    }

    public void navigationBarGone() {
        if (mNavigationBar != null) {
            mNavigationBar.setVisibility(View.GONE);
        }
    }

    /**
     * onTabSelected skips moving the pager when the index already equals currentTabIndex, so the
     * explicit setCurrentItem still moves it; e.g. a restored index 0 with currentTabIndex 0 posts
     * a reselect event and the pager is positioned by the last call.
     */
    private void restoreCurrentPage() {
        int lastTabPosition = BundleExtraUtils.getInt(getIntent().getExtras(), PARAM_CURRENT_PAGE_INDEX, 0);

        mNavigationBar.setSelectedStatus(lastTabPosition);
        pagerAdapter.onTabSelected(lastTabPosition);
        mViewPager.setCurrentItem(lastTabPosition, false);

    }

    private class MainPagerAdapter extends FragmentStatePagerAdapter implements NavigationBar.OnNavigationListener, ViewPager.OnPageChangeListener {

        /**
         * Holds only fragments created through getItem, removed again in destroyItem;
         * onPageSelected acts only on positions present here.
         */
        SparseArray<Fragment> fragments = new SparseArray<>();
        private ViewPager viewPager;
        private NavigationBar navigationBar;

        MainPagerAdapter(FragmentManager fm, ViewPager viewPager, NavigationBar navigationBar) {
            super(fm);
            this.viewPager = viewPager;
            this.navigationBar = navigationBar;
            this.navigationBar.setOnNavigationListener(this);
            this.viewPager.addOnPageChangeListener(this);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions outside 0..4 would yield null, but getCount limits the pager to those
            // five.
            switch (position) {
                case 0:
                    fragment = Fragment.instantiate(MainActivity.this, MainHomeFragmentV4.class.getName(), null);
                    break;
                case 1:
                    fragment = Fragment.instantiate(MainActivity.this, MainDestFragment.class.getName(), null);
                    break;
                case 2:
                    fragment = Fragment.instantiate(MainActivity.this, MainTravelFragment.class.getName(), null);
                    break;
                case 3:
                    fragment = Fragment.instantiate(MainActivity.this, MainGovernmentServicesFragment.class.getName(), null);
                    break;
                case 4:
                    fragment = Fragment.instantiate(MainActivity.this, MainMineFragment.class.getName(), null);
                    break;
            }
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public void onTabSelected(int position) {
            // The event carries whether the tapped tab was already current; tapping 2 while on 2
            // sends true and leaves the pager alone.
            EventBus.getDefault().post(new HomeNavigationBarClickEvent(position, currentTabIndex == position));
            if (currentTabIndex != position) {
                currentTabIndex = position;
                viewPager.setCurrentItem(position, false);
            }
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // After a swipe settles, the bar and currentTabIndex catch up with the pager.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (currentTabIndex != viewPager.getCurrentItem()) {
                    int curPosition = viewPager.getCurrentItem();
                    mNavigationBar.setSelectedStatus(curPosition);
                    currentTabIndex = curPosition;
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The cast requires every page fragment to extend BaseLazyFragment.
            BaseLazyFragment fragment = (BaseLazyFragment) fragments.get(position);
            if (fragment != null) {
                currentFragment = fragment;
                currentFragment.onPageSelected();
                Properties properties = new Properties();
                String tab = mNavigationBar.getTabTitle(position);
                properties.put("title", tab);
                AnalyticsManager.trackEvent("yyn_bottom_tab_click_count", properties);
                onPageChanged();
                if (RemoteConfigManager.pageStartData != null && RemoteConfigManager.pageStartData.getOperation() != null) {
                    // Landing on the operation's tab, order minus one, dismisses the operation
                    // tip.
                    if (position == RemoteConfigManager.pageStartData.getOperation().getOrder() - 1) {
                        mFloatTipsView.dismiss();
                    }
                }
                // Opening tab 1 dismisses the city tip once it has been shown.
                if (position == 1 && cityTipShown) {
                    mFloatTipsView.dismiss();
                }
            }
        }
    }
}
