/*
 * Shows the car-charter home screen: it requests home data for the current location and charter
 * type, fills a banner and the pickup, destination, date and day-count fields, and then opens car
 * selection with the chosen values. onCreate runs initVars, initViews, initListeners and initData
 * in that order, and initData shows the loading state and sends the request. The network callbacks
 * post state codes to a WeakHandler, which updates the views. Site choices come back through
 * EventBus into handleSiteSelect. setCityAndSite looks up city names on a TaskManager worker and
 * writes the labels on the UI thread, reading the shared site, city and time fields.
 */
package com.bralera.yyn.ui.carchartered

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

class CarCharteredHomeActivity : BaseActivity() {
    private lateinit var titleBar: TitleBar
    private lateinit var banner: CycleImageViewPager
    private lateinit var layoutContent: View
    private lateinit var layoutGetAddress: ViewGroup
    private lateinit var layoutDestination: ViewGroup
    private lateinit var tvGetAddress: TextView
    private lateinit var tvDestination: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvTime: TextView
    private lateinit var loadingView: LoadingView
    private lateinit var counterView: CounterView
    private lateinit var radioOneWayTrip: SlideSwitch
    private lateinit var btnGo: View

    /**
     * Holds the payload of the last successful response and is null until then. onSuccessCallback
     * writes it, and handler state 1, the banner clicks and the help icon read it.
     */
    private var data: CarCharteredHome? = null

    /**
     * Starts at the picker's default time and changes only through the date picker callback. It is
     * converted to epoch seconds when the user submits.
     */
    private var selectedTime: LocalDateTime = CharterDatePicker.getDefaultTime()

    private var getCarSite: Site = Site("", "", "")
    /**
     * The city fields are nullable because handleSiteSelect assigns whatever city the event
     * carries. Readers fall back to City("", "").
     */
    private var getCarCity: City? = City("", "")
    private var destinationSite: Site = Site("", "", "")
    private var destinationCity: City? = City("", "")

    /**
     * Stays empty until a response carries userLoc. It is passed to both address selectors and to
     * car selection, and its adcode is the default destination city.
     */
    private var userLocalSite: Site = Site("", "", "")

    /**
     * Read from the "chartered_type" extra, default 1. It picks the title, whether the help icon
     * shows, the API parameter and the value sent on to car selection.
     */
    private var carCharteredType: Int = 1

    /**
     * Fills the date row, then the weekday-and-time row, from one value. It is called at startup
     * and after each pick.
     */
    private fun setTime(time: LocalDateTime) {
        val date = time.toLocalDate()
        tvDate.text = CharterDatePicker.formatYearMonth(date)

        tvTime.text = getString(R.string.car_chartered_order_detail_weekday_and_time,
            CharterDatePicker.getWeekdayName(date),
            CharterDatePicker.formatHourMinute(time))
    }

    /**
     * Lazy, so one picker instance is built on the first tap and reused. Its callback stores the
     * chosen time before refreshing the text.
     */
    private val datePicker: CharterDatePicker by lazy {
        CharterDatePicker.newInstance { dateTime ->
            selectedTime = dateTime
            setTime(dateTime)
        }
    }

