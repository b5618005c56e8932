/*
 * Runs a chartered-car home screen. It requests home data for the charter type read from the
 * launching intent, using the coordinates LocationManager holds. A WeakHandler turns each network
 * outcome into a numbered message that switches the screen between loading, error and content
 * states. Pickup and destination are each a Site plus City pair: a successful response seeds
 * pickup from the user location, and site-selection events from the EventBus replace either pair.
 * After every change, city names are resolved on a background task and both address labels are
 * rebuilt on the main thread, which also decides whether the go button is enabled. That button
 * packs both pairs, the chosen time, the trip kind and the day count into parameters for the car
 * selection screen.
 */
package com.bralera.yyn.ui.carchartered

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds
import com.badoo.mobile.util.WeakHandler
import com.facebook.drawee.drawable.ScalingUtils
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.bralera.yyn.R
import com.bralera.yyn.event.CarrentalSiteSelectEvent
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CarCharteredHome
import com.bralera.yyn.network.model.CarCharteredHomeResp
import com.bralera.yyn.network.model.CarCharteredParams
import com.bralera.yyn.network.model.City
import com.bralera.yyn.network.model.Site
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.carchartered.carselect.CarCharteredCarSelectActivity
import com.bralera.yyn.ui.view.CounterView
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.SlideSwitch
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener
import com.bralera.yyn.utils.CodeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.LocalDateTime
import retrofit2.Call
import retrofit2.Response

/**
 * Views are bound only in initVars, so initViews, initListeners and every handler message depend
 * on onCreate calling initVars first.
 */
class CarBusinessTripHomeActivity : BaseActivity() {
    private lateinit var titleBar: TitleBar
    private lateinit var banner: CycleImageViewPager
    private lateinit var layoutContent: View
    private lateinit var layoutGetAddress: ViewGroup
    private lateinit var layoutDestination: ViewGroup
    private lateinit var tvGetAddress: TextView
    private lateinit var tvDestination: TextView
    private lateinit var tvDate: TextView
    private lateinit var loadingView: LoadingView
    private lateinit var counterView: CounterView
    private lateinit var radioOneWayTrip: SlideSwitch
    private lateinit var btnGo: View

    /**
     * Set only in onSuccessCallback, and set to null when the body carries no data; banner clicks
     * and the help icon read it at click time.
     */
    private var data: CarCharteredHome? = null
    /**出车时间 */
    private var selectedTime: LocalDateTime = CharterDatePicker.getDefaultTime()
    /**取车城市 */
    private var getCarSite: Site = Site("", "", "")
    /**
     * Pickup city; it starts as an empty City, and every reader falls back to an empty City or an
     * empty id when it is null.
     */
    private var getCarCity: City? = City("", "")
    /**目的地 */
    private var destinationSite: Site = Site("", "", "")
    /**
     * Destination city; an empty city_id here makes the destination click fill it from the user's
     * location before opening the picker.
     */
    private var destinationCity: City? = City("", "")
    /**用户所在位置 */
    private var userLocalSite: Site = Site("", "", "")

    /**包车类型 */
    private var carCharteredType: Int = 1

    /**
     * Created on the first tap of the time row; the callback keeps the picked time, so the next
     * opening starts from it, and refreshes the label.
     */
    private val datePicker: CharterDatePicker by lazy {
        CharterDatePicker.newInstance {
            selectedTime = it
            setTime(it)
        }
    }

