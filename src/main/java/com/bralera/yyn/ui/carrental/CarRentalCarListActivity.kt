/*
 * Shows the car rental car list for the pickup and return times, sites and cities passed in the
 * launch intent, and lets the user narrow it with type, brand, price and gear filters. Startup
 * first fetches the filter options, fills the type and brand conditions, then loads the first page
 * of cars; later pages are requested from the footer with the paging token the server returned
 * last. Every network result becomes a numbered message on a WeakHandler, and that callback alone
 * updates the list, loading view and footer. Date and site changes arrive as EventBus events, and
 * each filter confirm, date change or site change reloads from the first page. Tapping a car with
 * an id opens the order screen, passing through login first when the user is not logged in.
 */
package com.bralera.yyn.ui.carrental

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.event.CarrentalDateTimeSelectEvent
import com.bralera.yyn.event.CarrentalSiteSelectEvent
import com.bralera.yyn.listener.ScrollVisibilityListener
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.BaseCallback
import com.bralera.yyn.network.model.CarFilterItem
import com.bralera.yyn.network.model.CarFilters
import com.bralera.yyn.network.model.CarItem
import com.bralera.yyn.network.model.CarListResponse
import com.bralera.yyn.network.model.CarTypeResponse
import com.bralera.yyn.network.model.City
import com.bralera.yyn.network.model.Site
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.decoration.SpaceItemDecoration
import com.bralera.yyn.ui.view.Condition
import com.bralera.yyn.ui.view.MultiConditionFilterView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.utils.CommonUtils
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.activity_carrental_car_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Response
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * 租车选车页面，车辆列表
 */
class CarRentalCarListActivity : BaseActivity() {
    companion object {

        /**
         * Intent extra keys read back in onCreate; startIntent puts all six plus the literal
         * local-site key, and onCreate assigns a lateinit field only when its key is present.
         */
        const val PARAM_GET_DATETIME = "param_get_datetime"
        const val PARAM_RETURN_DATETIME = "param_return_datetime"
        const val PARAM_GET_SITE = "param_get_site"
        const val PARAM_RETURN_SITE = "param_return_site"
        const val PARAM_GET_CITY = "param_get_site_city"
        const val PARAM_RETURN_CITY = "param_return_site_city"

        /**
         * Page size is kept as a String because it goes straight into the String-to-String query
         * map built by requestData.
         */
        const val DEFAULT_PAGE_SIZE = "20"
        /**
         * Id of the shared "no limit" option; getCarType, getBrands, getGears and getPriceLimit
         * each return null for their filter when this id is among the selections, so no parameter
         * is sent for it.
         */
        const val DEFAULT_NOT_LIMIT = "no_limit"
        /**
         * Paging token for a first-page request; requestData resets to it when isFirstLoad is
         * true, and the callbacks compare the token captured at send time with the empty string to
         * choose first-page or next-page messages.
         */
        const val DEFAULT_CONTEXT = ""

        /**
         * Puts the two times as Serializable extras and the sites and cities as Parcelable extras,
         * matching the getSerializableExtra and getParcelableExtra casts in onCreate, then starts
         * the activity from the given Activity.
         */
        fun startIntent(context: Activity, getDateTime: LocalDateTime, returnDateTime: LocalDateTime, getSite: Site,
                        returnSite: Site, getCity: City, returnCity: City, local: Site) {
            val intent = Intent(context, CarRentalCarListActivity::class.java)
            intent.putExtra(PARAM_GET_DATETIME, getDateTime)
            intent.putExtra(PARAM_RETURN_DATETIME, returnDateTime)
            intent.putExtra(PARAM_GET_SITE, getSite)
            intent.putExtra(PARAM_RETURN_SITE, returnSite)
            intent.putExtra(PARAM_GET_CITY, getCity)
            intent.putExtra(PARAM_RETURN_CITY, returnCity)
            intent.putExtra("param_select_local", local)
            context.startActivity(intent)
        }
    }

    /**
     * Current search state; handleDateTimeSelect and handleSiteSelect replace these, requestData
     * reads them on every call, and initView reads them all, so each must be assigned before
     * initView runs.
     */
    private lateinit var pickupDateTime: LocalDateTime
    private lateinit var returnDateTime: LocalDateTime
    private lateinit var pickupSite: Site
    private lateinit var returnSite: Site
    private lateinit var pickupCity: City
    private lateinit var returnCity: City