    // 1: loaded, 2: request error, 3: no data, 4: no network, 5: loading
    private val handler = WeakHandler(Handler.Callback { msg ->
        if (this@CarCharteredHomeActivity.isFinishing) {
            // Once the activity is finishing, messages are dropped, so a network result that
            // arrives late does not touch views of a closing screen.
            return@Callback false
        }
        when (msg.what) {
            2 -> {
                // The as? cast gives null when obj is not a Response, as happens when
                // onSuccessCallback sends an empty message 2 because the body held no data.
                loadingView.showResponseError(msg.obj as? Response<*>)
            }
            3 -> {
                layoutContent?.gone()
                loadingView.showNoData(CodeUtil.getStringResource(R.string.no_data))
            }
            4 -> {
                loadingView.showNetworkError()
            }
            1 -> {
                layoutContent?.visible()
                loadingView?.gone()
                // With no banner entries the image list is empty.
                banner.setData(data?.banner?.map { it.image } ?: emptyList())
                banner.setOnPageItemClickListener(object : OnPageItemClickListener {
                    override fun onPageItemClicked(view: View?, position: Int) {
                        // The click position indexes the same data.banner list that supplied the
                        // images.
                        SchemeRouter.routeUrl(this@CarCharteredHomeActivity, data?.banner?.get(position)?.url)
                    }
                })

                // Each successful load resets the pickup site to the user's location and
                // overwrites any earlier pickup choice. If the adcode matches no city, getCarCity
                // keeps its previous value.
                userLocalSite = data?.userLoc ?: userLocalSite
                getCarSite = userLocalSite
                CityManager.findCityByAdcode(getCarSite.city_adcode)?.let {
                    getCarCity = City(it.id, it.name)
                }
                setCityAndSite()
            }
            5 -> {
                layoutContent?.gone()
                loadingView.showLoading()
            }
        }
        return@Callback true
    })


