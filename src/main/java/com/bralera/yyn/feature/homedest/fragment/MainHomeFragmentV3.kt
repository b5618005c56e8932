/*
 * Drives a home feed screen: it loads a first page of sections for the located city, renders them
 * through a multi-type adapter, and pages a feed section underneath. requestFirstPage hands its
 * result to FirstPageCallback, which leads to showFirstPage, showPop, dismissLoading or
 * onRequestError. Scrolling drives the title bar, the floating festival image and a feed tag bar
 * that is moved between the list and the fragment's content layout. Visibility changes from
 * onResume, onPause and setUserVisibleHint start and stop a repeating home-location request, and a
 * location that differs from the shown city or scenic switches them and posts a sticky change
 * event. onViewCreated must build the view, then listeners, then data, in that order.
 */
package com.bralera.yyn.feature.homedest.fragment

import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.prefs.PrefsUtil
import com.bralera.yyn.feature.home.model.HomeFeedRespV4
import com.bralera.yyn.network.ApiServices
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import debug.log.ErrorLogger
import com.facebook.imagepipeline.common.Priority
import com.bralera.yyn.R
import com.bralera.yyn.event.CityScenicChangeEvent
import com.bralera.yyn.event.HomeRequestLocationEvent
import com.bralera.yyn.feature.home.model.FeedInfo
import com.bralera.yyn.feature.home.fragment.CurHomeShowCity
import com.bralera.yyn.feature.home.fragment.CurLocationScenic
import com.bralera.yyn.feature.home.model.Festival
import com.bralera.yyn.feature.home.model.HomeDataBeanV4
import com.bralera.yyn.feature.homedest.model.HomeFeedRespV3
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.feature.home.model.HomeRespV4
import com.bralera.yyn.feature.homedest.model.convertHomeFragmentItemModelList
import com.bralera.yyn.feature.homedest.viewproviders.HomeActivitySectionProvide
import com.bralera.yyn.feature.homedest.viewproviders.HomeBannerProvider
import com.bralera.yyn.feature.homedest.viewproviders.HomeCitySectionProvide
import com.bralera.yyn.feature.homedest.viewproviders.HomeFeedSectionProvider
import com.bralera.yyn.feature.homedest.viewproviders.HomeFoodSectionProvide
import com.bralera.yyn.feature.homedest.viewproviders.HomeHeaderProvider
import com.bralera.yyn.feature.homedest.viewproviders.HomeImpressionSectionProvide
import com.bralera.yyn.feature.homedest.viewproviders.HomeItemSectionProvider
import com.bralera.yyn.feature.homedest.viewproviders.HomeNearBySectionProvide
import com.bralera.yyn.feature.homedest.viewproviders.HomeQrcodeProvider
import com.bralera.yyn.feature.homedest.viewproviders.HomeRouteSectionProvide
import com.bralera.yyn.feature.homedest.viewproviders.HomeSightsSectionProvide
import com.bralera.yyn.fragment.ImmersionFragment
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.UserManager
import com.bralera.yyn.manager.login.LoginException
import com.bralera.yyn.manager.login.LoginListener
import com.bralera.yyn.manager.login.LoginCallback
import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.model.TravelUser
import com.bralera.yyn.network.ApiCallback
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.ResponseUtils
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.network.model.HomeLocationInfo
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.dialog.QueueActivityDialog
import com.bralera.yyn.ui.view.flexibledivider.HorizontalDividerDecoration.HorizontalDividerBuilder
import com.bralera.yyn.ui.view.home.CustomPtrFrameLayout
import com.bralera.yyn.ui.view.home.PtrHandler
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshAdapter
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.utils.ImageLoader
import com.bralera.yyn.utils.ImmersionUtil
import kotlinx.android.synthetic.main.fragment_home_v3.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response

class MainHomeFragmentV3 : ImmersionFragment<MainActivity>(), ImmersionUtil.OnTitleBarStatusChangeListener {

    /**
     * Holds the current feed page and its paging cursor. It is replaced by the feed provider
     * callback and by each successful requestFeedPage, and requestFeedPage does nothing while it
     * is null.
     */
    private var mFeedInfo: FeedInfo? = null


