/*
 * Shows the car models that match a car-rental search. The user can narrow the search by car-class
 * tab, sort order, price, gearbox, brand and service filters, and by pickup and return times and
 * sites. Launch data comes in through the extras that startIntent writes, and onCreate reads them
 * first. It then builds the views, wires the listeners and loads the filter conditions; the car
 * list and the per-class minimum prices are requested only after those conditions arrive. Each
 * search rebuilds its parameters from shared mutable state: the selected tab, mSort, the three
 * filter group lists, the sites, cities and times, the page number and an optional pinned car.
 * Network callbacks post numbered messages to mHandler, whose callback switches the loading views,
 * the list, the header and the footer. EventBus subscribers apply new times or sites and run the
 * search again.
 */
package com.bralera.yyn.ui.carrental

import app.common.view.gone
import app.common.view.isGone
import app.common.view.visible
import app.resource.ViewIds
import app.listener.FilterViewListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.google.android.material.appbar.AppBarLayout
import com.bralera.yyn.R
import com.bralera.yyn.adapter.CarRentalLeftV4TabAdapter
import com.bralera.yyn.adapter.SimpleAdapter
import com.bralera.yyn.adapter.bindHor
import com.bralera.yyn.event.CarRentalNoCarEvent
import com.bralera.yyn.event.CarrentalDateTimeSelectEvent
import com.bralera.yyn.event.CarrentalSiteAddressSelectV2Event
import com.bralera.yyn.event.CarrentalSiteSelectEventV2
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.LoginManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.FilterBean
import com.bralera.yyn.model.FilterTitleBean
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.CarFilterResponse
import com.bralera.yyn.network.model.CarModelListBean
import com.bralera.yyn.network.model.CarTypes
import com.bralera.yyn.network.model.CarrentalSearchBean
import com.bralera.yyn.network.model.CarrentalSearchFilterBean
import com.bralera.yyn.network.model.CarrentalSearchInfoBean
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.FilterItem
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.network.model.StationListBean
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.config.Constants
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.carrental.adapter.CarListAdapter
import com.bralera.yyn.ui.carrental.dialog.CarrentalOilDescDialog
import com.bralera.yyn.ui.carrental.listener.OnFilterContentChangeListener
import com.bralera.yyn.ui.carrental.model.CarListPriceModel
import com.bralera.yyn.ui.carrental.model.CarRentalOilTipResponse
import com.bralera.yyn.ui.carrental.model.CarRentalOilTipResponseData
import com.bralera.yyn.ui.carrental.view.CarListFilterLayout
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CarRentalCarListHeader
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.ui.view.tree.dao.TreeListDao
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils
import debug.log.ErrorLogger
import java.util.LinkedList
import java.util.Properties
import kotlin.math.abs
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Response

/**
 * Most state lives in fields that both UI callbacks and network callbacks change. Every change to
 * the search inputs is followed by requestData, and several of those paths also call requestPrice
 * so the tab prices match the new search.
 */
class CarRentalCarListV3Activity : BaseActivity() {
    companion object {
        /**
         * Message codes for mHandler. The handler also switches on the bare numbers 1 through 7
         * and on SHOW_LIST_LOADING, so a new code must not reuse any of those values.
         */
        const val MSG_SETPRICE = 1000
        const val MSG_COMMON_ERROR_CAR_LIST = 1001
        const val MSG_NO_NETWORK_CAR_LIST = 1002
        const val MSG_GET_OIL_TIPS = 1003
        /**
         * Extra keys that startIntent writes and initIntent reads back. The local site and the
         * pinned car use literal keys instead, and those literals must stay identical in both
         * methods.
         */
        const val PARAM_GET_DATETIME = "param_get_datetime"
        const val PARAM_RETURN_DATETIME = "param_return_datetime"
        const val PARAM_GET_SITE = "param_get_site"
        const val PARAM_RETURN_SITE = "param_return_site"
        const val PARAM_GET_CITY = "param_get_site_city"
        const val PARAM_RETURN_CITY = "param_return_site_city"
        const val PARAM_SPECIAL_SERVICE = "param_special_service"
        const val PARAM_IS_DEFAULT_LOC = "param_is_default_loc"
        /**
         * Handler code that shows the loading state of the list area only, leaving the tabs and
         * the rest of the page in place.
         */
        const val SHOW_LIST_LOADING = 9000
        const val KEY_TYPE = "type"
        const val KEY_GOTO_ORDER_TYPE = "key_goto_order_type"
        /**
         * Paging starts at 1. The page size is a String because every value in the request map
         * built by getCarListParams is a string.
         */
        const val DEFAULT_PAGE = 1
        const val DEFAULT_PAGE_SIZE = "20"
        const val DEFAULT_NOT_LIMIT = "no_limit"
        /**
         * Used as the id of the first, pre-checked entry that setFilterContent puts at the head of
         * each filter group.
         */
        const val DEFAULT_CONTEXT = ""

        /**
         * Packs the whole search into extras. The two date-times go through the Serializable
         * overload, matching getSerializableExtra in initIntent, while the sites, cities and car
         * go as Parcelables. The car extra is written only when it is non-null, so the hasExtra
         * check in initIntent leaves mLickCar null otherwise.
         */
        @Suppress("LongParameterList")
        fun startIntent(
            context: Activity,
            getDateTime: LocalDateTime,
            returnDateTime: LocalDateTime,
            getSite: SiteV2,
            returnSite: SiteV2,
            getCity: CityV2,
            returnCity: CityV2,
            local: SiteV2,
            gotoOrderType: String,
            isDefaultLoc: Boolean = false,
            car: CarModelListBean? = null
        ) {
            val intent = Intent(context, CarRentalCarListV3Activity::class.java)
            intent.putExtra(PARAM_GET_DATETIME, getDateTime)
            intent.putExtra(PARAM_RETURN_DATETIME, returnDateTime)
            intent.putExtra(PARAM_GET_SITE, getSite)
            intent.putExtra(PARAM_RETURN_SITE, returnSite)
            intent.putExtra(PARAM_GET_CITY, getCity)
            intent.putExtra(PARAM_RETURN_CITY, returnCity)
            intent.putExtra("param_select_local", local)
            intent.putExtra(KEY_GOTO_ORDER_TYPE, gotoOrderType)
            intent.putExtra(PARAM_IS_DEFAULT_LOC, isDefaultLoc)
            if (car != null) {
                intent.putExtra("intent_params_car", car)
            }
            context.startActivity(intent)
        }
    }

