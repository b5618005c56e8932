/*
 * Shows a paged list of travel lines that the user can narrow by line type, sort order, departure
 * city, destination, price range, date or a classify choice. Filter state lives in string fields
 * that requestLines sends to the API along with a paging cursor. The request callback fills data
 * and posts numbered messages to handler, which switches the list and the loading view between
 * loaded, empty, error and loading states. Most filter pickers only set filterChanged and close
 * the filter panel, and the panel's close listener then sends the refresh. A sticky filter bar is
 * shown or hidden as the list header scrolls, and city choices are loaded by a background task.
 */
package com.bralera.yyn.ui.travelline

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.google.gson.Gson
import com.bralera.yyn.R
import com.bralera.yyn.adapter.TravelLineListAdapter
import com.bralera.yyn.event.CalendarDaySelectedEvent
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.model.CommonCity
import com.bralera.yyn.network.model.CommonCityList
import com.bralera.yyn.network.model.LineType
import com.bralera.yyn.network.model.TravelLine
import com.bralera.yyn.network.model.TravelLineListResponse
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.CalendarActivity
import com.bralera.yyn.ui.view.TravelLineListClassifyView
import com.bralera.yyn.ui.view.TravelLineListDestinationCityView
import com.bralera.yyn.ui.view.TravelLineListFilterView
import com.bralera.yyn.ui.view.TravelLineListHeaderView
import com.bralera.yyn.ui.view.TravelLineListOrderView
import com.bralera.yyn.ui.view.TravelLineListOutCityView
import com.bralera.yyn.ui.view.TravelLineListPriceView
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter
import com.bralera.yyn.ui.view.calendar.CalendarUtils
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.IntentUtils
import kotlinx.android.synthetic.main.activity_travel_line_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response

/**
 * Reads its start-up arguments from the extras that startIntent puts in, and stays registered with
 * EventBus from onCreate until onDestroy.
 */
class TravelLineListActivity : BaseActivity() {
    private var headerView: TravelLineListHeaderView? = null
    private var adapter: TravelLineListAdapter? = null

    /**
     * Server paging cursor: empty asks for the first page, each successful page stores the
     * returned context, and an empty returned context ends paging.
     */
    private var pagingContext: String? = null

    /**
     * Set by any filter or line-type change; onViewClose consumes it and refreshes once, so
     * closing the panel without a change sends no request.
     */
    private var filterChanged: Boolean = false
    /**
     * Set when a detail page is opened, so onResume reloads the first page when the user comes
     * back.
     */
    private var refreshOnResume: Boolean = false
    /**
     * Top margin in pixels for the filter bar below the title bar, recorded by the scroll listener
     * while the list header is still partly visible; filterOpen applies it only when the bar turns
     * visible.
     */
    private var filterTop:Int = 0
    
    // 留给城市列表用
    private var commonOutCitys = ArrayList<CommonCity>()
    /**
     * Filled by the background job in initData; until that job finishes, both lists are empty and
     * the city pickers get empty data.
     */
    private var commonDestCitys = ArrayList<CommonCity>()
    
    /**
     * All lines loaded so far across pages; cleared on refresh and by reset.
     */
    private val data = ArrayList<TravelLine>()
    /**
     * Turns false once the server returns no page or an empty cursor; the footer loader checks it
     * before asking for the next page.
     */
    private var hasMore = true

    /**
     * Query values sent as strings to getTravelLineVary, where an empty string means that filter
     * is unset. lineType must hold digits, because initView and filterOpen pass it through toInt.
     */
    private var lineType = "1"
    private var orderType = "1"
    private var origId= ""
    private var destId= ""
    private var maxPrice = ""
    private var minPrice = ""
    /**
     * Departure time as Unix seconds in text; the classify picker also writes here. reset sets it
     * to tomorrow for day tours and to empty otherwise.
     */
    private var travelDate = ""

    /**
     * Number of lines asked from the server per page.
     */
    private val pageSize = 10

