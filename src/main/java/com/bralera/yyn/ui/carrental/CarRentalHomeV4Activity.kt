/*
 * Shows the car-rental home screen: it loads an operations payload (banners, hotline, help link,
 * service list), resolves a starting site, and lets the user set pickup and return sites and times
 * before opening the car list. onCreate computes default times, then requestData starts a chain
 * that runs through mHandler. Message 5 shows loading. SHOW_COPY renders the payload and either
 * asks the server for a location or uses the one passed in. MSG_GET_LOCATION then fills the
 * address card and fires the oil-tip and config requests. Network callbacks only store results in
 * fields and post messages, so view changes run in the handler callback, while picker results
 * arrive as EventBus events that overwrite the current site or time state and redraw the rows.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.common.view.invisible
import app.common.view.isGone
import app.common.view.visible
import app.resource.ViewIds
import com.badoo.mobile.util.WeakHandler
import com.facebook.drawee.drawable.ScalingUtils
import com.bralera.yyn.R
import com.bralera.yyn.event.CarrentalDateTimeSelectEvent
import com.bralera.yyn.event.CarrentalSiteAddressSelectV2Event
import com.bralera.yyn.event.CarrentalSiteSelectEventV2
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CarHomeServiceBean
import com.bralera.yyn.network.model.CarModelListBean
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.OperationListItem
import com.bralera.yyn.network.model.OperationListResponse
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.network.model.UserLocresponse
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carrental.dialog.CarrentalOilDescDialog
import com.bralera.yyn.ui.carrental.model.CarRentalOilTipResponse
import com.bralera.yyn.ui.carrental.model.CarRentalOilTipResponseData
import com.bralera.yyn.ui.carrental.model.RentCarConfigData
import com.bralera.yyn.ui.carrental.model.RentCarConfigModel
import com.bralera.yyn.ui.carrental.view.RoundView
import com.bralera.yyn.ui.view.CarRentalServiceListDialog
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.SlideSwitch
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager
import com.bralera.yyn.ui.view.layout.QMUIConstraintLayout
import com.bralera.yyn.utils.CallUtil
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Response

/**
 * Keeps three sets of site state: the current pickup/return fields sent onward, a Def set fed by
 * the resolved location and handleSiteSelect, and an Ele set fed by handleMapAddressSlelect. The
 * current pair is whichever set was copied in last.
 */
class CarRentalHomeV4Activity : BaseActivity() {

    /**
     * Registration happens at construction, before onCreate, so the MAIN-thread subscribers below
     * receive events for the whole lifetime; onDestroy holds the matching unregister.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Built on the first picker tap and then reused; showPickerWheel reloads its times before each
     * show.
     */
    private val mDateTimePickerWheel: CarRentalDatePickerWheel by lazy { CarRentalDatePickerWheel() }

    /**
     * Becomes true once a return site is chosen explicitly. After that, pickup selections stop
     * copying themselves into the return site. Nothing in this class sets it back to false.
     */
    private var isSelectReturnAddress = false

    /**
     * Optional car from startIntent, only forwarded unchanged to CarRentalCarListV3Activity.
     */
    private var mLickCar: CarModelListBean? = null

    /**
     * Starting site. If it is still null when SHOW_COPY runs, requestUserLocation fetches it; if
     * it came in through the intent, that lookup is skipped.
     */
    private var mLocation: SiteV2? = null

    /**
     * lateinit: initView assigns both before initDateView reads them, so initView must run before
     * any code that touches these fields.
     */
    private lateinit var mGetDateTime: LocalDateTime
    private lateinit var mReturnDateTime: LocalDateTime

    /**
     * Operations payload set by requestData. refreshView and the more-services click read it, and
     * their branches do nothing while it is null.
     */
    private var mData: OperationListItem? = null

    /**
     * Mirrors the separate-return switch. While false, the pickup site and city are also sent as
     * the return ones.
     */
    private var isOpenSwitch = false

    /**
     * Set only by a successful requestConfigInfo, then read by setSpecialService.
     */
    private var mConfigInfo: RentCarConfigData? = null

    /**
     * Set only by a successful requestOilTips. It supplies the tip title, and the dialog opened
     * from tv_oil_tips.
     */
    private var mOil: CarRentalOilTipResponseData? = null