    /**
     * Only forwarded to the address selection screen; requestData never reads it.
     */
    private lateinit var localSite: Site

    private lateinit var carAdapter: CarAdapter

    /**
     * Filter tab whose panel is open, or null when none is; onFilterClick uses it to close the
     * panel when the same tab is tapped again or to move the highlight to the other tab.
     */
    private var selectedFilterView: View? = null
    private var carFilters: CarFilters? = null
    /**
     * Kept across the login round trip so gotoOrder can still use it when onActivityResult reports
     * success.
     */
    private var selectedCar: CarItem? = null

    /**
     * Set from the latest list response; when true, message 1 shows the tip text and attaches the
     * list below it.
     */
    private var isRecommend: Boolean = false
    /**
     * Text colours and end drawables for filter tab labels, resolved in onCreate before any
     * setFilter call.
     */
    private var selectedColor: Int = 0
    private var defaultColor: Int = 0
    private var selectedDrawable: Int = 0
    private var defaultDrawable: Int = 0

    /**
     * Holds only the page most recently received, not the whole list; messages 1 and 6 hand it to
     * the adapter.
     */
    private var cars: MutableList<CarItem> = LinkedList()

    /**
     * Token returned by the server with each page and sent back as the context parameter for the
     * next page.
     */
    private var contextToken: String = DEFAULT_CONTEXT

    /**
     * False means the server reported more pages, which makes the footer offer to load more; it
     * starts true so no load-more is offered before the first response.
     */
    private var isComplete: Boolean = true