    /**
     * False while more pages exist. Handler messages 1, 6 and 7 pass !mComplete to the footer, so
     * this flag decides whether the footer offers to load more.
     */
    var mComplete: Boolean = true
    /**
     * A car pinned to the list. While it is set, its id goes out as pinModelId with every search.
     * It is cleared by a tab change, a filter change, a site change or the adapter's callback.
     */
    private var mLickCar: CarModelListBean? = null
    /**
     * Cars for the page being shown. A refresh in requestData clears it. Handler messages 1 and
     * MSG_GET_OIL_TIPS may insert a blank CarModelListBean at index 0 as the oil row before
     * handing the list to the adapter.
     */
    var mCars: MutableList<CarModelListBean> = LinkedList()
    /**
     * Header added to the list wrapper in initView. Message 1 shows it only when mIsRecommend is
     * true.
     */
    private var noDataHeaderView: CarRentalCarListHeader? = null
    private lateinit var mAdapter: CarListAdapter
    /**
     * Condition data from the last successful requestFilterData, stored before setFilterContent
     * turns it into tabs and groups.
     */
    private var mFilters: CarFilterResponse.DataBean? = null
    /**
     * Sent as pageIndex. Each first load resets it to DEFAULT_PAGE, and requestData itself never
     * raises it.
     */
    var mPage = DEFAULT_PAGE
    /**
     * Read by message 1 to decide whether the header shows and whether pin flags are reset.
     */
    var mIsRecommend = false
    /**
     * Null until requestOilTips succeeds. Once it is set, later list loads in message 1 insert the
     * oil row directly instead of fetching the tips again.
     */
    private var mOil: CarRentalOilTipResponseData? = null
    /**
     * Both times must be set by initIntent before initView runs, because initTimeView and
     * getCarListParams read them. handleDateTimeSelect replaces the two together.
     */
    private lateinit var mGetDateTime: LocalDateTime
    private lateinit var mReturnDateTime: LocalDateTime

    /**
     * Each of these is set from an extra only when that extra is present. Reading one that was
     * never set throws UninitializedPropertyAccessException. startIntent takes all of them as
     * non-null parameters and always writes them.
     */
    private lateinit var mGetSite: SiteV2
    private lateinit var mReturnSite: SiteV2
    private lateinit var mLocal: SiteV2
    private var mIsDefaultLoc = false
    private lateinit var mGetCity: CityV2
    private lateinit var mReturnCity: CityV2