    companion object {
        /**
         * Message codes for mHandler. The literal codes 2, 4 and 5 used for errors and loading
         * share the same what space, so new codes must avoid them.
         */
        const val MSG_GET_LOCATION = 1000
        const val MSG_GET_OIL_TIPS = 1001
        const val SHOW_COPY = 1002
        const val MSG_GET_CONFIG_TIPS = 1003

        const val INTENT_PARAMS_CAR = "intent_params_car"
        const val INTENT_PARAMS_MY_LOCA = "intent_params_my_location"

        /**
         * Each extra is added only when non-null, so initIntentData must check hasExtra before
         * reading.
         */
        fun startIntent(context: Context, car: CarModelListBean? = null, mLocation: SiteV2? = null) {
            val intent = Intent(context, CarRentalHomeV4Activity::class.java)
            if (car != null) {
                intent.putExtra(INTENT_PARAMS_CAR, car)
            }
            if (mLocation != null) {
                intent.putExtra(INTENT_PARAMS_MY_LOCA, mLocation)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Current pickup and return values sent to the address picker and the car list. They start
     * with empty fields, and initAddressView turns such a pair into a blank text.
     */
    private var mGetAddress = SiteV2("", "", "")
    private var mGetCity = CityV2("", "")

    private var mReturnAddress = SiteV2("", "", "")
    private var mReturnCity = CityV2("", "")

    /**
     * Copy of the resolved location, passed unchanged to both pickers and the car list.
     */
    private var mLocal = SiteV2("", "", "")

    /**
     * Copied from mLocation.isDefaultLoc in setUserLocation and forwarded to the address picker
     * and car list.
     */
    private var isDefaultLocation = true

    /**
     * Def set, written by setUserLocation and handleSiteSelect. setDefGetAdressAndCity and
     * setDefReturnAdressAndCity copy it into the current fields.
     */
    private var mGetAddressDef = SiteV2("", "", "")
    private var mGetCityDef = CityV2("", "")

    private var mReturnAddressDef = SiteV2("", "", "")
    private var mReturnCityDef = CityV2("", "")

    /**
     * Ele set, written only by handleMapAddressSlelect. setEle*AdressAndCity copy it into the
     * current fields.
     */
    private var mGetAddressEle = SiteV2("", "", "")
    private var mGetCityEle = CityV2("", "")

    private var mReturnAddressEle = SiteV2("", "", "")
    private var mReturnCityEle = CityV2("", "")

    /**
     * Order matters. Intent data is read first. initView must precede initListener and initData
     * because it fills the lateinit times. initData goes last because it posts the loading message
     * that touches views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_home_v4)
        initIntentData()
        initView()
        initListener()
        initData()
    }

    /**
     * Banner auto-scroll runs only while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        findViewById<CycleImageViewPager>(ViewIds.activity_carrental_home_banner).stopAutoRun()
    }

    override fun onResume() {
        super.onResume()
        findViewById<CycleImageViewPager>(ViewIds.activity_carrental_home_banner).restartAutoRun()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * mLickCar and mLocation stay null when their extra is absent, and a null mLocation later
     * triggers the server location lookup.
     */
    private fun initIntentData() {
        if (intent.hasExtra(INTENT_PARAMS_CAR)) {
            mLickCar = intent.getParcelableExtra(INTENT_PARAMS_CAR)
        }
        if (intent.hasExtra(INTENT_PARAMS_MY_LOCA)) {
            mLocation = intent.getParcelableExtra(INTENT_PARAMS_MY_LOCA)
        }
    }

    /**
     * Styles the title bar and banner, then derives a default pickup time from the current hour.
     * The return time is set one day after pickup, and both are drawn.
     */
    private fun initView() {
        findViewById<TitleBar>(ViewIds.activity_carrental_home_title_bar).titleTv.setTypeface(null, Typeface.BOLD)
        findViewById<TitleBar>(ViewIds.activity_carrental_home_title_bar).titleTv.textSize = 16f
        findViewById<TitleBar>(ViewIds.activity_carrental_home_title_bar).titleTv.setTextColor(
                ContextCompat.getColor(this@CarRentalHomeV4Activity, R.color.color_333333))
        findViewById<RoundView>(ViewIds.activity_carrental_home_banner_foreground).setCornerRadius(
                DisplayUtil.dpToPixelsFloat(4f).toInt())
        findViewById<CycleImageViewPager>(ViewIds.activity_carrental_home_banner).apply {
            setAutoPlay(true)
            setShowIndicator(true)
            setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            setIndicatorLayout(21, 0, 0, 12, 7)
        }
        val now = LocalDateTime.now().withSecond(0)
        val nowHour = now.hour
        val nowMinute = now.minute
        // 8:00–14:59: pickup is 4 h 30 min ahead with the minute snapped down to :00 or :30. For
        // example, 10:20 gives 14:50 and then 14:30, while 10:45 gives 15:15 and then 15:00.
        if (nowHour >= 8 && nowHour < 15) {
            var time = now.plusMinutes(30).plusHours(4)
            if (time.minute >= 30) {
                time = time.withMinute(30)
            } else {
                time = time.withMinute(0)
            }
            mGetDateTime = time
        } else if (nowHour >= 15 && nowHour < 18) {
            // 15:00–17:59: pickup defaults to 9:00 the next day.
            val time = now.plusDays(1).withHour(9).withMinute(0).withSecond(0)
            mGetDateTime = time
        } else {
            // 18:00 onward and before 8:00: start from tomorrow on the hour, then choose the slot
            // by hour and half hour. For example, 18:10 gives 9:30 tomorrow and 19:40 gives 11:00
            // tomorrow.
            var time = now.plusDays(1).withMinute(0).withSecond(0)
            time = when (nowHour) {
                18 -> {
                    if (nowMinute < 30) {
                        time.withHour(9).withMinute(30)
                    } else {
                        time.withHour(10)
                    }
                }
                19 -> {
                    if (nowMinute < 30) {
                        time.withHour(10).withMinute(30)
                    } else {
                        time.withHour(11)
                    }
                }
                20 -> {
                    if (nowMinute < 30) {
                        time.withHour(11).withMinute(30)
                    } else {
                        time.withHour(12)
                    }
                }
                // 0-7点: 当天12点; 21点以后: 第二天12点
                else -> (if (nowHour < 8) time.minusDays(1) else time).withHour(12)
            }
            mGetDateTime = time
        }
        // The default rental is exactly one day, so the duration row starts as one day with no
        // extra hours.
        mReturnDateTime = mGetDateTime.plusDays(1)
        initDateView()
    }

    /**
     * WeakHandler callback. Network results land here as messages, so views are touched only from
     * this callback. The isFinishing check drops messages that arrive after the activity starts
     * closing. Each message returns true, marking it handled.
     */
    private val mHandler = WeakHandler(Handler.Callback {
        if (isFinishing) return@Callback true
        when (it.what) {
            MSG_GET_OIL_TIPS -> { // 展示油票提示
                // A local copy keeps the null check valid for the lines below even if mOil is
                // replaced.
                val tipData = mOil
                if (tipData != null) {
                    val tvOilTips = findViewById<TextView>(ViewIds.tv_oil_tips)
                    tvOilTips.visible()
                    val tvTitle = findViewById<TextView>(ViewIds.tv_oil_tips)
                    tvTitle.text = tipData.title
                }
            }
            // Sent by requestUserLocation right after it stores mLocation. The location is
            // applied, the address card appears, and the oil-tip and config requests start.
            MSG_GET_LOCATION -> {
                val vLoading = findViewById<LoadingView>(ViewIds.activity_carrental_home_loading_view)
                vLoading.hide()
                setUserLocation()

                val llAddress = findViewById<QMUIConstraintLayout>(ViewIds.cl_address)
                llAddress.visible()
                requestOilTips()
                requestConfigInfo()
            }
            4 -> { // 无网络
                setupCommonToolBar()
                val loadingView = findViewById<LoadingView>(ViewIds.activity_carrental_home_loading_view)
                loadingView.showNetworkError()
            }
            2 -> { // 请求失败
                // obj is the failed Response from onFailureCallback. It is null when a success
                // arrived without a body or data.
                val msgObj = it.obj as? Response<*>
                // Error screens switch to the opaque bar, with dark status font, visible
                // background and black back arrow, over the error view.
                setupCommonToolBar()
                val loadingView = findViewById<LoadingView>(ViewIds.activity_carrental_home_loading_view)
                loadingView.showResponseError(msgObj)
            }
            5 -> { // 开始加载
                // The address card stays hidden until a location has been applied by
                // MSG_GET_LOCATION or SHOW_COPY.
                val llAddress = findViewById<QMUIConstraintLayout>(ViewIds.cl_address)
                llAddress.invisible()
                val vLoading = findViewById<LoadingView>(ViewIds.activity_carrental_home_loading_view)
                vLoading.visibility = View.VISIBLE
                val loadingView = findViewById<LoadingView>(ViewIds.activity_carrental_home_loading_view)
                loadingView.showLoading() // 展示加载动画
            }
            MSG_GET_CONFIG_TIPS -> {
                setSpecialService()
            }
            // mData is now set. The bar turns transparent over the banner, and mIsTitleBarWhite is
            // set to false to match, so changeTitleBar redraws only after scrolling past the
            // threshold.
            SHOW_COPY -> {
                mIsTitleBarWhite = false
                setupTransitionBar()
                refreshView()
                // With no site from the intent, the server resolves one from the cached
                // coordinates and selected city. Its reply continues at MSG_GET_LOCATION.
                if (mLocation == null) {
                    requestUserLocation(LocationManager.INSTANCE.lng, LocationManager.INSTANCE.lat,
                            cityCode = HomeFragmentCacheModel.getLocationSelectCityId())
                } else {
                    // An intent-supplied site skips the lookup and runs the same steps as
                    // MSG_GET_LOCATION directly.
                    val vLoading = findViewById<LoadingView>(ViewIds.activity_carrental_home_loading_view)
                    vLoading.hide()
                    val llAddress = findViewById<QMUIConstraintLayout>(ViewIds.cl_address)
                    llAddress.visible()
                    setUserLocation()
                    requestOilTips()
                    requestConfigInfo()
                }
            }

        }
        true
    })

    /**
     * Used while the banner sits under the title bar: transparent status bar with light font,
     * hidden bar background, empty title, white icons and zero bar alpha.
     */
    private fun setupTransitionBar() {
        mImmersionBar.reset().transparentStatusBar().navigationBarColor(R.color.white).autoNavigationBarDarkModeEnable(
                true).titleBarMarginTop(findViewById<TitleBar>(ViewIds.activity_carrental_home_title_bar)).init()
        mImmersionBar.statusBarDarkFont(false).init()
        findViewById<View>(ViewIds.activity_carrental_home_title_bar_bgview).visibility = View.GONE
        findViewById<TitleBar>(ViewIds.activity_carrental_home_title_bar).apply {
            titleTv.text = null
            setBackBtnResource(R.drawable.ic_back_white)
            setRightImageResource(R.drawable.ic_tip_white)
            setRightLeftResource(R.drawable.ic_service_white)
            setBackgroundAlpha(0f)
        }
    }

    /**
     * Records which bar style is applied, so changeTitleBar redraws only when the state changes.
     */
    private var mIsTitleBarWhite: Boolean = true

    /**
     * With isRedraw the right icons also switch to gray. Error paths call this without it, so
     * those icons are left as they were.
     */
    private fun setupCommonToolBar(isRedraw: Boolean = false) {
        mImmersionBar.statusBarDarkFont(true).init()
        findViewById<View>(ViewIds.activity_carrental_home_title_bar_bgview).visibility = View.VISIBLE
        findViewById<TitleBar>(ViewIds.activity_carrental_home_title_bar).apply {
            titleTv.setText(R.string.carrental_home)
            setBackBtnResource(R.drawable.ic_arrow_left_black)
            if (isRedraw) {
                setRightImageResource(R.drawable.ic_tip_gray)
                setRightLeftResource(R.drawable.ic_service_gray)
            }
        }
    }

    /**
     * The threshold is 4dp. At density 3, for example, scrollY above 12 px selects the opaque bar,
     * and 12 or less selects the transparent one.
     */
    private fun changeTitleBar(scrollY: Int) {
        val existWhite = (scrollY > DisplayUtil.dpToPixelsFloat(4f))
        if (mIsTitleBarWhite == existWhite) {
            return
        }
        mIsTitleBarWhite = existWhite
        if (existWhite) {
            setupCommonToolBar(true)
        } else {
            setupTransitionBar()
        }
    }

    /**
     * Applies mData to the banner, title-bar actions and service header. Each part is skipped when
     * its field is null, so a partial payload still renders the rest.
     */
    private fun refreshView() {
        if (mData != null) { // 轮播图
            val bannerList = mData?.list
            if (bannerList != null) {
                val imageViewPager = findViewById<CycleImageViewPager>(ViewIds.activity_carrental_home_banner)
                imageViewPager.setData(
                        bannerList.map {
                            it.image
                        }
                )
                // The click index is read through getOrNull, so a position outside the list is
                // ignored.
                imageViewPager.setOnPageItemClickListener { _, position ->
                    val carRentalBanner = bannerList.getOrNull(position)
                    if (carRentalBanner == null) return@setOnPageItemClickListener
                    SchemeRouter.routeUrl(activity, carRentalBanner.gotoBtn)
                }
            }
        }

        mData?.apply {
            // The number is captured at refresh time; a later refresh replaces the listener.
            val finalTel = tel
            if (finalTel != null) { // 客服
                findViewById<TitleBar>(ViewIds.activity_carrental_home_title_bar).rightLeftImage.setOnClickListener {
                    toCall(finalTel)
                }
            }
        }

        mData?.apply {
            val finalUrl = url_qustion
            if (finalUrl != null) { // 问号按钮
                findViewById<TitleBar>(ViewIds.activity_carrental_home_title_bar).setRightImageListener {
                    SchemeRouter.routeUrl(activity, finalUrl)
                }
            }
        }


        // The header shows the service title and up to three service names, and always reveals the
        // more button that opens the full list.
        val homeService = mData?.home_service
        if (homeService != null) { // 服务列表
            findViewById<TextView>(ViewIds.tv_header_title).run {
                text = homeService.title
                visibility = View.VISIBLE
            }
            val list = homeService.list
            if (list != null) {
                if (list.size >= 1) {
                    findViewById<TextView>(ViewIds.tv_header_service1).text = list[0].name
                    findViewById<TextView>(ViewIds.tv_header_service1).visibility = View.VISIBLE
                }
                if (list.size >= 2) {
                    findViewById<TextView>(ViewIds.tv_header_service2).text = list[1].name
                    findViewById<TextView>(ViewIds.tv_header_service2).visibility = View.VISIBLE
                }
                if (list.size >= 3) {
                    findViewById<TextView>(ViewIds.tv_header_service3).text = list[2].name
                    findViewById<TextView>(ViewIds.tv_header_service3).visibility = View.VISIBLE
                }
                if (list.size >= 4) {
                    findViewById<TextView>(ViewIds.tv_header_service4).run {
                        text = list[3].name
                        visibility = View.GONE
                    }
                }
            }
            findViewById<TextView>(ViewIds.tv_header_more).visibility = View.VISIBLE
        }
    }

    /**
     * CallUtil.callPhone receives the hotline number exactly as mData.tel supplied it.
     */
    private fun toCall(phoneNum: String) {
        CallUtil.callPhone(activity, phoneNum)
    }

    /**
     * Loads the operations payload for the given coordinates and city id. Loading is shown first,
     * and each of the three callbacks posts one follow-up message: SHOW_COPY, 2 or 4.
     */
    private fun requestData(longitude: Double, latitude: Double, cityCode: String) {
        mHandler.sendEmptyMessage(5)
        val apiService = ApiServices.getApiService()
        val request = apiService.getOperationList(longitude, latitude, cityCode)
        request.enqueue(object : NetCallback<OperationListResponse>() {
            override fun onSuccessCallback(call: Call<OperationListResponse>,
                                           response: Response<OperationListResponse>) {
                val resbean = response.body()
                if (resbean != null) {
                    val data = resbean.data
                    if (data != null) {
                        // The payload is stored before the message, so the handler reads it on the
                        // main thread.
                        mData = data
                        mHandler.sendEmptyMessage(SHOW_COPY)
                        return
                    }
                }
                // A success with no body or no data takes the failure path, with no response
                // attached.
                mHandler.sendEmptyMessage(2)
            }

            override fun onFailureCallback(call: Call<OperationListResponse>,
                                           response: Response<OperationListResponse>?) {
                mHandler.sendMessage(Message().apply {
                    what = 2
                    obj = response
                })
            }

            override fun onHandledNoNetWorkCallback(call: Call<OperationListResponse>, t: Throwable) {
                mHandler.sendEmptyMessage(4)

            }
        })
    }

    /**
     * Only the success callback is overridden here, so a failed request simply leaves
     * setSpecialService uncalled.
     */
    private fun requestConfigInfo() {
        val apiService = ApiServices.getApiService()
        val request = apiService.getRentCarConfig()
        request.enqueue(object : NetCallback<RentCarConfigModel>() {
            override fun onSuccessCallback(call: Call<RentCarConfigModel>,
                                           response: Response<RentCarConfigModel>) {
                val model = response.body()
                if (model != null) {
                    val data = model.data
                    if (data != null) {
                        mConfigInfo = data
                        mHandler.sendEmptyMessage(MSG_GET_CONFIG_TIPS)
                    }
                }
            }
        })
    }

    /**
     * Same pattern as requestConfigInfo: on success the tip data is stored and MSG_GET_OIL_TIPS
     * shows the tip row.
     */
    private fun requestOilTips() {
        val apiService = ApiServices.getApiService()
        val request = apiService.getOilCouponRule()
        request.enqueue(object : NetCallback<CarRentalOilTipResponse>() {
            override fun onSuccessCallback(call: Call<CarRentalOilTipResponse>,
                                           response: Response<CarRentalOilTipResponse>) {
                val oilInfo = response.body()
                if (oilInfo != null) {
                    val data = oilInfo.data
                    if (data != null) {
                        mOil = data
                        mHandler.sendEmptyMessage(MSG_GET_OIL_TIPS)
                    }
                }

            }
        })
    }

    /**
     * Asks the server for a site near the coordinates. Failures reuse the same error messages as
     * requestData, so the retry button reruns the whole chain from initData.
     */
    private fun requestUserLocation(longitude: Double, latitude: Double, cityCode: String) {
        val apiService = ApiServices.getApiService()
        val request = apiService.postUserLocation(longitude, latitude, cityCode)
        request.enqueue(object : NetCallback<UserLocresponse>() {
            override fun onSuccessCallback(call: Call<UserLocresponse>,
                                           response: Response<UserLocresponse>) {
                val resbean = response.body()
                if (resbean != null) {
                    val itemData = resbean.data
                    if (itemData != null) {
                        mLocation = itemData
                        mHandler.sendEmptyMessage(MSG_GET_LOCATION)
                        return
                    }
                }
                mHandler.sendEmptyMessage(2)
            }

            override fun onFailureCallback(call: Call<UserLocresponse>,
                                           response: Response<UserLocresponse>?) {
                mHandler.sendMessage(Message().apply {
                    what = 2
                    obj = response
                })
            }

            override fun onHandledNoNetWorkCallback(call: Call<UserLocresponse>, t: Throwable) {
                mHandler.sendEmptyMessage(4)
            }
        })
    }

    /**
     * Makes mLocation the default pickup and return site and mLocal. The city comes from
     * CityManager by mLocation.cityCode; if none is found, the default cities keep their previous
     * values. The defaults then become the current values and the address row is redrawn.
     */
    private fun setUserLocation() {
        if (mLocation != null) {
            mGetAddressDef = mLocation!!
            mReturnAddressDef = mLocation!!
            mLocal = mLocation!!
            isDefaultLocation = mLocation!!.isDefaultLoc
            val city = CityManager.findCityByAdcode(mLocation!!.cityCode)
            if (city != null) {
                mGetCityDef = CityV2(mLocation!!.cityCode, city.name)
                mReturnCityDef = CityV2(mLocation!!.cityCode, city.name)
            }
            setDefGetAdressAndCity()
            setDefReturnAdressAndCity()
            initAddressView()
        }
    }

    /**
     * Copies the Def pickup pair into the current pickup fields.
     */
    private fun setDefGetAdressAndCity() {
        mGetCity = mGetCityDef
        mGetAddress = mGetAddressDef
    }

    private fun setDefReturnAdressAndCity() {
        mReturnCity = mReturnCityDef
        mReturnAddress = mReturnAddressDef
    }

    /**
     * Copies the Ele pickup pair into the current pickup fields.
     */
    private fun setEleGetAdressAndCity(){
        mGetCity = mGetCityEle
        mGetAddress = mGetAddressEle
    }

    private fun setEleReturnAdressAndCity(){
        mReturnCity = mReturnCityEle
        mReturnAddress = mReturnAddressEle
    }

    /**
     * Also wired as the loading view's retry action, so a retry restarts from the payload request
     * with the cached location and city id.
     */
    private fun initData() {
        requestData(LocationManager.INSTANCE.lng, LocationManager.INSTANCE.lat, HomeFragmentCacheModel.getLocationSelectCityId())
    }

    /**
     * All listeners read fields at click time, so they pick up whatever the handler and event
     * subscribers last stored.
     */
    fun initListener() {
        findViewById<LoadingView>(ViewIds.activity_carrental_home_loading_view).setOnRetryListener {
            initData()
        }

        findViewById<TitleBar>(ViewIds.activity_carrental_home_title_bar).setBackClickListener(this)

        findViewById<TextView>(ViewIds.tv_header_more).setOnClickListener {
            // The dialog opens only when ListUtils.size reports at least one entry. The as? cast
            // gives null if the list is not a java.util.ArrayList.
            val size = ListUtils.size(mData?.home_service?.list)
            if (size > 0) {
                CarRentalServiceListDialog.newInstance(
                        mData?.home_service?.list as? java.util.ArrayList<CarHomeServiceBean>)
                        .show(supportFragmentManager, "")
            }
        }


        findViewById<View>(ViewIds.view_get_time_click).setOnClickListener {
            showPickerWheel(true)
        }

        findViewById<View>(ViewIds.view_return_time_click).setOnClickListener {
            showPickerWheel(false)
        }

        // Shows the return-address block only while the switch is on, and swaps the pickup label
        // and hint between pickup-only and shared wording.
        findViewById<SlideSwitch>(ViewIds.ss_address).setOnToggleChanged {
            findViewById<ConstraintLayout>(ViewIds.cl_return_address).apply {
                isGone(!it)
            }
            isOpenSwitch = it
            if (it){
                findViewById<AppCompatTextView>(ViewIds.tv_address_hint).text = CodeUtil.getStringResource(R.string.carrental_pick_up_location)
                findViewById<AppCompatTextView>(ViewIds.tv_address).hint = CodeUtil.getStringResource(R.string.carrental_pick_up_location_select_tips)
            } else {
                findViewById<AppCompatTextView>(ViewIds.tv_address_hint).text = CodeUtil.getStringResource(R.string.carrental_pick_up_drop_off_location)
                findViewById<AppCompatTextView>(ViewIds.tv_address).hint = CodeUtil.getStringResource(R.string.car_rental_select_address_tips)
            }
        }

        findViewById<TextView>(ViewIds.tv_toselectcar).setOnClickListener {
            AnalyticsManager.trackEvent("yyn_car_choose_click")
            // With the switch off, the pickup site and city are also passed as the return site and
            // city.
            CarRentalCarListV3Activity.startIntent(this@CarRentalHomeV4Activity, mGetDateTime, mReturnDateTime,
                    mGetAddress,
                     if (isOpenSwitch)mReturnAddress else mGetAddress,
                    mGetCity,
                    if(isOpenSwitch)mReturnCity else mGetCity,
                    mLocal,
                    "key_in_type_normal",
                    isDefaultLocation,
                    mLickCar)
        }

        findViewById<AppCompatTextView>(ViewIds.tv_address).setOnClickListener {
            AnalyticsManager.trackEvent("yyn_traffic_home_site_view_appear_count")
            // Falls back to the default city while the current city code is still empty. The mode
            // string passed depends on isOpenSwitch.
            CarRentalAddressSelectV4Activity.startIntent(this@CarRentalHomeV4Activity, if (mGetCity.cityCode == "") mGetCityDef else mGetCity, mGetAddress,mLocal,if(isOpenSwitch)"param_type_get" else "param_type_and",isDefaultLocation)
        }

        findViewById<AppCompatTextView>(ViewIds.tv_return_address).setOnClickListener {
            // Always opens in return mode and falls back to the default return city while none is
            // set.
            CarRentalAddressSelectV4Activity.startIntent(this@CarRentalHomeV4Activity, if (mReturnCity.cityCode == "") mReturnCityDef else mReturnCity, mReturnAddress,mLocal,"param_type_return",isDefaultLocation)
        }

        findViewById<TextView>(ViewIds.tv_oil_tips).setOnClickListener {
            // The dialog needs the loaded tip data, so taps before requestOilTips succeeds do
            // nothing.
            if (mOil != null) {
                CarrentalOilDescDialog.newInstance(this@CarRentalHomeV4Activity, mOil!!).showAllowingStateLoss(
                        supportFragmentManager)
            }
        }

        // Feeds every scroll offset to changeTitleBar, which ignores offsets that keep the same
        // style.
        findViewById<NestedScrollView>(ViewIds.activity_carrental_home_scrollview).setOnScrollChangeListener { _, _, scrollY, _, _ ->
            changeTitleBar(scrollY)
        }
    }

    /**
     * Redraws the date, weekday and time labels for both ends, plus the rental length, from
     * mGetDateTime and mReturnDateTime.
     */
    private fun initDateView() {
        findViewById<TextView>(ViewIds.tv_get_date).text = mGetDateTime.toLocalDate().format(
                DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date)))
        // Shows the today string when the date is today; otherwise it shows the weekday from
        // week_array, with Sunday at index 0 and Saturday at 6, followed by the hour and minute.
        findViewById<TextView>(ViewIds.tv_get_time).text =
                "${if (!mGetDateTime.toLocalDate().isEqual(LocalDate.now())) {
                    val resources = TravelApplication.getInstance().resources
                    when (mGetDateTime.toLocalDate().dayOfWeek) {
                        DayOfWeek.SUNDAY -> resources.getStringArray(R.array.week_array)[0]
                        DayOfWeek.MONDAY -> resources.getStringArray(R.array.week_array)[1]
                        DayOfWeek.TUESDAY -> resources.getStringArray(R.array.week_array)[2]
                        DayOfWeek.WEDNESDAY -> resources.getStringArray(R.array.week_array)[3]
                        DayOfWeek.THURSDAY -> resources.getStringArray(R.array.week_array)[4]
                        DayOfWeek.FRIDAY -> resources.getStringArray(R.array.week_array)[5]
                        DayOfWeek.SATURDAY -> resources.getStringArray(R.array.week_array)[6]
                    }
                } else {
                    TravelApplication.getInstance().getString(R.string.today)
                }} ${mGetDateTime.format(
                        DateTimeFormatter.ofPattern(TravelApplication.getInstance()
                                .getString(R.string.date_format_hour_minute)))}"