    companion object {
        private fun parseChartedType(intent: Intent?): Int {
            // Returns 1 when the intent is null or lacks the extra.
            return intent?.getIntExtra("chartered_type", 1) ?: 1
        }

        @JvmStatic
        fun startIntent(context: Context, chartedType: Int) {
            // Type 2 opens CarBusinessTripHomeActivity. Every other type opens this screen, which
            // reads the same extra back in initVars.
            if (chartedType == 2) {
                val intent = Intent(context, CarBusinessTripHomeActivity::class.java)
                intent.putExtra("chartered_type", chartedType)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, CarCharteredHomeActivity::class.java)
                intent.putExtra("chartered_type", chartedType)
                context.startActivity(intent)
            }
        }

    }

    private fun initData() {
        // Posts the loading state before the request so the content stays hidden until a result
        // arrives.
        handler.sendEmptyMessage(5)
        sendRequest()
    }

    private fun initListeners() {
        titleBar.setBackClickListener(this)
        // Retry calls sendRequest directly, without posting state 5 first.
        loadingView.setOnRetryListener(object : Runnable {
            override fun run() {
                sendRequest()
            }
        })

        // The date and time rows open the same picker under the same tag, preset to the current
        // selection each time.
        tvDate.setOnClickListener {
            datePicker.apply {
                setSelectedTime(selectedTime)
            }.show(supportFragmentManager, "date-picker")
        }
        tvTime.setOnClickListener {
            datePicker.apply {
                setSelectedTime(selectedTime)
            }.show(supportFragmentManager, "date-picker")
        }
    }

    private fun initVars() {
        // Must run before initViews: the later init steps dereference these lateinit views, and
        // initViews picks the title from the type set here.
        carCharteredType = parseChartedType(intent)
        titleBar = findViewById(ViewIds.activity_car_chartered_home_title_bar)
        layoutContent = findViewById(ViewIds.activity_car_chartered_content_layout)
        banner = findViewById(ViewIds.activity_car_chartered_home_banner)
        layoutGetAddress = findViewById(ViewIds.activity_car_chartered_home_get_address_layout)
        layoutDestination = findViewById(ViewIds.activity_car_chartered_home_destination_layout)
        tvGetAddress = findViewById(ViewIds.activity_car_chartered_home_get_address_text_view)
        tvDate = findViewById(ViewIds.activity_car_chartered_home_get_date_text_view)
        tvTime = findViewById(ViewIds.activity_car_chartered_home_get_time_text_view)
        tvDestination = findViewById(ViewIds.activity_car_chartered_home_destination_text_view)
        loadingView = findViewById(ViewIds.activity_car_chartered_home_loading_view)
        counterView = findViewById(ViewIds.activity_car_chartered_day_count_counter)
        radioOneWayTrip = findViewById(ViewIds.activity_car_chartered_home_trip)
        btnGo = findViewById(ViewIds.activity_car_chartered_home_select_text_view)
    }


    /**
     * Posts the loading state and registers a one-time listener before starting location. The
     * listener resends the request on any location result, whatever its status.
     */
    private fun requestLocation() {
        handler.sendEmptyMessage(5)
        LocationManager.INSTANCE.registerOneTimeLocationListener(object : TencentLocationListener {
            override fun onLocationChanged(location: TencentLocation?, status: Int, desc: String?) {
                sendRequest()
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}
        })
        LocationManager.INSTANCE.requestLocation()
    }

    @SuppressLint("SetTextI18n")
    private fun setCityAndSite() {
        // The fields are read when the task runs, not when it is queued. City names are resolved
        // by id off the UI thread, and the text is set inside runOnUiThread.
        TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
            override fun execute() {
                val address = CityManager.findCityById(getCarCity?.city_id)?.name
                val destAddress = CityManager.findCityById(destinationCity?.city_id)?.name
                runOnUiThread {
                    val st = getCarSite.name?: ""
                    // When both the city name and the site name are present, the template joins
                    // them. When only one is present, that one is shown alone. When neither is
                    // present, the label is empty. The destination label follows the same rule.
                    if (address.isNullOrEmpty() && st.isEmpty()) {
                        tvGetAddress.text = ""
                    } else if (address.isNullOrEmpty()) {
                        tvGetAddress.text = st
                    } else if (st.isEmpty()) {
                        tvGetAddress.text = address
                    } else {
                        tvGetAddress.text = getString(R.string.car_chartered_city_template, address,
                            st)
                    }
                    val dest = destinationSite.name?: ""
                    if (destAddress.isNullOrEmpty() && dest.isEmpty()) {
                        tvDestination.text = ""
                    } else if (destAddress.isNullOrEmpty()) {
                        tvDestination.text = dest
                    } else if (dest.isEmpty()) {
                        tvDestination.text = destAddress
                    } else {
                        tvDestination.text = getString(R.string.car_chartered_city_template,
                            destAddress,
                            dest)
                    }

                    // The go button is enabled only when both labels have text.
                    btnGo.isEnabled = !(tvGetAddress.text.isNullOrEmpty() || tvDestination.text.isNullOrEmpty())
                }
            }

            override fun name(): String {
                return "setCityAndSite"
            }
        })
    }

    private fun initViews() {
        // The banner height is the screen width divided by 2.5, truncated; for example, 1080 px
        // gives 432.
        banner.layoutParams.height = (PhoneInfoManager.INSTANCE.getScreenWidthPx() / 2.5).toInt()
        // The posted runnable runs after the synchronous setIndicatorLayout call further down, so
        // its bottom value of 40 replaces the 32 set there.
        banner.post(object : Runnable {
            override fun run() {
                banner.setIndicatorLayout(14, 0, 0, 0, 40)
            }
        })
        // The help icon is added for every type except 2. It opens data.helpUrl, which is null
        // until a load succeeds.
        if (carCharteredType != 2) {
            titleBar.setRightImageResource(R.drawable.ic_info_gray)
            titleBar.setRightImageListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    SchemeRouter.routeUrl(this@CarCharteredHomeActivity, data?.helpUrl)
                }
            })
        }
        // Any type outside 1–3 gets an empty title.
        titleBar.setTitleText(when (carCharteredType) {
            1 -> getString(R.string.car_chartered_home)
            2 -> getString(R.string.car_chartered_home_official_title)
            3 -> getString(R.string.car_chartered_home_business_title)
            else -> ""
        })

        banner.setAutoPlay(true)
        banner.setShowIndicator(true)
        banner.setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        banner.setIndicatorLayout(14, 0, 0, 0, 32)

        setTime(selectedTime)
        val template = getString(R.string.car_chartered_days)
        // Fifteen entries, for 1 to 15 days. The counter's selection is zero-based, so submit adds
        // 1; a selection of 2 sends 3 days.
        counterView.items = Array(15) { String.format(template, it + 1) }

        btnGo.setOnClickListener {
            // The trip flag is 1 when the switch is unchecked and 2 when it is checked. Missing
            // coordinates become 0.0, and missing cities become empty placeholders.
            CarCharteredCarSelectActivity.Companion.start(
                this, CarCharteredParams(
                    carCharteredType,
                    getCarCity?.city_id?: "",
                    getCarSite.loc?.lng?: .0,
                    getCarSite.loc?.lat?: .0,
                    CodeUtil.toEpochSeconds(selectedTime),
                    if (!radioOneWayTrip.isChecked()) 1 else 2,
                    destinationCity?.city_id?: "",
                    destinationSite.loc?.lng?: .0,
                    destinationSite.loc?.lat?: .0,
                    0,
                    counterView.selection + 1,
                    getCarSite,
                    getCarCity?: City("", ""),
                    destinationSite,
                    destinationCity?: City("", ""),
                    userLocalSite))

        }

        // Opens the pickup selector. The result comes back through handleSiteSelect with isGet
        // set.
        layoutGetAddress.setOnClickListener {
            CarCharteredAddressSelectActivity.Companion.launchGetCar(this,
                getCarCity?: City("", ""),
                getCarSite,
                userLocalSite,
                carCharteredType)
        }
        layoutDestination.setOnClickListener {
            // With no destination city chosen, the user's city is looked up by adcode and stored,
            // so it stays chosen after the selector closes.
            if (TextUtils.isEmpty(destinationCity?.city_id)) {
                CityManager.findCityByAdcode(userLocalSite.city_adcode)?.let {
                    destinationCity = City(it.id, it.name)
                }
            }
            CarCharteredAddressSelectActivity.Companion.launchDestination(this,
                destinationCity?: City("", ""),
                destinationSite,
                userLocalSite,
                carCharteredType)
        }
    }

    private fun sendRequest() {
        // Coordinates are read from LocationManager at call time. They may be stale until
        // requestLocation has updated them.
        val lng = LocationManager.INSTANCE.getLng()
        val lat = LocationManager.INSTANCE.getLat()
        ApiServices.getApiService().getCharteredCarIndex(carCharteredType, lat, lng)
            .enqueue(object : NetCallback<CarCharteredHomeResp>() {
            // No network posts 4. A failure posts 2 with the Response attached, so the loading
            // view can show it.
            override fun onHandledNoNetWorkCallback(call: Call<CarCharteredHomeResp>, t: Throwable) {
                handler.sendEmptyMessage(4)
            }

            override fun onFailureCallback(call: Call<CarCharteredHomeResp>, resp: Response<CarCharteredHomeResp>?) {
                val msg = Message()
                msg.what = 2
                msg.obj = resp
                handler.sendMessage(msg)
            }

            override fun onSuccessCallback(call: Call<CarCharteredHomeResp>, resp: Response<CarCharteredHomeResp>) {
                // data is assigned before the message is posted, so state 1 reads the new payload.
                // A missing body or missing data is shown as state 2.
                data = resp.body()?.data
                if (data != null) {
                    handler.sendEmptyMessage(1)
                } else {
                    handler.sendEmptyMessage(2)
                }
            }
        })
    }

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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 9999 triggers a fresh location fix and a reload. The result code is not
        // checked.
        if (requestCode == 9999) {
            requestLocation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_chartered_home)
        // The screen registers with EventBus before the init steps and unregisters in onDestroy.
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
        // Banner auto-play is released on pause and restarted in onResume.
        banner.release()
    }

    override fun onResume() {
        super.onResume()
        banner.restartAutoRun()
    }

}
