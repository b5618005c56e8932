/*
 * Shows a chartered-vehicle choice screen for trips of type 2. It loads a car list from the
 * current params and feeds it to a pager of cars and buses, plus a seat-count selector for buses.
 * Each car the pager reports triggers a price query, and the resulting price list leads to order
 * creation, behind a login check. Network callbacks only post numbered messages to a handler,
 * which does all view updates. The shared params object is edited by the pickers and by
 * site-select events, and every such change reloads the list through initData. onCreate must read
 * the params and views in initVars before any other step runs.
 */
package com.bralera.yyn.ui.carchartered.carselect

import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.network.ApiClient
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CarrentalSiteSelectEvent
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CarCharteredCar
import com.bralera.yyn.network.model.CarCharteredCarList
import com.bralera.yyn.network.model.CarCharteredCarListResponse
import com.bralera.yyn.network.model.CarCharteredCarPrice
import com.bralera.yyn.network.model.CarCharteredCarPriceResponse
import com.bralera.yyn.network.model.CarCharteredOrderBeforeParams
import com.bralera.yyn.network.model.CarCharteredParams
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.carchartered.CarCharteredAddressSelectActivity
import com.bralera.yyn.ui.carchartered.CarCharteredDayCountPicker
import com.bralera.yyn.ui.carchartered.CarCharteredOrderCreateActivity
import com.bralera.yyn.ui.carchartered.CharterDatePicker
import com.bralera.yyn.ui.carchartered.MapDeserializer
import com.bralera.yyn.ui.decoration.SpaceItemDecoration
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.RadioWrapLineView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Response

/**
 * Acts as the pager's CharterCarShowListener, so it learns which car or bus is on screen. It also
 * acts as the price adapter's click listener.
 */