    /**
     * Pattern for the pickup and return times sent inside the search JSON. It is built once on
     * first use.
     */
    private val mDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(Constants.FORMAT_DATE_IOS_LONG)
    }

    /**
     * A single picker dialog reused for both ends of the rental. showPickerWheel rewrites its
     * fields before every show.
     */
    private val mDateTimePickerWheel: CarRentalDatePickerWheel by lazy {
        CarRentalDatePickerWheel()
    }
    /**
     * Sort type sent in the filter JSON. It starts at "0" and is replaced by the data of the sort
     * item picked in the filter layout.
     */
    private var mSort = "0"

    private lateinit var mTabAdapter: CarRentalLeftV4TabAdapter
    private var mGotoOrderType: String = ""

    /**
     * Replaced as a whole by each requestPrice response and handed to the tab adapter on the main
     * thread through MSG_SETPRICE.
     */
    private var mPriceMap: Map<String, String> = mutableMapOf()

    /**
     * Station row the user tapped, kept so that onActivityResult can continue to the order screen
     * after a login.
     */
    var mCarSiteItem: StationListBean? = null

    /**
     * Filter groups appended by setFilterContent. mPriceFilterList holds both the price group and
     * the gearbox group, which getFilterParams tells apart by title. mTypeFilterList holds brands.
     * mServiceFilterList holds tag features plus the "type_by_send" options.
     */
    var mPriceFilterList: MutableList<TreeListDao<FilterTitleBean, FilterBean>> = mutableListOf()
    var mTypeFilterList: MutableList<TreeListDao<FilterTitleBean, FilterBean>> = mutableListOf()
    var mServiceFilterList: MutableList<TreeListDao<FilterTitleBean, FilterBean>> = mutableListOf()

    /**
     * Checked entries shown as condition chips. mSearchAdapter is bound to this same list
     * instance, so the list is cleared and refilled in place rather than replaced.
     */
    var mSelectFilterList: ArrayList<FilterBean> = ArrayList()
    lateinit var mSearchAdapter: SimpleAdapter<FilterBean>

    /**
     * Colour ints and drawable resource ids, filled in initView.
     */
    private var mSelectTextColor = 0
    private var mDefaultTextColor = 0
    private var mSelectDrawable = 0
    private var mDefaultDrawable = 0
    /**
     * Kept in a field so that onStop can remove the same instance and onResume can add it back.
     */
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener?=null

    /**
     * Callbacks run on the thread that created the handler, which is the main thread for an
     * activity field, so network callbacks post here to change views. Messages that arrive while
     * the activity is finishing are dropped. The callback returns true for every message.
     */
    val mHandler = WeakHandler(Handler.Callback { message ->
        if (isFinishing) {
            return@Callback true
        }
        when (message.what) {
            // Message 1 shows a freshly loaded first page: it sets up the header and pin flags,
            // adds the oil row when possible, submits mCars, scrolls to the top and swaps the
            // loading views for the list.
            1 -> {
                // In recommend mode the header is shown, and its tip is visible only when some
                // cars came back.
                if (mIsRecommend) {
                    noDataHeaderView?.visibility = View.VISIBLE
                    noDataHeaderView?.setTipVisible(ListUtils.isNotEmpty(mCars))
                    // With no pinned car, each car's pinFlag is set to 0.
                    if (mLickCar == null) {
                        mCars.forEach {
                            it.pinFlag = 0
                        }
                    }
                } else {
                    noDataHeaderView?.visibility = View.GONE
                }
                setTitle()
                // An empty result skips the oil row entirely. Without cached tips, the row is
                // added later by MSG_GET_OIL_TIPS once requestOilTips succeeds.
                if (mCars.size > 0) {
                    if (mOil == null) {
                        requestOilTips()
                    } else {
                        mOil?.let {
                            mAdapter.oil = it
                            mCars.add(0, CarModelListBean())
                        }
                    }
                }
                // The tab list and the car list are made visible here because message 5 may have
                // hidden them. Both loading views are hidden too.
                mAdapter.addDataList(mCars)
                mAdapter.notifyDataSetChanged()
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_carrental_car_select_cars_rv).scrollToPosition(0)
                findViewById<RecyclerView>(ViewIds.activity_carrental_car_select_cars_left_rv).visibility = View.VISIBLE
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_carrental_car_select_cars_rv).visibility =
                        View.VISIBLE
                findViewById<LinearLayout>(ViewIds.activity_carlist_ll_loading).visibility = View.GONE
                findViewById<LoadingView>(ViewIds.activity_carrental_car_select_list_loading_view).hide()

                // Enables the load-more footer only while mComplete is false.
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_carrental_car_select_cars_rv)
                        .setFootViewAddMore(!mComplete)
            }
            // Pushes the latest minimum prices into the class tabs.
            MSG_SETPRICE -> {
                mTabAdapter.setPriceMap(mPriceMap)
            }
            // Error on the list's own loading view. If obj is not a Response, the cast leaves
            // response null.
            MSG_COMMON_ERROR_CAR_LIST -> {
                val response = message.obj as? Response<*>
                findViewById<LoadingView>(ViewIds.activity_carrental_car_select_list_loading_view).showResponseError(
                        response
                )
            }
            MSG_NO_NETWORK_CAR_LIST -> {
                findViewById<LoadingView>(ViewIds.activity_carrental_car_select_list_loading_view).showNetworkError()
            }
            // Sent by requestOilTips on success. It inserts the oil row in front of the current
            // cars and resubmits the whole list to the adapter.
            MSG_GET_OIL_TIPS -> {
                mOil?.let {
                    mAdapter.oil = it
                    mCars.add(0, CarModelListBean())
                    mAdapter.addDataList(mCars)
                    mAdapter.notifyDataSetChanged()
                }
            }
            // Message 7 only updates the footer state from mComplete.
            7 -> findViewById<PullToRefreshRecyclerView>(
                    ViewIds.activity_carrental_car_select_cars_rv
            ).updateFooterState(!mComplete, true)
            // Message 6 appends the next page's cars to what the adapter already holds, then sets
            // the footer for any further page.
            6 -> {
                mAdapter.addMoreDataList(mCars)
                mAdapter.notifyDataSetChanged()
                findViewById<PullToRefreshRecyclerView>(
                        ViewIds.activity_carrental_car_select_cars_rv
                ).setFootViewAddMore(!mComplete)
            }
            // Message 5 is the full-page loading state. The tabs, the header and the car list are
            // hidden behind the page loading view.
            5 -> {
                findViewById<RecyclerView>(ViewIds.activity_carrental_car_select_cars_left_rv).visibility = View.GONE
                noDataHeaderView?.visibility = View.GONE
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_carrental_car_select_cars_rv).visibility =
                        View.GONE
                findViewById<LinearLayout>(ViewIds.activity_carlist_ll_loading).visible()
                findViewById<LoadingView>(ViewIds.activity_carrental_car_select_loading_view).showLoading()
            }
            // Message 2 shows an error on the full-page loading view, whose retry listener reloads
            // the filter conditions.
            2 -> {
                val response = message.obj as? Response<*>
                findViewById<LoadingView>(ViewIds.activity_carrental_car_select_loading_view).showResponseError(
                        response
                )
            }
            // Message 3 is an empty search result. The tabs stay visible so another class can be
            // picked, the list is hidden, and the list loading view shows the no-data text.
            3 -> {
                findViewById<RecyclerView>(ViewIds.activity_carrental_car_select_cars_left_rv).visibility = View.VISIBLE
                noDataHeaderView?.visibility = View.GONE
                findViewById<PullToRefreshRecyclerView>(ViewIds.activity_carrental_car_select_cars_rv).visibility =
                        View.GONE
                findViewById<LinearLayout>(ViewIds.activity_carlist_ll_loading).visibility = View.GONE
                findViewById<LoadingView>(ViewIds.activity_carrental_car_select_list_loading_view).showNoData(
                        CodeUtil.getStringResource(R.string.carrental_car_list_nodata)
                )
            }
            // Message 4 shows a network error on the full-page loading view.
            4 -> {
                findViewById<LoadingView>(ViewIds.activity_carrental_car_select_loading_view).showNetworkError()
            }
            SHOW_LIST_LOADING -> {
                findViewById<LoadingView>(ViewIds.activity_carrental_car_select_list_loading_view).showLoading()
            }
            else -> {
            }
        }
        true
    })

    /**
     * Id of the selected class tab, or an empty string while the tab adapter has no data. It is
     * sent as modelClass.
     */
    private fun getCarType(): String {
        return mTabAdapter.data?.get(mTabAdapter.getSelectedPosition())?.id ?: ""
    }

    /**
     * Builds the filter part of a search from mSort, the selected tab and every checked entry with
     * a non-empty id. Price and gearbox are single values, so when several entries are checked the
     * last one in list order wins. Brand ids and tag ids accumulate into lists. A service entry of
     * type "type_by_send" sets onTheSpot to 1 instead of adding a tag. Example: checked tag a, a
     * checked send option and checked tag b give tagIdList [a, b] and onTheSpot 1.
     */
    private fun getFilterParams(): CarrentalSearchFilterBean {
        val filterBean: CarrentalSearchFilterBean = CarrentalSearchFilterBean()
        filterBean.sortType = mSort
        filterBean.modelClass = getCarType()
        for (group in mPriceFilterList) {
            // Groups are matched by localized title, so setFilterContent must name them with these
            // same string resources. A group with any other title is ignored here.
            when (group.groupDao.title) {
                getString(R.string.filter_price) -> {
                    for (bean in group.subList) {
                        if (!TextUtils.isEmpty(bean.id) && bean.isCheck) {
                            filterBean.priceLevel = bean.id
                        }
                    }
                }
                getString(R.string.filter_gearbox) -> {
                    for (bean in group.subList) {
                        if (!TextUtils.isEmpty(bean.id) && bean.isCheck) {
                            filterBean.variableBox = bean.id
                        }
                    }
                }
            }
        }
        for (group in mTypeFilterList) {
            val carBrand = mutableListOf<String>()
            for (bean in group.subList) {
                if (!TextUtils.isEmpty(bean.id) && bean.isCheck) {
                    // The !! holds because TextUtils.isEmpty has just returned false for this id.
                    carBrand.add(bean.id!!)
                }
            }
            filterBean.carBrandIdList.addAll(carBrand)
        }
        for (group in mServiceFilterList) {
            val tagFeature = mutableListOf<String>()
            for (bean in group.subList) {
                if (!TextUtils.isEmpty(bean.id) && bean.isCheck) {
                    when (bean.type) {
                        "type_by_send" -> filterBean.onTheSpot = 1
                        else -> tagFeature.add(bean.id!!)
                    }
                }
            }
            filterBean.tagIdList.addAll(tagFeature)
        }
        return filterBean
    }

    /**
     * Assembles the map used by both searchCars and getCarModelMinPrice: page size and index, the
     * pinned car id, and the search and filter beans each serialized to JSON. With no pinned car
     * the pinModelId key is left out rather than set to null. Needs every lateinit site, city and
     * time and mTabAdapter to be set.
     */
    private fun getCarListParams(): Map<String, String?> {
        val map = mutableMapOf<String, String?>()
        map["pageSize"] = DEFAULT_PAGE_SIZE
        map["pageIndex"] = mPage.toString()
        mLickCar?.let { map["pinModelId"] = it.id }
        val searchBean = CarrentalSearchBean()
        val getBean = CarrentalSearchInfoBean()
        val returnBean = CarrentalSearchInfoBean()
        searchBean.pickupInfo = getBean
        searchBean.returnInfo = returnBean
        getBean.cityCode = mGetCity.cityCode
        getBean.latitude = mGetSite.location.latitude
        getBean.longitude = mGetSite.location.longitude
        // Both times use the shared pattern in mDateFormatter, so the server receives the same
        // format for pickup and for return.
        getBean.time = mGetDateTime.format(mDateFormatter)
        returnBean.cityCode = mReturnCity.cityCode
        returnBean.latitude = mReturnSite.location.latitude
        returnBean.longitude = mReturnSite.location.longitude
        returnBean.time = mReturnDateTime.format(mDateFormatter)
        map["search"] = CodeUtil.toJson2(searchBean)
        map["filter"] = CodeUtil.toJson2(getFilterParams())
        return map
    }

    /**
     * JSON of the latest search parameters. It is logged and passed to CarSearchCallback with the
     * page number.
     */
    var requestArgument: String = ""
    /**
     * Refills mSelectFilterList with checked, non-empty-id entries: service entries first, then
     * price and gearbox, then brands. Clearing in place keeps the list that mSearchAdapter is
     * bound to, and callers must still notify that adapter.
     */
    fun getSearchFilterList() {
        mSelectFilterList.clear()
        for (group in mServiceFilterList) {
            for (bean in group.subList) {
                if (bean.isCheck && !TextUtils.isEmpty(bean.id)) {
                    mSelectFilterList.add(bean)
                }
            }
        }

        for (group in mPriceFilterList) {
            for (bean in group.subList) {
                if (bean.isCheck && !TextUtils.isEmpty(bean.id)) {
                    mSelectFilterList.add(bean)
                }
            }
        }

        for (group in mTypeFilterList) {
            for (bean in group.subList) {
                if (bean.isCheck && !TextUtils.isEmpty(bean.id)) {
                    mSelectFilterList.add(bean)
                }
            }
        }
    }

    /**
     * Shows both site names. When city and site both match, the type label gets the same-location
     * text in grey; otherwise it gets the other-location text in the app's main colour. The match
     * relies on the equals methods of CityV2 and SiteV2.
     */
    private fun initAddressView() {
        findViewById<AppCompatTextView>(ViewIds.carrental_carlist_tv_start_address)?.text = mGetSite.name
        findViewById<AppCompatTextView>(ViewIds.carrental_carlist_tv_end_address)?.text = mReturnSite.name
        if (mGetCity == mReturnCity && mGetSite == mReturnSite) {
            findViewById<AppCompatTextView>(ViewIds.carrental_carlist_tv_address_type)?.text = "同地取还"
            findViewById<AppCompatTextView>(ViewIds.carrental_carlist_tv_address_type)?.setTextColor(
                    CodeUtil.getAppColor(R.color.color_666666)
            )
        } else {
            findViewById<AppCompatTextView>(ViewIds.carrental_carlist_tv_address_type)?.text = "异地取还"
            findViewById<AppCompatTextView>(ViewIds.carrental_carlist_tv_address_type)?.setTextColor(
                    CodeUtil.getAppColor(R.color.common_app_main_color)
            )
        }
    }

    /**
     * Startup loading begins with the filter conditions, which then start the list and price
     * requests.
     */
    private fun initData() {
        requestFilterData()
    }

    /**
     * Vertical list of car-class tabs. The tabs are filled later by setFilterContent.
     */
    private fun initFilterLeftRv() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.activity_carrental_car_select_cars_left_rv).layoutManager = layoutManager
        mTabAdapter = CarRentalLeftV4TabAdapter(findViewById<RecyclerView>(ViewIds.activity_carrental_car_select_cars_left_rv))
        mTabAdapter.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<CarTypes> {
            override fun onItemClick(view: View, item: CarTypes, adapterPosition: Int, viewType: Int) {
                // Tapping the tab that is already selected, or a position of -1
                // (RecyclerView.NO_POSITION), does nothing.
                if (mTabAdapter.getSelectedPosition() != adapterPosition && adapterPosition >= 0) {
                    mLickCar = null
                    mTabAdapter.setSelectedPosition(adapterPosition)
                    findViewById<RecyclerView>(ViewIds.activity_carrental_car_select_cars_left_rv).smoothScrollToPosition(
                            adapterPosition
                    )
                    // A tab switch drops the pinned car and reloads with only the list area
                    // showing loading. It does not request prices again.
                    requestData(true, true)
                }
            }
        })
        findViewById<RecyclerView>(ViewIds.activity_carrental_car_select_cars_left_rv).adapter = mTabAdapter
    }

    /**
     * The date extras are cast without a presence check, so both are required. Every other extra
     * is read only when present, and absent ones leave their lateinit field unset or keep the
     * default.
     */
    private fun initIntent() {
        mGetDateTime = intent.getSerializableExtra(PARAM_GET_DATETIME) as LocalDateTime
        mReturnDateTime = intent.getSerializableExtra(PARAM_RETURN_DATETIME) as LocalDateTime
        if (intent.hasExtra(PARAM_GET_SITE)) {
            mGetSite = intent.getParcelableExtra<Parcelable>(PARAM_GET_SITE) as SiteV2
        }
        if (intent.hasExtra(PARAM_RETURN_SITE)) {
            mReturnSite = intent.getParcelableExtra<Parcelable>(PARAM_RETURN_SITE) as SiteV2
        }
        if (intent.hasExtra(PARAM_GET_CITY)) {
            mGetCity = intent.getParcelableExtra<Parcelable>(PARAM_GET_CITY) as CityV2
        }
        if (intent.hasExtra(PARAM_RETURN_CITY)) {
            mReturnCity = intent.getParcelableExtra<Parcelable>(PARAM_RETURN_CITY) as CityV2
        }
        if (intent.hasExtra("param_select_local")) {
            mLocal = intent.getParcelableExtra<Parcelable>("param_select_local") as SiteV2
        }
        if (intent.hasExtra(PARAM_IS_DEFAULT_LOC)) {
            mIsDefaultLoc = intent.getBooleanExtra(PARAM_IS_DEFAULT_LOC, false)
        }

        if (intent.hasExtra("intent_params_car")) {
            mLickCar = intent.getParcelableExtra<Parcelable>("intent_params_car") as CarModelListBean
        }
        // Passed through unchanged to the order screen in gotoOrder.
        mGotoOrderType = intent.getStringExtra(KEY_GOTO_ORDER_TYPE)
    }

    /**
     * Wires navigation, paging, retry, address and time pickers, the sort and filter dropdowns,
     * the condition strip, the collapsing title bar and the list scroll behaviour.
     */
    private fun initListeners() {
        findViewById<AppCompatImageView>(ViewIds.carrental_carlist_iv_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        findViewById<TitleBar>(ViewIds.activity_carlist_title_bar)?.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // Both loading and retry fetch the page held in mPage. requestData(false, false) neither
        // resets the page nor clears the list.
        findViewById<PullToRefreshRecyclerView>(
                ViewIds.activity_carrental_car_select_cars_rv
        ).setFooterLoadingListener(object : LoadStateListener {
            override fun onLoading() {
                requestData(false, false)
            }

            override fun onRetry() {
                requestData(false, false)
            }
        })
        // Retrying the full-page error reloads the filter conditions, and a successful load goes
        // on to reload the list and the prices.
        findViewById<LoadingView>(
                ViewIds.activity_carrental_car_select_loading_view
        ).setOnRetryListener(object : Runnable {
            override fun run() {
                requestFilterData()
            }
        })
        // Opens the site picker for the pickup side with the current city, site and local site.
        // The subscribers further down apply a newly chosen site when its event arrives.
        findViewById<AppCompatTextView>(
                ViewIds.carrental_carlist_tv_start_address
        ).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CarRentalAddressSelectV4Activity.startIntent(
                        this@CarRentalCarListV3Activity,
                        mGetCity,
                        mGetSite,
                        mLocal,
                        "param_type_get",
                        mIsDefaultLoc
                )
            }
        })

        // Same as the pickup picker, but for the return city and site and tagged
        // "param_type_return".
        findViewById<AppCompatTextView>(
                ViewIds.carrental_carlist_tv_end_address
        ).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CarRentalAddressSelectV4Activity.startIntent(
                        this@CarRentalCarListV3Activity,
                        mReturnCity,
                        mReturnSite,
                        mLocal,
                        "param_type_return",
                        mIsDefaultLoc
                )
            }
        })

        // true marks the pickup side in showPickerWheel, and false below marks the return side.
        findViewById<AppCompatTextView>(
                ViewIds.carrental_carlist_tv_start_time
        ).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showPickerWheel(true)
            }
        })

        findViewById<AppCompatTextView>(
                ViewIds.carrental_carlist_tv_end_time
        ).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showPickerWheel(false)
            }
        })

        // Picking a sort item shows its name on the sort header, stores its data as the sort type,
        // closes the dropdown and reloads the first page.
        findViewById<CarListFilterLayout>(
                ViewIds.carrental_carlist_filter
        ).setOnFilterViewClickListener(object : FilterViewListener {
            override fun onFilterViewClicked(index: Int, layoutIndex: Int, item: FilterItem) {
                findViewById<TextView>(ViewIds.carrental_carlist_tv_filter_all)?.text = item.name
                mSort = item.data.toString()
                findViewById<CarListFilterLayout>(ViewIds.carrental_carlist_filter).closeFilterView(
                        findViewById<LinearLayout>(ViewIds.carrental_carlist_cl_filter_all)
                )
                requestData(true, true)
            }
        })

        // Called when the selection inside one dropdown changes. It closes that dropdown, rebuilds
        // the chips and runs a fresh search with new prices.
        findViewById<CarListFilterLayout>(ViewIds.carrental_carlist_filter).setOnFilterContentChangeListener(object : OnFilterContentChangeListener {
            override fun onContentChange(
                tag: String?,
                filterGroups: MutableList<TreeListDao<FilterTitleBean, FilterBean>>
            ) {
                var view: LinearLayout? = null
                // The tag names which header's dropdown to close. An unknown tag closes none.
                when (tag) {
                    "price" -> {
                        view = findViewById(ViewIds.carrental_carlist_cl_filter_price)
                    }
                    "type" -> {
                        view = findViewById(ViewIds.carrental_carlist_cl_filter_box)
                    }
                    "service" -> {
                        view = findViewById(ViewIds.carrental_carlist_cl_filter_service)
                    }
                }
                view?.let {
                    findViewById<CarListFilterLayout>(ViewIds.carrental_carlist_filter).closeFilterView(it)
                }
                getSearchFilterList()
                mSearchAdapter.notifyDataSetChanged()
                // The condition strip is hidden when nothing is selected and shown only if it was
                // gone.
                if (ListUtils.isEmpty(mSelectFilterList)) {
                    findViewById<ConstraintLayout>(ViewIds.carrental_carlist_cl_search_condition).gone()
                } else {
                    if (findViewById<ConstraintLayout>(ViewIds.carrental_carlist_cl_search_condition).isGone()) {
                        findViewById<ConstraintLayout>(ViewIds.carrental_carlist_cl_search_condition).visible()
                    }
                }
                // Any filter change drops the pinned car, so the new search runs without
                // pinModelId.
                mLickCar = null
                requestData(true, true)
                requestPrice()
            }
        })

        // Each header toggles its own dropdown. The sort header passes no group list, and the
        // others pass the group list whose entries the dropdown edits in place.
        findViewById<LinearLayout>(ViewIds.carrental_carlist_cl_filter_all).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<CarListFilterLayout>(ViewIds.carrental_carlist_filter)
                        .switchFilterView(v as ViewGroup, null)
            }
        })

        findViewById<LinearLayout>(ViewIds.carrental_carlist_cl_filter_price).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<CarListFilterLayout>(ViewIds.carrental_carlist_filter)
                        .switchFilterView(v as ViewGroup, mPriceFilterList)
            }
        })

        findViewById<LinearLayout>(ViewIds.carrental_carlist_cl_filter_box).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<CarListFilterLayout>(ViewIds.carrental_carlist_filter)
                        .switchFilterView(v as ViewGroup, mTypeFilterList)
            }
        })

        findViewById<LinearLayout>(
                ViewIds.carrental_carlist_cl_filter_service
        ).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<CarListFilterLayout>(ViewIds.carrental_carlist_filter).switchFilterView(
                        v as ViewGroup,
                        mServiceFilterList
                )
            }
        })

        // Clears every condition: it empties the chip list, hides the strip, re-checks the
        // empty-id entries and runs a fresh search with new prices.
        findViewById<LinearLayout>(ViewIds.carrental_carlist_ll_delect).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mSelectFilterList.clear()
                findViewById<ConstraintLayout>(ViewIds.carrental_carlist_cl_search_condition).gone()
                resetSearchCondition()
                requestData(true, true)
                requestPrice()
            }
        })

        // The tv_bar view acts as a status-bar spacer whose height follows the collapse: newHeight
        // = abs(offset) / totalScrollRange * statusBarHeight. Example: offset -150, range 300 and
        // a 72 px status bar give 36 px.
        val toolbarLayoutParams =
            findViewById<TextView>(ViewIds.carrental_carlist_tv_bar).layoutParams
        val statusBarHeight = PhoneInfoManager.INSTANCE.getStatusBarHeight()
        offsetChangedListener = object : AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                appBarLayout?.let {
                    val newHeight = (abs(verticalOffset) / appBarLayout.totalScrollRange.toDouble() * statusBarHeight).toInt()
                    // The early return skips reassigning layoutParams, and so skips a layout pass,
                    // when the height has not changed.
                    if (toolbarLayoutParams.height == newHeight) {
                        return
                    }
                    toolbarLayoutParams.height = newHeight
                    findViewById<TextView>(ViewIds.carrental_carlist_tv_bar).layoutParams =toolbarLayoutParams

                    // Switches to a light font once the bar is less than half collapsed, and to a
                    // dark font only when it is fully collapsed. Between half and full nothing
                    // changes, so the font does not flip back and forth around a single point.
                    if (abs(verticalOffset) < appBarLayout.totalScrollRange / 2 && isDark) {
                        mImmersionBar.statusBarDarkFont(false).init()

                        isDark = false
                    } else if (abs(verticalOffset) == appBarLayout.totalScrollRange && !isDark) {
                        mImmersionBar.statusBarDarkFont(true).init()

                        isDark = true
                    }
                }
            }
        }
        findViewById<AppBarLayout>(ViewIds.my_bar).addOnOffsetChangedListener(offsetChangedListener)

        // Adds up the upward scroll distance during a gesture. When scrolling stops and the total
        // exceeds a fifteenth of the screen height (160 px on a 2400 px screen), the app bar
        // expands. The total then resets to 0.
        findViewById<PullToRefreshRecyclerView>(ViewIds.activity_carrental_car_select_cars_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var mDy: Int = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //向上滑动
                if (dy < 0) {
                    mDy += abs(dy)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    if (mDy > 0 && abs(mDy) > PhoneInfoManager.INSTANCE.getScreenHeightPx() / 15) {
                        findViewById<AppBarLayout>(ViewIds.my_bar).setExpanded(true)
                    }
                    mDy = 0
                }
            }
        })
    }

    /**
     * Writes pickup and return as month-date, weekday and hour-minute text, using formats from
     * string resources, then the rental length in days and hours. The week array is indexed Sunday
     * 0 through Saturday 6, so it needs seven entries in that order.
     */
    private fun initTimeView() {
        val builder = StringBuilder()
        val formatter = DateTimeFormatter.ofPattern(
                TravelApplication.getInstance().getString(
                        R.string.date_format_month_date_non_zero_short
                )
        )
        builder.append(mGetDateTime.format(formatter)).append(" ")
        val localDate = mGetDateTime.toLocalDate()
        val weeks = TravelApplication.getInstance().resources.getStringArray(R.array.week_array)
        var week: String? = null
        when (localDate.dayOfWeek) {
            DayOfWeek.SUNDAY -> week = weeks[0]
            DayOfWeek.MONDAY -> week = weeks[1]
            DayOfWeek.TUESDAY -> week = weeks[2]
            DayOfWeek.WEDNESDAY -> week = weeks[3]
            DayOfWeek.THURSDAY -> week = weeks[4]
            DayOfWeek.FRIDAY -> week = weeks[5]
            DayOfWeek.SATURDAY -> week = weeks[6]
        }
        builder.append(week).append(" ")
        builder.append(
                mGetDateTime.format(
                        DateTimeFormatter.ofPattern(
                                TravelApplication.getInstance().getString(
                                        R.string.date_format_hour_minute
                                )
                        )
                )
        )
        findViewById<AppCompatTextView>(
                ViewIds.carrental_carlist_tv_start_time
        ).text = builder.toString()
        val endBuilder = StringBuilder()
        endBuilder.append(
                mReturnDateTime.format(
                        DateTimeFormatter.ofPattern(
                                TravelApplication.getInstance().getString(
                                        R.string.date_format_month_date_non_zero_short
                                )
                        )
                )
        ).append(" ")
        val returnLocalDate = mReturnDateTime.toLocalDate()
        week = null
        when (returnLocalDate.dayOfWeek) {
            DayOfWeek.SUNDAY -> week = weeks[0]
            DayOfWeek.MONDAY -> week = weeks[1]
            DayOfWeek.TUESDAY -> week = weeks[2]
            DayOfWeek.WEDNESDAY -> week = weeks[3]
            DayOfWeek.THURSDAY -> week = weeks[4]
            DayOfWeek.FRIDAY -> week = weeks[5]
            DayOfWeek.SATURDAY -> week = weeks[6]
        }
        endBuilder.append(week).append(" ")
        endBuilder.append(
                mReturnDateTime.format(
                        DateTimeFormatter.ofPattern(
                                TravelApplication.getInstance().getString(
                                        R.string.date_format_hour_minute
                                )
                        )
                )
        )
        findViewById<AppCompatTextView>(
                ViewIds.carrental_carlist_tv_end_time
        ).text = endBuilder.toString()
        val text = StringBuilder()
        // Hours are what is left after whole days, rounded up. A remainder of 2 h 10 min counts as
        // 3 hours, so 2 days 2 h 10 min shows as 2 days 3 hours. When rounding reaches 24, as with
        // 23 h 30 min left over, it becomes one more day and 0 hours.
        val duration = Duration.between(mGetDateTime, mReturnDateTime)
        var days = duration.toDays()

        var hour: Int =
                ceil((duration.toMinutes() - Duration.ofDays(days).toMinutes()).toDouble() / 60).toInt()
        if (hour == 24) {
            hour = 0
            days += 1
        }
        // Zero parts are left out, so a 3-day rental shows only days and an empty duration shows
        // empty text.
        if (days > 0) {
            text.append(
                    TravelApplication.getInstance().getString(
                            R.string.carrental_duration_day, days
                    )
            )
        }
        if (hour > 0) {
            text.append(
                    TravelApplication.getInstance().getString(
                            R.string.carrental_duration_hour, hour
                    )
            )
        }
        findViewById<AppCompatTextView>(ViewIds.carrental_carlist_tv_time_spec).text = text.toString()
    }

    /**
     * Sets up the text colours and drawables and the car list adapter, which is wrapped in two
     * HeaderFooterWrapper layers and then a PullToRefreshHeaderFooterWrapper that also holds the
     * header view. It then binds the chip list and fills the tabs, addresses and times. Those last
     * steps read intent fields, so this runs after initIntent.
     */
    private fun initView() {
        mSelectTextColor = ContextCompat.getColor(this, R.color.common_app_main_color)
        mDefaultTextColor = ContextCompat.getColor(this, R.color.color_4a4a4a)
        mSelectDrawable = R.drawable.ic_triangle_top_green
        mDefaultDrawable = R.drawable.ic_hotel_tab_more
        findViewById<PullToRefreshRecyclerView>(
                ViewIds.activity_carrental_car_select_cars_rv
        ).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = CarListAdapter(findViewById<PullToRefreshRecyclerView>(
                ViewIds.activity_carrental_car_select_cars_rv
        ), object : BaseRecyclerViewAdapter.OnItemClickListener<StationListBean> {
            override fun onItemClick(
                view: View,
                info: StationListBean,
                adapterPosition: Int,
                viewType: Int
            ) {
                // Only stations with a non-empty id go on. A logged-out user is sent to login with
                // request code 20002, and onActivityResult continues to the order with
                // mCarSiteItem after a successful login.
                if (!TextUtils.isEmpty(info.pickUpStation?.stationId)) {
                    mCarSiteItem = info
                    if (!LoginManager.getInstance().isLogin()) {
                        LoginHomeActivity.startIntent(
                                this@CarRentalCarListV3Activity,
                                20002
                        )
                    } else {
                        gotoOrder(info)
                    }
                }
            }
        }, {
            // The adapter's extra callback only drops the pinned car, so the next search goes out
            // without pinModelId.
            if (mLickCar != null) {
                mLickCar = null
            }
        })
        val wrapper = HeaderFooterWrapper(mAdapter)
        val headerFooterWrapper = HeaderFooterWrapper(wrapper)
        val pullToRefreshHeaderFooterWrapper = PullToRefreshHeaderFooterWrapper(headerFooterWrapper, false, true)
        findViewById<PullToRefreshRecyclerView>(ViewIds.activity_carrental_car_select_cars_rv).adapter =
                pullToRefreshHeaderFooterWrapper
        noDataHeaderView = CarRentalCarListHeader(this)
        noDataHeaderView?.let {
            pullToRefreshHeaderFooterWrapper.addHeaderView(it)
        }
        mAdapter.setItemOnClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<CarModelListBean> {
            override fun onItemClick(
                view: View,
                info: CarModelListBean,
                adapterPosition: Int,
                viewType: Int
            ) {
                // Only position 1 holding an item with an empty id, and only when tips are loaded,
                // opens the oil description dialog. Other car rows do nothing here.
                if (adapterPosition == 1) {
                    // the empty item is the oil tip row
                    if (info.id.isEmpty() && mOil != null) {
                        CarrentalOilDescDialog.newInstance(this@CarRentalCarListV3Activity, mOil).showAllowingStateLoss(
                                supportFragmentManager
                        )
                    }
                }
            }
        })
        // Horizontal chips bound to mSelectFilterList. Each one is rendered by
        // SearchConditionBinder.
        mSearchAdapter = findViewById<RecyclerView>(ViewIds.carrental_carlist_rv_filter).bindHor(
            mSelectFilterList,
            R.layout.item_carlist_search_condition,
            SearchConditionBinder(this)
        )
        // The tab list must exist before any search, because getCarType reads mTabAdapter.
        initFilterLeftRv()
        initAddressView()
        initTimeView()
    }

    /**
     * isFirstLoad restarts at DEFAULT_PAGE. With isRefreshList it also clears the cars and the
     * adapter's oil row and shows loading only in the list area; without it, message 5 covers the
     * whole page. Paging calls (isFirstLoad false) keep mPage and the current cars. The page
     * number is passed to CarSearchCallback by value at call time.
     */
    fun requestData(isFirstLoad: Boolean, isRefreshList: Boolean) {
        if (isFirstLoad) {
            mPage = DEFAULT_PAGE
            if (isRefreshList) {
                mCars.clear()
                mAdapter.oil = null
                mHandler.sendEmptyMessage(SHOW_LIST_LOADING)
            } else {
                mHandler.sendEmptyMessage(5)
            }
        }
        val paramsMap = getCarListParams()

        // The parameters are built once, so the JSON kept in requestArgument matches what was
        // actually sent.
        val call = ApiServices.getApiService().searchCars(paramsMap)
        requestArgument = CodeUtil.toJson2(paramsMap)
        ErrorLogger.log("requestArgument "+requestArgument)
        call.enqueue(CarSearchCallback(this, mPage, requestArgument))
    }

    /**
     * The filters must load before the car list, because getCarListParams reads the selected tab and the
     * filter groups they fill. The list and the prices are requested only after a non-null body
     * and data arrive.
     */
    private fun requestFilterData() {
        // Message 5 hides the tabs and the list behind the full-page loading view until the
        // conditions arrive.
        mHandler.sendEmptyMessage(5)
        val call = ApiServices.getApiService().getCarCondition()
        call.enqueue(object : NetCallback<CarFilterResponse>() {
            override fun onSuccessCallback(call: Call<CarFilterResponse>, response: Response<CarFilterResponse>) {
                val body = response.body()
                val filter = body?.data
                // Both the body and its data must be present. Otherwise message 2 shows the
                // full-page error with no response attached.
                if (body != null && filter != null) {
                    mFilters = filter
                    setFilterContent(filter)
                    requestData(true, true)
                    requestPrice()
                } else {
                    mHandler.sendEmptyMessage(2)
                }
            }

            override fun onFailureCallback(call: Call<CarFilterResponse>, response: Response<CarFilterResponse>?) {
                // The failed response is attached so the loading view can show a response-specific
                // error.
                val message = Message()
                message.what = 2
                message.obj = response
                mHandler.sendMessage(message)
            }

            override fun onHandledNoNetWorkCallback(call: Call<CarFilterResponse>, t: Throwable) {
                mHandler.sendEmptyMessage(4)
            }
        })
    }

    /**
     * Fetches the oil tip rules. Only success is handled here: it stores the data and posts
     * MSG_GET_OIL_TIPS. While mOil stays null, each list load that returns cars asks again.
     */
    private fun requestOilTips() {
        val apiService: ApiServices.ApiService = ApiServices.getApiService()
        val tips = apiService.oilCouponRule
        tips.enqueue(object : NetCallback<CarRentalOilTipResponse>() {
            override fun onSuccessCallback(
                call: Call<CarRentalOilTipResponse>,
                response: Response<CarRentalOilTipResponse>
            ) {
                val body = response.body()
                val data = body?.data
                if (body != null && data != null) {
                    mOil = data
                    mHandler.sendEmptyMessage(MSG_GET_OIL_TIPS)
                }
            }
        })
    }

    /**
     * Uses the same parameters as the list, including page and pinned car, to fetch minimum prices
     * for the tabs. The response map replaces mPriceMap and reaches the tabs through MSG_SETPRICE.
     * A null body leaves the old prices in place.
     */
    fun requestPrice() {
        val params = getCarListParams()
        val apiService: ApiServices.ApiService = ApiServices.getApiService()
        val call = apiService.getCarModelMinPrice(params)
        call.enqueue(object : NetCallback<CarListPriceModel>() {
            override fun onSuccessCallback(
                call: Call<CarListPriceModel>,
                response: Response<CarListPriceModel>
            ) {
                val body = response.body()
                if (body != null) {
                    mPriceMap = body.map
                    mHandler.sendEmptyMessage(MSG_SETPRICE)
                }
            }
        })
    }

    /**
     * Checks exactly the entries whose id is empty and unchecks every other entry in all three
     * group lists. It leaves mSort and the selected tab unchanged.
     */
    fun resetSearchCondition() {
        for (group in mServiceFilterList) {
            for (bean in group.subList) {
                bean.isCheck = TextUtils.isEmpty(bean.id)
            }
        }

        for (group in mPriceFilterList) {
            for (bean in group.subList) {
                bean.isCheck = TextUtils.isEmpty(bean.id)
            }
        }

        for (group in mTypeFilterList) {
            for (bean in group.subList) {
                bean.isCheck = TextUtils.isEmpty(bean.id)
            }
        }
    }

    /**
     * Turns the condition response into UI: class tabs, sort items, and filter groups appended to
     * the three lists. Each group starts with a checked entry titled
     * carrental_car_filter_no_limit. A null list in the response skips that tab set or group.
     * Calling this again appends further groups, because the lists are never cleared here.
     */
    private fun setFilterContent(bean: CarFilterResponse.DataBean) {
        bean.modelClassList?.let { filter ->
            val carTypes = mutableListOf<CarTypes>()
            // map is used only for its side effect of filling carTypes; its own result is
            // discarded.
            filter.map {
                carTypes.add(CarTypes(it.modelClassId, it.modelClassName))
            }
            mTabAdapter.setTabList(carTypes)
            mTabAdapter.notifyDataSetChanged()
        }

        bean.complexSortList?.let { filter ->
            val filterItems = mutableListOf<FilterItem>()
            filter.forEach {
                filterItems.add(FilterItem(it.dataId, it.dataName))
            }
            findViewById<CarListFilterLayout>(ViewIds.carrental_carlist_filter).setData(filterItems)
        }

        bean.tagFeatureList?.let { filter ->
            val beans = mutableListOf<FilterBean>()
            val f1 = FilterBean()
            f1.id = DEFAULT_CONTEXT
            f1.title = getString(R.string.carrental_car_filter_no_limit)
            f1.isCheck = true
            beans.add(f1)
            filter.forEach {
                beans.add(
                        FilterBean(
                                it.id,
                                it.tagName,
                                false
                        )
                )
            }
            // The boolean options join the service group typed "type_by_send", which
            // getFilterParams turns into onTheSpot. They are added only when tagFeatureList itself
            // is non-null.
            bean.booleanFilterList?.forEach {
                beans.add(
                        FilterBean(
                                it.dataId,
                                it.dataName,
                                false,
                                "type_by_send"
                        )
                )
            }
            // This group shares the filter_type title with the brand group but lives in
            // mServiceFilterList, which getFilterParams walks without matching titles.
            mServiceFilterList.add(
                    TreeListDao(FilterTitleBean().apply {
                        title = getString(R.string.filter_type)
                        isMultiCheck = true
                    }, beans)
            )
        }
        bean.priceLevelList?.let { filter ->
            val beans = mutableListOf<FilterBean>()
            val f1 = FilterBean()
            f1.id = DEFAULT_CONTEXT
            f1.title = getString(R.string.carrental_car_filter_no_limit)
            f1.isCheck = true
            beans.add(f1)
            filter.forEach {
                beans.add(
                        FilterBean(
                                it.dataId,
                                it.dataName
                        )
                )
            }
            // A single-choice group. getFilterParams finds it by the filter_price title and sends
            // one priceLevel.
            mPriceFilterList.add(
                    TreeListDao(FilterTitleBean().apply {
                        title = getString(R.string.filter_price)
                        isMultiCheck = false
                    }, beans)
            )
        }
        // The gearbox group goes into mPriceFilterList next to the price group. getFilterParams
        // picks it out by the filter_gearbox title.
        bean.variableBoxList?.let { filter ->
            val filterTitle = FilterTitleBean()
            filterTitle.title = getString(R.string.filter_gearbox)
            filterTitle.isMultiCheck = false
            val filterBeans = mutableListOf<FilterBean>()
            val f1 = FilterBean()
            f1.id = DEFAULT_CONTEXT
            f1.title = getString(R.string.carrental_car_filter_no_limit)
            f1.isCheck = true
            filterBeans.add(f1)
            filter.forEach {
                val titleBean = FilterBean()
                titleBean.id = it.dataId
                titleBean.title = it.dataName
                filterBeans.add(titleBean)
            }
            mPriceFilterList.add(TreeListDao(filterTitle, filterBeans))
        }
        // A multi-choice brand group. Its checked ids become carBrandIdList.
        bean.carBrandList?.let { filter ->
            val filterTitle = FilterTitleBean()
            filterTitle.title = getString(R.string.filter_type)
            filterTitle.isMultiCheck = true
            val filterBeans = mutableListOf<FilterBean>()
            val f1 = FilterBean()
            f1.id = DEFAULT_CONTEXT
            f1.title = getString(R.string.carrental_car_filter_no_limit)
            f1.isCheck = true
            filterBeans.add(f1)
            filter.forEach {
                val titleBean = FilterBean()
                titleBean.id = it.dataId
                titleBean.title = it.dataName
                filterBeans.add(titleBean)
            }
            mTypeFilterList.add(TreeListDao(filterTitle, filterBeans))
        }
    }

    /**
     * Tracks the status-bar font set by the offset listener. It starts true, so the first
     * light-font switch happens once the bar is less than half collapsed.
     */
    private var isDark = true
    /**
     * Resets the immersion bar to a transparent status bar with a white navigation bar and a title
     * margin. Message 1 calls this on every first-page load, and it does not update isDark.
     */
    private fun setTitle() {
        mImmersionBar.reset().transparentStatusBar().navigationBarColor(R.color.white)
                .autoNavigationBarDarkModeEnable(true)
                .titleBarMarginTop(findViewById<ConstraintLayout>(ViewIds.carrental_carlist_cl_title))
                .init()

    }

    /**
     * Copies the current times and the tapped side into the shared picker before showing it, then
     * closes any open dropdown.
     */
    private fun showPickerWheel(isLeft: Boolean) {
        mDateTimePickerWheel.mGetDateTime = mGetDateTime
        mDateTimePickerWheel.mReturnDateTime = mReturnDateTime
        mDateTimePickerWheel.mIsLeft = isLeft
        mDateTimePickerWheel.show(supportFragmentManager, "")
        findViewById<CarListFilterLayout>(
                ViewIds.carrental_carlist_filter
        ).closeFilterView(null)
    }

    /**
     * Reports an analytics click and opens the order screen for the tapped station.
     */
    fun gotoOrder(carSite: StationListBean) {
        val zoneId: ZoneId = ZoneId.systemDefault()
        val value = Properties()
        var title: String? = null
        // The analytics title is the car name when there is one, otherwise "_" followed by the
        // pickup station name.
        if (carSite.carModelListBean?.name == null) {
            title = "_" + carSite.pickUpStation?.chnName
        }
        title?.let { value.put("title", it) }
        carSite.carModelListBean?.name?.let { value.put("title", it) }
        AnalyticsManager.reportEvent("yyn_car_select_list_name_click", value)
        // Times are sent as epoch seconds, converted in the device's default time zone.
        CarRentalOrderV4Activity.startIntent(
                this,
                carSite.carModelId!!,
                carSite.pickUpStation.companyId ?: "",
                carSite.virtualCarModelFlag,
                mGetCity,
                mReturnCity,
                mGetSite,
                mReturnSite,
                carSite.pickUpStation,
                carSite.returnStation,
                mGetDateTime.atZone(zoneId).toInstant().epochSecond,
                mReturnDateTime.atZone(zoneId).toInstant().epochSecond,
                mGotoOrderType,
                mIsDefaultLoc
        )
    }

    /**
     * Applies a new pickup and return time, redraws the time texts and reruns the search and
     * prices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDateTimeSelect(dateTimeEvent: CarrentalDateTimeSelectEvent) {
        // Equal times are rejected too, because isBefore is false when the two match.
        if (!dateTimeEvent.pickupDateTime.isBefore(dateTimeEvent.returnDateTime)) {
            TipsToast.show(R.string.carrental_time_error)
        } else {
            mGetDateTime = dateTimeEvent.pickupDateTime
            mReturnDateTime = dateTimeEvent.returnDateTime
            initTimeView()
            requestData(true, true)
            requestPrice()
        }
    }

    /**
     * Replaces the pickup or return city and site, drops the pinned car, redraws the address
     * labels and reruns the search and prices. handleSiteSelect does the same for another event
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMapAddressSlelect(siteSelectEvent: CarrentalSiteAddressSelectV2Event) {
        val isPick = siteSelectEvent.isPick
        val city = siteSelectEvent.city
        val site = siteSelectEvent.site

        if (isPick) {
            mGetCity = city
            mGetSite = site
        } else {
            mReturnCity = city
            mReturnSite = site
        }
        if (mLickCar != null) {
            mLickCar = null
        }
        initAddressView()
        requestData(true, true)
        requestPrice()
    }

    /**
     * Reloads the first page only. Prices and filters are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleNoCar(nocar: CarRentalNoCarEvent) {
        requestData(true, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSiteSelect(siteSelectEvent: CarrentalSiteSelectEventV2) {
        val isGet = siteSelectEvent.isGet
        val city = siteSelectEvent.city
        val site = siteSelectEvent.site

        if (isGet) {
            mGetCity = city
            mGetSite = site
        } else {
            mReturnCity = city
            mReturnSite = site
        }
        if (mLickCar != null) {
            mLickCar = null
        }
        initAddressView()
        requestData(true, true)
        requestPrice()
    }

    /**
     * Request code 20002 matches the login launched from the station click. A successful login
     * continues to the order for the remembered station.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 20002 && resultCode == Activity.RESULT_OK) {
            mCarSiteItem?.let { gotoOrder(it) }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The order matters: the layout must exist before findViewById; initIntent fills the fields
     * that initView reads; adapters exist before the listeners and requests that use them;
     * initData comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrental_car_list_v4)
        EventBus.getDefault().register(this)
        initIntent()
        initView()
        initListeners()
        initData()
    }

    /**
     * Unregisters from EventBus so the subscribers stop receiving events once the activity is
     * destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Re-adds the offset listener that onStop removed. initListeners also adds it during onCreate.
     */
    override fun onResume() {
        super.onResume()
        offsetChangedListener?.let {
            findViewById<AppBarLayout>(ViewIds.my_bar).addOnOffsetChangedListener(it)
        }
    }

    /**
     * Removes the offset listener while the activity is not visible, so it receives no offset
     * callbacks until onResume adds it back.
     */
    override fun onStop() {
        super.onStop()
        offsetChangedListener?.let {
            findViewById<AppBarLayout>(ViewIds.my_bar).removeOnOffsetChangedListener(it)
        }
    }
}
