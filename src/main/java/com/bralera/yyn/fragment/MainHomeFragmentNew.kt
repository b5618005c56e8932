/*
 * Drives the app's home tab: it loads a first page of home content for the currently shown city
 * and optional scenic spot, appends recommendation pages as the list scrolls, and reloads on
 * pull-to-refresh, login and logout. The shown city lives in mShowCity and mShowScenicId, and
 * changeCityAndScenic is the single place that updates them, the city label and the sticky change
 * event. Network results arrive through callback classes such as RequestFirstPageCallback and
 * RequestHomeLocationCallback, which call back into the internal members here. While the tab is
 * visible, a handler-driven timer repeatedly requests the home location, and the results can lead
 * to city-change or scenic-entry prompts.
 */
package com.bralera.yyn.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.adapter.HomeFragmentAdapter
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.event.CityScenicChangeEvent
import com.bralera.yyn.feature.home.fragment.CurHomeShowCity
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.RemoteConfigManager
import com.bralera.yyn.manager.UserManager
import com.bralera.yyn.manager.login.LoginCallback
import com.bralera.yyn.manager.login.LoginListener
import com.bralera.yyn.manager.login.LoginException
import com.bralera.yyn.model.TravelUser
import com.bralera.yyn.network.ApiCallback
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.ResponseUtils
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.network.model.HomeFragmentRecommend
import com.bralera.yyn.network.model.HomeFragmentResp.InnerData
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.CitySelectCommonActivity
import com.bralera.yyn.ui.HomeSearchActivity
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.SCanQRCodeActivity
import com.bralera.yyn.ui.mapguide.MapGuideActivity
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.dialog.QueueActivityDialog
import com.bralera.yyn.ui.view.dialog.QueueCommonDialog
import com.bralera.yyn.ui.view.dialog.QueueDialogManager
import com.bralera.yyn.ui.view.home.CustomPtrFrameLayout
import com.bralera.yyn.ui.view.home.PtrHandler
import com.bralera.yyn.ui.view.ConfirmDialog
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.utils.ImageLoader
import com.bralera.yyn.utils.ImmersionUtil
import com.bralera.yyn.utils.StringUtil
import com.bralera.yyn.utils.TextFormatUtil
import app.common.view.toggleWeatherLayout
import com.bralera.yyn.prefs.PrefsUtil
import debug.log.ErrorLogger
import kotlinx.android.synthetic.main.fragment_home_new.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import java.util.Properties

