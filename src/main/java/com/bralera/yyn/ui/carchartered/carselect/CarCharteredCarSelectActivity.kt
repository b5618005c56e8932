/*
 * Shows the cars that can be chartered for the trip settings passed in, and lets the user pick a
 * car and a price offer before creating an order. onCreate wires the views, then initData shows
 * the loading state and requests the car list. The list callback posts messages to the handler,
 * which fills the type tags and hands the first group to the pager. The pager reports the car on
 * screen through onCarShowed or onBusShowed, and each report queries that car's prices. Any change
 * to params through a picker or a site event reloads the whole list.
 */
package com.bralera.yyn.ui.carchartered.carselect

import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.network.ApiClient
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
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
import com.bralera.yyn.network.model.TravelTag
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
import kotlinx.android.synthetic.main.activity_car_chartered_car_select.*
import kotlinx.android.synthetic.main.view_carrental_tags.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Response

class CarCharteredCarSelectActivity : BaseActivity(), CharterCarShowListener,
    CarCharteredCarPriceAdapter.OnCarPriceItemClick {

    companion object {
        @JvmStatic
        fun start(context: Context, params: CarCharteredParams) {
            // Type 2 opens CarBusinessTripSelectActivity instead of this screen; both branches put
            // params under the key that getParams reads.
            if (params.type == 2) {
                // 商务包车单独处理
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
            // Precondition: the intent must carry the "car_params" extra, as start adds it; no
            // default params are built here.
            return intent.getParcelableExtra("car_params")
        }
    }

    /**
     * Holds one tag per non-empty group of data.mix, in group order, so a tag's index equals the
     * index of its group among the non-empty groups.
     */
    private val tagList = ArrayList<TravelTag>()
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
     * The activity passes itself as the adapter's click listener, so a tapped offer comes back
     * through onCarPriceItemClick.
     */
    private val priceAdapter = CarCharteredCarPriceAdapter(this)
    /**
     * The last successful list result; it stays null until a request succeeds and is replaced by
     * each later success.
     */
    private var data: CarCharteredCarList? = null
    /**
     * The car whose prices were last requested. Price responses for any other car are dropped, and
     * startOrderCreate reads its id and bus fields.
     */
    var carShowing: CarCharteredCar? = null
    private var priceList: List<CarCharteredCarPrice>? = null
    /**
     * Kept while the login screen is open so the offer can be ordered once login returns
     * RESULT_OK.
     */
    private var clickedPriceItem: CarCharteredCarPrice? = null
    /**
     * A placeholder until initVars replaces it with the params from the intent. The pickers and
     * handleSiteSelect then change it in place.
     */
    private var params = CarCharteredParams()

    /**
     * Picking a date stores it as epoch seconds, updates the time label and reloads the list for
     * the new time.
     */
    private val datePicker by lazy {
        CharterDatePicker.newInstance { date ->
            params.pickupTime = CodeUtil.toEpochSeconds(date)
            setTime(date)
            initData()
        }
    }

    /**
     * Because the picker is lazy, params.days is read only when it is first shown; later shows
     * reuse the same instance.
     */
    private val daysPicker by lazy {
        CarCharteredDayCountPicker.newInstance(params.days) { days ->
            params.days = days

            setDays()

            initData()
        }
    }

    /**
     * Stays null until initListeners runs; every touch path calls it with ?. and ignores
     * exceptions from it.
     */
    private var gestureDetectorCompat: GestureDetectorCompat? = null

    // 1: list loaded, 2: request failed, 3: no data, 4: no network, 5: loading, 14: prices loaded
    private val handler = WeakHandler(Handler.Callback {
        // Messages that arrive while the activity is finishing are dropped so no view is changed
        // on a closing screen.
        if (isFinishing) {
            return@Callback false
        }
        when (it.what) {
            // Rebuilds the tags from scratch on each load. Only the tag built from group 0 starts
            // selected, and only group 0 is loaded into the pager here.
            1 -> {
                tagList.clear()
                layoutContent.visible()
                loadingView.gone()
                carPager.setType(params.type)
                data?.mix?.forEachIndexed { index, list ->
                    if (list.isNotEmpty()) {
                        // The tag takes its values from the first car of the group, so a group's
                        // type and label come from that car.
                        val tag = TravelTag(list[0].type.toString(), list[0].carType)
                        if (index == 0) {
                            tag.isSelected = true
                        }
                        tagList.add(tag)
                    }
                    if (index == 0) {
                        carPager.setData(list, null)
                    }
                }
                rvType.adapter?.notifyDataSetChanged()
            }
            2 -> {
                // The as? cast gives null when obj is not a Response; a success without data sends
                // this message with no obj.
                loadingView.showResponseError(it.obj as? Response<*>)
            }
            3 -> {
                layoutContent.gone()
                loadingView.showNoData(CodeUtil.getStringResource(R.string.no_data))
            }
            4 -> {
                loadingView.showNetworkError()
            }
            5 -> {
                layoutContent.gone()
                loadingView.showLoading()
            }
            // priceList is assigned before this message is sent, so the adapter receives the list
            // from the latest accepted response.
            14 -> {
                rvPrice.visible()
                priceAdapter.setData(priceList)
            }
        }
        return@Callback true
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_chartered_car_select)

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
        rvSeatCount.setOnWrapLineItemSelectListener(object :
            RadioWrapLineView.OnWrapLineItemSelectListener {
            override fun onItemSelected(
                parent: View?,
                position: Int,
                isChecked: Boolean,
            ) {
                // The position indexes data.bus. busSelectedPosition is stored before the pager is
                // told, so the pager can see the new choice.
                val item = data?.bus?.get(position)
                if (item != null) {
                    data?.busSelectedPosition = position
                    onSeatCarClick(item)
                }
            }
        })

        carPager.setOnBusShowListener(this)

        rvPrice.layoutManager = LinearLayoutManager(rvPrice.context, RecyclerView.VERTICAL, false)
        rvPrice.addItemDecoration(
            SpaceItemDecoration(
                0, 0,
                CodeUtil.getAppDimension(R.dimen.px_20),
                CodeUtil.getAppDimension(R.dimen.px_20)
            )
        )
        rvPrice.adapter = priceAdapter
        rvPrice.isNestedScrollingEnabled = false

        // Each tag row finds its own index with indexOf. Tapping marks only that tag selected and
        // loads its group into the pager from position 0.
        rvType.bind(tagList, R.layout.view_carrental_tags) { tag ->
            val position = tagList.indexOf(tag)
            val lp = tvCarrentalTag.layoutParams as RecyclerView.LayoutParams
            if (position == 0) {
                // The first tag gets a 24dp start margin and the others 8dp, so the row starts
                // further in than the gaps between tags.
                lp.marginStart = DisplayUtil.dpToPixelsFloat(24f).toInt()
            } else {
                lp.marginStart = DisplayUtil.dpToPixelsFloat(8f).toInt()
            }
            tvCarrentalTag.text = tag.name
            tvCarrentalTag.isSelected = tag.isSelected
            tvCarrentalTag.setOnClickListener {
                tagList.forEachIndexed { index, travelTag ->
                    travelTag.isSelected = index == position
                }
                rvType.adapter?.notifyDataSetChanged()
                if (tag.isSelected) {
                    carPager.setType(params.type)
                    carPager.setSelectPosition(0)
                    carPager.scrollToPosition(0)
                    // The filter drops empty groups just as the tag list was built, so indices
                    // match. For example, mix=[[a],[],[b]] gives tags [A,B]; tapping B (index 1)
                    // loads [b].
                    carPager.setData(data?.mix?.filter { it.isNotEmpty() }?.getOrNull(position), null)
                }
            }
        }
        rvType.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // The time label starts from the pickup time in the incoming params.
        val time = CodeUtil.fromEpochSeconds(params.pickupTime)
        setTime(time)

        setCityAndSite()

        setTrip()

        setDays()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        titleBar.setBackClickListener(this)

        // Retry sends the list request again without posting the loading message that initData
        // posts first.
        loadingView.setOnRetryListener {
            sendRequest()
        }

        // A picked site is applied in handleSiteSelect when a CarrentalSiteSelectEvent arrives;
        // isGet tells pickup from destination.
        btnGetAddress.setOnClickListener {
            CarCharteredAddressSelectActivity.launchGetCar(
                this,
                params.getCarCity,
                params.getCarSite,
                params.userLocalSite,
                params.type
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

        // The picker opens on the stored pickup time when it is set (greater than 0), and on the
        // picker's default time otherwise.
        btnTime.setOnClickListener {
            datePicker.setSelectedTime(
                if (params.pickupTime > 0) LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(params.pickupTime),
                    ZoneId.systemDefault()
                )
                else CharterDatePicker.getDefaultTime()
            )
            datePicker.show(supportFragmentManager, "date-picker")
        }

        btnDays.setOnClickListener {
            daysPicker.show(supportFragmentManager, "days-picker")
        }

        gestureDetectorCompat = GestureDetectorCompat(this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float,
                ): Boolean {
                    // distanceY is the previous Y minus the current Y, so it is positive when the
                    // finger moves up and the content scrolls down; then the bar slides away, and
                    // any other movement brings it back.
                    if (distanceY > 0) {
                        hideBottomBar()
                    } else {
                        showBottomBar()
                    }
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }
            })
        // The price list only feeds touches to the detector; returning false keeps the
        // RecyclerView's own scrolling and clicks working.
        rvPrice.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                try {
                    gestureDetectorCompat?.onTouchEvent(e)
                } catch (e: Exception) {
                    // gesture errors are ignored
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                try {
                    gestureDetectorCompat?.onTouchEvent(e)
                } catch (e: Exception) {
                    // gesture errors are ignored
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        // Returning false lets the scroll view still handle the touch; the detector only watches
        // scroll direction.
        layoutContent.setOnTouchListener { _, event ->
            try {
                event?.let { gestureDetectorCompat?.onTouchEvent(it) }
            } catch (e: Exception) {
                // gesture errors are ignored
            }
            false
        }
    }

    private fun hideBottomBar() {
        // The bar moves down by its height plus its bottom margin so it leaves the screen fully; a
        // 120px bar with a 20px margin moves by 140px.
        val params = bottomBar.layoutParams as ConstraintLayout.LayoutParams
        bottomBar.animate().translationY((bottomBar.height + params.bottomMargin).toFloat())
            .setInterpolator(AccelerateInterpolator(2f))
            .start()
    }

    private fun showBottomBar() {
        // Translation 0 puts the bar back at its laid-out position.
        bottomBar.animate().translationY(0f)
            .setInterpolator(DecelerateInterpolator(2f))
            .start()
    }

    private fun setTime(time: LocalDateTime) {
        val date = time.toLocalDate()
        tvTime.text = getString(
            R.string.car_chartered_order_detail_weekday_and_time,
            CharterDatePicker.formatMonthDay(date),
            CharterDatePicker.formatHourMinute(time),
        )
    }

    internal fun setDays() {
        // Fills the days format string with the current params.days and is called again after each
        // days pick.
        tvDays.text = String.format(getString(R.string.car_chartered_days), params.days)
    }

    private fun setTrip() {
        // Trip 1 is one-way and 2 is round trip; any other value leaves the label blank.
        tvTrip.text = when (params.trip) {
            1 -> getString(R.string.car_chartered_trip_one_way)
            2 -> getString(R.string.car_chartered_trip_round)
            else -> ""
        }
    }

    private fun setCityAndSite() {
        // Reads the site names held in params, so it must run after handleSiteSelect has updated
        // them.
        tvGetAddress.text = params.getCarSite.name
        tvDestination.text = params.destinationSite.name
    }

    /**
     * Each change to params calls this. Prices are not loaded here; they follow once the pager
     * reports the car shown from the new list.
     */
    internal fun initData() {
        handler.sendEmptyMessage(5)
        sendRequest()
    }

    private fun sendRequest() {
        // MapDeserializer turns the whole params object into the request's query map, so every
        // field set on params goes to the server.
        ApiServices.getApiService().getCharteredCarList(MapDeserializer.toMap(params))
            .enqueue(object : NetCallback<CarCharteredCarListResponse>() {
                override fun onFailureCallback(
                    call: Call<CarCharteredCarListResponse>,
                    response: Response<CarCharteredCarListResponse>?,
                ) {
                    handler.sendMessage(
                        Message().apply {
                            what = 2
                            obj = response
                        })
                }

                override fun onHandledNoNetWorkCallback(
                    call: Call<CarCharteredCarListResponse>,
                    t: Throwable,
                ) {
                    handler.sendEmptyMessage(4)
                }

                override fun onSuccessCallback(
                    call: Call<CarCharteredCarListResponse>,
                    response: Response<CarCharteredCarListResponse>,
                ) {
                    data = response.body()?.data
                    // A successful response with no data is shown as an error, through message 2
                    // with no response attached.
                    if (data != null) {
                        handler.sendEmptyMessage(1)
                    } else {
                        handler.sendEmptyMessage(2)
                    }
                }
            })
    }

    /**
     * The activity is registered in onCreate and unregistered in onDestroy, so events reach it
     * only while it exists; MAIN mode lets it update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSiteSelect(siteSelectEvent: CarrentalSiteSelectEvent) {
        val isGet = siteSelectEvent.isGet
        val city = siteSelectEvent.city
        val site = siteSelectEvent.site

        if (isGet) {
            params.getCarCity = city
            // A missing city id becomes an empty string and a missing location becomes 0.0 for
            // latitude and longitude, so the request map never gets nulls for these fields.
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

    /**
     * Marks the car as a bus so startOrderCreate sends its passenger count. It shows the seat
     * selector and clears the old offers before the new query.
     */
    override fun onBusShowed(car: CarCharteredCar) {
        car.isBus = true
        tvSeatCountTitle.visible()
        rvSeatCount.visible()
        priceAdapter.clear()
        queryPrice(car)
    }

    /**
     * The car id is passed as a string to the callback. A response is used only if that string
     * still equals the id of carShowing; for example, if car 7 and then car 9 are shown, the late
     * reply for 7 is dropped.
     */
    private fun queryPrice(car: CarCharteredCar) {
        carShowing = car
        ApiServices.getApiService()
            .getCharteredCarPrice(
                params.type,
                car.id ?: 0,
                params.trip,
                params.pickupCityId,
                params.returnCityId,
                params.days,
            )
            .enqueue(object :
                ArgumentCallback<CarCharteredCarPriceResponse>(car.id.toString()) {
                override fun onSuccessCallback(
                    call: Call<CarCharteredCarPriceResponse>,
                    response: Response<CarCharteredCarPriceResponse>,
                ) {
                    if (getArgument() != carShowing?.id?.toString()) {
                        // 车辆已经切换
                        return
                    }

                    // A body without data leaves the offers cleared, since message 14 is sent only
                    // for a non-null list.
                    priceList = response.body()?.data
                    if (priceList != null) {
                        handler.sendEmptyMessage(14)
                    }
                }
            })
    }

    /**
     * Same as onBusShowed for ordinary cars: the seat selector is hidden and the car is marked as
     * not a bus.
     */
    override fun onCarShowed(car: CarCharteredCar) {
        car.isBus = false
        tvSeatCountTitle.gone()
        rvSeatCount.gone()
        priceAdapter.clear()
        queryPrice(car)
    }

    private fun onSeatCarClick(car: CarCharteredCar) {
        // The seat choice only tells the pager which bus to show; the pager's show callback then
        // queries that bus's prices.
        carPager.notifyBusChanged(car)
    }

    override fun onCarPriceItemClick(item: CarCharteredCarPrice) {
        val loginManager = LoginMgr.getInstance()
        // Users who are not logged in go to login with request code 20002. The tapped offer is
        // kept so onActivityResult can continue with it.
        if (!loginManager.isLogin) {
            clickedPriceItem = item
            LoginHomeActivity.startIntent(this, 20002)
        } else {
            startOrderCreate(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK from the 20002 login request goes on to order creation with the stored
        // offer.
        if (requestCode == 20002 && resultCode == Activity.RESULT_OK) {
            clickedPriceItem?.let {
                startOrderCreate(it)
            }
        }
    }

    private fun startOrderCreate(item: CarCharteredCarPrice) {
        // The pickup time is sent as "yyyy-MM-dd HH:mm:ss" in the device zone as CodeUtil converts
        // it. The passenger count is sent only for a bus and is 0 otherwise, and a missing car id
        // becomes 0.
        CarCharteredOrderCreateActivity.startIntent(
            this,
            CarCharteredOrderBeforeParams(
                params.type,
                carShowing?.id ?: 0,
                item.companyId,
                params.getCarSite.name ?: "",
                params.destinationSite.name ?: "",
                params.days,
                0,
                params.trip,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    .format(CodeUtil.fromEpochSeconds(params.pickupTime)),
                if (carShowing != null && carShowing?.isBus ?: false) carShowing?.passengerNumber
                    ?: 0 else 0,
                params.pickupCityId,
                params.returnCityId,
                carShowing?.isBus ?: false
            )
        )
    }
}