    /**
     * Adapter index of the item whose type is "play", set in showFirstPage. changeFeedTagBar
     * treats any value below 1 as no feed section, so the default 0 disables the tag bar.
     */
    private var mFeedViewPosition: Int = 0
    private var mFeedViewProvider: HomeFeedSectionProvider? = null
    private var mFestival: Festival? = null
    private lateinit var mHomeFragmentAdapter: SimpleAdapter
    private var mFloatAnimatorHide: AnimatorSet? = null
    private var mFloatAnimatorShow: AnimatorSet? = null
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * The qrcode item from the last first page, kept so that onFragmentVisible can flag it for a
     * forced rebind.
     */
    private var mQrcodeItem: HomeFragmentItemModelV3? = null
    private val mRefreshTimer = RefreshTimer()

    private val retryHomeLocation = RetryHomeLocation()
    /**
     * Read by ShowFloatRunnable and hideFloat to skip starting an animation while the float is
     * already hidden or shown; the animator listeners also receive this fragment.
     */
    @Volatile
    var mFloatHide: Boolean = false
    @Volatile
    var mFloatShow: Boolean = false
    private val mShowFloatRunnable = ShowFloatRunnable()
    internal val mainThreadHandler = Handler(Looper.getMainLooper())
    private val dialogHandler = Handler(Looper.getMainLooper())
    private val mOnVisibleListeners = mutableListOf<OnVisibleListener>()


    /**
     * Evaluated once when the fragment is constructed, from the current located city, with the
     * default city as fallback. changeCityAndScenic replaces it later.
     */
    internal var mShowCity: CommonCity = getLocationCity()
    internal var mShowScenicId: String = ""


    /**
     * True while the feed tag bar sits in fragment_home_content instead of in the list.
     * pullFeedTagbar sets it, and changeFeedTagBar uses it so each transition runs only once.
     */
    @Volatile
    var isCeiling: Boolean = false


    /**
     * Gates setUserVisibleHint, which can arrive before the views and adapter used by
     * onFragmentVisible exist.
     */
    private var isOnViewCreateViewInit = false

    private var userListenersAdded = false

    /**
     * Defaults to true, so a fragment that never gets setUserVisibleHint behaves as visible in
     * onResume, onPause, showLoading and dismissLoading.
     */
    private var visibleState: Boolean = true
    private var onFragmentVisibleFirstTime: Boolean = true

    /**
     * Scroll threshold in pixels (32dp) below which the feed item's top counts as touching the
     * header in changeFeedTagBar.
     */
    val distance = DensityUtil.dp2px(32f).toInt()



    /**
     * An adcode that CityManager does not accept is replaced by the default city before anything
     * is stored. The event is posted sticky, so subscribers that register later still receive the
     * latest city and scenic. With refresh false, as requestHomeLocation passes, only the state
     * and event change and no request is made.
     */
    internal fun changeCityAndScenic(curCity: CommonCity, scenicId: String, refresh: Boolean = false, request: Boolean = false, scenicName: String? = "") {
        var shareCity = curCity
        if (!CityManager.isCityAvailable(shareCity.adcode)) {
            shareCity = CityManager.getDefaultCity()
        }
        mShowCity = shareCity
        CurHomeShowCity.init(mShowCity)
        mShowScenicId = scenicId
        if (refresh) {
            requestFirstPage(false, request)
        }
        ErrorLogger.i("now city: ${mShowCity.id}${mShowCity.name}")
        EventBus.getDefault().postSticky(CityScenicChangeEvent(mShowCity, MainHomeFragmentV3::class.java.simpleName, mShowScenicId, scenicName))
    }


    /**
     * Picks one of three title bar states. At the top of the list the small header is hidden and
     * the bar is transparent. While loading, the header is hidden and the bar is light without a
     * title view. Otherwise the header is shown and passed as the light-mode title bar.
     */
    private fun changeTitleBar(isTopNow: Boolean, isLoading: Boolean = false) {
        if (isTopNow) {
            fragment_home_small_header?.let {
                it?.gone()
            }
            setTransparentMode(null)

        } else {
            if (isLoading) {
                fragment_home_small_header?.let {
                    it?.gone()
                }
                setLightMode(null)
            } else {
                fragment_home_small_header?.let {
                    it?.visible()
                    setLightMode(it)
                }
            }

        }
    }