    /**
     * All list and loading-view state changes go through numbered messages: 1 shows loaded data, 2
     * a server or response error, 3 no data, 4 no network, 5 the loading state. Messages are
     * dropped once the activity is finishing or before initView has created the adapter.
     */
    private val handler = WeakHandler(Handler.Callback { message ->
        if (isFinishing || adapter == null) {
            return@Callback false
        }
        when (message.what) {
            1 -> {
                travel_line_list_view_lv.visibility = View.VISIBLE
                travel_line_list_loading_lv.hide()

                // Passes the accumulated data list to the adapter, then sets the load-more footer
                // from hasMore.
                adapter?.addDataList(data)
                travel_line_list_view_lv.setFootViewAddMore(hasMore)
                adapter?.notifyDataSetChanged()
                
                // Reveals the search button once lines have been shown.
                travel_line_list_title_tb.rightImage.visibility = View.VISIBLE
            }

            2 -> {
                adapter?.clearData()
                adapter?.notifyDataSetChanged()
                // A null obj means the failure callback had no response to show, so a generic
                // server error is shown instead.
                if (message.obj == null) {
                    travel_line_list_loading_lv.showServerError(true)
                } else {
                    travel_line_list_loading_lv.showResponseError(message.obj as? Response<*>)
                }
            }

            // No data: clears the list, updates the footer and shows the empty message.
            3 -> {
                adapter?.clearData()
                adapter?.notifyDataSetChanged()
                travel_line_list_view_lv.setFootViewAddMore(hasMore)
                travel_line_list_loading_lv.showNoData(getString(R.string.no_data))
            }

            4 -> {
                adapter?.clearData()
                adapter?.notifyDataSetChanged()
                travel_line_list_loading_lv.showNetworkError()
            }

            5 -> {
                travel_line_list_loading_lv.showLoading()
            }

            else -> {
            }
        }
        true
    })

    companion object {
        // Starts the list screen. checkedId becomes the initial line type and data carries JSON of
        // a LineType array for the header; initView reads both back.
        @JvmStatic
        fun startIntent(context: Context, checkedId: String?, value: String?) {
            val intent = Intent(context, TravelLineListActivity::class.java)
            intent.putExtra("checkedId", checkedId)
            intent.putExtra("data", value)
            context.startActivity(intent)
        }

    }

    /**
     * Builds the title bar, the header and the wrapped adapter, then sets the initial line type
     * from the intent. Must run before initListener, which attaches listeners to headerView and
     * adapter.
     */
    private fun initView() {
        travel_line_list_title_tb.setBackClickListener(this)
        travel_line_list_title_tb.setBackgroundResource(R.color.color_f8f8f8)
        travel_line_list_title_tb.setRightImageEnabled(true)
        travel_line_list_title_tb.setRightImageResource(R.drawable.live_search)

        headerView = TravelLineListHeaderView(this)
        adapter = TravelLineListAdapter(travel_line_list_view_lv)
        // The adapter is wrapped so that headerView is shown as a header row above the lines.
        val headerFooterWrapper = HeaderFooterWrapper(adapter!!)
        headerFooterWrapper.addHeaderView(headerView)
        travel_line_list_view_lv.setAdapter(
            PullToRefreshHeaderFooterWrapper(
                HeaderFooterWrapper(headerFooterWrapper)
                , false, true
            )
        )

        // Defaults to "1" when the extra is missing.
        lineType = IntentUtils.getStringExtra(intent, "checkedId", "1").toString()

        val json = IntentUtils.getStringExtra(intent, "data", "")
        val lineTypes : ArrayList<LineType> = toLineTypeList(json)

        // When no line types are parsed, the title is chosen from the line type. For example,
        // checkedId "2" gives the package-tour title, and any value other than "1" to "3" leaves
        // the title unset.
        if (lineTypes.size == 0){
            when(lineType){
                "1" -> travel_line_list_title_tb.setTitleText(
                    getString(R.string.travel_navigation_a_day_tour))

                "2" -> travel_line_list_title_tb.setTitleText(
                    getString(R.string.travel_navigation_package_tour))

                "3" -> travel_line_list_title_tb.setTitleText(
                    getString(R.string.travel_navigation_free_walker))
                
            }
        }
        
        // The header takes the numeric type both to build its tabs and to mark the selected one; a
        // non-numeric checkedId throws here.
        headerView?.setData(lineType.toInt(),lineTypes)
        headerView?.selectedNavigation(lineType.toInt())
    }