    /**
     * Used for the pickup_date and return_date query values; HH gives a 24-hour hour, followed by
     * a colon and minutes.
     */
    private val dateFormatter by lazy { DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm") }

    private val dateTimePickerWheel by lazy { CarRentalDatePickerWheel() }

    /**
     * One shared instance placed first in all four option lists, so picking it in any panel yields
     * DEFAULT_NOT_LIMIT as the selection id.
     */
    private val notLimitFilterItem by lazy {
        CarFilterItem(DEFAULT_NOT_LIMIT, this.getString(R.string.carrental_car_filter_no_limit))
    }
    /**
     * Type and brand get no setOptions call here; setFilterContent supplies their options from the
     * server, each list led by the no-limit item.
     */
    private val typeCondition by lazy {
        Condition<CarFilterItem>(this.getString(R.string.carrental_car_filter_type), false)
    }
    private val brandCondition by lazy {
        Condition<CarFilterItem>(this.getString(R.string.carrental_car_filter_brand), false)
    }
    /**
     * Price options are fixed here; each id is "low-high", and getPriceLimit drops any side equal
     * to 0, so "0-150" sends only an upper bound and "500-0" only a lower one.
     */
    private val priceCondition by lazy {
        Condition<CarFilterItem>(this.getString(R.string.carrental_car_filter_price), true).apply {
            setOptions(
                    mutableListOf(
                            notLimitFilterItem,
                            CarFilterItem("0-150", this@CarRentalCarListActivity.getString(R.string.carrental_car_filter_below, 150.toString())),
                            CarFilterItem("150-300", "150-300"),
                            CarFilterItem("300-500", "300-500"),
                            CarFilterItem("500-0", this@CarRentalCarListActivity.getString(R.string.carrental_car_filter_above, 500.toString()))
                    ))
        }
    }
    /**
     * Gear ids "1" and "2" are sent unchanged as transmission_type by getGears.
     */
    private val gearsCondition by lazy {
        Condition<CarFilterItem>(this.getString(R.string.carrental_car_filter_gears), true).apply {
            setOptions(
                    mutableListOf(
                            notLimitFilterItem,
                            CarFilterItem("1", this@CarRentalCarListActivity.getString(R.string.carrental_car_filter_auto)),
                            CarFilterItem("2", this@CarRentalCarListActivity.getString(R.string.carrental_car_filter_manual))
                    ))
        }
    }

    /**
     * The two filter panels: the type tab opens type and brand, the price tab opens price and
     * gears.
     */
    private val types by lazy { listOf(typeCondition, brandCondition) }
    private val priceConditions by lazy { listOf(priceCondition, gearsCondition) }

    /**
     * Order matters: the lateinit fields must be filled from the intent before initView formats
     * them, and initView must create carAdapter before initListeners attaches its click listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_car_list)

        selectedColor = ContextCompat.getColor(this@CarRentalCarListActivity, R.color.common_app_main_color)
        defaultColor = ContextCompat.getColor(this@CarRentalCarListActivity, R.color.color_4a4a4a)
        selectedDrawable = R.drawable.ic_hotel_blue_tab_more
        defaultDrawable = R.drawable.ic_hotel_tab_more

        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers receive
        // date and site events only while the activity exists.
        EventBus.getDefault().register(this)

        // Each extra is read only when present; a lateinit field left unset throws
        // UninitializedPropertyAccessException on its first read, so launching goes through
        // startIntent, which supplies every key.
        if (intent.hasExtra(PARAM_GET_DATETIME)) {
            pickupDateTime = intent.getSerializableExtra(PARAM_GET_DATETIME) as LocalDateTime
        }
        if (intent.hasExtra(PARAM_RETURN_DATETIME)) {
            returnDateTime = intent.getSerializableExtra(PARAM_RETURN_DATETIME) as LocalDateTime
        }
        if (intent.hasExtra(PARAM_GET_SITE)) {
            pickupSite = intent.getParcelableExtra<Parcelable>(PARAM_GET_SITE) as Site
        }
        if (intent.hasExtra(PARAM_RETURN_SITE)) {
            returnSite = intent.getParcelableExtra<Parcelable>(PARAM_RETURN_SITE) as Site
        }
        if (intent.hasExtra(PARAM_GET_CITY)) {
            pickupCity = intent.getParcelableExtra<Parcelable>(PARAM_GET_CITY) as City
        }
        if (intent.hasExtra(PARAM_RETURN_CITY)) {
            returnCity = intent.getParcelableExtra<Parcelable>(PARAM_RETURN_CITY) as City
        }
        if (intent.hasExtra("param_select_local")) {
            localSite = intent.getParcelableExtra<Parcelable>("param_select_local") as Site
        }
        initView()
        initListeners()
        initData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 20002 is the request code passed to LoginHomeActivity by the car click listener; on
     * RESULT_OK the order screen opens for the car stored in selectedCar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 20002) {
            if (resultCode == Activity.RESULT_OK) {
                gotoOrder()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds the list and fills the bottom bar with the initial dates, times and site names;
     * updateDateViews repeats the same bar updates after events.
     */
    private fun initView() {
        run {
            val layoutManager = LinearLayoutManager(this@CarRentalCarListActivity,
                    LinearLayoutManager.VERTICAL, false)
            activity_carrental_car_select_cars_rv.layoutManager = layoutManager
            val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.px_10)
            activity_carrental_car_select_cars_rv.addItemDecoration(
                    SpaceItemDecoration(0, 0, dimensionPixelSize, 0))
            // The car adapter is wrapped in two HeaderFooterWrapper layers and then in
            // PullToRefreshHeaderFooterWrapper; item clicks are still set on carAdapter itself in
            // initListeners.
            carAdapter = CarAdapter(activity_carrental_car_select_cars_rv)
            val wrapperAdapter = HeaderFooterWrapper(carAdapter).run {
                HeaderFooterWrapper(this)
            }
            activity_carrental_car_select_cars_rv.adapter =
                    PullToRefreshHeaderFooterWrapper(wrapperAdapter, false, true)
        }
        activity_carrental_car_select_cars_bottom_bar_get_date_text.text =
                pickupDateTime.toLocalDate().format(DateTimeFormatter.ofPattern(
                        TravelApplication.getInstance().getString(R.string.date_format_month_date)))
        activity_carrental_car_select_cars_bottom_bar_get_time_text.text =
                pickupDateTime.format(DateTimeFormatter.ofPattern(
                        TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))

        activity_carrental_car_select_cars_bottom_bar_return_date_text.text =
                returnDateTime.toLocalDate().format(DateTimeFormatter.ofPattern(
                        TravelApplication.getInstance().getString(R.string.date_format_month_date)))
        activity_carrental_car_select_cars_bottom_bar_return_time_text.text =
                returnDateTime.format(DateTimeFormatter.ofPattern(
                        TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))

        activity_carrental_car_select_cars_bottom_bar_get_address_text.text =
                pickupSite.name
        activity_carrental_car_select_cars_bottom_bar_return_address_text.text =
                returnSite.name
    }