    /**
     * The title bar is only touched when the fragment is visible.
     */
    internal fun dismissLoading() {
        fragment_home_loading_view?.hide()
        if (visibleState) {
            changeTitleBar(true)
        }
    }

    /**
     * Falls back to CityManager.getDefaultCity(), as getLocationCityId() does. Requests use the
     * located city id, not mShowCity.
     */
    internal fun getLocationCity(): CommonCity {
        val city = CityManager.findCityByAdcode(LocationManager.INSTANCE.cityCode)
        return city ?: CityManager.getDefaultCity()
    }

    /**
     * The id is what both home requests send, so loading always follows the located city.
     */
    private fun getLocationCityId(): String {
        val city = CityManager.findCityByAdcode(LocationManager.INSTANCE.cityCode)
        return (city ?: CityManager.getDefaultCity()).id
    }


    /**
     * Called on every scroll step with dy != 0. The hide animation starts only if it is idle and
     * the float is not already hidden. ShowFloatRunnable.start then reschedules, so the show
     * animation runs 1500 ms after the last scroll step.
     */
    private fun hideFloat() {
        mFloatShow = false
        if (null != mFloatAnimatorHide && !mFloatAnimatorHide!!.isRunning && !mFloatHide) {
            mFloatAnimatorHide!!.start()
        }
        mShowFloatRunnable.start()
    }

    /**
     * When SimpleAdapter is a PullToRefreshAdapter, the recycler view gets a
     * PullToRefreshHeaderFooterWrapper around it instead of the bare adapter. The listener list is
     * cleared first, so a recreated view does not keep providers from an earlier one. Section
     * providers that share one model class are registered with registerWithModelClass. The feed
     * provider's callback stores the new FeedInfo and calls onFeedChanged with the first-page
     * flag, which scrolls the list to the feed.
     */
    private fun initAdapter() {
        mHomeFragmentAdapter = SimpleAdapter(mActivity, fragment_home_recycler_view)
        if (mHomeFragmentAdapter is PullToRefreshAdapter<*>) {
            var adapter: PullToRefreshHeaderFooterWrapper = PullToRefreshHeaderFooterWrapper(mHomeFragmentAdapter as PullToRefreshAdapter<CommonViewHolder>, false, true)
            fragment_home_recycler_view.adapter = adapter
        }
        mOnVisibleListeners?.clear()
        mHomeFragmentAdapter!!.register(HomeHeaderProvider())
        var bannerProvider = HomeBannerProvider()
        mOnVisibleListeners.add(bannerProvider)
        mHomeFragmentAdapter!!.register(bannerProvider)
        mHomeFragmentAdapter!!.register(HomeQrcodeProvider())
        mHomeFragmentAdapter!!.registerWithModelClass(HomeNearBySectionProvide(), HomeItemSectionProvider.getModelClass())
        mHomeFragmentAdapter!!.registerWithModelClass(HomeSightsSectionProvide(), HomeItemSectionProvider.getModelClass())
        mHomeFragmentAdapter!!.registerWithModelClass(HomeCitySectionProvide(), HomeItemSectionProvider.getModelClass())
        mHomeFragmentAdapter!!.registerWithModelClass(HomeImpressionSectionProvide(), HomeItemSectionProvider.getModelClass())
        mHomeFragmentAdapter!!.registerWithModelClass(HomeRouteSectionProvide(), HomeItemSectionProvider.getModelClass())
        mHomeFragmentAdapter!!.registerWithModelClass(HomeActivitySectionProvide(), HomeItemSectionProvider.getModelClass())
        mHomeFragmentAdapter!!.registerWithModelClass(HomeFoodSectionProvide(), HomeItemSectionProvider.getModelClass())
        mFeedViewProvider = HomeFeedSectionProvider(2, fun(feedInfo: FeedInfo, isFirstPage: Boolean) {
            mFeedInfo = feedInfo
            onFeedChanged(isFirstPage)
        })
        mHomeFragmentAdapter!!.register(mFeedViewProvider!!)
    }

    /**
     * The load runs as a queued InitDataRunnable on TaskManager, not inline in onViewCreated.
     */
    private fun initData() {
        TaskManager.INSTANCE.enqueueRunnable(InitDataRunnable(this))
    }


