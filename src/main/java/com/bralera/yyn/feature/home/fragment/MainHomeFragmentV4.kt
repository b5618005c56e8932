/*
 * Runs the home screen as a two-column staggered RecyclerView whose rows come from the home API,
 * followed by a feed that loads page by page, with pull-to-refresh, a "second floor" pull-down
 * header and a floating festival image. requestFirstPage and requestFeedPage hand their results to
 * callback objects that receive this fragment, and showFirstPage, showFeed and showCurrentScenic
 * rewrite the adapter's item list inside `lock`. Every scroll event feeds three pieces of UI: the
 * title-bar mode, the pinning of the feed tab bar (isCeiling and isPushing) and the float's hide
 * and show animators. While the page is visible, a timer requests the location every 30 seconds,
 * and the result can switch the shown city through changeCityAndScenic. onViewCreated must call
 * initView before initListener and initData, because both of those use the adapter and layout
 * manager that initView creates.
 */
package com.bralera.yyn.feature.home.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.view.gone
import app.common.view.visible
import com.facebook.imagepipeline.common.Priority
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.bralera.yyn.R
import com.bralera.yyn.event.GlobalCityChangedEvent
import com.bralera.yyn.event.HomeRequestLocationEvent
import com.bralera.yyn.feature.home.model.CurScenicLocationData
import com.bralera.yyn.feature.home.model.FeedInfo
import com.bralera.yyn.feature.home.model.Festival
import com.bralera.yyn.feature.home.model.HomeDataBeanV4
import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.feature.home.model.HomeNavigationBarClickEvent
import com.bralera.yyn.feature.home.model.HomeRespV4
import com.bralera.yyn.feature.home.model.HomeScenicLocationData
import com.bralera.yyn.feature.home.model.HomeScenicLocationResponse
import com.bralera.yyn.feature.home.model.HomeTopStateChangedEvent
import com.bralera.yyn.feature.home.model.convertHomeItemList
import com.bralera.yyn.feature.home.model.getItemIndexAfterHeaderArea
import com.bralera.yyn.feature.home.model.getItemIndexByType
import com.bralera.yyn.feature.home.view.OnTwoLevelListener
import com.bralera.yyn.feature.home.viewprovider.HomeAdProvider
import com.bralera.yyn.feature.home.viewprovider.HomeBannerProvider
import com.bralera.yyn.feature.home.viewprovider.HomeCitySectionProvider
import com.bralera.yyn.feature.home.viewprovider.HomeCurrentScenicProvider
import com.bralera.yyn.feature.home.viewprovider.HomeFeedFooterProvider
import com.bralera.yyn.feature.home.viewprovider.HomeFeedItemProvider
import com.bralera.yyn.feature.home.viewprovider.HomeFeedTabProvider
import com.bralera.yyn.feature.home.viewprovider.HomeHeaderProvider
import com.bralera.yyn.feature.home.viewprovider.HomeImpressionProvider
import com.bralera.yyn.feature.home.viewprovider.HomeItemSectionProvider
import com.bralera.yyn.feature.home.viewprovider.HomeNavigationProvider
import com.bralera.yyn.feature.home.viewprovider.HomeSceneAssembleProvider
import com.bralera.yyn.fragment.ImmersionFragment
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.manager.login.LoginException
import com.bralera.yyn.manager.login.LoginListener
import com.bralera.yyn.manager.login.LogoutCallback
import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.model.TravelUser
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.ResponseUtils
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.network.model.HomeLocationInfo
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration2
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.dialog.DestChangeEvent
import com.bralera.yyn.ui.view.dialog.QueueActivityDialog
import com.bralera.yyn.ui.view.dialog.QueueDialogEvent
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.utils.BitmapUtils
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ImmersionUtil
import com.bralera.yyn.utils.StringUtil
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.prefs.PrefsUtil
import debug.log.ErrorLogger
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_home_v4.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Properties
import retrofit2.Call
import retrofit2.Response

/**
 * Visibility arrives from two sources, setUserVisibleHint and onResume/onPause. Both lead to
 * onFragmentVisible, and visibleState gates the lifecycle path so that a page hidden inside a
 * pager stays inactive when the activity resumes.
 */
class MainHomeFragmentV4 : ImmersionFragment<MainActivity>(), ImmersionUtil.OnTitleBarStatusChangeListener {

    /**
     * PAGE_SIZE is used only by requestFeedPage, as the count argument of getHomeFeeds.
     */
    companion object {
        // 每页最多20条
        private const val PAGE_SIZE = 20
    }

    /**
     * If the selected city's adcode is not available, the default city is used instead. The method
     * then stores the city and scenic id, reloads the first page only when `request` is true, and
     * finally posts a sticky GlobalCityChangedEvent tagged "from_home". A sticky post keeps the
     * latest event of that type, so subscribers that register later still receive the current
     * city. `requestLocation` has no effect unless `request` is true, because its only use is the
     * requestFirstPage call.
     */
    internal fun changeCityAndScenic(
        selectedCity: CommonCity,
        scenicId: String,
        request: Boolean = false,
        requestLocation: Boolean = false,
        scenicName: String = ""
    ) {
        // 这里修改当前定位的数据信息 city id
        var currentCity = selectedCity
        // 城市不可用时使用默认城市
        if (!CityManager.isCityAvailable(currentCity.adcode)) {
            currentCity = CityManager.getDefaultCity()
        }
        mShowCity = currentCity
        // This must receive the final city, after the default-city fallback. showXiaoyun reads it
        // back through CurHomeShowCity to build its preferences key.
        CurHomeShowCity.init(mShowCity)
        mShowScenicId = scenicId
        if (request) {
            // requestHomeLocation calls this method with `request` left false. In that case only
            // the stored state and the event change, and the list on screen is not reloaded.
            requestFirstPage(false, requestLocation)
        }
        // 打印定位信息便于问题排查
        ErrorLogger.log("now city: " + mShowCity.id + mShowCity.name)
        // The scenic name defaults to an empty string, so callers that pass no name still post a
        // complete event.
        EventBus.getDefault().postSticky(
            GlobalCityChangedEvent(
                mShowCity,
                "from_home",
                mShowScenicId,
                scenicName
            )
        )
    }