    /**
     * Wires all user input: car clicks, scroll-driven bottom bar animation, footer paging, filter
     * tabs, date and address pickers, and the loading view's retry.
     */
    private fun initListeners() {
        activity_carrental_car_select_title.setBackClickListener(this@CarRentalCarListActivity)
        // Cars with a null or empty id are ignored; otherwise the car is stored first so the login
        // path can still reach gotoOrder through onActivityResult.
        carAdapter.setItemOnClickListener { view, car, position, itemType ->
            if (!car.id.isNullOrEmpty()) {
                selectedCar = car
                if (!LoginMgr.getInstance().isLogin) {
                    LoginHomeActivity.startIntent(this@CarRentalCarListActivity, 20002)
                } else {
                    gotoOrder()
                }
            }
        }
        // Slides the bottom bar out of view or back in as ScrollVisibilityListener reports hide
        // and show during scrolling.
        activity_carrental_car_select_cars_rv.addOnScrollListener(object : ScrollVisibilityListener() {
            override fun onShow() {
                activity_carrental_car_select_cars_bottom_bar_cl.animate()
                        .translationY(0f)
                        .setInterpolator(DecelerateInterpolator(2f))
                        .start()
            }

            override fun onHide() {
                // Moving down by the bar height plus its bottom margin pushes it fully past its
                // resting place; a 60 px bar with a 10 px margin moves 70 px.
                val layoutParams = activity_carrental_car_select_cars_bottom_bar_cl.layoutParams
                        as ConstraintLayout.LayoutParams
                activity_carrental_car_select_cars_bottom_bar_cl.animate()
                        .translationY((activity_carrental_car_select_cars_bottom_bar_cl.height
                                + layoutParams.bottomMargin).toFloat())
                        .setInterpolator(AccelerateInterpolator(2f))
                        .start()
            }

        })
        // Both retry and load-more fetch the next page with the token from the last successful
        // response, because requestData(false) leaves contextToken as it is.
        activity_carrental_car_select_cars_rv.setFooterLoadingListener(object : LoadStateListener {
            override fun onRetry() {
                requestData(false)
            }

            override fun onLoading() {
                requestData(false)
            }
        })
        activity_carrental_car_select_filter_type_ll.setOnClickListener {
            onFilterClick(it)
        }
        activity_carrental_car_select_filter_price_ll.setOnClickListener {
            onFilterClick(it)
        }

        // The date area always opens the picker with isLeft true.
        activity_carrental_car_select_cars_bottom_bar_date_click_view.setOnClickListener {
            showPickerWheel(true)
        }

        // The boolean passed here differs between the pickup and return areas; the new site and
        // city are applied only when a CarrentalSiteSelectEvent reaches handleSiteSelect.
        activity_carrental_car_select_cars_bottom_bar_get_address_click_view.setOnClickListener {
            CarRentalAddressSelectActivity.startIntent(this@CarRentalCarListActivity, true, pickupCity,
                    pickupSite, localSite)
        }

        activity_carrental_car_select_cars_bottom_bar_return_address_click_view.setOnClickListener {
            CarRentalAddressSelectActivity.startIntent(this@CarRentalCarListActivity, false,
                    returnCity, returnSite, localSite)
        }

        // Retry from the full-screen loading view restarts with the filter request, which then
        // chains into the first-page car load.
        activity_carrental_car_select_loading_view.setOnRetryListener(Runnable {
            requestFilterData()
        })

    }

    private fun initData() {
        requestFilterData()
    }

    /**
     * Shows the loading state, fetches filter options, and on success stores them, fills the type
     * and brand conditions and loads the first page of cars.
     */
    private fun requestFilterData() {
        handler.sendEmptyMessage(5)
        val service = ApiClient.getService()
        service.carTypes.enqueue(object : BaseCallback<CarTypeResponse>() {
            override fun onSuccess(call: Call<CarTypeResponse>, response: Response<CarTypeResponse>) {
                // A body without data.filter is shown as a response error; message 2 carries no
                // Response here, so showResponseError receives null from the as? cast.
                if (response.body()?.data?.filter == null) {
                    handler.sendEmptyMessage(2)
                } else {
                    carFilters = response.body()?.data?.filter
                    setFilterContent()
                    requestData(true)
                }
            }

            override fun onNoNetwork(call: Call<CarTypeResponse>, t: Throwable) {
                handler.sendEmptyMessage(4)
            }

            // The Response travels in msg.obj so the loading view can show details from it.
            override fun onResponseError(call: Call<CarTypeResponse>, response: Response<CarTypeResponse>?) {
                val msg = Message()
                msg.what = 2
                msg.obj = response
                handler.sendMessage(msg)
            }

        })
    }