    private fun initListener() {
        fragment_home_loading_view.setOnRetryListener {
            showLoading()
            requestFirstPage(false, true)
        }
        fragment_home_ptr_home_layout.setPtrHandler(
                object : PtrHandler {
                    override fun checkCanDoRefresh(frame: CustomPtrFrameLayout, content: View, header: View): Boolean {
                        // Pull-to-refresh is only allowed when the loading view is hidden and the
                        // list cannot scroll further up, meaning it is at its top.
                        return fragment_home_loading_view.visibility != View.VISIBLE && !fragment_home_recycler_view.canScrollVertically(-1)
                    }

                    override fun onRefreshBegin(frame: CustomPtrFrameLayout) {
                        requestFirstPage(true, false)
                    }
                }
        )

        fragment_home_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private val mTitleBarHeight = resources.getDimension(R.dimen.px_88).toInt()
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                var isTopNow = false
                // The list counts as at the top when item 0 is visible and its bottom edge lies
                // below the title bar height (px_88). It never counts as at the top while the
                // loading view is shown.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    var firstView: View? = mLinearLayoutManager.findViewByPosition(0)
                    if (null != firstView) {
                        val top = firstView.bottom
                        if (top > mTitleBarHeight) {
                            isTopNow = fragment_home_loading_view.visibility != View.VISIBLE
                        }
                    }
                }
                changeTitleBar(isTopNow)
                changeFeedTagBar()
                if (dy != 0) {
                    hideFloat()
                }

            }
        })

        // Both the load-more and retry footer events fetch the next page using the cursor in
        // mFeedInfo.
        fragment_home_recycler_view.setFooterLoadingListener(
                object : LoadStateListener {
                    override fun onLoading() {
                        requestFeedPage()
                    }

                    override fun onRetry() {
                        requestFeedPage()
                    }
                }
        )
        // The login and logout listeners are added to the singleton once per fragment instance.
        if (userListenersAdded) return
        // The early return comes after the view listeners, so those are attached again for each
        // new view while the user listeners are not duplicated. A login, or the finish of a
        // logout, reloads the first page as a pull refresh, which does not show the loading view.
        userListenersAdded = true
        UserManager.getInstance().addLogoutListener(object : LoginCallback {
            override fun onLoginFinished() {
                requestFirstPage(true, false)
            }
        })
        UserManager.getInstance().addLoginListener(
                object : LoginListener {
                    override fun onLoginSuccess(user: TravelUser?) {
                        requestFirstPage(true, false)
                    }

                    override fun onLoginCancel() {
                    }

                    override fun onLoginFailure(e: LoginException?) {
                    }

                }
        )
    }

    /**
     * initView must run first: it creates the adapter and mLinearLayoutManager, which the
     * listeners and data callbacks use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
        isOnViewCreateViewInit = true
    }

    private fun initView() {
        fragment_home_ptr_home_layout.isEnablePullRefresh = true
        fragment_home_ptr_home_layout.setHeaderView(fragment_home_refresh_header)
        initAdapter()
        // The cast assumes the layout sets a LinearLayoutManager on the recycler view.
        mLinearLayoutManager = fragment_home_recycler_view.layoutManager as LinearLayoutManager
    }

    /**
     * A non-empty context string in the feed means more pages exist, so the footer's load-more is
     * enabled. When scrolling to the feed, the list is offset by 24dp. changeFeedTagBar is posted
     * so it measures after the scroll has been laid out.
     */
    private fun onFeedChanged(srollToTop: Boolean = false) {

        val feedInfo = mFeedInfo ?: return
        fragment_home_recycler_view.setFootViewAddMore(!TextUtils.isEmpty(feedInfo.context))
        if (srollToTop) {
            if (mFeedViewPosition != 0) {
                mLinearLayoutManager.scrollToPositionWithOffset(mFeedViewPosition, DensityUtil.dp2px(24f).toInt())
                fragment_home_recycler_view?.post {
                    changeFeedTagBar()
                }
            }
        }
    }

    /**
     * When shown, the qrcode item is flagged for a forced refresh and the list is rebound. The
     * refresh timer then starts: on the first visibility it waits one interval before requesting
     * the location, and later it requests at once. When hidden, the timer and any pending
     * dialogHandler posts are dropped. The visibility is also forwarded to the registered
     * listeners.
     */
    private fun onFragmentVisible(visible: Boolean) {
        if (visible) {
            ErrorLogger.forTag(MainHomeFragmentV3::class.java.simpleName).d("fragment visible")
            mQrcodeItem?.isForceRefesh = true
            mHomeFragmentAdapter!!.notifyDataSetChanged()
            mRefreshTimer.start(onFragmentVisibleFirstTime)

        } else {
            mRefreshTimer.cancel()
            ErrorLogger.forTag(MainHomeFragmentV3::class.java.simpleName).d("fragment NOT visible")
            mHomeFragmentAdapter!!.notifyDataSetChanged()
            dialogHandler.removeCallbacksAndMessages(null)
        }
        postVisible(visible)
        onFragmentVisibleFirstTime = false
    }

    /**
     * A pull refresh only shows a toast: the server message when a response exists, otherwise a
     * no-network text. A normal load falls back to the cached first page, but only when the cache
     * exists, has data and belongs to mShowCity. Otherwise the loading view shows the error.
     */
    internal fun onRequestError(isPullRefresh: Boolean, response: Response<HomeRespV4?>? = null) {
        if (isActivityEnable()) {
            if (isPullRefresh) {
                response?.let {
                    TipsToast.showThreeSeconds(ResponseUtils.getErrorMessage(response))
                } ?: run {
                    TipsToast.showThreeSeconds(getString(R.string.fragment_main_home_no_network_tips))
                }

            } else {
                val homeFragmentCacheModel = HomeFragmentCacheModel.getHomeFragmentCacheV4()
                if (null == homeFragmentCacheModel || homeFragmentCacheModel.city.id != mShowCity.id || homeFragmentCacheModel.dataV4 == null) {
                    fragment_home_loading_view.showError(response)
                } else {
                    homeFragmentCacheModel.dataV4?.let {
                        showFirstPage(it)
                    }
                    dismissLoading()
                }
            }
        }
    }

    private fun postVisible(visible: Boolean) {
        mOnVisibleListeners.forEach {
            it.onVisible(visible)
        }
    }

    /**
     * Without retry, the tag bar is looked up by the "feed_tagbar" tag that pullFeedTagbar set,
     * and returned through both PushFeedTagbarRunnable and doPushTagBar. With retry, the caller
     * passes the view directly and nothing is looked up.
     */
    fun pushFeedTagbar(tagbar: View? = null, isRetry: Boolean = false) {
        mFeedViewProvider ?: return
        ErrorLogger.i("isRetry: " + isRetry)

        if (!isRetry) {
            val view = fragment_home_content?.findViewWithTag<View>("feed_tagbar")
            view ?: return
            fragment_home_content.post(PushFeedTagbarRunnable(view, this, isRetry, tagbar))
            doPushTagBar(view)
        } else {
            tagbar ?: return
            doPushTagBar(tagbar)
        }
    }


    /**
     * Sends the located city, the current feed id and its context cursor, with PAGE_SIZE 20. On
     * success mFeedInfo is replaced before onFeedChanged, so the footer reflects the new cursor.
     * The non-null items are then appended to the feed provider.
     */
    private fun requestFeedPage() {
        val oldFeedInfo = mFeedInfo ?: return



        ApiServices.getApiService().getHomeFeeds(getLocationCityId(), oldFeedInfo.id, oldFeedInfo.context, PAGE_SIZE).enqueue(object : ApiCallback<HomeFeedRespV4>() {
            override fun onFailureCallback(call: Call<HomeFeedRespV4?>, response: Response<HomeFeedRespV4?>?) {
                super.onFailureCallback(call, response)
                if (isActivityEnable()) {
                    TipsToast.showThreeSeconds(ResponseUtils.getErrorMessage(response))
                    fragment_home_recycler_view.updateFooterState(true, true)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<HomeFeedRespV4?>, t: Throwable) {
                super.onHandledNoNetWorkCallback(call, t)
                if (isActivityEnable()) {
                    fragment_home_recycler_view.updateFooterState(true, true)
                }
            }

            override fun onSuccessCallback(call: Call<HomeFeedRespV4?>, response: Response<HomeFeedRespV4?>) {
                super.onSuccessCallback(call, response)
                val feedRespV3: HomeFeedRespV4? = response.body()
                if (isActivityEnable() && feedRespV3 != null) {
                    mFeedInfo = feedRespV3?.data
                    onFeedChanged()
                    val list = mFeedInfo?.list
                    if (list != null) {
                        mFeedViewProvider?.addMoreDataWithNotify(Items().apply { addAll(list.filterNotNull()) })
                    }
                }
            }
        }
        )
    }

    /**
     * Only a non-pull load shows the full loading view; a pull refresh relies on the pull header.
     * requestHomeLocation is passed on to FirstPageCallback as a flag.
     */
    private fun requestFirstPage(isPullRefresh: Boolean, requestHomeLocation: Boolean) {


        if (!isPullRefresh) {
            showLoading()
        }
        ApiServices.getApiService().getHomeV3(getLocationCityId()).enqueue(FirstPageCallback(this, requestHomeLocation, isPullRefresh))

    }


    /**
     * Any failure schedules RetryHomeLocation. A success stores the scenic in CurLocationScenic.
     * When the returned city or scenic differs from the shown one and the city id is known, the
     * city and scenic switch without a reload and the method returns before the retry is
     * cancelled.
     */
    internal fun requestHomeLocation() {
        ApiServices.getApiService().getHomeLocation().enqueue(object : ApiCallback<HomeLocationInfo>() {

            override fun onFailureCallback(call: Call<HomeLocationInfo?>, response: Response<HomeLocationInfo?>?) {
                super.onFailureCallback(call, response)
                ErrorLogger.e(ResponseUtils.getErrorMessage(response))
                retryHomeLocation.start()
            }

            override fun onSuccessCallback(call: Call<HomeLocationInfo?>, response: Response<HomeLocationInfo?>) {
                super.onSuccessCallback(call, response)
                if (isActivityEnable()) {
                    response.body()?.data?.also {
                        val scenicId = it.scenic_id
                        val scenicName = it.scenic_name
                        val cityId = it.city_id
                        CurLocationScenic.initInfo(scenicId, scenicName)
                        if (cityId != mShowCity.id || mShowScenicId != scenicId) {
                            val city = CityManager.findCityById(cityId)
                            city?.let {
                                changeCityAndScenic(it, scenicId, false, false, scenicName)
                            }
                            return
                        }
                    }
                }
                retryHomeLocation.cancel()
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }

    /**
     * Walks the converted items once. It counts banner, header and qrcode items for the divider
     * provider, records the index of the "play" item as the feed position, and keeps the qrcode
     * item. For example, header, banner, qrcode, nearby, play gives lastPageIndex 3 and
     * mFeedViewPosition 4.
     */
    internal fun showFirstPage(v: HomeDataBeanV4) {
        val items: Items = convertHomeFragmentItemModelList(v)
        var lastPageIndex = 0
        items.forEachIndexed { index, any ->
            (any as? HomeFragmentItemModelV3)?.let {
                when (it.type) {
                    "banner",
                    "header",
                    "qrcode"
                    -> lastPageIndex++
                }
                if (it.type == "play") {
                    mFeedViewPosition = index
                }
                if (it.type == "qrcode") {
                    mQrcodeItem = it
                }

            }
        }
        val mHeader = fragment_home_small_header
        mHeader?.setData(v)
        mFestival = v.festival

        // Scrolling to 0 before swapping the items starts the list at the top for the new page.
        mLinearLayoutManager.scrollToPosition(0)
        mHomeFragmentAdapter!!.items = items
        // The divider is added only once per view, so later pages keep the lastPageIndex of the
        // first page that created it.
        if (fragment_home_recycler_view.itemDecorationCount == 0) {
            val dividerItemDecoration: RecyclerView.ItemDecoration = HorizontalDividerBuilder(context).
                    color(Color.TRANSPARENT).
                    size(R.dimen.px_96).
                    visibilityProvider(DividerVisibilityProvider(lastPageIndex)).
                    build()
            fragment_home_recycler_view.addItemDecoration(
                    dividerItemDecoration)
        }
        showFloat()
    }

    /**
     * The image is hidden first and shown again only when the festival has a floating layer. The
     * show animator returns to alpha 1 at its resting place. The hide animator fades to alpha 0.4
     * and slides 50dp to the right. Both last 300 ms and replace the previous animators.
     */
    private fun showFloat() {
        fragment_home_floating_img?.gone()
        val festival = mFestival ?: return
        val floatingLayer = festival.floatingLayer ?: return
        fragment_home_floating_img?.visible()
        fragment_home_floating_img.loadImageWithPriority(floatingLayer.imageUrl, true, Priority.MEDIUM)
        val translationX: Float = DensityUtil.dp2px(50f)
        val animatorShow = AnimatorSet()
        animatorShow.playTogether(ObjectAnimator.ofFloat(
                fragment_home_floating_img, "alpha", 1f), ObjectAnimator.ofFloat(fragment_home_floating_img, "translationX", 0f))
        animatorShow.duration = 300L
        animatorShow.addListener(FloatAnimatorShowListener(fragment_home_floating_img, 300L, floatingLayer, this))
        mFloatAnimatorShow = animatorShow
        val animatorHide = AnimatorSet()
        animatorHide.playTogether(ObjectAnimator.ofFloat(fragment_home_floating_img, "alpha", 0.4f),
                ObjectAnimator.ofFloat(fragment_home_floating_img, "translationX", translationX))
        animatorHide.duration = 300L
        animatorHide.addListener(FloatAnimatorHideListener(fragment_home_floating_img, translationX, 300L, floatingLayer, this))
        mFloatAnimatorHide = animatorHide
    }

    private fun showLoading() {
        fragment_home_loading_view?.showLoading()
        if (visibleState) {
            changeTitleBar(false, true)
        }
    }

    /**
     * A pop counts as new when the stored last pop id is empty or differs from its timestamp. The
     * dialog is only built when show parses as true, and the image is then preloaded before
     * PopImageLoadedCallback handles it. showXiaoyun is called directly only when no new pop was
     * found; a new pop whose show is not true also skips this call.
     */
    internal fun showPop(v: HomeDataBeanV4) {
        var hasPopWindow = false
        v?.center_pop
            ?.run {
                val center_popId = PrefsUtil.getString("sp_home", "key_home_last_pop_id", "")
                if (TextUtils.isEmpty(center_popId) || center_popId != this.timestamp) {
                    hasPopWindow = true
                    if (show.toBoolean()) {
                        val dialog = QueueActivityDialog.newInstance(this.img, this.url, true)
                        ImageLoader.preload(this.img, PopImageLoadedCallback(this, dialog, this@MainHomeFragmentV3, hasPopWindow, v))
                    }
                }
            }
        if (!hasPopWindow) {
            showXiaoyun(v)
        }
    }


    /**
     * The stored version is kept per shown city under the key city_id_<id>, with 0 as the default.
     * XiaoyunRunnable is posted only when the data carries a version that differs from the stored
     * one.
     */
    internal fun showXiaoyun(v: HomeDataBeanV4) {
        v?.xiaoyun?.run {
            val curCity = """city_id_${CurHomeShowCity.getCurHomeShowCity()?.getId()}"""
            val cloudVersion = PrefsUtil.getInt("sp_home_small_cloud", curCity, 0)
            if (null != version && version != cloudVersion) {
                mainThreadHandler?.post(XiaoyunRunnable(this, this@MainHomeFragmentV3))
            }
        }
    }

    /**
     * Requests the home location repeatedly while the fragment is visible. delay is 1000 * 60 * 30
     * / 10 = 180000 ms, three minutes between requests.
     */
    private inner class RefreshTimer : Runnable {
        private val delay: Long = 1000 * 60 * 30 / 10

        internal fun cancel() {
            mainThreadHandler?.removeCallbacks(this)
        }

        override fun run() {
            requestHomeLocation()
            mainThreadHandler?.postDelayed(this, delay)
        }

        /**
         * @param firstTime 为 true 时延迟 delay 后执行，否则立即执行
         */
        internal fun start(firstTime: Boolean) {
            // Removing any pending run first keeps a single chain of requests however often start
            // is called.
            cancel()
            mainThreadHandler?.postDelayed(this, if (firstTime) delay else 0)
        }
    }

    /**
     * Retries a failed home-location request every 3 seconds. Counting runs from 1, the fifth run
     * cancels instead of requesting, so one chain sends at most four retries. cancel also resets
     * the count, so a success or a stopped chain starts again from zero.
     */
    private inner class RetryHomeLocation : Runnable {
        private var count = 0
        private  val delay: Long = 1000 * 3

        internal fun cancel() {
            count = 0
            mainThreadHandler?.removeCallbacks(this)
        }

        override fun run() {
            count++
            if (count >= 5) {
                cancel()
                return
            }
            requestHomeLocation()
            mainThreadHandler?.postDelayed(this, delay)
        }

        internal fun start() {
            mainThreadHandler?.removeCallbacks(this)
            mainThreadHandler?.postDelayed(this, delay)
        }
    }

    /**
     * Debounced show of the floating image. Each start replaces the pending run, and run starts
     * the show animation only when it is idle and the float is not already shown.
     */
    private inner class ShowFloatRunnable : Runnable {
        private val delay: Long = 1500

        internal fun cancel() {
            mainThreadHandler?.removeCallbacks(this)
        }

        override fun run() {
            mFloatHide = false
            if (null != mFloatAnimatorShow && !mFloatAnimatorShow!!.isRunning && !mFloatShow) {
                mFloatAnimatorShow!!.start()
            }
        }

        internal fun start() {
            mainThreadHandler?.removeCallbacks(this)
            mainThreadHandler?.postDelayed(this, delay)
        }
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // Mode 1 is consumed once and reset to 0, applying light mode with the small header; any
        // other mode uses transparent mode.
        if (mMode == 1) {
            mMode = 0
            setLightMode(fragment_home_small_header)
        } else {
            setTransparentMode(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume and onPause report visibility only while setUserVisibleHint has left the
        // fragment visible.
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

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so location events are only handled while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_home_v3, container, false)
    }

    @Subscribe()
    fun handlerHomeRequestLocationEvent(event: HomeRequestLocationEvent) {
        requestHomeLocation()
    }

    /**
     * The tag bar is pinned when the item just before the feed is first visible and the feed's top
     * is within distance of the top, or when the feed item itself is first visible, and the
     * loading view is hidden. For example, with the feed at 5, first visible 4 and feed top 20px
     * under a 32px threshold, the bar is pulled out. Otherwise a pinned bar is pushed back.
     */
    fun changeFeedTagBar() {



        if (mFeedViewPosition < 1) {

            return
        }
        val firstVisibleView = mLinearLayoutManager.findViewByPosition(mFeedViewPosition) ?: return


        val isCeilingNow = ((mLinearLayoutManager.findFirstVisibleItemPosition() == mFeedViewPosition - 1 && firstVisibleView.top <= distance)
                || mLinearLayoutManager.findFirstVisibleItemPosition() == mFeedViewPosition)
                && fragment_home_loading_view.visibility != View.VISIBLE


        if (isCeilingNow) {
            if (!isCeiling) {
                pullFeedTagbar()
            }

        } else {

            if (isCeiling) {
                pushFeedTagbar()
            }
        }
    }


    fun doPushTagBar(view: View) {
        mFeedViewProvider?.let { feedViewProvider ->
            fragment_home_content.post(PushTagBarRunnable(feedViewProvider, this@MainHomeFragmentV3, view))
        }
    }

    /**
     * The view taken from the provider gets the "feed_tagbar" tag that pushFeedTagbar searches
     * for. It is added full width, directly below the small header, in fragment_home_content, and
     * isCeiling is then set.
     */
    fun pullFeedTagbar() {

        val feedViewProvider = mFeedViewProvider ?: return
        var view = feedViewProvider.pullView() ?: return
        view.tag = "feed_tagbar"
        fragment_home_content?.run {
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            params.topToBottom = R.id.fragment_home_small_header
            addView(view, params)
        }
        isCeiling = true
    }

    override fun onVisible() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setTransparentMode(titlebar: View?) {
        super.setTransparentMode(titlebar)
    }

    override fun setLightMode(titlebar: View?) {
        super.setLightMode(titlebar)
    }

    override fun setTransitionMode(titlebar: View, percent: Float) {

    }

    /**
     * onFragmentVisible runs before visibleState is updated, and only after onViewCreated has
     * finished. Hints that arrive earlier leave visibleState at its previous value.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isOnViewCreateViewInit){
            onFragmentVisible(isVisibleToUser)
            visibleState=isVisibleToUser
        }
    }

}
