/*
 * Shows a page with a randomly picked banner and category buttons, loaded through a view model,
 * above a paged list of rental car models near the user. On create it reads an id extra, builds
 * the list and listeners, requests the header data, then posts the user's coordinates to get a
 * site. A site reply sets the default pickup and return sites and cities and starts the first car
 * search. The location and search callbacks report list state by posting numbered messages to a
 * weak handler, which shows loading, errors or appended pages. pageIndex, lastPage and carModels
 * are written by the search callback and read by that handler.
 */
package com.bralera.yyn.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import app.common.view.gone
import app.common.view.invisible
import app.common.view.visible
import com.badoo.mobile.util.WeakHandler
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.bralera.yyn.R
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.network.ApiResponse
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.Status
import com.bralera.yyn.network.model.CarModelListBean
import com.bralera.yyn.network.model.CarSearchListResponse
import com.bralera.yyn.network.model.CarrentalSearchBean
import com.bralera.yyn.network.model.CarrentalSearchFilterBean
import com.bralera.yyn.network.model.CarrentalSearchInfoBean
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.HomeSubPageResp
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.network.model.UserLocresponse
import com.bralera.yyn.ui.carrental.CarRentalCarListV3Activity
import com.bralera.yyn.ui.carrental.CarRentalHomeV4Activity
import com.bralera.yyn.ui.carrental.adapter.TrafficCarAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.StatusBarUtils

import app.common.view.ifNotEmpty

import debug.log.ErrorLogger

import kotlinx.android.synthetic.main.activity_traffic_v7.*

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import retrofit2.Call
import retrofit2.Response

import java.util.LinkedList

import kotlin.math.abs
import kotlin.random.Random

class TrafficV5Activity : BaseActivity() {
    companion object {
        const val DEFAULT_PAGE = 1
        const val DEFAULT_PAGE_SIZE = "20"
        /**
         * The key starts with a space; start and onCreate both go through this constant, so writer
         * and reader stay matched.
         */
        const val param_id = " param_id"

        private fun start(context: Context, id: String?) {
            val intent = Intent(context, TrafficV5Activity::class.java)
            intent.putExtra(param_id, id)
            context.startActivity(intent)
        }

        /**
         * Public entry point; the Intent itself is built by the private start.
         */
        @JvmStatic
        fun startIntent(context: Context, id: String?) {
            start(context, id)
        }
    }

    private lateinit var trafficId: String
    private lateinit var adapter: TrafficCarAdapter
    private var userSite: SiteV2? = null
    private var pickupTime: LocalDateTime? = null
    private var returnTime: LocalDateTime? = null
    /**
     * Next page to request, starting at 1; it advances only after a successful search, and retry
     * code reads it to tell whether any page has loaded yet.
     */
    private var pageIndex = DEFAULT_PAGE
    /**
     * Starts true and is recomputed from each search reply; the footer offers more items as
     * !lastPage.
     */
    private var lastPage = true
    /**
     * Holds only the models of the latest page, not the whole list; messages 1 and 6 append it to
     * the adapter.
     */
    private var carModels: MutableList<CarModelListBean> = LinkedList<CarModelListBean>()
    /**
     * Set from the chosen banner and opened on a tap on the coordinator layout; it stays empty
     * until header data succeeds.
     */
    var bannerUrl = ""

    //默认取车站点
    private var defaultPickupSite = SiteV2("", "", "")

    //默认取车城市
    private var defaultPickupCity = CityV2("", "")

    //默认还车站点
    private var defaultReturnSite = SiteV2("", "", "")

    //默认还车城市
    private var defaultReturnCity = CityV2("", "")