    /**
     * Main-thread dispatcher for request states: 1 success, 2 server error with the Response in
     * obj, 3 no data, 4 network failure, 5 loading.
     */
    private val handler = WeakHandler(object : Handler.Callback {

        override fun handleMessage(msg: Message): Boolean {
            // Returning false once finishing drops late network results, so no view of a closing
            // screen is touched.
            if (isFinishing) return false
            when (msg.what) {
                1 -> {
                    //请求成功
                    layoutContent.visible()
                    loadingView.gone()
                    banner.setData(data?.banner?.map { it.image } ?: emptyList())
                    banner.setOnPageItemClickListener(object : OnPageItemClickListener {
                        override fun onPageItemClicked(itemView: View, position: Int) {
                            // Looks up the URL by the clicked page position in the current banner
                            // list; a null data or banner list passes null to the router.
                            SchemeRouter.routeUrl(this@CarBusinessTripHomeActivity, data?.banner?.get(position)?.url)
                        }
                    })

                    // The server-reported user location replaces the stored one when present, and
                    // pickup is reset to it, so a reload discards a pickup chosen earlier.
                    userLocalSite = data?.userLoc ?: userLocalSite
                    getCarSite = userLocalSite

                    //设置当前城市的城市id
                    CityManager.findCityByAdcode(getCarSite.city_adcode)?.run {
                        // The pickup city is replaced only when the adcode maps to a known city;
                        // otherwise the previous pickup city stays.
                        getCarCity = City(id, name)
                    }

                    setCityAndSite()
                }
                2 -> {
                    //服务器异常
                    val response: Response<CarCharteredHomeResp>? = msg.obj as? Response<CarCharteredHomeResp>
                    // The as? cast yields null for the message 2 sent from onSuccessCallback,
                    // because that message carries no obj.
                    loadingView.showResponseError(response)
                }
                3 -> {
                    //暂无数据
                    layoutContent.gone()
                    loadingView.showNoData(CodeUtil.getStringResource(R.string.no_data))
                }
                4 -> {
                    //网络连接失败
                    loadingView.showNetworkError()
                }
                5 -> {
                    //正在请求数据
                    layoutContent.gone()
                    loadingView.showLoading()
                }
            }
            return true
        }
    })

    /**
     * 设置用车时间
     */
    private fun setTime(time: LocalDateTime) {
        time.toLocalDate()
        val times: String = CharterDatePicker.formatDateTime(time)
        tvDate.text = times
    }

    /**
     * Reload path after requestCode 9999: shows loading, waits for one location callback, then
     * requests with the coordinates LocationManager holds by then.
     */
    private fun reinitData() {
        handler.sendEmptyMessage(5)
        LocationManager.INSTANCE.registerOneTimeLocationListener(object : TencentLocationListener {
            override fun onLocationChanged(location: TencentLocation?, status: Int, desc: String?) {
                // The request runs whatever the fix status is, since neither location nor status
                // is checked; sendRequest reads coordinates from LocationManager, not from this
                // callback.
                sendRequest()
            }

            override fun onStatusUpdate(providerName: String?, status: Int, desc: String?) {
            }

        })
        LocationManager.INSTANCE.requestLocation()

    }