    /**
     * Builds the query from the current times, places and filters and sends it; isFirstLoad shows
     * the full loading state and resets the token so the server starts from the first page.
     */
    private fun requestData(isFirstLoad: Boolean) {
        if (isFirstLoad) {
            handler.sendEmptyMessage(5)
            contextToken = DEFAULT_CONTEXT
        }
        val service = ApiClient.getService()
        val param = LinkedHashMap<String, String>()
        param["size"] = DEFAULT_PAGE_SIZE
        param["context"] = contextToken
        // Optional values are added only when present, so a site without loc sends no coordinates
        // for that side and a null city_id sends no city.
        this@CarRentalCarListActivity.pickupCity.city_id?.let {
            param["pickup_city_id"] = it
        }
        this@CarRentalCarListActivity.returnCity.city_id?.let {
            param["return_city_id"] = it
        }
        this@CarRentalCarListActivity.pickupSite.loc?.let {
            param["pickup_long"] = it.lng.toString()
            param["pickup_lat"] = it.lat.toString()
        }
        this@CarRentalCarListActivity.pickupDateTime.let {
            param["pickup_date"] = it.format(dateFormatter)
        }
        this@CarRentalCarListActivity.returnSite.loc?.let {
            param["return_long"] = it.lng.toString()
            param["return_lat"] = it.lat.toString()
        }
        this@CarRentalCarListActivity.returnDateTime.let {
            param["return_date"] = it.format(dateFormatter)
        }
        // Each filter helper returns null for no limit or no selection, and empty strings are
        // skipped too, so the parameter is simply left out.
        getCarType()?.let {
            if (!TextUtils.isEmpty(it)) {
                param["car_types"] = it
            }
        }
        getBrands()?.let {
            if (!TextUtils.isEmpty(it)) {
                param["brand_codes"] = it
            }
        }
        getGears()?.let {
            if (!TextUtils.isEmpty(it)) {
                param["transmission_type"] = it
            }
        }
        getPriceLimit()?.let {
            if (!TextUtils.isEmpty(it.getLow())) {
                param["low_rate"] = it.getLow()!!
            }
            if (!TextUtils.isEmpty(it.getHigh())) {
                param["high_rate"] = it.getHigh()!!
            }
        }

        // When both ends are sites, radius is sent as "0"; otherwise no radius parameter is sent.
        if (this@CarRentalCarListActivity.pickupSite.isSite && this@CarRentalCarListActivity.returnSite.isSite) {
            param["radius"] = "0"
        }
        param["sort"] = "0"
        // The token is captured before the call so each callback judges first page or next page by
        // the request it answers, not by contextToken, which the success path overwrites.
        val currentToken = contextToken
        service.getCarList(param).enqueue(object : BaseCallback<CarListResponse>() {
            override fun onSuccess(call: Call<CarListResponse>, response: Response<CarListResponse>) {
                val responseBody = response.body()?.data
                if (responseBody != null) {
                    // Missing flags default to not recommended and complete, and a missing token
                    // becomes empty, which the next footer request then sends as the context.
                    isRecommend = responseBody.is_recommend ?: false
                    isComplete = responseBody.complete ?: true
                    contextToken = responseBody.context ?: ""
                    // Only a non-empty list leads to messages 1 or 6; a null body or empty list
                    // falls through to the no-data or footer-failure message below.
                    if (ListUtils.size(responseBody.list) > 0) {
                        cars = responseBody.list!!.toMutableList()
                        if ("" == currentToken) {
                            handler.sendEmptyMessage(1)
                        } else {
                            handler.sendEmptyMessage(6)
                        }
                        return
                    }
                }
                // An empty captured token means a first-page request, so no data replaces the
                // screen with the no-data view; for a later page only the footer reports failure.
                if ("" == currentToken) {
                    handler.sendEmptyMessage(3)
                } else {
                    handler.sendEmptyMessage(7)
                }
            }

            // Errors follow the same split: first-page failures replace the screen, later-page
            // failures only update the footer so the loaded cars stay visible.
            override fun onNoNetwork(call: Call<CarListResponse>, t: Throwable) {
                if ("" == currentToken) {
                    handler.sendEmptyMessage(4)
                } else {
                    handler.sendEmptyMessage(7)
                }
            }

            override fun onResponseError(call: Call<CarListResponse>, response: Response<CarListResponse>?) {
                if ("" == currentToken) {
                    val msg = Message()
                    msg.what = 2
                    msg.obj = response
                    handler.sendMessage(msg)
                } else {
                    handler.sendEmptyMessage(7)
                }
            }

        })
    }