    //定位的站点
    private var localSite = SiteV2("", "", "")
    /**
     * Allows one extra location request with coordinates 0,0 when a search reply has no car
     * models; both retry listeners set it back to true.
     */
    private var isFirstLocating = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_traffic_v7)
        // The id falls back to an empty string, so trafficId is always initialized before the view
        // model request.
        trafficId = BundleExtraUtils.getStringOrEmpty(intent.extras, param_id) ?: ""
        initView()
        initListener()
        initData()
        // Runs after initView because the handler messages it leads to use the adapter that
        // initView assigns.
        requestUserLocation()
    }

    private fun initData() {
        val trafficViewModel = ViewModelProviders.of(this).get(TrafficViewV5Model::class.java)
        trafficViewModel.result.observe(this, Observer { resource: ApiResponse<HomeSubPageResp>? ->
            resource?.let {
                when (resource.status) {
                    Status.LOADING -> {
                        activity_traffic_ll_loading.visibility = View.VISIBLE
                        activity_traffic_loading.showLoading()
                    }
                    Status.SUCCESS -> {
                        // Only a successful header load switches the status bar to the white style
                        // for the title bar.
                        StatusBarUtils.setWhiteStatusBar(mImmersionBar, clTitleBar)
                        activity_traffic_ll_loading.visibility = View.GONE
                        activity_traffic_loading.hide()

                        resource.body?.body()?.data?.run {
                            banner?.ifNotEmpty {
                                // Picks one banner uniformly; with three banners xx is 0, 1 or 2,
                                // and that banner supplies both the image and the tap target URL.
                                val xx = Random.nextInt(0, it.size)
                                val banner = it[xx]
                                traffic_iv.setUrl(banner.pic)
                                this@TrafficV5Activity.bannerUrl = banner.url
                            }
                            button?.ifNotEmpty {
                                traffic_category_view.setCategoryData(2, it)
                            }
                        }

                    }
                    Status.NO_NETWORK -> {
                        activity_traffic_loading.showNetworkError()
                    }
                    Status.ERROR -> {
                        activity_traffic_loading.showResponseError(resource.body)
                    }
                    else -> {
                    }
                }
            }
        })
        // Retrying the page also restarts location and re-arms the one-time zero-coordinate
        // fallback while the car list has not loaded a page yet.
        activity_traffic_loading.setOnRetryListener {
            trafficViewModel.request(trafficId)
            if (pageIndex == DEFAULT_PAGE) {
                //失败后再次请求网络位置
                isFirstLocating = true
                requestUserLocation()
            }
        }

        // The car list retry always restarts location, whatever page has been reached, and re-arms
        // the zero-coordinate fallback.
        activity_traffic_loading_car.setOnRetryListener {
            //失败后再次请求网络位置
            isFirstLocating = true
            requestUserLocation()
        }
        // First header request; its LOADING state shows the page loading view.
        trafficViewModel.request(trafficId)
    }

    private fun initListener() {
        activity_traffic_title_bar.setBackClickListener(this)

        clTitleBar.setNavigationOnClickListener { finish() }
        // These locals are captured by the touch lambda so the ACTION_UP branch can compare
        // against the ACTION_DOWN position.
        var startX = 0f
        var startY = 0f
        coordinatorLayout.setOnTouchListener { _, motionEvent: MotionEvent ->
            val x = motionEvent.x
            val y = motionEvent.y
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = x
                    startY = y
                }
                MotionEvent.ACTION_UP -> {
                    val diffX = Math.abs(x - startX)
                    val diffY = Math.abs(y - startY)
                    // A press that moves less than 10 px on both axes counts as a tap; down at
                    // (100,200) and up at (105,207) gives diffs 5 and 7, so bannerUrl is routed.
                    if (diffX < 10 && diffY < 10) {
                        SchemeRouter.routeUrl(this@TrafficV5Activity, bannerUrl)
                        return@setOnTouchListener false
                    }
                }
            }
            // Every path returns false, so this listener never consumes the touch event.
            false
        }

        // Offset 0 means fully expanded and hides the arrow; an offset equal to the scroll range
        // means fully collapsed and shows it; in between only iv_tips fades, e.g. range 600 and
        // offset -150 give alpha 1 - 150/600 = 0.75.
        my_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            when {
                appBarLayout == null -> {
                }
                verticalOffset == 0 -> {
                    traffic_category_iv_arroaw.invisible()
                }
                abs(verticalOffset) == appBarLayout.totalScrollRange -> {
                    traffic_category_iv_arroaw.visible()
                }
                else -> {
                    iv_tips.alpha = 1 - abs(verticalOffset) * 1f / appBarLayout.totalScrollRange
                }
            }
        })
        // Expands without animation and restores full alpha directly, since the offset listener
        // does not set alpha in the expanded branch.
        traffic_category_iv_arroaw.setOnClickListener {
            my_bar.setExpanded(true, false)
            iv_tips.alpha = 1f
        }

    }

    private fun initView() {
        traffic_recycler_view.run {
            val manager = LinearLayoutManager(this@TrafficV5Activity, LinearLayoutManager.VERTICAL, false)
            layoutManager = manager
            setHasFixedSize(true)
            // The field keeps the inner TrafficCarAdapter, which the handler appends to, while the
            // recycler gets the wrapped version below.
            this@TrafficV5Activity.adapter = TrafficCarAdapter(this@TrafficV5Activity, this, object : BaseRecyclerViewAdapter.OnItemClickListener<CarModelListBean> {
                override fun onItemClick(view: View?, data: CarModelListBean?, parentPosition: Int, childPosition: Int) {
                    // A site flagged as the default location opens the rental home with that site;
                    // otherwise the car list opens with times and the defaults set by
                    // setUserLocation.
                    val isDefaultLoc = userSite?.isDefaultLoc ?: false
                    if (isDefaultLoc) {
                        CarRentalHomeV4Activity.startIntent(this@TrafficV5Activity, data, userSite)
                    } else {
                        // getCarListParams sets pickupTime and returnTime on every list request, so this
                        // fallback only runs if no list request has built params yet.
                        val now = pickupTime == null
                        if (now) {
                            //计算默认取车时间
                            pickupTime = LocalDateTime.now().run {
                                withSecond(0).run {
                                    val hour = hour
                                    val minute = minute
                                    if (hour in 8..14) {
                                        return@run plusMinutes(30).plusHours(4).run {
                                            if (this.minute >= 30) withMinute(30) else withMinute(0)
                                        }
                                    }
                                    if (hour in 15..17) {
                                        return@run plusDays(1).withHour(9).withMinute(0).withSecond(0)
                                    }
                                    var realTime = plusDays(1).withMinute(0).withSecond(0)
                                    return@run when (hour) {
                                        18 -> {
                                            if (minute < 30) {
                                                realTime.withHour(9).withMinute(30)
                                            } else {
                                                realTime.withHour(10)
                                            }
                                        }
                                        19 -> {
                                            if (minute < 30) {
                                                realTime.withHour(10).withMinute(30)
                                            } else {
                                                realTime.withHour(11)
                                            }
                                        }
                                        20 -> {
                                            if (minute < 30) {
                                                realTime.withHour(11).withMinute(30)
                                            } else {
                                                realTime.withHour(12)
                                            }
                                        }
                                        else -> {
                                            if (hour < 8) {
                                                // Hours 0–7 undo the added day, so 06:10 yields
                                                // today at 12:00 while 22:10 yields tomorrow at
                                                // 12:00.
                                                realTime = realTime.minusDays(1)
                                            }
                                            realTime.withHour(12)
                                        }
                                    }
                                }
                            }
                            // Return is always exactly one day after pickup, the same rule
                            // getCarListParams uses.
                            returnTime = pickupTime!!.plusDays(1)
                        }

                        if (pickupTime == null || returnTime == null) {
                            return
                        }

                        // If location never succeeded, the sites and cities passed here are still
                        // the empty initial values.
                        CarRentalCarListV3Activity.startIntent(this@TrafficV5Activity, pickupTime!!, returnTime!!,
                                defaultPickupSite, defaultReturnSite, defaultPickupCity, defaultReturnCity, localSite,
                                "key_in_type_normal", isDefaultLoc, data)
                    }
                }
            })
            // Two header/footer wrappers sit inside the pull-to-refresh wrapper, which provides
            // the footer loading and retry states used below.
            adapter = PullToRefreshHeaderFooterWrapper(HeaderFooterWrapper(HeaderFooterWrapper(this@TrafficV5Activity.adapter)), false, true)
            // Both footer callbacks fetch the page in pageIndex; since failures leave it
            // unchanged, a retry asks for the same page again.
            setFooterLoadingListener(object : LoadStateListener {
                override fun onRetry() {
                    requestCarList()
                }

                override fun onLoading() {
                    requestCarList()
                }
            })
        }
        // Collapsing area height is screen height minus 262 dp plus notch height; a 2000 px screen
        // at density 3 with an 80 px notch gives 2000 - 786 + 80 = 1294 px.
        my_collapsing_tool_bar_layout.layoutParams = (my_collapsing_tool_bar_layout.layoutParams as AppBarLayout.LayoutParams).apply {
            height = PhoneInfoManager.INSTANCE.getScreenHeightPx() - DisplayUtil.dpToPixelsFloat(262f).toInt() + ImmersionBar.getNotchHeight(this@TrafficV5Activity)
        }

    }

    //消息: 1 首页列表, 2 请求失败, 3 无数据, 4 无网络, 5 加载中, 6 追加数据, 7 追加失败
    private val handler = WeakHandler(Handler.Callback {
        // Messages that arrive while the activity is finishing are consumed without touching
        // views.
        if (isFinishing) {
            return@Callback true
        }
        when (it.what) {
            2 -> {
                activity_traffic_loading_car.showResponseError(it.obj as? Response<*>)
            }
            4 -> {
                activity_traffic_loading_car.showNetworkError()
            }
            3 -> {
                activity_traffic_loading_car.showNoData(CodeUtil.getStringResource(R.string.carrental_car_list_nodata))
            }
            1 -> {
                // Message 1 is the first page: it swaps the loading view for the list before
                // appending.
                traffic_recycler_view.visible()
                activity_traffic_loading_car.hide()
                adapter.addData(carModels)
                traffic_recycler_view.setFootViewAddMore(!lastPage)
            }
            6 -> {
                adapter.addData(carModels)
                traffic_recycler_view.setFootViewAddMore(!lastPage)
            }
            7 -> {
                // An append failure only updates the footer; the list and pageIndex stay as they
                // were.
                traffic_recycler_view.updateFooterState(!lastPage, true)
            }
            5 -> {
                // Loading hides the list entirely, so a new location request replaces the visible
                // list with the loading view.
                traffic_recycler_view.gone()
                activity_traffic_loading_car.visibility = View.VISIBLE
                activity_traffic_loading_car.showLoading()
            }
        }
        true
    })

    /**
     * Without arguments the coordinates come from LocationManager; the zero-coordinate fallback
     * passes 0.0, 0.0 explicitly. The selected city id is sent along in both cases.
     */
    private fun requestUserLocation(lng: Double? = null, lat: Double? = null) {
        handler.sendEmptyMessage(5)
        val lngValue: Double
        val latValue: Double
        if (lng == null || lat == null) {
            lngValue = LocationManager.INSTANCE.getLng()
            latValue = LocationManager.INSTANCE.getLat()
        } else {
            lngValue = lng
            latValue = lat
        }
        val cityId = HomeFragmentCacheModel.getLocationSelectCityId()
        ApiServices.getApiService().postUserLocation(lngValue, latValue, cityId).enqueue(object : NetCallback<UserLocresponse>() {
            override fun onFailureCallback(call: Call<UserLocresponse>, response: Response<UserLocresponse>?) {
                handler.sendMessage(Message().apply {
                    what = 2
                    obj = response
                })
            }

            override fun onSuccessCallback(call: Call<UserLocresponse>, response: Response<UserLocresponse>) {
                val body = response.body()
                // A reply without data is shown like a failure, with the response attached for the
                // error view.
                if (body?.data == null) {
                    handler.sendMessage(Message().apply {
                        what = 2
                        obj = response
                    })
                    return
                }
                // userSite must be set first: setUserLocation and getCarListParams both read it
                // for site, city code and coordinates.
                userSite = body.data
                setUserLocation()
                requestCarList()
            }

            override fun onHandledNoNetWorkCallback(call: Call<UserLocresponse>, throwable: Throwable) {
                handler.sendEmptyMessage(4)
            }
        })
    }

    /**
     * Built on first use and shared by the pickup and return time strings, e.g. 2024-05-01
     * 15:00:00 style output.
     */
    private val mDateFormatter by lazy { DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss") }

    /**
     * 车型列表入参
     */
    private fun getCarListParams(): Map<String, String?> {
        // The search request carries pageSize "20", the current pageIndex, and the search and
        // filter beans as JSON strings.
        val params = LinkedHashMap<String, String?>()
        params["pageSize"] = DEFAULT_PAGE_SIZE
        params["pageIndex"] = pageIndex.toString()
        val searchBean = CarrentalSearchBean()
        val pickInfoBean = CarrentalSearchInfoBean()
        val returnInfoBean = CarrentalSearchInfoBean()
        searchBean.pickupInfo = pickInfoBean
        searchBean.returnInfo = returnInfoBean
        //计算默认取车时间
        val now = LocalDateTime.now().run {
            withSecond(0).run {
                val hour = hour
                val minute = minute
                if (hour in 8..14) {
                    return@run plusMinutes(30).plusHours(4).run {
                        if (this.minute >= 30) withMinute(30) else withMinute(0)
                    }
                }
                if (hour in 15..17) {
                    return@run plusDays(1).withHour(9).withMinute(0).withSecond(0)
                }
                var realTime = plusDays(1).withMinute(0).withSecond(0)
                return@run when (hour) {
                    18 -> {
                        if (minute < 30) {
                            realTime.withHour(9).withMinute(30)
                        } else {
                            realTime.withHour(10)
                        }
                    }
                    19 -> {
                        if (minute < 30) {
                            realTime.withHour(10).withMinute(30)
                        } else {
                            realTime.withHour(11)
                        }
                    }
                    20 -> {
                        if (minute < 30) {
                            realTime.withHour(11).withMinute(30)
                        } else {
                            realTime.withHour(12)
                        }
                    }
                    else -> {
                        if (hour < 8) {
                            realTime = realTime.minusDays(1)
                        }
                        realTime.withHour(12)
                    }
                }
            }
        }

        // Side effect: each list request overwrites the activity's pickup and return times, which
        // item clicks then reuse.
        pickupTime = now
        returnTime = now.plusDays(1)
        // Site values take priority; with no site or no site location the city code is empty and
        // LocationManager's coordinates are used.
        pickInfoBean.cityCode = userSite?.cityCode ?: ""
        pickInfoBean.latitude = userSite?.location?.latitude ?: LocationManager.INSTANCE.getLat()
        pickInfoBean.longitude = userSite?.location?.longitude ?: LocationManager.INSTANCE.getLng()
        pickInfoBean.time = pickupTime!!.format(mDateFormatter)

        // Return info repeats the pickup place, so only the time differs, one day later.
        returnInfoBean.cityCode = userSite?.cityCode ?: ""
        returnInfoBean.latitude = userSite?.location?.latitude ?: LocationManager.INSTANCE.getLat()
        returnInfoBean.longitude = userSite?.location?.longitude ?: LocationManager.INSTANCE.getLng()
        returnInfoBean.time = returnTime!!.format(mDateFormatter)
        params["search"] = CodeUtil.toJson2(searchBean)
        params["filter"] = CodeUtil.toJson2(getFilterParams())
        return params
    }

    /**
     * 过滤参数
     */
    private fun getFilterParams(): CarrentalSearchFilterBean {
        // The filter is constant, so every page is searched with the same sort, class and empty
        // brand and company lists.
        val bean = CarrentalSearchFilterBean()
        bean.sortType = "0"
        bean.modelClass = "0"
        bean.carBrandIdList = emptyList()
        bean.companyIdList = emptyList()

        return bean
    }

    private fun requestCarList() {
        val params = getCarListParams()
        val call = ApiServices.getApiService().searchCars(params)
        // The serialized params are logged and given to the callback as its argument.
        val requestArgument = CodeUtil.toJson2(params)
        ErrorLogger.log("requestArgument $requestArgument")
        // Captured before the call so the reply is handled as first page or append by the page it
        // asked for, even if pageIndex changes meanwhile.
        val currentPage = pageIndex
        call.enqueue(object : ArgumentCallback<CarSearchListResponse>(requestArgument) {
            override fun onSuccessCallback(call: Call<CarSearchListResponse>, response: Response<CarSearchListResponse>) {
                if (requestArgument != argument) {
                    return
                }
                val body = response.body()
                if (body?.data == null) {
                    if (currentPage == DEFAULT_PAGE) {
                        handler.sendEmptyMessage(3)
                    } else {
                        handler.sendEmptyMessage(7)
                    }
                    return
                }
                // A page at or beyond totalPage is the last; page 2 of 2 stops the footer offering
                // more, and totalPage 0 makes page 1 last.
                lastPage = currentPage >= body.data!!.totalPage
                if (ListUtils.size(body.data?.carModelList) > 0) {
                    carModels = body.data?.carModelList?.toMutableList() ?: LinkedList<CarModelListBean>()
                    for (carModel in carModels) {
                        // Each model is prepared with initStationListCarData before the handler
                        // adds it to the adapter.
                        carModel.initStationListCarData()
                    }
                } else if (isFirstLocating) {
                    isFirstLocating = false
                    requestUserLocation(0.0, 0.0)
                    return
                } else {
                    // After the fallback is used, an empty reply still posts message 1 or 6, so
                    // the list appears with nothing appended rather than the no-data view.
                    carModels = LinkedList<CarModelListBean>()
                }
                if (currentPage == DEFAULT_PAGE) {
                    handler.sendEmptyMessage(1)
                } else {
                    handler.sendEmptyMessage(6)
                }
                // The only place the page advances, after the page's message is posted.
                pageIndex++
            }

            override fun onFailureCallback(call: Call<CarSearchListResponse>, response: Response<CarSearchListResponse>?) {
                // Failures on page 1 use the full loading view with the response; later pages only
                // update the footer.
                if (currentPage == DEFAULT_PAGE) {
                    handler.sendMessage(Message().apply {
                        what = 2
                        obj = response
                    })
                } else {
                    handler.sendEmptyMessage(7)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarSearchListResponse>, throwable: Throwable) {
                if (currentPage == DEFAULT_PAGE) {
                    handler.sendEmptyMessage(4)
                } else {
                    handler.sendEmptyMessage(7)
                }
            }
        })
    }

    /**
     * 拿到经纬度后需要设置定位
     */
    private fun setUserLocation() {
        // Does nothing while userSite is null; otherwise the same site becomes pickup, return and
        // located site.
        userSite?.run {
            defaultPickupSite = this
            defaultReturnSite = this
            localSite = this
            adapter.setDefault(isDefaultLoc)
            val commonCity = CityManager.findCityByAdcode(cityCode)

            // Cities change only when the city code matches a known city; otherwise they keep
            // their previous, initially empty, values.
            if (commonCity != null) {
                defaultPickupCity = CityV2(cityCode, commonCity.name)
                defaultReturnCity = CityV2(cityCode, commonCity.name)
            }
        }
    }
}