    @SuppressLint("SetTextI18n")
    private fun setCityAndSite() {
        // City names are resolved on a TaskManager worker, then the labels are written through
        // runOnUiThread because views may only be touched on the main thread.
        TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
            override fun name(): String {
                return "setCityAndSite"
            }

            override fun execute() {
                val getCarCityName = CityManager.findCommonCity(getCarCity?.city_id)?.name
                val destinationCityName = CityManager.findCommonCity(destinationCity?.city_id)?.name
                this@CarBusinessTripHomeActivity.runOnUiThread(object : Runnable {
                    override fun run() {

                        val strGet = getCarSite.name ?: ""
                        // Four cases per label: both parts empty gives empty text, only one
                        // present shows that one, and both present are combined through
                        // car_chartered_city_template.
                        if ((getCarCityName.isNullOrEmpty()) && (strGet.isEmpty())) {
                            tvGetAddress.text = ""
                        } else if (getCarCityName.isNullOrEmpty()) {
                            tvGetAddress.text = strGet
                        } else if (strGet.isEmpty()) {
                            tvGetAddress.text = getCarCityName
                        } else {
                            tvGetAddress.text = getString(R.string.car_chartered_city_template, getCarCityName, strGet)
                        }

                        val strDestination = destinationSite.name ?: ""
                        if ((destinationCityName.isNullOrEmpty()) && (strDestination.isEmpty())) {
                            tvDestination.text = ""
                        } else if (destinationCityName.isNullOrEmpty()) {
                            tvDestination.text = strDestination
                        } else if (strDestination.isEmpty()) {
                            tvDestination.text = destinationCityName
                        } else {
                            tvDestination.text = getString(R.string.car_chartered_city_template, destinationCityName, strDestination)
                        }

                        // Go stays disabled until both labels have text, so no request can start
                        // here without a pickup and a destination.
                        btnGo.isEnabled = !(tvGetAddress.text.isNullOrEmpty() || tvDestination.text.isNullOrEmpty())
                        return
                    }
                })
                return
            }

        })

    }

    /**
     * First load: shows loading and requests with whatever coordinates LocationManager already
     * holds, without waiting for a fix as reinitData does.
     */
    private fun initData() {
        handler.sendEmptyMessage(5)
        sendRequest()
    }

    private fun initListeners() {
        titleBar.setBackClickListener(this)
        // Retry repeats only the request; the loading state of message 5 is not shown again.
        loadingView.setOnRetryListener(object : Runnable {
            override fun run() {
                this@CarBusinessTripHomeActivity.sendRequest()
            }

        })
        this.findViewById<LinearLayout>(ViewIds.activity_car_chartered_home_use_car_time_layout).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                // The picker is reused and given the current time before each show, so it opens on
                // the last confirmed choice.
                val dp = this@CarBusinessTripHomeActivity.datePicker
                dp.setSelectedTime(this@CarBusinessTripHomeActivity.selectedTime)
                dp.show(this@CarBusinessTripHomeActivity.supportFragmentManager, "date-picker")
            }
        })
    }

    private fun initVars() {

        // Read before the views are set up, so initViews can choose the title and the help icon
        // from it.
        carCharteredType = readChartedType(intent)

        titleBar = findViewById(ViewIds.activity_car_chartered_home_title_bar)
        layoutContent = this.findViewById<NestedScrollView>(ViewIds.activity_car_chartered_content_layout)
        banner = this.findViewById(ViewIds.activity_car_chartered_home_banner)
        layoutGetAddress = this.findViewById(ViewIds.activity_car_chartered_home_get_address_layout)
        layoutDestination = this.findViewById(ViewIds.activity_car_chartered_home_destination_layout)
        tvGetAddress = this.findViewById(ViewIds.activity_car_chartered_home_get_address_text_view)
        tvDate = this.findViewById(ViewIds.activity_car_chartered_home_use_car_time_text_view)
        tvDestination = this.findViewById(ViewIds.activity_car_chartered_home_destination_text_view)
        loadingView = this.findViewById(ViewIds.activity_car_chartered_home_loading_view)
        counterView = this.findViewById(ViewIds.activity_car_chartered_day_count_counter)
        radioOneWayTrip = this.findViewById(ViewIds.activity_car_chartered_home_trip)
        btnGo = this.findViewById(ViewIds.activity_car_chartered_home_select_text_view)

    }

    private fun initViews() {
        val layoutParams = banner.layoutParams
        // Banner height follows screen width at a ratio of 2.5; for example, a 1080 px wide screen
        // gives a 432 px banner.
        layoutParams.height = (PhoneInfoManager.INSTANCE.screenWidthPx.toDouble() / 2.5).toInt()
        // The posted call runs after this method returns, so its indicator layout replaces the one
        // set synchronously further down.
        banner.post(object : Runnable {
            override fun run() {
                banner.setIndicatorLayout(14, 0, 0, 0, 40)
            }

        })
        // Type 2 gets no help icon; other types open data?.helpUrl, which is null until a request
        // succeeds.
        if (carCharteredType != 2) {
            titleBar.setRightImageResource(R.drawable.ic_info_gray)
            titleBar.setRightImageListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    SchemeRouter.routeUrl(this@CarBusinessTripHomeActivity, data?.helpUrl)
                }

            })
        }

        titleBar.setTitleText(
            when (carCharteredType) {
                1 -> getString(R.string.car_chartered_home)
                2 -> getString(R.string.car_chartered_home_official_title)
                3 -> getString(R.string.car_chartered_home_business_title)
                else -> ""
            }
        )

        banner.setAutoPlay(true)
        banner.setShowIndicator(true)
        banner.setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        banner.setIndicatorLayout(14, 0, 0, 0, 32)
        setTime(selectedTime)
        // The counter shows 1 to 15 days built from the format string; index 0 means 1 day, hence
        // selection + 1 when leaving.
        var dayFormat = getString(R.string.car_chartered_days)
        var list: MutableList<String> = ArrayList()
        for (i: Int in 1..15) {
            val str: String = String.format(dayFormat, Integer.valueOf(i))
            list.add(str)
        }
        counterView.items = list.toTypedArray()
        btnGo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Trip kind is 2 when the switch is checked and 1 otherwise. Missing coordinates
                // go as 0.0 and missing city ids as empty strings. The day count is the counter
                // index plus one, so index 2 sends 3.
                CarCharteredCarSelectActivity.start(
                    this@CarBusinessTripHomeActivity,
                    CarCharteredParams(
                        carCharteredType,
                        getCarCity?.city_id ?: "",
                        getCarSite.loc?.lng ?: 0.0,
                        getCarSite.loc?.lat ?: 0.0,
                        CodeUtil.toEpochSeconds(selectedTime),
                        if (radioOneWayTrip.isChecked) 2 else 1,
                        destinationCity?.city_id ?: "",
                        destinationSite.loc?.lng ?: 0.0,
                        destinationSite.loc?.lat ?: 0.0,
                        0,
                        counterView.selection + 1,
                        getCarSite,
                        getCarCity ?: City("", ""),
                        destinationSite,
                        destinationCity ?: City("", ""),
                        userLocalSite  )
                )
            }

        })
        layoutGetAddress.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {

                // Passes the current pickup pair, the user location and the type so the picker
                // starts from them; an absent city is sent as an empty City.
                CarCharteredAddressSelectActivity.launchGetCar(
                    this@CarBusinessTripHomeActivity,
                    getCarCity ?: City("", ""),
                    getCarSite,
                    userLocalSite,
                    carCharteredType
                )

            }
        })

        layoutDestination.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // With no destination city yet, the user's own city is assumed, found through the
                // location adcode; if that lookup fails, the picker receives an empty City.
                if (TextUtils.isEmpty(destinationCity?.city_id)) {
                    CityManager.findCityByAdcode(userLocalSite.city_adcode)?.run {
                        destinationCity = City(id, name)
                    }
                }
                CarCharteredAddressSelectActivity.launchDestination(
                    this@CarBusinessTripHomeActivity,
                    destinationCity ?: City("", ""),
                    destinationSite,
                    userLocalSite,
                    carCharteredType
                )
            }
        })
    }

    /**
     * Coordinates are read at call time, and each outcome maps to a handler message so that view
     * changes go through the handler.
     */
    private fun sendRequest() {
        val lng = LocationManager.INSTANCE.getLng()
        val lat = LocationManager.INSTANCE.getLat()
        ApiServices.getApiService().getCharteredCarIndex(carCharteredType, lat, lng)
            .enqueue(object : NetCallback<CarCharteredHomeResp>() {

                override fun onFailureCallback(call: Call<CarCharteredHomeResp>, obj: Response<CarCharteredHomeResp>?) {
                    val msg = Message()
                    msg.what = 2
                    msg.obj = obj
                    handler.sendMessage(msg)
                }

                override fun onHandledNoNetWorkCallback(call: Call<CarCharteredHomeResp>, t: Throwable) {
                    handler.sendEmptyMessage(4)
                }

                override fun onSuccessCallback(call: Call<CarCharteredHomeResp>, response: Response<CarCharteredHomeResp>) {
                    // A successful call whose body has no data is treated like a server error:
                    // message 2 with no response object.
                    data = response.body()?.data
                    if (data != null) {
                        handler.sendEmptyMessage(1)
                    } else {
                        handler.sendEmptyMessage(2)
                    }
                }

            })

    }


    /**
     * Delivered on the main thread. isGet picks which pair the event replaces and leaves the other
     * untouched, then the labels and go button are rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSiteSelect(siteSelectEvent: CarrentalSiteSelectEvent) {
        val isGet = siteSelectEvent.isGet
        val city = siteSelectEvent.city
        val site = siteSelectEvent.site
        if (isGet) {
            getCarCity = city
            getCarSite = site
        } else {
            destinationCity = city
            destinationSite = site
        }
        setCityAndSite()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only requestCode 9999 triggers a reload with a fresh location; other results are ignored
        // here.
        if (requestCode == 9999) {
            reinitData()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_trip_home)
        // Registered here and unregistered in onDestroy, so site events still reach this screen
        // while it is paused under the picker.
        EventBus.getDefault().register(this)
        initVars()
        initViews()
        initListeners()
        initData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Banner auto-play is released while the screen is hidden and restarted in onResume.
        banner.release()
    }

    override fun onResume() {
        super.onResume()
        banner.restartAutoRun()
    }

    companion object {

        /**
         * Defaults to type 1 when the intent is null or has no chartered_type extra.
         */
        private fun readChartedType(intent: Intent?): Int {
            return intent?.getIntExtra("chartered_type", 1)
                ?: 1
        }
    }
}