    /**
     * Local pickup and return times become epoch seconds in the device's default zone, so in a
     * UTC+8 zone 08:00 local counts as 00:00 UTC. Missing site ids are sent as empty strings, and
     * id!! relies on the click listener storing only cars whose id is neither null nor empty.
     */
    private fun gotoOrder() {
        val zone = ZoneId.systemDefault()
        selectedCar?.let {
            CarRentalOrderActivity.startIntent(this@CarRentalCarListActivity,
                    it.site?.site_id?:"",
                    it.return_site?.site_id?:"",
                    pickupDateTime.atZone(zone).toInstant().epochSecond,
                    returnDateTime.atZone(zone).toInstant().epochSecond,
                    it.id!!)
        }
    }

    /**
     * All UI updates go through these numbered messages; any message that arrives once isFinishing
     * is true is consumed without touching views.
     */
    private val handler = WeakHandler(Handler.Callback {
        if (isFinishing) {
            return@Callback true
        }
        when (it.what) {
            // first page loaded
            1 -> {
                carAdapter.addDataList(cars)
                carAdapter.notifyDataSetChanged()
                // The list is attached under the tip when the results are recommendations,
                // otherwise directly under the filter row; reassigning layoutParams applies the
                // changed constraint.
                val layoutParams = activity_carrental_car_select_cars_rv.layoutParams as ConstraintLayout.LayoutParams
                if (isRecommend) {
                    activity_carrental_car_select_cars_tip_tv.visibility = View.VISIBLE
                    layoutParams.topToBottom = R.id.activity_carrental_car_select_cars_tip_tv
                } else {
                    activity_carrental_car_select_cars_tip_tv.visibility = View.GONE
                    layoutParams.topToBottom = R.id.activity_carrental_car_select_filter_type_ll
                }
                activity_carrental_car_select_cars_rv.layoutParams = layoutParams
                activity_carrental_car_select_loading_view.visibility = View.GONE
                activity_carrental_car_select_condition_group.visibility = View.VISIBLE
                activity_carrental_car_select_content_group.visibility = View.VISIBLE
                // The footer offers to load more only when the server said the list is not
                // complete.
                activity_carrental_car_select_cars_rv.setFootViewAddMore(!isComplete)
            }
            // response error
            2 -> {
                activity_carrental_car_select_loading_view.showResponseError(it.obj as? Response<*>)
            }
            // no data
            3 -> {
                activity_carrental_car_select_content_group.visibility = View.GONE
                activity_carrental_car_select_condition_group.visibility = View.VISIBLE
                activity_carrental_car_select_loading_view.visibility = View.VISIBLE
                // The filter row stays visible with no data so the user can change filters from
                // here, while the loading state in message 5 hides it.
                activity_carrental_car_select_loading_view.showNoData(CommonUtils.getStringById(R.string.no_data))
            }
            // network error
            4 -> {
                activity_carrental_car_select_loading_view.showNetworkError()
            }
            // loading
            5 -> {
                activity_carrental_car_select_content_group.visibility = View.GONE
                activity_carrental_car_select_condition_group.visibility = View.GONE
                activity_carrental_car_select_loading_view.visibility = View.VISIBLE
                activity_carrental_car_select_loading_view.showLoading()
            }
            // next page loaded
            6 -> {
                // Hands only the newly received page to addMoreDataList.
                carAdapter.addMoreDataList(cars)
                carAdapter.notifyDataSetChanged()
                activity_carrental_car_select_cars_rv.setFootViewAddMore(!isComplete)
            }
            // loading next page failed
            7 -> {
                activity_carrental_car_select_cars_rv.updateFooterState(!isComplete, true)
            }
        }
        true
    })