class MainHomeFragmentNew : ImmersionFragment<MainActivity>(),
        ImmersionUtil.OnTitleBarStatusChangeListener {

    /**
     * Both lateinit fields are assigned in initView, so any path that reaches onFragmentVisible,
     * scrolling or showFirstPage before onViewCreated would throw.
     */
    private lateinit var mHomeFragmentAdapter: HomeFragmentAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * Set only by onActivityResult after a manual pick, and never cleared here, so once the user
     * picks a city, showCityChangeDialog stops prompting for the life of this fragment instance.
     */
    private var isSelectedCityByUser = false
    private var isOnViewCreateViewInit = false      // 当前页面的 onViewCreated 方法是否已经执行完
    var cityChangeDialog: QueueCommonDialog? = null
    var scenicChangeDialog: QueueCommonDialog? = null

    /**
     * Holds the single Runnable instance, so removeCallbacks(this) in cancel reliably drops any
     * pending refresh before a new one is posted.
     */
    private val mRefreshTimer = RefreshTimer()
    private var logoutListener: LoginCallback? = null
    private var loginListener: LoginListener? = null
    internal val retryHomeLocation = RetryHomeLocation()
    /**
     * "-1" means no city has been refused; doLeftClick stores the refused id and doRightClick
     * restores the sentinel.
     */
    private var mRefusedCityId = "-1"
    /**
     * An empty string means no scenic spot is selected; it is sent as-is with every first-page
     * request.
     */
    internal var mShowScenicId = ""
    internal var mRefusedScenicId = ""
    /**
     * Evaluated once at construction through the locationCity getter, so it takes whatever
     * location-derived city is known at that moment.
     */
    internal var mShowCity: CommonCity = locationCity
    private var mPageContext = ""
    internal val mainThreadHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Kept apart from mainThreadHandler because onFragmentVisible clears this handler wholesale
     * with removeCallbacksAndMessages(null); sharing one handler would also cancel the refresh and
     * retry runnables.
     */
    internal val dialogHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Tracks the last value passed to setUserVisibleHint after view setup, so onResume and onPause
     * only report visibility changes for a tab that is actually shown.
     */
    private var visibleState = true
    /**
     * True until the first onFragmentVisible call; it makes the first refresh wait a full period
     * instead of firing at once.
     */
    private var onFragmentVisibleFirstTime = true

    /**
     * Recomputed on every read from LocationManager's current city code; an unknown code falls
     * back to CityManager.getNoCity() instead of null.
     */
    internal val locationCity: CommonCity
        get() = CityManager.findCityByAdcode(LocationManager.INSTANCE.cityCode) ?: CityManager.getNoCity()

    /**
     * Reschedules itself after each run, so once started it keeps calling requestHomeLocation
     * every 180000 ms until cancel is called from onFragmentVisible(false).
     */
    private inner class RefreshTimer : Runnable {

        // 3分钟刷新一次
        private val delay = 3 * 60 * 1000L

        internal fun cancel() {
            mainThreadHandler.removeCallbacks(this)
        }

        override fun run() {
            requestHomeLocation()
            mainThreadHandler.postDelayed(this, delay)
        }

        internal fun start(firstTime: Boolean) {
            cancel()
            // On the first visibility the initial request is deferred by 180000 ms; on later
            // visibilities it runs at once with a delay of 0.
            val nowDelay = if (firstTime) {
                // 首次可见时延时一个周期再刷新,之后再次可见时立即刷新
                delay
            } else {
                0L
            }
            mainThreadHandler.postDelayed(this, nowDelay)
        }
    }

    /**
     * Polls requestHomeLocation every 3000 ms for a bounded number of attempts; the callbacks
     * decide when to start or cancel it.
     */
    internal inner class RetryHomeLocation : Runnable {

        private val delay = 3000L
        /**
         * Only cancel resets this counter, so calling start again without cancel continues the
         * previous count instead of granting fresh attempts.
         */
        private var count = 0

        internal fun start() {
            mainThreadHandler.removeCallbacks(this)
            mainThreadHandler.postDelayed(this, delay)
        }

        internal fun cancel() {
            count = 0
            mainThreadHandler.removeCallbacks(this)
        }

        /**
         * Starting from count 0, runs 1 to 4 each issue a request and repost; run 5 reaches 5,
         * cancels and resets, so a full cycle makes at most four requests.
         */
        override fun run() {
            count++
            if (count >= 5) {
                cancel()
            } else {
                requestHomeLocation()
                mainThreadHandler.postDelayed(this, delay)
            }
        }
    }

    /**
     * 清除该 Handler 中已有的消息后,延时执行一次 f
     */
    fun Handler.delayOnce(delayMillis: Long = 3000L, f: () -> Unit) {
        // Passing null removes every pending callback and message on this handler, not only
        // earlier delayOnce posts, so only the newest f survives.
        removeCallbacksAndMessages(null)
        postDelayed({ f() }, delayMillis)
    }

    override fun onVisible() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = LayoutInflater.from(context).inflate(R.layout.fragment_home_new, container, false)
        return contentView
    }

    /**
     * The order of the init calls matters: initListener uses the layout manager and adapter set in
     * initView, and isOnViewCreateViewInit is set last so setUserVisibleHint ignores calls made
     * before the views exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initListener()
        initData()

        isOnViewCreateViewInit = true
    }

    /**
     * Unregisters the listeners that initListener registers on every view creation, so listeners
     * do not pile up across view recreations.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        UserManager.getInstance().removeLogoutListener(logoutListener)
        UserManager.getInstance().removeLoginListener(loginListener)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        // When mMode is 1, it is consumed once by resetting it to 0 and using the light title bar;
        // otherwise the title bar starts transparent.
        if (mMode == 1) {
            mMode = 0
            setLightMode(fragment_home_search_container)
        } else {
            setTransparentMode(fragment_home_search_container)
        }
    }

    /**
     * The three mode overrides ignore the passed view and always style
     * fragment_home_search_container.
     */
    override fun setTransparentMode(titlebar: View?) {
        super.setTransparentMode(fragment_home_search_container)
    }

    override fun setTransitionMode(titlebar: View, percent: Float) {
        super.setTransitionMode(fragment_home_search_container, percent)
    }

    override fun setLightMode(titlebar: View?) {
        super.setLightMode(fragment_home_search_container)
    }

    override fun onResume() {
        super.onResume()
        // The resume and pause events of the hosting activity are forwarded only while this tab is
        // the visible one.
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

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isOnViewCreateViewInit) {
            onFragmentVisible(isVisibleToUser)
            // Updated after the notification, so onResume and onPause see the new state only from
            // the next lifecycle event on.
            visibleState = isVisibleToUser
        }
    }

    private fun initView() {
        // 下拉刷新
        fragment_home_ptr_home_layout.setAutoRefresh(true)
        fragment_home_ptr_home_layout.setHeaderView(fragment_home_refresh_header)

        mHomeFragmentAdapter = HomeFragmentAdapter(fragment_home_recycler_view, this)
        // The two flags passed to the wrapper control its header and footer slots; the footer is
        // the one later driven by setFootViewAddMore and updateFooterState.
        fragment_home_recycler_view.adapter = PullToRefreshHeaderFooterWrapper(mHomeFragmentAdapter, false, true)
        mLinearLayoutManager = fragment_home_recycler_view.layoutManager as LinearLayoutManager

        // Uses the search hint from remote config when it is non-empty, and otherwise the local
        // string resource.
        if (!StringUtil.isEmpty(RemoteConfigManager.getSearchText())) {
            fragment_home_search_txt.text = RemoteConfigManager.getSearchText()
        } else {
            fragment_home_search_txt.setText(R.string.home_search_hint)
        }
    }

    private fun initListener() {
        // 错误后重试
        fragment_home_loading_view.setOnRetryListener(Runnable {
            showLoading()
            // autoFetchScenic is true here, unlike pull-to-refresh and login refreshes; refresh is
            // false, so the full-page loading view is used.
            requestFirstPage(false, true)
        })

        // 分页
        fragment_home_recycler_view.setFooterLoadingListener(object : LoadStateListener {

            // Loading more and retrying after a failed footer both go through the same request,
            // which relies on mPageContext from the last page.
            override fun onLoading() {
                requestRecommendPage()
            }

            override fun onRetry() {
                requestRecommendPage()
            }
        })

        // 下拉刷新
        fragment_home_ptr_home_layout.setPtrHandler(object : PtrHandler {

            override fun onRefreshBegin(frame: CustomPtrFrameLayout) {
                // 下拉刷新
                requestFirstPage(true, false)
            }

            override fun checkCanDoRefresh(frame: CustomPtrFrameLayout, content: View, header: View): Boolean {
                // 加载或错误页面显示的时候禁止下拉
                return fragment_home_loading_view.visibility != View.VISIBLE &&
                        !fragment_home_recycler_view.canScrollVertically(-1)
            }
        })

        // 滚动监听，根据首项位置切换标题栏样式，并显示或隐藏音频控制
        fragment_home_recycler_view.addOnScrollListener(object: RecyclerView.OnScrollListener() {

            // Read once when the listener is created; it is the threshold used to decide the title
            // bar style.
            private val titleBarHeight = resources.getDimension(R.dimen.title_bar_height).toInt()

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                var scrollerBad = false
                // The bar stays transparent (white content) only while item 0 is laid out and its
                // bottom still extends past the title bar height, and no loading view covers the
                // list. Example: with a 48 px bar, a first item whose bottom is at 200 px keeps it
                // white, and one whose bottom is at 30 px switches it dark.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    val firstItemView = mLinearLayoutManager.findViewByPosition(0)
                    if (firstItemView != null && firstItemView.bottom > titleBarHeight
                            && fragment_home_loading_view.visibility != View.VISIBLE) {
                        scrollerBad = true
                    }
                }
                changeTitleBar(scrollerBad)

                // Scrolling down calls the same method that onFragmentVisible uses when the tab is
                // hidden, and any other scroll calls the one used when it becomes visible.
                if (dy > 0) {
                    AudioPlayerManager.getInstance().showControl(mActivity)
                } else {
                    AudioPlayerManager.getInstance().showControlView(mActivity)
                }
            }
        })

        fragment_home_search_txt.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                HomeSearchActivity.startIntent(mActivity, 0)
            }
        })

        fragment_home_search_city_select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 263 is the request code that onActivityResult checks for the selected city.
                CitySelectCommonActivity.startIntent(this@MainHomeFragmentNew, 4, 263)
            }
        })

        // 登出后刷新数据
        logoutListener = object : LoginCallback {

            // Reloads with refresh true, so the content is replaced without showing the full-page
            // loading view.
            override fun onLoginFinished() {
                requestFirstPage(true, false)
            }
        }
        // Removed again in onDestroyView.
        UserManager.getInstance().addLogoutListener(logoutListener)

        // 登入成功后刷新数据
        loginListener = object : LoginListener {
            override fun onLoginFailure(e: LoginException?) {
            }

            // Same reload path as after logout.
            override fun onLoginSuccess(user: TravelUser?) {
                requestFirstPage(refresh = true, autoFetchScenic = false)
            }

            override fun onLoginCancel() {
            }
        }
        UserManager.getInstance().addLoginListener(loginListener)

        fragment_home_search_scan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                SCanQRCodeActivity.startIntent(context)
            }
        })
    }

    /**
     * true gives the transparent bar with white text and icons, false gives the light bar with
     * dark color_2a2a2a content; weather and map icons are recolored only when visible.
     */
    private fun changeTitleBar(isWhite: Boolean) {
        if (isWhite) {
            fragment_home_search_container?.let {
                setTransparentMode(it) }
            val colorWhite = ContextCompat.getColor(mActivity, R.color.white)
            fragment_home_search_city_select?.let {
                it.setTextColor(colorWhite)
                it.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mActivity, R.drawable.ic_home_city_select_arrow_white), null)
            }
            fragment_home_city_weather_layout?.let {
                if (it.visibility == View.VISIBLE) {
                    fragment_home_city_temp_text?.let { tv -> tv.setTextColor(colorWhite) }
                    fragment_home_city_temp_unit_text?.let { tv -> tv.setTextColor(colorWhite) }
                    fragment_home_city_temp_icon?.let { icon -> icon.setColorFilter(colorWhite) }
                }
            }
            fragment_home_map_icon?.let {
                if (it.visibility == View.VISIBLE) {
                    fragment_home_map_icon.setImageResource(R.drawable.ic_home_map_white)
                }
            }
        } else {
            fragment_home_search_container?.let { setLightMode(it) }
            val colorBlack = ContextCompat.getColor(mActivity, R.color.color_2a2a2a)
            fragment_home_search_city_select?.let {
                it.setTextColor(colorBlack)
                it.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mActivity, R.drawable.ic_home_city_select_arrow_black), null)
            }
            fragment_home_city_weather_layout?.let {
                if (it.visibility == View.VISIBLE) {
                    fragment_home_city_temp_text?.setTextColor(colorBlack)
                    fragment_home_city_temp_unit_text?.setTextColor(colorBlack)
                    fragment_home_city_temp_icon?.setColorFilter(colorBlack)
                }
            }
            fragment_home_map_icon?.let {
                if (it.visibility == View.VISIBLE) {
                    fragment_home_map_icon.setImageResource(R.drawable.ic_home_map_black)
                }
            }
        }
    }

    private fun initData() {
        // Startup data loading is delegated to a queued task that receives this fragment.
        TaskManager.INSTANCE.enqueueRunnable(InitCacheTask(this))
    }

    /**
     * The title bar is forced dark while loading and back to white when loading ends, matching the
     * rule in the scroll listener.
     */
    private fun showLoading() {
        fragment_home_loading_view?.showLoading()
        changeTitleBar(false)
    }

    internal fun dismissLoading() {
        fragment_home_loading_view?.hide()
        changeTitleBar(true)
    }

    /**
     * refresh false shows the full-page loading view first; pull-to-refresh and login reloads pass
     * true and keep the current list on screen.
     */
    internal fun requestFirstPage(refresh: Boolean, autoFetchScenic: Boolean) {
        if (!refresh) {
            showLoading()
        }

        // The request always uses the current mShowCity id and mShowScenicId, so
        // changeCityAndScenic must update them before a reload is issued.
        ApiClient.getService().getHomeFragment(mShowCity.id, mShowScenicId).enqueue(RequestFirstPageCallback(this, autoFetchScenic, refresh))
    }

    internal fun showFirstPage(innerData: InnerData) {
        // Keeps the feed context as the cursor for the first requestRecommendPage call; a missing
        // feed leaves an empty cursor and turns off the load-more footer.
        val modelList = InnerData.convertHomeFragmentItemModelList(innerData)
        mPageContext = innerData.feed?.context ?: ""
        val recommendBaseNotEmpty = innerData.feed?.list?.isNotEmpty() ?: false
        fragment_home_recycler_view.setFootViewAddMore(recommendBaseNotEmpty)

        showCityTempMap(innerData)
        // Scrolls to the top and replaces the whole adapter content, so a refresh never appends to
        // the old list.
        mLinearLayoutManager.scrollToPosition(0)
        mHomeFragmentAdapter.clearData()
        mHomeFragmentAdapter.addDataList(modelList)
        mHomeFragmentAdapter.notifyDataSetChanged()
    }

    /**
     * Compares the stored last pop id with the popup's timestamp; the dialog is built only when no
     * id is stored or the id differs, and the image is loaded before anything is shown.
     */
    internal fun showPop(data: InnerData) {
        data.center_pop?.let {
            val key = "key_home_last_pop_id"
            val lastPopId = PrefsUtil.getString("sp_home", key, "")
            // 未显示过该弹窗时,加载图片后弹出
            if (TextUtils.isEmpty(lastPopId) || lastPopId != it.timestamp) {
                val dialog = QueueActivityDialog.newInstance(it.img, it.url, true)
                val listener = PopImageListener(it, dialog, this@MainHomeFragmentNew)
                ImageLoader.loadImage(it.img, listener)
            }
        }
    }

    private fun requestRecommendPage() {
        // Requests the next 20 items after mPageContext and moves the cursor forward on success.
        ApiClient.getService().getHomeRecommendFragment(mPageContext, 20, 1).enqueue(object : ApiCallback<HomeFragmentRecommend>() {

            override fun onSuccessCallback(call: Call<HomeFragmentRecommend>, response: Response<HomeFragmentRecommend>) {
                super.onSuccessCallback(call, response)

                if (isActivityEnable() && response.body() != null) {
                    val data = response.body()!!.data!!

                    mPageContext = data.context ?: ""
                    // A full page implies more may follow: 20 returned items keep the load-more
                    // footer, 13 turn it off.
                    fragment_home_recycler_view.setFootViewAddMore(data.size >= 20)
                    mHomeFragmentAdapter.addMoreDataList(HomeFragmentRecommend.convertToHomeFragmentItemModelList(data))
                    mHomeFragmentAdapter.notifyDataSetChanged()
                }
            }

            override fun onFailureCallback(call: Call<HomeFragmentRecommend>, response: Response<HomeFragmentRecommend>?) {
                super.onFailureCallback(call, response)

                if (isActivityEnable()) {
                    // Both failure paths put the footer into its retry state, which the footer
                    // listener's onRetry picks up.
                    TipsToast.showThreeSeconds(ResponseUtils.getErrorMessage(response))
                    fragment_home_recycler_view.updateFooterState(true, true)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<HomeFragmentRecommend>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)

                if (isActivityEnable()) {
                    fragment_home_recycler_view.updateFooterState(true, true)
                }
            }
        })
    }

    private fun showCityTempMap(data: InnerData) {
        fragment_home_city_weather_layout?.let {
            // The weather layout is toggled according to whether the response has valid weather;
            // the trailing block, when it runs, re-anchors the search background's start to the
            // end of the city selector.
            toggleWeatherLayout(it, data.isVaildWeather(), CityTempMapLambda(this, data)) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(fragment_home_search_container)
                constraintSet.connect(R.id.fragment_home_search_bg, ConstraintSet.START, R.id.fragment_home_search_city_select, ConstraintSet.END)
                constraintSet.applyTo(fragment_home_search_container)
            }
        }

        // The listener captures this response's data, so each first page replaces the map target.
        fragment_home_map_icon?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // 天气地图与地图点击事件
                var cityId: String? = null
                var scenicId: String? = null
                var cityName: String? = null
                data.map?.let {
                    cityId = it.city_id
                    scenicId = it.scenic_id
                    cityName = it.name
                }

                // With no city id from the response, the map opens on the city id and name from
                // string resources.
                if (TextUtils.isEmpty(cityId)) {
                    cityId = getString(R.string.default_city_id)
                    cityName = getString(R.string.default_city_name)
                }

                if (TextUtils.isEmpty(scenicId)) {
                    MapGuideActivity.start(mActivity, cityId ?: "", cityName ?: "")
                } else {
                    MapGuideActivity.startWithScenic(mActivity, scenicId ?: "", cityName ?: "")
                }

                // The click is tracked with the current page type whichever map variant was
                // opened.
                val properties = Properties()
                properties["type"] = PageTypeHelper.getPageType()
                AnalyticsManager.trackEvent("yyn_home_cheng_shi_di_tu_click_count", properties)
            }
        })
    }

    /**
     * Only checks that the city's adcode starts with "53".
     */
    internal fun isCityInYN(city: CommonCity): Boolean {
        return city.adcode.startsWith("53")
    }

    /**
     * 定位城市与当前城市不同时，提示是否切换城市
     */
    internal fun showCityChangeDialog(city: CommonCity, isInYN: Boolean) {
        // Prompts only for a city that was not refused before and only while the user has not
        // picked a city manually; an already created dialog or one still queued in
        // QueueDialogManager blocks a second prompt.
        if (city.id != mRefusedCityId && !isSelectedCityByUser) {
            if (cityChangeDialog?.dialog?.isShowing != null) {
                return
            }
            // 已进入队列,暂不反复入队
            if (cityChangeDialog != null) {
                if (QueueDialogManager.isShowing(cityChangeDialog!!)) {
                    return
                }
            }
            if (isActivityEnable()) {
                val title = getString(R.string.home_fragment_change_title)
                val message: String
                // Chooses between two message resources; the first formats the city name twice and
                // the second once.
                if (isInYN) {
                    message = getString(R.string.home_fragment_city_change_in, city.name, city.name)
                } else {
                    message = getString(R.string.home_fragment_city_change_out, city.name)
                }
                val leftBtn = getString(R.string.home_fragment_change_left)
                val rightBtn = getString(R.string.home_fragment_change_right)
                val dialog = QueueCommonDialog.newInstance(title, message, leftBtn, rightBtn)
                dialog.setListener(object : ConfirmDialog.ConfirmDialogListener {

                    override fun doLeftClick() {
                        mRefusedCityId = city.id
                    }

                    override fun doRightClick() {

                        // Accepting clears the refusal and switches with a full reload, passing
                        // autoFetchScenic false.
                        mRefusedCityId = "-1"
                        changeCityAndScenic(city, "", true, false)
                    }
                })

                dialog.showAllowingStateLoss(requireFragmentManager(), "")
                // Stored so that later location results can detect this dialog through the guards
                // above.
                cityChangeDialog = dialog
            }
        }
    }

    /**
     * Prompts for entering a scenic spot in the given city, with the same duplicate guards as the
     * city prompt.
     */
    internal fun showScenicEnter(city: CommonCity, scenicName: String, scenicId: String) {
        if (scenicChangeDialog?.dialog?.isShowing != null) {
            return
        }
        // 已进入队列,暂不反复入队
        if (scenicChangeDialog != null) {
            if (QueueDialogManager.isShowing(scenicChangeDialog!!)) {
                return
            }
        }

        val title = getString(R.string.home_fragment_change_title)
        val message = getString(R.string.home_fragment_scenic_change, scenicName)
        val leftBtn = getString(R.string.home_fragment_change_left)
        val rightBtn = getString(R.string.home_fragment_change_right)
        val dialog = QueueCommonDialog.newInstance(title, message, leftBtn, rightBtn)
        dialog.setListener(object : ConfirmDialog.ConfirmDialogListener {

            // Declining still switches to the spot when the shown city is already the spot's city;
            // otherwise it only records the refusal.
            override fun doLeftClick() {
                mRefusedScenicId = scenicId

                // 当前显示城市即景区所在城市时,仍切换到该景区
                if (mShowCity.id == city.id) {
                    switchToScenic()
                }
            }

            // Switches state without its own reload, then reloads with refresh true, so the list
            // updates without the full loading view.
            private fun switchToScenic() {
                changeCityAndScenic(city, scenicId, false, false)
                requestFirstPage(true, false)
            }

            override fun doRightClick() {
                switchToScenic()
                // After switchToScenic, mShowScenicId equals scenicId, so the map guide opens on
                // the chosen spot.
                MapGuideActivity.startWithScenic(mActivity, mShowScenicId, scenicName)
            }
        })

        dialog.showAllowingStateLoss(requireFragmentManager(), "")
        scenicChangeDialog = dialog
    }

    /**
     * Every city or scenic switch must go through here so the shown city, the shared
     * CurHomeShowCity and PageTypeHelper values, the label and listeners of the sticky event stay
     * consistent.
     */
    internal fun changeCityAndScenic(city: CommonCity, scenicId: String, refreshData: Boolean, autoFetchScenic: Boolean) {
        mShowCity = city
        CurHomeShowCity.init(mShowCity)
        mShowScenicId = scenicId
        PageTypeHelper.showScenicId = scenicId
        fragment_home_search_city_select?.let{ it.text = TextFormatUtil.formatCityName(mActivity, city.name) }
        // The reload uses the full loading view, since refresh is passed as false.
        if (refreshData) {
            requestFirstPage(false, autoFetchScenic)
        }
        // Posted as sticky, with this class's simple name as the sender, so subscribers registered
        // later still receive the latest city and spot.
        EventBus.getDefault().postSticky(CityScenicChangeEvent(city, MainHomeFragmentNew::class.java.simpleName))
    }

    /**
     * Fragment 可见状态变化时，启停定时刷新，并通知适配器与音频控制
     */
    private fun onFragmentVisible(visible: Boolean) {
        // Becoming visible starts the timer and becoming hidden cancels it; the adapter is redrawn
        // only when setVisible reports a change.
        if (visible) {
            ErrorLogger.getTag(MainHomeFragmentNew::class.java.simpleName).log("fragment visible")
            mRefreshTimer.start(onFragmentVisibleFirstTime)
            if (mHomeFragmentAdapter.setVisible(true)) {
                mHomeFragmentAdapter.notifyDataSetChanged()
            }
        } else {
            ErrorLogger.getTag(MainHomeFragmentNew::class.java.simpleName).log("fragment NOT visible")
            mRefreshTimer.cancel()
            if (mHomeFragmentAdapter.setVisible(false)) {
                mHomeFragmentAdapter.notifyDataSetChanged()
            }

            // 取消dialog弹出的延时消息
            dialogHandler.removeCallbacksAndMessages(null)
        }

        if (visible) {
            // 显示音频控制的view
            AudioPlayerManager.getInstance().showControlView(mActivity)
        } else {
            // 隐藏音频控制的view
            AudioPlayerManager.getInstance().showControl(mActivity)
        }

        // Cleared after the first call whether it reported visible or hidden, so only that first
        // call gets the delayed refresh start.
        onFragmentVisibleFirstTime = false
    }

    /**
     * Called by both RefreshTimer and RetryHomeLocation; the result is handled in
     * RequestHomeLocationCallback.
     */
    internal fun requestHomeLocation() {
        ApiClient.getService().getHomeLocation().enqueue(RequestHomeLocationCallback(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 263 is handled; picking the city already shown
        // changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 263) {

            val city: CommonCity? = data?.getParcelableExtra("select_city")
            if (city != null && city.id != mShowCity.id) {
                isSelectedCityByUser = true
                // Marks the choice as manual before switching, which suppresses the location-based
                // city prompt from then on.
                changeCityAndScenic(city, "", true, false)
            }
        }
    }

    companion object

    // Used by the callbacks of this page (RequestHomeLocationCallback).
    internal fun delayOnce(handler: Handler, f: () -> Unit) = handler.delayOnce(f = f)
}