    /**
     * Holds the bottom edge, in pixels, of the small header while it is shown, and 0 otherwise.
     * changeTitleBar resets it on every call. changeFeedTagBar compares the feed tab's top against
     * it to decide when the tab bar gets pinned.
     */
    @Volatile
    var mTopbarBottom = 0

    /**
     * Prevents a second push from starting while one is still in progress. changeFeedTagBar sets
     * it just before calling pushFeedTagbar, and skips the push as long as it is true.
     */
    @Volatile
    var isPushing = false

    /**
     * Becomes true once pullFeedTagbar has moved the feed tab view into clTop. While it is true,
     * changeFeedTagBar will not pull the view again and may only push it back.
     */
    @Volatile
    var isCeiling = false

    /* sync lock */
    private val lock = Any()

    /**
     * Initialized once from locationCity when the fragment is constructed. After that it changes
     * only through changeCityAndScenic.
     */
    internal var mShowCity: CommonCity = locationCity
    internal var mShowScenicId: String = ""
    /**
     * This property has no backing field. Every read looks up the current location city code again
     * and falls back to the default city when no city matches, so declaring it after mShowCity
     * still works.
     */
    internal val locationCity: CommonCity get() {
        return CityManager.findCityByAdcode(LocationManager.INSTANCE.getCityCode()) ?: CityManager.getDefaultCity()
    }

    // 是否在顶部
    @Volatile
    var mIsTop = true

    /**
     * Stored so that showCurrentScenic can pass the current scenic title to the header's search.
     * initAdapter replaces it every time it runs.
     */
    private var mHomeHeaderProvider: HomeHeaderProvider? = null

    @Synchronized
    fun setTopState(isTop: Boolean) {
        if (mIsTop) {
            if (!isTop) {
                // 不在顶部了
                mIsTop = false
                EventBus.getDefault().post(HomeTopStateChangedEvent(0, mIsTop))
                AnalyticsManager.onEvent("home_top_interview")
            }
        } else {
            if (isTop) {
                // 回到顶部了
                mIsTop = true
                EventBus.getDefault().post(HomeTopStateChangedEvent(0, mIsTop))
            }
        }
    }

    /**
     * Chooses one of three modes. Transparent hides the small header. Hide also removes the header
     * but sets light mode with no view. Otherwise the header is shown and its bottom is recorded.
     * `isTransparent` wins over `hide` because `when` checks it first. Example: with the header
     * shown and its bottom at 200 px, mTopbarBottom becomes 200; in the other two modes it stays
     * at 0.
     */
    private fun changeTitleBar(isTransparent: Boolean, hide: Boolean = false) {
        mTopbarBottom = 0
        when {
            isTransparent -> {
                // 透明状态
                vSmallHeader?.gone()
                setTransparentMode(null)
            }
            hide -> {
                vSmallHeader?.gone()
                setLightMode(null)
            }
            else -> {
                // 非透明状态
                vSmallHeader?.let {
                    it.visible()
                    setLightMode(it)
                    mTopbarBottom = it.bottom
                }
            }
        }
    }

    /**
     * 定时刷新定位信息
     */
    private inner class RefreshTimer : Runnable {
        /**
         * Each run requests the location and then schedules itself again 30 000 ms later, so the
         * requests repeat until cancel is called.
         */
        private val delay = 30 * 1000L
        /**
         * start(true) waits the full 30 s before the first run, while start(false) runs on the
         * next main-loop turn. Calling cancel first removes any pending copy, so repeated start
         * calls never leave two loops running.
         */
        fun start(firstTime: Boolean) {
            cancel()
            mainThreadHandler.postDelayed(this, if (firstTime) delay else 0)
        }

        fun cancel() {
            mainThreadHandler.removeCallbacks(this)
        }

        override fun run() {
            requestHomeLocation()
            mainThreadHandler.postDelayed(this, delay)
        }
    }

    /**
     * 重试location请求的控制类
     */
    private inner class RetryHomeLocation : Runnable {
        /**
         * count keeps its value across start calls, and only cancel sets it back to 0. A request
         * failure calls start, which replaces any pending run with one due 3 s later.
         */
        private var count = 0
        private val delay = 3 * 1000L
        fun start() {
            mainThreadHandler.removeCallbacks(this)
            mainThreadHandler.postDelayed(this, delay)
        }

        fun cancel() {
            count = 0
            mainThreadHandler.removeCallbacks(this)
        }

        override fun run() {
            count += 1
            // Trace: the first retry increments count to 1 and requests again, and so on up to 4.
            // The fifth run reaches count 5 and stops, so one chain sends at most four retry
            // requests.
            if (count >= 5) {
                cancel()
                return
            }
            requestHomeLocation()
            mainThreadHandler.postDelayed(this, delay)
        }
    }

    /**
     * Stays true until the first call to onFragmentVisible. It makes the refresh timer delay its
     * first run by 30 s on the first visibility and run at once on later ones.
     */
    private var onFragmentVisibleFirstTime = true

    /**
     * 浮层是否已收起
     */
    @Volatile
    var mFloatHide = false

    /**
     * hideFloat clears it. While it is true, ShowFloatRunnable will not start the show animation
     * again.
     */
    @Volatile
    var mFloatShow = false

    /**
     * Both animator sets stay null until showFloat finds a festival floating layer. Until then,
     * hideFloat and ShowFloatRunnable only update the flags.
     */
    private var mFloatAnimatorShow: AnimatorSet? = null
    private var mFloatAnimatorHide: AnimatorSet? = null

    /**
     * start removes any pending copy before posting a new one. Steady scrolling therefore keeps
     * pushing the show back, and the float reappears only after 1500 ms without a scroll that has
     * a nonzero dy.
     */
    private inner class ShowFloatRunnable : Runnable {
        private val delay = 1500L

        fun cancel() {
            mainThreadHandler.removeCallbacks(this)
        }

        fun start() {
            mainThreadHandler.removeCallbacks(this)
            mainThreadHandler.postDelayed(this, delay)
        }

        /**
         * mFloatHide is cleared even when no show animator exists. The next hideFloat can then
         * start the hide animation again.
         */
        override fun run() {
            mFloatHide = false
            mFloatAnimatorShow?.let {
                if (!it.isRunning && !mFloatShow) {
                    it.start()
                }
            }
        }
    }