    /**
     * Collects the selected type ids and serialises them with CommonUtils.toJson2. If no limit is
     * among the selections the early return yields null, so no limit plus two types sends no
     * car_types; empty ids are skipped, and with none left the result is null.
     */
    private fun getCarType(): String? {
        val carTypes = typeCondition.getSelectionValues()
        var carType: String? = null
        val cars: MutableList<String?> = LinkedList()
        if (carTypes?.isNotEmpty() == true) {
            carTypes!!.forEach {
                if (DEFAULT_NOT_LIMIT == it.id) {
                    return carType
                }
                if (!TextUtils.isEmpty(it.id)) {
                    cars.add(it.id)
                }
            }
            if (ListUtils.size(cars) > 0) {
                carType = CommonUtils.toJson2(cars)
            }
        }
        return carType
    }

    /**
     * Same rule as getCarType for brands: a no-limit selection or no non-empty ids gives null, and
     * brand_codes is omitted.
     */
    private fun getBrands(): String? {
        val brands = brandCondition.getSelectionValues()
        var brand: String? = null
        val brandList: MutableList<String?> = LinkedList()
        if (brands?.isNotEmpty() == true) {
            brands.forEach {
                if (DEFAULT_NOT_LIMIT == it.id) {
                    return brand
                }
                if (!TextUtils.isEmpty(it.id)) {
                    brandList.add(it.id)
                }
            }
            if (ListUtils.size(brandList) > 0) {
                brand = CommonUtils.toJson2(brandList)
            }
        }
        return brand
    }

    /**
     * Only the first selected gear is used; no selection or no limit gives null.
     */
    private fun getGears(): String? {
        val gears = gearsCondition.getSelectionValues()
        var gear: String? = null
        if (gears?.isNotEmpty() == true && DEFAULT_NOT_LIMIT != gears[0].id) {
            gear = gears[0].id
        }
        return gear
    }

    /**
     * Turns the first selected price id into bounds: "150-300" gives low 150 and high 300, "0-150"
     * only high 150, "500-0" only low 500. No selection, no limit, an id without a dash or one
     * that does not split into exactly two parts gives null.
     */
    private fun getPriceLimit(): PriceLimit? {
        val prices = priceCondition.getSelectionValues()
        var priceLimit: PriceLimit? = null
        if (prices?.isNotEmpty() == true && DEFAULT_NOT_LIMIT != prices[0].id) {
            val result = prices[0].id
            // the id has the form "low-high", where "0" means no limit
            if (!TextUtils.isEmpty(result) && result?.contains("-")!!) {
                val list = result.split("-")
                if (ListUtils.size(list) == 2) {
                    priceLimit = PriceLimit()
                    if (!TextUtils.isEmpty(list[0]) && "0" != list[0]) {
                        priceLimit?.setLow(list[0])
                    }
                    if (!TextUtils.isEmpty(list[1]) && "0" != list[1]) {
                        priceLimit?.setHigh(list[1])
                    }
                }
            }
        }
        return priceLimit
    }

    /**
     * Hands the current times to the single lazily created picker before each show, so it opens on
     * the values now in use.
     */
    private fun showPickerWheel(isLeft: Boolean) {
        dateTimePickerWheel.let {
            it.mGetDateTime = this@CarRentalCarListActivity.pickupDateTime
            it.mReturnDateTime = this@CarRentalCarListActivity.returnDateTime
            it.mIsLeft = isLeft
            dateTimePickerWheel.show(supportFragmentManager, "")
        }
    }

    /**
     * Opens, switches or closes the panel for the tapped tab. The panel gets that tab's
     * conditions, a confirm callback that copies each confirmed selection into the condition with
     * the same title and reloads the first page, and a callback that resets the tab label. Tapping
     * the open tab again hides the panel; tapping the other tab resets the old label, highlights
     * the new one and shows the content.
     */
    private fun onFilterClick(view: View) {
        val filterView = activity_carrental_car_select_cars_filter_view as MultiConditionFilterView<CarFilterItem>
        var tv: TextView? = null
        var unSelectView: TextView? = null
        if (view == activity_carrental_car_select_filter_type_ll) {
            tv = activity_carrental_car_select_filter_type
            unSelectView = activity_carrental_car_select_filter_price
            filterView.show(types, { conditions ->
                for (it in conditions) {
                    // Matching by title works because the titles in one panel come from different
                    // string resources.
                    if (typeCondition.getTitle() == it.getTitle()) {
                        typeCondition.setSelections(it.confirmSelection())
                    }
                    if (brandCondition.getTitle() == it.getTitle()) {
                        brandCondition.setSelections(it.confirmSelection())
                    }
                }
                requestData(true)
            }, { setFilter(tv, false) })
        } else {
            tv = activity_carrental_car_select_filter_price
            unSelectView = activity_carrental_car_select_filter_type
            filterView.show(priceConditions, { conditions ->
                for (it in conditions) {
                    if (priceCondition.getTitle() == it.getTitle()) {
                        priceCondition.setSelections(it.confirmSelection())
                    }
                    if (gearsCondition.getTitle() == it.getTitle()) {
                        gearsCondition.setSelections(it.confirmSelection())
                    }
                }
                requestData(true)
            }, { setFilter(tv, false) })
        }
        // show above runs before this check, so it is also called on the tap that closes the
        // panel.
        if (selectedFilterView != null) {
            if (view == selectedFilterView) {
                filterView.hide()
                setFilter(tv, false)
                selectedFilterView = null
                return
            }
            setFilter(unSelectView, false)
        }
        selectedFilterView = view
        setFilter(tv, true)
        filterView.showContent()
    }