    /**
     * Wires every user action. Each filter tab exists twice, once in headerView and once in the
     * sticky bar, and both copies open the same filter panel.
     */
    private fun initListener() {

        travel_line_list_title_tb.rightImage.setOnClickListener {
            TravelSearchActivity.startIntent(this, "")
        }

        // Retrying from the error view reloads from the first page.
        travel_line_list_loading_lv.setOnRetryListener(Runnable {
            requestLines(true)
        })

        // Footer loading asks for the next page only while hasMore holds; retry repeats that same
        // check.
        travel_line_list_view_lv.setFooterLoadingListener(object : LoadStateListener {

            override fun onLoading() {
                if (hasMore) {
                    requestLines(false)
                }
            }

            override fun onRetry() {
                onLoading()
            }
        })

        // Hides the sticky filter bar while the header's tab row is still on screen, and shows it
        // once the header has scrolled away.
        travel_line_list_view_lv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Computed once, when the listener is created: 40dp in pixels, or 0 if the header's
            // radio group is hidden at that moment.
            private val threshold = DisplayUtil.dpToPixelsFloat(if (headerView?.getRadioGroupVisibility() == View.GONE) 0f else 40f).toInt()

            private val linearLayoutManager = travel_line_list_view_lv.layoutManager  as LinearLayoutManager

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Without a radio group in the header, every scroll keeps the bar open.
                if (headerView?.getRadioGroupVisibility() == View.GONE) {
                    filterOpen()
                    return
                }

                val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                // Example: with a threshold of 120px and the header bottom at 300px, filterTop
                // becomes 180 and the bar is hidden. Once the bottom drops below 120px, or the
                // header leaves the screen, filterTop resets to 0 and the bar opens.
                if (firstVisibleItemPosition == 0) {
                    val top : Int  = (linearLayoutManager.findViewByPosition(0)?.bottom?:0)
                    if (top >= threshold) {
                        filterTop = (linearLayoutManager.findViewByPosition(0)?.bottom?:0) - threshold
                        filterClose()
                        return
                    }
                }
                filterTop = 0
                filterOpen()
            }
        })

        // Closing the panel hides the bar, scrolls to the top and hides the keyboard. A refresh is
        // sent only if some picker changed a filter since the last close.
        travel_line_list_filter_view.setOnFilterViewStatusListener(object : TravelLineListFilterView.OnFilterViewStatusListener {
            @SuppressLint("LogNotTimber")
            override fun onViewClose() {
                filterClose()
                scrollToTop()
                
                CodeUtil.hideSoftInput(this@TravelLineListActivity)
                if (filterChanged) {
                    filterChanged = false
                    requestLines(true)
                }
            }

            override fun onViewOpen() {
                filterOpen()
            }
        })

        // Ads open their link through SchemeRouter. Other items open details only when detail_url
        // is present, and they flag a reload for when this screen resumes.
        adapter?.setItemOnClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<TravelLine> {

            override fun onItemClick(view: View?, item: TravelLine?, position: Int, headOrFootIndex: Int) {
                item?.run {
                    if (isAd) {
                        SchemeRouter.routeUrl(this@TravelLineListActivity, item.ad_date.link)
                        return
                    }

                    if (item.detail_url != null) {
                        refreshOnResume = true
                        TravelLineDetailActivity.startIntent(this@TravelLineListActivity, item.detail_url, item.name, item.real_travel)
                    }
                }
            }
        })
        
        // Switching line type clears every filter through reset and shows loading. No request is
        // sent here; the refresh comes from onViewClose, which sees filterChanged.
        headerView?.setOnTravelLineListHeaderChangeListener(object : TravelLineListHeaderView.OnTravelLineListHeaderChangeListener {
            override fun onHeaderLineTypeChanged(value: Int) {
                filterChanged = true
                lineType = value.toString()
                reset()
                handler.sendEmptyMessage(5)
            }
        })

        // The header and sticky-bar order tabs both open the order panel.
        headerView?.findViewById<TextView>(R.id.view_travel_line_list_header_order)?.setOnClickListener {
            setSwitchFilterView(TravelLineListFilterView.TravelLineListFilterType.ORDER,
                    view_travel_line_list_filter_order)
        }

        view_travel_line_list_filter_order.setOnClickListener {
            setSwitchFilterView(TravelLineListFilterView.TravelLineListFilterType.ORDER,
                    view_travel_line_list_filter_order)
        }

        travel_line_list_filter_view.findViewById<TravelLineListOrderView>(R.id.view_travel_line_list_filter_order)
                .setOnTravelLineOrderChangeListener(object : TravelLineListOrderView.OnTravelLineOrderChangeListener {

                    override fun onOrderTypeSelected(order: Int) {
                        filterChanged = true
                        orderType = order.toString()
                        // Order "1" is the default, so the order tab is highlighted only for other
                        // values.
                        if (orderType == "1"){
                            headerView?.selectedScreening(TravelLineListHeaderView.SelectedType.ORDER.value, false)
                        }else{
                            headerView?.selectedScreening(TravelLineListHeaderView.SelectedType.ORDER.value, true)
                        }
                        travel_line_list_filter_view.closeFilterView()
                    }
                })

        // The departure list is passed to the picker each time the panel opens, so cities that
        // initData loads later appear on the next open.
        headerView?.findViewById<TextView>(R.id.view_travel_line_list_header_out)?.setOnClickListener {
            setSwitchFilterView(TravelLineListFilterView.TravelLineListFilterType.OUT,
                    view_travel_line_list_filter_out)

            travel_line_list_filter_view.findViewById<TravelLineListOutCityView>(R.id.view_travel_line_list_filter_out_city).setData(commonOutCitys)
        }

        view_travel_line_list_filter_out.setOnClickListener {
            setSwitchFilterView(TravelLineListFilterView.TravelLineListFilterType.OUT,
                    view_travel_line_list_filter_out)

            travel_line_list_filter_view.findViewById<TravelLineListOutCityView>(R.id.view_travel_line_list_filter_out_city).setData(commonOutCitys)
        }

        travel_line_list_filter_view.findViewById<TravelLineListOutCityView>(R.id.view_travel_line_list_filter_out_city).setOnOutCityChangeListener(object : TravelLineListOutCityView.OnOutCityChangeListener {
            override fun onCitySelected(city: CommonCity) {
                filterChanged = true
                origId = city.id
                // An empty city id leaves the tab unhighlighted; any other id highlights it.
                if (origId == ""){
                    headerView?.selectedScreening(TravelLineListHeaderView.SelectedType.OUT_CITY.value, false)
                }else{
                    headerView?.selectedScreening(TravelLineListHeaderView.SelectedType.OUT_CITY.value, true)
                }
                travel_line_list_filter_view.closeFilterView()
            }
        })

        headerView?.findViewById<TextView>(R.id.view_travel_line_list_header_destination)?.setOnClickListener {
            setSwitchFilterView(TravelLineListFilterView.TravelLineListFilterType.DESTINATION,
                    view_travel_line_list_filter_destination)

            travel_line_list_filter_view.findViewById<TravelLineListDestinationCityView>(R.id.view_travel_line_list_filter_destination_city).setData(commonDestCitys)
        }

        view_travel_line_list_filter_destination.setOnClickListener {
            setSwitchFilterView(TravelLineListFilterView.TravelLineListFilterType.DESTINATION,
                    view_travel_line_list_filter_destination)

            travel_line_list_filter_view.findViewById<TravelLineListDestinationCityView>(R.id.view_travel_line_list_filter_destination_city).setData(commonDestCitys)
        }

        travel_line_list_filter_view.findViewById<TravelLineListDestinationCityView>(R.id.view_travel_line_list_filter_destination_city).setOnDestinationChangeListener(object : TravelLineListDestinationCityView.OnDestinationCityChangeListener {
            override fun onDestinationChanged(city: CommonCity) {
                filterChanged = true
                destId = city.id
                // Same highlight rule as the departure picker, applied to the destination tab.
                if (destId == ""){
                    headerView?.selectedScreening(TravelLineListHeaderView.SelectedType.DEST_CITY.value, false)
                }else{
                    headerView?.selectedScreening(TravelLineListHeaderView.SelectedType.DEST_CITY.value, true)
                }
                travel_line_list_filter_view.closeFilterView()
            }
        })
        
        headerView?.findViewById<TextView>(R.id.view_travel_line_list_header_classify)?.setOnClickListener {
            setSwitchFilterView(TravelLineListFilterView.TravelLineListFilterType.CLASSIFY,
                    view_travel_line_list_filter_classify)
        }

        view_travel_line_list_filter_classify.setOnClickListener {
            setSwitchFilterView(TravelLineListFilterView.TravelLineListFilterType.CLASSIFY,
                    view_travel_line_list_filter_classify)
        }

        // The classify value is stored in travelDate, so it replaces any date picked from the
        // calendar and is sent in that query field.
        travel_line_list_filter_view.findViewById<TravelLineListClassifyView>(R.id.view_travel_line_list_filter_classify).setOnClassifyChangeListener(object : TravelLineListClassifyView.OnClassifyChangeListener {
            override fun onClassifyChanged(value: String) {
                filterChanged = true
                travelDate = value
                if (travelDate == ""){
                    headerView?.selectedScreening(TravelLineListHeaderView.SelectedType.CLASSIFY.value, false)
                }else{
                    headerView?.selectedScreening(TravelLineListHeaderView.SelectedType.CLASSIFY.value, true)
                }
                travel_line_list_filter_view.closeFilterView()
            }
        })

        headerView?.findViewById<TextView>(R.id.view_travel_line_list_header_price)?.setOnClickListener {
            setSwitchFilterView(TravelLineListFilterView.TravelLineListFilterType.PRICE,
                    view_travel_line_list_filter_price)
        }

        view_travel_line_list_filter_price.setOnClickListener {
            setSwitchFilterView(TravelLineListFilterView.TravelLineListFilterType.PRICE,
                    view_travel_line_list_filter_price)
        }

        travel_line_list_filter_view.findViewById<TravelLineListPriceView>(R.id.view_travel_line_list_filter_price)
                .setOnPriceChangeListener(object : TravelLineListPriceView.OnPriceChangeListener {

                    override fun onPriceChange(mini_price: String, max_price: String) {
                        filterChanged = true
                        maxPrice = max_price
                        minPrice = mini_price
                        // The tab is highlighted if either bound is set, and cleared only when
                        // both are empty.
                        if(maxPrice == "" && minPrice == ""){
                            headerView?.selectedScreening(TravelLineListHeaderView.SelectedType.PRICE.value, false)
                        }else{
                            headerView?.selectedScreening(TravelLineListHeaderView.SelectedType.PRICE.value, true)
                        }
                        travel_line_list_filter_view.closeFilterView()
                    }
                })

        // Opens the calendar on the current travelDate, read as Unix seconds and multiplied by
        // 1000. Empty or non-numeric text, as after reset for non-day tours, throws and falls back
        // to tomorrow. Type 2 tags the request so that handleCalendarDaySelectedEvent accepts the
        // reply.
        headerView?.findViewById<TextView>(R.id.view_travel_line_list_header_day)?.setOnClickListener {
            travel_line_list_filter_view.closeFilterView()
            var selectedDay: CalendarMonthAdapter.CalendarDay
            try {
                selectedDay = CalendarUtils.dayOf(travelDate.toLong() * 1000)
            } catch (e: Exception) {
                debug.log.ErrorLogger.error(e)
                selectedDay = CalendarUtils.getLogicalToday().calendarTomorrow
            }

            val calendarParam = CalendarActivity.CalendarParam(2,
                    null, null, selectedDay)
            CalendarActivity.startIntent(this, calendarParam)
        }


        // Behaves the same as the header's day tab.
        view_travel_line_list_filter_day.setOnClickListener {
            travel_line_list_filter_view.closeFilterView()
            var selectedDay: CalendarMonthAdapter.CalendarDay
            try {
                selectedDay = CalendarUtils.dayOf(travelDate.toLong() * 1000)
            } catch (e: Exception) {
                debug.log.ErrorLogger.error(e)
                selectedDay = CalendarUtils.getLogicalToday().calendarTomorrow
            }

            val calendarParam = CalendarActivity.CalendarParam(2,
                    null, null, selectedDay)
            CalendarActivity.startIntent(this, calendarParam)
        }
    }

    /**
     * Shows loading and starts the city load in the background, then clears filters and requests
     * page one without waiting for the cities.
     */
    private fun initData() {
        handler.sendEmptyMessage(5)

        // Runs on TaskManager's queue. The lists are built locally and only swapped into the
        // fields inside runOnUiThread, once they are complete.
        val job = object : NameRunnable() {
            override fun execute() {
                try {
                    val commonCityList : CommonCityList.DataBean?
                    commonCityList= CityManager.getYunnanCities()

                    CityManager.cacheAllCities()

                    if (commonCityList != null) {
                        if (commonCityList.list.size > 0) {
                            val outCitys = ArrayList<CommonCity>()
                            val destCitys = ArrayList<CommonCity>()
                            // Each map entry holds one group of cities, and every non-null city
                            // goes into both lists. Failures are only printed, which leaves the
                            // fields empty.
                            for (strDate in commonCityList.list.entries) {
                                val commonCities = strDate.value as ArrayList<CommonCity>?
                                if (commonCities != null && commonCities.size > 0) {
                                    for (city: CommonCity? in commonCities) {
                                        if (city != null) {
                                            outCitys.add(city)
                                            destCitys.add(city)
                                        }
                                    }
                                }
                            }

                            // Inserting at index 0 twice orders the departure list as unlimited,
                            // then outside-province, then the cities. The destination list gets
                            // only the unlimited entry in front.
                            outCitys.add(0, CityManager.getOutsideProvince())
                            outCitys.add(0, CityManager.getUnlimitedCity())
                            destCitys.add(0, CityManager.getUnlimitedCity())
                            runOnUiThread {
                                commonOutCitys = outCitys
                                commonDestCitys = destCitys
                            }

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun name(): String {
                return "init data"
            }
        }
        TaskManager.INSTANCE.enqueueRunnable(job)

        reset()

        requestLines(true)
    }

    /**
     * Chooses which sticky-bar tabs show for a line type: day tours show the day tab and hide
     * classify, package tours hide both, and free-walker shows classify. The price tab is then
     * chained after destination. Unknown types change nothing.
     */
    private fun selectedFilterNavigation(value: Int?){
        when(value){
            TravelLineListHeaderView.HeaderLineType.A_DAY_TOUR.value -> {
                view_travel_line_list_filter_order.visibility = View.VISIBLE
                view_travel_line_list_filter_out.visibility = View.VISIBLE
                view_travel_line_list_filter_destination.visibility = View.VISIBLE
                view_travel_line_list_filter_price.visibility = View.VISIBLE
                view_travel_line_list_filter_day.visibility = View.VISIBLE
                view_travel_line_list_filter_classify.visibility = View.GONE

                val constraintSet = ConstraintSet()
                constraintSet.clone(layout_travel_line_list_filter)

                constraintSet.connect(R.id.view_travel_line_list_filter_price,ConstraintSet.START,R.id.view_travel_line_list_filter_destination,ConstraintSet.END)
                constraintSet.connect(R.id.view_travel_line_list_filter_price,ConstraintSet.END,R.id.view_travel_line_list_filter_day,ConstraintSet.START)

                constraintSet.applyTo(layout_travel_line_list_filter)
            }
            TravelLineListHeaderView.HeaderLineType.PACKAGE_TOUR.value -> {
                view_travel_line_list_filter_order.visibility = View.VISIBLE
                view_travel_line_list_filter_out.visibility = View.VISIBLE
                view_travel_line_list_filter_destination.visibility = View.VISIBLE
                view_travel_line_list_filter_price.visibility = View.VISIBLE
                view_travel_line_list_filter_day.visibility = View.GONE
                view_travel_line_list_filter_classify.visibility = View.GONE

                val constraintSet = ConstraintSet()
                constraintSet.clone(layout_travel_line_list_filter)

                constraintSet.connect(R.id.view_travel_line_list_filter_price,ConstraintSet.START,R.id.view_travel_line_list_filter_destination,ConstraintSet.END)
                constraintSet.connect(R.id.view_travel_line_list_filter_price,ConstraintSet.END,R.id.view_travel_line_list_filter_classify,ConstraintSet.START)

                constraintSet.applyTo(layout_travel_line_list_filter)
            }
            TravelLineListHeaderView.HeaderLineType.FREE_WALKER.value -> {
                view_travel_line_list_filter_order.visibility = View.VISIBLE
                view_travel_line_list_filter_out.visibility = View.VISIBLE
                view_travel_line_list_filter_destination.visibility = View.VISIBLE
                view_travel_line_list_filter_price.visibility = View.VISIBLE
                view_travel_line_list_filter_day.visibility = View.GONE
                view_travel_line_list_filter_classify.visibility = View.VISIBLE

                val constraintSet = ConstraintSet()
                constraintSet.clone(layout_travel_line_list_filter)

                constraintSet.connect(R.id.view_travel_line_list_filter_price,ConstraintSet.START,R.id.view_travel_line_list_filter_destination,ConstraintSet.END)
                constraintSet.connect(R.id.view_travel_line_list_filter_price,ConstraintSet.END,R.id.view_travel_line_list_filter_classify,ConstraintSet.START)

                constraintSet.applyTo(layout_travel_line_list_filter)
            }
            else ->{
            }
        }
    }

    /**
     * Receives the calendar's choice and handles only type 2, the type the day tabs send. Example:
     * a selected date of 86,400,000 ms is stored as "86400". Picking tomorrow, the reset default,
     * clears the tab highlight. Unlike the other filters, this refreshes at once rather than
     * through onViewClose.
     */
    @Subscribe
    fun handleCalendarDaySelectedEvent(event: CalendarDaySelectedEvent?) {
        event?.run {
            calendarParam?.run {
                if (calendarType != 2) {
                    return
                }

                travelDate = (selectedDay.date.time / 1000).toString()
                if (selectedDay.date.time == CalendarUtils.getLogicalToday().calendarTomorrow.date.time) {
                    headerView?.selectedScreening(TravelLineListHeaderView.SelectedType.DAY.value, false)
                } else {
                    headerView?.selectedScreening(TravelLineListHeaderView.SelectedType.DAY.value, true)
                }
                filterClose()
                requestLines(true)
            }
        }
    }

    /**
     * EventBus registration comes first. initView must run before initListener and initData,
     * because those use headerView, the adapter and the views that initView sets up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_line_list)
        EventBus.getDefault().register(this)
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads page one after returning from a detail page.
     */
    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            refreshOnResume = false
            requestLines(true)
        }
    }

    /**
     * Acts only when the bar changes to visible: it picks the tabs for the current line type and
     * pins the bar filterTop pixels below the title bar.
     */
    private fun filterOpen() {
        if(layout_travel_line_list_filter.visibility != View.VISIBLE) {
            selectedFilterNavigation(lineType.toInt())
            layout_travel_line_list_filter.visibility = View.VISIBLE
            val constraintSet = ConstraintSet()
            constraintSet.clone(travel_line_list_layout)
            constraintSet.connect(layout_travel_line_list_filter.id,
                ConstraintSet.TOP, travel_line_list_title_tb.id, ConstraintSet.BOTTOM,filterTop)
            constraintSet.applyTo(travel_line_list_layout)
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the bar keeps its size and filterOpen's visibility check
     * treats it as closed.
     */
    private fun filterClose() {
        if(layout_travel_line_list_filter.visibility != View.INVISIBLE) {
            layout_travel_line_list_filter.visibility = View.INVISIBLE
        }
    }
    
    private fun scrollToTop() {
        travel_line_list_view_lv.smoothScrollToPosition(0)
    }

    /**
     * Joins all query values and the cursor with no separators, and passes the result to the
     * request callback. Example: lineType "1", orderType "1", travelDate "86400" and everything
     * else empty give "1186400".
     */
    fun getRequestKey(): String {
        val builder = StringBuilder()
        builder.append(lineType)
        builder.append(orderType)
        builder.append(origId)
        builder.append(destId)
        builder.append(maxPrice)
        builder.append(minPrice)
        builder.append(travelDate)
        builder.append(FormatUtils.nullToEmpty(pagingContext))
        return builder.toString()
    }

    /**
     * A refresh clears the cursor so the server sends page one, while a load-more uses the cursor
     * saved from the previous page. The key is built after that clear, so it contains the cursor
     * actually sent.
     */
    private fun requestLines(refresh: Boolean) {
        if (refresh) {
            pagingContext = ""
        }
        ApiServices.getApiService().getTravelLineVary(lineType, orderType, origId,
            destId, maxPrice, minPrice, travelDate, pageSize,pagingContext).enqueue(object : ArgumentCallback<TravelLineListResponse>(getRequestKey()) {
            override fun onSuccessCallback(call: Call<TravelLineListResponse>, response: Response<TravelLineListResponse>) {
                val bodyObject = response.body()
                val travelLineList = bodyObject!!.data
                // On refresh, an empty or missing list shows the no-data state and stops paging;
                // otherwise data is replaced by page one.
                if (refresh) {
                    data.clear()
                    if (travelLineList == null || travelLineList.list.isEmpty()) {
                        hasMore = false
                        handler.sendEmptyMessage(3)
                    } else {
                        data.addAll(travelLineList.list)
                        pagingContext = travelLineList.context
                        // More pages remain only while the server returns a non-empty context.
                        hasMore = !TextUtils.isEmpty(pagingContext)
                        handler.sendEmptyMessage(1)
                    }
                } else {
                    // A load-more that returns nothing just stops paging and keeps the lines
                    // already shown.
                    if (travelLineList != null && travelLineList.list.isNotEmpty()) {
                        data.addAll(travelLineList.list)
                        pagingContext = travelLineList.context
                        hasMore = !TextUtils.isEmpty(pagingContext)
                        handler.sendEmptyMessage(1)
                    } else {
                        hasMore = false
                    }
                    handler.sendEmptyMessage(1)
                }
            }

            // Passes the response, which may be null, as obj so that message 2 can choose which
            // error to show.
            override fun onFailureCallback(call: Call<TravelLineListResponse>, responseObject: Response<TravelLineListResponse>?) {
                val message = Message()
                message.what = 2
                message.obj = responseObject
                handler.sendMessage(message)
            }

            // Network failures clear the list and show the no-network view.
            override fun onHandledNoNetWorkCallback(call: Call<TravelLineListResponse>, throwable: Throwable) {
                handler.sendEmptyMessage(4)
            }
        })
    }

    /**
     * Returns every filter to its default for the current line type, empties the list and the
     * cursor, and resets the filter panel and header highlights. It sends no request. Example: for
     * a day tour travelDate becomes tomorrow's Unix seconds, and for any other type it becomes
     * empty.
     */
    fun reset() {
        data.clear()
        adapter?.clearData()
        adapter?.notifyDataSetChanged()
        orderType = "1"
        origId = ""
        destId  = ""
        maxPrice = ""
        minPrice = ""
        pagingContext = ""
        hasMore = true
        travelDate = if (lineType == TravelLineListHeaderView.HeaderLineType.A_DAY_TOUR.value.toString()) (CalendarUtils.getLogicalToday().calendarTomorrow.date.time / 1000).toString() else ""
        travel_line_list_filter_view.reset()
        headerView?.resetSelectedTextView()
    }

    /**
     * Switches the panel's content to the tapped tab and makes sure the bar is shown.
     */
    private fun setSwitchFilterView(title: TravelLineListFilterView.TravelLineListFilterType, view: TextView) {
        travel_line_list_filter_view.switchFilterView(title ,view)
        filterOpen()
    }

    /**
     * Invalid JSON gives an empty list instead of an exception.
     */
    private fun toLineTypeList(jsonString: String): ArrayList<LineType> {
        var result: ArrayList<LineType>
        try {
            result = Gson().fromJson(jsonString, LineTypeListToken().type)
        } catch (e: Exception) {
            result = ArrayList()
        }
        return result
    }

}