    private val mShowFloatRunnable = ShowFloatRunnable()

    /**
     * 滚动时收起浮层，稍后再展开
     */
    private fun hideFloat() {
        // The hide animation starts only if it is not already running and the float is not already
        // hidden. The delayed show is rescheduled either way.
        mFloatShow = false
        mFloatAnimatorHide?.let {
            if (!it.isRunning && !mFloatHide) {
                it.start()
            }
        }
        mShowFloatRunnable.start()
    }

    private val mRefreshTimer = RefreshTimer()
    private val retryHomeLocation = RetryHomeLocation()
    /**
     * Both handlers post to the main looper. dialogHandler is separate so that
     * onFragmentVisible(false) can clear everything queued on it without dropping the refresh and
     * retry timers posted to mainThreadHandler.
     */
    internal val mainThreadHandler = Handler(Looper.getMainLooper())
    private val dialogHandler = Handler(Looper.getMainLooper())
    /**
     * initAdapter fills this list with the header and banner providers. postVisible forwards each
     * visibility change to every entry in it.
     */
    private val mOnVisibleListeners = mutableListOf<OnVisibleListener>()
    private var mAdProvider: HomeAdProvider? = null
    private var mFeedTabProvider: HomeFeedTabProvider? = null
    /**
     * This lambda is handed to HomeFeedTabProvider, so choosing a feed tab calls showFeed.
     * showFirstPage also invokes it with scrollToTop false to show the first "play" feed.
     */
    private val mOnFeedChange: (feed: FeedInfo, scrollToTop: Boolean) -> Unit = { feed, scrollToTop ->
        showFeed(feed, scrollToTop)
    }

    private fun postVisible(isVisible: Boolean) {
        mOnVisibleListeners.forEach { it.onVisible(isVisible) }
    }

    private lateinit var mHomeFragmentAdapter: SimpleAdapter
    private lateinit var mLayoutManager: StaggeredGridLayoutManager
    /**
     * Set at the end of onViewCreated. setUserVisibleHint ignores calls that arrive earlier,
     * because before initView runs the lateinit adapter would throw
     * UninitializedPropertyAccessException when accessed.
     */
    private var mOnViewCreateViewInited = false

    /**
     * Passed to convertHomeItemList so that a rebuilt first page keeps the current-scenic row.
     * showCurrentScenic sets and clears it.
     */
    @Volatile
    private var mCurrentScenic: HomeItemV4? = null
    private var mFestival: Festival? = null
    /**
     * Holds the feed currently shown. requestFeedPage reads its id and its context cursor to fetch
     * the next page.
     */
    internal var mFeedInfo: FeedInfo? = null