    /**
     * Switches a tab label between highlighted and default colour and end drawable; textView must
     * not be null, and every caller passes a label set in both branches of onFilterClick.
     */
    private fun setFilter(textView: TextView?, isOpen: Boolean) {
        if (isOpen) {
            textView!!.setTextColor(selectedColor)
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedDrawable, 0)
        } else {
            textView!!.setTextColor(defaultColor)
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, defaultDrawable, 0)
        }
    }

    /**
     * Prepends the shared no-limit item to the server's type and brand lists; toMutableList makes
     * a copy, so the response lists are not changed, and a null list leaves that condition without
     * a setOptions call.
     */
    private fun setFilterContent() {
        if (carFilters == null) {
            return
        }
        if (carFilters!!.car_types != null) {

            this.typeCondition.setOptions(
                    carFilters!!.car_types!!.toMutableList().apply {
                        add(0, notLimitFilterItem)
                    })
        }
        if (carFilters!!.brand_codes != null) {
            this.brandCondition.setOptions(
                    carFilters!!.brand_codes!!.toMutableList().apply {
                        add(0, notLimitFilterItem)
                    })
        }
    }

    /**
     * Rejects the pair unless pickup is strictly before return, so equal times are refused too,
     * leaving the current times and list untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDateTimeSelect(dateTimeEvent: CarrentalDateTimeSelectEvent) {
        if (!dateTimeEvent.pickupDateTime.isBefore(dateTimeEvent.returnDateTime)) {
            TipsToast.show(R.string.carrental_time_error)
            return
        }
        pickupDateTime = dateTimeEvent.pickupDateTime
        returnDateTime = dateTimeEvent.returnDateTime
        updateDateViews()
        requestData(true)
    }

    /**
     * isGet chooses which city and site pair is replaced; the other pair stays as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSiteSelect(siteSelectEvent: CarrentalSiteSelectEvent) {
        val isPickup = siteSelectEvent.isGet
        val city = siteSelectEvent.city
        val site = siteSelectEvent.site
        if (isPickup) {
            pickupCity = city
            pickupSite = site
        } else {
            returnCity = city
            returnSite = site
        }
        // updateDateViews also refreshes both address labels, which is what shows the new site
        // name after this event.
        updateDateViews()
        requestData(true)
    }

    /**
     * Repeats initView's bottom bar formatting, so a change to the label format has to be made in
     * both places.
     */
    private fun updateDateViews() {
        activity_carrental_car_select_cars_bottom_bar_get_date_text.text =
                pickupDateTime.toLocalDate().format(DateTimeFormatter.ofPattern(
                        TravelApplication.getInstance().getString(R.string.date_format_month_date)))
        activity_carrental_car_select_cars_bottom_bar_get_time_text.text =
                pickupDateTime.format(DateTimeFormatter.ofPattern(
                        TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))

        activity_carrental_car_select_cars_bottom_bar_return_date_text.text =
                returnDateTime.toLocalDate().format(DateTimeFormatter.ofPattern(
                        TravelApplication.getInstance().getString(R.string.date_format_month_date)))
        activity_carrental_car_select_cars_bottom_bar_return_time_text.text =
                returnDateTime.format(DateTimeFormatter.ofPattern(
                        TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))

        activity_carrental_car_select_cars_bottom_bar_get_address_text.text =
                pickupSite.name
        activity_carrental_car_select_cars_bottom_bar_return_address_text.text =
                returnSite.name

    }
}