        findViewById<TextView>(ViewIds.tv_return_date).text =
                mReturnDateTime.toLocalDate().format(
                        DateTimeFormatter.ofPattern(TravelApplication.getInstance()
                                .getString(R.string.date_format_month_date)))

        findViewById<TextView>(ViewIds.tv_return_time).text =
                "${if (!mReturnDateTime.toLocalDate().isEqual(LocalDate.now())) {
                    val resources = TravelApplication.getInstance().resources
                    when (mReturnDateTime.toLocalDate().dayOfWeek) {
                        DayOfWeek.SUNDAY -> resources.getStringArray(R.array.week_array)[0]
                        DayOfWeek.MONDAY -> resources.getStringArray(R.array.week_array)[1]
                        DayOfWeek.TUESDAY -> resources.getStringArray(R.array.week_array)[2]
                        DayOfWeek.WEDNESDAY -> resources.getStringArray(R.array.week_array)[3]
                        DayOfWeek.THURSDAY -> resources.getStringArray(R.array.week_array)[4]
                        DayOfWeek.FRIDAY -> resources.getStringArray(R.array.week_array)[5]
                        DayOfWeek.SATURDAY -> resources.getStringArray(R.array.week_array)[6]
                    }
                } else {
                    TravelApplication.getInstance().getString(R.string.today)
                }} ${mReturnDateTime.format(
                        DateTimeFormatter.ofPattern(TravelApplication.getInstance()
                                .getString(R.string.date_format_hour_minute)))}"

        // Splits the span into whole days plus leftover minutes, then rounds the leftover up to
        // whole hours. For example, 1 day 2 h 10 min gives 130 min, and ceil(2.17) gives 3 hours.
        val duration = Duration.between(mGetDateTime, mReturnDateTime)

        var day = duration.toDays()

        var extraMin: Long = duration.toMinutes() - Duration.ofDays(day).toMinutes()

        var extraHour = Math.ceil(extraMin / 60.00).toInt()

        // When rounding reaches a full day, it carries into the day count. For example, 1 day 23 h
        // 30 min rounds to 24 hours and is shown as 2 days.
        if (extraHour == 24) {
            day += 1
            extraHour = 0
        }
        // Each part is appended only when positive, so a whole number of days shows no hour part,
        // and a zero span gives an empty text.
        findViewById<TextView>(ViewIds.tv_duration).text = StringBuilder().apply {
            if (day > 0L) {
                append(TravelApplication.getInstance().getString(R.string.carrental_duration_day, day))
            }
            if (extraHour > 0) {
                append(TravelApplication.getInstance().getString(R.string.carrental_duration_hour, extraHour))
            }
        }.toString()
    }

    /**
     * Joins city and site name with "-". When both are empty the result is exactly "-", and the
     * field is cleared instead.
     */
    private fun initAddressView() {
        var textGet = "${mGetCity.cityName}-${mGetAddress.name}"
        var textReturn = "${mReturnCity.cityName}-${mReturnAddress.name}"
        findViewById<AppCompatTextView>(ViewIds.tv_address).apply {
            text = if (textGet == "-") "" else textGet
        }
        findViewById<AppCompatTextView>(ViewIds.tv_return_address).apply {
            text = if (textReturn == "-") "" else textReturn
        }
        // The select-car button needs both addresses while the switch is on, and only the pickup
        // address while it is off.
        if (isOpenSwitch){
            findViewById<TextView>(ViewIds.tv_toselectcar).isEnabled = findViewById<AppCompatTextView>(
                    ViewIds.tv_address).text != "" && findViewById<AppCompatTextView>(
                    ViewIds.tv_return_address).text != ""
        }else {
            findViewById<TextView>(ViewIds.tv_toselectcar).isEnabled = findViewById<AppCompatTextView>(
                    ViewIds.tv_address).text != ""
        }

    }

    /**
     * Loads the current times into the reused picker before each show. isLeft, which is true from
     * the pickup row, tells it which side is being edited.
     */
    private fun showPickerWheel(isLeft: Boolean) {
        mDateTimePickerWheel.apply {
            mGetDateTime = this@CarRentalHomeV4Activity.mGetDateTime
            mReturnDateTime = this@CarRentalHomeV4Activity.mReturnDateTime
            mIsLeft = isLeft
            show(this@CarRentalHomeV4Activity.supportFragmentManager, "")
        }
        AnalyticsManager.trackEvent("yyn_traffic_home_time_view_appear_count")
    }

    /**
     * Ignored while isContainsActivity reports a CarRentalCarListV3Activity. A return time not
     * strictly after pickup, including an equal time, shows a toast and keeps the old values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDateTimeSelect(dateTimeEvent: CarrentalDateTimeSelectEvent) {
        if (isContainsActivity(CarRentalCarListV3Activity::class.java)) return
        val getDateTime = dateTimeEvent.pickupDateTime
        val returnDateTime = dateTimeEvent.returnDateTime

        if (!getDateTime.isBefore(returnDateTime)) {
            TipsToast.show(R.string.carrental_time_error)
            return
        }

        mGetDateTime = getDateTime
        mReturnDateTime = returnDateTime
        initDateView()
    }

    /**
     * Map selection writes the Ele set; events are ignored while a CarRentalCarListV3Activity is
     * reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMapAddressSlelect(addresSelect: CarrentalSiteAddressSelectV2Event) {
        if (isContainsActivity(CarRentalCarListV3Activity::class.java)) return
        val isGet = addresSelect.isPick
        val city = addresSelect.city
        val site = addresSelect.site
        if (isGet){
            mGetCityEle = city
            mGetAddressEle = site
            setEleGetAdressAndCity()
            // A pickup choice also fills the return site until a return site has been picked
            // explicitly.
            if (!isSelectReturnAddress){
                mReturnAddressEle = site
                mReturnCityEle = city
                setEleReturnAdressAndCity()
            }
        }else{
            isSelectReturnAddress = true
            mReturnAddressEle = site
            mReturnCityEle = city
            setEleReturnAdressAndCity()
        }
        initAddressView()
    }

    /**
     * Same flow as handleMapAddressSlelect, but it writes the Def set, which setUserLocation also
     * writes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSiteSelect(siteSelectEvent: CarrentalSiteSelectEventV2) {
        if (isContainsActivity(CarRentalCarListV3Activity::class.java)) return
        val isGet = siteSelectEvent.isGet
        val city = siteSelectEvent.city
        val site = siteSelectEvent.site
        if (isGet){
            mGetCityDef = city
            mGetAddressDef = site
            setDefGetAdressAndCity()
            if (!isSelectReturnAddress){
                mReturnAddressDef = site
                mReturnCityDef = city
                setDefReturnAdressAndCity()
            }
        }else{
            isSelectReturnAddress = true
            mReturnAddressDef = site
            mReturnCityDef = city
            setDefReturnAdressAndCity()
        }
        initAddressView()
    }

    /**
     * The service group is visible only when the loaded config has a non-empty
     * specialServiceInfo.introduceUrl.
     */
    private fun setSpecialService() {
        findViewById<Group>(ViewIds.activity_carrental_home_group_service).visible(
                !TextUtils.isEmpty(mConfigInfo?.specialServiceInfo?.introduceUrl)) {
        }
    }
}