    /**
     * Counts the rows that belong to the fixed top area, meaning HomeItemV4 items of the listed
     * types. Feed articles, the feed footer and non-HomeItemV4 models are not counted. Example:
     * header, button, banner, type_feed_tab followed by ten type_feed_article items gives 4. If
     * iterating throws, the error is logged and the count so far is returned.
     */
    private fun getFixedCount(): Int {
        synchronized(lock) {
            var count = 0
            try {
                mHomeFragmentAdapter.items.forEach { item ->
                    if (item is HomeItemV4) {
                        when (item.type) {
                            "banner",
                            "button",
                            "yunnan_impression",
                            "yn_all_city",
                            "header",
                            "current_scenic",
                            "type_feed_tab",
                            "type_ad",
                            "scene_assemble" -> count++
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.error(e)
            }
            return count
        }
    }

    /**
     * changeFeedTagBar treats any result below 1 as "no feed tab row".
     */
    private fun getFeedViewPosition(): Int {
        synchronized(lock) {
            return getItemIndexByType(mHomeFragmentAdapter.items, "type_feed_tab")
        }
    }

    /**
     * Only the decoration at index 0 is removed before a new one is added. Repeated calls from
     * showFirstPage and showCurrentScenic therefore keep a single decoration, with its leading
     * count recomputed after rows were inserted or removed.
     */
    private fun initRecyclerviewDecoration() {
        val itemDecorationCount = rvHomeContent?.itemDecorationCount ?: 0
        if (itemDecorationCount > 0) {
            rvHomeContent?.removeItemDecorationAt(0)
        }
        val decoration = GridSpacingItemDecoration2(
            context,
            2,
            DensityUtil.dpToPx(8),
            DensityUtil.dpToPx(16),
            DensityUtil.dpToPx(16)
        )
        // Must be recomputed whenever current_scenic is inserted or removed, because that row is
        // part of the fixed count.
        decoration.setLeadingCount(getFixedCount())
        decoration.setTrailingCount(0)
        rvHomeContent?.addItemDecoration(decoration)
    }

    /**
     * mMode is a base-class field. A value of 1 is consumed here, reset to 0, and applies light
     * mode on the small header; any other value applies transparent mode.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        if (mMode == 1) {
            mMode = 0
            setLightMode(vSmallHeader)
        } else {
            setTransparentMode(null)
        }
    }

    /**
     * The layout is inflated with an inflater built from the context rather than the one passed
     * in. attachToRoot is false, so the parent is used only for layout parameters.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_home_v4, parent, false)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        mLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE, the layout manager does not reshuffle items between columns by
        // itself. onScrollStateChanged calls invalidateSpanAssignments near the top instead.
        mLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rvHomeContent?.layoutManager = mLayoutManager
        initAdapter()
        if (isActivityEnable()) {
            // Moves the second-floor header up by the full real screen height, so it stays off
            // screen until onHeaderMoving positions it during a drag.
            home_pull_to_refresh_header_root_new?.run {
                translationY = -PhoneInfoManager.INSTANCE.getScreenRealHeightCompact(mActivity).toFloat()
            }
        }
    }

    /**
     * 监听控件的事件回调
     */
    private fun initListener() {
        // The retry goes through the non-pull path, so the loading view shows, and it asks for the
        // location to be passed through.
        vLoading?.setOnRetryListener(object : Runnable {
            override fun run() {
                showLoading()
                requestFirstPage(false, true)
            }
        })
        // A pull refresh passes pullRefresh true, so no loading view covers the list. The "type"
        // property is 1 here, 2 when the second floor is released and 0 when a drag starts.
        srlHome?.setOnRefreshListener(
            object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    requestFirstPage(true, false)
                    AnalyticsManager.reportEvent("home_drop_secondfloor", Properties().apply {
                        put("type", "1")
                    })
                }
            }
        )

        srlHome?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                requestFeedPage()
            }
        })
        /* 顶部刷新布局监听 */
        srlHeader.setOnTwoLevelListener(object : OnTwoLevelListener {
            // The second-floor URL is opened only when the cached home data belongs to the city
            // currently shown. In every other case the callback does nothing.
            override fun onTwoLevel(refreshLayout: RefreshLayout) {
                val cache = HomeFragmentCacheModel.getHomeFragmentCacheV4()
                val data = cache?.dataV4
                if (cache != null && cache.city.id == mShowCity.id && data != null) {
                    SchemeRouter.routeUrl(activity, data.dropDownTwoFloor?.url)
                }
            }

            // Fades the header content back in over 250 ms, undoing the fade-out applied on
            // release.
            override fun onTwoLevelFinish(refreshLayout: RefreshLayout) {
                home_pull_to_refresh_header_root_new
                    .findViewById<ConstraintLayout>(R.id.cl_home_pull_to_refresh_header_new)
                    .animate()
                    .alpha(1.0F)
                    .setDuration(250)
            }

            // Fades the header content out and hides the activity's navigation bar.
            // onFragmentVisible shows that bar again the next time the page becomes visible.
            override fun onTwoLevelRelase(refreshLayout: RefreshLayout): Boolean {
                home_pull_to_refresh_header_root_new
                    .findViewById<ConstraintLayout>(R.id.cl_home_pull_to_refresh_header_new)
                    .animate()
                    .alpha(0.0F)
                    .setDuration(250)
                if (isActivityEnable()) {
                    mActivity?.navigationBarGone()
                }
                AnalyticsManager.reportEvent("home_drop_secondfloor", Properties().apply {
                    put("type", "2")
                })
                return true
            }
        })
        srlHome.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // The header hangs its own height above the pull offset and never goes lower than
                // the layout height minus its height. Example: header 300 px, offset 500, layout
                // 1800 gives 200 against a cap of 1500, so translationY is 200; an offset of 0
                // gives -300, which places it fully above.
                val mulOffset = offset - home_pull_to_refresh_header_root_new.height
                val maxMulOffset = srlHome.layout.height - home_pull_to_refresh_header_root_new.height
                val realMulOffset = minOf(mulOffset, maxMulOffset)
                home_pull_to_refresh_header_root_new.translationY = realMulOffset.toFloat()
            }

            // trackDrag makes only the first PullDownToRefresh after a finish, a second-floor
            // release or a cancel report "type" 0; later pulls are not reported until one of those
            // states re-arms it.
            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                if (newState == RefreshState.PullDownToRefresh) {
                    if (trackDrag) {
                        AnalyticsManager.reportEvent("home_drop_secondfloor", Properties().apply {
                            put("type", "0")
                        })
                    }
                    trackDrag = false
                }
                if (newState == RefreshState.RefreshFinish || newState == RefreshState.TwoLevelReleased || newState == RefreshState.PullDownCanceled) {
                    trackDrag = true
                }
                if (newState == RefreshState.PullDownToRefresh) {
                    lav_home_pull_to_refresh_header_new_bg?.run { playAnimation() }
                    lav_home_pull_to_refresh_header_new_text?.run { playAnimation() }
                }
                if (newState == RefreshState.RefreshFinish || newState == RefreshState.TwoLevelFinish) {
                    lav_home_pull_to_refresh_header_new_bg?.run { cancelAnimation() }
                    lav_home_pull_to_refresh_header_new_text?.run { cancelAnimation() }
                }
            }
        })
        rvHomeContent?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private val mTitleBarHeight: Int = DensityUtil.dpToPx(52)
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPositions = IntArray(2)
                mLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions)
                var transparent = false
                // The title bar goes transparent only when row 0 leads the first column, its
                // bottom is still below the 52 dp bar, and the loading view is not visible.
                // Example: at 3x density the bar is 156 px, so a header bottom of 400 px gives
                // transparent.
                if (firstVisibleItemPositions[0] == 0) {
                    val firstVisibleView: View? = mLayoutManager.findViewByPosition(0)
                    val firstVisibleViewBottom = firstVisibleView?.bottom ?: 0
                    transparent =
                        firstVisibleViewBottom > mTitleBarHeight && vLoading.visibility != View.VISIBLE
                }
                // dy is 0 on layout passes rather than user scrolls. At the top this selects the
                // hidden bar, unless transparent already applies.
                val noBg = dy == 0 && firstVisibleItemPositions[0] == 0
                changeTitleBar(transparent, noBg)
                changeFeedTagBar()
                // Only real scrolls hide the float, so layout passes with dy 0 leave it in place.
                if (dy != 0) {
                    hideFloat()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val findLastVisibleItemPositions = IntArray(2)
                // Despite its name, the array holds the first completely visible position of each
                // of the two columns.
                mLayoutManager.findFirstCompletelyVisibleItemPositions(findLastVisibleItemPositions)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with either column's first fully visible row at
                    // position 1 or less, span assignments are invalidated so the layout manager
                    // recomputes the columns near the top.
                    if (findLastVisibleItemPositions[0] <= 1 || findLastVisibleItemPositions[1] <= 1) {
                        // spanCount 不正确
                        mLayoutManager.invalidateSpanAssignments()
                    }
                }
            }
        })

        // 登录登出回调
        val logoutCallbacks = LogoutCallback {
            // Logging out or in reloads the first page as a pull refresh, so no loading view
            // appears. initListener adds both listeners again on every call.
            requestFirstPage(true, false)
        }
        LoginManager.getInstance().addLogoutCallback(logoutCallbacks)
        val loginListener = object : LoginListener {

            override fun onLoginSuccess(user: TravelUser?) {
                requestFirstPage(true, false)
            }

            override fun onLoginCancel() {}

            override fun onLoginFailure(e: LoginException?) {}
        }
        LoginManager.getInstance().addLoginListener(loginListener)
    }

    private fun initData() {
        // Cache loading runs as a task that receives this fragment, after the adapter and
        // listeners are in place.
        TaskManager.INSTANCE.enqueueRunnable(InitCacheTask(this))
    }

    /**
     * 显示一个loading转菊花的框
     **/
    private fun showLoading() {
        // While loading, the title bar is set to the hidden mode, but only if the page is visible.
        vLoading?.showLoading()
        if (visibleState) {
            changeTitleBar(false, true)
        }
    }

    /**
     * 隐藏loading
     **/
    internal fun dismissLoading() {
        // Once loading ends, the bar goes back to transparent, since the list is back at its top.
        vLoading?.hide()
        if (visibleState) {
            changeTitleBar(true)
        }
    }

    private fun initAdapter() {
        // initAdapter builds a new adapter and clears the visibility listeners, so only the newly
        // created header and banner providers receive onVisible calls.
        mHomeFragmentAdapter = SimpleAdapter(mActivity, rvHomeContent)
        mOnVisibleListeners.clear()
        mHomeHeaderProvider = HomeHeaderProvider().apply {
            mOnVisibleListeners.add(this)
        }
        mHomeFragmentAdapter.register(mHomeHeaderProvider!!)
        mHomeFragmentAdapter.register(HomeNavigationProvider())
        mHomeFragmentAdapter.register(HomeCurrentScenicProvider())
        mHomeFragmentAdapter.register(HomeSceneAssembleProvider())
        mHomeFragmentAdapter.register(
            HomeBannerProvider().apply {
                mOnVisibleListeners.add(this)
            }
        )
        // HomeCitySectionProvider and HomeImpressionProvider are both registered against the model
        // class returned by HomeItemSectionProvider.getModelClass().
        mHomeFragmentAdapter.register(HomeCitySectionProvider(), HomeItemSectionProvider.getModelClass())
        mHomeFragmentAdapter.register(HomeImpressionProvider(), HomeItemSectionProvider.getModelClass())
        // The ad and feed-tab providers are kept in fields. changeFeedTagBar reads the ad
        // provider's `show` flag, and the feed-tab provider supplies the view that gets pulled and
        // pushed.
        mAdProvider = HomeAdProvider()
        mHomeFragmentAdapter.register(mAdProvider!!)
        mFeedTabProvider = HomeFeedTabProvider(mOnFeedChange)
        mHomeFragmentAdapter.register(mFeedTabProvider!!)
        mHomeFragmentAdapter.register(HomeFeedItemProvider())
        mHomeFragmentAdapter.register(HomeFeedFooterProvider())
        rvHomeContent?.adapter = mHomeFragmentAdapter
    }

    /**
     * 切换 Feed 后按需滚动到 Feed 标签栏
     * @param scrollToTop 是否滚动到 Feed 标签栏
     */
    private fun onFeedChanged(scrollToTop: Boolean = false) {
        // Scrolls only when asked to, when the feed tab is not row 0, and when some row is
        // visible. The tab is placed 48 dp from the top, and then the pinning is re-evaluated for
        // the new position.
        val index = getFeedViewPosition()
        val findLastVisibleItemPositions = IntArray(2)
        mLayoutManager.findLastVisibleItemPositions(findLastVisibleItemPositions)
        val last = findLastVisibleItemPositions[0]
        if (scrollToTop && index != 0 && last >= 0) {
            mLayoutManager.scrollToPositionWithOffset(index, DensityUtil.dpToPx(48))
            changeFeedTagBar()
        }
    }

    /**
     * Pins the feed tab bar while it is at or above the small header, and unpins it once it
     * scrolls back down. "Top" state for setTopState means the bar is not pinned.
     */
    fun changeFeedTagBar() {
        val index = getFeedViewPosition()
        if (index < 1) {
            return
        }
        val view = mLayoutManager.findViewByPosition(index)
        val findLastVisibleItemPositions = IntArray(2)
        mLayoutManager.findFirstVisibleItemPositions(findLastVisibleItemPositions)
        val first = findLastVisibleItemPositions[0]
        // `&&` binds tighter than `||`. The rule is therefore (first == index - k && tabTop <=
        // mTopbarBottom) || first >= index, with k = 1 when the ad shows and 2 otherwise. Example:
        // tab at 5, no ad, first 3, tab top 150 and bar bottom 180 gives true. A view that is not
        // laid out counts as top 0.
        var show = first == index - (if (mAdProvider?.show == true) 1 else 2) && (view?.top ?: 0) <= mTopbarBottom || first >= index
        val loading = vLoading
        // The bar is never pinned while the loading view is visible.
        if (show && loading?.visibility == View.VISIBLE) {
            show = false
        }
        if (show) {
            if (!isCeiling) {
                pullFeedTagbar()
                setTopState(false)
            }
        } else {
            // The push happens only when the bar is pinned and no other push is in progress.
            if (isCeiling && !isPushing) {
                isPushing = true
                pushFeedTagbar(null, false)
                setTopState(true)
            }
        }
    }

    /**
     * The push runs later, through clTop's message queue. Nothing happens if there is no feed tab
     * provider.
     */
    fun doPushTagBar(view: View) {
        val feedTabProvider = mFeedTabProvider ?: return
        clTop.post(PushTagBarRunnable(feedTabProvider, this, view))
    }

    /**
     * The view gets the tag "feed_tagbar" so that pushFeedTagbar can find it in clTop later. It is
     * laid out full width directly below vSmallHeader.
     */
    fun pullFeedTagbar() {
        mFeedTabProvider?.pullView()?.let {
            it.tag = "feed_tagbar"
            clTop?.let { container ->
                val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    topToBottom = R.id.vSmallHeader
                }
                container.addView(it, layoutParams)
            }
            // isCeiling is set whenever the provider returned a view, even if clTop was null and
            // the view was not added.
            isCeiling = true
        }
    }

    /**
     * The normal path finds the pinned view by its tag. The retry path works only with the view
     * passed in, and does nothing if that view is null.
     */
    fun pushFeedTagbar(view: View? = null, isRetry: Boolean = false) {
        if (mFeedTabProvider == null) {
            return
        }
        ErrorLogger.log("isRetry: $isRetry")
        if (!isRetry) {
            clTop?.run {
                findViewWithTag<View>("feed_tagbar")?.apply {
                    // Both posts go to clTop's queue, and the removal is posted first, so it runs
                    // before PushTagBarRunnable.
                    clTop.post(
                        RemoveFeedTagbarRunnable(this, this@MainHomeFragmentV4, isRetry, view)
                    )
                    doPushTagBar(this)
                }
            }
        } else {
            view?.let { doPushTagBar(it) }
        }
    }

    /**
     * Becoming visible closes the second floor, shows the navigation bar, rebinds every row and
     * starts the location timer. Becoming hidden stops the timer, rebinds, and drops everything
     * queued on dialogHandler.
     */
    private fun onFragmentVisible(isVisible: Boolean) {
        if (isVisible) {
            srlHeader.finishTwoLevel()
            // 显示底部Tab栏
            mActivity?.navigationBarVisable()
            mHomeFragmentAdapter.notifyDataSetChanged()
            mRefreshTimer.start(onFragmentVisibleFirstTime)
        } else {
            mRefreshTimer.cancel()
            mHomeFragmentAdapter.notifyDataSetChanged()
            dialogHandler.removeCallbacksAndMessages(null)
        }
        postVisible(isVisible)
        // Cleared after the first call, so only the first visibility delays the timer.
        onFragmentVisibleFirstTime = false
    }

    // 加载下一页 Feed
    private fun requestFeedPage() {
        // Returns without a request until a feed has been shown. The feed id and its context
        // cursor select the next page, and a null id is passed to the callback as an empty string.
        synchronized(lock) {
            val feedInfo = mFeedInfo ?: return
            ApiServices.getApiService().getHomeFeeds(
                LocationCity.getLocationCityId(),
                feedInfo.id,
                feedInfo.context,
                PAGE_SIZE
            ).enqueue(FeedPageCallback(feedInfo, feedInfo.id ?: "", this@MainHomeFragmentV4))
        }
    }

    /**
     * @param pullRefresh 是否为下拉刷新，下拉刷新时不显示 loading
     * @param requestLocation 透传给首页请求回调
     */
    private fun requestFirstPage(pullRefresh: Boolean, requestLocation: Boolean) {
        // Only the non-pull path shows the loading view. Both flags are passed to the callback so
        // it can handle the response for the right path.
        if (!pullRefresh) {
            showLoading()
        }
        ApiServices.getApiService().getHomeV3(LocationCity.getLocationCityId()).enqueue(
            FirstPageCallback(this@MainHomeFragmentV4, requestLocation, pullRefresh)
        )
    }

    /**
     * Closes the refresh header or load-more footer first, so a pending load-more indicator stops.
     * The list changes run in a posted block after the current pass and read mFeedInfo at that
     * time.
     */
    internal fun showFeed(feedInfo: FeedInfo, scrollToTop: Boolean = false) {
        srlHome?.closeHeaderOrFooter()
        synchronized(lock) {
            this@MainHomeFragmentV4.mFeedInfo = feedInfo
            this@MainHomeFragmentV4.mFeedInfo?.let {
                it.title?.let { title ->
                    AnalyticsManager.trackEvent("home_content2_channel_change", mapOf("title" to title))
                }
            }
            rvHomeContent.post {
                onFeedChanged(scrollToTop)
                if (scrollToTop) {
                    // A tab switch (scrollToTop) removes the rows matched by ShowFeedFilter, adds
                    // the new articles and rebinds everything. Load more and the first feed append
                    // through addItems instead.
                    mHomeFragmentAdapter.items.removeAll(ShowFeedFilter)
                }
                mFeedInfo?.list?.let {
                    val items = Items()
                    items.addAll(it.filterNotNull().map {
                        HomeItemV4(type = "type_feed_article", article = it)
                    })
                    if (scrollToTop) {
                        mHomeFragmentAdapter.items.addAll(items)
                        mHomeFragmentAdapter.notifyDataSetChanged()
                    } else {
                        mHomeFragmentAdapter.addItems(items)
                    }
                }
                // 有 context 说明还有下一页
                if (!TextUtils.isEmpty(mFeedInfo?.context)) {
                    // A non-empty context means another page exists, so load-more is enabled
                    // again.
                    srlHome?.let {
                        it.setEnableLoadMore(true)
                        it.setNoMoreData(false)
                        it.finishLoadMore()
                    }
                } else {
                    // A null or empty context ends paging: load-more is disabled and a single
                    // footer row is appended.
                    srlHome?.let {
                        // 无下文
                        it.finishLoadMoreWithNoMoreData()
                        it.setEnableLoadMore(false)
                        val items = Items()
                        items.add(HomeItemV4(type = "type_feed_footer"))
                        mHomeFragmentAdapter.addItems(items)
                    }
                }
            }
        }
    }

    /**
     * @param data 首页数据
     */
    internal fun showFirstPage(data: HomeDataBeanV4) {
        // Builds the rows with the current scenic included, fills both headers, scrolls to row 0
        // before replacing the rows, and shows the first "play" feed without scrolling. The
        // decoration and float are rebuilt last, because they depend on the new rows and the new
        // festival.
        synchronized(lock) {
            val items = convertHomeItemList(data, mCurrentScenic)
            vSmallHeader?.let {
                it.setData(data)
            }
            mFestival = data.festival
            vTwoFloorHeader.setMTwoFloor(data.dropDownTwoFloor?.brief)
            // 滚到头部
            mLayoutManager.scrollToPosition(0)
            // showNoFeed runs right after the rows are replaced, before the first feed is shown.
            mHomeFragmentAdapter.replaceItems(items)
            showNoFeed(data)
            data.itemList?.let {
                // Only the first feed of the first item whose key is "play" is shown. If there is
                // no such item or feed, no feed rows are added.
                it.firstOrNull { item -> item?.key == "play" }?.feedList?.firstOrNull()?.let {
                    mOnFeedChange(it, false)
                }
            }
            initRecyclerviewDecoration()
            showFloat()
        }
    }

    /**
     * 显示浮层并准备展开/收起动画
     */
    private fun showFloat() {
        // The float starts hidden and becomes visible only when the festival has a floating layer.
        // Otherwise the previous animators stay in their fields.
        ivFloating.gone()
        mFestival?.floatingLayer?.let {
            val view = ivFloating
            view.visible()
            view.loadImageWithPriority(it.imageUrl, true, Priority.MEDIUM)

            // The hide animation shifts the float right by 50 dp and dims it to alpha 0.4. The
            // show animation returns it to translationX 0 and alpha 1, both over 300 ms.
            val ivMainScenicFloatingWidth = DisplayUtil.dpToPixelsFloat(50F)

            val duration = 300L
            val animatorShow = AnimatorSet()
            animatorShow.playTogether(
                ObjectAnimator.ofFloat(ivFloating, "alpha", 1f),
                ObjectAnimator.ofFloat(ivFloating, "translationX", 0f)
            )
            animatorShow.duration = duration
            animatorShow.addListener(
                FloatShowAnimatorListener(
                    view,
                    duration,
                    it,
                    this@MainHomeFragmentV4
                )
            )
            mFloatAnimatorShow = animatorShow
            val animatorHide = AnimatorSet()
            animatorHide.playTogether(
                ObjectAnimator.ofFloat(ivFloating, "alpha", 0.4f),
                ObjectAnimator.ofFloat(ivFloating, "translationX", ivMainScenicFloatingWidth)
            )
            animatorHide.duration = duration
            animatorHide.addListener(
                FloatHideAnimatorListener(
                    view,
                    ivMainScenicFloatingWidth,
                    duration,
                    it,
                    this@MainHomeFragmentV4
                )
            )
            mFloatAnimatorHide = animatorHide
        }
    }

    /**
     * Holds the last hint received after the view was created. Before that it stays true, so
     * onResume and onPause act on their own.
     */
    private var visibleState = true

    /**
     * onFragmentVisible runs before visibleState is updated, so it sees the previous value through
     * showLoading and dismissLoading.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (mOnViewCreateViewInited) {
            onFragmentVisible(isVisibleToUser)
            visibleState = isVisibleToUser
        }
    }

    /**
     * While visibleState is false, onResume and onPause leave the timer and listeners alone.
     */
    override fun onResume() {
        super.onResume()
        if (visibleState) {
            onFragmentVisible(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (visibleState) {
            onFragmentVisible(false)
        }
    }

    // 下拉时是否需要上报统计
    @Volatile
    private var trackDrag = true

    /**
     * A null or empty context on the first "play" feed marks the footer as having no more data.
     */
    private fun showNoFeed(data: HomeDataBeanV4) {
        val feed = data.itemList?.firstOrNull { it?.key == "play" }?.feedList?.firstOrNull()
        if (TextUtils.isEmpty(feed?.context)) {
            // 无下文
            srlHome.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 请求location信息
     **/
    internal fun requestHomeLocation() {
        // Starts a location request and, right after enqueueing it, a scenic-location request, so
        // the two are in flight together and the scenic request does not wait for this one.
        ApiServices.getApiService().getHomeLocation().enqueue(object : NetCallback<HomeLocationInfo>() {
            // A failure starts or restarts the 3 s retry chain.
            override fun onFailureCallback(call: Call<HomeLocationInfo>, response: Response<HomeLocationInfo>?) {
                super.onFailureCallback(call, response)
                ErrorLogger.error(ResponseUtils.getErrorMessage(response))
                // 请求失败时延时重试
                retryHomeLocation.start()
            }

            // The scenic info is recorded before the city comparison, so CurLocationScenic is
            // updated even when the city is unchanged.
            override fun onSuccessCallback(call: Call<HomeLocationInfo>, response: Response<HomeLocationInfo>) {
                super.onSuccessCallback(call, response)
                if (isActivityEnable()) {
                    response.body()?.data?.run {
                        // 传递当前景区city id 和 scenic_id
                        val scenicId = scenic_id
                        val scenicName = scenic_name
                        val cityId = city_id
                        CurLocationScenic.initInfo(scenicId, scenicName, city_name)
                        if (cityId != mShowCity.id) {
                            // The destination-change event is posted only for a name that is
                            // neither empty nor the literal text "null".
                            if (!StringUtil.isEmpty(city_name) && "null" != city_name) {
                                EventBus.getDefault().post(DestChangeEvent(city_name))
                            }
                            // 修改本地定位空间状态
                            CityManager.findCityById(cityId)?.let {
                                changeCityAndScenic(it, scenic_id, scenicName = scenicName)
                            }
                            // When the city changed, this returns before
                            // retryHomeLocation.cancel(), also when findCityById finds no city;
                            // only the unchanged-city and inactive paths reach the cancel.
                            return
                        }
                    }
                }
                // 城市未变化时取消重试
                retryHomeLocation.cancel()
            }
        })
        requestHomeScenicLocation()
    }

    private fun requestHomeScenicLocation() {
        // Only success is handled here. The result is stored globally even when the activity is
        // inactive, but the list is updated only while it is active.
        ApiServices.getApiService().getHomeScenicLocation().enqueue(object : NetCallback<HomeScenicLocationResponse>() {
            override fun onSuccessCallback(
                call: Call<HomeScenicLocationResponse>,
                response: Response<HomeScenicLocationResponse>
            ) {
                super.onSuccessCallback(call, response)
                CurScenicLocationData.data = response.body()?.data
                if (isActivityEnable()) {
                    showCurrentScenic(response.body()?.data)
                }
            }
        })
    }

    /**
     * After a failed pull refresh, a toast appears and the current rows stay. Any other failure
     * falls back to the cached page when it belongs to the city shown, and otherwise shows the
     * error view with whatever response arrived, which may be null.
     */
    internal fun onRequestError(isPullRefresh: Boolean, response: Response<HomeRespV4>? = null) {
        if (!isActivityEnable()) {
            return
        }
        if (isPullRefresh) {
            if (response != null) {
                TipsToast.showThreeSeconds(ResponseUtils.getErrorMessage(response))
            } else {
                TipsToast.showThreeSeconds(getString(R.string.fragment_main_home_no_network_tips))
            }
        } else {
            // 判断缓存是否还是当前的
            val cache = HomeFragmentCacheModel.getHomeFragmentCacheV4()
            val cacheCity = cache?.city?.id
            // A cache saved for a different city is not shown. Instead the loading view switches
            // to its error state.
            if (cacheCity == mShowCity.id && cache?.dataV4 != null) {
                // 当前的缓存有效
                showFirstPage(cache.dataV4)
                dismissLoading()
            } else {
                vLoading?.showResponseError(response)
            }
        }
    }

    // 添加当前景区
    private fun showCurrentScenic(scenic: HomeScenicLocationData?) {
        // A scenic with an id is added or updated after the header area. A null scenic or an empty
        // id removes the existing row.
        synchronized(lock) {
            val items = mHomeFragmentAdapter.items
            if (scenic != null && !TextUtils.isEmpty(scenic.id)) {
                // 记录之前的景区，用于判断是否切换
                val lastScenicId = mCurrentScenic?.scenicLocation?.id
                // 更新数据
                mCurrentScenic = HomeItemV4(type = "current_scenic", scenicLocation = scenic)
                // When pair.second is true, the row is inserted at pair.first. Otherwise the row
                // at that index is replaced. A pair.first of 0 or less leaves the list unchanged.
                val pair = getItemIndexAfterHeaderArea(items, mCurrentScenic!!)
                if (pair.first > 0) {
                    // 进入景区interview添加
                    if (pair.second) {
                        ErrorLogger.log("show: insert index ${pair.first}")
                        mHomeFragmentAdapter.insertItem(pair.first, mCurrentScenic)
                        AnalyticsManager.trackEvent(
                            "home_guide_in_scenic_area_interview",
                            AnalyticsManager.buildTitleProperties(mCurrentScenic?.scenicLocation?.title)
                        )
                    } else {
                        // 景区切换
                        if (scenic.id == lastScenicId) {
                            // Returning here for an unchanged id also skips the decoration rebuild
                            // and the header search update below.
                            return
                        }
                        ErrorLogger.log("show: changed index ${pair.first}")
                        mHomeFragmentAdapter.updateItem(pair.first, mCurrentScenic)
                    }
                }
            } else {
                // Clearing the field keeps the next showFirstPage from adding a stale scenic row.
                mCurrentScenic = null
                val idx = getItemIndexByType(items, "current_scenic")
                if (idx > 0) {
                    ErrorLogger.log("show: removed index $idx")
                    mHomeFragmentAdapter.removeItem(idx)
                }
            }
            // Runs after every change, so the leading count follows the insert or removal of the
            // current_scenic row.
            initRecyclerviewDecoration()
            // Receives null when no scenic is current.
            mHomeHeaderProvider?.searchChange(mCurrentScenic?.scenicLocation?.title)
        }
    }

    /**
     * The BooleanRef is handed to ShowXiaoyunRunnable as a mutable flag.
     */
    internal fun showXiaoyun(data: HomeDataBeanV4) {
        val showed = Ref.BooleanRef()
        showed.element = false
        data.xiaoyun?.let {
            // The stored version lives under "city_id_" plus the id of the city currently shown,
            // and defaults to 0. Example: stored 3 and data version 4 posts the runnable, while
            // equal versions do not.
            val spCloud = PrefsUtil.getInt(
                "sp_home_small_cloud",
                "city_id_" + CurHomeShowCity.getCurHomeShowCity()?.id,
                0
            )
            val spVersion = it.version
            if (spVersion != null && spVersion != spCloud) {
                showed.element = true
                mainThreadHandler.post(ShowXiaoyunRunnable(it, this, showed))
            }
        }
        // When nothing is shown, QueueDialogEvent(5) is posted instead, so the dialog queue moves
        // on.
        if (!showed.element) {
            // 没有小云时通知弹窗队列
            EventBus.getDefault().post(QueueDialogEvent(5))
        }
    }

    /**
     * Decides whether to show the center pop. If it does not, the method falls through to
     * showXiaoyun.
     */
    internal fun showPop(data: HomeDataBeanV4) {
        val showed = Ref.BooleanRef()
        showed.element = false
        data.center_pop?.let {
            if (!TextUtils.isEmpty(it.img)) {
                val lastShowedPopId = PrefsUtil.getString("sp_home", "key_home_last_pop_id", "")
                // A pop counts as new when no id is stored yet or the stored id differs from its
                // timestamp.
                if (TextUtils.isEmpty(lastShowedPopId) || lastShowedPopId != it.timestamp) {
                    showed.element = true
                    // showed is set before this check. A new pop whose `show` text is not "true"
                    // (compared case-insensitively) therefore fetches nothing and also skips
                    // showXiaoyun in this call.
                    if (it.show?.toBoolean() == true) {
                        val dialog = QueueActivityDialog.newInstance(it.img, it.url, true)
                        BitmapUtils.fetchImage(it.img, ShowPopCallback(it, dialog, this, showed, data))
                    }
                }
            }
        }
        if (!showed.element) {
            showXiaoyun(data)
        }
    }

    /**
     * Acts only on a tap of tab index 0 while this page is current and the list is not at the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlerNavigationBarClickEvent(event: HomeNavigationBarClickEvent) {
        if (event.index == 0 && event.isCurrentPage && !mIsTop) {
            val linearSmoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(
                activity
            ) {
                // 5 / densityDpi milliseconds per pixel. Example: at 480 dpi that is about 0.0104
                // ms per pixel, so 1000 px scroll in roughly 10 ms.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return 5.0f / displayMetrics.densityDpi
                }
            }
            linearSmoothScroller.targetPosition = 0
            mLayoutManager.startSmoothScroll(linearSmoothScroller)
            AnalyticsManager.onEvent("home_top_click")
        }
    }

    /**
     * With the default thread mode, this runs on whichever thread posted the event.
     */
    @Subscribe
    fun handlerHomeRequestLocationEvent(event: HomeRequestLocationEvent) {
        requestHomeLocation()
    }

    /**
     * The order matters: views and the adapter first, then the listeners that use them, then cache
     * loading. Only after all three does the visibility hint start being honoured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
        mOnViewCreateViewInited = true
    }

    /**
     * Reapplies the status-bar style each time the base class reports the fragment as visible.
     */
    override fun onVisible() {
        // 配置系统状态栏风格
        initImmersionBar()
    }
}