class CarBusinessTripSelectActivity : BaseActivity(), CharterCarShowListener,
    CarCharteredCarPriceAdapter.OnCarPriceItemClick {

    private lateinit var titleBar: TitleBar
    private lateinit var layoutContent: NestedScrollView
    private lateinit var carPager: CarCharteredPager
    private lateinit var bottomBar: View
    private lateinit var btnGetAddress: View
    private lateinit var tvGetAddress: TextView
    private lateinit var tvDestination: TextView
    private lateinit var btnDestination: View
    private lateinit var tvTime: TextView
    private lateinit var btnTime: View
    private lateinit var tvDays: TextView
    private lateinit var btnDays: View
    private lateinit var tvTrip: TextView
    private lateinit var loadingView: LoadingView
    private lateinit var tvSeatCountTitle: View
    private lateinit var rvSeatCount: RadioWrapLineView
    private lateinit var rvPrice: RecyclerView

    /**
     * Latest car list from the server, replaced on every successful list response, even when the
     * body is null; it also carries busSelectedPosition.
     */
    private var data: CarCharteredCarList? = null
    /**
     * Prices for carShowing, written only when the response still matches the car on screen.
     */
    private var priceList: List<CarCharteredCarPrice>? = null
    /**
     * Built with this activity as its click listener, so taps on a price row arrive in
     * onCarPriceItemClick.
     */
    private val priceAdapter = CarCharteredCarPriceAdapter(this)
    /**
     * Replaced by the intent's params in initVars; this default instance only lives until onCreate
     * runs.
     */
    private var params = CarCharteredParams()
    private var gestureDetectorCompat: GestureDetectorCompat? = null
    /**
     * Kept while the user logs in, so onActivityResult can resume the same order after a
     * successful login.
     */
    private var clickedPriceItem: CarCharteredCarPrice? = null
    /**
     * Car whose price query was sent last; used to drop stale price responses and to fill the
     * order.
     */
    var carShowing: CarCharteredCar? = null

    /**
     * Lazy, so params.days is read once, on the first tap; later taps reuse the same picker
     * instance.
     */
    private val daysPicker: CarCharteredDayCountPicker by lazy {
        CarCharteredDayCountPicker.newInstance(params.days) { x ->
            params.days = x
            // Updates the label before reloading, so the new count shows while the list loads.
            setDays()
            initData()
        }
    }

    private val datePicker: CharterDatePicker by lazy {
        // The picker returns a LocalDateTime; params keep it as epoch seconds through CodeUtil.
        CharterDatePicker.newInstance { time ->
            params.pickupTime = CodeUtil.toEpochSeconds(time)
            setTime(time)
            initData()
        }
    }

    /**
     * Splits the chosen time into a month-day part and an hour-minute part and fills both into one
     * string resource.
     */
    private fun setTime(time: LocalDateTime) {
        val date = time.toLocalDate()
        tvTime.text = getString(
            R.string.car_chartered_order_detail_weekday_and_time,
            CharterDatePicker.formatMonthDay(date),
            CharterDatePicker.formatHourMinute(time)
        )
    }

    /**
     * Sets carShowing before sending, so any reply for an earlier car fails the check in the
     * callback. A null id is sent as 0, and its tag becomes the text "null".
     */
    private fun queryPrice(car: CarCharteredCar) {
        carShowing = car
        ApiServices.getApiService().getCharteredCarPrice(
            params.type,
            car.id ?: 0,
            params.trip,
            params.pickupCityId,
            params.returnCityId,
            params.days
        ).enqueue(object : ArgumentCallback<CarCharteredCarPriceResponse>(car.id.toString()) {
            // The callback's argument is the car id captured when the request was sent. For
            // example, if car 7 is shown and then car 9 before 7's reply arrives, the argument "7"
            // differs from "9" and the reply is ignored.
            override fun onSuccessCallback(
                call: Call<CarCharteredCarPriceResponse>,
                response: Response<CarCharteredCarPriceResponse>
            ) {
                // ignore responses for a car that is no longer shown
                if (argument != carShowing?.id?.toString()) return
                priceList = response.body()?.data
                // If the body has no data, the adapter stays as onBusShowed or onCarShowed cleared
                // it. Otherwise message 14 lets the handler fill it.
                if (priceList != null) {
                    handler.sendEmptyMessage(14)
                }
            }
        })
    }

    /**
     * Moves the bar down by its height plus its bottom margin, so it leaves the screen fully; a
     * 120 px bar with a 20 px margin moves 140 px.
     */
    private fun hideBottomBar() {
        val p = bottomBar.layoutParams as ConstraintLayout.LayoutParams
        bottomBar.animate()
            .translationY((bottomBar.height + p.bottomMargin).toFloat())
            .setInterpolator(AccelerateInterpolator(2.0f))
            .start()
    }

    private fun setCityAndSite() {
        tvGetAddress.text = params.getCarSite.name
        tvDestination.text = params.destinationSite.name
    }

    private fun setDays() {
        tvDays.text = String.format(getString(R.string.car_chartered_days), params.days)
    }

    /**
     * Trip 1 shows the one-way label, trip 2 the round-trip label, and any other value leaves the
     * text empty.
     */
    private fun setTrip() {
        tvTrip.text = when (params.trip) {
            1 -> getString(R.string.car_chartered_trip_one_way)
            2 -> getString(R.string.car_chartered_trip_round)
            else -> ""
        }
    }

    /**
     * Undoes hideBottomBar by animating the offset back to zero.
     */
    private fun showBottomBar() {
        bottomBar.animate()
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator(2.0f))
            .start()
    }

    /**
     * Every params change goes through here: message 5 switches to the loading state, then the
     * list is requested again.
     */
    private fun initData() {
        handler.sendEmptyMessage(5)
        sendRequest()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        titleBar.setBackClickListener(this)
        // Retry calls sendRequest directly and skips message 5, so the content layout is not
        // hidden again.
        loadingView.setOnRetryListener { sendRequest() }
        // The chosen address is not read from an activity result; it is applied in
        // handleSiteSelect when a CarrentalSiteSelectEvent arrives.
        btnGetAddress.setOnClickListener {
            CarCharteredAddressSelectActivity.launchGetCar(
                this, params.getCarCity, params.getCarSite, params.userLocalSite, params.type
            )
        }
        btnDestination.setOnClickListener {
            CarCharteredAddressSelectActivity.launchDestination(
                this,
                params.destinationCity,
                params.destinationSite,
                params.userLocalSite,
                params.type
            )
        }
        btnTime.setOnClickListener {
            datePicker.setSelectedTime(
                if (params.pickupTime > 0) {
                    Instant.ofEpochSecond(params.pickupTime).atZone(ZoneId.systemDefault())
                        .toLocalDateTime()
                } else {
                    CharterDatePicker.getDefaultTime()
                }
            )
            datePicker.show(supportFragmentManager, "date-picker")
        }
        btnDays.setOnClickListener {
            daysPicker.show(supportFragmentManager, "days-picker")
        }
        // One detector serves both the price list and the scroll view, so either surface can hide
        // or show the bottom bar.
        gestureDetectorCompat = GestureDetectorCompat(this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float
                ): Boolean {
                    // distanceY is the last position minus the new one, so it is positive when the
                    // finger moves up. Scrolling toward the end hides the bar, and any other
                    // scroll shows it.
                    if (distanceY > 0) hideBottomBar() else showBottomBar()
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }
            })
        rvPrice.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Returns false after feeding the detector, so the RecyclerView still handles its own
            // touches; exceptions from the detector are swallowed.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                try { gestureDetectorCompat?.onTouchEvent(e) } catch (ignored: Exception) {}
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                try { gestureDetectorCompat?.onTouchEvent(e) } catch (ignored: Exception) {}
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        // Returns false, so the NestedScrollView still scrolls after the detector has seen the
        // event.
        layoutContent.setOnTouchListener { _, event ->
            if (event != null) {
                try { gestureDetectorCompat?.onTouchEvent(event) } catch (ignored: Exception) {}
            }
            false
        }
    }

    /**
     * Must run first: later steps use params and these lateinit views. getParams uses !!, so a
     * launch without the car_params extra throws here.
     */
    private fun initVars() {
        params = getParams(intent)
        titleBar = findViewById(R.id.activity_car_chartered_car_select_title_bar)
        layoutContent = findViewById(R.id.activity_car_chartered_content_layout)
        carPager = findViewById(R.id.pager_car_chartered_car_select)
        bottomBar = findViewById(R.id.activity_car_chartered_car_select_cars_bottom_bar)
        tvGetAddress = findViewById(R.id.tv_car_chartered_car_select_get_address)
        btnGetAddress = findViewById(R.id.btn_car_chartered_car_select_get_car_address)
        tvTime = findViewById(R.id.tv_car_chartered_car_select_get_time)
        btnTime = findViewById(R.id.btn_car_chartered_car_select_get_time)
        tvDestination = findViewById(R.id.tv_car_chartered_car_select_destination)
        btnDestination = findViewById(R.id.btn_car_chartered_car_select_destination)
        tvDays = findViewById(R.id.tv_car_chartered_car_select_days)
        btnDays = findViewById(R.id.btn_car_chartered_car_select_days)
        tvTrip = findViewById(R.id.tv_car_chartered_car_select_trip)
        loadingView = findViewById(R.id.activity_car_chartered_car_select_loading_view)
        tvSeatCountTitle = findViewById(R.id.tv_car_chartered_car_seat_count_title)
        rvSeatCount = findViewById(R.id.rv_car_chartered_car_seat_count)
        rvPrice = findViewById(R.id.rv_car_chartered_car_price)
    }

    private fun initViews() {
        rvSeatCount.setOnWrapLineItemSelectListener(object : RadioWrapLineView.OnWrapLineItemSelectListener {
            // The position indexes data.bus, matching the order addSeat used to add the chips; the
            // choice is stored on data and passed to the pager.
            override fun onItemSelected(view: View, position: Int, beCanceled: Boolean) {
                data?.bus?.let { bus ->
                    bus[position]?.let { entity ->
                        data?.busSelectedPosition = position
                        onSeatCarClick(entity)
                    }
                }
            }
        })
        carPager.setOnBusShowListener(this)
        rvPrice.layoutManager = LinearLayoutManager(rvPrice.context, RecyclerView.VERTICAL, false)
        rvPrice.addItemDecoration(
            SpaceItemDecoration(0, 0, CodeUtil.getAppDimension(R.dimen.px_20), CodeUtil.getAppDimension(R.dimen.px_20))
        )
        rvPrice.adapter = priceAdapter
        // Nested scrolling is off, so the price list moves with the outer NestedScrollView instead
        // of scrolling by itself.
        rvPrice.isNestedScrollingEnabled = false
        // Converts params.pickupTime from epoch seconds so the time label uses the same format as
        // the date picker.
        val time = CodeUtil.fromEpochSeconds(params.pickupTime)
        setTime(time)
        setCityAndSite()
        setTrip()
        setDays()
    }

    /**
     * Params are flattened into a query map by MapDeserializer. Each outcome only posts a handler
     * message: 4 for no network, 2 for failure, and 1 or 2 for success depending on whether the
     * body has data.
     */
    private fun sendRequest() {
        val paramsMap = MapDeserializer.toMap(params)
        ApiServices.getApiService().getCharteredCarList(paramsMap).enqueue(object : NetCallback<CarCharteredCarListResponse>() {
            override fun onHandledNoNetWorkCallback(
                call: Call<CarCharteredCarListResponse>, t: Throwable
            ) {
                handler.sendEmptyMessage(4)
            }

            override fun onFailureCallback(
                call: Call<CarCharteredCarListResponse>,
                response: Response<CarCharteredCarListResponse>?
            ) {
                val message = Message()
                message.what = 2
                // The response rides on the message so the loading view can show its error
                // details.
                message.obj = response
                handler.sendMessage(message)
            }

            override fun onSuccessCallback(
                call: Call<CarCharteredCarListResponse>,
                response: Response<CarCharteredCarListResponse>
            ) {
                data = response.body()?.data
                if (data != null) {
                    handler.sendEmptyMessage(1)
                } else {
                    // No obj is attached here, so handler case 2 passes null to showResponseError.
                    handler.sendEmptyMessage(2)
                }
            }
        })
    }

    /**
     * isGet selects the pickup side; any other event updates the destination. A missing city id
     * becomes "" and a missing location becomes 0.0 for both coordinates. The labels are refreshed
     * before the list is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSiteSelect(siteSelectEvent: CarrentalSiteSelectEvent) {
        val city = siteSelectEvent.city
        val site = siteSelectEvent.site
        if (siteSelectEvent.isGet) {
            params.getCarCity = city
            params.pickupCityId = city.city_id ?: ""
            params.getCarSite = site
            params.pickupLat = site.loc?.lat ?: 0.0
            params.pickupLng = site.loc?.lng ?: 0.0
        } else {
            params.destinationCity = city
            params.destinationSite = site
            params.returnCityId = city.city_id ?: ""
            params.returnCityLat = site.loc?.lat ?: 0.0
            params.returnCityLng = site.loc?.lng ?: 0.0
        }
        setCityAndSite()
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 20002 is the request code onCarPriceItemClick uses for the login screen; only RESULT_OK
        // resumes the order, and a cancelled login keeps clickedPriceItem unused.
        if (requestCode == 20002 && resultCode == RESULT_OK) {
            clickedPriceItem?.let { startOrderCreate(it) }
        }
    }

    /**
     * Messages that arrive after finish() are dropped. Every message is reported as handled,
     * including codes no branch matches.
     */
    private val handler = WeakHandler { msg ->
        if (isFinishing) return@WeakHandler false
        when (msg.what) {
            1 -> {
                // Shows the content, rebuilds the seat chips and hands the cars and buses to the
                // pager, in that order.
                layoutContent?.visible()
                loadingView?.gone()
                addSeat()
                carPager.setType(params.type)
                carPager.setData(data?.cars, data?.bus)
                // The check is posted so it runs after the pager has taken the new data; if a bus
                // is selected, the first bus is applied, matching chip 0 from addSeat.
                carPager.post {
                    if (carPager.isSelectBus()) {
                        data?.bus?.let { onSeatCarClick(it[0]) }
                    }
                }
            }
            5 -> {
                layoutContent?.gone()
                loadingView.showLoading()
            }
            // as? turns a missing or non-Response obj into null, as on the success path with an
            // empty body.
            2 -> loadingView.showResponseError(msg.obj as? Response<*>)
            4 -> loadingView.showNetworkError()
            3 -> {
                layoutContent?.gone()
                loadingView.showNoData(CodeUtil.getStringResource(R.string.no_data))
            }
            14 -> {
                // The price list is only made visible once a matching response has been received.
                rvPrice?.visible()
                priceAdapter.setData(priceList)
            }
        }
        true
    }

    /**
     * Marks the car as a bus so startOrderCreate sends its passenger count. Old prices are cleared
     * before the new query, so no stale rows stay during loading.
     */
    override fun onBusShowed(car: CarCharteredCar) {
        car.isBus = true
        tvSeatCountTitle?.visible()
        rvSeatCount?.visible()
        priceAdapter.clear()
        queryPrice(car)
    }

    override fun onCarPriceItemClick(price: CarCharteredCarPrice) {
        // Logged-out users must log in first; the price is kept until onActivityResult sees
        // request code 20002.
        if (!LoginMgr.getInstance().isLogin()) {
            clickedPriceItem = price
            LoginHomeActivity.startIntent(this, 20002)
        } else {
            startOrderCreate(price)
        }
    }

    override fun onCarShowed(car: CarCharteredCar) {
        // Ordinary cars hide the seat selector and send a seat count of 0 in the order.
        car.isBus = false
        tvSeatCountTitle?.gone()
        rvSeatCount?.gone()
        priceAdapter.clear()
        queryPrice(car)
    }

    /**
     * Registers on EventBus before loading, so site events are received as soon as the screen
     * exists; onDestroy unregisters to match.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_trip_car_select)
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

    private fun startOrderCreate(price: CarCharteredCarPrice) {
        // The pickup epoch seconds become text in the pattern yyyy-MM-dd HH:mm:ss.
        val aimTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            .format(CodeUtil.fromEpochSeconds(params.pickupTime))
        // Only a bus sends its passenger count as seatCount; a car, or no car shown, sends 0. A
        // missing carShowing also gives carId 0 and isBus false.
        val passengerNumber = if (carShowing?.isBus == true) carShowing!!.passengerNumber else 0
        CarCharteredOrderCreateActivity.startIntent(this,
            CarCharteredOrderBeforeParams(
                type = params.type,
                carId = carShowing?.id ?: 0,
                companyId = price.companyId,
                pickupAddress = params.getCarSite.name ?: "",
                returnAddress = params.destinationSite.name ?: "",
                days = params.days,
                trip = params.trip,
                aimTime = aimTime,
                seatCount = passengerNumber,
                aimFromCityid = params.pickupCityId,
                aimToCityid = params.returnCityId,
                isBus = carShowing?.isBus ?: false
            ))
    }

    private fun onSeatCarClick(car: CarCharteredCar) {
        // Tells the pager which bus the seat chip chose.
        carPager.notifyBusChanged(car)
    }

    /**
     * Resets the selection to 0, then adds one chip per bus. Each chip is 30 dp tall with 8 dp
     * side padding and holds its car in the tag. The chips share one layout-params object.
     */
    private fun addSeat() {
        data?.busSelectedPosition = 0
        rvSeatCount.removeAllViews()
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            DisplayUtil.dpToPixelsFloat(30f).toInt())
        val padding = DisplayUtil.dpToPixelsFloat(8f).toInt()

        data?.bus?.forEachIndexed { position, car ->
            val tv = TextView(this)
            tv.text = getString(R.string.car_chartered_seat_count, car.passengerNumber)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            tv.setSingleLine()
            tv.setPadding(padding, 0, padding, 0)
            tv.layoutParams = lp
            tv.gravity = Gravity.CENTER
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.setTextColor(ContextCompat.getColorStateList(tv.context, R.color.travel_tag_color_selector))
            tv.setBackgroundResource(R.drawable.bg_travel_tag_selector)
            tv.tag = car
            rvSeatCount.addItemView(tv, position)
        }

        // Always 0 after the reset above, so the first chip is selected, matching the first-bus
        // step in handler message 1.
        val selectedPosition = data?.busSelectedPosition ?: 0
        rvSeatCount.setSelectedView(selectedPosition)
    }

    companion object {
        @JvmStatic
        fun startIntent(context: Context, params: CarCharteredParams) {
            if (params.type == 2) {
                val intent = Intent(context, CarBusinessTripSelectActivity::class.java)
                intent.putExtra("car_params", params)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, CarCharteredCarSelectActivity::class.java)
                intent.putExtra("car_params", params)
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun getParams(intent: Intent): CarCharteredParams {
            return intent.getParcelableExtra<CarCharteredParams>("car_params")!!
        }
    }
}
